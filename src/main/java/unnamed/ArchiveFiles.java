/*
 * Finds or creates a preferences file stream, decodes a widget definition record from a buffer,
 * tests ASCII letters, writes a value into a cached task entry, and hashes names through
 * LocationTask.hashString. The two hashing methods implement HashLookup, and the remaining helpers
 * are static.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

final class ArchiveFiles implements HashLookup {
	static int tempCounter;
	static SpriteFactory sessionState;
	static Archive archive;

	@Override
	public long lookupHash(String name, int salt) {
		try {
			return LocationTask.hashString(name, 676965451);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eg.h(" + ')');
		}
	}

	@Override
	public long hashName(String name) {
		return LocationTask.hashString(name, 676965451);
	}

	/**
	 * The file lookup of openPreferencesFile under the names its callers use.
	 */
	public static FileStream open(String suffix, String suffix2, boolean skipLegacy, int salt) {
		return openPreferencesFile(suffix, suffix2, skipLegacy, salt);
	}

	public static FileStream openFile(String suffix, String suffix2, boolean skipLegacy, int salt) {
		return openPreferencesFile(suffix, suffix2, skipLegacy, salt);
	}

	/**
	 * Tries three sources in order: preferences<suffix>.dat in the cache directory if it exists;
	 * then studio_<suffix2>_preferences<suffix><extra>.dat in the user's home directory, unless
	 * skipLegacy is set; and finally the cache-directory file again, opened even when it is
	 * absent. For example, suffix "1" and suffix2 "x" with an empty extra give
	 * studio_x_preferences1.dat.
	 */
	public static FileStream openPreferencesFile(String suffix, String suffix2, boolean skipLegacy, int salt) {
		try {
			File file = new File(TheoraVideoDecoder.cacheFile, "preferences" + suffix + ".dat");

			if (file.exists()) {
				if (salt != 923370851) {
					throw new IllegalStateException();
				}

				try {
					// An IOException is swallowed here so the next source is tried.
					return new FileStream(file, "rw", 10000L);
				} catch (IOException ignored) {

				}
			}

			String suffix3 = "";
			// The product picks the extra suffix: 33 gives _rc, 34 gives _wip, and any other value
			// leaves it empty.
			if (577143697 * ScrollBar.dragThreshold == 33) {
				suffix3 = "_rc";
			} else if (34 == 577143697 * ScrollBar.dragThreshold) {
				if (salt != 923370851) {
					while (true) {
					}
				}

				suffix3 = "_wip";
			}

			File file2 = new File(System.getProperty("user.home"), "studio_" + suffix2 + "_preferences" + suffix + suffix3 + ".dat");

			if (!skipLegacy && file2.exists()) {
				if (salt != 923370851) {
					throw new IllegalStateException();
				}

				try {
					return new FileStream(file2, "rw", 10000L);
				} catch (IOException ignored) {

				}
			}

			try {
				// Unlike the earlier attempts, a failure here ends the call with a wrapped
				// exception.
				return new FileStream(file, "rw", 10000L);
			} catch (IOException e) {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eg.n(" + ')');
		}
	}

	/**
	 * Reads in a fixed order that must match the record: a string, two unsigned bytes used as
	 * indexes into the priority and mode tables, two shorts, three unsigned bytes, two signed
	 * bytes, a medium and two ints. An index past a table's end throws and is rewrapped.
	 */
	public static WidgetDef readDefinition(Buffer reader, int salt) {
		try {
			String name = reader.readText(-671995206);
			TimeScale priority = GraphicsResource.getPriorities(-1657193649)[reader.readUnsignedByte((short) 15938)];
			SpanMode mode = SpanMode.getModes(-1163410912)[reader.readUnsignedByte((short) 6372)];
			int columnA = reader.readShort(-1827370237);
			int columnB = reader.readShort(-1827370237);
			int rowA = reader.readUnsignedByte((short) 5594);
			int rowB = reader.readUnsignedByte((short) 13825);
			int depth = reader.readUnsignedByte((short) 6097);
			int offsetXA = reader.readByte((byte) -62);
			int offsetYA = reader.readByte((byte) -21);
			int layer = reader.readMedium((byte) -3);
			int modeA = reader.readInt(2094075984);
			int modeB = reader.readInt(2132029394);
			return new WidgetDef(name, priority, mode, columnA, columnB, rowA, rowB, depth, offsetXA, offsetYA, layer, modeA, modeB);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eg.h(" + ')');
		}
	}

	/**
	 * ASCII only: 'Q' and 'q' give true, while '[' passes the first test, fails the upper bound,
	 * then fails the lower-case range.
	 */
	public static boolean isLetter(char ch, int salt) {
		try {
			if (ch >= 'A') {
				if (ch <= 'Z') {
					return true;
				}

				if (salt <= -1963161277) {
					while (true) {
					}
				}
			}

			return ch >= 'a' && ch <= 'z';
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eg.b(" + ')');
		}
	}

	/**
	 * Writes the scaled flag only after resetState has run on the entry fetched from cache group
	 * 12.
	 */
	static void setInterfaceFlag(int interfaceId, int flag, int salt) {
		try {
			TaskEntry entry = PhaseState.lookupCached(12, interfaceId);
			entry.resetState(-903191170);
			entry.primaryValue = 1460852287 * flag;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "eg.aa(" + ')');
		}
	}

	static int count;

	static int timeD;

	/**
	 * Focus level, stored as level * -456155435.
	 */
	static int focusLevel;
}
