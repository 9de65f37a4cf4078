/*
 * Keeps one scene slot whose kind, read from a Buffer at construction, decides how the slot is
 * shown: by an NpcActor built from a definition, or by a SlotContext filled from
 * FileLoader.sharedBuffer. The actor is built lazily the first time initAndPlace, spawn or respawn
 * runs, guarded by initialized. clear, reset and release drop both actors so that the next
 * placement builds a fresh one. The move methods and getters act on animatedSprite when it is set
 * and otherwise on staticSprite. The static methods are script operations that pop arguments from
 * a ScriptState and push results, plus a timestamp formatter.
 */
package unnamed;

import java.util.Calendar;

public final class SceneLocation2 {
	/**
	 * Ids from the animation's state entry, filled on the first isReady call for a non-negative
	 * kind and reused afterwards; clear, reset and release leave it in place.
	 */
	int[] cachedIds;
	/**
	 * Slot index taken from the constructor argument and copied into the actor's index whenever an
	 * actor is created.
	 */
	final int planeIndex;
	/**
	 * Size passed to both actor constructors.
	 */
	static final int SIZE = 25;
	/**
	 * True once an actor has been built; while it is set, the placement methods skip construction
	 * and only move the existing actor.
	 */
	public boolean initialized;
	/**
	 * Set only for non-negative kinds; when non-null it takes precedence over staticSprite in
	 * every move method and getter.
	 */
	NpcActor animatedSprite;
	SlotContext staticSprite;
	/**
	 * Stored scaled. When kind times 31744837 is non-negative, that product is a definition id; a
	 * negative product selects the SlotContext path.
	 */
	public final int kind;

	/**
	 * Requires a prior placement: with neither actor built, staticSprite is null and the call
	 * throws NullPointerException. The static path writes the floor into both plane and mode
	 * before walking to x, y.
	 */
	void moveTo(int floor, int x, int y) {
		if (animatedSprite != null)
			animatedSprite.teleport(floor, x, y, true, animatedSprite.getDepth((byte) -71), 1893837974);
		else {
			staticSprite.plane = staticSprite.mode = (byte) floor;
			staticSprite.walkTo(x, y, (short) -4220);
		}
	}

	void initAndPlace(int x, int y, int floor, int plane, byte flag) {
		try {
			if (!initialized) {
				// Construction needs flag above 1; otherwise IllegalStateException is thrown
				// before initialized is set, so nothing changes.
				if (flag <= 1)
					throw new IllegalStateException();
				initialized = true;
				// On the non-negative path the NpcActor takes the definition, depth from its
				// mapIcon, and walk speed from lightingDistance shifted left by three, so 4
				// becomes 32 before it is stored scaled.
				if (kind * 31744837 >= 0) {
					animatedSprite = new NpcActor(client.world.loadTable(-507895822), SIZE);
					animatedSprite.index = 921615051 * planeIndex;
					animatedSprite.cameraShake = client.tickCounter * -504528331;
					animatedSprite.setDef(ScriptOps11.sharedBuffer.getDefinition(kind * 31744837, (byte) -20), 1833618282);
					animatedSprite.setDepth(animatedSprite.npcDef.mapIcon * 1221601589, 1772403109);
					animatedSprite.walkSpeed = (-1301928657 * animatedSprite.npcDef.lightingDistance << 3) * -685690785;
					// Each construction lowers the shared static ArchiveManager.hashSeed by a
					// fixed step and derives animCycle from the new value. The cycle an actor gets
					// therefore depends on how many decrements happened before it.
					animatedSprite.animCycle = ((ArchiveManager.hashSeed -= 784111509) * -542243773 - 1) * -516025055;
				} else {
					// On the negative path the SlotContext reads its update from
					// FileLoader.sharedBuffer, so it consumes whatever that shared buffer holds at
					// this moment.
					staticSprite = new SlotContext(client.world.loadTable(1494210409), SIZE);
					staticSprite.readUpdateChecked(FileLoader.sharedBuffer, 1071565165);
					staticSprite.index = planeIndex * 921615051;
					staticSprite.cameraShake = -504528331 * client.tickCounter;
					staticSprite.animCycle = ((ArchiveManager.hashSeed -= 784111509) * -542243773 - 1) * -516025055;
				}
			}
			// Placement runs on every call, initialized or not, so repeated calls move the
			// existing actor instead of rebuilding it.
			if (kind * 31744837 >= 0) {
				if (flag <= 1)
					while (true) {}
				animatedSprite.teleport(floor, x, y, true, animatedSprite.getDepth((byte) -20), 917702935);
				animatedSprite.setTarget(plane, true, -1107507675);
			} else {
				staticSprite.plane = staticSprite.mode = (byte) floor;
				staticSprite.walkTo(x, y, (short) 6497);
				staticSprite.setTarget(plane, true, -1113672207);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "du.h(" + ')');
		}
	}

