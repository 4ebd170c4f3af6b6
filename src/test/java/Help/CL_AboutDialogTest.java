/*
 * Checks the About dialog in two cases. Opened from the main window's first menu item with no
 * licence, it shows the trial text, keeps uninstall disabled and closes on Close. Built directly
 * for a stored user, it shows the version, the name and the days left, counted from the date
 * served by the time page.
 */
package Help;

import static org.junit.jupiter.api.Assertions.*;

import Application.CL_Application;
import Application.CL_Controller;

import Licence.CL_RegistryUser;

import Util.CL_TestCase;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

public class CL_AboutDialogTest extends CL_TestCase {
	
	@Test
	public void aboutFromTheMainWindowShowsTheTrialAndCloses() throws Exception {
		CL_Application.m_controller = new CL_Controller();
		CL_Application.m_controller.initialize();
		// invokeLater lets this thread keep polling with waitFor while the click runs on the event
		// thread.
		SwingUtilities.invokeLater(() -> CL_Application.m_controller.getJMenuBar().getMenu(0).getItem(0).doClick());
		CL_AboutDialog aboutDlg = (CL_AboutDialog) waitFor(w -> w instanceof CL_AboutDialog);
		
		assertEquals("Trial version", components(aboutDlg, JLabel.class).get(2).getText());
		assertFalse(button(aboutDlg, "Uninstall the licence from this computer").isEnabled());
		SwingUtilities.invokeAndWait(() -> button(aboutDlg, "Close").doClick());
		assertFalse(aboutDlg.isVisible());
	}
	
	@Test
	public void aboutShowsTheStoredUserAndItsDaysLeft() {
		// a stored user: its code is wrong, About reads the name only
		CL_RegistryUser.insertKEYS("BE25-JOHN-SMITH-122030", "AAAA-BBBB-CCCC-DDDD");
		// The served date becomes today for the days-left count checked below.
		SERVED.put("/time.aspx", "<p>DDD01062030DDD</p>");
		CL_AboutDialog aboutDlg = new CL_AboutDialog();
		aboutDlg.initialize();
		
		List<JLabel> labels = components(aboutDlg, JLabel.class);
		assertEquals("Version 2026.0.0", labels.get(0).getText());
		// Only the name's first and last parts are shown, joined by "*".
		assertEquals("User: BE25*122030", labels.get(1).getText());
		assertEquals("(Licence valid for 183 days)", labels.get(2).getText());
		assertTrue(button(aboutDlg, "Uninstall the licence from this computer").isEnabled());
	}
}
