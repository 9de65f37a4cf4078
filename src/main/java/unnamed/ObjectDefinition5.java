package unnamed;

/**
 * An item definition, loaded and cached by ObjectLoader. The three transform links (with their
 * B partners) name other definitions that this one is built from; -1 means none. morphIds and
 * morphThresholds pick another definition by stack size (see resolveVariant). The default model
 * and colour tables are copied by AnimationFrame into a worn item's appearance override.
 *
 * Encoded ints are read as field * key, like the other definitions; the defaults below are
 * stored encoded.
 */
public class ObjectDefinition5 {
	/** The loader that made this definition; linked definitions are fetched through it. */
	ObjectLoader owner;
	/** Written as id * 606356125. */
	public int id;
	public String[] names;
	public String[] actions;

	/** Read as transformFrom * -1652901199; -1 when there is none. */
	public int transformFrom = -1276726865;
	/** Read as transformFromB * -1391441519; -1 when there is none. */
	public int transformFromB = -1278973809;
	/** Read as transformTo * 1701897623; -1 when there is none. */
	public int transformTo = 38278617;
	/** Read as transformToB * -1036298019; -1 when there is none. */
	public int transformToB = 1628815499;
	/** Read as transformStart * 491458217; -1 when there is none. */
	public int transformStart = 1735821927;
	/** Read as transformStartB * 624572101; -1 when there is none. */
	public int transformStartB = 1680746483;

	/** Stack-size variants: morphIds[m] applies from a stack of morphThresholds[m] (0 = unused). */
	public int[] morphIds;
	public int[] morphThresholds;

	public boolean resettable;
	public int cycleOffset;
	public boolean modelFlag;
	/** Parameters by key: a CacheNode holds a string value, a FrameCounter an int value. */
	EntryStore extra;
	/** Entries keyed by flag id; ObjectLoader drops the ones whose flag entry is pending. */
	EntryStore children;

	public boolean members;
	/** Read as flagValue * -68752385. */
	public int flagValue;
	public String searchName;
	public String textValue;
	/** Read as stackSize * 299088085. */
	public int stackSize;
	/** Read as sizeValue * 966454759. */
	public int sizeValue;
	public boolean hasOwnValue;
	/** Read as ownValue * 692879577. */
	public int ownValue;
	public boolean useAlternate;
	/** Read as weight * 562811869. */
	public int weight;
	/** Read as bonus * 1917500315; a worn item with a non-zero bonus sets its wearer's bonus count. */
	public int bonus;
	/**
	 * How the item is shown on an interface model: rotations, zoom and offsets, read as
	 * rotationX * 1006532133, rotationY * 1682114485, rotationZ * -1010470803, zoom * 729519621,
	 * offsetX * 1122802549 and offsetY * -219725755.
	 */
	public int rotationX;
	public int rotationY;
	public int rotationZ;
	public int zoom;
	public int offsetX;
	public int offsetY;
	/** Up to five string values, pushed by the one-based index 1..5. */
	public String[] stringParams = new String[5];

	/** Default model slots (decoded -1 when unused), read with the keys AnimationFrame uses. */
	public int defaultIndexA = 1535425749;
	public int defaultIndexB = -1953991931;
	public int defaultIndexC = -1864282713;
	public int defaultValueA = 1452950359;
	public int defaultValueB = 1518200973;
	public int defaultValueC = 2070362113;
	public int defaultScaleIndexA = -93634087;
	public int defaultScaleIndexB = -980937141;
	public int defaultScaleValueA = -856248865;
	public int defaultScaleValueB = 822876301;
	public short[] defaultRotationTableA;
	public short[] defaultRotationTableB;

	/**
	 * The definition to show for a stack of count: for a count above 1, the last variant whose
	 * non-zero threshold the count reaches; otherwise this definition. Same rule as
	 * ObjectLoader.buildModelUncached.
	 */
	public ObjectDefinition5 resolveVariant(int count, int guard) {
		if (null != morphIds && count > 1) {
			int mappedId = -1;
			for (int m = 0; m < 10; ++m) {
				if (count >= morphThresholds[m] && morphThresholds[m] != 0) {
					mappedId = morphIds[m];
				}
			}
			if (mappedId != -1) {
				return owner.loadDefinition(mappedId, (short) 255);
			}
		}
		return this;
	}

	/** The string parameter under key, or defaultValue when there is none. */
	public String getOptionText(int key, String defaultValue, int guard) {
		if (null == extra) {
			return defaultValue;
		}
		CacheNode param = (CacheNode) extra.get(key);
		if (null == param) {
			return defaultValue;
		}
		return (String) param.value;
	}

	/** The int parameter under key, or defaultValue when there is none. */
	public int getOptionValue(int key, int defaultValue, int guard) {
		if (null == extra) {
			return defaultValue;
		}
		FrameCounter param = (FrameCounter) extra.get(key);
		if (null == param) {
			return defaultValue;
		}
		return 1681983829 * param.value;
	}
}
