/*
 * Downloads a URL to a local file while showing a progress bar in a small dialog. The dialog
 * appears before the connection is opened and is disposed in finally on every path. On success it
 * returns true; on any exception it opens the download page in the browser, with the current
 * language as a parameter, and returns false.
 */
package Upgrade;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Desktop;
import java.awt.Dimension;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

public class CL_HTTPGetFileWithProgress implements CL_Constants{
	
	public static boolean getFile(String address, String localFileName) {
		// Stays true unless an exception is caught below.
		boolean bOK = true;
		URL url;
		URLConnection conn = null;
		InputStream in = null;
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		
		JDialog jd = new JDialog();
		jd.setTitle("PBePro");
		JProgressBar pb = new JProgressBar(0, 100);
		pb.setPreferredSize(new Dimension(200,30));
		jd.add(pb);
		jd.pack();
		jd.setLocationRelativeTo(null);
		jd.setResizable(false);
		jd.setVisible(true);
		
		try {
			url = new URL(address);
			conn = url.openConnection();
			in = conn.getInputStream();
			fos = new FileOutputStream(localFileName);
			bos = new BufferedOutputStream(fos);
			// getContentLength is -1 when the server sends no length; the ratio then goes negative
			// and the bar's model clamps it to 0.
			double dLength = conn.getContentLength();
			double dRead = 0;
            byte[] buffer = new byte[1024];
            int numRead;
            pb.setValue(0);
            while ((numRead = in.read(buffer)) != -1) {
                bos.write(buffer, 0, numRead);
                dRead =  dRead + numRead;
                // Percentage read so far, e.g. 512000 of 1024000 bytes gives 50.
                pb.setValue((int)((dRead/dLength)*100));
            }
		} catch (Exception e) {
			// Any failure, including being unable to create the local file, leads here.
			bOK = false;
			// em caso de falha abre a pagina de downloads no browser
			if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			  	try {
			  		Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE="+CL_Application.m_sLang));
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (URISyntaxException e1) {
					e1.printStackTrace();
				}
		  	}
		} finally {
			if (in != null) {
				try { in.close(); 
				} catch (Exception e) {
				}
			}
			in = null;
			// Closing the buffered stream writes out its last partial buffer; in, bos and fos are
			// each closed in turn, and close errors are ignored.
			if (bos != null) {
				try { bos.close(); 
				} catch (Exception e) {
				}
			}
			bos = null;
			if (fos != null) {
				try { fos.close(); 
				} catch (Exception e) {
				}
			}
			fos = null;
			// The progress dialog is removed whether the download succeeded or not.
			jd.dispose();
		}
		return bOK;
	}
}
