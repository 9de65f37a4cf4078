/*
 * Holds one definition decoded from an opcode stream, read as unsigned shorts until a 0 opcode:
 * model ids, weighted alternative models, scalar attributes and per-slot transform, texture and
 * translation tables. The read loops pass each opcode to decodeOpcodeChecked, which stores the
 * payload into fields. The transform methods later turn transformData into Vector3 objects once
 * and cache them in transformCache, so data decoded after the first such call is not reflected.
 * The model-id methods test membership, pick a model at random by weight, or gather the referenced
 * ids into an EntryStore. Static helpers at the end work on a ScriptState: they pick a frame, pop
 * or push values on its int stack, and hand the values to other classes.
 */
package unnamed;

import java.util.Iterator;

/**
 * Instances come from the package-private constructor, so code in this package creates them and
 * then feeds them an opcode stream.
 */
public class Definition {
	/** Nothing reads or writes it: the movement step reads sizeZ. */
	public int azimuth;

	// Most int fields are kept multiplied by a per-field constant; reads multiply by the inverse.
	public int defaultModelId = -567630395;
	/**
	 * Alternative model ids, parallel to modelWeights and set only by opcode 52. They are stored
	 * as read, without the per-field multiplier, so membership tests compare them to the argument
	 * directly.
	 */
	public int[] modelIds = null;
	/**
	 * Weight of each alternative in modelIds at the same index, an unsigned short from 0 to 65535.
	 */
	public int[] modelWeights = null;
	/**
	 * Running sum of modelWeights, kept in multiplied form. The random pick multiplies it by
	 * 1384424959 to get the bound for its roll.
	 */
	int totalWeight = 0;
	public int sizeX = 993973757;
	public int sizeZ = -2046005223;
	public int widthOffset = -164128811;
	public int rotationX = 28469363;
	public int rotationY = 1200350393;
	public int cullFlag = 918052915;
	public int rotationZ = -96658821;
	public int offsetX = -1200803209;
	public int offsetY = -505020685;
	public int offsetZ = -1227260153;
	public int colorLevel = 1263407341;
	public int shadowLevel = 483974985;
	public int scaleY = 1710072223;
	public int scaleZ = 1959602033;
	public int scaleX = 1268735533;
	public int lightX = 72304887;
	public int lightY = 495281655;
	public int lightZ = 1703178167;
	public int brightness = 462813609;
	public int ambientLight = -1020770835;
	public int contrast = 335056641;
	public int translateX = 0;
	public int resizeFlag = 0;
	public int translateZ = 0;
	public int translateY = 0;
	public int clipFlag = 0;
	public int minimapFlag = 0;
	public int hideFlag = 0;
	public int billboardFlag = 0;
	public int mapIconId = 0;
	public int textureId = 0;
	public int ambientOffset = 0;
	public int animationId = 0;
	public int shadowOffset = -986443955;
	/**
	 * Recolor targets from opcode 28. An entry read as 255 is stored as -1.
	 */
	public int[] recolorTargets;
	/**
	 * One entry per slot of definitionHolder.indexSource.entries, allocated by the first opcode
	 * 55. Slots that no opcode names stay 0.
	 */
	public int[] textureIds;
	/**
	 * Three ints per slot from opcode 56. Slots that no opcode names stay null.
	 */
	public int[][] translations;
	/**
	 * Six ints per slot from opcode 27. The transform builders read indices 0 to 2 as offsets and
	 * 3 to 5 as angles.
	 */
	public int[][] transformData;
	/**
	 * Filled by whichever transform method runs first. All five return this same array after that,
	 * even if transformData changes.
	 */
	Vector3[] transformCache;
	/**
	 * Starts true. Opcode 53 clears it, and nothing shown sets it back.
	 */
	public boolean hasDefaults = true;
	/**
	 * Must be set before an opcode 27, 55 or 56 decodes, because those size their arrays from
	 * definitionHolder.indexSource.entries.length. A null value there throws NullPointerException.
	 */
	DefinitionLoader definitionHolder;

	/**
	 * Every field keeps its initializer until decoding overwrites it.
	 */
	Definition() {
	}

