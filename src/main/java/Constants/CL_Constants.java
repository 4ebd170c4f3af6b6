/*
 * Holds the fonts and date formats that classes take in by implementing this interface, plus the
 * path of the downloaded version file, built on CL_Path.getDefault.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.SimpleDateFormat;

public interface CL_Constants {
	Font FONT_ARIAL_PLAIN_13 = new Font("Arial", Font.PLAIN, 13);
	Font FONT_ARIAL_PLAIN_62 = new Font("Arial", Font.PLAIN, 62);
	
	SimpleDateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("ddMMyyyy");
	SimpleDateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
	
	// version file downloaded by the upgrade check
	String PATH_UPGRADE = CL_Path.getDefault() + "Upgrade/version.txt";
}
