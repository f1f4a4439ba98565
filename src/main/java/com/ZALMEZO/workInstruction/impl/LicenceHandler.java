/*
 * Decides whether the node runs under a full licence, a one-hour trial or none, and builds Swing
 * boxes that show the result. setLicence is the entry point: it first accepts a serial file on the
 * robot, then a fixed list of robot serials, and otherwise falls back to a trial whose start time
 * is kept in license.txt in the working directory. The flags LicenceState and trailLicense hold
 * the outcome between calls and are read through getLicence and getTrailLicence. LicenceSerial is
 * set only as a side effect of getLicenceFromRobotData, and createLicenceView displays it.
 */
package com.ZALMEZO.workInstruction.impl;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JLabel;

public class LicenceHandler {
	
	
	/**
	 * Variables for Licencing
	 */
	boolean LicenceState = false;
	boolean createTimeTrail = false; 
	/**
	 * True once setLicence has fallen back to the trial; together with a true LicenceState it
	 * makes later setLicence calls skip the full-licence checks and only re-check the trial's age.
	 */
	boolean trailLicense = false; 
	/**
	 * Decoded text of the robot's serial file, stored before its fields are parsed, so it keeps
	 * that text even when the check then fails; null until a read succeeds.
	 */
	String LicenceSerial;
	
	// Funktion um in Liste nach Robotserial zu vergleichen
	public Boolean getLicenceFromRobotSerial(String robotSerialNumber) {

		// The list is rebuilt on every call; a match needs the exact string, and a null argument
		// throws NullPointerException at equals.
		List<String> LicenceList = new ArrayList<String>();

		LicenceList.add("20215000440");
		LicenceList.add("20215200520");
		
		for (int i = 0; i < LicenceList.size(); i++) {
			if (robotSerialNumber.equals(LicenceList.get(i))) {
				System.out.println("RobotSerial in Liste gefunden");
				return true;
			}
		}
		System.out.println("RobotSerial in Liste nicht gefunden");
		return false;
	}
	
	// Funktion um die Lizenz aus einer Datei im Roboter zu lesen
	public boolean getLicenceFromRobotData(String robotSerialNumber) throws FileNotFoundException {
		
		String LicenceBin = null;
		File serialBin = new File("/home/.serial.bin");
		boolean exists = serialBin.exists();
			
		if (exists) {
			BufferedReader serial = new BufferedReader(new FileReader("/home/.serial.bin"));
			try {
				LicenceBin = serial.readLine();
				// The file is expected to hold one line of space-separated binary numbers, which
				// BinaryToString turns into one character each.
				String LicenceChar = BinaryToString(LicenceBin);
				LicenceSerial = LicenceChar;
				// The decoded text needs at least four dash-separated fields, the first, second
				// and fourth numeric; otherwise indexing or Integer.valueOf throws an unchecked
				// exception that this catch does not handle.
				String[] LicenceSeq = LicenceChar.split("-");
				Integer mfdYear = Integer.valueOf(LicenceSeq[0]);
				Integer keyType = Integer.valueOf(LicenceSeq[1]);
				Integer serialNumber = Integer.valueOf(LicenceSeq[3]);
				
				// Example: fields 2021, 1, the expected letter code and 42 pass, since 2019 < 2021
				// < 2030, the key type is 1 and 0 < 42 < 1000; a year of 2030 or a serial of 1000
				// fails.
				if(mfdYear > 2019 && mfdYear < 2030
						&& keyType == 1
						&& LicenceSeq[2].equals("OH")
						&& serialNumber > 0 && serialNumber < 1000) {					
					System.out.println("Serial okay");
					return true;
				} 
				else 
				{
					System.out.println("Serial nicht okay");
					return false;
				}

				
			} catch (IOException e) {
				System.out.println("Serial nicht okay");
				return false;
			}
		} else {
			System.out.println("Serial nicht okay");
			return false;
		}	
	}
	
