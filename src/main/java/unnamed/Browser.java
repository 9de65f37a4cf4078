/*
 * Collects static client helpers. Three identical routines run in a supported game state: for each
 * connection they build a packet from ConnectionInfo.type3 and the connection's cipher, queue it
 * and flush it, all sharing that connection's flushCount. A script handler builds a menu option
 * from stack values. The rest convert byte[] or ByteBuffer values to byte arrays, open links with
 * fallbacks, and set LoginHandler fields before a login attempt.
 */
package unnamed;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class Browser {
	/**
	 * Construction always ends in an Error, which the RuntimeException handler does not catch, so
	 * no instance is created.
	 */
	Browser() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ld.<init>(" + ')');
		}
	}

	/**
	 * When force is not set and a connection's advanced counter is still under 50, the method
	 * returns from the whole call. Later connections are then not visited and the closing
	 * Helpers.flushPending does not run. Reaching the threshold resets the counter, and an
	 * IOException from flush marks the connection closed rather than propagating.
	 */
	public static void flushPending(boolean force) {
		Helpers.flushPending(-391514169);
		if (!PlayerSync.isSupportedMode(-922924271 * client.gameState, 1318611051)) {
			return;
		}
		Connection[] connections = client.connections;

		for (int i = 0; i < connections.length; i++) {
			Connection connection = connections[i];
			connection.flushCount += 743513249;
			if (connection.flushCount * 2116274017 < 50 && !force) {
				return;
			}
			connection.flushCount = 0;

			if (!connection.closed && connection.getOutput((byte) -73) != null) {
				connection.insertPacket(PacketFactory.create(ConnectionInfo.type3, connection.cipher, 218806248), 1998271315);

				try {
					connection.flush(-1383082584);
				} catch (IOException e) {
					connection.closed = true;
				}
			}
		}

		Helpers.flushPending(-391514169);
	}

	/**
	 * Same steps as flushPending; only the constant arguments differ.
	 */
	public static void flushQueued(boolean force) {
		Helpers.flushPending(-391514169);
		if (!PlayerSync.isSupportedMode(-922924271 * client.gameState, -819649655)) {
			return;
		}
		Connection[] connections = client.connections;

		for (int i = 0; i < connections.length; i++) {
			Connection connection = connections[i];
			connection.flushCount += 743513249;
			if (connection.flushCount * 2116274017 < 50 && !force) {
				return;
			}
			connection.flushCount = 0;

			if (!connection.closed && connection.getOutput((byte) -32) != null) {
				connection.insertPacket(PacketFactory.create(ConnectionInfo.type3, connection.cipher, 84831607), 1528394640);

				try {
					connection.flush(407966945);
				} catch (IOException e) {
					connection.closed = true;
				}
			}
		}

		Helpers.flushPending(-391514169);
	}

	/**
	 * Same steps as flushPending and flushQueued.
	 */
	public static void flushIdle(boolean force) {
		Helpers.flushPending(-391514169);
		if (!PlayerSync.isSupportedMode(-922924271 * client.gameState, 186181651)) {
			return;
		}
		Connection[] connections = client.connections;

		for (int i = 0; i < connections.length; i++) {
			Connection connection = connections[i];
			connection.flushCount += 743513249;
			if (connection.flushCount * 2116274017 < 50 && !force) {
				return;
			}
			connection.flushCount = 0;

			if (!connection.closed && connection.getOutput((byte) -34) != null) {
				connection.insertPacket(PacketFactory.create(ConnectionInfo.type3, connection.cipher, 740374132), 961230300);

				try {
					connection.flush(-201146671);
				} catch (IOException e) {
					connection.closed = true;
				}
			}
		}

		Helpers.flushPending(-391514169);
	}

	static final void invokeFromStack(ScriptState state, byte guard) {
		try {
			// The int stack pointer is moved down first, then the five slots from the new position
			// upward become the menu option's arguments, with false passed between the fourth and
			// fifth.
			state.intStackPointer -= -1659822519;
			OverlayRenderer.newMenuOption(
					state.intStack[-1511128099 * state.intStackPointer],
					state.intStack[1 + state.intStackPointer * -1511128099],
					state.intStack[2 + state.intStackPointer * -1511128099],
					state.intStack[3 + state.intStackPointer * -1511128099],
					false,
					state.intStack[4 + state.intStackPointer * -1511128099],
					-1739396611);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ld.tw(" + ')');
		}
	}

	/**
	 * Null gives null, and a byte[] is returned as is, or as a same-length copy when copy is set.
	 * A ByteBuffer is read from position 0 across its whole capacity, which leaves its position at
	 * capacity; if its limit is below capacity, the underflow is wrapped. A buffer of capacity 8
	 * yields a new 8-byte array, and any other type throws IllegalArgumentException.
	 */
	public static byte[] toByteArray(Object value, boolean copy, int guard) {
		try {
			if (null == value) {
				if (guard == -1321284998) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else if (value instanceof byte[]) {
				if (guard == -1321284998) {
					throw new IllegalStateException();
				} else {
					byte[] bytes = (byte[]) value;
					if (copy) {
						if (guard == -1321284998) {
							throw new IllegalStateException();
						} else {
							return Arrays.copyOf(bytes, bytes.length);
						}
					} else {
						return bytes;
					}
				}
			} else if (value instanceof ByteBuffer) {
				ByteBuffer buffer = (ByteBuffer) value;
				byte[] bytes = new byte[buffer.capacity()];
				buffer.position(0);
				buffer.get(bytes);
				return bytes;
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ld.e(" + ')');
		}
	}

	/**
	 * Tries each way in turn until one returns. With useBrowser set and skipDesktop clear, it uses
	 * Desktop browse, swallowing any exception so the fallbacks still run. Then an OS name
	 * starting with win uses checkOpenJs mode 0 unless skipDesktop is set, and mac uses
	 * BrowserLauncher with target. Anything else uses mode 2, and useBrowser false goes straight
	 * to mode 3.
	 */
	public static void openLink(String url, boolean useBrowser, boolean secondaryFlag, String target, boolean skipDesktop, boolean lastFlag, byte guard) {
		try {
			if (useBrowser) {
				if (!skipDesktop) {
					if (guard >= 1) {
						return;
					}

					if (Desktop.isDesktopSupported()) {
						if (guard >= 1) {
							while(true) {
							}
						}

						if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
							if (guard >= 1) {
								while(true) {
								}
							}

							try {
								Desktop.getDesktop().browse(new URI(url));
								return;
							} catch (Exception e) {
							}
						}
					}
				}

				if (CacheState.osName.startsWith("win")) {
					if (guard >= 1) {
						return;
					}

					if (!skipDesktop) {
						if (guard >= 1) {
							return;
						}

						ResourceCache6.checkOpenJs(url, 0, (byte) 66);
						return;
					}
				}

				if (CacheState.osName.startsWith("mac")) {
					if (guard >= 1) {
						while(true) {
						}
					}

					BrowserLauncher.open(url, 1, target, -833802591);
					return;
				}

				ResourceCache6.checkOpenJs(url, 2, (byte) 42);
			} else {
				ResourceCache6.checkOpenJs(url, 3, (byte) -44);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ld.e(" + ')');
		}
	}

	/**
	 * Copies the flags and credentials into LoginHandler, and stores the session value multiplied
	 * by a constant. Without relogin, worldId is set to a fixed value, and an empty username or
	 * password sets stat field 3, resets OpcodeB and returns false; a null one throws and is
	 * wrapped. Otherwise it activates the node cache, sets stat field -3, zeroes the timeout and
	 * retry counts and returns true.
	 */
	static boolean initLoginState(boolean member, boolean allowRelogin, String username, String password, long sessionValue) {
		try {
			LoginHandler.memberFlag = member;
			if (!allowRelogin) {
				LoginHandler.worldId = 688031391;
			}

			LoginHandler.allowRelogin = allowRelogin;
			LoginHandler.username = username;
			LoginHandler.password = password;
			LoginHandler.sessionId = 1244303585712142639L * sessionValue;
			if (!LoginHandler.allowRelogin && (LoginHandler.username.equals("") || LoginHandler.password.equals(""))) {
				ByteStore.setStatField(3, 32775687);
				OpcodeB.reset((byte) 79);
				return false;
			} else {
				// The error code and both world type fields are reset unless the login mode,
				// multiplied by its constant, is 122.
				if (-1816142205 * LoginHandler.loginMode != 122) {
					LoginHandler.lastErrorCode = 0;
					LoginHandler.worldTypeE = 254642687;
					LoginHandler.worldTypeD = 1237925683;
				}
				Cache2.nodeCache.active = true;
				ByteStore.setStatField(-3, 32775687);
				LoginHandler.loginState = -281985513;
				LoginHandler.timeoutTicks = 0;
				LoginHandler.retryCount = 0;
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ld.y(" + ')');
		}
	}

	/**
	 * The top 16 bits of id pick the slot, so 0x00050003 gives slot 5; a negative id or one past
	 * the table throws and is wrapped.
	 */
	public static TileGroup lookupComponent(int id, byte guard) {
		try {
			return Tables2.scriptTable[id >> 16];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ld.r(" + ')');
		}
	}

	static TileOverlayType track;

	/** The loading stage the loader is in; GameLoader moves it through GameLoader.states. */
	public static TileOverlayType currentState;

}
