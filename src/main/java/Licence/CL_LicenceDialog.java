/*
 * Shows the licence entry window, with user and code fields, a demo button labelled from
 * CL_Registry.verifyKEYS, and a save button. start decides what happens at launch: a stored user
 * that verifies goes straight to the controller's initialize, and otherwise the window is shown,
 * sometimes after several web pages are opened. Save trims and checks the fields with
 * CL_Licence.controlLicence and registers the install through CL_IP. It then compares CL_IP's
 * count with an allowed limit before storing the keys in CL_RegistryUser and continuing. Most
 * failure paths show a message and exit, and closing the window exits too.
 */
package Licence;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_LicenceDialog extends JDialog implements ActionListener, CL_Constants {

	private static final long serialVersionUID = 8774626589910221950L;
	
    private JButton m_btnDemo = null;
	private JButton m_btnSave = null;
	/**
	 * Save trims these fields in place, so they show the exact values that were checked.
	 */
	private JTextField m_TxtUser = null;
	private JTextField m_TxtCode = null;
	
	/**
	 * This self reference is handed to controlLicence so it can hide this window before its exit
	 * path.
	 */
	private CL_LicenceDialog m_licenceDlg = null;
	
	public CL_LicenceDialog() {
		this.setFont(FONT_ARIAL_PLAIN_13);
		this.setTitle("PBePro");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		// insertKEYS runs before verifyKEYS is read for the demo button label below.
		CL_Registry.insertKEYS();
		m_licenceDlg = this;
		
		JPanel licencePane = new JPanel();
		licencePane.setLayout(new GridLayout(2, 2, 3, 3));
		licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(27, CL_Application.m_sLang)));
		licencePane.add(m_TxtUser = CL_AWT.createTextField300());
		licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(28, CL_Application.m_sLang)));
		licencePane.add(m_TxtCode = CL_AWT.createTextField300());
		this.getContentPane().add(licencePane, BorderLayout.CENTER);
		
		JPanel pnlS = new JPanel();
		// The demo label is built once here, so it does not change while the window stays open.
		pnlS.add(m_btnDemo = CL_AWT.createButton200(this, (CL_Registry.verifyKEYS() + " " + CL_Translations.translateByID(26, CL_Application.m_sLang))));
		pnlS.add(m_btnSave = CL_AWT.createButton200(this, CL_Translations.translateByID(18, CL_Application.m_sLang)));
		this.getContentPane().add(pnlS, BorderLayout.SOUTH);
		
		this.addWindowListener(new WindowHandler());
		
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(null);
		// The window is built hidden; start decides whether it is shown.
		this.setVisible(false);
	}
	
	/**
	 * Closing the window ends the process, so leaving it other than by demo or a successful save
	 * stops the application.
	 */
	class WindowHandler extends WindowAdapter {
        public void windowClosing(WindowEvent e) {
			System.exit(0);
       	}
     }
    
	/**
	 * Call this after construction. A user that passes CL_RegistryUser.verifyKEYS skips the window
	 * entirely. Otherwise the window is shown. The browser pages open first when isPirate is true,
	 * or when verifyKEYS returns 0, 10, 20 or 30.
	 */
	public void start() {
		if (!CL_Registry.isPirate()) {
			if (CL_RegistryUser.verifyKEYS()) {
				CL_Application.m_controller.initialize();
			} else {
				// Only multiples of 10 from 0 to 30 qualify: 20 opens the pages and 25 does not.
				// The desktop must also support browsing.
				if (CL_Registry.verifyKEYS() >= 0
						&& CL_Registry.verifyKEYS() < 31
						&& CL_Registry.verifyKEYS() % 10 == 0
						&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
					// Five pages open one second apart. An IO or URI error skips the rest, is
					// ignored, and the window is still shown.
					try {
						Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
						try {
							Thread.sleep(1000);
						} catch (Exception e) {}
						Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-pjpro/pjpro.aspx?LANGUAGE=" + CL_Application.m_sLang));
						try {
							Thread.sleep(1000);
						} catch (Exception e) {}
						Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));
						try {
							Thread.sleep(1000);
						} catch (Exception e) {}
						Desktop.getDesktop().browse(new URI("https://e-commerce-support.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
						try {
							Thread.sleep(1000);
						} catch (Exception e) {}
						Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=BE&LANGUAGE=" + CL_Application.m_sLang));
					} catch (IOException | URISyntaxException e) {}
				}
				this.setVisible(true);
			}
		} else {
			// This branch opens the same page sequence with no value check.
			if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				try {
					Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
					try {
						Thread.sleep(1000);
					} catch (Exception e) {}
					Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-pjpro/pjpro.aspx?LANGUAGE=" + CL_Application.m_sLang));
					try {
						Thread.sleep(1000);
					} catch (Exception e) {}
					Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));
					try {
						Thread.sleep(1000);
					} catch (Exception e) {}
					Desktop.getDesktop().browse(new URI("https://e-commerce-support.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
					try {
						Thread.sleep(1000);
					} catch (Exception e) {}
					Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=BE&LANGUAGE=" + CL_Application.m_sLang));
				} catch (IOException | URISyntaxException e) {}
			}
			this.setVisible(true);
		}
	}
	   
	/**
	 * Demo hides the window and continues into the application, unless verifyKEYS returns 0, in
	 * which case it shows a message and exits.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnDemo) {
			this.setVisible(false);
			if(CL_Registry.verifyKEYS() == 0) {
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(34, CL_Application.m_sLang)), "PBePro", JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			}
			CL_Application.m_controller.initialize();
		} else if (e.getSource() == m_btnSave) {
			// Remove surrounding spaces
			m_TxtUser.setText(m_TxtUser.getText().trim());
			m_TxtCode.setText(m_TxtCode.getText().trim());
			// If either field is empty after trimming, nothing happens and the window stays open.
			if (m_TxtUser.getText().equals("") || m_TxtCode.getText().equals("")) {
				return;
			} else {
				// controlLicence may end the process itself. A false result only shows a message
				// and leaves the window open for another try.
				if (CL_Licence.controlLicence(m_licenceDlg, m_TxtUser.getText(), m_TxtCode.getText())) {
					// Install
					CL_IP.install(m_TxtUser.getText(), m_TxtCode.getText());
					if(CL_IP.getCount() == 999999) {
						CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(1, CL_Application.m_sLang) + " [https://activ.vendor.example/]"), "PBePro", JOptionPane.INFORMATION_MESSAGE);
						System.exit(0);
					}
					if(CL_IP.getCount() == 9999) {
						CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(60, CL_Application.m_sLang)), "PBePro", JOptionPane.ERROR_MESSAGE);
						System.exit(0);
					}
					// Characters 2 and 3 of the name choose the limit: SI or EN use CL_IP.getMax,
					// and anything else uses the number between index 2 and the first dash.
					// controlLicence has already ensured the name is longer than 10.
					if (m_TxtUser.getText().substring(2, 4).equals("SI") || m_TxtUser.getText().substring(2, 4).equals("EN")) {
						if(CL_IP.getMax() == 9999) {
							CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(CL_Translations.translateByID(60, CL_Application.m_sLang)), "PBePro", JOptionPane.ERROR_MESSAGE);
							System.exit(0);
						}
						// A count within the maximum stores the keys, calls unblockPirate, reports
						// count/max (for example 3/5) and continues into the application.
						if (CL_IP.getCount() <= CL_IP.getMax()) {
							// Save the licence in registry
							CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
							CL_Registry.unblockPirate();
							CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(CL_Translations.translateByID(36, CL_Application.m_sLang)), "PBePro", JOptionPane.INFORMATION_MESSAGE);
							CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(CL_Translations.translateByID(31, CL_Application.m_sLang) + " " + CL_IP.getCount() + "/" + CL_IP.getMax()), "PBePro", JOptionPane.INFORMATION_MESSAGE);
							this.setVisible(false);
							CL_Application.m_controller.initialize();	
						} else {						
							CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(CL_Translations.translateByID(39, CL_Application.m_sLang) + " [" + CL_IP.getCount() + " > " + CL_IP.getMax() + "]"), "PBePro", JOptionPane.ERROR_MESSAGE);
							System.exit(0);
						}
					} else {
						// For a name like BE5-..., substring(2, 3) is 5, so counts 1 to 5 pass and
						// a count of 2 reports 3 remaining. A count of 0 fails, and non-numeric
						// text there makes parseInt throw.
						if (CL_IP.getCount() > 0 && CL_IP.getCount() <= Integer.parseInt(m_TxtUser.getText().substring(2, m_TxtUser.getText().indexOf("-")))) {
						    // Save the licence in registry
						    CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
							CL_Registry.unblockPirate();
							CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(CL_Translations.translateByID(36, CL_Application.m_sLang)), "PBePro", JOptionPane.INFORMATION_MESSAGE);
							CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(CL_Translations.translateByID(37, CL_Application.m_sLang) + " " +
									(Integer.parseInt(m_TxtUser.getText().substring(2, m_TxtUser.getText().indexOf("-"))) - CL_IP.getCount())),
									"PBePro", JOptionPane.INFORMATION_MESSAGE
							);
							CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(CL_Translations.translateByID(38, CL_Application.m_sLang)), "PBePro", JOptionPane.INFORMATION_MESSAGE);
							this.setVisible(false);
							CL_Application.m_controller.initialize();
							
						} else {
							// An over-limit or zero count shows an error and exits without storing
							// any keys.
							CL_OptionPane.showMessageDialog((JFrame)null, (Object)CL_AWT.createLabel(CL_Translations.translateByID(39, CL_Application.m_sLang)), "PBePro", JOptionPane.ERROR_MESSAGE);
							System.exit(0);
						}
					}
				} else {
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(40, CL_Application.m_sLang)), "PBePro", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		}		
	}
	
}
