/*
 * Builds a modal, fixed-size dialog that shows a version line, the registered user and time left,
 * a scrollable read-only text, two link labels, the Java home, version and bitness, the working
 * directory, and uninstall and close buttons. The constructor lays all of this out in one
 * GridBagLayout column. The user and time labels start with only their translated prefixes.
 * initialize reads the stored user from CL_RegistryUser, fills those labels and enables uninstall.
 * actionPerformed hides the dialog on close; uninstall checks the stored licence with CL_Licence,
 * calls CL_IP.uninstall, reports the result and ends the process on every path.
 */
package Help;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Licence.CL_Licence;
import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_LinkLabel;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_TimeStamp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Both buttons are created with this dialog passed in, and actionPerformed tells them apart by
 * comparing the event source.
 */
public class CL_AboutDialog extends JDialog implements ActionListener, CL_Constants {
	
	private static final long serialVersionUID = -7821497888177722419L;
	
	/**
	 * These are kept as fields because initialize rewrites their text after construction.
	 */
	private JLabel m_lblUser = null;
	private JLabel m_lblTimeLeft = null;
	/**
	 * actionPerformed compares against these by identity, and initialize turns uninstall on or
	 * off.
	 */
	private JButton m_btnUninstall = null;
	private JButton m_btnClose = null;
	
