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
	
	public static ArrayList<CL_BeanLanguage> selectAll() {
		ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(CL_Languages.class.getResourceAsStream("languages.txt"), StandardCharsets.UTF_8))) {
			String sLine;
			while ((sLine = in.readLine()) != null)
				al.add(new CL_BeanLanguage(al.size(), sLine.substring(0, sLine.indexOf(";")), sLine.substring(sLine.indexOf(";") + 1)));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return al;
	}
	
	public static CL_BeanLanguage selectByCode(String _code) {
		for (CL_BeanLanguage language : selectAll())
			if (language.getCode().equals(_code))
				return language;
		return null;
	}
	
	public static CL_BeanLanguage selectByID(int _id) {
		return selectAll().get(_id);
	}
}
