/*
 * Derives an expected code from the characters of a user name and compares it with the supplied
 * code. A matching pair whose name starts with neither BE nor PY is refused: the method flags it,
 * shows CL_PiratesDlg for 30 seconds and ends the process.
 */
package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Pirates.CL_PiratesDlg;

import Util.CL_ABC;

public class CL_Licence implements CL_Constants {

	/**
	 * Returns true only when the name is longer than 10 characters, the derived code equals _code,
	 * and the name starts with BE or PY. Each loop adds one term per character; for A (65), the
	 * first adds 65%7*5+82 = 92.
	 */
	public static boolean controlLicence(CL_LicenceDialog _licenceDlg, String _user, String _code) {
		String strCodeEntered = "";
		int intCodeEntered1 = 0;
		int intCodeEntered2 = 0;
		int intCodeEntered3 = 0;
		int intCodeEntered4 = 0;
		
		if (_user.length() > 10) {
			// FIRST
			for (int i = 0; i < _user.length(); i++) {
				char c = _user.charAt(i);
				int j = (int)c;
				intCodeEntered1 += (j%7) * 5 + 82;
			}
			// SECOND
			for (int i = 0; i < _user.length(); i++) {
				char c = _user.charAt(i);
				int j = (int)c;
				intCodeEntered2 += (j%4) * 6 + 28;
			}
			// THIRD
			for (int i = 0; i < _user.length(); i++) {
				char c = _user.charAt(i);
				int j = (int)c;
				intCodeEntered3 += (j%8) * 2 + 97;
			}
			// FOURTH
			for (int i = 0; i < _user.length(); i++) {
				char c = _user.charAt(i);
				int j = (int)c;
				intCodeEntered4 += (j%5) * 6 + 47;
			}
			
			strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;
			// The dash-joined sums go through CL_ABC.convert before comparison, so _code must
			// match the converted form.
			strCodeEntered = CL_ABC.convert(strCodeEntered);
			
			// Appending an empty string turns a null code into the text null instead of throwing.
			String strCode = _code + "";
			if (strCode.equals(strCodeEntered)) {
				if (!_user.startsWith("BE") && !_user.startsWith("PY")) {
					CL_Parameters.set("TRYS", "true");
					CL_Registry.blockPirate();
					
					if (_licenceDlg != null)
						_licenceDlg.setVisible(false);
					
					// Pirates Image
					CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
					piratesDlg.setVisible(true);
					// The dialog is painted directly because the 30-second sleep below holds the
					// calling thread.
					piratesDlg.update(piratesDlg.getGraphics());
					
					//Sleep 30s
					try {
						Thread.sleep(30000);
					} catch (InterruptedException e) {}
					
					piratesDlg.setVisible(false);
					System.exit(0);
				}
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
}
