/*
 * Starts the program: main loads the splash image, then centres and shows the splash window at
 * that image's size. It saves EN as the language when none is stored yet, creates the main window
 * without showing it, and opens the start language dialog with this instance. The dialog later
 * calls start, which rereads the saved language, hides the splash and hands control to the licence
 * dialog.
 */
package Application;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Licence.CL_LicenceDialog;

import Options.CL_StartLangDialog;

import SplashScreen.CL_SplashScreen;

import Util.CL_Path;

import java.awt.MediaTracker;

import javax.swing.ImageIcon;

/*
 * Start of the program: splash screen, start language, then the licence
 */
public class CL_Application implements CL_Constants {
	/**
	 * Every translation lookup reads this language code; main sets it and start refreshes it from
	 * the saved LANG setting.
	 */
	public static String m_sLang = "EN";
	public static CL_Controller m_controller = null;
	private CL_SplashScreen m_splashScreen = null;
	
	// Called by the start language dialog once the language is saved
	public void start() {
		// Reread here because the dialog saved a possibly different language after main had set
		// m_sLang.
		m_sLang = CL_Parameters.get("LANG");
		m_splashScreen.setVisible(false);
		CL_LicenceDialog licenceDlg = new CL_LicenceDialog();
		licenceDlg.start();
	}
	
	public static void main(String[] args) {
		CL_Application application = new CL_Application();
		
		ImageIcon splashIcon = new ImageIcon(CL_Path.getDefault() + "Images/splashimage.gif");
		CL_SplashScreen.splashImage = splashIcon.getImage();
		// True only when the image finished loading; a missing file leaves it false.
		CL_SplashScreen.imageLoaded = splashIcon.getImageLoadStatus() == MediaTracker.COMPLETE;
		application.m_splashScreen = new CL_SplashScreen();
		application.m_splashScreen.positionAtCenter(splashIcon.getIconWidth(), splashIcon.getIconHeight());
		application.m_splashScreen.setVisible(true);
		
		// An unsaved key reads as "", so the first run stores EN before any text is translated.
		if (CL_Parameters.get("LANG").equals(""))
			CL_Parameters.set("LANG", "EN");
		m_sLang = CL_Parameters.get("LANG");
		m_controller = new CL_Controller();
		new CL_StartLangDialog(application).setVisible(true);
	}
}
