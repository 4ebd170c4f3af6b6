package Util;

/*
 * Reversible encoding of the stored licence values: shifts the printable ASCII characters
 */
public class CL_Crypto {
	
	public static String cr(String _s, int _key) {
		return shift(_s, _key % 95);
	}
	
	public static String decr(String _s, int _key) {
		return shift(_s, 95 - _key % 95);
	}
	
	private static String shift(String _s, int _key) {
		StringBuilder sb = new StringBuilder();
		for (char c : _s.toCharArray())
			sb.append((c >= 32 && c < 127) ? (char)((c - 32 + _key) % 95 + 32) : c);
		return sb.toString();
	}
}
