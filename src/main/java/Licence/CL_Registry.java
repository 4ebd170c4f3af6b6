/*
 * Keeps a trial period and two block flags in the user root node of java.util.prefs Preferences.
 * insertKEYS records the first-run day of year and year, and verifyKEYS reads them back to count
 * what is left of a 30-day window, storing a lasting BLOCK marker once it reaches zero. The pirate
 * and HTTP flags are separate "BLOCK"/"OK" values that the other methods set and test. insertKEYS
 * must run before verifyKEYS, because parsing the empty default of an absent key throws
 * NumberFormatException.
 */
package Licence;

import Constants.CL_Constants;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

public class CL_Registry implements CL_Constants
{
	public static void insertKEYS()
	{
		GregorianCalendar		calendar;
		Preferences				userPrefs;
		
		calendar = new GregorianCalendar();
		userPrefs = Preferences.userRoot();
		
		// Only the first call stores a value, so later calls keep the original start day and year.
		if (userPrefs.get("BEKEY", "").equals(""))
			userPrefs.put("BEKEY", calendar.get(Calendar.DAY_OF_YEAR) + "");
		
		if (userPrefs.get("BEYEARKEY", "").equals(""))
			userPrefs.put("BEYEARKEY", calendar.get(Calendar.YEAR) + "");
	}
	
	/*
	 * Returns the remaining trial days; once expired, the block is stored and 0 is returned
	 */
	public static int verifyKEYS()
	{
		GregorianCalendar		calendar;
		Preferences				userPrefs;
		int						NowDay;
		
		calendar = new GregorianCalendar();
		NowDay = calendar.get(Calendar.DAY_OF_YEAR);
		userPrefs = Preferences.userRoot();
		
		if (userPrefs.get("BEOKKEY", "").equals("BLOCK"))
			return 0;
		else
		{
			// Same year: remaining = 30 - today + start day, e.g. start 100 and today 110 gives
			// 20.
			if ((calendar.get(Calendar.YEAR) == Integer.parseInt(userPrefs.get("BEYEARKEY", ""))) && (((30 - NowDay) + Integer.parseInt(userPrefs.get("BEKEY", ""))) > 0))
			{
				return (30 - NowDay) + Integer.parseInt(userPrefs.get("BEKEY", ""));
			}
			else if((calendar.get(Calendar.YEAR) > Integer.parseInt(userPrefs.get("BEYEARKEY", ""))) && (((30 - (NowDay + 365)) + Integer.parseInt(userPrefs.get("BEKEY", ""))) > 0))
			{
				return (30 - (NowDay + 365)) + Integer.parseInt(userPrefs.get("BEKEY", ""));
			}
			else
			{
				// Once stored, the BEOKKEY check above returns 0 on every later call whatever the
				// date.
				userPrefs.put("BEOKKEY", "BLOCK");
				return 0;
			}
		}
	}
	
	public static boolean isPirate()
	{
		Preferences userPrefs = Preferences.userRoot();
		
		// Any other value, including an unset key, reads as not blocked.
		if (userPrefs.get("BEPIRATEKEY", "").equals("BLOCK"))
			return true;
		else
			return false;
	}
	
	public static void unblockPirate()
	{
		Preferences userPrefs = Preferences.userRoot();
		userPrefs.put("BEPIRATEKEY", "OK");
	}
	
	public static void blockPirate()
	{
		Preferences userPrefs = Preferences.userRoot();
		userPrefs.put("BEPIRATEKEY", "BLOCK");
	}
	
	public static void blockHTTP()
	{
		Preferences userPrefs = Preferences.userRoot();
		userPrefs.put("BEHTTPKEY", "BLOCK");
	}
	
	public static void unblockHTTP()
	{
		Preferences userPrefs = Preferences.userRoot();
		userPrefs.put("BEHTTPKEY", "OK");
	}
	
	public static boolean isBlockHTTP()
	{
		Preferences userPrefs = Preferences.userRoot();
		
		if (userPrefs.get("BEHTTPKEY", "").equals("BLOCK"))
			return true;
		else
			return false;
	}
}
