/*
 * Supplies the fixed folders for PDFs and their page images; both end in a slash so names can be
 * appended.
 */
package com.ZALMEZO.workInstruction.impl;

public class variables {
	
	String pdfPath = "/programs/pdfFiles/";
	String pdfImgPath = "/programs/pdfFiles/pdf-to-image/";
	
	public String getPdfPath() {
		return pdfPath;
	}
	
	public String getPdfPathImg() {
		return pdfImgPath;
	}
}
