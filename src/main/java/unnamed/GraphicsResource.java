/*
 * Holds static handlers that read operands from a ScriptState int stack and either push a result
 * or apply the operands to an ObjectDefinition, plus two archive references, opcode constants and
 * a renderer hook. Handlers that change a definition keep one order: pop the operands, write the
 * fields, call ClientState.markEntitySeen, and only then, for a definition whose scaled idKey is
 * -1 on a TileGroup that is not readOnly, pass its scaled idHash to a request helper. The
 * constructor throws Error, so the class is never instantiated.
 */
package unnamed;

public class GraphicsResource {

	public static final int OP_18 = 18;
	public static final int OP_1 = 1;
	public static final int OP_2 = 2;
	public static final int OP_3 = 3;
	public static final int OP_42 = 42;
	public static final int OP_5 = 5;
	public static final int OP_6 = 6;
	public static final int OP_7 = 7;
	public static final int OP_9 = 9;
	public static final int OP_17 = 17;
	public static final int OP_0 = 0;
	public static final int OP_19 = 19;
	public static final int OP_98 = 98;
	public static final int OP_24 = 24;
	public static final int OP_25 = 25;
	public static final int OP_41 = 41;
	public static final int OP_99 = 99;
	public static final int OP_44 = 44;
	public static final int OP_45 = 45;
	public static final int OP_4 = 4;
	public static final int OP_20 = 20;
	public static Archive primaryArchive;
	public static Archive secondaryArchive;

	GraphicsResource() throws Throwable {
		throw new Error();
	}

