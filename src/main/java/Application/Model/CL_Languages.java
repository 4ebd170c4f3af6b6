/*
 * Reads languages.txt from the class path once, when the class is first used, into a list in which
 * each entry's ID equals its position. selectAll hands out a copy, selectByCode scans for the
 * first matching code, and selectByID indexes the list directly. As a result, an ID taken from a
 * CL_BeanLanguage can be passed back unchanged.
 */
package Application.Model;

import Bean.CL_BeanLanguage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/*
 * The languages of languages.txt, one "CODE;Country" a line; the ID is the line's index
 */
public class CL_Languages {
	private static final ArrayList<CL_BeanLanguage> LANGUAGES = new ArrayList<CL_BeanLanguage>();
	
	static {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(CL_Languages.class.getResourceAsStream("languages.txt"), StandardCharsets.UTF_8))) {
			String sLine;
			while ((sLine = in.readLine()) != null)
				LANGUAGES.add(new CL_BeanLanguage(LANGUAGES.size(), sLine.substring(0, sLine.indexOf(";")), sLine.substring(sLine.indexOf(";") + 1)));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static ArrayList<CL_BeanLanguage> selectAll() {
		// A copy, so a caller that reorders it cannot break the ID = index rule.
		return new ArrayList<CL_BeanLanguage>(LANGUAGES);
	}
	
	public static CL_BeanLanguage selectByCode(String _code) {
		for (CL_BeanLanguage language : LANGUAGES)
			if (language.getCode().equals(_code))
				return language;
		// null when no line has this code.
		return null;
	}
	
	public static CL_BeanLanguage selectByID(int _id) {
		// Throws IndexOutOfBoundsException for an ID outside 0 to size - 1.
		return LANGUAGES.get(_id);
	}
}
