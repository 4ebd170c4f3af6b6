package Util;

import Application.CL_Application;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/*
 * Base of the tests: they run in target/run with the preferences under target/run/prefs (see pom.xml).
 * The vendor's https hosts answer from SERVED, by request path; any other path is unreachable.
 */
public abstract class CL_TestCase {
	protected static final Map<String, String> SERVED = new ConcurrentHashMap<String, String>();
	
	static {
		URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
			protected URLConnection openConnection(URL _url) {
				return new URLConnection(_url) {
					public void connect() {}
					
					public InputStream getInputStream() throws IOException {
						if (!SERVED.containsKey(_url.getPath()))
							throw new UnknownHostException(_url.getHost());
						return new ByteArrayInputStream(SERVED.get(_url.getPath()).getBytes());
					}
				};
			}
		});
	}
	
	@BeforeEach
	public void resetProgramState() throws Exception {
		Preferences.userRoot().clear();
		Files.deleteIfExists(Path.of("PARAMETERS.XML"));
		Files.deleteIfExists(Path.of("LICENCE.XML"));
		SERVED.clear();
		CL_Application.m_sLang = "EN";
	}
	
	// on the event thread: a window disposed from another thread can wait forever when the event thread disposes it too
	@AfterEach
	public void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows())
				window.dispose();
		});
	}
	
	// Waits for a showing window that passes the test
	protected static Window waitFor(Predicate<Window> _test) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			for (Window window : Window.getWindows())
				if (window.isShowing() && _test.test(window))
					return window;
			Thread.sleep(50);
		}
		throw new AssertionError("no such window");
	}
	
	// Answers the next message box with _value, as a user would; the task gives its message
	protected static FutureTask<String> answer(Object _value) {
		FutureTask<String> task = new FutureTask<String>(() -> {
			JOptionPane pane = components(waitFor(w -> !components(w, JOptionPane.class).isEmpty()), JOptionPane.class).get(0);
			Object message = pane.getMessage();
			// as a user, answer once the box is up: a box closed while it opens blocks its caller
			Thread.sleep(500);
			SwingUtilities.invokeAndWait(() -> pane.setValue(_value));
			return message instanceof JLabel ? ((JLabel) message).getText() : String.valueOf(message);
		});
		new Thread(task).start();
		return task;
	}
	
	protected static <T extends Component> List<T> components(Container _container, Class<T> _type) {
		List<T> list = new ArrayList<T>();
		for (Component component : _container.getComponents()) {
			if (_type.isInstance(component))
				list.add(_type.cast(component));
			if (component instanceof Container)
				list.addAll(components((Container) component, _type));
		}
		return list;
	}
	
	protected static AbstractButton button(Container _container, String _text) {
		for (AbstractButton button : components(_container, AbstractButton.class))
			if (_text.equals(button.getText()))
				return button;
		throw new AssertionError("no button " + _text);
	}
}
