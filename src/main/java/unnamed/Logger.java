/*
 * Static helpers around a queue of Vorbis streams, three script ops, a free-slot count for
 * inventories and an error reporter. Queued streams are advanced together by tickPendingTasks and
 * removed once exhausted. reportError builds a message from a throwable, text or both, and logs
 * it. When an applet is present, it also sends the message as query parameters to a path resolved
 * against the applet's code base.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;

public class Logger {

	/**
	 * Construction always throws, so the class is used only through its static members.
	 */
	Logger() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lh.<init>(" + ')');
		}
	}

	/**
	 * Duplicates are rejected by a linear contains check, so a stream is queued at most once.
	 */
	static void enqueueTask(VorbisStream stream) {
		if (!Logger.pendingTasks.contains(stream))
			Logger.pendingTasks.add(stream);
	}

	public static void tickPendingTasks() {
		// The step is the stream's channel count divided by twice the queue size taken before
		// iterating; 8 channels with 2 queued streams gives a step of 2. An empty queue never
		// reaches the division.
		int i = Logger.pendingTasks.size();
		Iterator iterator = Logger.pendingTasks.iterator();
		while (iterator.hasNext()) {
			VorbisStream stream = (VorbisStream) iterator.next();
			stream.seekTo(stream.getOutputPosition()
					+ stream.getChannels() / (i * 2));
			// Removal goes through the iterator, so the list can shrink during the walk.
			if (!stream.hasMore())
				iterator.remove();
		}
	}

	static LinkedList pendingTasks = new LinkedList();

	static final void runScriptOp(ScriptState script, byte i) {
		try {
			// The pointer is moved first, then three consecutive entries from the new position
			// become the arguments.
			script.intStackPointer -= 722093407;
			SceneObject.sendInput(script.intStack[script.intStackPointer * -1511128099],
					script.intStack[-1511128099 * script.intStackPointer + 1],
					script.intStack[script.intStackPointer * -1511128099 + 2],
					-557125407);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lh.te(" + ')');
		}
	}

	static final void pushClientFlag(ScriptState script, int i) {
		try {
			boolean bool = false;
			// Outside debug mode the result stays false. In debug mode, the invocation result is
			// used only if it is non-null, and any Throwable leaves it false.
			if (client.debugMode) {
				try {
					OpKind kind = OpKind.KIND_4;
					Object[] objects = new Object[3];
					objects[0] = 94592103 * ObjectLoader.instanceCount;
					boolean modeFlag;
					if (1 == ClientHolder.localPlayer.mode) {
						if (i == 953896563)
							while (true) {
							}
						modeFlag = true;
					} else
						modeFlag = false;
					objects[1] = modeFlag;
					objects[2] = script.intStack[((script.intStackPointer -= -1190957963)
							* -1511128099)];
					Object object = kind.invokeChecked(objects,
							-429936007);
					if (null != object) {
						if (i == 953896563)
							throw new IllegalStateException();
						bool = (Boolean) object;
					}
				} catch (Throwable throwable) {
					// ignored
				}
			}
			int[] stack = script.intStack;
			int index = (-1511128099 * (script.intStackPointer -= 1190957963)) - 1;
			boolean flagValue;
			if (bool) {
				if (i == 953896563)
					throw new IllegalStateException();
				flagValue = true;
			} else
				flagValue = false;
			stack[index] = flagValue ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lh.aom(" + ')');
		}
	}

	public static int countFreeSlots(int containerId, boolean bool, int i) {
		try {
			// A true flag returns 0 before any lookup.
			if (bool)
				return 0;
			InventoryContainer inv = InventoryContainer.find(containerId, bool, (byte) -2);
			// With no container found, the full capacity from the definition is returned, as
			// though every slot were free.
			if (inv == null) {
				if (i >= 1688282772)
					throw new IllegalStateException();
				return (DefinitionLoader.sharedHolder
						.fetchModelChecked(containerId, 1432539369).version
						* 253971723);
			}
			int freeSlots = 0;
			// Slots holding -1 count as free, and capacity beyond the array length counts as free
			// too; capacity 28 with 20 slots, 5 of them -1, gives 5 + 8 = 13.
			for (int slot = 0; slot < inv.itemIds.length; slot++) {
				if (i >= 1688282772)
					while (true) {
					}
				if (inv.itemIds[slot] == -1) {
					if (i >= 1688282772)
						while (true) {
						}
					freeSlots++;
				}
			}
			int extraSlots = ((DefinitionLoader.sharedHolder.fetchModelChecked(containerId,
					-50821119).version
					* 253971723) - inv.itemIds.length);
			return freeSlots + extraSlots;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lh.v(" + ')');
		}
	}

	public static void reportError(String error, Throwable e, byte i) {
		try {
			try {
				// The message is the throwable's description, the text, or both joined by " | ";
				// it is logged before URL encoding.
				String jsErrorMsg = "";
				if (null != e) {
					if (i >= 24)
						return;
					jsErrorMsg = WaveformEffect.describeThrowable(
							e, (byte) 1);
				}
				if (null != error) {
					if (i >= 24)
						while (true) {
						}
					if (null != e)
						jsErrorMsg += " | ";
					jsErrorMsg += error;
				}
				AudioBuffer.logMessage(jsErrorMsg, -541113721);
				jsErrorMsg = RecordReader2.urlEncode(jsErrorMsg, 583079498);
				// Without an applet the message is only logged, not sent.
				if (null == ChainedException.applet) {
					if (i >= 24)
						return;
					return;
				}
				String javaVendor = "Unknown";
				String javaVersion = "1.1";
				// System properties may be unreadable, in which case the defaults set just above
				// remain.
				try {
					javaVendor = System.getProperty("java.vendor");
					javaVersion = System.getProperty("java.version");
				} catch (Exception exception) {
					// properties may be unavailable
				}
				URL codeBase = ChainedException.applet.getCodeBase();
				String user;
				// The user field is the encoded username when one is set, otherwise a numeric id
				// written in decimal.
				if (null != ChainedException.username) {
					if (i >= 24)
						throw new IllegalStateException();
					user = RecordReader2.urlEncode(ChainedException.username, 583079498);
				} else
					user = new StringBuilder().append(ChainedException.userId * -3500639853183540541L)
							.toString();
				URL url = new URL(codeBase,
						("clienterror.ws?c="
								+ (ChainedException.revision * 2032403161) + "&cs="
								+ (604567867 * ChainedException.subRevision) + "&u=" + user)
						+ "&v1="
						+ RecordReader2.urlEncode(javaVendor, 583079498)
						+ "&v2=" + RecordReader2.urlEncode(javaVersion, 583079498)
						+ "&e=" + jsErrorMsg);
				// Opening the stream and reading one byte sends the request, and the reply is
				// discarded. Any Exception while building or sending is printed and not rethrown.
				DataInputStream datainputstream = new DataInputStream(
						url.openStream());
				datainputstream.read();
				datainputstream.close();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"lh.h(" + ')');
		}
	}
}
