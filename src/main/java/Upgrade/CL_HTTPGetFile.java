/*
 * Downloads a URL to a local file in one blocking call, with no user feedback.
 */
package Upgrade;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/*
 * Silent download, without progress dialog nor browser on failure
 */
public class CL_HTTPGetFile {
	
	/**
	 * The URL is opened before the file is created, so an unreachable address leaves no file
	 * behind. Any IOException becomes false.
	 */
	public static boolean getFile(String address, String localFileName) {
		try (InputStream in = new URL(address).openStream();
			OutputStream out = new BufferedOutputStream(new FileOutputStream(localFileName))) {
			in.transferTo(out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
