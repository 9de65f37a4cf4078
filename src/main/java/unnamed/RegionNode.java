/*
 * Holds a region's world id and level, plus public position, flag and render-state fields, and
 * gathers static helpers for scripts and shared client state. Instance methods work from the
 * stored world id: lookupHandle and getHandle load a PolygonFiller through
 * SafeTaskRunner.loadDefinition, while createChild, copyWithLevel and cloneWithLevel build a new
 * node from that id and a given level. The static methods pop and push ScriptState stack values,
 * queue SceneObject entries in EffectManager, dispatch spawns for loaded groups and reset the
 * model cache.
 */
package unnamed;

public class RegionNode {

	public final int worldId;
	public RegionNode parent;
	public final int level;
	public int offsetX;
	public int offsetY;
	public int dirtyFlags;
	public BufferBank renderState;
	public static short[][][] shortTable;
	/**
	 * Recolour targets of the player body parts: tileTypes[part][k] lists the colours that replace
	 * source colour k. Empty until set, in which case every chosen colour falls back to 0.
	 */
	public static short[][][] tileTypes = new short[0][][];

	RegionNode(int id, int depth) {
		try {
			worldId = -1888215947 * id;
			level = -14838819 * depth;
		} catch (RuntimeException ex) {
			// A RuntimeException is rethrown through ExceptionWrapper.wrap with a label for this
			// method, as the other wrapped methods here do.
			throw ExceptionWrapper.wrap(ex, "cr.<init>(" + ')');
		}
	}

	/**
	 * index is ignored; the result is the same lookup getHandle makes, with the one difference
	 * that exceptions are wrapped.
	 */
	public PolygonFiller lookupHandle(int index) {
		try {
			return SafeTaskRunner.loadDefinition(worldId * 1647563741, -1918558925);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "cr.h(" + ')');
		}
	}

	/**
	 * flags is unused; id becomes the level argument of the new node.
	 */
	RegionNode createChild(int id, short flags) {
		try {
			return new RegionNode(worldId * 1647563741, id);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "cr.e(" + ')');
		}
	}

	public PolygonFiller getHandle() {
		return SafeTaskRunner.loadDefinition(worldId * 1647563741, -1918558925);
	}

	RegionNode copyWithLevel(int id) {
		return new RegionNode(worldId * 1647563741, id);
	}

	RegionNode cloneWithLevel(int id) {
		return new RegionNode(worldId * 1647563741, id);
	}

	public static void flushIfValid(int id, int[] ids, int key) {
		try {
			// An id of -1 means there is no group, so the method returns at once whatever key is.
			if (id == -1) {
				if (key != -1458036345)
					return;

				return;
			}

			// If ensureGroupLoaded rejects the id, nothing is dispatched on this call.
			if (!ObjectDefinition.ensureGroupLoaded(id, ids))
				return;
			
			// Reached only when ObjectDefinition.ensureGroupLoaded accepts the id: the components
			// whose load callbacks are queued come from the loaded group.
			SceneObjectState.dispatchSpawns(Tables2.scriptTable[id].entries, 188468888);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "cr.o(" + ')');
		}
	}

	static final void decodeScript(ObjectDefinition component, TileGroup info, ScriptState script, byte unused) {
		try {
			// Pops one string from the object stack; the pointer is updated inside the index
			// expression, so the decrement takes effect before the slot is read.
			String s = (String) script.stringStack[(script.objectStackPointer -= 1086428985) * 745023241];
			int[] ends = ArchiveManager.popIntArray(s, script, 835857275);
			// When popIntArray yields trigger ids, the last character of s is cut off before s
			// becomes the hook arguments. When it yields null, s is used whole and hookTriggers is
			// set to null.
			if (null != ends) {
				s = s.substring(0, s.length() - 1);
			}

			component.hookArgs = Archive.buildScriptArgs(s, script, 988594797);
			component.hookTriggers = ends;
			// hasHandlers is set to true even when ends is null.
			component.hasHandlers = true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "cr.lh(" + ')');
		}
	}

	public static SceneObject pushEntry(int priority, int loops, int delay, int volume, int position, boolean isClick, int range, byte nullValue) {
		try {
			// Click entries read the shared setting in slotThree; all others read slotTwo.
			int setting;
			if (isClick) {
				if (nullValue == (byte) 8) {
					throw new IllegalStateException();
				}

				setting = ClientState3.sharedState.slotThree.getValue((byte) 89);
			} else {
				setting = ClientState3.sharedState.slotTwo.getValue((byte) 91);
			}

			// An entry is created only when the chosen setting is nonzero, loops is nonzero, fewer
			// than 50 entries are queued and priority is not -1. In that case it is stored in
			// EffectManager.queue and returned; otherwise null is returned and nothing is queued.
			if (setting != 0) {
				if (nullValue == (byte) 8) {
					throw new IllegalStateException();
				}

				if (loops != 0) {
					if (nullValue == (byte) 8) {
						throw new IllegalStateException();
					}

					if (EffectManager.queueCount * -950560735 < 50) {
						if (nullValue == (byte) 8) {
							throw new IllegalStateException();
						}

						if (-1 != priority) {
							// Click entries get type 3 and all others type 2.
							SceneObject effect = new SceneObject(isClick ? (byte) 3 : (byte) 2, priority, loops, delay, volume, position, range, null);
							EffectManager.queue[(EffectManager.queueCount -= 1279398943) * -950560735 - 1] = effect;

							return effect;
						}
					}
				}
			}

			return null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "cr.f(" + ')');
		}
	}

	static void resetView(int seed, int skip) {
		try {
			// Setting the new seed and clearing the model cache happen together on each call; skip
			// is unused.
			InventoryContainer.cacheSeed = 120990087 * seed;
			InventoryContainer.modelCache.clearTable(1148925631);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "cr.u(" + ')');
		}
	}
	
	static final void lookupAndPush(ScriptState script, int nullValue) {
		try {
			// Pops two ints in one step: componentIndex is the top of the stack and modelIndex
			// sits just below it.
			script.intStackPointer -= 1913051370;
			int modelIndex = script.intStack[script.intStackPointer * -1511128099];
			int componentIndex = script.intStack[script.intStackPointer * -1511128099 + 1];

			ItemDefinition visualComponent = ArchiveManager.surface.getEntry(componentIndex, (byte) -117);
			// If the component passes isSpecialStrict, a string parameter read with the
			// component's label is pushed onto the string stack. Otherwise an int parameter read
			// with the component's scale field is pushed back onto the int stack.
			if (visualComponent.isSpecialStrict(-873621712)) {
				if (nullValue == 310137483)
					while (true) {
					}
				script.stringStack[(script.objectStackPointer += 1086428985) * 745023241 - 1] = client.world.getLocCache(16711935)
						.get(modelIndex, (byte) -67).getStringParam(componentIndex, visualComponent.label, (byte) 21);
			} else {
				script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = client.world.getLocCache(16711935).get(modelIndex, (byte) -94)
						.getIntParam(componentIndex, (visualComponent.scale * 1955385359), -873634962);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "cr.acx(" + ')');
		}
	}
}
