/*
 * Undecorated-capable frame that paints a shared splash image with a large text label drawn over
 * it. Other code sets the static image and flag; until imageLoaded is true, paint draws nothing.
 */
package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

public class CL_SplashScreen extends JFrame implements CL_Constants{
    private static final long serialVersionUID = -5734243938589578280L;
	/**
	 * Static, so it is shared by every instance and assigned outside this class.
	 */
	public static Image splashImage = null;
	public static boolean imageLoaded = false;
  
	public CL_SplashScreen() {
	    setTitle("PBePro");
	    setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
	    setUndecorated(false);
	    setResizable(false);
	    // Repaints on both focus gain and loss so the splash image is drawn again after other
	    // windows cover it.
	    addWindowFocusListener(new WindowFocusListener() {
			@Override
			public void windowGainedFocus(WindowEvent arg0) {
				repaint();
			}

			@Override
			public void windowLostFocus(WindowEvent arg0) {
				repaint();
			}
	    });
	}
  
	/**
	 * Centres a window of the given size, e.g. a 1920x1080 screen and 400x300 window give x=760,
	 * y=390.
	 */
	public void positionAtCenter(int width, int height) {
	    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	    setBounds((screenSize.width - width) / 2,
	      (screenSize.height - height) / 2, width, height);
	}
  
	public void paint(Graphics g) {
	    if (imageLoaded) {
	    	g.drawImage(splashImage, 0, 0, null);
	    	g.setColor(Color.BLACK);
	    	g.setFont(FONT_ARIAL_PLAIN_62);
	    	// Draws only the text before the first dot of the version string (for "3.1.4" it would
	    	// be "3"), 40 pixels from the left and 30 pixels below the image's vertical middle.
	    	g.drawString("2026.0.0".substring(0,"2026.0.0".indexOf(".")),40,(splashImage.getHeight(null)/2)+20+10);
	    }
	}
	
	/**
	 * Calls paint directly, skipping the default background clear before drawing.
	 */
	public void update(Graphics g) {
		paint(g);
	}
}
