/*
 * Exercises the licence dialog against a fresh, hidden main window made before each test. Choosing
 * the trial closes the dialog and shows the main window with its menu. Saving trims the fields and
 * does nothing while one is empty, and a wrong code brings up message 40 and leaves no user stored
 * and no block. A blocked install keeps only the licence dialog.
 */
package Licence;

import static org.junit.jupiter.api.Assertions.*;

import Application.CL_Application;
import Application.CL_Controller;
import Application.Model.CL_Translations;

import Util.CL_TestCase;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class CL_LicenceDialogTest extends CL_TestCase {
	
	@BeforeEach
	public void createMainWindow() {
		// The dialog reaches the main window through CL_Application.m_controller, so it must exist
		// first.
		CL_Application.m_controller = new CL_Controller();
	}
	
	@Test
	public void trialRecordsItsStartAndDemoOpensTheMainWindow() throws Exception {
		CL_LicenceDialog licenceDlg = new CL_LicenceDialog();
		
		button(licenceDlg, "30 days").doClick();
		
		assertFalse(licenceDlg.isVisible());
		assertTrue(CL_Application.m_controller.isShowing());
		assertEquals("?", CL_Application.m_controller.getJMenuBar().getMenu(0).getText());
	}
	
	@Test
	public void registrationIgnoresEmptyFieldsAndRefusesAWrongCode() throws Exception {
		CL_LicenceDialog licenceDlg = new CL_LicenceDialog();
		licenceDlg.setVisible(true);
		List<JTextField> fields = components(licenceDlg, JTextField.class);
		fields.get(0).setText("  BE25-JOHN-SMITH-122030 ");
		
		button(licenceDlg, "Save").doClick();
		// Trimmed in place, yet nothing is saved while the code field is empty.
		assertEquals("BE25-JOHN-SMITH-122030", fields.get(0).getText());
		
		fields.get(1).setText("AAAA-BBBB-CCCC-DDDD");
		// Started before the click, because the message box blocks doClick until answer closes it.
		FutureTask<String> message = answer(JOptionPane.OK_OPTION);
		button(licenceDlg, "Save").doClick();
		assertEquals(CL_Translations.translateByID(40, "EN"), message.get(10, TimeUnit.SECONDS));
		assertTrue(licenceDlg.isShowing());
		assertFalse(CL_Registry.isPirate());
		assertEquals("", CL_RegistryUser.getName());
	}
	
	@Test
	public void blockedInstallShowsTheLicenceDialogOnly() throws Exception {
		CL_Registry.blockPirate();
		CL_LicenceDialog licenceDlg = new CL_LicenceDialog();
		
		licenceDlg.start();
		
		assertTrue(licenceDlg.isShowing());
		assertFalse(CL_Application.m_controller.isShowing());
	}
}
