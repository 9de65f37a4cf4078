/*
 * Besides the text-box layout record, the file carries three static helpers. One sets an object's
 * colour from the script stack. One checks a name against the friend list and the local player.
 * One sets a cached task's value to 1 or 0.
 */
package unnamed;

/**
 * Where and how a loading-screen text box is drawn (OverlayRenderer reads it): the text id, the
 * box's offset and size relative to its alignment, an optional border and the text colours. Every
 * Codec getter returns Codec.INVERT, whatever the index.
 */
public class ScriptEntry3 implements ShapeProvider {
	public final int offsetX;
	@Override public Codec getSecondaryState() {
	return Codec.INVERT;
}
	public final int offsetY;
	public final int textId;
	public final int textShadow;
	public final boolean bordered;
	public final int textColor;
	public final SpanMode verticalAlign;
	public final int height;
	public final int width;
	public final TimeScale horizontalAlign;
	public final int borderColor;

	/**
	 * Every int argument is stored multiplied by its own constant, so the raw fields do not equal
	 * the arguments. The two alignments and the border flag are kept as given.
	 */
	ScriptEntry3(int textId, TimeScale horizontalAlign, SpanMode verticalAlign, int offsetX, int offsetY, int width, int height, int textColor, int textShadow, int borderColor, boolean bordered) {
		try {
			this.textId = 35583923 * textId;
			this.horizontalAlign = horizontalAlign;
			this.verticalAlign = verticalAlign;
			this.offsetX = offsetX * -1280705157;
			this.offsetY = 1386946125 * offsetY;
			this.width = width * -2059000011;
			this.height = height * -152932571;
			this.textColor = textColor * 205223381;
			this.textShadow = -2142848363 * textShadow;
			this.borderColor = -895180659 * borderColor;
			this.bordered = bordered;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hj.<init>(").append(')').toString());
		}
	}

	@Override
	public Codec getStateForIndex(int i) {
		try {
			return Codec.INVERT;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hj.e(").append(')').toString());
		}
	}
@Override public Codec getPrimaryState() {
	return Codec.INVERT;
}
	static final void applyDelay(ObjectDefinition object, TileGroup group, ScriptState state, byte i) {
		try {
			// Pops one int from the int stack into color before the object is updated.
			object.color = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] * -1649790615;
			// markEntitySeen runs before the idKey check, so it happens even for read-only groups.
			// openInterface follows only when idKey reads as -1 and the group is writable.
			ClientState.markEntitySeen(object, 16342619);
			if (-1 == -1252490165 * object.idKey) {
				if (i <= 4) {
					return;
				}
				if (!group.readOnly) {
					if (i <= 4) {
						while (true) {
						}
					}
					Definition.openInterface(object.idHash * 1933656117, -134102267);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hj.da(").append(')').toString());
		}
	}

	/**
	 * The comparison ignores case, so "Bob" matches "bob". A null name gives false. Otherwise it
	 * scans the friend entries and then the local player's own name, so the player counts as a
	 * match for themselves.
	 */
	public static boolean isFriendName(String username, int i) {
		try {
			if (username == null) {
				if (i == -1645977620) {
					throw new IllegalStateException();
				}
				return false;
			}

			// The loop stops at the scaled friendCount, so array slots past it are never compared.
			for (int index = 0; index < -1737936795 * client.friendCount; index++) {
				if (username.equalsIgnoreCase(client.friendEntries[index].name)) {
					if (i == -1645977620) {
						throw new IllegalStateException();
					}
					return true;
				}
			}

			if (username.equalsIgnoreCase(ClientHolder.localPlayer.name)) {
				return true;
			}

			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hj.lc(").append(')').toString());
		}
	}

	/**
	 * Fetches the cached task for i and resets it, then writes primaryValue from enabled. Because
	 * the write comes after the reset, the flag is the last value set on the task.
	 */
	static void setFlagState(int i, boolean enabled, int dummy) {
		try {
			TaskEntry task = PhaseState.lookupCached(22, i);
			task.resetState(1255194777);
			int value;
			if (enabled) {
				if (dummy != 641653301) {
					while (true) {
					}
				}
				value = 1;
			} else {
				value = 0;
			}
			task.primaryValue = value * 1460852287;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hj.ar(").append(')').toString());
		}
	}
}
