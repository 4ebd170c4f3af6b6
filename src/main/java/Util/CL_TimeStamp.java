/*
 * Licence time checks based on a date fetched from a server rather than the local clock. The
 * registered user name carries a code between index 2 and the first "-" and an expiry in its last
 * six characters, parsed with DATEFORMATMMyyyy. getTimeOnLine supplies the server date;
 * isLicenceExpired compares it with the expiry, and getTimeLeft turns the gap into days through
 * calculateDifference. Any parse or network failure shows the error and exits the program.
 */
package Util;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class CL_TimeStamp implements CL_Constants {
	private static String URL_TIMESTAMP = "https://activ.vendor.example/time.aspx";
	  
	public static boolean isLicenceExpired() {
		// The name must contain "-" at index 2 or later, or the substring calls throw
		// StringIndexOutOfBoundsException.
		String sUser = CL_RegistryUser.getName();
		if (sUser.substring(2,sUser.indexOf("-")).equals("GR") ||
			sUser.substring(2,sUser.indexOf("-")).equals("EN") ||
			sUser.substring(2,sUser.indexOf("-")).equals("SI")) {
			// Users with these three codes never expire.
			return false;
		}
		else {						
			Date d1 = null;
			Date d2 = null;
			try {
			    // Tries DATEFORMATddMMyyyy first and, on failure, fetches the server date a second
			    // time and parses it with DATEFORMATMMyyyy.
			    try { d1 = DATEFORMATddMMyyyy.parse(getTimeOnLine()); }  
			    catch (ParseException e1) { d1 = DATEFORMATMMyyyy.parse(getTimeOnLine()); }
			    d2 = DATEFORMATMMyyyy.parse(sUser.substring(sUser.length()-6));
			} 
			catch( ParseException e ) {		
				JOptionPane.showMessageDialog(null, e.getMessage(), "PBePro", JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			}
			// Expired only when the expiry is strictly before the server date; equal dates count
			// as not expired.
			return d2.before(d1);					
		}
	}
	
	public static int getTimeLeft(String _user) {
		// An empty user gives 0 days without contacting the server.
		if (_user.equals(""))
			return 0;
		Date d1 = null;
		Date d2 = null;
		try {
		    try { d1 = DATEFORMATddMMyyyy.parse(getTimeOnLine()); }  
		    catch (ParseException e1) { d1 = DATEFORMATMMyyyy.parse(getTimeOnLine()); }
		    d2 = DATEFORMATMMyyyy.parse(_user.substring(_user.length()-6));
		} 
		catch( ParseException e ) {		
			JOptionPane.showMessageDialog(null, e.getMessage(), "PBePro", JOptionPane.INFORMATION_MESSAGE);
			System.exit(0);
		}		
		// Positive while the expiry is after the server date, negative once it has passed.
		int d = calculateDifference(d2, d1);
		if (_user.substring(2,_user.indexOf("-")).equals("GR") ||
			_user.substring(2,_user.indexOf("-")).equals("EN") ||
			_user.substring(2,_user.indexOf("-")).equals("SI")) {			
			// For the three unexpiring codes, whole years are added until the count is positive,
			// e.g. -400 becomes -35 and then 330.
			while (d<=0)
				d += 365;
			return d;
		}
		else {
			return d;	
		}		
	}
	
	// obtem a data do servidor, delimitada por "DDD" na resposta
	public static String getTimeOnLine() {
		String sResult = null;
		BufferedReader in = null;
		try {
			// User name and licence are sent as query parameters.
			URL homepage = new URL(URL_TIMESTAMP+"?us="+CL_RegistryUser.getName()+"&li="+CL_RegistryUser.getLicence());
			URLConnection myConnection = homepage.openConnection();
			in = new BufferedReader(new InputStreamReader(myConnection.getInputStream()));
			String inputLine = null;
			while ((inputLine = in.readLine()) != null) {		
				// Looks for digits and slashes framed by "DDD", e.g. "xDDD1/2/3DDDx".
				Pattern myPattern = Pattern.compile("DDD[0-9/]+DDD");
				Matcher myMatcher = myPattern.matcher(inputLine);
				while (myMatcher.find()) {
					Pattern myPattern2 = Pattern.compile("[0-9/]+");
					Matcher myMatcher2 = myPattern2.matcher(myMatcher.group());
					// The inner pattern drops the "DDD" markers, leaving "1/2/3"; the last match
					// on any line wins.
					while (myMatcher2.find())
						sResult = myMatcher2.group();
				}
			}
		} 
		catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), "PBePro", JOptionPane.INFORMATION_MESSAGE);
			System.exit(0);	
		}		
	    finally
	    {
	        try
	        {
	        	if (in != null )in.close();
	        }
	        catch (IOException ignored) { }
	    }
		// Null when no line of the response held a framed date.
		return sResult;
	}
	
	private static int calculateDifference(Date a, Date b){
	    int difference = 0;
	    
	    Calendar cA = Calendar.getInstance();
	    Calendar cB = Calendar.getInstance();
	    cA.setTime(a);
	    cB.setTime(b);
	    // Counts every year as 365 days, so leap days are ignored; e.g. day 40 of the year after
	    // day 10 gives 365 + 30 = 395.
	    difference = (cA.get(Calendar.YEAR) - cB.get(Calendar.YEAR))*365 + 
	                  cA.get(Calendar.DAY_OF_YEAR) - cB.get(Calendar.DAY_OF_YEAR);
	    
	    return difference;
	}
}
