/*
 * Holds one entity definition decoded from an opcode stream. A Buffer is read as a series of
 * unsigned-short opcodes ending at 0, and each opcode fills a group of fields: model ids, packed
 * model keys, slot flags, per-row animation frames, tint and scale tables, or a keyed param store.
 * After decoding, the derived-defaults methods replace animationIndex and animationSpeed when they
 * still decode to -1, choosing a constant or 0 by whether opcode 3 ran. The readiness checks query
 * the loader with the high half of each packed model key, and the param getters return typed
 * values or a caller's default. A static method releases a shared renderer and clears the cache
 * paired with it.
 */
package unnamed;

public class EntityDefinition2 {
	/**
	 * Filled by opcode 1, one entry per model, in the same order as modelKeys.
	 */
	public int[] modelIds;
	public static boolean initialized = false;
	public int modelScale;
	/**
	 * Each entry packs two smart values read by opcode 1: the later one in the high 16 bits and
	 * the earlier one in the low bits, so the readiness checks recover the high part with >>> 16.
	 */
	public int[] modelKeys;
	public int[] textureIds;
	/**
	 * Must be set before any readiness check runs with modelKeys non-null, because every check
	 * calls getEntry on it once per key.
	 */
	ResourceCache4 loader;
	/**
	 * Set by opcode 13; rows whose frame count was 0 stay null, and its length sizes the tables
	 * that opcodes 19 and 20 create.
	 */
	public int[][] animationFrames;
	public boolean hasShadow;
	/**
	 * 256 flags set by opcode 3, one per listed slot; whether this is non-null also decides the
	 * derived defaults for animationIndex and animationSpeed.
	 */
	public boolean[] allowedSlots;
	public int playPriority;
	/**
	 * scaleX and scaleY are created together by opcode 20 with 256 in every row, and each later
	 * occurrence overwrites one row of both.
	 */
	public int[] scaleX;
	public int offsetX;
	public int offsetY;
	public int animationIndex;
	public int animationSpeed;
	public int contrast;
	public boolean mirrored;
	public boolean blocksPath;
	public int size;
	/**
	 * Created by the first opcode 19 with 255 in every row, one row per animationFrames entry;
	 * each occurrence then sets one row.
	 */
	public int[] tintTable;
	public int[] scaleY;
	public int priority;
	/**
	 * Keyed store of string and int params from opcode 249; it stays null when that opcode never
	 * appears, and the getters then return the caller's default for every id.
	 */
	EntryStore params;
	public static CollisionMap3 defaultConfig;
	public static RasterCanvas objectCache;

