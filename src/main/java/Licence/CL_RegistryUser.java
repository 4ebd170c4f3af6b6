/*
 * Stores and checks a user licence bound to the machine. insertKEYS writes the name and licence,
 * each suffixed with the machine string from getLocalHostName, into user Preferences. It also
 * writes unsuffixed encoded copies plus the machine string into CL_Licences, and today's date into
 * CL_Parameters. getName and getLicence read the Preferences values back and return empty unless
 * the suffix matches the current machine. verifyKEYS either passes the stored Preferences pair to
 * CL_Licence.controlLicence or, when both are empty, checks the CL_Licences copies, the machine
 * and an IP count, re-inserts the keys and shows a three-second ok or notok image; isLicenceOK
 * holds the result.
 */
package Licence;

import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_Mac;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

/*
 * GESTION DE LA LICENCE DANS LA REGISTRY
 */
public class CL_RegistryUser implements CL_Constants
{
	/**
	 * Set true by insertKEYS and by checks that pass, false by resetKEYS and by checks that fail;
	 * verifyKEYS returns it.
	 */
	public static boolean isLicenceOK = false;
	
	
	/*
	 * Insert the Name & the Licence
	 */
	public static void insertKEYS(String _strName, String _strLicence)
	{
		Calendar		cal			= Calendar.getInstance();
		
		// Today's date in yyyyMMdd form goes through CL_Crypto.cr before it is stored under BASE.
		CL_Parameters.set("BASE", CL_Crypto.cr(CL_Dateformat.getyyyyMMdd().format(cal.getTime()) + "", 29));
		
		Preferences		userPrefs = Preferences.userRoot();
		// getName and getLicence split these values at the last "*" to separate the value from the
		// machine string.
		userPrefs.put("BENAMEKEY", CL_Crypto.cr(_strName + "*" + getLocalHostName(), 24));
		userPrefs.put("BELICENCEKEY", CL_Crypto.cr(_strLicence + "*" + getLocalHostName(), 22));
		
		
		// These copies carry no machine suffix; verifyKEYS decodes them with the same numbers (24,
		// 23, 29) used here.
		CL_Licences.set("CRYPTO_A", CL_Crypto.cr(_strName, 24));
		CL_Licences.set("CRYPTO_B", CL_Crypto.cr(_strLicence, 23));
		CL_Licences.set("CRYPTO_C", CL_Crypto.cr(getLocalHostName(), 29));
		
		isLicenceOK = true;
	}
	
