/*
 * Loads translations.properties as UTF-8 once and finds a text by the key "ID.CODE", so text 9 in
 * French is "9.FR". A missing pair gives null.
 */
package Application.Model;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/*
 * The texts of translations.properties, keyed "ID.CODE"
 */
public class CL_Translations {
	private static final Properties TRANSLATIONS = new Properties();
	
	static {
		try (Reader in = new InputStreamReader(CL_Translations.class.getResourceAsStream("translations.properties"), StandardCharsets.UTF_8)) {
			TRANSLATIONS.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static String translateByID(int _id, String _code) {
		return TRANSLATIONS.getProperty(_id + "." + _code);
	}
}