	// The int fields hold their values multiplied by a constant; reads multiply by its inverse.
	// The guard parameters take fixed values; any other value makes a method hang or throw.
	void applyDerivedDefaults(byte guard) {
		// With guard below 1 this gives the same result as resetDerivedValues: each of
		// animationIndex and animationSpeed that decodes to -1 becomes an encoded constant when
		// allowedSlots exists, or 0 when it does not, while values set by opcodes 9 or 10 are
		// kept.
		try {
			if (-1 == this.animationIndex * -643295731) {
				if (guard >= 1) {
					while (true) {
					}
				}

				if (this.allowedSlots != null) {
					if (guard >= 1) {
						while (true) {
						}
					}

					this.animationIndex = 1301434762;
				} else {
					// Zero stays zero under any multiplier, so the field reads back as 0.
					this.animationIndex = 0;
				}
			}

			if (31298189 * this.animationSpeed == -1) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				if (this.allowedSlots != null) {
					if (guard >= 1) {
						return;
					}

					this.animationSpeed = 478871690;
				} else {
					this.animationSpeed = 0;
				}
			}

		} catch (RuntimeException ex) {
			// Every RuntimeException from the body is rethrown wrapped with a short method tag.
			throw ExceptionWrapper.wrap(ex, "rn.r(" + ')');
		}
	}

	/**
	 * Returns true when opcode 1 never ran; otherwise it is true only if the loader returns an
	 * entry for the high half of every key, e.g. key 196613 looks up 3.
	 */
	public boolean areModelsLoaded() {
		if (this.modelKeys == null) {
			return true;
		} else {
			boolean loaded = true;
			int[] keys = this.modelKeys;

			// No early exit: every key is looked up on each call, even after one has come back
			// null.
			for (int index = 0; index < keys.length; ++index) {
				int key = keys[index];
				if (this.loader.getEntry(key >>> 16, 1050980414) == null) {
					loaded = false;
				}
			}

			return loaded;
		}
	}

	/**
	 * Decodes the payload of one opcode into fields; every caller shown passes a guard above
	 * 109106084, so none of the guard branches run for them. Any opcode not listed reads no bytes
	 * and changes nothing, and opcode 16 carries no payload.
	 */
	void decodeOpcode(Buffer opcodeReader, int opcode, int guard) {
		try {
			if (opcode == 1) {
				if (guard <= 109106084) {
					while (true) {
					}
				}

				// Opcode 1 reads a count, then that many model ids, then that many low halves and
				// finally that many high halves of the keys; the three passes must stay in this
				// order to match the stream.
				int count = opcodeReader.readSmart((byte) 103);
				this.modelIds = new int[count];

				for (int index = 0; index < count; ++index) {
					if (guard <= 109106084) {
						return;
					}

					this.modelIds[index] = opcodeReader.readSmart((byte) 74);
				}

				this.modelKeys = new int[count];

				for (int index = 0; index < count; ++index) {
					this.modelKeys[index] = opcodeReader.readSmart((byte) 43);
				}

				for (int index = 0; index < count; ++index) {
					// Adds the high half above the low half read earlier: low 5 and then high 3
					// give (3 << 16) + 5 = 196613.
					this.modelKeys[index] = (opcodeReader.readSmart((byte) -34) << 16) + this.modelKeys[index];
				}
			} else if (2 == opcode) {
				// Scalar opcodes 2 and 5 to 11 read one value and store it times a per-field
				// multiplier, the same encoding the constructor's defaults use.
				this.size = opcodeReader.readSmart((byte) -109) * -582154951;
			} else if (opcode == 3) {
				// A fresh array replaces any earlier one, so a repeated opcode 3 drops the earlier
				// slots; each listed slot must be below 256 or the store throws
				// ArrayIndexOutOfBoundsException, which reaches the caller wrapped.
				this.allowedSlots = new boolean[256];
				int count = opcodeReader.readUShort((short) 17045);

				for (int index = 0; index < count; ++index) {
					if (guard <= 109106084) {
						throw new IllegalStateException();
					}

					this.allowedSlots[opcodeReader.readUShort((short) 9812)] = true;
				}
			} else if (5 == opcode) {
				if (guard <= 109106084) {
					throw new IllegalStateException();
				}

				this.playPriority = opcodeReader.readUShort((short) 7576) * -1300313871;
			} else if (6 == opcode) {
				if (guard <= 109106084) {
					throw new IllegalStateException();
				}

				this.modelScale = opcodeReader.readSmart((byte) -20) * -649423863;
			} else if (opcode == 7) {
				if (guard <= 109106084) {
					throw new IllegalStateException();
				}

				this.offsetX = opcodeReader.readSmart((byte) 35) * -1359957529;
			} else if (opcode == 8) {
				if (guard <= 109106084) {
					return;
				}

				this.offsetY = opcodeReader.readUShort((short) 22445) * -1849699751;
			} else if (9 == opcode) {
				if (guard <= 109106084) {
					throw new IllegalStateException();
				}

				this.animationIndex = opcodeReader.readUShort((short) 30483) * 650717381;
			} else if (opcode == 10) {
				if (guard <= 109106084) {
					return;
				}

				this.animationSpeed = opcodeReader.readUShort((short) 11703) * -1908047803;
			} else if (opcode == 11) {
				if (guard <= 109106084) {
					throw new IllegalStateException();
				}

				this.contrast = opcodeReader.readUShort((short) 30116) * -1627430813;
			} else if (opcode == 12) {
				if (guard <= 109106084) {
					throw new IllegalStateException();
				}

				// Same two-pass layout as the model keys, low halves first and high halves second,
				// but the count here is an unsigned short rather than a smart value.
				int count = opcodeReader.readUShort((short) 10255);
				this.textureIds = new int[count];

				for (int index = 0; index < count; ++index) {
					if (guard <= 109106084) {
						throw new IllegalStateException();
					}

					this.textureIds[index] = opcodeReader.readSmart((byte) -96);
				}

				for (int index = 0; index < count; ++index) {
					if (guard <= 109106084) {
						while (true) {
						}
					}

					this.textureIds[index] = (opcodeReader.readSmart((byte) 26) << 16) + this.textureIds[index];
				}
			} else if (13 == opcode) {
				if (guard <= 109106084) {
					throw new IllegalStateException();
				}

				int count = opcodeReader.readSmart((byte) -125);
				// A row with a zero frame count is left null; a non-empty row starts with a full
				// int and continues with smart values.
				this.animationFrames = new int[count][];

				for (int index = 0; index < count; ++index) {
					int frameCount = opcodeReader.readUShort((short) 22499);
					if (frameCount > 0) {
						this.animationFrames[index] = new int[frameCount];
						this.animationFrames[index][0] = opcodeReader.readInt((byte) -37);

						for (int frameIndex = 1; frameIndex < frameCount; ++frameIndex) {
							if (guard <= 109106084) {
								while (true) {
								}
							}

							this.animationFrames[index][frameIndex] = opcodeReader.readSmart((byte) 69);
						}
					}
				}
			} else if (14 == opcode) {
				if (guard <= 109106084) {
					while (true) {
					}
				}

				this.mirrored = true;
			} else if (15 == opcode) {
				if (guard <= 109106084) {
					throw new IllegalStateException();
				}

				this.blocksPath = true;
			} else if (16 == opcode) {
				if (guard <= 109106084) {
					throw new IllegalStateException();
				}
			} else if (18 == opcode) {
				if (guard <= 109106084) {
					while (true) {
					}
				}

				this.hasShadow = true;
			} else if (opcode == 19) {
				if (guard <= 109106084) {
					while (true) {
					}
				}

				// Requires opcode 13 earlier in the stream, because the table is sized from
				// animationFrames, which is null until then.
				if (this.tintTable == null) {
					if (guard <= 109106084) {
						throw new IllegalStateException();
					}

					this.tintTable = new int[this.animationFrames.length];

					for (int index = 0; index < this.animationFrames.length; ++index) {
						if (guard <= 109106084) {
							while (true) {
							}
						}

						this.tintTable[index] = 255;
					}
				}

				// Java evaluates the index before the assigned value, so the stream gives the row
				// index first and its value second; the index must be below the animationFrames
				// length.
				this.tintTable[opcodeReader.readUShort((short) 13476)] = opcodeReader.readUShort((short) 1350);
			} else if (opcode == 20) {
				// Both tables are rebuilt with 256 in every row unless both already exist, so if
				// only scaleX existed it is replaced as well; this also needs animationFrames from
				// opcode 13.
				label82: {
					if (null != this.scaleX) {
						if (guard <= 109106084) {
							throw new IllegalStateException();
						}

						if (this.scaleY != null) {
							break label82;
						}

						if (guard <= 109106084) {
							throw new IllegalStateException();
						}
					}

					this.scaleX = new int[this.animationFrames.length];
					this.scaleY = new int[this.animationFrames.length];

					for (int index = 0; index < this.animationFrames.length; ++index) {
						if (guard <= 109106084) {
							throw new IllegalStateException();
						}

						this.scaleX[index] = 256;
						this.scaleY[index] = 256;
					}
				}

				// Reads a row index followed by that row's x and y values, and the index must be
				// below the table length.
				int frameIndex = opcodeReader.readUShort((short) 30807);
				this.scaleX[frameIndex] = opcodeReader.readSmart((byte) 42);
				this.scaleY[frameIndex] = opcodeReader.readSmart((byte) -8);
			} else if (opcode == 249) {
				if (guard <= 109106084) {
					return;
				}

				// The store is created once, sized from the first occurrence's count; later 249
				// opcodes add into the same store.
				int paramCount = opcodeReader.readUShort((short) 24431);
				if (this.params == null) {
					if (guard <= 109106084) {
						while (true) {
						}
					}

					int capacity = BitUtils.computeCapacity(paramCount, (byte) 44);
					this.params = new EntryStore(capacity);
				}

				for (int index = 0; index < paramCount; ++index) {
					boolean readFlag;
					// A type word of 1 marks a string value; any other value means an int value.
					if (opcodeReader.readUShort((short) 12993) == 1) {
						if (guard <= 109106084) {
							while (true) {
							}
						}

						readFlag = true;
					} else {
						readFlag = false;
					}

					boolean isString = readFlag;
					// The int key comes after the type word and before the value, in that order
					// for every entry.
					int key = opcodeReader.readInt((byte) 25);
					AudioSource value;
					if (isString) {
						value = new CacheNode(opcodeReader.readString(-810561859));
					} else {
						value = new FrameCounter(opcodeReader.readInt(2133475693));
					}

					this.params.insertNode(value, key);
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rn.e(" + ')');
		}
	}

	/**
	 * For size, modelScale, offsetX, animationIndex and animationSpeed, the constant is the
	 * negation of the multiplier the matching opcode uses, so each holds the stored form of -1
	 * until an opcode overwrites it.
	 */
	EntityDefinition2() {
		try {
			this.size = 582154951;
			this.playPriority = 2088365237;
			this.modelScale = 649423863;
			this.offsetX = 1359957529;
			this.offsetY = 1563318379;
			this.animationIndex = -650717381;
			this.animationSpeed = 1908047803;
			this.contrast = 1040105670;
			this.mirrored = false;
			this.blocksPath = false;
			this.hasShadow = false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rn.<init>(" + ')');
		}
	}

	/**
	 * Same lookup and result as areModelsLoaded, but wrapped so that failures carry a method tag;
	 * with no model keys, a guard of 24 or more throws instead of returning true.
	 */
	public boolean areModelsLoadedChecked(byte guard) {
		try {
			if (this.modelKeys == null) {
				if (guard >= 24) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				boolean loaded = true;
				int[] keys = this.modelKeys;

				for (int index = 0; index < keys.length; ++index) {
					int key = keys[index];
					if (this.loader.getEntry(key >>> 16, 924369858) == null) {
						loaded = false;
					}
				}

				return loaded;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rn.o(" + ')');
		}
	}

	/**
	 * Reads opcodes until it consumes a 0 terminator, handing each one to decodeOpcode with a
	 * guard above that method's threshold.
	 */
	void decodeOpcodes(Buffer opcodeReader) {
		while (true) {
			int opcode = opcodeReader.readUShort((short) 16792);
			if (0 == opcode) {
				return;
			}

			this.decodeOpcode(opcodeReader, opcode, 186190933);
		}
	}

	/**
	 * Returns the string stored under paramId, or defaultValue when there is no store or no entry;
	 * an int entry under that id makes the cast throw, so callers must ask with the type the
	 * stream declared.
	 */
	public String getParamString(int paramId, String defaultValue, int guard) {
		try {
			if (null == this.params) {
				if (guard != -130884253) {
					while (true) {
					}
				} else {
					return defaultValue;
				}
			} else {
				CacheNode node = (CacheNode) this.params.getNode(paramId);
				if (null == node) {
					if (guard != -130884253) {
						throw new IllegalStateException();
					}

					return defaultValue;
				} else {
					return (String) node.value;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rn.a(" + ')');
		}
	}

	/**
	 * Returns the stored int times the read multiplier, or defaultValue; a missing store returns
	 * the default for any guard, but a missing entry does so only when guard is above 187776554.
	 */
	public int getParamInt(int paramId, int defaultValue, int guard) {
		try {
			if (null == this.params) {
				return defaultValue;
			} else {
				FrameCounter counter = (FrameCounter) this.params.getNode(paramId);
				if (counter == null) {
					if (guard <= 187776554) {
						while (true) {
						}
					}

					return defaultValue;
				} else {
					return counter.value * 1681983829;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rn.v(" + ')');
		}
	}

	/**
	 * Same terminator loop as decodeOpcodes, with a different guard value that is also above
	 * decodeOpcode's threshold.
	 */
	void decodeOpcodesAgain(Buffer opcodeReader) {
		while (true) {
			int opcode = opcodeReader.readUShort((short) 4066);
			if (0 == opcode) {
				return;
			}

			this.decodeOpcode(opcodeReader, opcode, 697315686);
		}
	}

	/**
	 * Decodes one opcode with the same payload layout as decodeOpcode's path when the guard is
	 * large, including the need for opcode 13 before opcodes 19 and 20.
	 */
	void decodeOpcodeLegacy(Buffer opcodeReader, int opcode) {
		if (opcode == 1) {
			int count = opcodeReader.readSmart((byte) 12);
			this.modelIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.modelIds[index] = opcodeReader.readSmart((byte) 18);
			}

			this.modelKeys = new int[count];

			for (int index = 0; index < count; ++index) {
				this.modelKeys[index] = opcodeReader.readSmart((byte) -11);
			}

			for (int index = 0; index < count; ++index) {
				this.modelKeys[index] = (opcodeReader.readSmart((byte) -15) << 16) + this.modelKeys[index];
			}
		} else if (2 == opcode) {
			this.size = opcodeReader.readSmart((byte) -55) * -582154951;
		} else if (opcode == 3) {
			this.allowedSlots = new boolean[256];
			int count = opcodeReader.readUShort((short) 26080);

			for (int index = 0; index < count; ++index) {
				this.allowedSlots[opcodeReader.readUShort((short) 30930)] = true;
			}
		} else if (5 == opcode) {
			this.playPriority = opcodeReader.readUShort((short) 6219) * -1300313871;
		} else if (6 == opcode) {
			this.modelScale = opcodeReader.readSmart((byte) 26) * -649423863;
		} else if (opcode == 7) {
			this.offsetX = opcodeReader.readSmart((byte) 97) * -1359957529;
		} else if (opcode == 8) {
			this.offsetY = opcodeReader.readUShort((short) 24570) * -1849699751;
		} else if (9 == opcode) {
			this.animationIndex = opcodeReader.readUShort((short) 15696) * 650717381;
		} else if (opcode == 10) {
			this.animationSpeed = opcodeReader.readUShort((short) 31053) * -1908047803;
		} else if (opcode == 11) {
			this.contrast = opcodeReader.readUShort((short) 29113) * -1627430813;
		} else if (opcode == 12) {
			int count = opcodeReader.readUShort((short) 16554);
			this.textureIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.textureIds[index] = opcodeReader.readSmart((byte) -3);
			}

			for (int index = 0; index < count; ++index) {
				this.textureIds[index] = (opcodeReader.readSmart((byte) -35) << 16) + this.textureIds[index];
			}
		} else if (13 == opcode) {
			int count = opcodeReader.readSmart((byte) -78);
			this.animationFrames = new int[count][];

			for (int index = 0; index < count; ++index) {
				int frameCount = opcodeReader.readUShort((short) 11752);
				if (frameCount > 0) {
					this.animationFrames[index] = new int[frameCount];
					this.animationFrames[index][0] = opcodeReader.readInt((byte) 49);

					for (int frameIndex = 1; frameIndex < frameCount; ++frameIndex) {
						this.animationFrames[index][frameIndex] = opcodeReader.readSmart((byte) -109);
					}
				}
			}
		} else if (14 == opcode) {
			this.mirrored = true;
		} else if (15 == opcode) {
			this.blocksPath = true;
		} else if (16 == opcode) {
			// Opcode 16 consumes no bytes and sets nothing.
			;
		} else if (18 == opcode) {
			this.hasShadow = true;
		} else if (opcode == 19) {
			if (this.tintTable == null) {
				this.tintTable = new int[this.animationFrames.length];

				for (int index = 0; index < this.animationFrames.length; ++index) {
					this.tintTable[index] = 255;
				}
			}

			this.tintTable[opcodeReader.readUShort((short) 11728)] = opcodeReader.readUShort((short) 26930);
		} else if (opcode == 20) {
			if (null == this.scaleX || this.scaleY == null) {
				this.scaleX = new int[this.animationFrames.length];
				this.scaleY = new int[this.animationFrames.length];

				for (int index = 0; index < this.animationFrames.length; ++index) {
					this.scaleX[index] = 256;
					this.scaleY[index] = 256;
				}
			}

			int frameIndex = opcodeReader.readUShort((short) 13228);
			this.scaleX[frameIndex] = opcodeReader.readSmart((byte) -36);
			this.scaleY[frameIndex] = opcodeReader.readSmart((byte) -4);
		} else if (opcode == 249) {
			int paramCount = opcodeReader.readUShort((short) 12026);
			if (this.params == null) {
				int capacity = BitUtils.computeCapacity(paramCount, (byte) 67);
				this.params = new EntryStore(capacity);
			}

			for (int index = 0; index < paramCount; ++index) {
				boolean isString = opcodeReader.readUShort((short) 25606) == 1;
				int key = opcodeReader.readInt((byte) -86);
				AudioSource value;
				if (isString) {
					value = new CacheNode(opcodeReader.readString(-640688750));
				} else {
					value = new FrameCounter(opcodeReader.readInt(2126371609));
				}

				this.params.insertNode(value, key);
			}
		}

	}

	/**
	 * Same layout and field effects as decodeOpcodeLegacy, so either one reads the same stream to
	 * the same result.
	 */
	void decodeOpcodeV2(Buffer opcodeReader, int opcode) {
		if (opcode == 1) {
			int count = opcodeReader.readSmart((byte) -20);
			this.modelIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.modelIds[index] = opcodeReader.readSmart((byte) -97);
			}

			this.modelKeys = new int[count];

			for (int index = 0; index < count; ++index) {
				this.modelKeys[index] = opcodeReader.readSmart((byte) 41);
			}

			for (int index = 0; index < count; ++index) {
				this.modelKeys[index] = (opcodeReader.readSmart((byte) 1) << 16) + this.modelKeys[index];
			}
		} else if (2 == opcode) {
			this.size = opcodeReader.readSmart((byte) 110) * -582154951;
		} else if (opcode == 3) {
			this.allowedSlots = new boolean[256];
			int count = opcodeReader.readUShort((short) 17108);

			for (int index = 0; index < count; ++index) {
				this.allowedSlots[opcodeReader.readUShort((short) 31248)] = true;
			}
		} else if (5 == opcode) {
			this.playPriority = opcodeReader.readUShort((short) 27096) * -1300313871;
		} else if (6 == opcode) {
			this.modelScale = opcodeReader.readSmart((byte) 3) * -649423863;
		} else if (opcode == 7) {
			this.offsetX = opcodeReader.readSmart((byte) -46) * -1359957529;
		} else if (opcode == 8) {
			this.offsetY = opcodeReader.readUShort((short) 5415) * -1849699751;
		} else if (9 == opcode) {
			this.animationIndex = opcodeReader.readUShort((short) 25523) * 650717381;
		} else if (opcode == 10) {
			this.animationSpeed = opcodeReader.readUShort((short) 6382) * -1908047803;
		} else if (opcode == 11) {
			this.contrast = opcodeReader.readUShort((short) 6479) * -1627430813;
		} else if (opcode == 12) {
			int count = opcodeReader.readUShort((short) 5268);
			this.textureIds = new int[count];

			for (int index = 0; index < count; ++index) {
				this.textureIds[index] = opcodeReader.readSmart((byte) -68);
			}

			for (int index = 0; index < count; ++index) {
				this.textureIds[index] = (opcodeReader.readSmart((byte) -32) << 16) + this.textureIds[index];
			}
		} else if (13 == opcode) {
			int count = opcodeReader.readSmart((byte) 23);
			this.animationFrames = new int[count][];

			for (int index = 0; index < count; ++index) {
				int frameCount = opcodeReader.readUShort((short) 32720);
				if (frameCount > 0) {
					this.animationFrames[index] = new int[frameCount];
					this.animationFrames[index][0] = opcodeReader.readInt((byte) 18);

					for (int frameIndex = 1; frameIndex < frameCount; ++frameIndex) {
						this.animationFrames[index][frameIndex] = opcodeReader.readSmart((byte) -78);
					}
				}
			}
		} else if (14 == opcode) {
			this.mirrored = true;
		} else if (15 == opcode) {
			this.blocksPath = true;
		} else if (16 == opcode) {
			;
		} else if (18 == opcode) {
			this.hasShadow = true;
		} else if (opcode == 19) {
			if (this.tintTable == null) {
				this.tintTable = new int[this.animationFrames.length];

				for (int index = 0; index < this.animationFrames.length; ++index) {
					this.tintTable[index] = 255;
				}
			}

			this.tintTable[opcodeReader.readUShort((short) 5020)] = opcodeReader.readUShort((short) 1851);
		} else if (opcode == 20) {
			if (null == this.scaleX || this.scaleY == null) {
				this.scaleX = new int[this.animationFrames.length];
				this.scaleY = new int[this.animationFrames.length];

				for (int index = 0; index < this.animationFrames.length; ++index) {
					this.scaleX[index] = 256;
					this.scaleY[index] = 256;
				}
			}

			int frameIndex = opcodeReader.readUShort((short) 13103);
			this.scaleX[frameIndex] = opcodeReader.readSmart((byte) 80);
			this.scaleY[frameIndex] = opcodeReader.readSmart((byte) -43);
		} else if (opcode == 249) {
			int paramCount = opcodeReader.readUShort((short) 18543);
			if (this.params == null) {
				int capacity = BitUtils.computeCapacity(paramCount, (byte) 5);
				this.params = new EntryStore(capacity);
			}

			for (int index = 0; index < paramCount; ++index) {
				boolean isString = opcodeReader.readUShort((short) 1105) == 1;
				int key = opcodeReader.readInt((byte) 40);
				AudioSource value;
				if (isString) {
					value = new CacheNode(opcodeReader.readString(-713227430));
				} else {
					value = new FrameCounter(opcodeReader.readInt(2141913239));
				}

				this.params.insertNode(value, key);
			}
		}

	}

	/**
	 * Same result rule as areModelsLoaded; only the second argument passed to getEntry differs.
	 */
	public boolean areModelsAvailable() {
		if (this.modelKeys == null) {
			return true;
		} else {
			boolean loaded = true;
			int[] keys = this.modelKeys;

			for (int index = 0; index < keys.length; ++index) {
				int key = keys[index];
				if (this.loader.getEntry(key >>> 16, -16628083) == null) {
					loaded = false;
				}
			}

			return loaded;
		}
	}

	/**
	 * Guard-free form of the derived defaults; run it after the whole stream is decoded, because
	 * opcodes 3, 9 and 10 all change its outcome.
	 */
	void resetDerivedValues() {
		if (-1 == this.animationIndex * -643295731) {
			if (this.allowedSlots != null) {
				this.animationIndex = 1301434762;
			} else {
				this.animationIndex = 0;
			}
		}

		if (31298189 * this.animationSpeed == -1) {
			if (this.allowedSlots != null) {
				this.animationSpeed = 478871690;
			} else {
				this.animationSpeed = 0;
			}
		}

	}

	/**
	 * Terminator loop like decodeOpcodes, but when guard is at most -351846971 the 0 opcode throws
	 * after every field has already been filled.
	 */
	void decodeAllOpcodes(Buffer opcodeReader, int guard) {
		try {
			while (true) {
				int opcode = opcodeReader.readUShort((short) 2128);
				if (0 == opcode) {
					if (guard <= -351846971) {
						throw new IllegalStateException();
					}

					return;
				}

				this.decodeOpcode(opcodeReader, opcode, 328539158);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rn.h(" + ')');
		}
	}

	/**
	 * Same result rule as areModelsLoaded, querying every key's high half without stopping at the
	 * first miss.
	 */
	public boolean areModelsPresent() {
		if (this.modelKeys == null) {
			return true;
		} else {
			boolean loaded = true;
			int[] keys = this.modelKeys;

			for (int index = 0; index < keys.length; ++index) {
				int key = keys[index];
				if (this.loader.getEntry(key >>> 16, 989307145) == null) {
					loaded = false;
				}
			}

			return loaded;
		}
	}

	/**
	 * Guard-free int lookup: defaultValue when there is no store or no entry, otherwise the stored
	 * value times the read multiplier; a string entry under the id makes the cast throw.
	 */
	public int getIntParam(int paramId, int defaultValue) {
		if (null == this.params) {
			return defaultValue;
		} else {
			FrameCounter counter = (FrameCounter) this.params.getNode(paramId);
			if (counter == null) {
				return defaultValue;
			} else {
				return counter.value * 1681983829;
			}
		}
	}

	/**
	 * Guard-free string lookup, with the same default rule and the same cast requirement as
	 * getParamString.
	 */
	public String getStringParamOr(int paramId, String defaultValue) {
		if (null == this.params) {
			return defaultValue;
		} else {
			CacheNode node = (CacheNode) this.params.getNode(paramId);
			if (null == node) {
				return defaultValue;
			} else {
				return (String) node.value;
			}
		}
	}

	/**
	 * Same lookup and default rule as getIntParam.
	 */
	public int getIntParamDefault(int paramId, int defaultValue) {
		if (null == this.params) {
			return defaultValue;
		} else {
			FrameCounter counter = (FrameCounter) this.params.getNode(paramId);
			if (counter == null) {
				return defaultValue;
			} else {
				return counter.value * 1681983829;
			}
		}
	}

	/**
	 * Same lookup and default rule as getIntParam.
	 */
	public int getIntParamFallback(int paramId, int defaultValue) {
		if (null == this.params) {
			return defaultValue;
		} else {
			FrameCounter counter = (FrameCounter) this.params.getNode(paramId);
			if (counter == null) {
				return defaultValue;
			} else {
				return counter.value * 1681983829;
			}
		}
	}

	/**
	 * Same lookup and default rule as getStringParamOr.
	 */
	public String getStringParamDefault(int paramId, String defaultValue) {
		if (null == this.params) {
			return defaultValue;
		} else {
			CacheNode node = (CacheNode) this.params.getNode(paramId);
			if (null == node) {
				return defaultValue;
			} else {
				return (String) node.value;
			}
		}
	}

	/**
	 * Same replacement rule as resetDerivedValues for animationIndex and animationSpeed.
	 */
	void resetDerivedState() {
		if (-1 == this.animationIndex * -643295731) {
			if (this.allowedSlots != null) {
				this.animationIndex = 1301434762;
			} else {
				this.animationIndex = 0;
			}
		}

		if (31298189 * this.animationSpeed == -1) {
			if (this.allowedSlots != null) {
				this.animationSpeed = 478871690;
			} else {
				this.animationSpeed = 0;
			}
		}

	}

	/**
	 * Releases the shared renderer before clearing the reference and GameUtils.cache, so a second
	 * call finds null and does nothing.
	 */
	static void releaseResources(int guard) {
		try {
			if (ShaderLinkException.sharedRenderer != null) {
				if (guard <= -1589668482) {
					while (true) {
					}
				}

				// The release has to run while the reference is still set; nulling the field first
				// would lose the renderer without releasing it.
				ShaderLinkException.sharedRenderer.release((byte) -97);
				ShaderLinkException.sharedRenderer = null;
				GameUtils.cache = null;
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "rn.r(" + ')');
		}
	}
}
