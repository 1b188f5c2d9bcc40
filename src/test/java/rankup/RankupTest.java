/*
 * Runs the plugin by feeding console lines to the Server class and compares everything printed to
 * standard output with the expected chat text. Each test gets a fresh temporary folder. start
 * sends System.out into a buffer before building the Server, which loads and enables the plugin
 * there. The tests cover ranking up, the /pru command with a config reload, and an update notice
 * at login that a local HTTP server supplies.
 */
package rankup;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.concurrent.*;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.*;

import com.sun.net.httpserver.HttpServer;

public class RankupTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// This is set before the Server exists so that anything printed while the plugin loads
		// also goes into the buffer, and Player.sendMessage prints here too.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(folder.getRoot());
	}

	private String run(String lines) throws Exception {
		// Lines go to console in order, and the returned text is everything printed since start,
		// because out is never reset.
		lines.lines().forEach(server::console);
		return out.toString("UTF-8");
	}

	@Test
	public void rankup() throws Exception {
		Assert.assertEquals("""
		ann <- §aYou Successfully ranked up to: §dB-Rank
		ann <- §aann §eSuccessfully ranked up to: §dB-Rank
		bob <- §aann §eSuccessfully ranked up to: §dB-Rank
		ann <- §4§lError: §cNot enough money!
		ann <- §eYou need $30000
		bob <- §aGood work! You're at the highest rank (D-Rank)!
		cat <- §cCould not get group from config; please contact your administrator.
		""", run("""
		login ann A-Rank 35000
		login bob D-Rank 0
		ann /rankup
		ann /rankup
		bob /rankup
		login cat Z 0
		cat /rankup"""));
	}

	@Test
	public void pruAndReload() throws Exception {
		Path config = Path.of(folder.getRoot() + "/plugins/Rankup/config.yml");
		// Edits the config written at startup: '10000' becomes '50', every 'true' becomes false,
		// and '30000' becomes 'x', which surfaces as the NumberFormatException after the reload.
		Files.writeString(config, Files.readString(config).replace("'10000'", "'50'").replace("true", "false").replace("'30000'", "'x'"));
		Assert.assertEquals("""
		op <- §a§lRankup 1.6a §eby §9§lMarlow
		op <- §a/pru reload §eReloads config
		ann <- §a§lRankup 1.6a §eby §9§lMarlow
		op <- §a§lRankup §eReloaded config!
		ann <- §aYou Successfully ranked up to: §dB-Rank
		java.lang.NumberFormatException: For input string: "x"
		""", run("""
		login op Z 0 rankup.reload
		login ann A-Rank 50
		op /pru
		ann /pru
		ann /pru reload
		op /pru reload
		ann /rankup
		ann /rankup"""));
	}

	@Test(timeout = 9000)
	public void updateNoticeAtLogin() throws Exception {
		var version = new CompletableFuture<String>();
		// Port 0 lets the system pick a free port, and the handler blocks on version.join(), so no
		// answer is sent until the test completes the future.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			// The length 3 matches the three bytes of "1.7".
			exchange.sendResponseHeaders(200, 3);
			exchange.getResponseBody().write(version.join().getBytes());
			exchange.close();
		});
		http.start();
		// With this proxy set, plain-HTTP requests from this JVM reach the handler above, whatever
		// host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + http.getAddress().getPort());
		// Only ann holds rankup.updates, so the expected output has the notice for ann alone.
		run("login ann A-Rank 0 rankup.updates\nlogin bob A-Rank 0");
		version.complete("1.7");
		// Polls because the notice arrives later than the login; the 9-second timeout ends the
		// test if it never comes.
		while (!run("").equals("""
		ann <- §a§lRankup §eversion 1.7 is out! Update at:
		ann <- §7§ohttps://www.spigotmc.org/resources/rankup.17933/
		""")) {
			Thread.sleep(9);
		}
		http.stop(0);
	}

}
