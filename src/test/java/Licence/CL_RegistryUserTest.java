/*
 * Covers the stored licence. A wrong code fails the start check, also when only LICENCE.XML is
 * left, in which case a dialog titled LICENCE.XML shows the not-ok image. The stored name and code
 * read back, with the name in LICENCE.XML shifted by 24 through CL_Crypto, and a name saved for
 * another machine reads as empty. Reset clears both stores, and the check refuses short or wrong
 * entries without blocking or counting tries.
 */
package Licence;

import static org.junit.jupiter.api.Assertions.*;

import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;

import Util.CL_Crypto;
import Util.CL_TestCase;

import java.awt.Toolkit;
import java.awt.Window;
import java.util.concurrent.FutureTask;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

public class CL_RegistryUserTest extends CL_TestCase {
	private static final String USER = "BE25-JOHN-SMITH-122030";
	
	@Test
	public void storedLicenceWithAWrongCodeFailsTheCheckAtStart() throws Exception {
		CL_RegistryUser.insertKEYS(USER, "AAAA-BBBB-CCCC-DDDD");
		assertFalse(CL_RegistryUser.verifyKEYS());
		
		// LICENCE.XML alone, as on a new install: checked with the not-ok image
		Preferences.userRoot().clear();
		// Watched from another thread so the dialog is caught while verifyKEYS runs.
		FutureTask<Window> shown = new FutureTask<Window>(() -> waitFor(w -> w instanceof JDialog && ((JDialog) w).getTitle().equals("LICENCE.XML")));
		new Thread(shown).start();
		assertFalse(CL_RegistryUser.verifyKEYS());
		ImageIcon image = (ImageIcon) components(shown.get(), JLabel.class).get(0).getIcon();
		// assertSame holds because Toolkit.getImage caches images by file name.
		assertSame(Toolkit.getDefaultToolkit().getImage("Images/notok.gif"), image.getImage());
	}
	
	@Test
	public void storedValuesAreReadBackOnTheirMachineOnly() {
		CL_RegistryUser.insertKEYS(USER, "AAAA-BBBB-CCCC-DDDD");
		assertEquals(USER, CL_RegistryUser.getName());
		assertEquals("AAAA-BBBB-CCCC-DDDD", CL_RegistryUser.getLicence());
		assertEquals(USER, CL_Crypto.decr(CL_Licences.get("CRYPTO_A"), 24));
		
		// The name is stored with "*" and its machine, so another machine's suffix must read as no
		// user.
		Preferences.userRoot().put("BENAMEKEY", CL_Crypto.cr(USER + "*" + "OTHER-MACHINE", 24));
		assertEquals("", CL_RegistryUser.getName());
		
		CL_RegistryUser.resetKEYS();
		assertEquals("", CL_RegistryUser.getLicence());
		assertEquals("", CL_Licences.get("CRYPTO_A"));
	}
	
	@Test
	public void licenceCheckRefusesShortNamesAndWrongCodes() {
		assertFalse(CL_Licence.controlLicence(null, "BE25-JOHN", "AAAA-BBBB"));
		assertFalse(CL_Licence.controlLicence(null, USER, "AAAA-BBBB-CCCC-DDDD"));
		assertFalse(CL_Registry.isPirate());
		assertEquals("", CL_Parameters.get("TRYS"));
	}
}
