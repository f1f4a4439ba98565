package com.ZALMEZO.workInstruction.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.Test;

import standin.MapDataModel;
import standin.StandInPolyScope;

public class NodeJobsTest extends NodeFixture {

	private String typed;
	private final MapDataModel model = new MapDataModel();

	private void open() {
		new File(PDF_PATH).mkdirs();
		// The keyboard factory returns a text input whose show calls onOk at once, with no dialog.
		makeNode(Locale.ENGLISH, model, () -> (textField, callback) -> callback.onOk(typed)).openView();
	}

	/**
	 * The first combo box found in the panel is taken as the PDF chooser.
	 */
	private JComboBox<?> chooser() {
		return find(panel, JComboBox.class, new ArrayList<JComboBox>()).get(0);
	}

	private JButton button(String textKey) {
		for (JButton button : find(panel, JButton.class, new ArrayList<JButton>())) {
			// Matched by the localized caption, so the lookup follows the node's English locale;
			// null when none matches.
			if (button.getText().equals(view.getTextResource().getString(textKey))) {
				return button;
			}
		}
		return null;
	}

	// a press on the password field opens the keyboard, which answers with the given text
	private void typePassword(String text) {
		typed = text;
		view.txtfieldPass.dispatchEvent(new MouseEvent(view.txtfieldPass, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
	}

	private String image() {
		return ((ImageIcon) view.mainImageLabel.getIcon()).getDescription();
	}

	private String page() {
		return view.pageAct.getText() + " / " + view.pageSum.getText();
	}

	@Test
	public void openingTheViewListsThePdfsHidesTheChooserAndStartsTheTrial() throws IOException {
		makePdf("assembly", 1);
		open();
		List<Object> items = new ArrayList<Object>();
		for (int item = 0; item < chooser().getItemCount(); item++) {
			items.add(chooser().getItemAt(item));
		}
		assertEquals(" ", items.get(0));
		assertTrue(items.contains("assembly"));
		assertFalse(chooser().isVisible());
		assertTrue(image().endsWith("oh-au2mate_UR.png"));
		assertEquals(view.getTextResource().getString("licTrail"), view.lblLicense.getText());
		// The first line of license.txt holds the trial start in epoch milliseconds; under a
		// minute old means it began on this opening.
		long start = Long.parseLong(Files.readAllLines(new File("license.txt").toPath()).get(0));
		assertTrue(System.currentTimeMillis() - start < 60000);
	}

	@Test
	public void aStoredPdfShowsItsFirstPage() throws IOException {
		makePdf("stored", 3);
		model.set("FILE", "stored");
		open();
		assertEquals(IMG_PATH + "stored_0.png", image());
		assertEquals("1 / 3", page());
	}

	@Test
	public void withoutThePdfFolderTheViewOpensWithOnlyTheEmptyChoice() {
		// Skipped when the folder exists, since cleanup keeps a folder that still holds files.
		assumeFalse(new File(PDF_PATH).exists());
		makeNode(Locale.ENGLISH, model, null).openView();
		assertEquals(1, chooser().getItemCount());
	}

	@Test
	public void onlyThePasswordOhShowsTheChooserAndNoneIsPrinted() {
		open();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			typePassword("oh");
			assertTrue(chooser().isVisible());
			// ohne begins with oh, so this shows the password must match exactly.
			typePassword("ohne");
			assertFalse(chooser().isVisible());
		} finally {
			System.setOut(out);
		}
		// The captured output must never contain the typed password.
		assertFalse(printed.toString().contains("ohne"));
	}

	@Test
	public void choosingAPdfConvertsAndShowsItsFirstPage() throws IOException {
		makePdf("chosen", 2);
		open();
		chooser().setSelectedItem("chosen");
		assertEquals(IMG_PATH + "chosen_0.png", image());
		assertEquals("1 / 2", page());
		assertEquals("chosen", model.get("FILE", ""));
		chooser().setSelectedItem(" ");
		assertTrue(image().endsWith("oh-au2mate_UR.png"));
	}

	@Test
	public void nextAndPreviousPageThroughAndWrap() throws IOException {
		makePdf("paged", 3);
		model.set("FILE", "paged");
		open();
		JButton previous = button("previousPage");
		JButton next = button("nextPage");
		List<String> shown = new ArrayList<String>();
		// From page 1: next, next, next gives pages 2, 3 and wraps to 1; previous then wraps to 3
		// and goes to 2.
		for (JButton button : Arrays.asList(next, next, next, previous, previous)) {
			button.doClick(0);
			shown.add(image().substring(IMG_PATH.length()) + " " + page());
		}
		assertEquals(Arrays.asList("paged_1.png 2 / 3", "paged_2.png 3 / 3", "paged_0.png 1 / 3", "paged_2.png 3 / 3", "paged_1.png 2 / 3"), shown);
	}

	@Test
	public void aTrialOlderThanAnHourHidesThePage() throws IOException {
		// 3601000 ms is one hour and one second before now.
		Files.write(new File("license.txt").toPath(), Collections.singletonList(Long.toString(System.currentTimeMillis() - 3601000)));
		open();
		assertEquals(view.getTextResource().getString("licNo"), view.lblLicense.getText());
		assertFalse(view.mainImageLabel.isVisible());
	}

	@Test
	public void licenceDetailsOfARobotWithoutLicence() throws IOException {
		LicenceHandler licenceHandler = new LicenceHandler();
		licenceHandler.setLicence(StandInPolyScope.SERIAL_NUMBER);
		JLabel robotSerial = new JLabel();
		JLabel serialFile = new JLabel();
		JLabel licenceType = new JLabel();
		licenceHandler.createLicenceView(new JLabel(), robotSerial, "Robot", new JLabel(), serialFile, "File", new JLabel(), new JLabel(), "USB",
				new JLabel(), StandInPolyScope.SERIAL_NUMBER, new JLabel(), licenceType, "Type");
		// Only the robot serial, file serial and type labels are checked; the rest are throwaway
		// labels.
		assertEquals(Arrays.asList("invalid", "invalid", "Trail"), Arrays.asList(robotSerial.getText(), serialFile.getText(), licenceType.getText()));
	}
}
