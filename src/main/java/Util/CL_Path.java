package Util;

public class CL_Path {
	
	// The program runs from its folder: relative names need no prefix
	public static String getDefault() {
		return "";
	}
}
