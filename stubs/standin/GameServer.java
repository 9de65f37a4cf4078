package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpServer;

import unnamed.Buffer;
import unnamed.HuffmanCodec;
import unnamed.IsaacRandom;
import unnamed.NetUtils;
import unnamed.ScriptOps2;

/**
 * Stand-in for the game's world server (the game's own server is not rebuilt): a plain server
 * that answers the client's login and the few game packets the start needs. Every layout here
 * is the mirror of the client's own reader or writer:
 * <ul>
 * <li>handshake: one byte (14) answered with 0 (LoginHandler state 35);</li>
 * <li>login (16 game, 19 lobby): short length, 732, 1, [game: one byte], the RSA block (short
 * length, bytes) holding 10, four XTEA keys, 0L, the password, the session key and the machine
 * id; then the XTEA-encrypted rest starting with the name flag and the name (flag 0: the id of
 * a session this server handed over, whose key the RSA block holds). A wrong password or session
 * is refused with code 3; the right one gets 2, the login block (LoginHandler state 146) and,
 * for a game login, the first packet: the map square (FORWARD_EVENT, ServerPackets.MAP_REBUILD)
 * with the player block in front (PlayerSync.initLocalPlayer: 30 bits of plane/x/y, 18 bits for
 * each other slot) and the map data behind (GameWorld.selectState: chunk x, chunk y, key count
 * 0). The player starts at tile (3222, 3222, 0) of map square (50, 50);</li>
 * <li>then, under the ISAAC ciphers (opcodes only: the client's are read with the login's keys,
 * this server's written with the keys raised by 50, as the client deciphers them): the account's
 * friends and ignore lists, the world list (WORLD_LIST, the kind of its own ServerPacket gives it:
 * judgement; the world and host served) after each login, after a lobby login a new session
 * (BINARY_UPDATE: random id and key, as BinaryUpdates.apply keeps them for the next login) and the
 * lobby interface, a game message back (GAME_MESSAGE, type 0) for each chat line
 * (ObjectTypeTable.type25, whose text also goes into the chat box's line: SET_STRING_VALUE), the
 * chat box (ChatInterface) opened as the root interface after a game login (OPEN_ROOT), a ping
 * (ServerPacket.PING) answering each keep-alive (ObjectTypeTable.type86) (judgement: the
 * client's keep-alive asks nothing else). Client packets are framed by the sizes of the client's
 * own packet tables (ObjectTypeTable, ConnectionInfo, ClientPackets; a later table wins);</li>
 * <li>after a game login (updates set), the player and NPC updates of PlayerView: the player's
 * appearance at once, then each game tick a step while it walks to the target of the walk packets
 * (ConnectionInfo.primaryType 97, secondaryType 14), with the NPC update after each;</li>
 * <li>the NPC option packets (ObjectTypeTable 100, 71, 33, 35, 103, 66 for options 1-6: a flag
 * byte, the NPC index low byte first), printed as {@code npc option N on INDEX};</li>
 * <li>friends and ignore lists, kept per account while the server runs: friend add (68: size,
 * the name, the name as typed) and ignore add (44: size, the name, a flag) take an account's name
 * (else a game message says it is unknown), friend remove (62) and ignore remove (79: size, the
 * name) drop it; after each change the account gets both lists again (FRIENDS_LIST: each entry
 * with this server's world and its name while that account is logged in to the game, IGNORE_LIST),
 * and each login and logout sends them to the accounts that list it as a friend;</li>
 * <li>private messages: the chat packet (25) with a name: the text (decoded with the client's own
 * Huffman decoder over the table the data set serves, DataSet.huffmanTable) goes to that account
 * while it is logged in and does not ignore the sender (PRIVATE_MESSAGE: no display name, message
 * id, rank 0, the text under the same table) and back to the sender (PRIVATE_MESSAGE_ECHO); for
 * any other name the sender gets a game message that it is not online;</li>
 * <li>console lines (13): this server knows none, so each is answered with a type-99 game message
 * (the type the client prints in its console) naming the line;</li>
 * <li>news: http://HOST:(7000 + world)/news.ws as NewsFeed asks for it, three lines an item, from
 * the data set's news file (standin.news); each request is logged.</li>
 * </ul>
 * The RSA key pair: {@code GameServer keys} prints a new one as the settings the client
 * (client.rsa.exponent, client.rsa.modulus) and this server (standin.rsa.private, with the same
 * modulus) take.
 */