	public CL_AboutDialog() {
		this.setFont(FONT_ARIAL_PLAIN_13);
		this.setTitle(CL_Translations.translateByID(9, CL_Application.m_sLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		
		// Because the dialog is modal, showing it blocks the caller until the close button hides
		// it.
		this.setModal(true);
		
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// The one constraints object is reused for every row, and each add copies it at that
		// moment. Changing gridy for a later row therefore does not move components that were
		// already added.
		c.fill = GridBagConstraints.HORIZONTAL;
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 0;
		pnl.add(CL_AWT.createLabelB("Version 2026.0.0"), c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 1;
		// This label starts with only the translated prefix and a trailing space; initialize
		// appends the masked user name.
		pnl.add(m_lblUser = CL_AWT.createLabelB(CL_Translations.translateByID(21, CL_Application.m_sLang) + " "), c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 2;
		// initialize rewrites this label only for a non-empty user name, so otherwise it keeps
		// this initial translated text.
		pnl.add(m_lblTimeLeft = CL_AWT.createLabelBRed(CL_Translations.translateByID(22, CL_Application.m_sLang)), c);
		
        c.ipadx = 10;
        c.ipady = 10;
        c.gridx = 0;
        c.gridy = 3;
        JTextArea txtArea = new JTextArea(CL_Translations.translateByID(23, CL_Application.m_sLang));
		JScrollPane scroll = new JScrollPane(txtArea);
		// The fixed 400x100 preferred size keeps the long wrapped text from widening the column,
		// so it scrolls vertically instead.
		scroll.setPreferredSize(new Dimension(400, 100));
		txtArea.setFont(FONT_ARIAL_PLAIN_13);
		txtArea.setLineWrap(true);
		txtArea.setEditable(false);
		pnl.add(scroll, c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 3;
		pnl.add(new JLabel(" "), c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 4;
		// Both link targets carry the current language code as a query parameter.
		pnl.add(new CL_LinkLabel("https://www.vendor.example/", "https://www.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang), c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 5;
		pnl.add(new CL_LinkLabel("e-Commerce / e-support", "https://e-commerce-support.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang), c);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 6;
		pnl.add(new JLabel(" "), c);
	
		JPanel pnlJava = new JPanel();
		// The matte border is 5 pixels on the left and 1 pixel on the other edges, framing the
		// Java block.
		pnlJava.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.RED));
		pnlJava.setLayout(new GridBagLayout());
		GridBagConstraints j = new GridBagConstraints();
		// This uses NONE, unlike the outer HORIZONTAL fill, so the two-column key/value labels
		// keep their natural widths.
		j.fill = GridBagConstraints.NONE;
		
		j.ipadx = 10;
		j.ipady = 10;
		j.gridx = 0;
		j.gridy = 0;
		pnlJava.add(CL_AWT.createLabelB("JAVA HOME : "), j);
		
		j.gridx = 1;
		j.gridy = 0;
		pnlJava.add(CL_AWT.createLabel(System.getProperty("java.home")), j);
		
		j.gridx = 0;
		j.gridy = 1;
		pnlJava.add(CL_AWT.createLabelB("JAVA VERSION : "), j);
		
		j.gridx = 1;
		j.gridy = 1;
		// The runtime version is combined with the data-model property to show the JVM bitness.
		pnlJava.add(CL_AWT.createLabel(System.getProperty("java.version") + " - " + System.getProperty("sun.arch.data.model") + " Bits"), j);
		
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 7;
		pnl.add(pnlJava, c);

		c.gridx = 0;
		c.gridy = 8;
		pnl.add(new JLabel(" "), c);
		
		JPanel pnlPath = new JPanel();
		pnlPath.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.BLUE));
		pnlPath.setLayout(new GridBagLayout());
		GridBagConstraints p = new GridBagConstraints();
		p.fill = GridBagConstraints.NONE;
			
		p.ipadx = 10;
		p.ipady = 10;
		p.gridx = 0;
		p.gridy = 0;
		// user.dir is the working directory the JVM was started in.
		pnlPath.add(CL_AWT.createLabel(System.getProperty("user.dir")), p);
		
		c.gridx = 0;
		c.gridy = 9;
		pnl.add(pnlPath, c);
		
		c.gridx = 0;
		c.gridy = 10;
		pnl.add(new JLabel(" "), c);
		
		c.gridx = 0;
		c.gridy = 11;
		pnl.add(m_btnUninstall = CL_AWT.createButton300(this, CL_Translations.translateByID(24, CL_Application.m_sLang)), c);
		
		c.gridx = 0;
		c.gridy = 12;
		pnl.add(new JLabel(" "), c);
		
		this.getContentPane().add(pnl, BorderLayout.CENTER);
		
		JPanel buttonPane = new JPanel();
		buttonPane.add(m_btnClose = CL_AWT.createButton120(this, CL_Translations.translateByID(58, CL_Application.m_sLang)));
		this.getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		// pack sizes the window from the preferred sizes above before it is made non-resizable and
		// centred on screen.
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(null);
	}
	
	/**
	 * Fills the user and time-left labels from the stored registration; call it after
	 * construction. It overwrites the text rather than appending, so it can run again. With an
	 * empty name, uninstall is disabled and both labels keep their initial text.
	 */
	public void initialize() {
		// Initialize User
		String sUser = CL_RegistryUser.getName();
		m_btnUninstall.setEnabled(!sUser.equals(""));
		if (!sUser.equals("")) {
			// The name is masked to the text before its first dash, a star, and the text after its
			// last dash. For example, AB12-XYZ-99 becomes AB12*99. The name is expected to contain
			// a dash.
			m_lblUser.setText(CL_Translations.translateByID(21, CL_Application.m_sLang) + " "
					+ sUser.substring(0, sUser.indexOf("-")) + "*"
					+ sUser.substring(sUser.lastIndexOf("-") + 1, sUser.length())
			);
			// The time left from CL_TimeStamp is placed between two translated fragments and
			// wrapped in parentheses.
			m_lblTimeLeft.setText("(" + CL_Translations.translateByID(25, CL_Application.m_sLang) + " "
				+ CL_TimeStamp.getTimeLeft(CL_RegistryUser.getName()) + " "
				+ CL_Translations.translateByID(26, CL_Application.m_sLang) + ")"
			);
		}
	}

	/**
	 * Close only hides the dialog, so it can be shown again. Uninstall never returns, because
	 * every branch below ends in System.exit.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnClose) {
			this.setVisible(false);
		} else if (e.getSource() == m_btnUninstall) {
			String sName = CL_RegistryUser.getName();
			String sLicence = CL_RegistryUser.getLicence();
			
			// Check User
			if (sName.equals("")) {
				// With no registered user there is nothing to uninstall, so the process exits.
				System.exit(0);
			} else {
				// null is passed as the dialog, so controlLicence has no licence window to hide if
				// it takes its own exit path.
				if (CL_Licence.controlLicence(null, sName, sLicence)) {
					int iResult = CL_IP.uninstall(sName, sLicence);
					// The two sentinel results, 999999 and 9999, each show their own message and
					// exit before the stored keys are reset.
					if (iResult == 999999) {
						CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(1, CL_Application.m_sLang) + " [https://activ.vendor.example/]"), "PBePro", JOptionPane.INFORMATION_MESSAGE);
						System.exit(0);
					}
					if (iResult == 9999) {
						CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(60, CL_Application.m_sLang)), "PBePro", JOptionPane.ERROR_MESSAGE);
						System.exit(0);
					}
					// This is reached only for other results. The stored keys are cleared first,
					// then two notices appear, the second with the returned number appended, and
					// the process exits.
					CL_RegistryUser.resetKEYS();
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(30, CL_Application.m_sLang)), "PBePro", JOptionPane.INFORMATION_MESSAGE);
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(31, CL_Application.m_sLang) + " " + iResult), "PBePro", JOptionPane.INFORMATION_MESSAGE);
					System.exit(0);
					
				} else {
					System.exit(0);
				}
			}
		}
	}
		
}