	/**
	 * Reads the payload of one opcode, which the caller has already consumed, and stores it
	 * multiplied by the field's constant. An opcode not listed here reads nothing and changes
	 * nothing.
	 */
	void decodeOpcode(Buffer reader, int opcode) {
		if (1 == opcode) {
			// Opcode 1 sets two fields from two consecutive unsigned bytes, in this order.
			this.defaultModelId = 567630395 * reader.readUnsignedByte((byte) 113);
			this.sizeX = reader.readUnsignedByte((byte) 68) * -993973757;
		} else if (opcode == 2) {
			this.shadowLevel = reader.readUnsignedByte((byte) 51) * -483974985;
		} else if (opcode == 3) {
			this.scaleY = reader.readUnsignedByte((byte) 43) * -1710072223;
		} else if (opcode == 4) {
			this.scaleZ = reader.readUnsignedByte((byte) 63) * -1959602033;
		} else if (opcode == 5) {
			this.scaleX = reader.readUnsignedByte((byte) -17) * -1268735533;
		} else if (6 == opcode) {
			this.offsetX = 1200803209 * reader.readUnsignedByte((byte) 47);
		} else if (7 == opcode) {
			this.offsetY = 505020685 * reader.readUnsignedByte((byte) 5);
		} else if (opcode == 8) {
			this.offsetZ = 1227260153 * reader.readUnsignedByte((byte) -70);
		} else if (9 == opcode) {
			this.colorLevel = reader.readUnsignedByte((byte) 37) * -1263407341;
		} else if (opcode == 26) {
			// Each short is multiplied by 4 and then cut to 16 signed bits, so large inputs wrap.
			// For example, 24576 * 4 = 98304 is 0x18000, whose low 16 bits 0x8000 give -32768.
			this.translateX = (short) (reader.readUnsignedShort((short) 28405) * 4) * -83888847;
			this.resizeFlag = (short) (reader.readUnsignedShort((short) 16731) * 4) * 1919101603;
		} else if (27 == opcode) {
			// The table is allocated once. Later opcode 27 entries fill more slots of the same
			// array.
			if (this.transformData == null) {
				this.transformData = new int[this.definitionHolder.indexSource.entries.length][];
			}

			// The slot must be below indexSource.entries.length or the store throws
			// ArrayIndexOutOfBoundsException. A repeated slot replaces the earlier six values.
			int slot = reader.readUnsignedShort((short) 23411);

			this.transformData[slot] = new int[6];
			for (int index = 0; index < 6; ++index) {
				this.transformData[slot][index] = reader.readInt(-1827370237);
			}
		} else if (opcode == 28) {
			int count = reader.readUnsignedShort((short) 15167);

			// A count of 0 leaves an empty array rather than null. A second opcode 28 replaces the
			// whole array.
			this.recolorTargets = new int[count];
			for (int index = 0; index < count; ++index) {
				this.recolorTargets[index] = reader.readUnsignedShort((short) 9399);
				// Only the exact value 255 is mapped to -1. Other values are kept as read.
				if (this.recolorTargets[index] == 255) {
					this.recolorTargets[index] = -1;
				}
			}
		} else if (opcode == 29) {
			this.clipFlag = reader.readUnsignedShort((short) 22935) * -1668198871;
		} else if (opcode == 30) {
			this.minimapFlag = reader.readSmart((byte) -89) * -1203577679;
		} else if (31 == opcode) {
			this.hideFlag = -440335883 * reader.readUnsignedShort((short) 25675);
		} else if (opcode == 32) {
			this.billboardFlag = reader.readSmart((byte) -78) * -28519733;
		} else if (opcode == 33) {
			this.mapIconId = reader.readInt(-1827370237) * -2032090525;
		} else if (34 == opcode) {
			this.textureId = -921291541 * reader.readUnsignedShort((short) 26252);
		} else if (35 == opcode) {
			this.ambientOffset = -1038828843 * reader.readSmart((byte) 7);
		} else if (opcode == 36) {
			this.animationId = reader.readInt(-1827370237) * 552484121;
		} else if (opcode == 37) {
			this.sizeZ = reader.readUnsignedShort((short) 11617) * 2046005223;
		} else if (opcode == 38) {
			this.widthOffset = reader.readUnsignedByte((byte) 14) * 164128811;
		} else if (39 == opcode) {
			this.rotationX = reader.readUnsignedByte((byte) -7) * -28469363;
		} else if (opcode == 40) {
			this.rotationY = reader.readUnsignedByte((byte) -66) * -1200350393;
		} else if (opcode == 41) {
			this.cullFlag = reader.readUnsignedByte((byte) -41) * -918052915;
		} else if (opcode == 42) {
			this.rotationZ = 96658821 * reader.readUnsignedByte((byte) -10);
		} else if (opcode == 43) {
			// Opcodes 43 and 44 read a smart value and discard it. This only moves the reader past
			// the payload so the next opcode starts in the right place.
			reader.readSmart((byte) -10);
		} else if (44 == opcode) {
			reader.readSmart((byte) -97);
		} else if (opcode == 45) {
			this.shadowOffset = 986443955 * reader.readSmart((byte) 92);
		} else if (46 == opcode) {
			this.lightX = reader.readUnsignedByte((byte) -34) * -72304887;
		} else if (47 == opcode) {
			this.lightY = reader.readUnsignedByte((byte) 32) * -495281655;
		} else if (opcode == 48) {
			this.lightZ = reader.readUnsignedByte((byte) -45) * -1703178167;
		} else if (opcode == 49) {
			this.brightness = reader.readUnsignedByte((byte) -74) * -462813609;
		} else if (50 == opcode) {
			this.ambientLight = 1020770835 * reader.readUnsignedByte((byte) 5);
		} else if (opcode == 51) {
			this.contrast = reader.readUnsignedByte((byte) 99) * -335056641;
		} else if (opcode == 52) {
			int count = reader.readUnsignedShort((short) 25487);
			// Opcode 52 replaces both arrays with new ones of the given length. Each entry is an
			// unsigned byte model id followed by an unsigned short weight.
			this.modelIds = new int[count];
			this.modelWeights = new int[count];

			for (int index = 0; index < count; ++index) {
				// Ids read here are limited to 0 to 255 because they are read as unsigned bytes.
				this.modelIds[index] = reader.readUnsignedByte((byte) -65);
				this.modelWeights[index] = reader.readUnsignedShort((short) 14581);
				// The weight is added to totalWeight in multiplied form, so the sum can be read
				// back with a single multiply.
				this.totalWeight += -1177069057 * this.modelWeights[index];
			}
		} else if (opcode == 53) {
			// Opcode 53 carries no payload and only clears hasDefaults.
			this.hasDefaults = false;
		} else if (54 == opcode) {
			// Each value is shifted left by 6, that is multiplied by 64, before the field constant
			// is applied. For example, 3 becomes 192.
			this.translateZ = -1383655431 * (reader.readUnsignedShort((short) 20962) << 6);
			this.translateY = 2097023221 * (reader.readUnsignedShort((short) 7725) << 6);
		} else if (opcode == 55) {
			if (this.textureIds == null) {
				this.textureIds = new int[this.definitionHolder.indexSource.entries.length];
			}

			int slot = reader.readUnsignedShort((short) 19771);
			// Stores one smart value at the slot, which must be below indexSource.entries.length.
			// A repeated slot overwrites the earlier value.
			this.textureIds[slot] = reader.readSmart((byte) 1);
		} else if (56 == opcode) {
			if (this.translations == null) {
				this.translations = new int[this.definitionHolder.indexSource.entries.length][];
			}

			int slot = reader.readUnsignedShort((short) 16385);
			// Each opcode 56 gives its slot a new three-element array of full ints.
			this.translations[slot] = new int[3];
			for (int index = 0; index < 3; ++index) {
				this.translations[slot][index] = reader.readInt(-1827370237);
			}
		}

	}

