/*
 * STAND-IN for the vendor's https hosts, for tries on this machine; it is not part of the program.
 * The program reaches it by JVM settings alone: https.proxyHost/https.proxyPort point at it, and
 * javax.net.ssl.trustStore at the certificate it makes with the JDK's keytool for *.vendor.example.
 * It takes each CONNECT and answers the TLS itself:
 * - the licence server (activ.vendor.example) always refuses: "9999/9999" to every request;
 * - every other host serves the files of <folder> by request path, 404 for others.
 * Start: java stubs/VendorServer.java <folder> [port, 8443]; its certificates go to target/vendor-stub/.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class VendorServer {
	static final String PASSWORD = "changeit";

	public static void main(String[] args) throws Exception {
		Path folder = Path.of(args[0]).toAbsolutePath().normalize();
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8443;
		SSLSocketFactory tls = tls(Path.of("target", "vendor-stub"));
		try (ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
			System.out.println("vendor stand-in on localhost:" + port + ", serving " + folder);
			while (true) {
				Socket client = proxy.accept();
				new Thread(() -> serve(client, folder, tls)).start();
			}
		}
	}

	// server.p12 holds the key of the stand-in, trust.p12 its certificate for the program
	static SSLSocketFactory tls(Path store) throws Exception {
		Path server = store.resolve("server.p12");
		if (!Files.exists(server)) {
			Files.createDirectories(store);
			keytool("-genkeypair", "-alias", "vendor", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=*.vendor.example",
					"-ext", "san=dns:*.vendor.example", "-keystore", server.toString());
			keytool("-exportcert", "-alias", "vendor", "-file", store.resolve("vendor.cer").toString(), "-keystore", server.toString());
			keytool("-importcert", "-noprompt", "-alias", "vendor", "-file", store.resolve("vendor.cer").toString(),
					"-keystore", store.resolve("trust.p12").toString());
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(server)) {
			keys.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASSWORD.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context.getSocketFactory();
	}

	static void keytool(String... args) throws Exception {
		String[] command = new String[args.length + 5];
		command[0] = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
		System.arraycopy(args, 0, command, 1, args.length);
		System.arraycopy(new String[] { "-storetype", "PKCS12", "-storepass", PASSWORD }, 0, command, args.length + 1, 4);
		if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0)
			throw new IOException("keytool failed: " + String.join(" ", args));
	}

	static void serve(Socket client, Path folder, SSLSocketFactory tls) {
		try (client) {
			// CONNECT host:443 HTTP/1.1
			String[] connect = head(client.getInputStream()).split(" ");
			String host = connect[1].substring(0, connect[1].lastIndexOf(':'));
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			try (SSLSocket secure = (SSLSocket) tls.createSocket(client, host, client.getPort(), true)) {
				secure.setUseClientMode(false);
				// GET /path?query HTTP/1.1
				String target = head(secure.getInputStream()).split(" ")[1];
				String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
				Path file = folder.resolve(path.substring(1)).normalize();
				byte[] body;
				String status = "200 OK";
				if (host.startsWith("activ."))
					body = "9999/9999".getBytes(StandardCharsets.US_ASCII);
				else if (file.startsWith(folder) && Files.isRegularFile(file))
					body = Files.readAllBytes(file);
				else {
					status = "404 Not Found";
					body = new byte[0];
				}
				System.out.println(host + path + " -> " + status);
				OutputStream out = secure.getOutputStream();
				out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
				out.write(body);
				out.flush();
			}
		} catch (Exception e) {
			System.out.println("request failed: " + e);
		}
	}

	// Reads a request's head up to its empty line and returns its first line
	static String head(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1) {
			head.write(c);
			String text = head.toString(StandardCharsets.US_ASCII);
			if (text.endsWith("\r\n\r\n"))
				return text.substring(0, text.indexOf("\r\n"));
		}
		throw new IOException("connection closed");
	}
}
