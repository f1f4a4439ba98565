/*
 * Base for the node tests: each test gets a fresh instance with one panel, the view and node last
 * built into it, and the PDF names it made. Call makeNode before using view, node or the panel;
 * only PDFs made by makePdf are deleted.
 */
package com.ZALMEZO.workInstruction.impl;

import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JPanel;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.After;
import org.junit.Before;

import standin.StandInPolyScope;

/**
 * Joins service, view and node as the host does, makes PDFs in /programs/pdfFiles/ and removes what
 * the tests wrote there and the license.txt.
 */
public abstract class NodeFixture {

	/**
	 * Taken from the plug-in's own path class, so tests write where the node reads.
	 */
	static final String PDF_PATH = new variables().getPdfPath();
	static final String IMG_PATH = new variables().getPdfPathImg();

	private final List<String> pdfNames = new ArrayList<String>();
	final JPanel panel = new JPanel();
	workInstructionProgramNodeView view;
	workInstructionProgramNodeContribution node;

	@Before
	@After
	public void removeWrittenFiles() {
		for (String name : pdfNames) {
			new File(PDF_PATH + name + ".pdf").delete();
			// Deletes name_0.png, name_1.png and on, stopping at the first image that cannot be
			// deleted.
			for (int page = 0; new File(IMG_PATH + name + "_" + page + ".png").delete(); page++) {
			}
		}
		// These deletes only succeed on empty folders, so files left by anything else keep them.
		new File(IMG_PATH).delete();
		new File(PDF_PATH).delete();
		new File("/programs").delete();
		new File("license.txt").delete();
	}

	void makePdf(String name, int pages) throws IOException {
		// Recorded before saving, so cleanup still tries the file if saving fails.
		pdfNames.add(name);
		new File(PDF_PATH).mkdirs();
		try (PDDocument document = new PDDocument()) {
			for (int page = 0; page < pages; page++) {
				document.addPage(new PDPage(PDRectangle.A4));
			}
			document.save(PDF_PATH + name + ".pdf");
		}
	}

	workInstructionProgramNodeContribution makeNode(Locale locale, DataModel model, KeyboardInputFactory keyboard) {
		workInstructionProgramNodeService service = new workInstructionProgramNodeService();
		StandInPolyScope polyScope = new StandInPolyScope(locale, keyboard);
		view = service.createView(polyScope);
		node = service.createNode(polyScope, view, model, null);
		// The provider reads the field when called, so it returns the node made just above.
		view.buildUI(panel, () -> node);
		return node;
	}

	static <T> List<T> find(Container container, Class<T> type, List<T> found) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			} else if (component instanceof Container) {
				find((Container) component, type, found);
			}
		}
		return found;
	}
}
