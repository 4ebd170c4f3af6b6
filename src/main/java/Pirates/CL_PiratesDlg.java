/*
 * Builds a fixed-size dialog, centred on the screen, that shows only the pirates.gif image and
 * ignores the close button, so the code must hide or dispose of it itself.
 */
package Pirates;

import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class CL_PiratesDlg extends JDialog {
	
	private static final long serialVersionUID = -2716058941839217436L;
	
	public CL_PiratesDlg() {
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		add(new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/pirates.gif"))), BorderLayout.CENTER);
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}
}