	/**
	 * Writes empty strings rather than removing the keys, and clears both the Preferences and the
	 * CL_Licences copies.
	 */
	public static void resetKEYS()
	{
		Preferences		userPrefs = Preferences.userRoot();
		
		userPrefs.put("BENAMEKEY", "");
		userPrefs.put("BELICENCEKEY", "");
		
		
		CL_Licences.set("CRYPTO_A", "");
		CL_Licences.set("CRYPTO_B", "");
		CL_Licences.set("CRYPTO_C", "");
		
		isLicenceOK = false;
	}
	
	
	public static boolean verifyKEYS()
	{
		String		sCryptoA = "";
		String		sCryptoB = "";
		String		sCryptoC = "";
		
		sCryptoA = CL_Crypto.decr(CL_Licences.get("CRYPTO_A"), 24);
		sCryptoB = CL_Crypto.decr(CL_Licences.get("CRYPTO_B"), 23);
		sCryptoC = CL_Crypto.decr(CL_Licences.get("CRYPTO_C"), 29);
		
		// Returns false only when all three copies decode to empty and both Preferences values are
		// non-empty; every other case goes on to a check.
		if (!sCryptoA.equals("") || !sCryptoB.equals("") || !sCryptoC.equals("") || getName().equals("") || getLicence().equals(""))
		{
			/*
			 * Control Save File
			 */
			if (getName().equals("") && getLicence().equals(""))
			{
				/*
				 * Save Control File
				 */
				if (CL_Licence.controlLicence(null, sCryptoA, sCryptoB))
				{
					/* 
					 * Control MAC
					 */
					if (getLocalHostName().equals(sCryptoC))
					{
						/*
						 * Control IP
						 */
						
						IP.CL_IP.install(sCryptoA, sCryptoB);
						// A count of 9999, 99999 or 999999 shows the notok image and ends the
						// process with System.exit(0).
						if (IP.CL_IP.getCount() == 9999 || IP.CL_IP.getCount() == 99999 || IP.CL_IP.getCount() == 999999)
						{
							// DO_NOTHING_ON_CLOSE together with the sleep keeps the image up for
							// three seconds and blocks the calling thread meanwhile; each dialog
							// below repeats this pattern.
							JDialog						jd = new JDialog();
							JLabel						jl;
							
							jd.setTitle("LICENCE.XML");
							jd.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
							jl = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
							jl.setPreferredSize(new Dimension(100, 100));
							jd.add(jl, BorderLayout.CENTER);
							jd.pack();
							jd.setLocationRelativeTo(null);
							jd.setResizable(false);
							jd.setVisible(true);
							try { Thread.sleep(3000); } catch (InterruptedException ie) { }
							jd.setVisible(false);
							
							System.exit(0);
						}
						
						// substring(2, 4) needs at least four characters, otherwise it throws
						// StringIndexOutOfBoundsException; "SI" or "EN" here means the count is
						// compared against CL_IP.getMax.
						if (sCryptoA.substring(2, 4).equals("SI") || sCryptoA.substring(2, 4).equals("EN"))
						{
							if (IP.CL_IP.getCount() <= IP.CL_IP.getMax())
							{
								// Rewrites Preferences from the decoded copies, so later calls
								// find a name and licence and take the direct controlLicence path.
								insertKEYS(sCryptoA, sCryptoB);
								isLicenceOK = true;
								
								JDialog						jd = new JDialog();
								JLabel						jl;
								
								jd.setTitle("LICENCE.XML");
								jd.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
								jl = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
								jl.setPreferredSize(new Dimension(100, 100));
								jd.add(jl, BorderLayout.CENTER);
								jd.pack();
								jd.setLocationRelativeTo(null);
								jd.setResizable(false);
								jd.setVisible(true);
								try { Thread.sleep(3000); } catch (InterruptedException ie) { }
								jd.setVisible(false);
							}
							else
							{
								isLicenceOK = false;
								
								JDialog						jd = new JDialog();
								JLabel						jl;
								
								jd.setTitle("LICENCE.XML");
								jd.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
								jl = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
								jl.setPreferredSize(new Dimension(100, 100));
								jd.add(jl, BorderLayout.CENTER);
								jd.pack();
								jd.setLocationRelativeTo(null);
								jd.setResizable(false);
								jd.setVisible(true);
								try { Thread.sleep(3000); } catch (InterruptedException ie) { }
								jd.setVisible(false);
							}
						}
						else
						{
							// Otherwise the characters from index 2 up to the first "-" are parsed
							// as the allowed count, e.g. "AB25-..." allows 0 to 25. A missing "-"
							// or non-digits there throw.
							if (IP.CL_IP.getCount() >= 0 && IP.CL_IP.getCount() <= Integer.parseInt(sCryptoA.substring(2, sCryptoA.indexOf("-"))))
							{
								insertKEYS(sCryptoA, sCryptoB);
								isLicenceOK = true;
								
								JDialog						jd = new JDialog();
								JLabel						jl;
								
								jd.setTitle("LICENCE.XML");
								jd.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
								jl = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
								jl.setPreferredSize(new Dimension(100, 100));
								jd.add(jl, BorderLayout.CENTER);
								jd.pack();
								jd.setLocationRelativeTo(null);
								jd.setResizable(false);
								jd.setVisible(true);
								try { Thread.sleep(3000); } catch (InterruptedException ie) { }
								jd.setVisible(false);
							}
							else
							{
								isLicenceOK = false;
								
								JDialog						jd = new JDialog();
								JLabel						jl;
								
								jd.setTitle("LICENCE.XML");
								jd.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
								jl = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
								jl.setPreferredSize(new Dimension(100, 100));
								jd.add(jl, BorderLayout.CENTER);
								jd.pack();
								jd.setLocationRelativeTo(null);
								jd.setResizable(false);
								jd.setVisible(true);
								try { Thread.sleep(3000); } catch (InterruptedException ie) { }
								jd.setVisible(false);
							}
						}
					}
					else
					{
						// The stored machine string does not match this machine.
						isLicenceOK = false;
						
						JDialog						jd = new JDialog();
						JLabel						jl;
						
						jd.setTitle("LICENCE.XML");
						jd.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
						jl = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
						jl.setPreferredSize(new Dimension(100, 100));
						jd.add(jl, BorderLayout.CENTER);
						jd.pack();
						jd.setLocationRelativeTo(null);
						jd.setResizable(false);
						jd.setVisible(true);
						try { Thread.sleep(3000); } catch (InterruptedException ie) { }
						jd.setVisible(false);
					}
				}
				else
				{
					// controlLicence rejected the decoded name and licence copies.
					isLicenceOK = false;
					
					JDialog						jd = new JDialog();
					JLabel						jl;
					
					jd.setTitle("LICENCE.XML");
					jd.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
					jl = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
					jl.setPreferredSize(new Dimension(100, 100));
					jd.add(jl, BorderLayout.CENTER);
					jd.pack();
					jd.setLocationRelativeTo(null);
					jd.setResizable(false);
					jd.setVisible(true);
					try { Thread.sleep(3000); } catch (InterruptedException ie) { }
					jd.setVisible(false);
				}
			}
			else
			{
				// With a stored pair, controlLicence alone decides, and no dialog is shown; the
				// machine match was already enforced by getName and getLicence.
				isLicenceOK = CL_Licence.controlLicence(null, getName(), getLicence());
			}
			return isLicenceOK;
		}
		return false;
	}
	
	
	
	
	