public final class GameServer {

	static final Charset CP1252 = Charset.forName("windows-1252");
	static final int HANDSHAKE = 14, GAME_LOGIN = 16, LOBBY_LOGIN = 19;
	static final int REFUSED = 3, ACCEPTED = 2;
	static final int MAP_SQUARE = 83, FRIENDS_LIST = 86, PING = 110, IGNORE_LIST = 141, GAME_MESSAGE = 144;
	static final int CHAT_LINE = 13, KEEP_ALIVE = 86, FRIEND_ADD = 68, IGNORE_ADD = 44;
	/**
	 * Client: friend remove (ViewBounds.removeNamedEntry), ignore remove
	 * (PingMonitor.removeIgnore).
	 */
	static final int FRIEND_REMOVE = 62, IGNORE_REMOVE = 79;
	/**
	 * Server: the incoming private message and its echo to the sender; a console line's message
	 * type.
	 */
	static final int PRIVATE_MESSAGE = 68, PRIVATE_ECHO = 100, CONSOLE_TYPE = 99;
	/**
	 * The chat packet (ScriptOps9.queueTextPacket), opening the root interface, a component's text.
	 */
	static final int CHAT = 25, OPEN_ROOT = 116, SET_TEXT = 45, OPEN_SUB = 78;
	static final int START_X = 3222, START_Y = 3222, PLAYER_INDEX = 1, WORLD_LIST = 160, BINARY_UPDATE = 73;
	/** The player and NPC updates (PlayerView), the two walk packets (ConnectionInfo), a game tick. */
	static final int PLAYER_UPDATE = 111, NPC_UPDATE = 5, WALK = 97, WALK_MODE_1 = 14, TICK_MILLIS = 600;
	/** Client: the NPC options 1-6 (FastPixelWriter.handleClickOption, menu actions 9-13 and 1003). */
	static final List<Integer> NPC_OPTIONS = Arrays.asList(100, 71, 33, 35, 103, 66);

	final BigInteger privateExponent;
	final BigInteger modulus;
	public final Map<String, String> accounts = new LinkedHashMap<String, String>();
	/** Each account's friends and ignore lists, by account name. */
	final Map<String, List<String>> friends = new LinkedHashMap<String, List<String>>();
	final Map<String, List<String>> ignores = new LinkedHashMap<String, List<String>>();
	/** The accounts logged in to the game, by account name. */
	final Map<String, Session> online = new LinkedHashMap<String, Session>();
	/** The chat text's Huffman code, the table the data set serves (archive 10, huffman). */
	final HuffmanCodec huffman = new HuffmanCodec(DataSet.huffmanTable());
	/** The last private message's id (40 bits, as the client reads it), from the start time on. */
	long messageCount = System.currentTimeMillis() & 0xffffffffffL;
	final int[] packetSizes = clientPacketSizes();
	/** The interface opened as the root after a game login (-1: none; main sets the chat box). */
	public int rootInterface = -1;
	/**
	 * The groups opened in the root's components after it (OPEN_SUB_INTERFACE), by component file
	 * id.
	 */
	public final Map<Integer, Integer> subInterfaces = new LinkedHashMap<Integer, Integer>();
	/**
	 * Whether a game login gets the player and NPC updates (main sets it; the tests' server sends
	 * none).
	 */
	public boolean updates;
	/** The world's NPC spawns (standin.npcs): index, definition, x, y each. */
	public final List<int[]> npcs = new ArrayList<int[]>();
	/** The view of the player logged in on each connection, by its output. */
	final Map<OutputStream, PlayerView> views = new ConcurrentHashMap<OutputStream, PlayerView>();
	/** The interface opened as the root after a lobby login (-1: none; main sets the lobby's). */
	public int lobbyInterface = -1;
	/** The sessions handed over after lobby logins (BINARY_UPDATE): name and key by session id. */
	final Map<Long, String> sessionNames = new ConcurrentHashMap<Long, String>();
	final Map<Long, Long> sessionKeys = new ConcurrentHashMap<Long, Long>();
	/** The world this server serves (standin.world; its port follows from it by the client's rule). */
	public int world = 1;
	ServerSocket socket;
	HttpServer news;

	public GameServer(BigInteger privateExponent, BigInteger modulus) {
		this.privateExponent = privateExponent;
		this.modulus = modulus;
	}

