/*
 * Holds a keyed table of string or integer values decoded from a Buffer, plus a default string, a
 * default int and two characters read from the same stream, and answers lookups by key and reverse
 * lookups by value. A read loop takes opcodes until 0 and hands each one to readField, which fills
 * either the dense values array (codes 7 and 8) or the Integer-keyed valueMap (codes 5 and 6). Key
 * lookups check the array first, then the map, and fall back to the defaults. Reverse lookups
 * build indexMap on first use, mapping each value to the positions or keys that hold it. count and
 * defaultInt are kept in scaled form and multiplied on every read.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IndexedValues2 {

	// stored scaled; the real count is count * 566930727
	int count;

	/**
	 * Returned by the string getters for a missing key. The constructor sets it to the four-letter
	 * text "null", not a null reference, and code 3 replaces it.
	 */
	String defaultString;

	// value -> positions holding that value, built lazily
	HashMap indexMap;

	/**
	 * Dense form: slot i holds a String (code 7) or an Integer (code 8). Slots not named in the
	 * stream stay null and read as missing.
	 */
	Object[] values;

	// stored scaled; the real default is defaultInt * 1148559647
	int defaultInt;

	public char separatorChar;

	/**
	 * Sparse form from codes 5 and 6, mapping an Integer key to a String or an Integer. It is used
	 * only while values is null, because every lookup checks the array first.
	 */
	Map valueMap;

	public char escapeChar;

	/**
	 * Returns the string at key, or defaultString when lookupValue finds nothing (a slot out of
	 * range, an empty slot, an absent map key, or no data yet). A stored Integer fails the cast
	 * and the ClassCastException is wrapped by ExceptionWrapper.
	 */
	public String getStringAt(int key, int check) {
		try {
			Object value = this.lookupValue(key, 1601467941);
			if (null == value) {
				if (check != -1839318283) {
					throw new IllegalStateException();
				}
				return this.defaultString;
			}
			return (String) value;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tu.o(" + ')');
		}
	}

	/**
	 * True if some slot or map entry holds an equal value. With count zero it answers false at
	 * once. Otherwise the index is built on the first call and reused afterwards.
	 */
	public boolean containsValue(Object value, int check) {
		try {
			if (0 == this.count * 566930727) {
				if (check != 1801052144) {
					throw new IllegalStateException();
				}
				return false;
			} else {
				if (this.indexMap == null) {
					this.buildIndexChecked((short) 732);
				}

				return this.indexMap.containsKey(value);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tu.a(" + ')');
		}
	}

	/**
	 * Decodes one field by its opcode. Codes 1 and 2 read a byte and convert it with
	 * RegionEncoder.decodeChar into separatorChar and escapeChar, 3 reads defaultString, 4 reads
	 * defaultInt, 5 and 6 fill valueMap, and 7 and 8 fill values. Any other code reads nothing and
	 * returns.
	 */
	void readField(Buffer buffer, int code, byte check) {
		try {
			if (1 == code) {
				if (check == 0) {
					while (true) {
					}
				}

				this.separatorChar = RegionEncoder.decodeChar(buffer.readByte(-405853127), -516275364);
			} else if (code == 2) {
				if (check == 0) {
					while (true) {
					}
				}

				this.escapeChar = RegionEncoder.decodeChar(buffer.readByte(-1133924709), -516275364);
			} else if (code == 3) {
				if (check == 0) {
					while (true) {
					}
				}

				this.defaultString = buffer.readString(-138049831);
			} else if (code == 4) {
				if (check == 0) {
					return;
				}

				this.defaultInt = buffer.readInt(2063572937) * -2048615713;
			} else {
				int count;
				// Codes 5 and 6 skip the array block and fall through to the map reader after it.
				// Codes 7 and 8 reach the array reader, and any other code returns.
				if (code != 5) {
					if (check == 0) {
						throw new IllegalStateException();
					}

					if (6 != code) {
						if (code != 7) {
							if (check == 0) {
								while (true) {
								}
							}

							if (code != 8) {
								return;
							}

							if (check == 0) {
								while (true) {
								}
							}
						}

						// The first index is the array length and the second is the number of
						// (slot, value) pairs that follow. For example, length 4 with the pairs
						// (3, "b") and (0, "a") gives ["a", null, null, "b"]. A slot outside the
						// length throws ArrayIndexOutOfBoundsException, which is then wrapped.
						count = buffer.readIndex((byte) 24);
						this.count = buffer.readIndex((byte) -74) * 221508247;
						// A fresh array replaces any earlier one, so the last array field wins.
						// valueMap keeps its old contents but is no longer consulted.
						this.values = new Object[count];

						for (int index = 0; index < this.count * 566930727; ++index) {
							if (check == 0) {
								throw new IllegalStateException();
							}

							int slot = buffer.readIndex((byte) 86);
							if (7 == code) {
								this.values[slot] = buffer.readString(-430786150);
							} else {
								this.values[slot] = new Integer(buffer.readInt(2004410468));
							}
						}

						return;
					}
				}

				// Map form: a pair count, then that many pairs of an int key and a value, where
				// the value is a string for code 5 and an int for code 6. A repeated key keeps its
				// last value, yet count still includes both pairs.
				this.count = buffer.readIndex((byte) 69) * 221508247;
				this.valueMap = new HashMap(this.count * 566930727);

				for (count = 0; count < this.count * 566930727; ++count) {
					if (check == 0) {
						while (true) {
						}
					}

					int key = buffer.readInt(1987850722);
					Object value;
					if (code == 5) {
						if (check == 0) {
							return;
						}

						value = buffer.readString(-1854263522);
					} else {
						value = new Integer(buffer.readInt(2035397254));
					}

					this.valueMap.put(new Integer(key), value);
				}
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tu.e(" + ')');
		}
	}

	/**
	 * Builds indexMap without the check argument of buildIndexChecked. It groups positions by
	 * value in lookupMap, then turns each list into an int[]. For example, values ["x", null, "y",
	 * "x"] gives {"x": [0, 3], "y": [2]}, and null slots are skipped. With neither values nor
	 * valueMap set it throws IllegalStateException.
	 */
	void buildIndex() {
		HashMap lookupMap = new HashMap();
		int index;
		Object item;
		List indexList;
		if (null != this.values) {
			for (index = 0; index < this.values.length; ++index) {
				if (null != this.values[index]) {
					item = this.values[index];
					indexList = (List) lookupMap.get(item);
					if (null == indexList) {
						indexList = new LinkedList();
						lookupMap.put(item, indexList);
					}

					indexList.add(new Integer(index));
				}
			}
		} else {
			if (null == this.valueMap) {
				throw new IllegalStateException();
			}

			Iterator it = this.valueMap.entrySet().iterator();

			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				item = entry.getValue();
				indexList = (List) lookupMap.get(item);
				if (null == indexList) {
					indexList = new LinkedList();
					lookupMap.put(item, indexList);
				}

				// The map form records keys rather than array positions, so a reverse lookup then
				// returns keys.
				indexList.add(entry.getKey());
			}
		}

		this.indexMap = new HashMap();
		Iterator entryIterator = lookupMap.entrySet().iterator();

		while (entryIterator.hasNext()) {
			Map.Entry listEntry = (Map.Entry) entryIterator.next();
			List indices = (List) listEntry.getValue();
			int[] result = new int[indices.size()];
			index = 0;

			for (Iterator indexIterator = indices.iterator(); indexIterator.hasNext(); result[index++] = (Integer) indexIterator
					.next()) {
				;
			}

			// HashMap iteration order is unspecified, so keys from the map form are sorted here.
			// Array positions were already added in ascending order.
			if (this.values == null) {
				Arrays.sort(result);
			}

			this.indexMap.put(listEntry.getKey(), result);
		}

	}

	/**
	 * Returns the entry count in its real form. For the array form this is the number of pairs
	 * read, which can be smaller than values.length.
	 */
	public int getCount(byte check) {
		try {
			return this.count * 566930727;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tu.n(" + ')');
		}
	}

	/**
	 * The array form wins when present. A key outside 0 to length - 1 returns null rather than
	 * throwing; for example, key -1 or key 4 on a length-4 array. The map form boxes the key to
	 * match its Integer keys. With no data read, the result is null.
	 */
	Object lookupValue(int key, int check) {
		try {
			if (this.values != null) {
				if (check == 1496180111) {
					throw new IllegalStateException();
				} else {
					return key >= 0 && key < this.values.length ? this.values[key] : null;
				}
			} else {
				if (null != this.valueMap) {
					if (check == 1496180111) {
						while (true) {
						}
					}

					return this.valueMap.get(new Integer(key));
				} else {
					return null;
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tu.v(" + ')');
		}
	}

	/**
	 * Int counterpart of the string getters: a missing key gives defaultInt in its real form. A
	 * stored value must be an Integer (codes 6 or 8), or the cast throws.
	 */
	public int getIntAt(int key) {
		Object value = this.lookupValue(key, 1841956349);
		if (value == null) {
			return this.defaultInt * 1148559647;
		} else {
			return (Integer) value;
		}
	}

	/**
	 * The index lookup of getIndices for an int value.
	 */
	public int[] getIndexArray(int value, int check) {
		// The int is boxed to Integer, so it only matches values stored by codes 6 and 8, never a
		// String with the same digits.
		return this.getIndices(value, 0);
	}

	/**
	 * Returns the positions (array form) or sorted keys (map form) whose value equals the boxed
	 * int. The result is null when there are none or when count is zero.
	 */
	public int[] getValues(int value, int check) {
		return this.getIndices(value, 0);
	}

	/**
	 * Reverse lookup: null when count is zero or no entry equals value, otherwise the int[] built
	 * by buildIndexChecked. The returned array is the same object held in indexMap, so changing it
	 * changes later results.
	 */
	public int[] getIndices(Object value, int check) {
		try {
			if (0 == this.count * 566930727) {
				if (check >= 1040244953) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				if (this.indexMap == null) {
					if (check >= 1040244953) {
						throw new IllegalStateException();
					}

					this.buildIndexChecked((short) 732);
				}

				return (int[]) this.indexMap.get(value);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tu.s(" + ')');
		}
	}

	/**
	 * Reads fields until opcode 0, which is consumed and not passed on. Reading again into a used
	 * instance overwrites fields but leaves any built indexMap in place.
	 */
	void readAllFields(Buffer buffer) {
		while (true) {
			int code = buffer.readOpcode((short) 28724);
			if (code == 0) {
				return;
			}

			this.readField(buffer, code, (byte) 42);
		}
	}

	/**
	 * Same grouping as buildIndex. Every lazy index query in this class calls this method with
	 * 732.
	 */
	void buildIndexChecked(short check) {
		try {
			HashMap lookupMap = new HashMap();
			Iterator iterator;
			int index;
			if (null != this.values) {
				for (index = 0; index < this.values.length; ++index) {
					if (check != 732) {
						return;
					}

					if (null == this.values[index]) {
						if (check != 732) {
							while (true) {
							}
						}
					} else {
						Object item = this.values[index];
						List indexList = (List) lookupMap.get(item);
						if (null == indexList) {
							indexList = new LinkedList();
							lookupMap.put(item, indexList);
						}

						indexList.add(new Integer(index));
					}
				}
			} else {
				if (null == this.valueMap) {
					throw new IllegalStateException();
				}

				iterator = this.valueMap.entrySet().iterator();

				while (iterator.hasNext()) {
                    if (check != 732) {
                        while (true) {
                        }
                    }
					Map.Entry entry = (Map.Entry) iterator.next();
					Object value = entry.getValue();
					List lookup = (List) lookupMap.get(value);
					if (null == lookup) {
						lookup = new LinkedList();
						lookupMap.put(value, lookup);
					}

					lookup.add(entry.getKey());
				}
			}

			this.indexMap = new HashMap();
			iterator = lookupMap.entrySet().iterator();

			while (iterator.hasNext()) {
				if (check != 732) {
					throw new IllegalStateException();
				}
				Map.Entry lookupEntry = (Map.Entry) iterator.next();
				List lookupList = (List) lookupEntry.getValue();
				int[] lookupResult = new int[lookupList.size()];
				index = 0;
				Iterator lookupIterator = lookupList.iterator();

				while (lookupIterator.hasNext()) {
					if (check != 732) {
						throw new IllegalStateException();
					}
					Integer lookup = (Integer) lookupIterator.next();
					lookupResult[index++] = lookup;
				}

				if (this.values == null) {
                    if (check != 732) {
                        while (true) {
                        }
                    }
					Arrays.sort(lookupResult);
				}

				this.indexMap.put(lookupEntry.getKey(), lookupResult);
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tu.w(" + ')');
		}
	}

	/**
	 * Int lookup that falls back to defaultInt, following the same path as getIntAt.
	 */
	public int getIntOrDefault(int key, byte check) {
		try {
			Object value = this.lookupValue(key, -865190002);
			if (value == null) {
				if (check >= 2) {
					throw new IllegalStateException();
				} else {
					return this.defaultInt * 1148559647;
				}
			} else {
				return (Integer) value;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tu.r(" + ')');
		}
	}

	/**
	 * Same opcode loop as readAllFields, with failures wrapped by ExceptionWrapper.
	 */
	void readFieldsUntilEnd(Buffer buffer, int check) {
		try {
			while (true) {
				int code = buffer.readOpcode((short) 14619);
				if (code == 0) {
					if (check >= -140315251) {
						throw new IllegalStateException();
					}
					return;
				}

				this.readField(buffer, code, (byte) -8);
            }
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tu.h(" + ')');
		}
	}

	void readAllFieldsAlt(Buffer buffer) {
		while (true) {
			int code = buffer.readOpcode((short) 25056);
			if (code == 0) {
				return;
			}

			this.readField(buffer, code, (byte) 44);
		}
	}

	/**
	 * Same decoding as readField without its check argument. Codes 1 to 4 set single fields, 5 and
	 * 6 the map, and 7 and 8 the array; other codes are ignored.
	 */
	void readFieldTyped(Buffer buffer, int code) {
		if (1 == code) {
			this.separatorChar = RegionEncoder.decodeChar(buffer.readByte(1971904601), -516275364);
		} else if (code == 2) {
			this.escapeChar = RegionEncoder.decodeChar(buffer.readByte(1800609073), -516275364);
		} else if (code == 3) {
			this.defaultString = buffer.readString(-1146408161);
		} else if (code == 4) {
			this.defaultInt = buffer.readInt(1996107687) * -2048615713;
		} else if (code != 5 && 6 != code) {
			if (code == 7 || code == 8) {
				int count = buffer.readIndex((byte) -49);
				this.count = buffer.readIndex((byte) 52) * 221508247;
				this.values = new Object[count];

				for (int index = 0; index < this.count * 566930727; ++index) {
					int slot = buffer.readIndex((byte) -5);
					if (7 == code) {
						this.values[slot] = buffer.readString(-1548673908);
					} else {
						this.values[slot] = new Integer(buffer.readInt(2135095343));
					}
				}
			}
		} else {
			this.count = buffer.readIndex((byte) -78) * 221508247;
			this.valueMap = new HashMap(this.count * 566930727);

			for (int index = 0; index < this.count * 566930727; ++index) {
				int key = buffer.readInt(2009637552);
				Object value;
				if (code == 5) {
					value = buffer.readString(-1067102778);
				} else {
					value = new Integer(buffer.readInt(2079191268));
				}

				this.valueMap.put(new Integer(key), value);
			}
		}

	}

	/**
	 * Identical to readFieldTyped; only the constants passed to the Buffer reads differ.
	 */
	void readFieldSized(Buffer buffer, int code) {
		if (1 == code) {
			this.separatorChar = RegionEncoder.decodeChar(buffer.readByte(486677843), -516275364);
		} else if (code == 2) {
			this.escapeChar = RegionEncoder.decodeChar(buffer.readByte(-1603595014), -516275364);
		} else if (code == 3) {
			this.defaultString = buffer.readString(-1546852217);
		} else if (code == 4) {
			this.defaultInt = buffer.readInt(1997008024) * -2048615713;
		} else if (code != 5 && 6 != code) {
			if (code == 7 || code == 8) {
				int count = buffer.readIndex((byte) -5);
				this.count = buffer.readIndex((byte) 18) * 221508247;
				this.values = new Object[count];

				for (int index = 0; index < this.count * 566930727; ++index) {
					int slot = buffer.readIndex((byte) -101);
					if (7 == code) {
						this.values[slot] = buffer.readString(-451745999);
					} else {
						this.values[slot] = new Integer(buffer.readInt(2003328965));
					}
				}
			}
		} else {
			this.count = buffer.readIndex((byte) -9) * 221508247;
			this.valueMap = new HashMap(this.count * 566930727);

			for (int index = 0; index < this.count * 566930727; ++index) {
				int key = buffer.readInt(2008711597);
				Object value;
				if (code == 5) {
					value = buffer.readString(-911393600);
				} else {
					value = new Integer(buffer.readInt(2051553609));
				}

				this.valueMap.put(new Integer(key), value);
			}
		}

	}

	/**
	 * Starts with neither values nor valueMap, so every lookup falls back to the defaults until a
	 * field is read. defaultInt starts at zero.
	 */
	IndexedValues2() {
		try {
			this.defaultString = "null";
			this.count = 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tu.<init>(" + ')');
		}
	}

	public int getIntValue(int key) {
		Object value = this.lookupValue(key, -446322939);
		if (value == null) {
			return this.defaultInt * 1148559647;
		} else {
			return (Integer) value;
		}
	}

	/**
	 * String getter with defaultString as the fallback, following the same path as getStringAt.
	 */
	public String getStringValue(int key) {
		Object value = this.lookupValue(key, -393942668);
		if (null == value) {
			return this.defaultString;
		} else {
			return (String) value;
		}
	}

	public String getStringOrDefault(int key) {
		Object value = this.lookupValue(key, 1746198806);
		if (null == value) {
			return this.defaultString;
		} else {
			return (String) value;
		}
	}

	public String getStringFallback(int key) {
		Object value = this.lookupValue(key, -1778293588);
		if (null == value) {
			return this.defaultString;
		} else {
			return (String) value;
		}
	}

	/**
	 * Same lookup order as lookupValue, without its check argument or exception wrapping.
	 */
	Object lookupRaw(int key) {
		if (this.values != null) {
			return key >= 0 && key < this.values.length ? this.values[key] : null;
		} else if (null != this.valueMap) {
			return this.valueMap.get(new Integer(key));
		} else {
			return null;
		}
	}

	Object lookupRawAlt(int key) {
		if (this.values != null) {
			return key >= 0 && key < this.values.length ? this.values[key] : null;
		} else if (null != this.valueMap) {
			return this.valueMap.get(new Integer(key));
		} else {
			return null;
		}
	}

	void readAllRecords(Buffer buffer) {
		while (true) {
			int code = buffer.readOpcode((short) 10152);
			if (code == 0) {
				return;
			}

			this.readField(buffer, code, (byte) -23);
		}
	}

	/**
	 * Tests whether any entry holds value, not whether a key exists; it follows the same path as
	 * containsValue.
	 */
	public boolean hasKey(Object value) {
		if (0 == this.count * 566930727) {
			return false;
		} else {
			if (this.indexMap == null) {
				this.buildIndexChecked((short) 732);
			}

			return this.indexMap.containsKey(value);
		}
	}

	public boolean hasIndexedKey(Object value) {
		if (0 == this.count * 566930727) {
			return false;
		} else {
			if (this.indexMap == null) {
				this.buildIndexChecked((short) 732);
			}

			return this.indexMap.containsKey(value);
		}
	}

	/**
	 * Unwrapped form of getIndices, with the same null results.
	 */
	public int[] getIndicesOf(Object value) {
		if (0 == this.count * 566930727) {
			return null;
		} else {
			if (this.indexMap == null) {
				this.buildIndexChecked((short) 732);
			}

			return (int[]) this.indexMap.get(value);
		}
	}

	public int size() {
		return this.count * 566930727;
	}

	public int sizeAlt() {
		return this.count * 566930727;
	}

	/**
	 * Rebuilds indexMap from scratch. Use it after reading new fields, because the lazy queries
	 * build the index only while it is null.
	 */
	void rebuildIndex() {
		HashMap lookupMap = new HashMap();
		int index;
		Object item;
		List indexList;
		if (null != this.values) {
			for (index = 0; index < this.values.length; ++index) {
				if (null != this.values[index]) {
					item = this.values[index];
					indexList = (List) lookupMap.get(item);
					if (null == indexList) {
						indexList = new LinkedList();
						lookupMap.put(item, indexList);
					}

					indexList.add(new Integer(index));
				}
			}
		} else {
			if (null == this.valueMap) {
				throw new IllegalStateException();
			}

			Iterator it = this.valueMap.entrySet().iterator();

			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				item = entry.getValue();
				indexList = (List) lookupMap.get(item);
				if (null == indexList) {
					indexList = new LinkedList();
					lookupMap.put(item, indexList);
				}

				indexList.add(entry.getKey());
			}
		}

		this.indexMap = new HashMap();
		Iterator entryIterator = lookupMap.entrySet().iterator();

		while (entryIterator.hasNext()) {
			Map.Entry listEntry = (Map.Entry) entryIterator.next();
			List indices = (List) listEntry.getValue();
			int[] result = new int[indices.size()];
			index = 0;

			for (Iterator indexIterator = indices.iterator(); indexIterator.hasNext(); result[index++] = (Integer) indexIterator
					.next()) {
				;
			}

			if (this.values == null) {
				Arrays.sort(result);
			}

			this.indexMap.put(listEntry.getKey(), result);
		}

	}

	public boolean containsIndexedKey(Object value) {
		if (0 == this.count * 566930727) {
			return false;
		} else {
			if (this.indexMap == null) {
				this.buildIndexChecked((short) 732);
			}

			return this.indexMap.containsKey(value);
		}
	}

	void rebuildIndexAlt() {
		HashMap lookupMap = new HashMap();
		int index;
		Object item;
		List indexList;
		if (null != this.values) {
			for (index = 0; index < this.values.length; ++index) {
				if (null != this.values[index]) {
					item = this.values[index];
					indexList = (List) lookupMap.get(item);
					if (null == indexList) {
						indexList = new LinkedList();
						lookupMap.put(item, indexList);
					}

					indexList.add(new Integer(index));
				}
			}
		} else {
			if (null == this.valueMap) {
				throw new IllegalStateException();
			}

			Iterator it = this.valueMap.entrySet().iterator();

			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				item = entry.getValue();
				indexList = (List) lookupMap.get(item);
				if (null == indexList) {
					indexList = new LinkedList();
					lookupMap.put(item, indexList);
				}

				indexList.add(entry.getKey());
			}
		}

		this.indexMap = new HashMap();
		Iterator entryIterator = lookupMap.entrySet().iterator();

		while (entryIterator.hasNext()) {
			Map.Entry listEntry = (Map.Entry) entryIterator.next();
			List indices = (List) listEntry.getValue();
			int[] result = new int[indices.size()];
			index = 0;

			for (Iterator indexIterator = indices.iterator(); indexIterator.hasNext(); result[index++] = (Integer) indexIterator
					.next()) {
				;
			}

			if (this.values == null) {
				Arrays.sort(result);
			}

			this.indexMap.put(listEntry.getKey(), result);
		}

	}

	/**
	 * Subtracts a fixed constant from the stored, scaled objectStackPointer of state. No stack
	 * slot is read or cleared.
	 */
	static final void decrementStack(ScriptState state, int check) {
		try {
			state.objectStackPointer -= 1086428985;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tu.ad(" + ')');
		}
	}

	/**
	 * Runs three steps in order: ScreenStateManager.updateClientState with 4, then
	 * CacheLoader.resetMusicTrack, then a System.gc request, which the JVM may ignore.
	 */
	public static void releaseResources(byte check) {
		try {
			ScreenStateManager.updateClientState(4, 520854787);
			CacheLoader.resetMusicTrack(1824724105);
			System.gc();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tu.kq(" + ')');
		}
	}

	static final void pushWindowMode(ScriptState state, int check) {
		try {
			// Pushes the window mode (1 fixed, 2 resizable, 3 full screen); the compound assignment
			// runs first, so the result goes into the slot just below the decremented pointer.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = StringEncoder.getWindowMode(-2041968046);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tu.afs(" + ')');
		}
	}

}
