/*
 * Reads a loc type id and an owning Viewport2 from a Buffer, then places the loc in the scene or
 * clears it through SceneLocation.addOrUpdateSceneObject. setBounds and updateBounds send a new
 * place and record it in the spawn fields; resetPosition and applyPosition resend the recorded
 * place with -1 as the type. hasInteractions, checkOptionsFor and hasAllItems run one readiness
 * check: a negative type id counts as ready. A non-negative one needs its MapTile model and each
 * linked config loaded. Static helpers reset LoginHandler fields, start a NativeBridge daemon
 * thread and release a script slot.
 */
package unnamed;

public class ObjectEntry {

	final Viewport2 owner;
	int spawnX;
	int spawnZ;
	int spawnY;
	final int typeId;
	int spawnLevel;
	static int nextId;

	/**
	 * The &= keeps going through every linked id even after one is not loaded, so isLoaded is
	 * called on each of them. The result is true only if the model and all linked configs report
	 * loaded.
	 */
	boolean hasInteractions() {
		if(typeId * 1516295095 >= 0) {
			MapTile tile = client.world.getLocCache(16711935).get(typeId * 1516295095, (byte) -48);
			boolean loaded = tile.isModelReady(owner.variant * -705657309, 1125238072);
			int[] linked = tile.getLinkedIds(962785558);
			if(null != linked) {
				int[] ids = linked;

				for(int index = 0; index < ids.length; ++index) {
					int linkedId = ids[index];
					loaded &= ConfigLookup.configs.get(linkedId, -577559870).isLoaded((byte) -68);
				}
			}

			return loaded;
		} else {
			return true;
		}
	}

