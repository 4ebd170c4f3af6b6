/*
 * Passes calls straight to JOptionPane; both dialogs block until the user answers, and
 * showConfirmDialog returns the chosen option constant.
 */
package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

public class CL_OptionPane {
	
	public static void showMessageDialog(Component _parent, Object _message, String _title, int _messageType) {
		JOptionPane.showMessageDialog(_parent, _message, _title, _messageType);
	}
	
	public static int showConfirmDialog(Component _parent, Object _message, String _title, int _optionType) {
		return JOptionPane.showConfirmDialog(_parent, _message, _title, _optionType);
	}
}