	/**
	 * {@code keys}: prints a new key pair. Otherwise serves on standin.port (default 51100, the
	 * port the client's rule gives world 1) with the news on 7000 + standin.world, for the
	 * accounts in standin.accounts (name:password,...).
	 */
	public static void main(String[] args) throws Exception {
		if (args.length > 0 && args[0].equals("keys")) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			KeyPair pair = generator.generateKeyPair();
			System.out.println("-Dclient.rsa.exponent=" + ((RSAPublicKey) pair.getPublic()).getPublicExponent());
			System.out.println("-Dclient.rsa.modulus=" + ((RSAPublicKey) pair.getPublic()).getModulus());
			System.out.println("-Dstandin.rsa.private=" + ((RSAPrivateKey) pair.getPrivate()).getPrivateExponent());
			return;
		}
		GameServer server = new GameServer(new BigInteger(System.getProperty("standin.rsa.private")),
				new BigInteger(System.getProperty("client.rsa.modulus")));
		for (String account : System.getProperty("standin.accounts", "player:secret").split(",")) {
			String[] parts = account.split(":", 2);
			server.accounts.put(parts[0], parts[1]);
		}
		server.rootInterface = Integer.getInteger("standin.root", ChatInterface.GROUP).intValue();
		server.updates = true;
		server.subInterfaces.put(ChatInterface.DRAG_LAYER, DragBox.GROUP);
		server.subInterfaces.put(ChatInterface.FRIENDS_PANEL, FriendsPanel.GROUP);
		for (String npc : System.getProperty("standin.npcs", "1:" + Actors.NPC + ":3219:3226").split(",")) {
			String[] parts = npc.split(":");
			server.npcs.add(new int[] { Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
					Integer.parseInt(parts[2]), Integer.parseInt(parts[3]) });
		}
		server.world = Integer.getInteger("standin.world", 1).intValue();
		server.lobbyInterface = LobbyInterface.GROUP;
		server.subInterfaces.put(ChatInterface.WORLD_MAP_BUTTON, WorldMap.BUTTON_GROUP);
		server.newsFile = System.getProperty("standin.news", server.newsFile);
		server.subInterfaces.put(ChatInterface.SETTINGS_PANEL, SettingsPanel.GROUP);
		server.start(Integer.getInteger("standin.port", 51100).intValue());
		server.startNews(7000 + Integer.getInteger("standin.world", 1).intValue());
		System.out.println("game server on port " + server.socket.getLocalPort());
	}

	/** Listens on port (0: any free one) of this machine and serves each client on a thread. */
	public void start(int port) throws IOException {
		socket = new ServerSocket();
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
		Thread thread = new Thread(new Runnable() {
			public void run() {
				while (!socket.isClosed()) {
					try {
						final Socket client = socket.accept();
						new Thread(new Runnable() {
							public void run() {
								serve(client);
							}
						}).start();
					} catch (IOException closed) {
						return;
					}
				}
			}
		}, "game server");
		thread.setDaemon(true);
		thread.start();
	}

	public int port() {
		return socket.getLocalPort();
	}

	public void stop() throws IOException {
		socket.close();
		if (news != null)
			news.stop(0);
	}

	/** The news file (standin.news, default the data set's news.txt under target/dataset). */
	public String newsFile = "target/dataset/" + News.FILE;

	/**
	 * The news lines NewsFeed reads, title, date and text of each item, from the news file as it
	 * stands at each request (none while it is missing); each request is logged.
	 */
	public void startNews(int port) throws IOException {
		news = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		news.createContext("/news.ws", exchange -> {
			File file = new File(newsFile);
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			System.out.println("news request " + exchange.getRequestURI() + ": " + body.length + " bytes from " + file);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		news.start();
	}

	void serve(Socket client) {
		Session player = null;
		try (Socket open = client) {
			DataInputStream in = new DataInputStream(open.getInputStream());
			OutputStream out = open.getOutputStream();
			int type = in.readUnsignedByte();
			if (type == HANDSHAKE) {
				out.write(0);
				out.flush();
				type = in.readUnsignedByte();
			}
			if (type != GAME_LOGIN && type != LOBBY_LOGIN)
				return;
			byte[] body = new byte[in.readUnsignedShort()];
			in.readFully(body);
			Packet login = new Packet(body);
			login.position = 8 + (type == GAME_LOGIN ? 1 : 0);
			byte[] block = new byte[login.readShort()];
			System.arraycopy(body, login.position, block, 0, block.length);
			login.position += block.length;
			Packet keys = new Packet(new BigInteger(block).modPow(privateExponent, modulus).toByteArray());
			if (keys.readByte() != 10)
				return;
			int[] seed = { keys.readInt(), keys.readInt(), keys.readInt(), keys.readInt() };
			keys.position += 8;
			String password = keys.readString();
			long sessionKey = keys.readLong();
			xteaDecrypt(body, login.position, body.length, seed);
			String name;
			boolean known;
			if (login.readByte() == 1) {
				name = login.readString();
				known = password.equals(accounts.get(name));
			} else {
				// A login that restores a session this server handed over (the session id here, its
				// key in the RSA block), as the client's world login from the lobby sends it.
				long session = login.readLong();
				name = sessionNames.containsKey(session) ? sessionNames.get(session) : "";
				known = Long.valueOf(sessionKey).equals(sessionKeys.get(session));
			}
			System.out.println("login " + name + ": " + (known ? "accepted, " + ACCEPTED : "refused, " + REFUSED));
			if (!known) {
				out.write(REFUSED);
				out.flush();
				return;
			}
			out.write(ACCEPTED);
			Packet reply = new Packet(new byte[255]);
			if (type == GAME_LOGIN) {
				reply.writeBytes(0, 0, 0, 0, 0, 0);
				reply.writeShort(PLAYER_INDEX);
				reply.writeBytes(0, 0, 0, 0, 0);
				reply.writeString("");
			} else {
				// Rights, flags, restricted, instance count (3), rank, chat restricted, waived.
				reply.writeBytes(0, 0, 0, 0, 0, 0, 0, 0, 0);
				long now = System.currentTimeMillis();
				reply.writeInt((int) (now >>> 32));
				reply.writeInt((int) now);
				// Time delta, flags, system update, members, node version, three counters,
				// resolver address, lobby option, two counters, flag.
				reply.writeInt(0);
				reply.writeBytes(0);
				reply.writeInt(0);
				reply.writeBytes(0);
				reply.writeInt(0);
				reply.writeShort(0);
				reply.writeShort(0);
				reply.writeShort(0);
				reply.writeInt(0x7f000001);
				reply.writeBytes(0);
				reply.writeShort(0);
				reply.writeShort(0);
				reply.writeBytes(0);
				reply.writeString(name);
				// Client flag, cache offset, lobby flag, then this server's world and its host.
				reply.writeBytes(0);
				reply.writeInt(0);
				reply.writeBytes(0);
				reply.writeShort(world);
				reply.writeString(open.getLocalAddress().getHostAddress());
			}
			out.write(reply.position);
			out.write(reply.data, 0, reply.position);
			IsaacRandom inCipher = new IsaacRandom(seed.clone());
			for (int index = 0; index < 4; index++)
				seed[index] += 50;
			IsaacRandom cipher = new IsaacRandom(seed);
			if (type == GAME_LOGIN) {
				send(out, cipher, MAP_SQUARE, mapSquare());
				if (rootInterface >= 0) {
					send(out, cipher, OPEN_ROOT, openRoot(rootInterface));
					for (Map.Entry<Integer, Integer> sub : subInterfaces.entrySet())
						send(out, cipher, OPEN_SUB, openSub(rootInterface << 16 | sub.getKey(), sub.getValue()));
				}
			} else {
				send(out, cipher, BINARY_UPDATE, session(name));
				if (lobbyInterface >= 0)
					send(out, cipher, OPEN_ROOT, openRoot(lobbyInterface));
			}
			player = new Session(name, out, cipher);
			sendLists(player);
			send(out, cipher, WORLD_LIST, worldList(world, open.getLocalAddress().getHostAddress()));
			if (type == GAME_LOGIN && updates)
				startUpdates(new PlayerView(name, START_X, START_Y, npcs), out, cipher);
			out.flush();
			if (type == GAME_LOGIN) {
				synchronized (this) {
					online.put(name, player);
				}
				sendListsToFriendsOf(name);
			}
			while (true) {
				int opcode = in.readUnsignedByte() - inCipher.nextBuffered((byte) 1) & 0xff;
				int size = packetSizes[opcode];
				if (size == -1)
					size = in.readUnsignedByte();
				else if (size == -2)
					size = in.readUnsignedShort();
				Packet packet = new Packet(new byte[Math.max(size, 0)]);
				in.readFully(packet.data);
				handle(opcode, packet, player);
			}
		} catch (EOFException closed) {
			// the client went away
		} catch (IOException closed) {
			// the client went away
		} finally {
			if (player != null && leave(player))
				sendListsToFriendsOf(player.name);
		}
	}

	synchronized boolean leave(Session session) {
		return online.remove(session.name, session);
	}

	void handle(int opcode, Packet packet, Session session) throws IOException {
		if (opcode == CHAT_LINE) {
			packet.position = 2;
			String line = packet.readString();
			System.out.println("console line: " + line);
			session.send(GAME_MESSAGE, gameMessage(CONSOLE_TYPE, "Unknown command: " + line));
		} else if (opcode == CHAT) {
			// The name (empty for the chat box's line), then the text's length and its bytes under
			// the data set's Huffman table, read with the client's own decoder.
			String to = packet.readString();
			String text;
			synchronized (GameServer.class) {
				NetUtils.setCodec(huffman);
				text = NetUtils.readString(new Buffer(Arrays.copyOfRange(packet.data, packet.position, packet.data.length)));
			}
			if (!to.isEmpty()) {
				privateMessage(session, to, text);
				return;
			}
			System.out.println("chat line: " + text);
			session.send(GAME_MESSAGE, gameMessage(0, text));
			// No kept client-script op reads a message's text back from the message ring, so the
			// chat box's last-message line is set as a component's text (judgement).
			Packet line = new Packet(new byte[text.length() + 5]);
			line.writeInt(ChatInterface.GROUP << 16 | ChatInterface.LAST_MESSAGE);
			line.writeString(text);
			session.send(SET_TEXT, line);
		} else if (opcode == KEEP_ALIVE) {
			Packet ping = new Packet(new byte[8]);
			ping.writeInt(0);
			ping.writeInt((int) System.currentTimeMillis());
			session.send(PING, ping);
		} else if ((opcode == WALK || opcode == WALK_MODE_1) && views.containsKey(session.out)) {
			// x (low byte + 128, then the high byte), the flag byte, y (low byte, then high).
			int x = (packet.readByte() - 128 & 0xff) | packet.readByte() << 8;
			packet.readByte();
			int y = packet.readByte() | packet.readByte() << 8;
			System.out.println("walk to " + x + ", " + y);
			views.get(session.out).walkTo(x, y);
		} else if (opcode == FRIEND_ADD || opcode == IGNORE_ADD || opcode == FRIEND_REMOVE || opcode == IGNORE_REMOVE) {
			String name = packet.readString();
			String account = account(name);
			boolean add = opcode == FRIEND_ADD || opcode == IGNORE_ADD;
			System.out.println(session.name + (add ? " adds " : " removes ") + name + (opcode == FRIEND_ADD || opcode == FRIEND_REMOVE ? " (friend)" : " (ignore)"));
			if (add && account == null) {
				session.send(GAME_MESSAGE, gameMessage(0, "Unable to add " + name + ": no such player."));
				return;
			}
			synchronized (this) {
				List<String> list = list(opcode == FRIEND_ADD || opcode == FRIEND_REMOVE ? friends : ignores, session.name);
				if (!add)
					list.removeIf(entry -> entry.equalsIgnoreCase(name));
				else if (!list.contains(account))
					list.add(account);
			}
			sendLists(session);
		} else if (NPC_OPTIONS.contains(opcode)) {
			// The flag byte, then the NPC's index (low byte, then high).
			packet.readByte();
			System.out.println("npc option " + (NPC_OPTIONS.indexOf(opcode) + 1) + " on " + (packet.readByte() | packet.readByte() << 8));
		}
	}

	/**
	 * Sends the player's first update and the NPCs in view now, then each game tick the player's
	 * step and the NPC update while it walks, until the client goes away.
	 */
	void startUpdates(final PlayerView view, final OutputStream out, final IsaacRandom cipher) throws IOException {
		views.put(out, view);
		sendUpdates(view, out, cipher);
		Thread ticker = new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						Thread.sleep(TICK_MILLIS);
						synchronized (out) {
							sendUpdates(view, out, cipher);
							out.flush();
						}
					}
				} catch (IOException closed) {
					views.remove(out);
				} catch (InterruptedException stopped) {
					views.remove(out);
				}
			}
		}, "game server ticks");
		ticker.setDaemon(true);
		ticker.start();
	}

	void sendUpdates(PlayerView view, OutputStream out, IsaacRandom cipher) throws IOException {
		Packet update = view.playerUpdate(PLAYER_INDEX);
		if (update != null) {
			send(out, cipher, PLAYER_UPDATE, update);
			send(out, cipher, NPC_UPDATE, view.npcUpdate());
		}
	}

	/** The account of that name (names match ignoring case), or null. */
	synchronized String account(String name) {
		for (String account : accounts.keySet()) {
			if (account.equalsIgnoreCase(name))
				return account;
		}
		return null;
	}

	/** An account's friends or ignore list, made on first use. */
	static List<String> list(Map<String, List<String>> lists, String account) {
		return lists.computeIfAbsent(account, key -> new ArrayList<String>());
	}

	/** GAME_MESSAGE as the client reads it: the type (smart), an int, flags 0 (no name), the text. */
	static Packet gameMessage(int type, String text) {
		Packet message = new Packet(new byte[text.length() + 8]);
		message.writeBytes(type);
		message.writeInt(0);
		message.writeBytes(0);
		message.writeString(text);
		return message;
	}

	/**
	 * A private message: to the account of that name while it is logged in and does not ignore
	 * the sender, with the echo to the sender; else a game message to the sender.
	 */
	void privateMessage(Session from, String to, String text) throws IOException {
		Session target;
		long id;
		synchronized (this) {
			String account = account(to);
			target = account == null ? null : online.get(account);
			if (target != null && list(ignores, target.name).contains(from.name))
				target = null;
			id = ++messageCount;
		}
		System.out.println("private message " + from.name + " -> " + to + ": " + text + (target == null ? " (not online)" : ""));
		if (target == null) {
			from.send(GAME_MESSAGE, gameMessage(0, to + " is not online."));
			return;
		}
		byte[] coded = new byte[text.length() * 2 + 4];
		int length;
		synchronized (GameServer.class) {
			NetUtils.setCodec(huffman);
			length = ScriptOps2.writeStringBytes(new Buffer(coded), text, 0);
		}
		Packet message = new Packet(new byte[from.name.length() + length + 8]);
		message.writeBytes(0);
		message.writeString(from.name);
		message.writeShort((int) (id >> 32));
		message.writeBytes((int) (id >> 16), (int) (id >> 8), (int) id, 0);
		message.writeBytes(coded, length);
		target.send(PRIVATE_MESSAGE, message);
		Packet echo = new Packet(new byte[target.name.length() + length + 3]);
		echo.writeBytes(0);
		echo.writeString(target.name);
		echo.writeBytes(0);
		echo.writeBytes(coded, length);
		from.send(PRIVATE_ECHO, echo);
	}

	/**
	 * The account's friends list (each entry: no rename, the name, no previous name, the world
	 * while that account is logged in to the game else 0, rank 0, no referrer; for a world its
	 * name, flags 0 and properties 0) and its ignore list (flags 0, the name, no previous name).
	 */
	void sendLists(Session session) throws IOException {
		Packet list = new Packet(new byte[5000]);
		Packet ignoreList = new Packet(new byte[5000]);
		synchronized (this) {
			for (String name : list(friends, session.name)) {
				boolean in = online.containsKey(name);
				list.writeBytes(0);
				list.writeString(name);
				list.writeString("");
				list.writeShort(in ? world : 0);
				list.writeBytes(0, 0);
				if (in) {
					list.writeString("Stand-in world");
					list.writeBytes(0);
					list.writeInt(0);
				}
			}
			for (String name : list(ignores, session.name)) {
				ignoreList.writeBytes(0);
				ignoreList.writeString(name);
				ignoreList.writeString("");
			}
		}
		session.send(FRIENDS_LIST, list);
		session.send(IGNORE_LIST, ignoreList);
	}

	/** Both lists again to each logged-in account that lists this one as a friend. */
	void sendListsToFriendsOf(String account) {
		List<Session> sessions = new ArrayList<Session>();
		synchronized (this) {
			for (Session other : online.values()) {
				if (list(friends, other.name).contains(account))
					sessions.add(other);
			}
		}
		for (Session other : sessions) {
			try {
				sendLists(other);
			} catch (IOException gone) {
				// that client went away; its own thread ends its session
			}
		}
	}

	/**
	 * One logged-in client: its name and its stream, whose packets go out one at a time (under its
	 * lock).
	 */
	static final class Session {
		final String name;
		final OutputStream out;
		final IsaacRandom cipher;

		Session(String name, OutputStream out, IsaacRandom cipher) {
			this.name = name;
			this.out = out;
			this.cipher = cipher;
		}

		void send(int opcode, Packet body) throws IOException {
			synchronized (out) {
				GameServer.send(out, cipher, opcode, body);
				out.flush();
			}
		}
	}

	/**
	 * The world list as EntryTable.readEntryTable takes it (Scheduler.parseArchive): version 2,
	 * tables present, one location, the id range and count, the world (slot, flags, name, host),
	 * a checksum, then each world's sort value; in one chunk (flag 1), its bytes reversed as the
	 * client's handler copies them.
	 */
	static Packet worldList(int world, String host) {
		Packet list = new Packet(new byte[200]);
		list.writeBytes(2, 1);
		list.writeShort(1);
		list.writeShort(0);
		list.writeString("Local");
		list.writeShort(world);
		list.writeShort(world);
		list.writeShort(1);
		list.writeShort(0);
		list.writeBytes(0);
		list.writeInt(0);
		list.writeString("Stand-in world");
		list.writeString(host);
		list.writeInt(0);
		list.writeBytes(0);
		list.writeShort(0);
		Packet packet = new Packet(new byte[list.position + 1]);
		packet.writeBytes(1);
		for (int index = list.position - 1; index >= 0; index--)
			packet.writeBytes(list.data[index]);
		return packet;
	}

	/**
	 * A new session for the name, as BINARY_UPDATE carries it to BinaryUpdates.apply: the keep
	 * flag 1, then the session id and key (two longs, random) with their bytes reversed, as the
	 * client's handler copies them.
	 */
	Packet session(String name) {
		SecureRandom random = new SecureRandom();
		long id = random.nextLong() >>> 1, key = random.nextLong();
		sessionNames.put(id, name);
		sessionKeys.put(id, key);
		Packet data = new Packet(new byte[16]);
		data.writeInt((int) (id >>> 32));
		data.writeInt((int) id);
		data.writeInt((int) (key >>> 32));
		data.writeInt((int) key);
		Packet packet = new Packet(new byte[17]);
		packet.writeBytes(1);
		for (int index = 15; index >= 0; index--)
			packet.writeBytes(data.data[index]);
		return packet;
	}

	/** The player block then the map data of the square the player stands in. */
	static Packet mapSquare() {
		Packet packet = new Packet(new byte[5000]);
		packet.bitPosition = 0;
		packet.writeBits(30, START_X << 14 | START_Y);
		for (int index = 1; index < 2048; index++) {
			if (index != PLAYER_INDEX)
				packet.writeBits(18, 0);
		}
		packet.position = (packet.bitPosition + 7) / 8;
		packet.writeShort(START_X >> 3);
		packet.writeShort(START_Y >> 3);
		packet.writeShort(0);
		return packet;
	}

	/**
	 * OPEN_ROOT as the client reads it: the interface id (little-endian, low byte + 128), three
	 * XTEA keys (little-endian), the mode (negated byte; 0 opens it without a fade), the fourth key.
	 */
	static Packet openRoot(int group) {
		Packet packet = new Packet(new byte[19]);
		packet.writeBytes(group + 128, group >> 8);
		packet.position = 19;
		return packet;
	}

	/**
	 * OPEN_SUB_INTERFACE as the client reads it: key 3 and key 1 (zero), the group (a short whose low
	 * byte has 128 added), key 2 and key 0 (zero), the parent component's id (the bytes of bits 16-23,
	 * 24-31, 0-7, 8-15) and the type (1, stored as 128 - type).
	 */
	static Packet openSub(int parent, int group) {
		Packet packet = new Packet(new byte[23]);
		packet.position = 8;
		packet.writeBytes(group >> 8, group + 128);
		packet.position = 18;
		packet.writeBytes(parent >> 16, parent >> 24, parent, parent >> 8, 128 - 1);
		return packet;
	}

	/** A server packet: the opcode under the cipher, the length its size in the table asks. */
	static void send(OutputStream out, IsaacRandom cipher, int opcode, Packet body) throws IOException {
		// An opcode from 128 on takes two bytes: 128 plus its high byte, then its low byte.
		if (opcode >= 128)
			out.write((opcode >> 8) + 128 + cipher.nextBuffered((byte) 1) & 0xff);
		out.write(opcode + cipher.nextBuffered((byte) 1) & 0xff);
		if (opcode == GAME_MESSAGE || opcode == SET_TEXT || opcode == PRIVATE_MESSAGE || opcode == PRIVATE_ECHO) {
			out.write(body.position);
		} else if (opcode != PING && opcode != OPEN_ROOT && opcode != OPEN_SUB) {
			out.write(body.position >> 8);
			out.write(body.position);
		}
		// The bytes the client reads through its cipher (BitReader.readBytes) are raised by it here.
		for (int index = body.cipheredFrom; index >= 0 && index < body.position; index++)
			body.data[index] += cipher.nextBuffered((byte) 1);
		out.write(body.data, 0, body.position);
	}

	/** The size of each client packet, by id, from the client's own packet tables. */
	static int[] clientPacketSizes() {
		int[] sizes = new int[256];
		for (String table : new String[] { "unnamed.ObjectTypeTable", "unnamed.ConnectionInfo", "unnamed.ClientPackets" }) {
			try {
				Class<?> type = Class.forName("unnamed.ObjectTypeTable");
				Field id = type.getDeclaredField("id");
				Field size = type.getDeclaredField("size");
				id.setAccessible(true);
				size.setAccessible(true);
				for (Field field : Class.forName(table).getDeclaredFields()) {
					if (!Modifier.isStatic(field.getModifiers()) || !type.isAssignableFrom(field.getType()))
						continue;
					field.setAccessible(true);
					Object packet = field.get(null);
					if (packet != null)
						sizes[id.getInt(packet) * 1241327493 & 0xff] = size.getInt(packet) * -1700004251;
				}
			} catch (ReflectiveOperationException ex) {
				throw new IllegalStateException(ex);
			}
		}
		return sizes;
	}

	/** XTEA deciphering of the whole 8-byte blocks in [start, end), as Buffer.decrypt does it. */
	static void xteaDecrypt(byte[] data, int start, int end, int[] keys) {
		Packet packet = new Packet(data);
		for (int block = start; block + 8 <= end; block += 8) {
			packet.position = block;
			int first = packet.readInt();
			int second = packet.readInt();
			int delta = -1640531527;
			int sum = delta * 32;
			for (int round = 0; round < 32; round++) {
				second -= (first << 4 ^ first >>> 5) + first ^ sum + keys[sum >>> 11 & 3];
				sum -= delta;
				first -= (second << 4 ^ second >>> 5) + second ^ keys[sum & 3] + sum;
			}
			packet.position = block;
			packet.writeInt(first);
			packet.writeInt(second);
		}
	}

	/** Big-endian bytes, zero-terminated windows-1252 strings and bits, most significant first. */
	static final class Packet {
		final byte[] data;
		int position;
		int bitPosition;
		/** Where the bytes start that go out under the cipher (-1: none). */
		int cipheredFrom = -1;

		Packet(byte[] data) {
			this.data = data;
		}

		int readByte() {
			return data[position++] & 0xff;
		}

		int readShort() {
			return readByte() << 8 | readByte();
		}

		int readInt() {
			return readShort() << 16 | readShort();
		}

		long readLong() {
			return (long) readInt() << 32 | readInt() & 0xffffffffL;
		}

		String readString() {
			int start = position;
			while (data[position++] != 0) {
			}
			return new String(data, start, position - start - 1, CP1252);
		}

		void writeBytes(int... values) {
			for (int value : values)
				data[position++] = (byte) value;
		}

		void writeBytes(byte[] values, int length) {
			for (int index = 0; index < length; index++)
				writeBytes(values[index]);
		}

		void writeShort(int value) {
			writeBytes(value >> 8, value);
		}

		void writeInt(int value) {
			writeBytes(value >> 24, value >> 16, value >> 8, value);
		}

		void writeString(String text) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bytes.write(text.getBytes(CP1252), 0, text.getBytes(CP1252).length);
			for (byte value : bytes.toByteArray())
				writeBytes(value);
			writeBytes(0);
		}

		void writeBits(int count, int value) {
			for (int bit = count - 1; bit >= 0; bit--, bitPosition++) {
				if ((value >> bit & 1) != 0)
					data[bitPosition >> 3] |= (byte) (0x80 >> (bitPosition & 7));
			}
		}
	}
}
