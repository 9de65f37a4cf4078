/*
 * Holds a set of four flag bits for a node and tests them, and also hosts static script handlers
 * that take operands from a ScriptState's stacks and then push a result or call into other parts
 * of the client. Every flag test multiplies the stored flags by 2013522081 before masking. The
 * script handlers move intStackPointer or objectStackPointer by a fixed amount and index the stack
 * through a multiplier, so the order of adjusting and reading must stay as written. Each method
 * that catches RuntimeException rethrows what ExceptionWrapper.wrapException returns for a label
 * naming that method.
 */
package unnamed;

public abstract class FlaggedNode {
	/**
	 * The flags are distinct bits (1, 2, 4, 8), so each test is independent of the others;
	 * FLAG_SELECTED is the bit read by isSelected, isMarked, isHighlighted and isPinned alike.
	 */
	static final int FLAG_SELECTED = 8;
	static final int FLAG_ENABLED = 2;
	static final int FLAG_LOCKED = 4;
	int slot;
	/**
	 * This class reads it only through a product with 2013522081, never as raw bits.
	 */
	public int flags;
	static final int FLAG_VISIBLE = 1;
	public int priority;

	public boolean isVisible() {
		// The comparison is done as a long after promotion, which gives the same result as the int
		// tests in the other getters.
		return 0L != (flags * 2013522081 & FLAG_VISIBLE);
	}

	FlaggedNode() {
		try {
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pp.<init>(").append(')').toString());
		}
	}

	public boolean isSelected() {
		return (2013522081 * flags & FLAG_SELECTED) != 0;
	}

	/**
	 * Returns the FLAG_LOCKED bit, as isLocked does; when that bit is set, a nonzero guard raises
	 * IllegalStateException, which the catch then wraps. An unset bit returns false whatever the
	 * guard is.
	 */
	public boolean isFrozen(byte guard) {
		try {
			if ((2013522081 * flags & FLAG_LOCKED) != 0) {
				if (guard != 0) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pp.r(").append(')').toString());
		}
	}

	/**
	 * v is ignored, so the result is the same as isInteractive.
	 */
	public boolean isEnabled(int v) {
		try {
			return (2013522081 * flags & FLAG_ENABLED) != 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pp.e(").append(')').toString());
		}
	}

	/**
	 * v matters only when the visible bit is set; v equal to -601680232 then throws instead of
	 * returning true.
	 */
	public boolean isVisibleFor(int v) {
		try {
			if ((flags * 2013522081 & FLAG_VISIBLE) != 0) {
				if (v == -601680232) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pp.h(").append(')').toString());
		}
	}

	public boolean isInteractive() {
		return (2013522081 * flags & FLAG_ENABLED) != 0;
	}

	public boolean isLocked() {
		return (2013522081 * flags & FLAG_LOCKED) != 0;
	}

	/**
	 * guard is ignored here and in isHighlighted.
	 */
	public boolean isMarked(byte guard) {
		try {
			return (2013522081 * flags & FLAG_SELECTED) != 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pp.o(").append(')').toString());
		}
	}

	public boolean isHighlighted(int guard) {
		return (2013522081 * flags & FLAG_SELECTED) != 0;
	}

	public boolean isPinned() {
		return (2013522081 * flags & FLAG_SELECTED) != 0;
	}

	static final void opRenderLayer(ScriptState state, int guard) {
		try {
			// Lowers the pointer first, then reads three consecutive ints from that base: the
			// packed id, then two operands.
			state.intStackPointer -= 722093407;
			int packedId = state.intStack[state.intStackPointer * -1511128099];
			int first = state.intStack[(-1511128099 * state.intStackPointer + 1)];
			int second = state.intStack[(state.intStackPointer * -1511128099 + 2)];
			Codec.getEntry(packedId, -1885395205);
			// packedId >>> 16 selects the scriptTable entry and the low 16 bits are passed
			// separately, so 0x00030005 gives entry 3 and 5. The unsigned shift keeps the index
			// non-negative even when the top bit is set.
			ValueStore.addScriptSlot(Tables2.scriptTable[packedId >>> 16], packedId & '\uffff', first, second,
					state.useSecondaryLayer, state, -2127395427);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pp.bt(").append(')').toString());
		}
	}

	static final void opIsWidgetOpen(ScriptState state, int guard) {
		try {
			int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// 1 is pushed only when getType returns 1; any other type pushes 0.
			int widgetState = client.loadedRegions[index].getType(2040511806);
			int flag;
			if (1 == widgetState) {
				if (guard >= 16711680) {
					while (true) {
					}
				}
				flag = 1;
			} else {
				flag = 0;
			}
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = flag;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pp.zk(").append(')').toString());
		}
	}

	static final void opSendCommand(ScriptState state, byte guard) {
		try {
			int packedId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// Unlike opRenderLayer, this uses a signed shift, so a negative packedId gives a
			// negative table index and throws.
			CollisionMap3.executeStringOp(Codec.getEntry(packedId, -1773975186), Tables2.scriptTable[packedId >> 16], state,
					(byte) 10);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pp.ll(").append(')').toString());
		}
	}

	/**
	 * Always pushes exactly one string: the clan member name when loginMessage is set and the index is
	 * below the size, otherwise "". A negative index throws.
	 */
	static final void opGetName(ScriptState state, int guard) {
		try {
			int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// When loginMessage is non-null, guard must exceed 1478762925, or
			// IllegalStateException is raised before the index is checked.
			if (null != client.loginMessage) {
				if (guard <= 1478762925) {
					throw new IllegalStateException();
				}
				if (index < -1572113741 * ClanMemberCount.value) {
					if (guard <= 1478762925) {
						throw new IllegalStateException();
					}
					state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = ClanMembers.entries[index].name;
					return;
				}
			}
			state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pp.xz(").append(')').toString());
		}
	}

	static final void opGetLoginState(ScriptState state, int guard) {
		try {
			// Reads no operand; it writes the session's login state into the slot just below the
			// adjusted pointer.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.session
					.getLoginState((byte) -89);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pp.alf(").append(')').toString());
		}
	}

	static final void opOpenMenu(ScriptState state, byte guard) {
		try {
			int packedId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// The packed id is split the same way as in opSendCommand, with the same signed shift.
			RenderContext.handleFrame(Codec.getEntry(packedId, -1862579283), Tables2.scriptTable[packedId >> 16], state,
					-926214025);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex,
					new StringBuilder().append("pp.fe(").append(')').toString());
		}
	}
}
