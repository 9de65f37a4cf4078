package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.Panel;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

import standin.GameServer;

/**
 * A login from the login screen against the stand-in game server over a local socket: the client
 * prepared as the shell prepares it, the login screen's state 8 set with the name and password
 * it stores, then the client's ticks. RsaKeys reads its key once, so this runs in a fresh copy of
 * the program's classes that sees the test key.
 */
class GameLoginTest {

	static final BigInteger E = BigInteger.valueOf(65537);
	static final BigInteger P = BigInteger.probablePrime(512, new Random(5));
	static final BigInteger Q = BigInteger.probablePrime(512, new Random(7));
	static final BigInteger N = P.multiply(Q);
	static final BigInteger D = E.modInverse(P.subtract(BigInteger.ONE).multiply(Q.subtract(BigInteger.ONE)));

	/** Logs in with a password; gives the game state, the login status and the map request. */
	public static final class Login implements BiFunction<String, Boolean, int[]> {
		@Override
		public int[] apply(String password, Boolean fromLoginScreen) {
			GameServer server = new GameServer(D, N);
			try {
				client shell = prepare(server);
				LoginHandler.username = "player";
				LoginHandler.password = password;
				if (fromLoginScreen) {
					client.gameState = 8 * -473627151;
					for (int tick = 0; tick < 500 && client.gameState * -922924271 == 8; tick++) {
						shell.tick();
						Thread.sleep(10L);
					}
					// A line sent as the console sends a typed one; the server's game message comes back.
					MessageSender.send("hello", false, false, (byte) 0);
					client.gameConnection.flush(0);
					for (int read = 0; read < 500 && MessageRing.slots[0] == null; read++) {
						if (!SpriteFactory.readAndReport(client.gameConnection, (byte) -4))
							Thread.sleep(10L);
					}
				} else {
					// Before the login screen (state 0): the login alone, as state 8's tick runs it.
					LoginHandler.canLogin();
					for (int tick = 0; tick < 500 && LoginHandler.loginState * -1269822085 != 6; tick++) {
						LoginHandler.runLoginStateMachine();
						Thread.sleep(10L);
					}
				}
				int[] map = { -1, -1 };
				ClientState3 request = RenderBase.sharedLoader.pending.isEmpty() ? null : (ClientState3) RenderBase.sharedLoader.pending.get(0);
				if (request != null) {
					map[0] = request.source.readUnsignedShort(0) >> 3;
					map[1] = request.source.readUnsignedShort(0) >> 3;
				}
				return new int[] { client.gameState * -922924271, LoginHandler.worldTypeB * -1047078207, map[0], map[1],
						client.gameConnection.getStream((byte) 0) == null ? 1 : 0,
						MessageRing.slots[0] == null ? 0 : MessageRing.slots[0].extra.length() };
			} catch (ChainedException ex) {
				ex.cause.printStackTrace();
				throw new IllegalStateException(ex.context, ex.cause);
			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			} finally {
				try {
					server.stop();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * Logs in to the lobby with a password through the lobby op (kind 861, as the login screen's
	 * lobby button runs it), then asks for the world pings with the lobby's op (kind 335); gives
	 * the state the op asked for, the state reached, the first world's id (-1: no world list),
	 * whether its ping was measured and the size of the session data the server handed over.
	 */
	public static final class Lobby implements BiFunction<String, Boolean, int[]> {
		@Override
		public int[] apply(String password, Boolean unused) {
			GameServer server = new GameServer(D, N);
			server.world = 7;
			try {
				client shell = prepare(server);
				Servers.lobbyServer.portBase = server.port() * 1420331307;
				// The definition cache the loader makes, which a change of game state resizes.
				MiscUtil2.overlayPanel = new DefinitionCache3(client.domainInfo, null, null);
				// The loader's render context, whose caches a change of game state clears.
				ByteIntSetting.modelCache = SoftwareSceneDrawTest.renderer();
				// The world's environment grid over it, as the start builds it with its renderer.
				client.world.resetAll((byte) 0);
				// The login screen's interface, loaded and empty, which a change of game state opens again.
				client.rootInterface = 1171876149;
				ObjectDefinition.archive.index.sizes = new int[1];
				// The local player the login screen's set-up makes (SceneSetup), which the lobby's reply names.
				ClientHolder.localPlayer = new SlotContext(null);
				client.gameState = 17 * -473627151;
				ScriptInterpreter.executeScript(ScriptRunTest.decode(0, 0, PixelMode.STRING, "player", PixelMode.STRING,
						password, PixelMode.hj, 0, PixelMode.END, 0), 200000, new ScriptState(), (short) 255);
				int asked = client.gameState * -922924271;
				for (int tick = 0; tick < 500 && (client.gameState * -922924271 == 11
						|| client.gameState * -922924271 == 18 && EntryTable.entries.length == 0); tick++) {
					shell.tick();
					Thread.sleep(10L);
				}
				if (EntryTable.entries.length == 0)
					return new int[] { asked, client.gameState * -922924271, -1, 0, client.sessionData == null ? 0 : 1 };
				ScriptInterpreter.executeScript(ScriptRunTest.decode(0, 0, PixelMode.xn, 1, PixelMode.jl, 0, PixelMode.END, 0),
						200000, new ScriptState(), (short) 255);
				DefinitionRef world = EntryTable.entries[0];
				for (int tick = 0; tick < 500 && world.kind * 169568161 == -1; tick++) {
					shell.tick();
					Thread.sleep(10L);
				}
				return new int[] { asked, client.gameState * -922924271, world.groupId * 181609803,
						world.kind * 169568161 >= 0 ? 1 : 0, client.sessionData == null ? 0 : client.sessionData.length };
			} catch (ChainedException ex) {
				throw new IllegalStateException(ex.context, ex.cause);
			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			} finally {
				try {
					server.stop();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * The client prepared as the shell prepares it, pointed at the server (game and lobby), with
	 * what the loader has set by the time it shows the login screen.
	 */
	static client prepare(GameServer server) throws Exception {
		server.accounts.put("player", "secret");
		server.start(0);
		TheoraVideoDecoder.cacheFile = Files.createTempDirectory("login").toFile();
		ScreenMode.baseUrl = RenderStateD.OS_ARCH;
		PlayerSync.gameCanvas = new CanvasForwarder(new Panel());
		client shell = new client();
		shell.prepare();
		Servers.gameServer.portBase = server.port() * 1420331307;
		// The map-build requests wait in a worker that is not started, to be looked at.
		RenderBase.sharedLoader = new AudioMixer2();
		// What the loader has set by the time it shows the login screen.
		GameLoader.states = new TileOverlayType[0];
		ScriptOps.sharedInstance = new SharedResource(true);
		loaded.setHandler(new NativeLibraryLoader(null), -734732191);
		client.world.add(new ListenerSet(client.activeScene, ClientUtils.renderer, true, null, null), 0);
		RenderBase.sharedLoader.getSceneChecked(0).add(new ListenerSet(client.activeScene, ClientUtils.renderer, true, null, null), 0);
		ScriptOps11.sharedBuffer = new DefinitionCache2(client.activeScene, ClientUtils.renderer, true, null, null);
		ClientUtil.renderer = new ObjectLoader(client.activeScene, ClientUtils.renderer, true, null, null, null);
		ClientHolder2.serviceHub = new MixerState();
		Loader.initAudio(0);
		// The configs and archives the loader reads, as empty ones give them: every field zero.
		SharedTable.sharedTable = blank(TypeDefinition.class);
		Definitions.bundle = blank(ObjectDefinitionLoader.class);
		Definitions.bundle.entries = new int[0];
		ObjectDefinition.archive = blank(Archive.class);
		ObjectDefinition.archive.index = blank(ArchiveIndex.class);
		ObjectDefinition.archive.index.sizes = new int[0];
		// The login screen is the root interface, the group the settings config names.
		client.rootInterface = 0;
		return shell;
	}

	@SuppressWarnings("unchecked")
	static <T> T blank(Class<T> type) throws Exception {
		Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		return (T) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(type);
	}

	static int[] loginInFreshClasses(String password, boolean fromLoginScreen) throws Exception {
		return inFreshClasses(Login.class, password, fromLoginScreen);
	}

	@SuppressWarnings("unchecked")
	static int[] inFreshClasses(Class<?> job, String password, boolean fromLoginScreen) throws Exception {
		URL[] where = { client.class.getProtectionDomain().getCodeSource().getLocation(),
				Login.class.getProtectionDomain().getCodeSource().getLocation(),
				// The scripts are written by ScriptRunTest.decode, which checks them with the assertions.
				org.junit.jupiter.api.Assertions.class.getProtectionDomain().getCodeSource().getLocation(),
				org.opentest4j.AssertionFailedError.class.getProtectionDomain().getCodeSource().getLocation() };
		System.setProperty("client.rsa.exponent", E.toString());
		System.setProperty("client.rsa.modulus", N.toString());
		try (URLClassLoader loader = new URLClassLoader(where, ClassLoader.getPlatformClassLoader())) {
			return ((BiFunction<String, Boolean, int[]>) loader.loadClass(job.getName()).getConstructor().newInstance()).apply(password, fromLoginScreen);
		} finally {
			System.clearProperty("client.rsa.exponent");
			System.clearProperty("client.rsa.modulus");
		}
	}

	@Test
	void theRightPasswordReachesTheGameStateAndAsksForTheMapSquare() throws Exception {
		// Game state 16, login status 2, and a build request for the chunk of tile (3222, 3222),
		// in map square (50, 50).
		assertArrayEquals(new int[] { 16, 2, 50, 50, 0, 5 }, loginInFreshClasses("secret", true));
	}

	@Test
	void aWrongPasswordIsRefusedWithTheServersCode() throws Exception {
		// The login screen itself is drawn from the data set, so the refusal is taken before it:
		// the state stays, the status is the server's code and the connection is closed.
		assertArrayEquals(new int[] { 0, 3, -1, -1, 1, 0 }, loginInFreshClasses("wrong", false));
	}

	@Test
	void theLobbyOpLogsInToTheLobbyWhoseWorldListIsPinged() throws Exception {
		// Lobby login state 11, then the lobby (18), the server's world 7 from the world list
		// packet, its ping measured, and the session (id and key) of the server's BINARY_UPDATE.
		assertArrayEquals(new int[] { 11, 18, 7, 1, 16 }, inFreshClasses(Lobby.class, "secret", false));
	}

	@Test
	void aWrongPasswordIsRefusedAtTheLobby() throws Exception {
		// Back to the login screen (17) with no world list.
		assertArrayEquals(new int[] { 11, 17, -1, 0, 0 }, inFreshClasses(Lobby.class, "wrong", false));
	}
}
