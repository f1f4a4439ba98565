/*
 * Shows a PDF one page at a time as PNG images in a program node panel. buildUI stacks three
 * parts: a chooser row (PDF combo box and admin password field), a navigation row (back and
 * forward buttons, a page counter and a license label), and a scrolling image area. Picking a PDF
 * or pressing a button reads and updates the page index held by the contribution from
 * provider.get(). It then loads the image file named from pdfImgPath, the PDF name and the
 * zero-based page. The public setters let other code push the file list, selection, counts and
 * license state into the view.
 */
package com.ZALMEZO.workInstruction.impl;

import com.ZALMEZO.workInstruction.Language.i18n.LanguagePack;
import com.ZALMEZO.workInstruction.Language.i18n.TextResource;
import com.ur.urcap.api.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardTextInput;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class workInstructionProgramNodeView implements SwingProgramNodeView<workInstructionProgramNodeContribution> {

	private final ViewAPIProvider apiProvider;
	/**
	 * The single label whose icon is swapped to show the current page; it starts with the bundled
	 * logo, and license level 0 hides it.
	 */
	JLabel mainImageLabel = new JLabel();
	/**
	 * Its item listener is attached once in createChooserBox, so replacing its model later keeps
	 * that listener.
	 */
	private JComboBox<String> PdfFilesComboBox = new JComboBox<String>();
	private final LanguagePack languagePack;
	
	public workInstructionProgramNodeView(ViewAPIProvider apiProvider) {
		this.apiProvider = apiProvider;
		// getTextResource reads from this pack, so it must exist before buildUI asks for button
		// and label texts.
		languagePack = new LanguagePack(apiProvider.getSystemAPI().getSystemSettings().getLocalization());
	}

	/**
	 * Shows the page count; pageAct below shows the current page one-based, so stored page 0
	 * appears as "1".
	 */
	JLabel pageSum = new JLabel("0");
	JLabel pageAct = new JLabel("0");
	JTextField txtfieldPass = new JTextField();
	JLabel lblLicense = new JLabel();
	variables variables = new variables();
	/**
	 * Field initializers run once per view, so these paths are read from variables at construction
	 * and later changes there are not seen.
	 */
	String pdfPath = variables.getPdfPath();
	String pdfImgPath = variables.getPdfPathImg();
	@Override
	public void buildUI(JPanel panel, final ContributionProvider<workInstructionProgramNodeContribution> provider) {
		
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		panel.add(createChooserBox(PdfFilesComboBox, txtfieldPass, getTextResource().getString("admin"), provider));
		panel.add(createSpacer(5));
		panel.add(createBtnBox(getTextResource().getString("nextPage"), getTextResource().getString("previousPage"), getTextResource().getString("page"), pageAct, pageSum, lblLicense, provider));

		// Set image
		JPanel imgPanel = new JPanel();
		imgPanel.setLayout(new BoxLayout(imgPanel, BoxLayout.Y_AXIS));			
		imgPanel.add(CreateLogoBox("oh-au2mate_UR.png", mainImageLabel, provider));			
		// The vertical scrollbar is always shown and the horizontal one never, so images wider
		// than the panel are cut off rather than scrolled sideways.
		JScrollPane scrollPane = new JScrollPane(imgPanel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        panel.add(scrollPane);
	}
		
	//get the instance of the text resource
    public TextResource getTextResource() {
    	return languagePack.getTextResource();    	
    }
    
    //Create the chooser for the PDF Files
    private Component createChooserBox(final JComboBox<String> pdfFilesComboBoxFunc, final JTextField textFieldPassword, String adminPass, final ContributionProvider<workInstructionProgramNodeContribution> provider){
    	
		Box box = Box.createHorizontalBox();
		box.setAlignmentX(Box.LEFT_ALIGNMENT);
					
        pdfFilesComboBoxFunc.setPreferredSize(new Dimension(300,30));
        pdfFilesComboBoxFunc.setMaximumSize(new Dimension(300,30));
        pdfFilesComboBoxFunc.setMinimumSize(new Dimension(300,30));
        pdfFilesComboBoxFunc.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
                // Changing the selection fires both DESELECTED and SELECTED events; filtering on
                // SELECTED makes the reload run once per change.
                if(e.getStateChange() == ItemEvent.SELECTED){
                	// Order matters: the index is reset before the new PDF is stored and
                	// converted, then page 0 is loaded, e.g. choosing "manual" shows pdfImgPath +
                	// "manual_0.png". If that file is absent, setLabelImage shows the logo
                	// instead.
                	provider.get().setPage(0);
                	setPageAct(provider.get().getPage()+1);
                	provider.get().setPDF( (String) e.getItem());               	
                	provider.get().pdfToImgFunc(provider.get().getPDF() + ".pdf");
                	setLabelImage(pdfImgPath + provider.get().getPDF() + "_0.png");                	
                	setPageSum(provider.get().countPages(provider.get().getPDF())); 
                }
            }
        });
		        
        final JLabel passwordLabel = new JLabel(adminPass);
        textFieldPassword.setSize(new Dimension(140,30));
        textFieldPassword.setMaximumSize(new Dimension(140,30));
        textFieldPassword.setMinimumSize(new Dimension(140,30));
        passwordLabel.setSize(new Dimension(80,30));
        passwordLabel.setMaximumSize(new Dimension(80,30));
        passwordLabel.setMinimumSize(new Dimension(80,30));
        textFieldPassword.addMouseListener(new MouseListener() {
			public void mouseReleased(MouseEvent e) {
			}
			public void mousePressed(MouseEvent e) {
	        	// The keyboard and its callback both come from the contribution; the field only
	        	// serves as the anchor the keyboard is shown for.
	        	KeyboardTextInput keyboardInput = provider.get().getInputForExpertPass();
	        	keyboardInput.show(textFieldPassword, provider.get().getCallbackForExpertPass());
			}
			public void mouseExited(MouseEvent e) {
			}
			public void mouseEntered(MouseEvent e) {
			}
			public void mouseClicked(MouseEvent e) {
			}        	
        });	           
 
        box.add(pdfFilesComboBoxFunc);
        box.add(createSpacer(40));
        box.add(passwordLabel);
        box.add(textFieldPassword);
		
		return box;
	}
	
    /**
     * Only the combo box is hidden or shown; the password field and its label stay visible in both
     * modes.
     */
    public void setExpertMode(boolean b) {
    	PdfFilesComboBox.setVisible(b);
	}
    
	public void setPdfComboboxItems(String[] pdfFiles) {
		PdfFilesComboBox.removeAllItems();
		// A new model is built from the array, so the list matches pdfFiles exactly.
		PdfFilesComboBox.setModel( new DefaultComboBoxModel<String>(pdfFiles) );
	}
	
	public void setPdfComboSelection(String selection) {
		PdfFilesComboBox.setSelectedItem(selection);
	}
	
	public void setPageSum(int pages) {
        pageSum.setText(Integer.toString(pages));		
	}

	public void setPageAct(int page) {
        pageAct.setText(Integer.toString(page));
	}
    
    private Component createBtnBox(String forwardString, String backwardString, String pageString, final JLabel pageActFunc, final JLabel pageSumFunc, final JLabel lblLicenseFunc, final ContributionProvider<workInstructionProgramNodeContribution> provider) {
		Box box = Box.createHorizontalBox();
		box.setAlignmentX(Box.LEFT_ALIGNMENT);
		JLabel slashLabel = new JLabel("/");
		JLabel pageLabel = new JLabel(pageString);
		JButton forwardBtn = new JButton (forwardString);
		JButton backwardBtn = new JButton (backwardString);
				
		
		forwardBtn.addActionListener(new ActionListener() {
						
			public void actionPerformed(ActionEvent e){
				
				// The page count is recomputed on every press. With 3 pages, stored page 2 equals
				// 3-1, so the view wraps to page 0, shows "1" and loads "_0.png".
				int countTemp = provider.get().countPages(provider.get().getPDF());
        		//... Go to next page and display it...            		               		
               	if ( provider.get().getPage() == (countTemp-1) ){               		
               		provider.get().setPage(0);
               		
               		setPageAct(provider.get().getPage()+1);
                   	setLabelImage(pdfImgPath + provider.get().getPDF() + "_" + provider.get().getPage() + ".png");               		
               	}
               	else {
                   	// The image for the next page is loaded before the index is advanced, so both
                   	// use the same old page value plus one.
                   	setLabelImage(pdfImgPath + provider.get().getPDF() + "_" + (provider.get().getPage()+1) + ".png");
               		provider.get().setPage(provider.get().getPage()+1);               		
               		setPageAct(provider.get().getPage()+1);
               	}
			}
		});
		
		backwardBtn.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e){

				int countTemp = provider.get().countPages(provider.get().getPDF());
            	// Going back from page 0 wraps to the last page: with 3 pages the index becomes 2,
            	// the label shows "3" and "_2.png" is loaded.
            	if ( provider.get().getPage() < 1 ){
            		provider.get().setPage(countTemp-1);
            		setPageAct(provider.get().getPage()+1);
                   	setLabelImage(pdfImgPath + provider.get().getPDF() + "_" + provider.get().getPage() + ".png");               		
            	}
            	else{                       	
                   	// As in the forward case, the image for page-1 is loaded first, then the
                   	// stored index is lowered.
                   	setLabelImage(pdfImgPath + provider.get().getPDF() + "_" + (provider.get().getPage()-1) + ".png");               		
            		provider.get().setPage(provider.get().getPage()-1);
            		setPageAct(provider.get().getPage()+1);
            	}
            }
		});

                
        box.add(backwardBtn);
        box.add(createHorizontalSpacer(10));
        box.add(forwardBtn);
        box.add(createHorizontalSpacer(50));
        box.add(pageLabel);
        box.add(createHorizontalSpacer(5));
        box.add(pageActFunc);
        box.add(slashLabel);
        box.add(pageSumFunc);
        box.add(createHorizontalSpacer(30));
        box.add(lblLicenseFunc);
        
		return box;
	}
    
    public void setLabelImage( String imageurl) {
    	File file = new File(imageurl);
    		// Only an existing regular file is shown; a missing path or a directory falls back to
    		// the bundled logo, so the label never keeps a stale page image.
    		if (file.exists() && !file.isDirectory()) {
    			mainImageLabel.setIcon(new ImageIcon(imageurl));
    		}
    		else {
    			// The fallback is looked up as a class resource relative to this class's package,
    			// not on the file system.
    			mainImageLabel.setIcon( new ImageIcon(getClass().getResource("oh-au2mate_UR.png")));
    		}

    }
    
    private Component CreateLogoBox(String imageurl, JLabel lblImage, ContributionProvider<workInstructionProgramNodeContribution> provider){
		Box box = Box.createHorizontalBox();
		box.setAlignmentX(Box.LEFT_ALIGNMENT);
		
		// Loads the given name as a class resource; buildUI passes the bundled logo, which is the
		// first image shown.
		lblImage.setIcon( new ImageIcon(getClass().getResource(imageurl)));
		box.add(lblImage);
		
		return box;
    }
    
    /**
     * This makes a fixed-width gap, 40 pixels high, for use inside a horizontal box.
     */
    private JLabel createHorizontalSpacer(int width) {
        JLabel label = new JLabel();
        label.setPreferredSize(new Dimension(width, 40));
        label.setMaximumSize(new Dimension(width, 40));
        label.setMinimumSize(new Dimension(width, 40));
        return label;
    }
    
    /**
     * Makes a fixed vertical gap of zero width, used between the rows of the vertical panel.
     */
    private Component createSpacer(int spaceSize) {
        return Box.createRigidArea(new Dimension(0, spaceSize));
    }

	public void setLicenseView(int licenseLevel) {
    	// Levels 0, 1 and 2 each set a localized license text; any other value leaves the label as
    	// it was.
    	if ( licenseLevel == 0 ) {
    		lblLicense.setText(getTextResource().getString("licNo"));
    		// Level 0 also hides the page image. Levels 1 and 2 do not make it visible again.
    		mainImageLabel.setVisible(false);
    	}
    	if ( licenseLevel == 1 ) {
    		lblLicense.setText(getTextResource().getString("licTrail"));
    		
    	}
    	if ( licenseLevel == 2 ) {
    		lblLicense.setText(getTextResource().getString("licFull"));
    		
    	}
	}

}
