/*
 * Returns a new yyyyMMdd formatter on each call, so callers never share one.
 */
package Util;

import java.text.SimpleDateFormat;

public class CL_Dateformat {
	
	public static SimpleDateFormat getyyyyMMdd() {
		return new SimpleDateFormat("yyyyMMdd");
	}
}