	/**
	 * Puts the running renderer back to its default drawing state (RenderContext.reset: state and
	 * clip) when the client state is reset.
	 */
	public static void flushRenderer(int i) {
		try {
			// Does nothing while modelCache is null.
			if (ComponentIds.modelCache != null)
				ComponentIds.modelCache.reset();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "iq.h(" + ')');
		}
	}

	/**
	 * Reads four operands at the scaled pointer and the three slots above it: x, y, a width grade
	 * and a height grade. x and y are stored scaled, and each grade is stored as a byte after
	 * clamping, so 9 becomes 5 and -3 becomes 0.
	 */
	static final void setLayoutBounds(ObjectDefinition component,
			TileGroup componentinfo, ScriptState gamestate, int i) {
		try {
			gamestate.intStackPointer -= -468864556;
			component.positionX = (-74141507 * (gamestate.intStack[(-1511128099
					* gamestate.intStackPointer)]));
			component.positionY = (1685363595 * (gamestate.intStack[(1 + (gamestate.intStackPointer *
					-1511128099))]));
			int widthGrade = (gamestate.intStack[(-1511128099
				* gamestate.intStackPointer + 2)]);
			// grades are clamped to 0..5
			if (widthGrade < 0) {
				if (i != 428411711)
					throw new IllegalStateException();
				widthGrade = 0;
			} else if (widthGrade > 5) {
				if (i != 428411711)
					return;
				widthGrade = 5;
			}
			int heightGrade = (gamestate.intStack[(3 + (-1511128099 * gamestate.intStackPointer))]);
			if (heightGrade < 0) {
				if (i != 428411711)
					for (;;) {

					}
				heightGrade = 0;
			} else if (heightGrade > 5) {
				if (i != 428411711)
					return;
				heightGrade = 5;
			}
			component.modeX = (byte) widthGrade;
			component.modeY = (byte) heightGrade;
			// Once the fields change, the definition is marked and registered with componentinfo.
			// dispatchEvent runs only when the scaled bitFlags is zero.
			ClientState.markEntitySeen(component, 16342619);
			DebugFlags.registerEntity(componentinfo, component, (byte) 0);
			if ((-1477635839 * component.bitFlags) == 0)
				IntIndexMap.dispatchEvent(componentinfo, component, false,
						(byte) 15);
			// Only components outside a bucket (bucketIndex -1) on a writable TileGroup send
			// the request.
			if (component.idKey * -1252490165 == -1) {
				if (i != 428411711)
					return;
				if (!componentinfo.readOnly) {
					if (i != 428411711)
						return;
					RectSetting.sendRequest(1933656117 * component.idHash,
							-1789737951);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "iq.cl(" + ')');
		}
	}

	/**
	 * Reads a recolor slot, a source colour and a target colour, and recolors the definition; it
	 * does not set a position. Only slots 0 to 4 reach setRecolor. Any other slot leaves the
	 * definition untouched and queues nothing, while slot 2, for example, recolors and may pass 2
	 * to TaskEntry.queueKind18A.
	 */
	static final void setWidgetPosition(ObjectDefinition component,
			TileGroup componentinfo, ScriptState gamestate, byte b) {
		try {
			gamestate.intStackPointer -= 722093407;
			int i = (gamestate.intStack[(-1511128099 * gamestate.intStackPointer)]);
			// The cast keeps the low 16 bits, so an operand of 70000 becomes 4464.
			short sourceColor = (short) (gamestate.intStack[(1 + (-1511128099 * gamestate.intStackPointer))]);
			short targetColor = (short) (gamestate.intStack[(2 + (-1511128099 * gamestate.intStackPointer))]);
			if (i >= 0) {
				if (b != 0)
					throw new IllegalStateException();
				if (i < 5) {
					component.setRecolor(i, sourceColor, targetColor, -163971619);
					ClientState.markEntitySeen(component, 16342619);
					if (-1 == component.idKey * -1252490165
							&& !componentinfo.readOnly)
						TaskEntry.queueKind18A(component.idHash
								* 1933656117, i);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "iq.gp(" + ')');
		}
	}

	static final void pushCategory(ScriptState state, byte b) {
		try {
			ScriptFrame scriptframe;
			// The current frame is the secondary layer when useSecondaryLayer is set, otherwise
			// the primary one; the scaled posY of its entry is pushed.
			if (state.useSecondaryLayer) {
				if (b <= 1)
					return;
				scriptframe = state.secondaryLayer;
			} else
				scriptframe = state.primaryLayer;
			ScriptFrame frame = scriptframe;
			ObjectDefinition component = frame.entry;
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099
					- 1] = (-61529193 * component.posY);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "iq.pi(" + ')');
		}
	}

	/**
	 * Unlike restoreSelection, there is no equality check, so every call assigns secondarySlot,
	 * sends the Timer message and clears client.reconnecting.
	 */
	static final void setCurrentSlot(ScriptState state, byte b) {
		try {
			ClientState3.sharedState.assignSlot(
					(ClientState3.sharedState.secondarySlot),
					(state.intStack[((state.intStackPointer -= -1190957963) * -1511128099)]),
					809151768);
			Timer.sendMessage(-1783685123);
			client.reconnecting = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "iq.ajh(" + ')');
		}
	}

	static final void pushSlotState(ScriptState state, int i) {
		try {
			// The popped operand is the slot number passed to slotTable.getSlotValue, and the
			// value it returns is pushed.
			int slot = (state.intStack[((state.intStackPointer -= -1190957963) * -1511128099)]);
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099
					- 1] = (ClientState3.sharedState.slotTable.getSlotValue(
							slot, 226714220));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "iq.app(" + ')');
		}
	}

	static final void pushIsLoaded(ScriptState state, int i) {
		try {
			state.intStack[((state.intStackPointer -= 1190957963)
					* -1511128099)
					- 1] = client.sessionActive ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "iq.uu(" + ')');
		}
	}

	/**
	 * Builds a new array on each call, so a caller changing it does not affect later calls.
	 */
	public static TimeScale[] getPriorities(int i) {
		try {
			return (new TimeScale[] { TimeScale.NONE, TimeScale.HALF,
					TimeScale.FULL });
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "iq.h(" + ')');
		}
	}
}
