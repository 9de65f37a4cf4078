package unnamed;

/**
 * Static table of DefinitionRef entries with its own read cursor and sort state, plus the shared
 * endpoints. Every member is static, so all callers share one table.
 */
public class EntryTable {

	static LocationRenderer lastSelected;

	public static Endpoint hostEntry;

	public static Endpoint retryEntry;

	public static boolean loaded = false;

	public static long loadTime;

	/**
	 * Starts empty rather than null, so polling and sorting work before the first load.
	 */
	static DefinitionRef[] entries = new DefinitionRef[0];

	static int cursorIndex = 0;

	static int position = 469776442;

	public static Endpoint activeEntry;

	public static boolean dirty = false;

	static ClippedRasterizer[] slots;

	public static int updateFlag;

	public static Endpoint currentEntry;

	/**
	 * Appends the data to the shared buffer and, when finished, rebuilds the
	 * entries from it.
	 * 
	 * @param status
	 *            {@code true} if the buffered data is complete
	 * @param indices
	 *            the data to append
	 */
	public static void readEntryTable(boolean status, byte[] indices) {
		// The buffer is created on first use and kept across calls, so data can arrive in several
		// chunks.
		if (null == ScriptOps5.buffer) {
			ScriptOps5.buffer = new ByteBuf(20000);
		}

		// Every call appends its chunk. Nothing is parsed until a call passes status true.
		ScriptOps5.buffer.setContents(indices, 0, indices.length, (byte) 101);
		if (status) {
			Scheduler.parseArchive(ScriptOps5.buffer.data, 1608199185);
			// The array is sized from the object count, not from the number of defs found. Slots
			// after the last non-null def stay null.
			EntryTable.entries = new DefinitionRef[-898953277 * SceneLoader2.objectCount];
			int count = 0;
			// Both bounds of the key range are inclusive. Keys with no def are skipped and leave
			// no gap between stored entries.
			for (int key = -548975611 * SceneLoader2.minIndex; key <= 1409432055 * SceneLoader2.maxIndex; key++) {
				DefinitionRef def = ScriptUtil.getWidgetAt(key,
						(byte) -36);
				if (null != def) {
					EntryTable.entries[count++] = def;
				}
			}

			loaded = false;
			loadTime = ModeType2.currentTimeAdjusted((byte) 85) * 849943273935140061L;
			// Dropping the buffer makes the next call start a new one, so data from a finished
			// load never leaks into the next.
			ScriptOps5.buffer = null;
		}
	}

	/**
	 * Creates the active endpoint for the specified id and host.
	 * 
	 * @param id
	 *            the endpoint id
	 * @param host
	 *            the hostname
	 * @return always {@code true}
	 */

	public static boolean createEntry(int id, String host) {
		EntryTable.activeEntry = new Endpoint();
		EntryTable.activeEntry.worldId = 1632273 * id;
		EntryTable.activeEntry.hostName = host;

		// Ports are set only when the keyboard state differs from the shared handle. Otherwise the
		// Endpoint field defaults stay in place.
		if (Keyboard.state != ByteCodec.sharedHandle) {
			EntryTable.activeEntry.portDefault = EntryTable.activeEntry.worldId * -1896230313 - 2112801344;
			EntryTable.activeEntry.portBase = 1542551931 * EntryTable.activeEntry.worldId - 718889360;
		}

		// Never fails; callers can ignore the result.
		return true;
	}

	public static void setHost(String host, int id) {
		// The existing hostEntry is reused and overwritten, so earlier references to it see the
		// new host and ports.
		if (null == hostEntry) {
			hostEntry = new Endpoint();
		}

		hostEntry.hostName = host;
		// The id is offset by 1099 before it is scaled, so id 1 gives 1100.
		hostEntry.worldId = (id + 1099) * 1632273;
		// Both ports are derived from the new world id on every call, so they never keep values
		// from a previous host.
		hostEntry.portDefault = -2112801344 + -1896230313 * hostEntry.worldId;
		hostEntry.portBase = -718889360 + 1542551931 * hostEntry.worldId;
	}

