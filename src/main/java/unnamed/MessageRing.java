/*
 * Keeps a rolling log of up to 100 ScriptEntry2 messages in slots, with the newest at index 0.
 * addEntry shifts every entry one place toward the end and reuses the entry pushed off slot 99,
 * getEntry reads one slot, and clear empties them all. The count field is stepped on every add,
 * zeroed by clear and read back through getCount. The remaining static methods are script handlers
 * that pop ids from or push values onto ScriptState.intStack, plus helpers for byte copies, map
 * renderer state and plain messages sent through SpriteFactory.sendMessage.
 */
package unnamed;

public class MessageRing {

	public static int timestamp;
	/**
	 * Length 100 must stay equal to MAX_LOG_SIZE and to the literal 99 bounds used below.
	 */
	final static ScriptEntry2[] slots = new ScriptEntry2[100];
	static final int MAX_LOG_SIZE = 100;
	/**
	 * Only the nextSlot methods change cursor, each by the same step; clear leaves it alone.
	 */
	static int cursor = 0;
	/**
	 * Never read raw: getCount and getCountAlt multiply it by -559288609, so after clear sets it
	 * to 0 both return 0.
	 */
	static int count;

	/**
	 * Stored encoded; read as pending * 269188793.
	 */
	static int pending;
	static int reserved;

