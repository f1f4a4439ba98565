/*
 * Converts PDFs of blank A4 pages made by the fixture and checks the written page images.
 */
package com.ZALMEZO.workInstruction.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;

public class PdfToImageConverterTest extends NodeFixture {

	@Test
	public void eachPageBecomesAnImageThePanelShowsWithoutScrolling() throws IOException {
		makePdf("manual", 3);
		PdfToImageConverter.PdfToImage("manual.pdf");
		for (int page = 0; page < 3; page++) {
			// At the renderer's default 72 dpi, A4's 595-point width gives 595 pixels.
			assertEquals(595, ImageIO.read(new File(IMG_PATH + "manual_" + page + ".png")).getWidth());
		}
		assertFalse(new File(IMG_PATH + "manual_3.png").exists());
	}

	@Test
	public void missingPdfWritesNothing() {
		// The missing file's load error is caught, so the call returns without writing images.
		PdfToImageConverter.PdfToImage(" .pdf");
		assertFalse(new File(IMG_PATH + " _0.png").exists());
	}
}