	public static void notifyOpen() {
		// A world id that reads back as -1 means nothing is reported. currentEntry must be
		// non-null here.
		if (-1048770319 * currentEntry.worldId != -1) {
			ScriptOps4.setTargetInfo(currentEntry.worldId * -1048770319, currentEntry.hostName,
					2009853413);
		}
	}

	public static void notifyClose() {
		if (-1048770319 * currentEntry.worldId != -1) {
			ScriptOps4.setTargetInfo(currentEntry.worldId * -1048770319, currentEntry.hostName,
					1905104157);
		}
	}

	/**
	 * Compares two {@link DefinitionRef}s by the column.
	 * 
	 * @param first
	 *            the first entry table cell
	 * @param second
	 *            the second entry table cell
	 * @param columnIndex
	 *            the column type
	 * @param ascending
	 *            the sort direction flag
	 */
	static int compareByColumnA(DefinitionRef first, DefinitionRef second, int columnIndex,
			boolean ascending) {
		// Column 1 sorts by sortIndex. When not ascending, -1 is moved to 2001 so unset entries
		// stop sorting first. For example, -1 against 5 gives -6 when ascending and 1996
		// otherwise.
		if (columnIndex == 1) {
			int valueA = 1213008239 * first.sortIndex;
			int valueB = second.sortIndex * 1213008239;
			if (!ascending) {
				if (valueA == -1) {
					valueA = 2001;
				}

				if (-1 == valueB) {
					valueB = 2001;
				}
			}

			return valueA - valueB;
		}

		if (columnIndex == 2) {
			return ParticleSystem.compareNames(first.getDefinitionFor(1145866459).text,
					second.getDefinitionFor(966925789).text, ClientUtils.renderer, (byte) 1);
		}

		if (3 == columnIndex) {
			// "-" descriptions stay together at one end: first when ascending, last otherwise. Two
			// "-" values compare equal.
			if (first.description.equals("-")) {
				if (second.description.equals("-")) {
					return 0;
				}

				return ascending ? -1 : 1;
			}

			if (second.description.equals("-")) {
				return ascending ? 1 : -1;
			}

			return ParticleSystem.compareNames(first.description,
					second.description, ClientUtils.renderer,
					(byte) 1);
		}

		// Columns 4 to 7 are boolean flags. False sorts before true, and equal flags give 0.
		if (columnIndex == 4) {
			return first.isMembers((byte) 1) ? second.isMembers((byte) 1) ? 0
					: 1
					: second.isMembers((byte) 1) ? -1 : 0;
		}

		if (5 == columnIndex) {
			return first.isStackable(-173674133)
					? second.isStackable(-566917873)
							? 0
							: 1
					: second.isStackable(-1676554166)
							? -1
							: 0;
		}

		if (6 == columnIndex) {
			return first.isTradeable((byte) 0)
					? second.isTradeable((byte) 0)
							? 0
							: 1
					: second.isTradeable((byte) 0)
							? -1
							: 0;
		}

		if (7 == columnIndex) {
			return first.isNoted(-2040235219)
					? second.isNoted(214699248)
							? 0
							: 1
					: second.isNoted(1183414871)
							? -1
							: 0;
		}

		// Column 8 sorts by kind. When ascending, 1000 is remapped to -1; otherwise -1 is remapped
		// to 1000. Either way the two values tie and sit together at the same end.
		if (columnIndex == 8) {
			int valueA = 169568161 * first.kind;
			int valueB = 169568161 * second.kind;
			if (ascending) {
				if (valueA == 1000) {
					valueA = -1;
				}

				if (1000 == valueB) {
					valueB = -1;
				}
			} else {
				if (-1 == valueA) {
					valueA = 1000;
				}

				if (valueB == -1) {
					valueB = 1000;
				}
			}

			return valueA - valueB;
		}

		// Any other column number falls back to the groupId difference.
		return first.groupId * 181609803 - 181609803 * second.groupId;
	}

	/**
	 * Resets the position and gets the first entry table entry.
	 * 
	 * @return the entry table entry, or {@code null}
	 */
	public static DefinitionRef firstEntry() {
		// Resets the cursor to the start before taking the first item.
		position = 0;
		return Opcodes.popSceneItem(771784622);
	}

