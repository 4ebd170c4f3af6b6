/*
 * Runs the upgrade check against a served version file. A current version stays silent when the
 * check is automatic and is reported when it is manual. A newer version asks first and, when
 * answered no, downloads nothing and saves no version. The tests also compare version strings part
 * by part through versionIsHigher, and check that both downloaders copy a served file exactly and
 * return false when the file is missing.
 */
package Upgrade;

import static org.junit.jupiter.api.Assertions.*;

import Application.CL_Application;
import Application.CL_Controller;
import Application.Model.CL_Parameters;

import Util.CL_TestCase;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class CL_AutomaticUpgradeThreadTest extends CL_TestCase {
	/**
	 * The path the check requests; SERVED answers by path, whatever the host.
	 */
	private static final String VERSION_FILE = "/UPGRADE/pbepro.txt";
	
	@BeforeEach
	public void createUpgradeFolder() throws Exception {
		// Downloads are written under Upgrade, which must exist beforehand.
		Files.createDirectories(Path.of("Upgrade"));
		CL_Application.m_controller = new CL_Controller();
	}
	
	@Test
	public void upToDateIsSilentWhenAutomaticAndToldWhenManual() throws Exception {
		SERVED.put(VERSION_FILE, "2026.0.0\n");
		CL_AutomaticUpgradeThread automatic = new CL_AutomaticUpgradeThread(true);
		// No message box is expected, so the thread has to end by itself.
		automatic.join(10000);
		assertFalse(automatic.isAlive());
		
		FutureTask<String> message = answer(JOptionPane.OK_OPTION);
		CL_AutomaticUpgradeThread manual = new CL_AutomaticUpgradeThread(false);
		assertEquals("You have the latest version.", message.get(10, TimeUnit.SECONDS));
		manual.join(10000);
		assertFalse(manual.isAlive());
	}
	
	@Test
	public void newerVersionAsksBeforeDownloading() throws Exception {
		SERVED.put(VERSION_FILE, "2027.0.0\n");
		FutureTask<String> message = answer(JOptionPane.NO_OPTION);
		CL_AutomaticUpgradeThread automatic = new CL_AutomaticUpgradeThread(true);
		assertEquals("A newer version is available. Download and install it now?", message.get(10, TimeUnit.SECONDS));
		automatic.join(10000);
		assertEquals("2027.0.0", CL_UpgradeSoftwares.VERSIONUPGRADE);
		assertFalse(Files.exists(Path.of(automatic.PATH_AUTO_UPGRADE_OTHER)));
		// Answering no must not record the offered version.
		assertEquals("", CL_Parameters.get("AUTOMATICVERSION"));
	}
	
	@Test
	public void versionsAreComparedNumberByNumber() throws Exception {
		Path file = Path.of("Upgrade/test.txt");
		String[] higher = { "2026.0.1", "2026.10", "2100" };
		// Missing parts count as 0, so "2026" equals 2026.0.0, and an empty file has no number and
		// counts as not higher.
		String[] notHigher = { "2026.0.0", "2026", "2025.99.99", "" };
		for (String version : higher) {
			Files.writeString(file, version);
			assertTrue(CL_UpgradeSoftwares.versionIsHigher(file.toString()), version);
		}
		for (String version : notHigher) {
			Files.writeString(file, version);
			assertFalse(CL_UpgradeSoftwares.versionIsHigher(file.toString()), version);
		}
	}
	
	@Test
	public void downloadsLandByteForByteAndFailuresReturnFalse() throws Exception {
		SERVED.put("/DOWNLOADS/setup.jar", "installer");
		assertTrue(CL_HTTPGetFileWithProgress.getFile("https://downloads1.vendor.example/DOWNLOADS/setup.jar", "Upgrade/setup.jar"));
		assertEquals("installer", Files.readString(Path.of("Upgrade/setup.jar")));
		
		assertFalse(CL_HTTPGetFileWithProgress.getFile("https://downloads1.vendor.example/DOWNLOADS/none.jar", "Upgrade/none.jar"));
		assertFalse(CL_HTTPGetFile.getFile("https://www.vendor.example/UPGRADE/none.txt", "Upgrade/none.txt"));
		// Nothing is written when the address cannot be opened.
		assertFalse(Files.exists(Path.of("Upgrade/none.txt")));
	}
}
