/*
 * Provides factories that give the dialogs' labels, text fields, combo boxes and buttons one look.
 * Each component starts from FONT_ARIAL_PLAIN_13, and the sized variants then pass through
 * setWidth. Bold and red labels build on the plain label, and buttons receive their listener when
 * they are created.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/*
 * Components of the dialogs: font FONT_ARIAL_PLAIN_13, the number is the preferred width
 */
public class CL_AWT implements CL_Constants {
	
	public static JLabel createLabel(String _text) {
		JLabel lbl = new JLabel(_text);
		lbl.setFont(FONT_ARIAL_PLAIN_13);
		return lbl;
	}
	
	public static JLabel createLabel120(String _text) {
		return setWidth(createLabel(_text), 120);
	}
	
	public static JLabel createLabel300(String _text) {
		return setWidth(createLabel(_text), 300);
	}
	
	public static JLabel createLabelB(String _text) {
		JLabel lbl = createLabel(_text);
		// deriveFont keeps the 13-point Arial face and only adds bold.
		lbl.setFont(FONT_ARIAL_PLAIN_13.deriveFont(Font.BOLD));
		return lbl;
	}
	
	public static JLabel createLabelBRed(String _text) {
		JLabel lbl = createLabelB(_text);
		lbl.setForeground(Color.RED);
		return lbl;
	}
	
	public static JTextField createTextField300() {
		JTextField txt = new JTextField();
		txt.setFont(FONT_ARIAL_PLAIN_13);
		return setWidth(txt, 300);
	}
	
	public static JComboBox<String> createCombo120() {
		JComboBox<String> cbo = new JComboBox<String>();
		cbo.setFont(FONT_ARIAL_PLAIN_13);
		return setWidth(cbo, 120);
	}
	
	/**
	 * The caller's listener is attached before sizing, so the returned button already reports its
	 * clicks.
	 */
	public static JButton createButton120(ActionListener _listener, String _text) {
		return setWidth(createButton(_listener, _text), 120);
	}
	
	public static JButton createButton200(ActionListener _listener, String _text) {
		return setWidth(createButton(_listener, _text), 200);
	}
	
	public static JButton createButton300(ActionListener _listener, String _text) {
		return setWidth(createButton(_listener, _text), 300);
	}
	
	/**
	 * Only the sized variants are public, so every button gets a fixed width.
	 */
	private static JButton createButton(ActionListener _listener, String _text) {
		JButton btn = new JButton(_text);
		btn.setFont(FONT_ARIAL_PLAIN_13);
		btn.addActionListener(_listener);
		return btn;
	}
	
	/**
	 * Only the width changes: the height comes from the current preferred size, which the font
	 * chooses, so the font must be set before this call. For example, a label preferring 40 by 17
	 * becomes 120 by 17. The width applies only in layouts that honour preferred sizes.
	 */
	private static <T extends JComponent> T setWidth(T _component, int _width) {
		_component.setPreferredSize(new Dimension(_width, _component.getPreferredSize().height));
		return _component;
	}
}
