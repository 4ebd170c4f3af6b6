/*
 * Checks the trial count by writing the trial start, as day of year and year, into the
 * preferences. A start 10 days ago leaves 20 days, and 25 days ago across a year end leaves 5. A
 * start 30 days ago leaves 0 and blocks the install, after which even a fresh start stays at 0.
 */
package Licence;

import static org.junit.jupiter.api.Assertions.*;

import Util.CL_TestCase;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;

public class CL_RegistryTest extends CL_TestCase {
	
	private static void startTrial(int _dayOfYear, int _year) {
		Preferences.userRoot().put("BEKEY", _dayOfYear + "");
		Preferences.userRoot().put("BEYEARKEY", _year + "");
	}
	
	@Test
	public void trialCountsDaysFromItsStartAndItsEndIsFinal() {
		GregorianCalendar today = new GregorianCalendar();
		int day = today.get(Calendar.DAY_OF_YEAR);
		int year = today.get(Calendar.YEAR);
		
		// The first call records a trial start so that the values written next replace it.
		CL_Registry.insertKEYS();
		startTrial(day - 10, year);
		CL_Registry.insertKEYS();
		assertEquals(20, CL_Registry.verifyKEYS());
		
		startTrial(day + 365 - 25, year - 1);
		assertEquals(5, CL_Registry.verifyKEYS());
		
		startTrial(day - 30, year);
		assertEquals(0, CL_Registry.verifyKEYS());
		assertEquals("BLOCK", Preferences.userRoot().get("BEOKKEY", ""));
		
		startTrial(day, year);
		assertEquals(0, CL_Registry.verifyKEYS());
	}
}
