/*
 * Background check for a newer release, started by its own constructor. run downloads a version
 * file to PATH_UPGRADE and compares it with CL_UpgradeSoftwares.versionIsHigher; if newer, it asks
 * the user, downloads the Windows installer or the Java installer according to os.name, stores
 * "AUTOMATICVERSION", opens the installer and exits the program. When no newer version exists, a
 * message is shown only for manual checks.
 */
package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Servers;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants {
	/**
	 * True for a check made without the user asking; it suppresses the "no newer version" message.
	 */
	boolean isAutomatic = false;
	/**
	 * Each URL field calls getRandomServer on its own when the instance is created.
	 */
	String  URL_AUTO_UPGRADE_WIN = "https://"+CL_Servers.getRandomServer()+"/DOWNLOADS/"+"PBePro".toLowerCase()+"_win32_setup.exe";
	String  PATH_AUTO_UPGRADE_WIN = CL_Path.getDefault()+"Upgrade/"+"PBePro".toLowerCase()+"_win32_setup.exe";
	String  URL_AUTO_UPGRADE_OTHER = "https://"+CL_Servers.getRandomServer()+"/DOWNLOADS/java_"+"PBePro".toLowerCase()+"_install.jar";
	String  PATH_AUTO_UPGRADE_OTHER = CL_Path.getDefault()+"Upgrade/java_"+"PBePro".toLowerCase()+"_install.jar";
	//construtor
	public CL_AutomaticUpgradeThread(boolean _isAutomatic) {
		isAutomatic = _isAutomatic;
		// Field initialisers and the assignment above finish before start(), so the new thread
		// sees every field set.
		start();
	}

	//run da thread
	public void run() {
		// If the version file cannot be fetched, run ends without telling the user.
		if (CL_HTTPGetFile.getFile("https://www.vendor.example/UPGRADE/pbepro.txt", PATH_UPGRADE)) {
			if (CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE)) {
				int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(52, CL_Application.m_sLang)), "PBePro "+CL_UpgradeSoftwares.VERSIONUPGRADE, JOptionPane.YES_NO_OPTION);
				if (n == JOptionPane.YES_OPTION) {					
					// Any os.name containing "win" gets the setup executable; every other system
					// gets the installer jar.
					if (System.getProperty("os.name").toLowerCase().contains("win")) {
						if(CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_WIN, PATH_AUTO_UPGRADE_WIN)) {
							// Gravar o parametro AUTOMATICVERSION
							CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
							try {
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
									try {
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_WIN));
									} catch (IOException e1) {
										e1.printStackTrace();
									}
								}
								// Reached whether or not OPEN is supported or open threw, so the
								// program quits after any successful download. Only an exception
								// from getDesktop or isSupported skips the exit.
								System.exit(0);
							}
							catch(Exception ex) {
							}
						}
					}
					else {
						if(CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_OTHER, PATH_AUTO_UPGRADE_OTHER)) {
							// Gravar o parametro AUTOMATICVERSION
							CL_Parameters.set("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
							try {
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
									try {
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_OTHER));
									} catch (IOException e1) {
										e1.printStackTrace();
									}
								}
								System.exit(0);
							}
							catch(Exception ex) {
							}
						}
					}
				}
			}
			else {
				// Only a user-requested check reports that no newer version exists.
				if (!isAutomatic) {
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(53, CL_Application.m_sLang)), "PBePro", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}
}
