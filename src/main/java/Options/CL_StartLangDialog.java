/*
 * Shows a language picker whose choices come from CL_Languages.selectAll() and whose starting
 * selection comes from the stored "LANG" parameter. Pressing the save button writes the chosen
 * language's code back to "LANG", hides the dialog and calls start() on the application passed to
 * the constructor. The combo position is treated as the language ID in both directions, so the
 * order of selectAll() must match the IDs. The dialog is built hidden and must be shown by the
 * caller.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener, Serializable {
	//atributos globais
	private static final long serialVersionUID = 4790804931016682934L;
	/**
	 * Application whose start() runs once the language is saved.
	 */
	private CL_Application m_application          = null;
	private JButton        m_btnSave           	  = null;
	private JComboBox<String>   m_cboLang	  = null;

	//construtor de StartLangDialog	
	public CL_StartLangDialog(CL_Application _application) {
		//propriedades da dialog
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle("PBePro");
		setIconImage(Toolkit.getDefaultToolkit().getImage("Images/splashimage.gif"));
		m_application = _application;
		
		//painel central
		JPanel pnlC = new JPanel();
		// One row with two cells: the translated label on the left and the language combo on the
		// right.
		pnlC.setLayout(new GridLayout(1, 2, 3, 3));
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(41, CL_Application.m_sLang)));
		m_cboLang = CL_AWT.createCombo120(); 
		// Item i of the combo is the i-th language returned here, and restoreParameters and
		// updateParameters rely on that position being the language ID.
		ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
		for (int i=0; i<al.size(); i++)
			m_cboLang.addItem(al.get(i).getCountry());
		pnlC.add(m_cboLang);
		getContentPane().add(pnlC, BorderLayout.CENTER);
    	
		//painel sul
		JPanel pnlS = new JPanel();
		pnlS.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(18, CL_Application.m_sLang)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		//restore dos parametros
		restoreParameters();

		//propriedades finais
		addWindowListener(new WindowHandler());
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		setVisible(false);
	}
	
	class WindowHandler extends WindowAdapter {
		/**
		 * Closing the window without saving ends the whole program, so the application is never
		 * started without a language choice.
		 */
		public void windowClosing(WindowEvent e) {
			System.exit(0);
		}
	}

	//restaura os parametros existentes	
	private void restoreParameters() {
		// Uses the stored language's ID directly as the combo index, so an ID of 2 selects the
		// third entry listed.
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
	}

	//actualiza o parametro da lingua escolhida
	private void updateParameters() {
		// Reverse of restoreParameters: the selected position is looked up as an ID and its code
		// is stored.
		CL_Parameters.set("LANG", CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
	}
	
	//ActionPerformed	
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnSave) {
			// The parameter is written before the dialog is hidden and the application is started.
			updateParameters();
			setVisible(false);
			m_application.start();
		}
	}
}
