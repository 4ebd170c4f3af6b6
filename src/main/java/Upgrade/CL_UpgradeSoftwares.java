package Upgrade;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CL_UpgradeSoftwares {
	public static String VERSIONUPGRADE = "";
	
	// Reads the version of the file into VERSIONUPGRADE; true when higher than 2026.0.0
	public static boolean versionIsHigher(String _path) {
		try {
			VERSIONUPGRADE = Files.readAllLines(Paths.get(_path)).get(0).trim();
			String[] sUpgrade = VERSIONUPGRADE.split("\\.");
			String[] sVersion = "2026.0.0".split("\\.");
			for (int i = 0; i < Math.max(sUpgrade.length, sVersion.length); i++) {
				int iUpgrade = i < sUpgrade.length ? Integer.parseInt(sUpgrade[i]) : 0;
				int iVersion = i < sVersion.length ? Integer.parseInt(sVersion[i]) : 0;
				if (iUpgrade != iVersion)
					return iUpgrade > iVersion;
			}
		} catch (IOException | RuntimeException e) {
			// no version in the file
		}
		return false;
	}
}