	/**
	 * Instances cannot be created: Error is not a RuntimeException, so it escapes this catch and
	 * every call throws.
	 */
	MessageRing() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "er.<init>(" + ')');
		}
	}

	/**
	 * Shifts past messages down the stack and update the slot of the 'first'
	 * message
	 */
	public static void addEntry(int msgType, int timestamp, String replayText, String senderDisplayName,
			String prefix, String messageBlame, String senderUsername, int userRights) {
		// Read before the shift because the loop overwrites slot 99; once the log is full, this
		// oldest entry is recycled for the new message instead of allocating.
		ScriptEntry2 messageLogEntry = slots[99];
		// Runs from the top down so each entry is copied before its source slot is overwritten;
		// counting upward would copy slots[0] into every slot.
		for (int slot = 99; slot > 0; slot--) {
			slots[slot] = slots[slot - 1];
		}
		if (null == messageLogEntry) {
			// The constructor takes senderUsername before userRights and messageBlame last, unlike
			// this method's parameter order.
			messageLogEntry = new ScriptEntry2(msgType, timestamp, replayText, senderDisplayName, prefix,
					senderUsername, userRights, messageBlame);
		} else {
			messageLogEntry.initGuarded(msgType, timestamp, replayText, senderDisplayName, prefix, senderUsername,
					userRights, messageBlame, -1960758370);
		}
		slots[0] = messageLogEntry;
		// Runs on every add, new or recycled, so count keeps changing after the log reaches 100
		// entries.
		count -= 590525153;
		client.hookCountFq = client.tickCounter2 * 1480213943;
	}

	/**
	 * Steps cursor by a fixed scaled amount and returns the result read through -135930119,
	 * less one. The B, C and D variants are identical.
	 */
	static int nextSlot() {
		return (cursor -= 978681015) * -135930119 - 1;
	}

	/**
	 * Empties and resets the rolling message log
	 */
	public static void clear() {
		for (int slot = 0; slot < MAX_LOG_SIZE; slot++) {
			slots[slot] = null;
		}
		count = 0;
	}

	static int nextSlotB() {
		return (cursor -= 978681015) * -135930119 - 1;
	}

	/**
	 * Sends the text as type 0 with empty name and prefix fields; logError differs only in its
	 * last argument.
	 */
	public static void logInfo(String string) {
		SpriteFactory.sendMessage(0, 0, "", "", "", string, ((short) -18083));
	}

	public static void logError(String string) {
		SpriteFactory.sendMessage(0, 0, "", "", "", string, ((short) -27179));
	}

	static int nextSlotC() {
		return (cursor -= 978681015) * -135930119 - 1;
	}

	/**
	 * Same steps as addEntry; only the last constant passed to initGuarded differs.
	 */
	public static void addEntryCopy(int msgType, int timestamp, String replayText, String senderDisplayName,
			String prefix, String messageBlame, String senderUsername, int userRights) {
		ScriptEntry2 messageLogEntry = slots[99];
		for (int slot = 99; slot > 0; slot--) {
			slots[slot] = slots[slot - 1];
		}
		if (null == messageLogEntry) {
			messageLogEntry = new ScriptEntry2(msgType, timestamp, replayText, senderDisplayName, prefix,
					senderUsername, userRights, messageBlame);
		} else {
			messageLogEntry.initGuarded(msgType, timestamp, replayText, senderDisplayName, prefix, senderUsername,
					userRights, messageBlame, -1708501116);
		}
		slots[0] = messageLogEntry;
		count -= 590525153;
		client.hookCountFq = client.tickCounter2 * 1480213943;
	}

	static int nextSlotD() {
		return (cursor -= 978681015) * -135930119 - 1;
	}

	public static ScriptEntry2 getEntry(int index) {
		// Indexes outside 0 to 99 and slots not yet filled both give null.
		if (index >= 0 && index < MAX_LOG_SIZE) {
			return slots[index];
		}
		return null;
	}

	public static int getCount() {
		return count * -559288609;
	}

	public static int getCountAlt() {
		return count * -559288609;
	}

	public static void showMessage(int msgType, int userRights, String messageContents, String collapsed,
			String prefix, String messageBlame) {
		BufferPool.pushEntry(msgType, userRights, messageContents, collapsed, prefix, messageBlame, null, -1,
				-1200622943);
	}

	/**
	 * Pops a definition id and pushes definition.color into that same slot, so the stack depth is
	 * unchanged. A null definition fails with a wrapped NullPointerException.
	 */
	static final void pushRecordField(ScriptState scriptState, int i) {
		try {
			ObjectDefinition definition = Codec.getEntry(
					scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099], -1734033890);
			scriptState.intStack[-1511128099 * (scriptState.intStackPointer -= 1190957963) - 1] = definition.color
					* 744058585;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "er.re(" + ')');
		}
	}

	static final void pushClientCounter(ScriptState scriptState, int i) {
		try {
			scriptState.intStack[(-1511128099 * (scriptState.intStackPointer -= 1190957963) - 1)] = 1181894711
					* client.activeFlag;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "er.ug(" + ')');
		}
	}

	/**
	 * Null gives null and an empty array gives a new empty array; otherwise writes to the copy
	 * leave src unchanged.
	 */
	public static byte[] copyBytes(byte[] src, byte __) {
		try {
			if (null == src) {
				return null;
			} else {
				byte[] dest = new byte[src.length];
				System.arraycopy(src, 0, dest, 0, src.length);
				return dest;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "er.h(" + ')');
		}
	}

	/**
	 * Only hoveredId depends on loadState; the other three fields get fixed values on each call.
	 */
	public static void setLoadState(int loadState, int i) {
		try {
			MapRenderer.selectedId = 1977239609;
			MapRenderer.hoveredId = loadState * 1680531493;
			MapRenderer.highlightTimer = -857713283;
			SceneXY.counter = 693251388;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "er.cq(" + ')');
		}
	}

	/**
	 * Restarts entityList over MapRenderer.elements and checks only its first entry, returning it
	 * when its definition is visible and passes isInRangeChecked; otherwise
	 * AnimationSpec.findActiveWidgetNode supplies the result. A null elements or entityList, or an
	 * empty walk, gives null.
	 */
	public static MapEntity findActiveEntry(int i) {
		try {
			if (MapRenderer.elements != null) {
				if (i == -271073840) {
					while (true) {
					}
				}
				if (MapRenderer.entityList != null) {
					MapRenderer.entityList.initFor(MapRenderer.elements, (byte) 30);
					MapEntity cacheEntry2 = ((MapEntity) MapRenderer.entityList
							.nextEntry(862304372));
					if (null == cacheEntry2) {
						if (i == -271073840) {
							throw new IllegalStateException();
						}
						return null;
					}
					GameDefinition definition = MapRenderer.templateLoader
							.getDefinition(cacheEntry2.elementId * 1142158265, (byte) 69);
					if (definition != null) {
						if (i == -271073840) {
							while (true) {
							}
						}
						if (definition.visibleFlag) {
							if (i == -271073840) {
								throw new IllegalStateException();
							}
							if (definition.isInRangeChecked(EntityDefinition2.defaultConfig, 355649891)) {
								return cacheEntry2;
							}
							if (i == -271073840) {
								throw new IllegalStateException();
							}
						}
					}
					return AnimationSpec.findActiveWidgetNode((byte) 1);
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "er.co(" + ')');
		}
	}

	/**
	 * greater than (if)_goto
	 */
	static final void branchIfGreater(ScriptState scriptState, int forceIndex) {
		try {
			// After lowering the pointer it compares the value at the new index with the one just
			// above it.
			scriptState.intStackPointer -= 1913051370;
			if (scriptState.intStack[-1511128099 * scriptState.intStackPointer] > scriptState.intStack[1
					+ (-1511128099 * scriptState.intStackPointer)]) {
				if (forceIndex >= -1196875574) {
					throw new IllegalStateException();
				}
				// Only a strictly greater first value moves hashSeed, by the scaled widthTable
				// entry at its current scaled position.
				scriptState.hashSeed += 1982312429 * scriptState.widthTable[scriptState.hashSeed * 105907685];
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "er.ak(" + ')');
		}
	}

	static final void callRecordHandler(ScriptState scriptState, byte __) {
		try {
			// Pops an id, looks up its record with Codec.getEntry and passes it with the same
			// state to LocationRenderer.runPlayerOp.
			LocationRenderer.runPlayerOp(Codec.getEntry(scriptState.intStack[(scriptState.intStackPointer -= -1190957963)
					* -1511128099], -1875434738), scriptState, (short) 19718);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "er.ky(" + ')');
		}
	}

}