	/**
	 * Returns null before the first placement and after clear, reset or release, when both actors
	 * are null.
	 */
	public Actor getSprite() {
		if (null != animatedSprite) return animatedSprite;
		return staticSprite;
	}

	/**
	 * Uses its arguments by position: x becomes the static actor's plane and mode, and y and floor
	 * become the walk target. The animated path passes x, y and floor straight to teleport.
	 */
	void shift(int x, int y, int floor, int plane) {
		try {
			if (animatedSprite != null) {
				if (plane != -1947264508)
					while (true) {}
				animatedSprite.teleport(x, y, floor, true, animatedSprite.getDepth((byte) -122), -1496358816);
			} else {
				staticSprite.plane = staticSprite.mode = (byte) x;
				staticSprite.walkTo(y, floor, (short) -4625);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "du.r(" + ')');
		}
	}

	/**
	 * Same selection as getSprite, with any runtime failure wrapped and rethrown.
	 */
	public Actor getCurrentSprite(int i) {
		try {
			if (null != animatedSprite) return animatedSprite;
			return staticSprite;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "du.o(" + ')');
		}
	}

	/** getCurrentSprite under the names the projectiles, sounds, spawns and overhead layers use. */
	public Actor getActor(int i) {
		return getCurrentSprite(i);
	}

	public Actor resolve(int i) {
		return getCurrentSprite(i);
	}

	public Actor getRenderer(int i) {
		return getCurrentSprite(i);
	}

	/**
	 * Behaves the same as moveTo and has the same precondition that an actor has been built.
	 */
	void placeAt(int floor, int x, int y) {
		if (animatedSprite != null) animatedSprite.teleport(floor, x, y, true, animatedSprite.getDepth((byte) -91), -741180743);
		else {
			staticSprite.plane = staticSprite.mode = (byte) floor;
			staticSprite.walkTo(x, y, (short) 15751);
		}
	}

	/**
	 * Builds the actor on the first call from kind, then places it at floor, x, y and sets its
	 * target from plane; initAndPlace and respawn follow the same steps.
	 */
	void spawn(int x, int y, int floor, int plane) {
		if (!initialized) {
			initialized = true;
			if (kind * 31744837 >= 0) {
				animatedSprite = new NpcActor(client.world.loadTable(-106002691), SIZE);
				animatedSprite.index = 921615051 * planeIndex;
				animatedSprite.cameraShake = client.tickCounter * -504528331;
				animatedSprite.setDef(ScriptOps11.sharedBuffer.getDefinition(kind * 31744837, (byte) 4), 1874638538);
				animatedSprite.setDepth(animatedSprite.npcDef.mapIcon * 1221601589, -904955902);
				animatedSprite.walkSpeed = (-1301928657 * animatedSprite.npcDef.lightingDistance << 3) * -685690785;
				animatedSprite.animCycle = ((ArchiveManager.hashSeed -= 784111509) * -542243773 - 1) * -516025055;
			} else {
				staticSprite = new SlotContext(client.world.loadTable(-1153982688), SIZE);
				staticSprite.readUpdateChecked(FileLoader.sharedBuffer, -1385698852);
				staticSprite.index = planeIndex * 921615051;
				staticSprite.cameraShake = -504528331 * client.tickCounter;
				staticSprite.animCycle = ((ArchiveManager.hashSeed -= 784111509) * -542243773 - 1) * -516025055;
			}
		}
		if (kind * 31744837 >= 0) {
			animatedSprite.teleport(floor, x, y, true, animatedSprite.getDepth((byte) -114), 1966750548);
			animatedSprite.setTarget(plane, true, -1195187086);
		} else {
			staticSprite.plane = staticSprite.mode = (byte) floor;
			staticSprite.walkTo(x, y, (short) -22478);
			staticSprite.setTarget(plane, true, -341029748);
		}
	}

	void respawn(int x, int y, int floor, int plane) {
		if (!initialized) {
			initialized = true;
			if (kind * 31744837 >= 0) {
				animatedSprite = new NpcActor(client.world.loadTable(2141960518), SIZE);
				animatedSprite.index = 921615051 * planeIndex;
				animatedSprite.cameraShake = client.tickCounter * -504528331;
				animatedSprite.setDef(ScriptOps11.sharedBuffer.getDefinition(kind * 31744837, (byte) -11), 1232914282);
				animatedSprite.setDepth(animatedSprite.npcDef.mapIcon * 1221601589, 124457405);
				animatedSprite.walkSpeed = (-1301928657 * animatedSprite.npcDef.lightingDistance << 3) * -685690785;
				animatedSprite.animCycle = ((ArchiveManager.hashSeed -= 784111509) * -542243773 - 1) * -516025055;
			} else {
				staticSprite = new SlotContext(client.world.loadTable(-1096173306), SIZE);
				staticSprite.readUpdateChecked(FileLoader.sharedBuffer, -52261214);
				staticSprite.index = planeIndex * 921615051;
				staticSprite.cameraShake = -504528331 * client.tickCounter;
				staticSprite.animCycle = ((ArchiveManager.hashSeed -= 784111509) * -542243773 - 1) * -516025055;
			}
		}
		if (kind * 31744837 >= 0) {
			animatedSprite.teleport(floor, x, y, true, animatedSprite.getDepth((byte) -121), 2033439433);
			animatedSprite.setTarget(plane, true, -1941114881);
		} else {
			staticSprite.plane = staticSprite.mode = (byte) floor;
			staticSprite.walkTo(x, y, (short) -10147);
			staticSprite.setTarget(plane, true, -1088751139);
		}
	}

	/**
	 * Starts with no actor and not initialized; planeIndex is stored scaled from i.
	 */
	SceneLocation2(Buffer os, int i) {
		try {
			initialized = false;
			animatedSprite = null;
			staticSprite = null;
			planeIndex = -1250107983 * i;
			// Type byte 0 is followed by a smart value that becomes kind. Any other byte sets kind
			// to a fixed constant and reads nothing more.
			switch (os.readUnsignedByte((short) 10962)) {
				case 0:
					kind = os.readSmart((byte) 23) * 900970381;
					break;
				case 1:
					kind = -900970381;
					break;
				default:
					kind = -900970381;
					break;
			}
			os.skip(-1524294774);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "du.<init>(" + ')');
		}
	}

	/**
	 * clear, reset and release all have the same effect, and none of them touches kind, planeIndex
	 * or cachedIds.
	 */
	void clear() {
		animatedSprite = null;
		staticSprite = null;
		initialized = false;
	}

	/**
	 * Negative kinds are always ready. Otherwise the definition's model readiness is ANDed with
	 * the readiness of each renderer entry listed in cachedIds. One unready entry makes the result
	 * false, yet the loop still visits every id.
	 */
	boolean isReady(int i) {
		try {
			if (31744837 * kind >= 0) {
				if (i == 2118661391)
					while (true) {}
				Definition2 definition = ScriptOps11.sharedBuffer.getDefinition(kind * 31744837, (byte) -28);
				boolean ready = definition.areModelsReadyChecked(1676357681);
				// Built once per instance from the animationId of the definition seen on the first
				// call.
				if (cachedIds == null) cachedIds = SceneObjectSpawn.sharedState.getDefinition(-1803063075 * definition.animationId, 664861734).encodeState(-764556765);
				int[] ids = cachedIds;
				for (int index = 0; index < ids.length; index++) {
					if (i == 2118661391)
						while (true) {}
					int id = ids[index];
					ready &= ConfigLookup.renderer.getEntry(id, 1842433933).isReady((byte) -43);
				}
				return ready;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "du.v(" + ')');
		}
	}

	/**
	 * Like shift without a plane argument: the first argument is the floor for the static actor
	 * and the first teleport argument for the animated one.
	 */
	void moveToTile(int x, int y, int floor) {
		if (animatedSprite != null) animatedSprite.teleport(x, y, floor, true, animatedSprite.getDepth((byte) -120), -1612159066);
		else {
			staticSprite.plane = staticSprite.mode = (byte) x;
			staticSprite.walkTo(y, floor, (short) 15119);
		}
	}

	void reset() {
		animatedSprite = null;
		staticSprite = null;
		initialized = false;
	}

	public Actor getDisplaySprite() {
		if (null != animatedSprite) return animatedSprite;
		return staticSprite;
	}

	/**
	 * Same selection as getSprite and getDisplaySprite.
	 */
	public Actor getDrawSprite() {
		if (null != animatedSprite) return animatedSprite;
		return staticSprite;
	}

	void release(int i) {
		try {
			animatedSprite = null;
			staticSprite = null;
			initialized = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "du.e(" + ')');
		}
	}

	/**
	 * Pops one string from the object stack, so the stack shrinks even when debugMode is off. With
	 * debugMode on, the string goes to OpKind.KIND_1, and anything that call throws is ignored.
	 */
	static final void debugLog(ScriptState state, int i) {
		try {
			String string = (String) (state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241]);
			if (client.debugMode) {
				try {
					OpKind.KIND_1.invokeChecked(new Object[] { string }, 447864374);
				} catch (Throwable t) {
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "du.aod(" + ')');
		}
	}

	/**
	 * Pops a component id. Its upper 16 bits pick the scriptTable group, so id 0x00050003 uses
	 * scriptTable[5], and the full id picks the entry handed with it to setTextCommand.
	 */
	static final void dispatchCommand(ScriptState state, int i) {
		try {
			int componentId = (state.intStack[(state.intStackPointer -= -1190957963) * -1511128099]);
			MarkerRenderer.setTextCommand(Codec.getEntry(componentId, -2107469439), Tables2.scriptTable[componentId >> 16], state, -955759831);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "du.dr(" + ')');
		}
	}

	/**
	 * Pops a string and, when popIntArray yields an array for it, drops the last character. If
	 * that string is empty, substring throws StringIndexOutOfBoundsException, which is wrapped.
	 */
	static final void setTextInput(ObjectDefinition component, TileGroup group, ScriptState state, int i) {
		try {
			String string = (String) (state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241]);
			if (ArchiveManager.popIntArray(string, state, -1160657362) != null) {
				if (i >= 1383902691)
					while (true) {}
				string = string.substring(0, string.length() - 1);
			}
			// The remaining text is turned into the component's text value through
			// buildScriptArgs, and dirty is set after it.
			component.textValue = Archive.buildScriptArgs(string, state, 1475511592);
			component.dirty = true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "du.me(" + ')');
		}
	}

	/**
	 * Pushes the local player's position as one packed int: tile y, plus tile x shifted left 14,
	 * plus plane shifted left 28.
	 */
	static final void pushPlayerCoords(ScriptState state, short i) {
		try {
			int layer = ClientHolder.localPlayer.plane;
			Location location = ClientHolder.localPlayer.getPosition().translation;
			Coord origin = client.world.getOrigin(1105212865);
			// Scene units shift right by 9, so 512 units make one tile, and then the world origin
			// is added; location x 6144 with origin x 3200 gives tile 3212.
			int tileX = ((int) location.x >> 9) + -631072051 * origin.x;
			int tileY = ((int) location.z >> 9) + -202071359 * origin.y;
			// With plane 1, x 3200 and y 3200, the packed value is 3200 + 52428800 + 268435456 =
			// 320867456. A y of 16384 or more spills into the x bits.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = tileY + (tileX << 14) + (layer << 28);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "du.ue(" + ')');
		}
	}

	/**
	 * Pops two ints, reading the lower slot as first and the slot above it as second, and pushes
	 * TextCollator.getArrayEntry(first, second) in their place.
	 */
	static final void pushHash(ScriptState state, int i) {
		try {
			state.intStackPointer -= 1913051370;
			int first = state.intStack[state.intStackPointer * -1511128099];
			int second = state.intStack[-1511128099 * state.intStackPointer + 1];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = TextCollator.getArrayEntry(first, second, false, (byte) 17);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "du.tl(" + ')');
		}
	}

	/**
	 * Formats l as a two-digit day, a month name from row i of monthNames, the year and a
	 * zero-padded 24-hour time, so hour 9 and minute 5 end in 09:05. Style 3 is handed to
	 * ResourceLoader.formatTimestamp instead.
	 */
	public static String formatTimestamp(long l, int i, boolean utc, byte unused) {
		try {
			Calendar cal;
			if (utc) {
				// utc chooses which shared static calendar is set from l and then read, so
				// concurrent callers share that calendar.
				DebugFlags.applyUtc(l);
				cal = CalendarSets.utcCalendar;
			} else {
				SpawnCondition.setDate(l);
				cal = CalendarSets.calendar;
			}
			// Calendar field numbers: 5 is day of month, 2 is the zero-based month, 1 is the year,
			// 11 is hour of day and 12 is minute.
			int day = cal.get(5);
			int month = cal.get(2);
			int year = cal.get(1);
			int hour = cal.get(11);
			int minute = cal.get(12);
			if (i == 3) return ResourceLoader.formatTimestamp(l, i, utc, (byte) -55);
			// Only day, hour and minute are padded by the split into /10 and %10; the year is
			// printed as-is, and i must be a valid row of monthNames.
			return (Integer.toString(day / 10) + day % 10 + "-" + CalendarSets.monthNames[i][month] + "-" + year + " " + hour / 10 + hour % 10 + ":" + minute / 10 + minute % 10);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "du.e(" + ')');
		}
	}

	/**
	 * Always returns true after bumping client.sessionCounter and setting client.flagReady.
	 */
	static boolean markPending(byte i) {
		try {
			client.sessionCounter += 1696434001;
			client.flagReady = true;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "du.mt(" + ')');
		}
	}
}
