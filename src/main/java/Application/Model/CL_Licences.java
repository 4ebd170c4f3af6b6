package Application.Model;

import Util.CL_Path;

/*
 * The stored licence, in LICENCE.XML in the program folder
 */
public class CL_Licences {
	
	public static String get(String _key) {
		return CL_Parameters.get(CL_Path.getDefault() + "LICENCE.XML", _key);
	}
	
	public static void set(String _key, String _value) {
		CL_Parameters.set(CL_Path.getDefault() + "LICENCE.XML", _key, _value);
	}
}
