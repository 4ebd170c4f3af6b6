package Util;

public class CL_ABC {
	
	// Writes each digit as a letter (0 = A ... 9 = J); the "-" stay
	public static String convert(String _s) {
		StringBuilder sb = new StringBuilder();
		for (char c : _s.toCharArray())
			sb.append(Character.isDigit(c) ? (char)('A' + (c - '0')) : c);
		return sb.toString();
	}
}
