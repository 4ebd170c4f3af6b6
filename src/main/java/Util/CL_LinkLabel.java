/*
 * Styles a label as a link, blue with a hand cursor in FONT_ARIAL_PLAIN_13, and passes the given
 * address to the desktop's browse action on each click.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JLabel;

/*
 * A label that opens its url in the browser when clicked
 */
public class CL_LinkLabel extends JLabel implements CL_Constants {
	
	private static final long serialVersionUID = 3920378540527310914L;
	
	public CL_LinkLabel(String _text, final String _url) {
		super(_text);
		setFont(FONT_ARIAL_PLAIN_13);
		setForeground(Color.BLUE);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Where the desktop has no browse action, a click does nothing.
				if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
					try {
						Desktop.getDesktop().browse(new URI(_url));
					} catch (IOException | URISyntaxException e1) {
						e1.printStackTrace();
					}
				}
			}
		});
	}
}
