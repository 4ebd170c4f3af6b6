/*
 * Checks that CL_TimeStamp takes days left and licence expiry from the date on the served time
 * page, with expiry depending on the keys stored by CL_RegistryUser.
 */
package Util;

import static org.junit.jupiter.api.Assertions.*;

import Licence.CL_RegistryUser;

import org.junit.jupiter.api.Test;

public class CL_TimeStampTest extends CL_TestCase {
	
	@Test
	public void daysLeftAndExpiryFollowTheOnlineDate() {
		// Registered before any CL_TimeStamp call, so each result below rests on this one page.
		SERVED.put("/time.aspx", "<p>DDD01062030DDD</p>");
		// An empty key yields zero days.
		assertEquals(0, CL_TimeStamp.getTimeLeft(""));
		// yearly licences (GR, EN, SI) go on from year to year
		assertEquals(214, CL_TimeStamp.getTimeLeft("BEEN-JOHN-SMITH-012030"));
		
		// Only the first key changes between these three inserts, and the expiry result follows
		// it.
		CL_RegistryUser.insertKEYS("BE25-JOHN-SMITH-012030", "AAAA-BBBB-CCCC-DDDD");
		assertTrue(CL_TimeStamp.isLicenceExpired());
		CL_RegistryUser.insertKEYS("BE25-JOHN-SMITH-122030", "AAAA-BBBB-CCCC-DDDD");
		assertFalse(CL_TimeStamp.isLicenceExpired());
		CL_RegistryUser.insertKEYS("BESI-JOHN-SMITH-012030", "AAAA-BBBB-CCCC-DDDD");
		assertFalse(CL_TimeStamp.isLicenceExpired());
	}
}
