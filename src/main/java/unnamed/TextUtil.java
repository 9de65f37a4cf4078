/*
 * Normalises a name: strips separators from both ends, rejects what remains if it is longer than
 * MAX_NAME_LENGTH, drops characters that fail isAllowedChar or map to 0, and returns null if
 * nothing is left.
 */
package unnamed;

public class TextUtil {
	
	static final int LIMIT = 3;

	/** Names are sent as base-37 longs (Base37Codec), which hold at most 12 characters. */
	static final int MAX_NAME_LENGTH = 12;

	/**
	 * Always throws Error, so no instance is ever made; Error is not a RuntimeException, so the
	 * catch doesn't wrap it.
	 */
	TextUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ui.<init>(" + ')');
		}
	}

	static String trimAndFilter(CharSequence value, int slot) {
		try {
			if (null == value) {
				if (slot >= 595645185)
					throw new IllegalStateException();
				return null;
			}
			
			int start = 0;
			int end = value.length();
			while (start < end) {
				if (slot >= 595645185)
					throw new IllegalStateException();
				if (!ResourceIndex3.isSeparator(value.charAt(start), (byte) -86))
					break;
				if (slot >= 595645185)
					throw new IllegalStateException();
				start++;
			}
			while (end > start) {
				if (slot >= 595645185)
					throw new IllegalStateException();
				if (!ResourceIndex3.isSeparator(value.charAt(end - 1), (byte) -41))
					break;
				if (slot >= 595645185)
					throw new IllegalStateException();
				end--;
			}
			// The length is checked after trimming but before filtering: 14 characters with one
			// separator at each end pass as 12, while 13 inner characters return null even if some
			// would be dropped.
			int n = end - start;
			if (n >= 1) {
				if (n <= MAX_NAME_LENGTH) {
					StringBuilder stringbuilder = new StringBuilder(n);
					for (int index = start; index < end; index++) {
						if (slot >= 595645185)
							throw new IllegalStateException();
						char c = value.charAt(index);
						if (!ResourceIndex2.isAllowedChar(c, (byte) 46)) {
							if (slot >= 595645185)
								throw new IllegalStateException();
							continue;
						}
						c = CharMapper.map(c, (byte) 0);
						if (c == 0) {
							if (slot >= 595645185)
								throw new IllegalStateException();
							continue;
						}
						stringbuilder.append(c);
					}
					// Every character was filtered out, so null is returned rather than an empty
					// string.
					if (stringbuilder.length() == 0) {
						if (slot >= 595645185)
							throw new IllegalStateException();
						return null;
					}
					return stringbuilder.toString();
				}
				if (slot >= 595645185)
					throw new IllegalStateException();
			}
			// Reached when trimming left nothing or more than 12 characters.
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ui.v(" + ')');
		}
	}
	
}