	public static String getName()
	{
		Preferences		userPrefs = Preferences.userRoot();
		
		String			sCryptoA = "";
		String			sCryptoC = "";
		
		// The stored value has the form value*machine. Without a "*", lastIndexOf gives -1, so the
		// whole string becomes the suffix compared below.
		sCryptoA = CL_Crypto.decr(userPrefs.get("BENAMEKEY", ""), 24);
		sCryptoC = sCryptoA.substring(sCryptoA.lastIndexOf("*") + 1, sCryptoA.length());
		
		if (!sCryptoC.equals(getLocalHostName()))
			return "";
		
		return sCryptoA.substring(0, sCryptoA.lastIndexOf("*"));
	}
	
	public static String getLicence()
	{
		Preferences		userPrefs = Preferences.userRoot();
		
		String			sCryptoB = "";
		String			sCryptoC = "";
		
		// Decoded with 22, the same number insertKEYS used for BELICENCEKEY.
		sCryptoB = CL_Crypto.decr(userPrefs.get("BELICENCEKEY", ""), 22);
		sCryptoC = sCryptoB.substring(sCryptoB.lastIndexOf("*") + 1, sCryptoB.length());
		
		if (!sCryptoC.equals(getLocalHostName()))
			return "";
		
		return sCryptoB.substring(0, sCryptoB.lastIndexOf("*"));
	}


	
	/**
	 * Builds ten variants of the MAC string, each with one case-sensitive character substitution,
	 * joined by "-". For a given MAC the result is always the same, so it serves as the machine
	 * string compared in getName, getLicence and verifyKEYS. For example, "0A" gives
	 * "9A-0A-5A-0A-0A-0A-0A-0A-0A-0A".
	 */
	public static String getLocalHostName()
	{
		String		sMac = CL_Mac.getMacAddress();
		
		return 	  sMac.replace("0", "9")
				+ "-"
				+ sMac.replace("2", "3")
				+ "-"
				+ sMac.replace("0", "5")
				+ "-"
				+ sMac.replace("7", "1")
				+ "-"
				+ sMac.replace("6", "7")
				+ "-"
				+ sMac.replace("E", "F")
				+ "-"
				+ sMac.replace("2", "8")
				+ "-"
				+ sMac.replace("3", "6")
				+ "-"
				+ sMac.replace("F", "E")
				+ "-"
				+ sMac.replace("1", "2");
	}
}
