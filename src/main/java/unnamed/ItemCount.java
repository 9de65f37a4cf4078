/*
 * Holds one int read from a Buffer and answers Codec.DARKEN from every ShapeProvider getter. The
 * other members are static script handlers that read and write a ScriptState's int and string
 * stacks or update an ObjectDefinition. readFromBuffer and readFromBufferAlt differ only in the
 * byte they pass to readInt. Each wrapped method rethrows a RuntimeException through
 * ExceptionWrapper.wrapException with a short tag string, so a failure carries a marker of the
 * method it came from.
 */
package unnamed;

public class ItemCount implements ShapeProvider {
	/**
	 * Holds the constructor argument multiplied by a constant, so the raw field does not equal the
	 * int that was read.
	 */
	public final int value;

	@Override
	public Codec getStateForIndex(final int itemId) {
		try {
			return Codec.DARKEN;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hk.e(").append(')').toString());
		}
	}

	@Override public Codec getPrimaryState() {
	return Codec.DARKEN;
}
	@Override public Codec getSecondaryState() {
	return Codec.DARKEN;
}
	/**
	 * Reads one int and builds an ItemCount from it.
	 */
	public static ItemCount readFromBuffer(Buffer buffer) {
		final int count = buffer.readInt((byte) -67);
		return new ItemCount(count);
	}

	ItemCount(int value) {
		try {
			this.value = value * -1667412369;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hk.<init>(").append(')').toString());
		}
	}

	/**
	 * Lowers the int stack pointer, then compares the slot at it with the next slot. Only when the
	 * first is smaller does it add a scaled widthTable entry to hashSeed. Nothing is written back
	 * to the stack.
	 */
	static final void pushArrayDiff(ScriptState rs, int dummy2) {
		try {
			rs.intStackPointer -= 1913051370;
			if (rs.intStack[rs.intStackPointer * -1511128099] < rs.intStack[1 + rs.intStackPointer * -1511128099]) {
				// The widthTable index is taken from hashSeed itself, so each update depends on
				// the value left by the previous one.
				rs.hashSeed += rs.widthTable[105907685 * rs.hashSeed] * 1982312429;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hk.ah(").append(')').toString());
		}
	}

	/**
	 * Raises the object stack pointer and writes into the slot just below it, which is the new
	 * top.
	 */
	static final void pushCacheValue(ScriptState rs, int dummy) {
		try {
			// Pushes the label of the state's surface onto the string stack.
			rs.stringStack[(rs.objectStackPointer += 1086428985) * 745023241 - 1] = rs.surface.label;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hk.xp(").append(')').toString());
		}
	}

	public static ItemCount readFromBufferAlt(Buffer buffer) {
		final int count = buffer.readInt((byte) -3);
		return new ItemCount(count);
	}

	/**
	 * Lowers the int stack pointer and reads the slot at it as the item id and the next slot as
	 * the quantity. It then either clears the object's model fields or loads the item's header and
	 * copies the rotation, offsets and zoom onto the object.
	 */
	static final void applyItemState(ObjectDefinition object, TileGroup group, boolean visible, int cycleTime, ScriptState rs, byte i) {
		try {
			rs.intStackPointer -= 1913051370;
			final int primaryId = rs.intStack[-1511128099 * rs.intStackPointer];
			final int secondaryId = rs.intStack[-1511128099 * rs.intStackPointer + 1];

			// The three calls below run only for an object whose idKey reads as -1 and whose group
			// is not read-only. They get the object's idHash before any of its fields change.
			if (-1 == object.idKey * -1252490165) {
				if (i >= 1) {
					while (true) {
					}
				}
				if (!group.readOnly) {
					if (i >= 1) {
						while (true) {
						}
					}
					ThresholdChannelFilter.reset(1933656117 * object.idHash, 203871872);
					ActionState.clear(1933656117 * object.idHash, (byte) -71);
					NetUtils.flushSlot(1933656117 * object.idHash, (byte) -46);
				}
			}

			// An id of -1 resets the model type, model id and item id instead of loading a header.
			if (primaryId == -1) {
				if (i >= 1) {
					throw new IllegalStateException();
				}
				object.modelType = 1999144645;
				object.modelId = 2110459179;
				object.itemId = -1546950057;
			} else {
				object.itemId = 1546950057 * primaryId;
				object.itemQuantity = secondaryId * -233428061;
				object.showPlayerModel = visible;
				// The header is loaded by the item id itself, and quantityMode takes cycleTime.
				// The zoom copied from the header may be rescaled just below.
				final ObjectDefinition5 renderable = ClientUtil.renderer.loadHeader(primaryId, (short) 255);
				object.modelRotationX = 738510379 * renderable.rotationX;
				object.modelRotationY = -1363599835 * renderable.rotationY;
				object.modelRotationZ = -1898629431 * renderable.rotationZ;
				object.shiftX = renderable.offsetX * -1126169239;
				object.shiftY = 1151134261 * renderable.offsetY;
				object.modelZoom = renderable.zoom * -1807534495;
				object.quantityMode = -2037330075 * cycleTime;
				// A positive width override takes priority over baseWidth when rescaling the zoom.
				// If neither is positive, the header's zoom stays as copied. The > 0 tests also
				// keep the division from hitting zero.
				if (449430517 * object.modelWidthOverride > 0) {
					if (i >= 1) {
						return;
					}
					object.modelZoom = -7433811 * (-580959072 * object.modelZoom / (449430517 * object.modelWidthOverride));
				} else if (-1217971941 * object.baseWidth > 0) {
					if (i >= 1) {
						throw new IllegalStateException();
					}
					object.modelZoom = -7433811 * (-580959072 * object.modelZoom / (-1217971941 * object.baseWidth));
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hk.hb(").append(')').toString());
		}
	}

	/**
	 * Stores the scaled value in GameUi.seed and then calls clearTable on GameUi.cache in the same
	 * call.
	 */
	static void setCounter(int value, int dummy) {
		try {
			GameUi.seed = 130005589 * value;
			GameUi.cache.clearTable(1148925631);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hk.e(").append(')').toString());
		}
	}

	/**
	 * Looks up a SpawnCondition in the shared pool by the int at the adjusted stack pointer. It
	 * writes the length of that condition's tagIds into the slot below the pointer after its
	 * second adjustment.
	 */
	static void pushArrayLength(ScriptState rs, int dummy1) {
		try {
			// If the lookup returns null, reading tagIds throws, and the exception is rewrapped by
			// the catch below.
			final SpawnCondition spawn = (NoiseGenerator.sharedPool.lookup(rs.intStack[(rs.intStackPointer -= -1190957963) * -1511128099], 1347858618));
			int[] stack = rs.intStack;
			int index = (rs.intStackPointer -= 1190957963) * -1511128099 - 1;
			int length;
			// A null tagIds is reported as length 0 rather than failing.
			if (null == spawn.tagIds) {
				if (dummy1 >= 1060687200) {
					while (true) {
					}
				}
				length = 0;
			} else {
				length = spawn.tagIds.length;
			}
			stack[index] = length;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hk.g(").append(')').toString());
		}
	}
}
