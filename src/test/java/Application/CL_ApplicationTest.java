/*
 * Drives the start sequence and the model classes through real windows and files. It covers main's
 * splash and language dialog, choosing a new language and reaching the licence dialog, and round
 * trips through PARAMETERS.XML and LICENCE.XML. It also checks the language list and that every
 * text ID the program uses exists in every language. Windows are found by polling with waitFor,
 * and each test starts from cleared files and preferences.
 */
package Application;

import static org.junit.jupiter.api.Assertions.*;

import Application.Model.CL_Languages;
import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Licence.CL_LicenceDialog;

import Options.CL_StartLangDialog;

import SplashScreen.CL_SplashScreen;

import Util.CL_TestCase;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

public class CL_ApplicationTest extends CL_TestCase {
	
	@Test
	public void startShowsTheSplashThenTheLanguageDialog() throws Exception {
		CL_Application.main(new String[0]);
		
		Window splash = waitFor(w -> w instanceof CL_SplashScreen);
		assertTrue(CL_SplashScreen.imageLoaded);
		// The splash window must take the image's exact size.
		assertEquals(CL_SplashScreen.splashImage.getWidth(null), splash.getWidth());
		assertEquals(CL_SplashScreen.splashImage.getHeight(null), splash.getHeight());
		Window langDlg = waitFor(w -> w instanceof CL_StartLangDialog);
		assertEquals("English", components(langDlg, JComboBox.class).get(0).getSelectedItem());
		// With nothing saved, main must have stored the default EN.
		assertEquals("EN", CL_Parameters.get("LANG"));
	}
	
	@Test
	@SuppressWarnings("unchecked")
	public void languageDialogPreselectsTheSavedLanguageAndSaveStartsInTheChosenOne() throws Exception {
		CL_Parameters.set("LANG", "FR");
		CL_Application.main(new String[0]);
		Window langDlg = waitFor(w -> w instanceof CL_StartLangDialog);
		JComboBox<String> cboLang = components(langDlg, JComboBox.class).get(0);
		// The saved FR must be preselected, shown by its country name.
		assertEquals("Français", cboLang.getSelectedItem());
		
		cboLang.setSelectedItem("English");
		// The button is found by text 18 in French, which shows that the dialog opened in the
		// saved language.
		button(langDlg, CL_Translations.translateByID(18, "FR")).doClick();
		
		assertEquals("EN", CL_Parameters.get("LANG"));
		assertEquals("EN", CL_Application.m_sLang);
		Window licenceDlg = waitFor(w -> w instanceof CL_LicenceDialog);
		// button throws when no button matches, so this line asserts that the licence dialog
		// offers the trial.
		button(licenceDlg, "30 days");
		assertFalse(langDlg.isShowing());
		for (Window window : Window.getWindows())
			assertFalse(window instanceof CL_SplashScreen && window.isShowing());
	}
	
	@Test
	public void settingsLicenceFileAndLanguagesAreReadBack() throws Exception {
		assertEquals("", CL_Parameters.get("AUTOMATICVERSION"));
		CL_Parameters.set("AUTOMATICVERSION", "2027.0.0");
		CL_Licences.set("CRYPTO_A", "a");
		assertTrue(Files.readString(Path.of("PARAMETERS.XML")).contains("2027.0.0"));
		assertEquals("2027.0.0", CL_Parameters.get("AUTOMATICVERSION"));
		assertEquals("a", CL_Licences.get("CRYPTO_A"));
		// A key set in LICENCE.XML must not appear in PARAMETERS.XML, because the two files are
		// read separately.
		assertEquals("", CL_Parameters.get("CRYPTO_A"));
		
		assertEquals(2, CL_Languages.selectAll().size());
		CL_BeanLanguage french = CL_Languages.selectByCode("FR");
		// French is the second line of languages.txt, so its ID is 1.
		assertEquals(1, french.getID());
		assertEquals("FR", CL_Languages.selectByID(french.getID()).getCode());
	}
	
	@Test
	public void everyTextUsedIsInEveryLanguage() {
		// A missing pair makes translateByID return null; the failure message names it as
		// "ID.CODE".
		int[] ids = { 1, 9, 18, 21, 22, 23, 24, 25, 26, 27, 28, 30, 31, 34, 36, 37, 38, 39, 40, 41, 52, 53, 58, 60, 61 };
		for (CL_BeanLanguage language : CL_Languages.selectAll())
			for (int id : ids)
				assertNotNull(CL_Translations.translateByID(id, language.getCode()), id + "." + language.getCode());
	}
}