	// Funktion um USB-Stick zu prüfen
	public boolean getLicenceFromUSBData(String robotSerialNumber) throws FileNotFoundException {
		//Starte Erkennung von USB-schlüssel, wenn ja wie heist sie
		File file = new File("/media/");
		file.isDirectory();
		
		String RobotSerialString = "";
		
		// Every entry under /media/ is probed for a hidden .urserial.txt; when several have one,
		// the last one read in list order wins, and a read error leaves the earlier value in
		// place.
		String[] liste = file.list();
		for (int i = 0; i < liste.length; i++) {
            // Get filename of file or directory
            String filename = liste[i];
            File fileUSB = new File("/media/"+filename+"/.urserial.txt");
    		boolean exists = fileUSB.exists();
    		
    		// Überprüfe ob Datei auf USB-Stick vorhanden
    		// Wenn Datei vorhanden -> lese Zeile aus 
    		
    		if(exists) {
    			System.out.println("/media/"+filename+"/.urserial.txt");
    			BufferedReader RobotSerial = new BufferedReader(new FileReader("/media/"+filename+"/.urserial.txt"));
                try {
            	    RobotSerialString = RobotSerial.readLine();
                } catch (IOException e) {
                	
                }
    		}
        }
		
		//Vergleiche ob URSerial in Datei übereinstimmt 
		if(robotSerialNumber.equals(RobotSerialString)) {
			System.out.println("USB-Stick okay");
			return true;
		} else {
			System.out.println("USB-Stick nicht okay");
			return false;
		}
	}
	
	
	// Funktion um eine Testlizenz zu erzeugen
	public void createTimeTrail() throws FileNotFoundException {
		
        // The trial start is stored as epoch milliseconds on a single line, which setLicence later
        // reads back with Long.parseLong.
        long timeStart = System.currentTimeMillis();
		String  timeInFile = null;
		PrintWriter pWriter = null;
		//Verzeichnis und Dateiname hier anpassen. Windows: C:\\test.txt, Linux: /home/username/test.txt etc...
		String fileName = "license.txt";
        try
        {
            // The relative name resolves against the process working directory, the same place
            // setLicence looks, and FileWriter replaces any earlier start time.
            pWriter = new PrintWriter(new FileWriter(fileName));
            pWriter. println (timeStart);
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        finally
        {
            // pWriter stays null if opening failed, so only a writer that was opened is flushed
            // and closed.
            if (pWriter != null){
            	pWriter.flush();
                pWriter.close();
            }
        }
        createTimeTrail = true;
	}
	
	// Funktion zur Lizenzüberprüfung 
	public void setLicence(String robotSerialNumber) throws FileNotFoundException {
		
		// Full checks run only while neither flag is set; the data file is tried before the serial
		// list, and the first success returns at once with a full licence.
		if(!LicenceState && !trailLicense) {
			if(getLicenceFromRobotData(robotSerialNumber)) {
				LicenceState = true;
				trailLicense = false;
				return;
			} else if(getLicenceFromRobotSerial(robotSerialNumber)){
				LicenceState = true;
				trailLicense = false;
				return;
			} else {
				// Neither source matched, so a trial starts with both flags true, which the trial
				// block below requires.
				trailLicense = true;
				LicenceState = true;
			}
		}
		
		// Runs on a fresh fallback and on every later call during a trial; once the trial has
		// expired LicenceState is false, so neither block runs again and this handler stays
		// unlicensed.
		if(trailLicense&& LicenceState) {
			long timeAct = System.currentTimeMillis();
			// Überprüfe von wann Testlizenz ist in einer Datei
			File fileTrail = new File("license.txt");
			String timeInFile = null;
			// Ohne license.txt startet hier die Testlizenz
			if (!fileTrail.exists()) {
				// The first trial check writes the current time, so the elapsed time starts near
				// zero.
				createTimeTrail();
			}
			boolean exists = fileTrail.exists();
			
			
			if (exists) {
				BufferedReader trailTime = new BufferedReader(new FileReader("license.txt"));
				try {
					timeInFile = trailTime.readLine();
				} catch (IOException e) {
					
				}
			} 
			
			System.out.println(timeAct - Long.parseLong(timeInFile));
			// Testlizenz läuft nach einer Stunde ab
			if((timeAct - Long.parseLong(timeInFile))> 3600000) {
				System.out.println(timeAct - Long.parseLong(timeInFile));
				LicenceState = false;			
			} 
		}
	}
	
	public boolean getLicence() {
		return LicenceState;
	}
	
	public boolean getTrailLicence() {
		return trailLicense;
	}
	
	
	// Funktion um Binär in String um 49 zuzuweisen
	private static String BinaryToString(String binaryCode)
	   {
	      // Each space-separated token is parsed in base 2 and lowered by 49 before the cast to
	      // char, so the token 1100010 (98) gives char code 49.
	      String[] code = binaryCode.split(" ");
	      String word="";
	      for (int i=0; i<code.length; i++) {
	         int Test=Integer.parseInt(code[i], 2)-49;
	         word+=(char)Test;
	      }
	      return word;
	   }
	
	/**
	 * Builds the licence panel from labels the caller supplies: each description label gets its
	 * text and a fixed 140x30 size, each validity label is filled by running one check again, and
	 * the rows are stacked vertically.
	 */
	public Box createLicenceView(JLabel discRobotSerial, JLabel robotSerialValid, String stringDiscRobotSerial, 
								JLabel discDataSerial, JLabel dataSerialValid, String stringDiscDataSerial, 
								JLabel discUSBSerial, JLabel USBSerialValid, String stringDiscUSBSerial, JLabel discDataLicenceSerial,
								String robotSerial, JLabel discLicenseType, JLabel LicenseTypeValid, String stringDiscLicenseType) throws FileNotFoundException {
		Box boxUSBSerial = Box.createHorizontalBox();
		boxUSBSerial.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		Box boxRobotSerial = Box.createHorizontalBox();
		boxRobotSerial.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		Box boxDataSerial = Box.createHorizontalBox();
		boxDataSerial.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		Box boxLicenceSerial = Box.createHorizontalBox();
		boxLicenceSerial.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		Box boxLicenceType = Box.createHorizontalBox();
		boxLicenceType.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		Box boxAll = Box.createVerticalBox();
		boxAll.setAlignmentX(Component.LEFT_ALIGNMENT);

		
		
		discRobotSerial.setText(stringDiscRobotSerial);
		discDataSerial.setText(stringDiscDataSerial);
		discUSBSerial.setText(stringDiscUSBSerial);
		discLicenseType.setText(stringDiscLicenseType);
		
		discRobotSerial.setPreferredSize(new Dimension(140, 30));
		discRobotSerial.setMaximumSize(discRobotSerial.getPreferredSize());
		discDataSerial.setPreferredSize(new Dimension(140, 30));
		discDataSerial.setMaximumSize(discDataSerial.getPreferredSize());
		discUSBSerial.setPreferredSize(new Dimension(140, 30));
		discUSBSerial.setMaximumSize(discUSBSerial.getPreferredSize());
		discDataLicenceSerial.setPreferredSize(new Dimension(140, 30));
		// The maximum size is taken from discUSBSerial's preferred size, which is the same 140x30
		// set just above.
		discDataLicenceSerial.setMaximumSize(discUSBSerial.getPreferredSize());
		discLicenseType.setPreferredSize(new Dimension(140, 30));
		discLicenseType.setMaximumSize(discUSBSerial.getPreferredSize());
        
		robotSerialValid.setText(getLicenceFromRobotSerial(robotSerial) ? "valid" : "invalid");
		// This call reads the serial file again and so refreshes LicenceSerial, which is displayed
		// further down.
		dataSerialValid.setText(getLicenceFromRobotData(robotSerial) ? "valid" : "invalid");
		USBSerialValid.setText(getLicenceFromUSBData(robotSerial) ? "valid" : "invalid");
		// The type text comes from the stored flags, so it reflects the last setLicence call; with
		// no licence neither branch runs and the label keeps its earlier text.
		if(getLicence() && !getTrailLicence()) {
			LicenseTypeValid.setText("Full");
		}
		if(getLicence() && getTrailLicence()) {
			LicenseTypeValid.setText("Trail");
		}
		discDataLicenceSerial.setText(LicenceSerial);
		
		
		// Fügt USB Serial Valid und Title zusammen in eine Box
		boxUSBSerial.add(discUSBSerial);
		boxUSBSerial.add(USBSerialValid);
		
		// Fügt Data Serial und Valid vom Roboter zusammen in eine Box
		boxDataSerial.add(discDataSerial);
		boxDataSerial.add(dataSerialValid);
		
		boxRobotSerial.add(discRobotSerial);
		boxRobotSerial.add(robotSerialValid);
		
		boxLicenceSerial.add(discDataLicenceSerial);
		
		boxLicenceType.add(discLicenseType);
		boxLicenceType.add(LicenseTypeValid);
		
		// Rows appear top to bottom as licence type, data serial, robot serial and decoded serial.
		boxAll.add(boxLicenceType);
		boxAll.add(boxDataSerial);
		boxAll.add(boxRobotSerial);
		boxAll.add(boxLicenceSerial);
		
		return boxAll;
	}
	
	/**
	 * Wraps one label, set in 24-point bold serif with the given text, in a left-aligned
	 * horizontal box.
	 */
	public Box createDemoHint(JLabel lbDongleHint, String string) {
		
		
		Box boxDongleHint = Box.createHorizontalBox();
		boxDongleHint.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		
		Font font = new Font("Serif", Font.BOLD, 24);
		
		lbDongleHint.setFont(font);
		lbDongleHint.setText(string);
		
		boxDongleHint.add(lbDongleHint);
		
		
		return boxDongleHint;
	}
}