	/**
	 * Adds the placement to the loc change list first, then records it, so resetPosition can
	 * later clear the same place.
	 */
	void setBounds(int x, int y, int z, int level, int guard) {
		try {
			SceneLocation.addOrUpdateSceneObject(x, y, z, 537394505 * this.owner.kind, 1516295095 * this.typeId, -705657309 * this.owner.variant, level, 241675110);
			this.spawnX = x * -1409484993;
			this.spawnY = y * 1580315443;
			this.spawnZ = z * -1788963745;
			this.spawnLevel = level * 790662453;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "dh.h(" + ')');
		}
	}

	/**
	 * Same placement and recording as setBounds, but without the wrapping of RuntimeException.
	 */
	void updateBounds(int x, int y, int z, int level) {
		SceneLocation.addOrUpdateSceneObject(x, y, z, 537394505 * this.owner.kind, 1516295095 * this.typeId, -705657309 * this.owner.variant, level, 1689901742);
		this.spawnX = x * -1409484993;
		this.spawnY = y * 1580315443;
		this.spawnZ = z * -1788963745;
		this.spawnLevel = level * 790662453;
	}

	/**
	 * Same readiness check as hasInteractions, wrapped. For a non-negative type id, any guard
	 * other than 2041927425 throws IllegalStateException, which surfaces wrapped.
	 */
	boolean checkOptionsFor(int guard) {
		try {
			if(this.typeId * 1516295095 >= 0) {
				if(guard != 2041927425) {
					throw new IllegalStateException();
				}

				MapTile tile = client.world.getLocCache(16711935).get(this.typeId * 1516295095, (byte) -91);
				boolean loaded = tile.isModelReady(this.owner.variant * -705657309, 1125238072);
				int[] linked = tile.getLinkedIds(1857575071);
				if(null != linked) {
					if(guard != 2041927425) {
						throw new IllegalStateException();
					}

					int[] ids = linked;

					for(int index = 0; index < ids.length; ++index) {
						if(guard != 2041927425) {
							throw new IllegalStateException();
						}

						int linkedId = ids[index];
						loaded &= ConfigLookup.configs.get(linkedId, -2041664239).isLoaded((byte) -73);
					}
				}

				return loaded;
			} else {
				return true;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "dh.r(" + ')');
		}
	}

	/**
	 * Sends the recorded spawn place, kind, variant and level, with -1 where setBounds passed the
	 * type id. Before any setBounds or updateBounds call the spawn fields are still 0, so 0 is
	 * sent for each coordinate and the level.
	 */
	void resetPosition(int guard) {
		try {
			SceneLocation.addOrUpdateSceneObject(-1138591553 * this.spawnX, -1926922245 * this.spawnY, this.spawnZ * -762001505, this.owner.kind * 537394505, -1, this.owner.variant * -705657309, this.spawnLevel * 1798118685, 2103810840);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "dh.e(" + ')');
		}
	}

	/**
	 * Unwrapped twin of resetPosition; it sends the same arguments.
	 */
	void applyPosition() {
		SceneLocation.addOrUpdateSceneObject(-1138591553 * this.spawnX, -1926922245 * this.spawnY, this.spawnZ * -762001505, this.owner.kind * 537394505, -1, this.owner.variant * -705657309, this.spawnLevel * 1798118685, 585090349);
	}

	boolean hasAllItems() {
		if(this.typeId * 1516295095 >= 0) {
			MapTile tile = client.world.getLocCache(16711935).get(this.typeId * 1516295095, (byte) -127);
			boolean loaded = tile.isModelReady(this.owner.variant * -705657309, 1125238072);
			int[] linked = tile.getLinkedIds(-445690468);
			if(null != linked) {
				int[] ids = linked;

				for(int index = 0; index < ids.length; ++index) {
					int linkedId = ids[index];
					loaded &= ConfigLookup.configs.get(linkedId, -2119196034).isLoaded((byte) 22);
				}
			}

			return loaded;
		} else {
			return true;
		}
	}

	/**
	 * The id is read before the index, so the buffer must hold them in that order. The owner is
	 * the Viewport2 found at that index among Viewport2.copyValues().
	 */
	ObjectEntry(Buffer buffer) {
		try {
			this.typeId = buffer.readId((byte) 9) * 1932753415;
			this.owner = (Viewport2) RecordBase.findByIndex(Viewport2.copyValues(), buffer.readIndex((short) 28013), 840901279);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "dh.<init>(" + ')');
		}
	}

	/**
	 * Puts sessionId, sessionKey and worldId back to fixed starting values; sessionKey becomes 0.
	 */
	static final void resetClock(byte guard) {
		try {
			LoginHandler.sessionId = -1244303585712142639L;
			LoginHandler.sessionKey = 0L;
			LoginHandler.worldId = 688031391;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "dh.o(" + ')');
		}
	}

	/**
	 * Returns false when NativeBridge.available() is false or throws any Throwable. If an instance
	 * already exists it throws instead, so a second successful call is not possible. As a daemon,
	 * the started thread does not keep the JVM running on its own.
	 */
	public static boolean startDaemon(short guard) {
		try {
			boolean started;
			try {
				if(!NativeBridge.available()) {
					if(guard >= 256) {
						throw new IllegalStateException();
					}

					started = false;
					return started;
				}
			} catch (Throwable throwable) {
				started = false;
				return started;
			}

			if(NativeBridge.instance != null) {
				throw new IllegalStateException("");
			} else {
				NativeBridge.instance = new NativeBridge();
				Thread thread = new Thread(new NativeBridgeTask());
				thread.setDaemon(true);
				thread.start();
				started = true;
				return started;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "dh.n(" + ')');
		}
	}

	/**
	 * A slot of -1 does nothing, and a slot marked in Lookup2.loaded is left as is. Any other slot
	 * has its archive group cleared and its scriptTable entry set to null.
	 */
	public static void releaseSlot(int slot, int guard) {
		try {
			if(slot == -1) {
				if(guard == 886680549) {
					throw new IllegalStateException();
				}
			} else if(Lookup2.loaded[slot]) {
				if(guard == 886680549) {
					while(true) {}
				}
			} else {
				ObjectDefinition.archive.clearGroup(slot, -1912609317);
				Tables2.scriptTable[slot] = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "dh.s(" + ')');
		}
	}
}