	// Same decoding as decodeOpcode, with integrity checks on the guard argument.
	void decodeOpcodeChecked(Buffer reader, int opcode, int guard) {
		try {
			if (1 == opcode) {
				// The read loops here pass -1387246954, 412171154 or -1204657157, all below
				// 658449078, so every guard branch in this method is skipped. A guard at or above
				// 658449078 either spins, returns before reading, or throws, depending on the
				// opcode. Opcodes 33, 41, 45 and 47 do not test the guard.
				if (guard >= 658449078) {
					while (true) {
					}
				}
				this.defaultModelId = 567630395 * reader.readUnsignedByte((byte) -66);
				this.sizeX = reader.readUnsignedByte((byte) -49) * -993973757;
			} else if (opcode == 2) {
				if (guard >= 658449078) {
					return;
				}
				this.shadowLevel = reader.readUnsignedByte((byte) -119) * -483974985;
			} else if (opcode == 3) {
				if (guard >= 658449078) {
					throw new IllegalStateException();
				}
				this.scaleY = reader.readUnsignedByte((byte) 29) * -1710072223;
			} else if (opcode == 4) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				this.scaleZ = reader.readUnsignedByte((byte) 38) * -1959602033;
			} else if (opcode == 5) {
				if (guard >= 658449078) {
					return;
				}
				this.scaleX = reader.readUnsignedByte((byte) -63) * -1268735533;
			} else if (6 == opcode) {
				if (guard >= 658449078) {
					throw new IllegalStateException();
				}
				this.offsetX = 1200803209 * reader.readUnsignedByte((byte) 6);
			} else if (7 == opcode) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				this.offsetY = 505020685 * reader.readUnsignedByte((byte) -86);
			} else if (opcode == 8) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				this.offsetZ = 1227260153 * reader.readUnsignedByte((byte) -14);
			} else if (9 == opcode) {
				if (guard >= 658449078) {
					return;
				}
				this.colorLevel = reader.readUnsignedByte((byte) -9) * -1263407341;
			} else if (opcode == 26) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				this.translateX = (short) (reader.readUnsignedShort((short) 18785) * 4) * -83888847;
				this.resizeFlag = (short) (reader.readUnsignedShort((short) 10358) * 4) * 1919101603;
			} else if (27 == opcode) {
				if (guard >= 658449078) {
					return;
				}
				if (this.transformData == null) {
					if (guard >= 658449078) {
						while (true) {
						}
					}
					this.transformData = new int[this.definitionHolder.indexSource.entries.length][];
				}

				int slot = reader.readUnsignedShort((short) 9552);

				this.transformData[slot] = new int[6];
				for (int index = 0; index < 6; ++index) {
					if (guard >= 658449078) {
						return;
					}
					this.transformData[slot][index] = reader.readInt(-1827370237);
				}
			} else if (opcode == 28) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				int count = reader.readUnsignedShort((short) 6208);

				this.recolorTargets = new int[count];
				for (int index = 0; index < count; ++index) {
					if (guard >= 658449078) {
						while (true) {
						}
					}
					this.recolorTargets[index] = reader.readUnsignedShort((short) 13106);
					if (this.recolorTargets[index] == 255) {
						if (guard >= 658449078) {
							throw new IllegalStateException();
						}
						this.recolorTargets[index] = -1;
					}
				}
			} else if (opcode == 29) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				this.clipFlag = reader.readUnsignedShort((short) 545) * -1668198871;
			} else if (opcode == 30) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				this.minimapFlag = reader.readSmart((byte) -34) * -1203577679;
			} else if (31 == opcode) {
				if (guard >= 658449078) {
					return;
				}
				this.hideFlag = -440335883 * reader.readUnsignedShort((short) 11836);
			} else if (opcode == 32) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				this.billboardFlag = reader.readSmart((byte) 28) * -28519733;
			} else if (opcode == 33) {
				this.mapIconId = reader.readInt(-1827370237) * -2032090525;
			} else if (34 == opcode) {
				if (guard >= 658449078) {
					return;
				}
				this.textureId = -921291541 * reader.readUnsignedShort((short) 9706);
			} else if (35 == opcode) {
				if (guard >= 658449078) {
					throw new IllegalStateException();
				}
				this.ambientOffset = -1038828843 * reader.readSmart((byte) 42);
			} else if (opcode == 36) {
				if (guard >= 658449078) {
					return;
				}
				this.animationId = reader.readInt(-1827370237) * 552484121;
			} else if (opcode == 37) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				this.sizeZ = reader.readUnsignedShort((short) 4675) * 2046005223;
			} else if (opcode == 38) {
				if (guard >= 658449078) {
					return;
				}
				this.widthOffset = reader.readUnsignedByte((byte) -84) * 164128811;
			} else if (39 == opcode) {
				if (guard >= 658449078) {
					return;
				}
				this.rotationX = reader.readUnsignedByte((byte) -53) * -28469363;
			} else if (opcode == 40) {
				if (guard >= 658449078) {
					return;
				}
				this.rotationY = reader.readUnsignedByte((byte) -112) * -1200350393;
			} else if (opcode == 41) {
				this.cullFlag = reader.readUnsignedByte((byte) 24) * -918052915;
			} else if (opcode == 42) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				this.rotationZ = 96658821 * reader.readUnsignedByte((byte) 55);
			} else if (opcode == 43) {
				if (guard >= 658449078) {
					throw new IllegalStateException();
				}
				reader.readSmart((byte) -32);
			} else if (44 == opcode) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				reader.readSmart((byte) 17);
			} else if (opcode == 45) {
				this.shadowOffset = 986443955 * reader.readSmart((byte) 4);
			} else if (46 == opcode) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				this.lightX = reader.readUnsignedByte((byte) -7) * -72304887;
			} else if (47 == opcode) {
				this.lightY = reader.readUnsignedByte((byte) -82) * -495281655;
			} else if (opcode == 48) {
				if (guard >= 658449078) {
					return;
				}
				this.lightZ = reader.readUnsignedByte((byte) -24) * -1703178167;
			} else if (opcode == 49) {
				if (guard >= 658449078) {
					throw new IllegalStateException();
				}
				this.brightness = reader.readUnsignedByte((byte) 57) * -462813609;
			} else if (50 == opcode) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				this.ambientLight = 1020770835 * reader.readUnsignedByte((byte) 39);
			} else if (opcode == 51) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				this.contrast = reader.readUnsignedByte((byte) 10) * -335056641;
			} else if (opcode == 52) {
				if (guard >= 658449078) {
					while (true) {
					}
				}
				int count = reader.readUnsignedShort((short) 5732);
				this.modelIds = new int[count];
				this.modelWeights = new int[count];

				for (int index = 0; index < count; ++index) {
					if (guard >= 658449078) {
						while (true) {
						}
					}
					this.modelIds[index] = reader.readUnsignedByte((byte) -29);
					this.modelWeights[index] = reader.readUnsignedShort((short) 30357);
					this.totalWeight += -1177069057 * this.modelWeights[index];
				}
			} else if (opcode == 53) {
				if (guard >= 658449078) {
					throw new IllegalStateException();
				}
				this.hasDefaults = false;
			} else if (54 == opcode) {
				if (guard >= 658449078) {
					return;
				}
				this.translateZ = -1383655431 * (reader.readUnsignedShort((short) 14755) << 6);
				this.translateY = 2097023221 * (reader.readUnsignedShort((short) 9285) << 6);
			} else if (opcode == 55) {
				if (guard >= 658449078) {
					return;
				}
				if (this.textureIds == null) {
					if (guard >= 658449078) {
						return;
					}
					this.textureIds = new int[this.definitionHolder.indexSource.entries.length];
				}

				int slot = reader.readUnsignedShort((short) 8465);
				this.textureIds[slot] = reader.readSmart((byte) -65);
			} else if (56 == opcode) {
				if (this.translations == null) {
					if (guard >= 658449078) {
						throw new IllegalStateException();
					}
					this.translations = new int[this.definitionHolder.indexSource.entries.length][];
				}

				int slot = reader.readUnsignedShort((short) 13792);
				this.translations[slot] = new int[3];
				for (int index = 0; index < 3; ++index) {
					if (guard >= 658449078) {
						while (true) {
						}
					}
					this.translations[slot][index] = reader.readInt(-1827370237);
				}
			}

		} catch (RuntimeException e) {
			// Any RuntimeException, including out-of-range slots or buffer underruns, is rethrown
			// through ExceptionWrapper.wrapException with a tag for this method.
			throw ExceptionWrapper.wrapException(e, "ox.e(" + ')');
		}
	}

	/**
	 * Returns true when modelId equals the decoded default model or any entry of modelIds, and
	 * false otherwise.
	 */
	public boolean holdsModelId(int modelId) {
		// -1 is the "no model" value returned by the pickers, so it never counts as a match, even
		// if the default is -1.
		if (-1 == modelId) {
			return false;
		}
		// defaultModelId is stored multiplied, so it is decoded with 801271539 before the
		// comparison.
		if (modelId == this.defaultModelId * 801271539) {
			return true;
		}
		if (this.modelIds != null) {
			// Linear scan of modelIds. If the id appears more than once, the first match returns.
			for (int index = 0; index < this.modelIds.length; ++index) {
				if (modelId == this.modelIds[index]) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same test as holdsModelId, step for step.
	 */
	public boolean includesModelId(int modelId) {
		if (-1 == modelId) {
			return false;
		}
		if (modelId == this.defaultModelId * 801271539) {
			return true;
		}
		if (this.modelIds != null) {
			for (int index = 0; index < this.modelIds.length; ++index) {
				if (modelId == this.modelIds[index]) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the shared transformCache, building it on first use. Returns null when no opcode 27
	 * has been decoded.
	 */
	public Vector3[] buildTransforms() {
		if (this.transformCache != null) {
			return this.transformCache;
		}
		if (null == this.transformData) {
			return null;
		}
		// There is one entry per slot of transformData. A slot stays null when it has no data or
		// all six values are zero.
		this.transformCache = new Vector3[this.transformData.length];
		for (int slot = 0; slot < this.transformData.length; ++slot) {
			int dx = 0;
			int dy = 0;
			int dz = 0;
			int angleX = 0;
			int angleY = 0;
			int angleZ = 0;
			if (null != this.transformData[slot]) {
				dx = this.transformData[slot][0];
				dy = this.transformData[slot][1];
				dz = this.transformData[slot][2];
				// The angle values are shifted left by 3 before conversion. For example, a stored
				// 256 becomes 2048 for TrigTable.toRadians.
				angleX = this.transformData[slot][3] << 3;
				angleY = this.transformData[slot][4] << 3;
				angleZ = this.transformData[slot][5] << 3;
			}

			// slots without any offset or rotation stay null
			if (0 != dx || 0 != dy || 0 != dz || angleX != 0 || angleY != 0 || angleZ != 0) {
				Vector3 transform = this.transformCache[slot] = new Vector3();
				if (0 != angleZ) {
					// Rotations are applied about Z, then X, then Y, each only when its angle is
					// non-zero. Because rotations do not commute, changing this order changes the
					// result.
					transform.rotateAxis(0.0F, 0.0F, 1.0F, TrigTable.toRadians(angleZ));
				}

				if (0 != angleX) {
					transform.rotateAxis(1.0F, 0.0F, 0.0F, TrigTable.toRadians(angleX));
				}

				if (0 != angleY) {
					transform.rotateAxis(0.0F, 1.0F, 0.0F, TrigTable.toRadians(angleY));
				}

				// The offset is applied after all three rotations on the same Vector3.
				transform.translate(dx, dy, dz);
			}
		}

		return this.transformCache;
	}

	/**
	 * Same construction as buildTransforms, and it fills or returns the same transformCache.
	 */
	public Vector3[] getTransforms() {
		if (this.transformCache != null) {
			return this.transformCache;
		}
		if (null == this.transformData) {
			return null;
		}
		this.transformCache = new Vector3[this.transformData.length];
		for (int slot = 0; slot < this.transformData.length; ++slot) {
			int dx = 0;
			int dy = 0;
			int dz = 0;
			int angleX = 0;
			int angleY = 0;
			int angleZ = 0;
			if (null != this.transformData[slot]) {
				dx = this.transformData[slot][0];
				dy = this.transformData[slot][1];
				dz = this.transformData[slot][2];
				angleX = this.transformData[slot][3] << 3;
				angleY = this.transformData[slot][4] << 3;
				angleZ = this.transformData[slot][5] << 3;
			}

			if (0 != dx || 0 != dy || 0 != dz || angleX != 0 || angleY != 0 || angleZ != 0) {
				Vector3 transform = this.transformCache[slot] = new Vector3();
				if (0 != angleZ) {
					transform.rotateAxis(0.0F, 0.0F, 1.0F, TrigTable.toRadians(angleZ));
				}

				if (0 != angleX) {
					transform.rotateAxis(1.0F, 0.0F, 0.0F, TrigTable.toRadians(angleX));
				}

				if (0 != angleY) {
					transform.rotateAxis(0.0F, 1.0F, 0.0F, TrigTable.toRadians(angleY));
				}

				transform.translate(dx, dy, dz);
			}
		}

		return this.transformCache;
	}

	/**
	 * Same membership test as holdsModelId.
	 */
	public boolean containsModelId(int modelId) {
		if (-1 == modelId) {
			return false;
		}
		if (modelId == this.defaultModelId * 801271539) {
			return true;
		}
		if (this.modelIds != null) {
			for (int index = 0; index < this.modelIds.length; ++index) {
				if (modelId == this.modelIds[index]) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the decoded default model when it is not -1. Otherwise it returns a weighted random
	 * pick from modelIds, or -1 when there are none.
	 */
	public int pickModelId(int guard) {
		try {
			if (-1 != this.defaultModelId * 801271539) {
				// The guard must be above 1321859383. At or below that value, this spins as soon
				// as the default model is present or the weighted walk takes a step.
				if (guard <= 1321859383) {
					while (true) {
					}
				}

				return this.defaultModelId * 801271539;
			}

			if (null != this.modelIds) {
				// weighted random choice among the alternative models
				int roll = (int) (Math.random() * (double) (totalWeight * 1384424959));
				int index;
				// Subtracts each weight until the roll falls inside the current one. For example,
				// with weights {2,5,3} and roll 6: 6 >= 2 leaves 4 at index 1, and 4 < 5 stops
				// there, so modelIds[1] is returned.
				for (index = 0; roll >= this.modelWeights[index]; ++index) {
					if (guard <= 1321859383) {
						while (true) {
						}
					}
					roll -= this.modelWeights[index];
				}

				return this.modelIds[index];
			} else {
				// -1 means no model: the default is -1 and no alternative list was decoded.
				return -1;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ox.r(" + ')');
		}
	}

	/**
	 * Same selection as pickModelId without the guard checks. An empty alternative list makes the
	 * roll 0 and the first weight lookup throw ArrayIndexOutOfBoundsException.
	 */
	public int getRandomModelId() {
		if (-1 != this.defaultModelId * 801271539) {
			return this.defaultModelId * 801271539;
		}
		if (null != this.modelIds) {
			int roll = (int) (Math.random() * (double) (1384424959 * this.totalWeight));
			int index = 0;
			for (; roll >= this.modelWeights[index]; ++index) {
				roll -= this.modelWeights[index];
			}

			return this.modelIds[index];
		} else {
			return -1;
		}
	}

	/**
	 * Same membership test as holdsModelId.
	 */
	public boolean hasModelId(int modelId) {
		if (-1 == modelId) {
			return false;
		}
		if (modelId == this.defaultModelId * 801271539) {
			return true;
		}
		if (this.modelIds != null) {
			for (int index = 0; index < this.modelIds.length; ++index) {
				if (modelId == this.modelIds[index]) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same membership test as holdsModelId, despite taking a model id.
	 */
	public boolean holdsItemId(int modelId) {
		if (-1 == modelId) {
			return false;
		}
		if (modelId == this.defaultModelId * 801271539) {
			return true;
		}
		if (this.modelIds != null) {
			for (int index = 0; index < this.modelIds.length; ++index) {
				if (modelId == this.modelIds[index]) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Reads opcodes as unsigned shorts and decodes each one until the 0 terminator. This consumes
	 * the definition's whole block from the reader.
	 */
	void readUntilEnd(Buffer reader, byte guard) {
		try {
			while (true) {
				int opcode = reader.readUnsignedShort((short) 27696);
				if (opcode == 0) {
					// With guard 8 the loop spins at the terminator instead of returning.
					if (guard == 8) {
						while (true) {
						}
					}

					return;
				}
				// -1387246954 is below decodeOpcodeChecked's 658449078 threshold, so every opcode
				// decodes fully.
				this.decodeOpcodeChecked(reader, opcode, -1387246954);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ox.h(" + ')');
		}
	}

	/**
	 * Same loop as readUntilEnd with no terminator check on a guard. It passes 412171154, which is
	 * also below the threshold.
	 */
	void readOpcodes(Buffer reader) {
		while (true) {
			int opcode = reader.readUnsignedShort((short) 20715);
			if (opcode == 0) {
				return;
			}
			this.decodeOpcodeChecked(reader, opcode, 412171154);
		}
	}

	/**
	 * Same loop again. Its -1204657157 argument is below the threshold as well.
	 */
	void readOpcodeStream(Buffer reader) {
		while (true) {
			int opcode = reader.readUnsignedShort((short) 25301);
			if (opcode == 0) {
				return;
			}
			this.decodeOpcodeChecked(reader, opcode, -1204657157);
		}
	}

	/**
	 * Gathers the decoded default model, every modelIds entry and twenty decoded scalar fields
	 * into an EntryStore, then returns the store's keys as an array.
	 */
	public int[] toIntArray() {
		// EntryStore is built with 16 as its constructor argument. It is local, so each call
		// starts from an empty store.
		EntryStore store = new EntryStore(16);
		// The default model goes in first, then the alternatives in array order.
		ObjectLoader.ensureSlot(this.defaultModelId * 801271539, store, -1368004968);
		if (null != this.modelIds) {
			int[] ids = this.modelIds;
			for (int index = 0; index < ids.length; ++index) {
				int id = ids[index];
				ObjectLoader.ensureSlot(id, store, -1268657494);
			}
		}

		// Each field is decoded with its own multiplier before being added. Which values end up in
		// the result depends on ObjectLoader.ensureSlot.
		ObjectLoader.ensureSlot(this.widthOffset * -100854141, store, -1645933161);
		ObjectLoader.ensureSlot(-1211579 * this.rotationX, store, -413681449);
		ObjectLoader.ensureSlot(2001227947 * this.sizeX, store, -573813754);
		ObjectLoader.ensureSlot(-2096947593 * this.rotationY, store, -348677315);
		ObjectLoader.ensureSlot(331769093 * this.cullFlag, store, -1195555844);
		ObjectLoader.ensureSlot(981945165 * this.rotationZ, store, -1779775734);
		ObjectLoader.ensureSlot(this.offsetX * -721962823, store, -1332607995);
		ObjectLoader.ensureSlot(981185989 * this.offsetY, store, -674122199);
		ObjectLoader.ensureSlot(this.offsetZ * 1593196873, store, -329050223);
		ObjectLoader.ensureSlot(this.colorLevel * 995701531, store, -1329697695);
		ObjectLoader.ensureSlot(980532487 * this.shadowLevel, store, -2052776085);
		ObjectLoader.ensureSlot(1964164513 * this.scaleY, store, -711561221);
		ObjectLoader.ensureSlot(this.scaleZ * -218937745, store, -707040721);
		ObjectLoader.ensureSlot(this.scaleX * 16342619, store, -1345727103);
		ObjectLoader.ensureSlot(-822737095 * this.lightX, store, -1115450557);
		ObjectLoader.ensureSlot(this.lightY * 269685817, store, -2119913336);
		ObjectLoader.ensureSlot(-1258462727 * this.lightZ, store, -1679720562);
		ObjectLoader.ensureSlot(this.brightness * 1848526183, store, -1250193733);
		ObjectLoader.ensureSlot(1236213787 * this.ambientLight, store, -1572732431);
		ObjectLoader.ensureSlot(this.contrast * 1662488319, store, -1795612412);
		// The result is sized from the store's entry count, so it holds exactly one int per entry.
		int[] result = new int[store.countEntries(-1770161449)];
		int position = 0;

		AudioSource entry;
		// Fills the result in the store's iteration order. Each entry's long key is multiplied
		// back and cut to int.
		for (Iterator iterator = store.iterator(); iterator.hasNext(); result[position++] = (int) (-535558226296878409L * entry.key)) {
			entry = (AudioSource) iterator.next();
		}

		return result;
	}

	/**
	 * Same collection as toIntArray, with any RuntimeException rethrown through ExceptionWrapper.
	 */
	public int[] encodeState(int guard) {
		try {
			EntryStore store = new EntryStore(16);
			ObjectLoader.ensureSlot(this.defaultModelId * 801271539, store, -1454415263);
			if (null != this.modelIds) {
				int[] ids = this.modelIds;
				for (int index = 0; index < ids.length; ++index) {
					int id = ids[index];
					ObjectLoader.ensureSlot(id, store, -2027464700);
				}
			}

			ObjectLoader.ensureSlot(this.widthOffset * -100854141, store, -1487254170);
			ObjectLoader.ensureSlot(-1211579 * this.rotationX, store, -1291969737);
			ObjectLoader.ensureSlot(2001227947 * this.sizeX, store, -1997757529);
			ObjectLoader.ensureSlot(-2096947593 * this.rotationY, store, -1462142871);
			ObjectLoader.ensureSlot(331769093 * this.cullFlag, store, -1629236051);
			ObjectLoader.ensureSlot(this.rotationZ * 981945165, store, -1426903448);
			ObjectLoader.ensureSlot(this.offsetX * -721962823, store, -300116018);
			ObjectLoader.ensureSlot(981185989 * this.offsetY, store, -1085137812);
			ObjectLoader.ensureSlot(this.offsetZ * 1593196873, store, -950092181);
			ObjectLoader.ensureSlot(this.colorLevel * 995701531, store, -416863589);
			ObjectLoader.ensureSlot(980532487 * this.shadowLevel, store, -455370930);
			ObjectLoader.ensureSlot(1964164513 * this.scaleY, store, -1587448192);
			ObjectLoader.ensureSlot(-218937745 * this.scaleZ, store, -1066211692);
			ObjectLoader.ensureSlot(this.scaleX * 16342619, store, -892951649);
			ObjectLoader.ensureSlot(-822737095 * this.lightX, store, -1793117117);
			ObjectLoader.ensureSlot(this.lightY * 269685817, store, -2107250085);
			ObjectLoader.ensureSlot(-1258462727 * this.lightZ, store, -291939280);
			ObjectLoader.ensureSlot(this.brightness * 1848526183, store, -1871789861);
			ObjectLoader.ensureSlot(1236213787 * this.ambientLight, store, -2043808955);
			ObjectLoader.ensureSlot(this.contrast * 1662488319, store, -609054246);
			int[] result = new int[store.countEntries(-98090274)];
			int position = 0;

			AudioSource entry;
			for (Iterator iterator = store.iterator(); iterator.hasNext(); result[position++] = (int) (-535558226296878409L * entry.key)) {
				entry = (AudioSource) iterator.next();
			}

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ox.a(" + ')');
		}
	}

	/**
	 * Same construction as buildTransforms, sharing transformCache.
	 */
	public Vector3[] computeTransforms() {
		if (this.transformCache != null) {
			return this.transformCache;
		}
		if (null == this.transformData) {
			return null;
		}
		this.transformCache = new Vector3[this.transformData.length];
		for (int slot = 0; slot < this.transformData.length; ++slot) {
			int dx = 0;
			int dy = 0;
			int dz = 0;
			int angleX = 0;
			int angleY = 0;
			int angleZ = 0;
			if (null != this.transformData[slot]) {
				dx = this.transformData[slot][0];
				dy = this.transformData[slot][1];
				dz = this.transformData[slot][2];
				angleX = this.transformData[slot][3] << 3;
				angleY = this.transformData[slot][4] << 3;
				angleZ = this.transformData[slot][5] << 3;
			}

			if (0 != dx || 0 != dy || 0 != dz || angleX != 0 || angleY != 0 || angleZ != 0) {
				Vector3 transform = this.transformCache[slot] = new Vector3();
				if (0 != angleZ) {
					transform.rotateAxis(0.0F, 0.0F, 1.0F, TrigTable.toRadians(angleZ));
				}

				if (0 != angleX) {
					transform.rotateAxis(1.0F, 0.0F, 0.0F, TrigTable.toRadians(angleX));
				}

				if (0 != angleY) {
					transform.rotateAxis(0.0F, 1.0F, 0.0F, TrigTable.toRadians(angleY));
				}

				transform.translate(dx, dy, dz);
			}
		}

		return this.transformCache;
	}

	/**
	 * With guard 1 this matches holdsModelId. Any other guard throws IllegalStateException,
	 * wrapped, before a result, or spins when an alternative matches.
	 */
	public boolean matchesModelId(int modelId, byte guard) {
		try {
			if (-1 == modelId) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (modelId == this.defaultModelId * 801271539) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				return true;
			}
			if (this.modelIds != null) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				for (int index = 0; index < this.modelIds.length; ++index) {
					if (modelId == this.modelIds[index]) {
						if (guard != 1) {
							while (true) {
							}
						}
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ox.o(" + ')');
		}
	}

	/**
	 * Same construction as buildTransforms, sharing transformCache.
	 */
	public Vector3[] makeTransforms() {
		if (this.transformCache != null) {
			return this.transformCache;
		}
		if (null == this.transformData) {
			return null;
		}
		this.transformCache = new Vector3[this.transformData.length];
		for (int slot = 0; slot < this.transformData.length; ++slot) {
			int dx = 0;
			int dy = 0;
			int dz = 0;
			int angleX = 0;
			int angleY = 0;
			int angleZ = 0;
			if (null != this.transformData[slot]) {
				dx = this.transformData[slot][0];
				dy = this.transformData[slot][1];
				dz = this.transformData[slot][2];
				angleX = this.transformData[slot][3] << 3;
				angleY = this.transformData[slot][4] << 3;
				angleZ = this.transformData[slot][5] << 3;
			}

			if (0 != dx || 0 != dy || 0 != dz || angleX != 0 || angleY != 0 || angleZ != 0) {
				Vector3 transform = this.transformCache[slot] = new Vector3();
				if (0 != angleZ) {
					transform.rotateAxis(0.0F, 0.0F, 1.0F, TrigTable.toRadians(angleZ));
				}

				if (0 != angleX) {
					transform.rotateAxis(1.0F, 0.0F, 0.0F, TrigTable.toRadians(angleX));
				}

				if (0 != angleY) {
					transform.rotateAxis(0.0F, 1.0F, 0.0F, TrigTable.toRadians(angleY));
				}

				transform.translate(dx, dy, dz);
			}
		}

		return this.transformCache;
	}

	/**
	 * Same result as buildTransforms when guard is above -1068605701. At or below it, the first
	 * slot with data spins or throws.
	 */
	public Vector3[] resolveTransforms(int guard) {
		try {
			if (this.transformCache != null) {
				return this.transformCache;
			}
			if (null == this.transformData) {
				return null;
			}
			this.transformCache = new Vector3[this.transformData.length];
			for (int slot = 0; slot < this.transformData.length; ++slot) {
				int dx = 0;
				int dy = 0;
				int dz = 0;
				int angleX = 0;
				int angleY = 0;
				int angleZ = 0;
				if (null != this.transformData[slot]) {
					if (guard <= -1068605701) {
						while (true) {
						}
					}
					dx = this.transformData[slot][0];
					dy = this.transformData[slot][1];
					dz = this.transformData[slot][2];
					angleX = this.transformData[slot][3] << 3;
					angleY = this.transformData[slot][4] << 3;
					angleZ = this.transformData[slot][5] << 3;
				}

				// slots without any offset or rotation stay null
				if (0 == dx) {
					if (guard <= -1068605701) {
						throw new IllegalStateException();
					}
					if (0 == dy && 0 == dz && angleX == 0 && angleY == 0) {
						if (guard <= -1068605701) {
							throw new IllegalStateException();
						}
						if (angleZ == 0) {
							if (guard <= -1068605701) {
								while (true) {
								}
							}
							continue;
						}
					}
				}

				Vector3 transform = this.transformCache[slot] = new Vector3();
				if (0 != angleZ) {
					if (guard <= -1068605701) {
						throw new IllegalStateException();
					}
					transform.rotateAxis(0.0F, 0.0F, 1.0F, TrigTable.toRadians(angleZ));
				}

				if (0 != angleX) {
					if (guard <= -1068605701) {
						throw new IllegalStateException();
					}
					transform.rotateAxis(1.0F, 0.0F, 0.0F, TrigTable.toRadians(angleX));
				}

				if (0 != angleY) {
					if (guard <= -1068605701) {
						throw new IllegalStateException();
					}
					transform.rotateAxis(0.0F, 1.0F, 0.0F, TrigTable.toRadians(angleY));
				}

				transform.translate(dx, dy, dz);
			}

			return this.transformCache;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ox.v(" + ')');
		}
	}

	// Adds an empty entry for the id unless it is -1 or already present.
	static final void addModelId(int id, EntryStore store) {
		// -1 is the "none" id and is not stored.
		if (id == -1) {
			return;
		}
		// A lookup hit leaves the existing entry in place, so each id is stored at most once.
		if (store.lookup(id) != null) {
			return;
		}
		// Stores a fresh AudioSource under the id. Only the key carries information.
		store.put(new AudioSource(), id);
	}

	/**
	 * Same steps as addModelId: skip -1, skip ids already present, otherwise store an empty
	 * AudioSource.
	 */
	static final void addUniqueId(int id, EntryStore store) {
		if (id == -1) {
			return;
		}
		if (store.lookup(id) != null) {
			return;
		}
		store.put(new AudioSource(), id);
	}

	/**
	 * Same steps as addModelId.
	 */
	static final void collectId(int id, EntryStore store) {
		if (id == -1) {
			return;
		}
		if (store.lookup(id) != null) {
			return;
		}
		store.put(new AudioSource(), id);
	}

	/**
	 * Same steps as addModelId.
	 */
	static final void registerId(int id, EntryStore store) {
		if (id == -1) {
			return;
		}
		if (store.lookup(id) != null) {
			return;
		}
		store.put(new AudioSource(), id);
	}

	/**
	 * Uses the secondary frame when useSecondaryLayer is set, otherwise the primary frame, and
	 * passes its entry and store to ItemCount.applyItemState with true and 1.
	 */
	static final void runWidgetAction(ScriptState state, int guard) {
		try {
			ScriptFrame context;
			if (state.useSecondaryLayer) {
				// With guard 244080443 and the secondary layer in use, it returns without doing
				// anything.
				if (guard == 244080443) {
					return;
				}
				context = state.secondaryLayer;
			} else {
				context = state.primaryLayer;
			}
			ItemCount.applyItemState(context.entry, context.store, true, 1, state, (byte) -74);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ox.ii(" + ')');
		}
	}

	/**
	 * Chooses the frame the same way as runWidgetAction and passes its entry, its store and the
	 * state to Position.loadStringOperand.
	 */
	static final void runWidgetRefresh(ScriptState state, int guard) {
		try {
			ScriptFrame context;
			if (state.useSecondaryLayer) {
				// Guard 179538195 throws, wrapped, only when the secondary layer is in use.
				if (guard == 179538195) {
					throw new IllegalStateException();
				}
				context = state.secondaryLayer;
			} else {
				context = state.primaryLayer;
			}
			Position.loadStringOperand(context.entry, context.store, state, 533075117);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ox.ov(" + ')');
		}
	}

	// Pops two values off the int stack and passes them on.
	static final void popAndApply(ScriptState state, byte guard) {
		try {
			state.intStackPointer -= 1913051370;
			// The two arguments are the stack slots at the lowered pointer and the one above it,
			// in that order, followed by the constant 255.
			SceneObject.sendInput(state.intStack[state.intStackPointer * -1511128099], state.intStack[1 + state.intStackPointer * -1511128099], 255, -557125407);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ox.tm(" + ')');
		}
	}

	/**
	 * Moves the current context's widget to the end of its draw order when enable is set, to the
	 * front otherwise (as TimedSound.dispatchPlacement). A negative guard spins when enabling.
	 */
	static final void toggleWidget(boolean enable, ScriptState state, byte guard) {
		try {
			// Uses the same frame choice as the other script helpers.
			ScriptFrame context = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
			ObjectDefinition widget = context.entry;
			TileGroup root = context.store;
			if (enable) {
				if (guard <= -1) {
					while (true) {
					}
				}
				// enable calls IntMath.unlinkEntity; otherwise the widget goes to
				// Cache2.insertIntoBucket. Both receive the frame's store as root.
				IntMath.unlinkEntity(root, widget, -2126382059);
			} else {
				Cache2.insertIntoBucket(root, widget, 30525862);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ox.cv(" + ')');
		}
	}

	// Pushes -2 for mode 0, -1 for mode 1, otherwise the target index.
	static final void pushTargetIndex(ScriptState state, int guard) {
		try {
			// Each push adjusts intStackPointer first and then writes the slot just below the
			// decoded pointer.
			if (-796565943 * client.dialogueCycle == 0) {
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -2;
			} else if (1 == client.dialogueCycle * -796565943) {
				// A guard at or above 2044000539 throws, wrapped, only in mode 1.
				if (guard >= 2044000539) {
					throw new IllegalStateException();
				}
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
			} else {
				// In any mode other than 0 and 1, the decoded client.friendCount is pushed.
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1737936795 * client.friendCount;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ox.wq(" + ')');
		}
	}

	/**
	 * Sorts across the full range 0 to values.length - 1, with keys as the parallel array. An
	 * empty array passes -1 as the upper bound, and a null array throws inside the wrapped block.
	 */
	public static void sortByKeys(String[] values, int[] keys, int guard) {
		try {
			MiscUtil3.sortStringsWithIndex(values, keys, 0, values.length - 1, 1156485393);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ox.r(" + ')');
		}
	}

	// Pops an argument, locates the subject entity and pushes the three resulting coordinates.
	static final void pushEntityPosition(ScriptState state, int guard) {
		try {
			// This first adjustment moves the pointer the opposite way from the three pushes that
			// follow. It reads the argument at the new position, and EntityLocator.locate is
			// expected to fill client.locatedPosition.
			EntityLocator.locate(state.canvas, state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 921266150);
			// Pushes locatedPosition[0], [1] and [2] in order, each cut to int, so index 2 ends up
			// on top.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (int) client.locatedPosition[0];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (int) client.locatedPosition[1];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (int) client.locatedPosition[2];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ox.aqf(" + ')');
		}
	}

	/**
	 * Builds a request of kind 4 for the id and sends it at once. The component script ops call
	 * it for a changed component of a writable interface.
	 */
	public static void openInterface(int id, int guard) {
		try {
			// Looks up the cached entry for kind 4 and this id, then calls dispatchSelf on it.
			PhaseState.lookupCached(4, id).dispatchSelf(1827632627);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ox.n(" + ')');
		}
	}
}
