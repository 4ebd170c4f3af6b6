/*
 * The main window is built hidden and ends the program when closed. initialize adds a "?" menu
 * whose About and upgrade items are translated in CL_Application.m_sLang, shows the window at 800
 * by 600 centred on the screen, and starts an automatic upgrade check. The window is the listener
 * of both menu items: About builds a new about dialog on each click, and the upgrade item starts a
 * manual check.
 */
package Application;

import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Help.CL_AboutDialog;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_Path;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/*
 * The main window
 */
public class CL_Controller extends JFrame implements ActionListener, CL_Constants {
	
	private static final long serialVersionUID = 5262870934625103458L;
	
	private JMenuItem m_mniAbout = null;
	private JMenuItem m_mniUpgrade = null;
	
	public CL_Controller() {
		setFont(FONT_ARIAL_PLAIN_13);
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	
	// Shows the window, its texts in the chosen language, and checks for a newer version
	public void initialize() {
		JMenu mnuHelp = new JMenu("?");
		// Texts 9 and 61 are looked up in the current language, so m_sLang must be set before
		// initialize runs.
		mnuHelp.add(m_mniAbout = new JMenuItem(CL_Translations.translateByID(9, CL_Application.m_sLang)));
		mnuHelp.add(m_mniUpgrade = new JMenuItem(CL_Translations.translateByID(61, CL_Application.m_sLang)));
		m_mniAbout.addActionListener(this);
		m_mniUpgrade.addActionListener(this);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(mnuHelp);
		setJMenuBar(menuBar);
		
		setSize(800, 600);
		setLocationRelativeTo(null);
		setVisible(true);
		// true marks the check as automatic, which stays silent when no newer version exists.
		new CL_AutomaticUpgradeThread(true);
	}
	
	public void actionPerformed(ActionEvent e) {
		// Items are told apart by identity, so the sources must be the instances stored in the
		// fields.
		if (e.getSource() == m_mniAbout) {
			CL_AboutDialog aboutDlg = new CL_AboutDialog();
			aboutDlg.initialize();
			aboutDlg.setVisible(true);
		} else if (e.getSource() == m_mniUpgrade) {
			// false starts a manual check, which also tells the user when the version is current.
			new CL_AutomaticUpgradeThread(false);
		}
	}
}
