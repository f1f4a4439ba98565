package com.ZALMEZO.workInstruction.impl;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfToImageConverter {

	// Speichert jede Seite von pdfFile als name_<Seite>.png, die erste Seite mit 0
	public static void PdfToImage(String pdfFile) {
		variables variables = new variables();
		String name = pdfFile.replaceFirst("\\.pdf$", "");
		new File(variables.getPdfPathImg()).mkdirs();

		try (PDDocument document = PDDocument.load(new File(variables.getPdfPath() + pdfFile))) {
			PDFRenderer renderer = new PDFRenderer(document);
			for (int pageIndex = 0; pageIndex < document.getNumberOfPages(); pageIndex++) {
				// 72 dpi: an A4 page is 595 px wide, so the node's panel shows it without horizontal scrolling
				ImageIO.write(renderer.renderImage(pageIndex), "png", new File(variables.getPdfPathImg() + name + "_" + pageIndex + ".png"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
