/*
 * Program-node logic for showing work instructions: it lists PDFs from the PDF folder, stores the
 * chosen file and page in the node's data model through undoable changes, and points the view at
 * pre-rendered page images. openView refreshes the combo box, resets the page to 0, loads the
 * first image, turns expert mode off, then runs the licence check and picks one of three licence
 * views. Page images are expected as name_page.png in the image folder, the pattern countPages
 * matches by prefix.
 */
package com.ZALMEZO.workInstruction.impl;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.ProgramAPI;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.robot.RobotModel;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.api.domain.undoredo.UndoRedoManager;
import com.ur.urcap.api.domain.undoredo.UndoableChanges;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardTextInput;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class workInstructionProgramNodeContribution implements ProgramNodeContribution {
	
    private final ProgramAPI programAPI;
    private final ProgramAPIProvider apiProvider;
    private final workInstructionProgramNodeView view;
    private final DataModel model;
    private final UndoRedoManager undoRedoManager;
    private final KeyboardInputFactory keyboardFactory;
    private final RobotModel robotModel;
    
    PdfToImageConverter pdfToImg = new PdfToImageConverter();
    
    /**
     * The page is stored under the key "0" and defaults to page 0; the file defaults to a single
     * space, the same entry getExistingPdfList puts first.
     */
    private static final String FILE_KEY = "FILE";
    private static final String DEFAULT_FILE = " ";
    private static final String PAGE_KEY = "0";
    private static final int DEFAULT_PAGE = 0;
    
    /**
     * Each contribution gets its own handler, so licence flags do not carry over between node
     * instances.
     */
    LicenceHandler LicenceHandling = new LicenceHandler();
    variables variables = new variables();
    
    /**
     * Field initialisers run in declaration order, so variables is already set when these paths
     * are copied.
     */
    String pdfPath = variables.getPdfPath();
    String pdfImgPath = variables.getPdfPathImg();

	public workInstructionProgramNodeContribution(ProgramAPIProvider apiProvider, workInstructionProgramNodeView view, DataModel model) {
        this.programAPI = apiProvider.getProgramAPI();
        this.apiProvider = apiProvider;
        this.view = view;
        this.model = model;
        undoRedoManager = this.apiProvider.getProgramAPI().getUndoRedoManager();
        keyboardFactory = apiProvider.getUserInterfaceAPI().getUserInteraction().getKeyboardInputFactory();
        robotModel = apiProvider.getSystemAPI().getRobotModel();
	}
	
	/**
	 * Counts .png files in the image folder whose names start with fileName, returning 0 for a
	 * missing folder; matching is by prefix, so for "doc" both doc_0.png and doc2_0.png count.
	 */
	public int countPages(String fileName) {
		File folder = new File(pdfImgPath);
		File[] listOfFiles = folder.listFiles();
		if (listOfFiles == null) {
			listOfFiles = new File[0];
		}
		
		int count = 0;
	    
	    for (int i = 0; i < listOfFiles.length; i++) {

		    File file = listOfFiles[i];
		    
		    // überprüfe ob datei ein file ist
		    // überprüfe ob datei endung .png
		    // überprüfe ob datei name gleich mit gewässtem pdf namen
		    if (file.isFile() && file.getName().endsWith(".png") && file.getName().startsWith(fileName)) {
		    	count = count + 1;
		    }
		}
	    
	    return count;
	  }
	
	public KeyboardTextInput getInputForExpertPass() {
        return keyboardFactory.createPasswordKeyboardInput();
    }
	
	/**
	 * On OK, the entered value switches expert mode on for the one accepted password and off for
	 * anything else.
	 */
	public KeyboardInputCallback<String> getCallbackForExpertPass() {
        return new KeyboardInputCallback<String>() {
            @Override
            public void onOk(String value) {
            	if(value.equals("oh")) {
            		view.setExpertMode(true);
            		System.out.println("Passwort richtig");
            	} else {
            		view.setExpertMode(false);
            	}
            }
        };
    }

	@Override
	public void openView() {
		view.setPdfComboboxItems(getExistingPdfList());
		view.setPdfComboSelection(getPDF());
		// Resetting the page goes through the undo manager, so opening the view records an
		// undoable change.
		setPage(0);
		view.setLabelImage(pdfImgPath+getPDF()+"_0.png");
		view.setExpertMode(false);
		
		try {
			LicenceHandling.setLicence(robotModel.getSerialNumber());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		// Maps the licence flags to view modes 0 unlicensed, 1 trial and 2 full; the three
		// conditions exclude each other, so exactly one mode is set.
		if(!LicenceHandling.getLicence()) {
			view.setLicenseView(0);
		}
		if(LicenceHandling.getLicence() && LicenceHandling.getTrailLicence()) {
			view.setLicenseView(1);
		}
		if(LicenceHandling.getLicence() && !LicenceHandling.getTrailLicence()) {
			view.setLicenseView(2);
		}
	}

	@Override
	public void closeView() {
		
	}

	@Override
	public String getTitle() {
		return view.getTextResource().getString("instruction");
	}

	@Override
	public boolean isDefined() {
		return true;
	}
	
	@Override
    public void generateScript(ScriptWriter writer) {
        // Add no URCAP code to the generated script
    }
	
	public void pdfToImgFunc(String pdfFile){
		PdfToImageConverter.PdfToImage(pdfFile);
	}
	
	public void setPDF(final String PdfPath) {
        // Wrapping the model write in recordChanges makes it one undoable step.
        undoRedoManager.recordChanges(new UndoableChanges() {
            @Override
            public void executeChanges() {
            	model.set(FILE_KEY, PdfPath);
            }
        });
    }
	
	public String getPDF() {
        return model.get(FILE_KEY, DEFAULT_FILE);
    }
	
	public void setPage(final Integer numb) {
        undoRedoManager.recordChanges(new UndoableChanges() {
            @Override
            public void executeChanges() {
            	model.set(PAGE_KEY, numb.intValue());
            }
        });
    }
	
	public Integer getPage() {
        return model.get(PAGE_KEY, DEFAULT_PAGE);
    }
	
	public String[] getExistingPdfList() {
		List<String> results = new ArrayList<String>();
		// A single-space entry comes first, giving the combo box a blank choice that matches
		// DEFAULT_FILE.
		results.add(" ");
		
		File[] files = new File(pdfPath).listFiles();
		//If this pathname does not denote a directory, then listFiles() returns null. 
		if (files == null) {
			files = new File[0];
		}

		for (File file : files) {
		    if (file.isFile()) {
		    	// Only a trailing .pdf is stripped, so other files keep their full names.
		    	String resultName = file.getName().replaceFirst("\\.pdf$", "");
		        results.add(resultName);
		    }
		}
		
		return results.toArray(new String[0]);
	}
}
