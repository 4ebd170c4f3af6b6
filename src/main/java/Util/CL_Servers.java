/*
 * Picks one of the two download hosts at random on each call.
 */
package Util;

import java.util.Random;

public class CL_Servers {
	private static final String[] SERVERS = { "downloads1.vendor.example", "downloads2.vendor.example" };
	
	public static String getRandomServer() {
		return SERVERS[new Random().nextInt(SERVERS.length)];
	}
}
