package IP;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/*
 * Activation client of the licence server: it answers "count/max" for the licence
 */
public class CL_IP {
	private static String URL_ACTIVATION = "https://activ.vendor.example/";
	private static int m_iCount = 0;
	private static int m_iMax = 0;
	
	// Counts this installation; count and max are kept for getCount and getMax
	public static void install(String _user, String _code) {
		int[] iAnswer = ask("install.aspx", _user, _code);
		m_iCount = iAnswer[0];
		m_iMax = iAnswer[1];
	}
	
	// Drops one installation and returns the count
	public static int uninstall(String _user, String _code) {
		return ask("uninstall.aspx", _user, _code)[0];
	}
	
	public static int getCount() {
		return m_iCount;
	}
	
	public static int getMax() {
		return m_iMax;
	}
	
	// 999999 for both when the server can't be reached
	private static int[] ask(String _page, String _user, String _code) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(URL_ACTIVATION + _page
				+ "?us=" + URLEncoder.encode(_user, StandardCharsets.UTF_8)
				+ "&li=" + URLEncoder.encode(_code, StandardCharsets.UTF_8)).openStream()))) {
			String[] sAnswer = in.readLine().trim().split("/");
			return new int[] { Integer.parseInt(sAnswer[0]), Integer.parseInt(sAnswer[1]) };
		} catch (Exception e) {
			return new int[] { 999999, 999999 };
		}
	}
}
