package unnamed;

/**
 * Named instances that differ only by their size key.
 */
public class CacheMeta implements MapConstants {

	public static final CacheMeta SIZE_26 = new CacheMeta("", 26);

	public static final CacheMeta SIZE_27 = new CacheMeta("", 27);

	public static final CacheMeta SIZE_28 = new CacheMeta("", 28);

	/**
	 * The kind of script run for a sub-interface targeted on a location (RetryTask), and the kind
	 * run with the loaded map's id once the world is entered (WidgetScriptHandler2). Their ids are
	 * not in the kept code: they are numbered after the highest id of the kinds here, 76 (judgement).
	 */
	static final CacheMeta worldKey = new CacheMeta("", 77);

	static final CacheMeta sharedMeta = new CacheMeta("", 78);

	/**
	 * The trigger kinds that were kept apart as Emblem: a widget's own event, the default state, a
	 * state change, the start, middle and end of a hover, and the server's system update value and
	 * world flags changing. Their ids are not in the kept code: numbered after 78 (judgement).
	 */
	static final CacheMeta kind = new CacheMeta("", 79);
	static final CacheMeta defaultState = new CacheMeta("", 80);
	static final CacheMeta state = new CacheMeta("", 81);
	static final CacheMeta hoverStart = new CacheMeta("", 82);
	static final CacheMeta hovering = new CacheMeta("", 83);
	static final CacheMeta hoverEnd = new CacheMeta("", 84);
	static final CacheMeta serverState = new CacheMeta("", 85);
	static final CacheMeta serverFlags = new CacheMeta("", 86);

	public final int sizeKey;
	
	CacheMeta(String s, int sizeKey) {
		try {
			// sizeKey is stored multiplied by a constant, and readers multiply by a paired
			// constant to recover the plain size.
			this.sizeKey = sizeKey * 121595727;
		} catch (RuntimeException se) {
			throw ExceptionWrapper.wrapException(se, "vw.<init>(" + ')');
		}
	}

	public static final CacheMeta SIZE_10 = new CacheMeta("", 10);
	public static final CacheMeta SIZE_11 = new CacheMeta("", 11);
	public static final CacheMeta SIZE_12 = new CacheMeta("", 12);
	public static final CacheMeta SIZE_13 = new CacheMeta("", 13);
	public static final CacheMeta SIZE_14 = new CacheMeta("", 14);
	public static final CacheMeta SIZE_15 = new CacheMeta("", 15);
	public static final CacheMeta SIZE_16 = new CacheMeta("", 16);
	public static final CacheMeta SIZE_17 = new CacheMeta("", 17);
	public static final CacheMeta SIZE_18 = new CacheMeta("", 18);
	public static final CacheMeta SIZE_19 = new CacheMeta("", 19);
	public static final CacheMeta SIZE_20 = new CacheMeta("", 20);
	public static final CacheMeta SIZE_21 = new CacheMeta("", 21);
	public static final CacheMeta SIZE_22 = new CacheMeta("", 22);
	public static final CacheMeta SIZE_23 = new CacheMeta("", 23);
	public static final CacheMeta SIZE_24 = new CacheMeta("", 24);
	public static final CacheMeta SIZE_25 = new CacheMeta("", 25);
	static final CacheMeta SIZE_73 = new CacheMeta("", 73);
	static final CacheMeta SIZE_76 = new CacheMeta("", 76);

	static final void pushEmblemValue(ScriptState state, int modifier) {
		try {
			// Pops a component id and pushes its emblem count into the same slot, so the net stack
			// depth is unchanged.
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			ObjectDefinition component = Codec.getEntry(id, -1980655866);
			state.intStack[(state.intStackPointer += -1190957963) * -1511128099 - 1] = component.modelZoom * 652933669;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "vw.rc(" + ')');
		}
	}
}