	/**
	 * Appends the data to the shared buffer and, when finished, rebuilds the
	 * entries from it.
	 * 
	 * @param state
	 *            {@code true} if the buffered data is complete
	 * @param data
	 *            the data to append
	 */

	public static void readEntryCache(boolean state, byte[] data) {
		if (null == ScriptOps5.buffer) {
			ScriptOps5.buffer = new ByteBuf(20000);
		}

		ScriptOps5.buffer.setContents(data, 0, data.length, (byte) 35);
		if (state) {
			Scheduler.parseArchive(ScriptOps5.buffer.data, 1331159779);
			EntryTable.entries = new DefinitionRef[-898953277 * SceneLoader2.objectCount];
			int count = 0;
			for (int key = -548975611 * SceneLoader2.minIndex; key <= 1409432055 * SceneLoader2.maxIndex; key++) {
				DefinitionRef def = ScriptUtil.getWidgetAt(key, (byte) -58);
				if (null != def) {
					EntryTable.entries[count++] = def;
				}
			}

			loaded = false;
			loadTime = ModeType2.currentTimeAdjusted((byte) 32) * 849943273935140061L;
			ScriptOps5.buffer = null;
		}
	}

	EntryTable() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ti.<init>(" + ')');
		}
	}

	public static void setHostAlt(String host, int id) {
		if (null == hostEntry) {
			hostEntry = new Endpoint();
		}

		hostEntry.hostName = host;
		hostEntry.worldId = (id + 1099) * 1632273;
		hostEntry.portDefault = -2112801344 + -1896230313 * hostEntry.worldId;
		hostEntry.portBase = -718889360 + 1542551931 * hostEntry.worldId;
	}

	public static DefinitionRef firstEntryAlt() {
		position = 0;
		return Opcodes.popSceneItem(771784622);
	}

	/**
	 * Gets the next entry table item.
	 * 
	 * @return the entry table item, or {@code null}
	 */
	public static DefinitionRef pollEntry() {
		// Returns null once the cursor reaches entries.length. After that every call returns null
		// until the cursor is reset. A slot read before that can itself be null.
		if (-218628245 * position < entries.length) {
			return entries[(position -= 463129277) * -218628245 - 1];
		}

		return null;
	}

	public static DefinitionRef pollEntryAlt() {
		if (-218628245 * position < entries.length) {
			return entries[(position -= 463129277) * -218628245 - 1];
		}
		return null;
	}

	public static DefinitionRef pollEntryOther() {
		if (-218628245 * position < entries.length) {
			return entries[(position -= 463129277) * -218628245 - 1];
		}
		return null;
	}

	/**
	 * Sorts the entry table entries.
	 * 
	 * @param column
	 *            the primary column index
	 * @param ascending
	 *            the primary sort direction flag
	 * @param compare
	 *            the secondary column index
	 * @param compareAscending
	 *            the secondary sort direction flag
	 */

	public static void sortEntriesA(int column, boolean ascending, int compare,
			boolean compareAscending) {
		// Sorts the whole table. An empty table gives the range 0..-1.
		AudioMixer2.sortEntries(0, entries.length - 1, column, ascending, compare,
				compareAscending, (byte) 2);
		// The cursor and the last selection refer to positions in the old order, so both are
		// cleared after a sort.
		cursorIndex = 0;
		lastSelected = null;
	}

	public static DefinitionRef selectedEntry() {
		// activeEntry must be set before this is called.
		return ScriptUtil.getWidgetAt(-1048770319 * activeEntry.worldId, (byte) 73);
	}

	public static DefinitionRef selectedEntryAlt() {
		return ScriptUtil.getWidgetAt(-1048770319 * activeEntry.worldId, (byte) -24);
	}

	public static void sortEntriesB(int col, boolean reverse, int sortPriority,
			boolean reverseSort) {
		AudioMixer2.sortEntries(0, entries.length - 1, col, reverse, sortPriority, reverseSort,
				(byte) 2);
		cursorIndex = 0;
		lastSelected = null;
	}

	public static void sortEntriesC(int column, boolean reverse, int sortPriority,
			boolean inverseSort) {
		AudioMixer2.sortEntries(0, entries.length - 1, column, reverse, sortPriority, inverseSort,
				(byte) 2);
		cursorIndex = 0;
		lastSelected = null;
	}

	
	/**
	 * Quicksorts the entries between the two indices.
	 * 
	 * @param bottom
	 *            the lowest index
	 * @param top
	 *            the highest index
	 * @param type
	 *            the primary column index
	 * @param inverseOrder
	 *            the primary sort direction flag
	 * @param subType
	 *            the secondary column index
	 * @param invertSubOrder
	 *            the secondary sort direction flag
	 *
	 */
	static void quickSortPartA(int bottom, int top, int type, boolean inverseOrder,
			int subType, boolean invertSubOrder) {

		if (bottom < top) {

			// The middle element is the pivot. It is parked at top so the scan never moves it.
			int middle = (bottom + top) / 2;
			int pivot = bottom;
			DefinitionRef temp = entries[middle];

			entries[middle] = entries[top];
			entries[top] = temp;
			// Lomuto partition: every entry comparing at or below the pivot is swapped down to the
			// pivot index, which then advances. Ties go to the lower part.
			for (int index = bottom; index < top; index++) {

				if (ArraySorter.compare(entries[index], temp, type, inverseOrder, subType,
						invertSubOrder, -818974325) <= 0) {

					DefinitionRef inc = entries[index];
					entries[index] = entries[pivot];
					entries[pivot++] = inc;
				}
			}

			// Puts the pivot into its final slot. Everything below it compares at or below it.
			entries[top] = entries[pivot];
			entries[pivot] = temp;

			// Both recursive ranges exclude the pivot, so each call sorts at least one element
			// fewer.
			AudioMixer2.sortEntries(bottom, pivot - 1, type, inverseOrder, subType, invertSubOrder,
					(byte) 2);
			AudioMixer2.sortEntries(pivot + 1, top, type, inverseOrder, subType, invertSubOrder,
					(byte) 2);
		}
	}

	public static void sortEntriesD(int type, boolean reverse, int sub_type, boolean reverse_sort) {
		AudioMixer2.sortEntries(0, entries.length - 1, type, reverse, sub_type,
				reverse_sort, (byte) 2);
		cursorIndex = 0;
		lastSelected = null;
	}
	
	
	static void quickSortPartB(int bottom, int top, int type, boolean inverseOrder,
			int subType, boolean invertSubOrder) {
		if (bottom < top) {
			int middle = (bottom + top) / 2;

			int pivot = bottom;
			DefinitionRef temp = entries[middle];

			entries[middle] = entries[top];
			entries[top] = temp;

			for (int index = bottom; index < top; index++) {
				if (ArraySorter.compare(entries[index], temp, type, inverseOrder, subType,
						invertSubOrder, -837608911) <= 0) {

					DefinitionRef inc = entries[index];
					entries[index] = entries[pivot];
					entries[pivot++] = inc;
				}
			}

			entries[top] = entries[pivot];
			entries[pivot] = temp;

			AudioMixer2.sortEntries(bottom, pivot - 1, type, inverseOrder, subType, invertSubOrder,
					(byte) 2);
			AudioMixer2.sortEntries(pivot + 1, top, type, inverseOrder, subType, invertSubOrder,
					(byte) 2);
		}
	}

	static void quickSortPartC(int bottom, int top, int type, boolean inverseOrder,
			int subType, boolean invertSubOrder) {
		if (bottom < top) {

			int middle = (bottom + top) / 2;
			int pivot = bottom;
			DefinitionRef temp = entries[middle];

			entries[middle] = entries[top];
			entries[top] = temp;
			for (int index = bottom; index < top; index++) {

				if (ArraySorter.compare(entries[index], temp, type, inverseOrder, subType,
						invertSubOrder, 812971780) <= 0) {

					DefinitionRef inc = entries[index];
					entries[index] = entries[pivot];
					entries[pivot++] = inc;
				}
			}

			entries[top] = entries[pivot];
			entries[pivot] = temp;

			AudioMixer2.sortEntries(bottom, pivot - 1, type, inverseOrder, subType, invertSubOrder,
					(byte) 2);
			AudioMixer2.sortEntries(pivot + 1, top, type, inverseOrder, subType, invertSubOrder,
					(byte) 2);
		}
	}

	static void quickSortPartD(int lowestIndex, int highestIndex, int compareIndex,
			boolean reverseSort, int sortOrder, boolean reverseSort2)

	{
		if (lowestIndex < highestIndex) {

			int midpoint = (lowestIndex + highestIndex) / 2;
			int startIndex = lowestIndex;
			DefinitionRef midpointEntry = entries[midpoint];

			entries[midpoint] = entries[highestIndex];
			entries[highestIndex] = midpointEntry;
			for (int i = lowestIndex; i < highestIndex; i++) {

				if (ArraySorter.compare(entries[i], midpointEntry, compareIndex, reverseSort,
						sortOrder, reverseSort2, -197320262) <= 0) {

					DefinitionRef temp = entries[i];
					entries[i] = entries[startIndex];
					entries[startIndex++] = temp;

				}
			}

			entries[highestIndex] = entries[startIndex];
			entries[startIndex] = midpointEntry;

			AudioMixer2.sortEntries(lowestIndex, startIndex - 1, compareIndex, reverseSort,
					sortOrder, reverseSort2, (byte) 2);
			AudioMixer2.sortEntries(startIndex + 1, highestIndex, compareIndex, reverseSort,
					sortOrder, reverseSort2, (byte) 2);

		}
	}

	public static DefinitionRef currentEntryItem() {
		return ScriptUtil.getWidgetAt(-1048770319 * activeEntry.worldId, (byte) -38);
	}

	/**
	 * Compares two cells (two-tier comparison).
	 * 
	 * @param first
	 *            the first entry table cell
	 * @param second
	 *            the second entry table cell
	 * @param type
	 *            the primary column index
	 * @param invert
	 *            whether to negate the primary result
	 * @param subtype
	 *            the secondary column index, or -1 for none
	 * @param invertSubOrder
	 *            whether to negate the secondary result
	 * @return the result of the comparison
	 */
	static int compareEntries(DefinitionRef first, DefinitionRef second, int type,
			boolean invert, int subtype, boolean invertSubOrder) {

		// The secondary column is used only when the primary comparison ties.
		int result = Opcodes.compareValues(first, second, type, invert, 748005501);

		if (0 != result) {
			if (invert) {
				return -result;
			}

			return result;
		}

		// A subtype of -1 leaves ties at 0, keeping the order the sort produces for equal entries.
		if (-1 == subtype) {
			return 0;
		}

		result = Opcodes.compareValues(first, second, subtype, invertSubOrder,
				166637024);
		if (invertSubOrder) {
			result = -result;
		}

		return result;
	}

	/**
	 * Compares two {@link DefinitionRef}s by the column.
	 * 
	 * @param first
	 *            the first entry table cell
	 * @param second
	 *            the second entry table cell
	 * @param col_id
	 *            the column type
	 * @param reverse
	 *            the sort direction flag
	 * @return the result of the comparison
	 */
	static int compareByColumnB(DefinitionRef first, DefinitionRef second, int col_id,
			boolean reverse) {
		// Same rules as compareByColumnA, except reverse here takes the role ascending has there.
		if (col_id == 1) {
			int firstValue = 1213008239 * first.sortIndex;
			int secondValue = second.sortIndex * 1213008239;

			if (!reverse) {
				if (firstValue == -1) {
					firstValue = 2001;
				}

				if (-1 == secondValue) {
					secondValue = 2001;
				}
			}

			return firstValue - secondValue;
		}

		if (col_id == 2) {
			return ParticleSystem.compareNames(first.getDefinitionFor(449334400).text,
					second.getDefinitionFor(1811948976).text, ClientUtils.renderer, (byte) 1);
		}

		if (col_id == 3) {
			if (first.description.equals("-")) {
				if (second.description.equals("-")) {
					return 0;
				}

				return reverse ? -1 : 1;
			}

			if (second.description.equals("-")) {
				return reverse ? 1 : -1;
			}

			return ParticleSystem.compareNames(first.description, second.description,
					ClientUtils.renderer, (byte) 1);
		}

		if (col_id == 4) {
			return first.isMembers((byte) 1) ? second.isMembers((byte) 1) ? 0 : 1
					: second.isMembers((byte) 1) ? -1 : 0;
		}

		if (col_id == 5) {
			return first.isStackable(1815866079)
					? second.isStackable(2028398503)
							? 0
							: 1
					: second.isStackable(-1193594273)
							? -1
							: 0;
		}

		if (col_id == 6) {
			return first.isTradeable((byte) 0) ? second.isTradeable((byte) 0) ? 0 : 1
					: second.isTradeable((byte) 0) ? -1 : 0;
		}

		if (col_id == 7) {
			return first.isNoted(-1559044767) ? second.isNoted(-649706813) ? 0 : 1
					: second.isNoted(-1562120930) ? -1 : 0;
		}

		if (col_id == 8) {
			int firstValue = 169568161 * first.kind;
			int secondValue = 169568161 * second.kind;

			if (reverse) {
				if (firstValue == 1000) {
					firstValue = -1;
				}

				if (1000 == secondValue) {
					secondValue = -1;
				}
			} else {
				if (-1 == firstValue) {
					firstValue = 1000;
				}

				if (secondValue == -1) {
					secondValue = 1000;
				}
			}

			return firstValue - secondValue;
		}

		return first.groupId * 181609803 - 181609803 * second.groupId;
	}

	/**
	 * Appends the data to the shared buffer and, when finished, rebuilds the
	 * entries from it.
	 * 
	 * @param out
	 *            {@code true} if the buffered data is complete
	 * @param src_data
	 *            the data to append
	 */
	public static void readEntryIndex(boolean out, byte[] src_data) {
		if (null == ScriptOps5.buffer) {
			ScriptOps5.buffer = new ByteBuf(20000);
		}

		ScriptOps5.buffer.setContents(src_data, 0, src_data.length, (byte) 83);
		if (out) {
			Scheduler.parseArchive(ScriptOps5.buffer.data, 123212442);
			EntryTable.entries = new DefinitionRef[-898953277
					* SceneLoader2.objectCount];
			int length = 0;
			for (int i = -548975611 * SceneLoader2.minIndex; i <= 1409432055
					* SceneLoader2.maxIndex; i++) {
				DefinitionRef worldDefinitionRef = ScriptUtil.getWidgetAt(i,
						(byte) 6);
				if (null != worldDefinitionRef) {
					EntryTable.entries[length++] = worldDefinitionRef;
				}
			}

			loaded = false;
			loadTime = ModeType2.currentTimeAdjusted((byte) 119) * 849943273935140061L;
			ScriptOps5.buffer = null;
		}
	}

	/**
	 * Pushes 1 onto the script int stack if the setting is set and the model
	 * cache is ready, otherwise 0.
	 * 
	 * @param state
	 *            the script engine
	 */
	static final void updateFlagState(ScriptState state, int dummy) {
		try {
			int[] stack = state.intStack;
			// The result is written into the slot at the adjusted stack pointer. Every path that
			// returns normally writes 0 or 1, except the early return below.
			int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;

			if (ClientState3.sharedState.settings.isSet(-1705011255)) {
				if (dummy == 1188076290)
					return;

				// Pushes 1 only when the setting is on and the model cache is ready. Either
				// missing gives 0.
				if (ByteIntSetting.modelCache.isReady()) {
					stack[index] = 1;
				} else {
					stack[index] = 0;
				}
			} else {
				stack[index] = 0;
			}
		} catch (RuntimeException exception) {
			// Runtime failures are rethrown with this method's tag attached.
			throw ExceptionWrapper.wrapException(exception, "ti.aot(" + ')');
		}
	}

}
