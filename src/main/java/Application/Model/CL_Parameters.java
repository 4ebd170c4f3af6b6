package Application.Model;

import Util.CL_Path;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/*
 * Settings of the program, saved at once in PARAMETERS.XML in the program folder
 */
public class CL_Parameters {
	
	public static String get(String _key) {
		return get(CL_Path.getDefault() + "PARAMETERS.XML", _key);
	}
	
	public static void set(String _key, String _value) {
		set(CL_Path.getDefault() + "PARAMETERS.XML", _key, _value);
	}
	
	// Value of the key in the XML file, "" when unset
	static String get(String _file, String _key) {
		return load(_file).getProperty(_key, "");
	}
	
	static void set(String _file, String _key, String _value) {
		Properties properties = load(_file);
		properties.setProperty(_key, _value);
		try (OutputStream out = new FileOutputStream(_file)) {
			properties.storeToXML(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private static Properties load(String _file) {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(_file)) {
			properties.loadFromXML(in);
		} catch (IOException e) {
			// not saved yet: every key is unset
		}
		return properties;
	}
}
