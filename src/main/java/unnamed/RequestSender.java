/*
 * Holds one definition read from an opcode stream and turns it into a renderable model for a
 * renderer, caching the built base per renderer slot in the owner's secondaryCache. readAll,
 * readAllAlt and decode read opcodes until a zero and hand each one to readFieldChecked, which
 * fills the model id, sequence id, colours, rotation, effect category and the range and scale
 * tables; readField and readFieldAlt make the same field updates without a guard argument. create,
 * createSimple and createAlt forward to buildModel, while createInline and createCopy repeat
 * buildModel's steps without guards. Each build path combines flags, reuses or rebuilds the cached
 * base, then takes a layer from it and applies sequence, colour, rotation and effects to that
 * layer. Static helpers size a base64 decode, fill script stacks from a request's arguments, push
 * a server value onto a script int stack and test whether Rasteriser.state is set.
 */
package unnamed;

public class RequestSender {

	/**
	 * Set by opcode 7; the build paths pass its scaled value plus 64 to createBufferAlt.
	 */
	int altBitMasks;
	/**
	 * Set by opcode 6 and read through -120033035; a nonzero value adds flags 0x5, and 90, 180 or
	 * 270 also select a mode on the layer.
	 */
	int rotation;
	/**
	 * Set by opcode 1. Every read multiplies it by -1263700581; a product of -1 means there is no
	 * model, which isReady reports as ready.
	 */
	int modelId;
	/**
	 * Set by opcode 2; no method here reads it.
	 */
	public int sequenceId;
	/**
	 * Filled together with rangeEnds by opcode 40 as parallel arrays of equal length. A non-null
	 * array, even an empty one, adds 0x4000 to the build flags, and each pair is passed to
	 * setRange.
	 */
	short[] rangeStarts;
	/**
	 * Holds the secondaryCache key; every build path rewrites it with the renderer's slot bits
	 * before both the lookup and the put.
	 */
	int id;
	/**
	 * Supplies the archive the model is loaded from, the revision passed to createBufferAlt, and
	 * the secondaryCache whose lock is held around each lookup and each put.
	 */
	DefinitionCache owner;
	/**
	 * Filled together with scaleValues by opcode 41; a non-null array adds 0x8000 to the build
	 * flags, and each pair is passed to setScale.
	 */
	short[] scaleKeys;
	/**
	 * Set by opcode 4 and read through -665425307. A value other than 128 adds flags 0x5 and
	 * triggers setColor, where it is passed as both the first and the third argument.
	 */
	int colorA;
	/**
	 * Set by opcode 5 and read through 1147423125; a value other than 128 adds flag 0x2 and
	 * triggers setColor.
	 */
	int colorB;
	short[] rangeEnds;
	short[] scaleValues;
	/**
	 * Set by opcode 8; the build paths pass its scaled value plus 850 to createBufferAlt.
	 */
	int lightOffset;
	/**
	 * Set only by opcode 10; no method here reads it.
	 */
	public boolean looping;
	/**
	 * Zero means no effects. Opcode 11 gives 1, 14 gives 2, 9, 15 and 16 give 3, 12 gives 4 and 13
	 * gives 5; the value is passed to drawLine.
	 */
	public byte category;
	/**
	 * Set together with category by opcodes 9, 14, 15 and 16, then read through -871984447 as the
	 * second argument of drawLine.
	 */
	int cachedModel;

	/**
	 * Applies one opcode's payload to the fields. An opcode outside 1, 2, 4 to 16, 40 and 41 reads
	 * nothing and changes nothing. A later opcode overwrites an earlier one, and a repeated 40 or
	 * 41 replaces both of its arrays.
	 */
	void readField(Buffer buffer, int opcode) {

		if (opcode == 1) {
			modelId = buffer.readIdValue((byte) -57) * 1459873939;
		} else if (2 == opcode) {
			sequenceId = buffer.readIdValue((byte) -75) * -1304761269;
		} else if (opcode == 4) {
			colorA = buffer.readShortValue((byte) -36) * 786773869;
		} else if (5 == opcode) {
			colorB = buffer.readShortValue((byte) 49) * -1117406787;
		} else if (6 == opcode) {
			rotation = buffer.readShortValue((byte) 14) * -907232419;
		} else if (7 == opcode) {
			altBitMasks = buffer.readByteValue((short) 25091) * 75160649;
		} else if (opcode == 8) {
			lightOffset = buffer.readByteValue((short) 1314) * 1367523819;
		} else if (9 == opcode) {
			category = 3;
			// Opcode 9 reads nothing from the buffer; cachedModel gets a fixed stored value
			// instead.
			cachedModel = -381171680;
		} else if (10 == opcode) {
			looping = true;
		} else if (opcode == 11) {
			category = 1;
		} else if (12 == opcode) {
			category = 4;
		} else if (13 == opcode) {
			category = 5;
		} else if (opcode == 14) {
			category = 2;
			// Opcode 14 reads a byte, 15 reads a short and 16 uses readAltShortValue; all three
			// store into cachedModel, with 14 using a different multiplier from 15 and 16.
			cachedModel = buffer.readByteValue((short) 21105) * 1291665664;
		} else if (opcode == 15) {
			category = 3;
			cachedModel = buffer.readShortValue((byte) 75) * -1572012735;
		} else if (16 == opcode) {
			category = 3;
			cachedModel = buffer.readAltShortValue(2081641613) * -1572012735;
		} else if (opcode == 40) {
			// The count is a single byte value; a count of zero still leaves non-null empty
			// arrays, which set the 0x4000 build flag.
			int count = buffer.readByteValue((short) 7263);
			rangeStarts = new short[count];
			rangeEnds = new short[count];

			for (int index = 0; index < count; index++) {
				// Each pair is read start first, then end; the cast to short keeps only the low 16
				// bits of each read.
				rangeStarts[index] = (short) buffer.readShortValue((byte) -31);
				rangeEnds[index] = (short) buffer.readShortValue((byte) -78);
			}
		} else if (opcode == 41) {
			int count = buffer.readByteValue((short) 32207);
			scaleKeys = new short[count];
			scaleValues = new short[count];

			for (int index = 0; index < count; index++) {
				scaleKeys[index] = (short) buffer.readShortValue((byte) 11);
				scaleValues[index] = (short) buffer.readShortValue((byte) -44);
			}
		}
	}
	
	/**
	 * Passes guard -465458715, below 89695080, so none of buildModel's guarded exits is taken.
	 */
	public final RenderBase2 create(RenderContext renderer, int flags, SequencePlayer sequence, byte layer) {
		return this.buildModel(renderer, flags, false, null, null, 0, 0, 0, sequence, layer, -465458715);
	}

	/**
	 * readAll, readAllAlt and decode pass guard values above -97800470, so the guarded exits
	 * below are not taken from them.
	 */
	void readFieldChecked(Buffer buffer, int opcode, int guard) {
		// Makes the same field updates as readField for each opcode. Any RuntimeException thrown
		// by a buffer read or an array allocation is rewrapped by ExceptionWrapper with the tag
		// qs.e.
		try {
			if (opcode == 1) {
				if (guard <= -97800470) {
					return;
				}

				modelId = buffer.readIdValue((byte) -47) * 1459873939;
			} else if (2 == opcode) {
				if (guard <= -97800470) {
					throw new IllegalStateException();
				}

				sequenceId = buffer.readIdValue((byte) -115) * -1304761269;
			} else if (opcode == 4) {
				colorA = buffer.readShortValue((byte) 33) * 786773869;
			} else if (5 == opcode) {
				if (guard <= -97800470) {
					throw new IllegalStateException();
				}

				colorB = buffer.readShortValue((byte) 12) * -1117406787;
			} else if (6 == opcode) {
				rotation = buffer.readShortValue((byte) 7) * -907232419;
			} else if (7 == opcode) {
				if (guard <= -97800470) {
					return;
				}

				altBitMasks = buffer.readByteValue((short) 7888) * 75160649;
			} else if (opcode == 8) {
				if (guard <= -97800470) {
					return;
				}

				lightOffset = buffer.readByteValue((short) 13537) * 1367523819;
			} else if (9 == opcode) {
				category = 3;
				cachedModel = -381171680;
			} else if (10 == opcode) {
				if (guard <= -97800470) {
					throw new IllegalStateException();
				}

				looping = true;
			} else if (opcode == 11) {
				if (guard <= -97800470) {
					while (true) {
					}
				}

				category = 1;
			} else if (12 == opcode) {
				if (guard <= -97800470) {
					throw new IllegalStateException();
				}

				category = 4;
			} else if (13 == opcode) {
				if (guard <= -97800470) {
					return;
				}

				category = 5;
			} else if (opcode == 14) {
				if (guard <= -97800470) {
					return;
				}

				category = 2;
				cachedModel = buffer.readByteValue((short) 10455) * 1291665664;
			} else if (opcode == 15) {
				category = 3;
				cachedModel = buffer.readShortValue((byte) -40) * -1572012735;
			} else if (16 == opcode) {
				if (guard <= -97800470) {
					while (true) {
					}
				}

				category = 3;
				cachedModel = buffer.readAltShortValue(2115529675) * -1572012735;
			} else if (opcode == 40) {
				if (guard <= -97800470) {
					while (true) {
					}
				}

				int count = buffer.readByteValue((short) 16950);
				rangeStarts = new short[count];
				rangeEnds = new short[count];

				for (int index = 0; index < count; index++) {
					if (guard <= -97800470) {
						while (true) {
						}
					}

					rangeStarts[index] = (short) buffer.readShortValue((byte) -33);
					rangeEnds[index] = (short) buffer.readShortValue((byte) 49);
				}
			} else if (opcode == 41) {
				int count = buffer.readByteValue((short) 19210);
				scaleKeys = new short[count];
				scaleValues = new short[count];

				for (int index = 0; index < count; index++) {
					scaleKeys[index] = (short) buffer.readShortValue((byte) -116);
					scaleValues[index] = (short) buffer.readShortValue((byte) 20);
				}
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qs.e(" + ')');
		}
	}

	/**
	 * Reports whether buildModel can find its model file: it asks owner.indexArchive about the
	 * same id and group 0 that loadModelAlt3 is later called with. The argument is not read.
	 */
	public final boolean isReady(int unused) {
		try {
			if (-1263700581 * modelId == -1) {
				return true;
			} else {
				return owner.indexArchive.isFileLoaded(-1263700581 * modelId, 0, -105470524);
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qs.v(" + ')');
		}
	}

	/**
	 * Returns a layer of this definition's model for one renderer, or null while the model file
	 * cannot be loaded. A cached base is reused only when renderer.getWidth returns 0 for its mode
	 * and the combined flags; otherwise the base is rebuilt and stored again. A guard of 89695080
	 * or more takes early exits, and the three forwarding methods all pass lower values.
	 */
	public final RenderBase2 buildModel(RenderContext renderer, int flags, boolean allowEffects, TileLayerBase tileA, TileLayerBase tileB, int offsetX, int offsetY, int offsetZ, SequencePlayer sequence, byte layer, int guard) {
		try {
			// resolvedFlags starts as the caller's flags; the untouched flags are applied again by
			// the final setBrightness.
			int resolvedFlags = flags;
			boolean hasEffects;
			// Effects need both a nonzero category and allowEffects. create, createSimple and
			// createAlt pass false, so they never draw effects.
			if (category != 0) {
				if (guard >= 89695080) {
					throw new IllegalStateException();
				}

				hasEffects = true;
			} else {
				hasEffects = false;
			}

			boolean useEffects = allowEffects & hasEffects;
			if (sequence != null) {
				if (guard >= 89695080) {
					while (true) {
					}
				}

				// Sequence slot flags are merged first, so they take part in the cache check, the
				// build and the layer.
				resolvedFlags |= sequence.getSlotFlags(1353689413);
			}

			if (useEffects) {
				if (guard >= 89695080) {
					throw new IllegalStateException();
				}

				int baseFlags = resolvedFlags;
				int extraFlags;
				// category 3, set by opcodes 9, 15 and 16, adds flags 7. Every other nonzero mode
				// adds 2.
				if (category == 3) {
					if (guard >= 89695080) {
						throw new IllegalStateException();
					}

					extraFlags = 7;
				} else {
					extraFlags = 2;
				}

				// Example: flags 0, no sequence, category 3 and allowEffects true give 7 here;
				// category 1 would give 2.
				resolvedFlags = baseFlags | extraFlags;
			}

			// A colorB of 128 leaves the flags alone; any other value adds 0x2.
			if (128 != colorB * 1147423125) {
				if (guard >= 89695080) {
					while (true) {
					}
				}

				resolvedFlags |= 0x2;
			}

			// Adds 0x5 when colorA differs from 128 or rotation is nonzero: colorA 128 with
			// rotation 90 adds 0x5, while colorA 128 with rotation 0 adds nothing.
			if (128 == -665425307 * colorA) {
				if (guard >= 89695080) {
					while (true) {
					}
				}

				if (-120033035 * rotation != 0) {
					if (guard >= 89695080) {
						throw new IllegalStateException();
					}

					resolvedFlags |= 0x5;
				}
			} else {
				resolvedFlags |= 0x5;
			}

			RenderBase2 cachedRender;
			// The lock covers only the lookup. The build below runs outside it and the put takes
			// the lock again, so two threads can both miss and both build.
			synchronized (owner.secondaryCache) {
				// The cache key mixes in the renderer's slot id
				cachedRender = (RenderBase2) owner.secondaryCache.getByKey((this.id = 82849319 * (this.id * 594043287 | 1870537075 * renderer.slotId << 29)) * 594043287);
			}

			// The labelled block is skipped only when a cached base exists and getWidth returns 0
			// for its mode and resolvedFlags; every other case builds a new base.
			l1: {
				if (cachedRender != null) {
					if (guard >= 89695080) {
						throw new IllegalStateException();
					}

					if (renderer.getWidth(cachedRender.getMode(), resolvedFlags) == 0) {
						break l1;
					}

					if (guard >= 89695080) {
						throw new IllegalStateException();
					}
				}

				if (null != cachedRender) {
					if (guard >= 89695080) {
						while (true) {
						}
					}

					// When a cached base is being replaced, resolvedFlags becomes
					// renderer.getHeight of the current flags and the old base's mode, and that
					// value drives the new base's brightness and the layer below.
					resolvedFlags = renderer.getHeight(resolvedFlags, cachedRender.getMode());
				}

				// 0x4000 and 0x8000 go only into the flags for the base build; resolvedFlags,
				// which is later used for brightness and the layer, never carries them.
				int buildFlags = resolvedFlags;
				if (null != rangeStarts) {
					if (guard >= 89695080) {
						throw new IllegalStateException();
					}

					buildFlags |= 0x4000;
				}

				if (null != scaleKeys) {
					if (guard >= 89695080) {
						throw new IllegalStateException();
					}

					buildFlags |= 0x8000;
				}

				// A null model returns null before anything is stored in the cache, so a later
				// call tries the load again.
				Model2 model = Model2.loadModelAlt3(owner.indexArchive, -1263700581 * modelId, 0);
				if (model == null) {
					if (guard >= 89695080) {
						while (true) {
						}
					}

					return null;
				}

				// Models with a version below 13 get shiftCoordsAlt(2) before the buffer is built.
				if (model.version < 13) {
					if (guard >= 89695080) {
						while (true) {
						}
					}

					model.shiftCoordsAlt(2);
				}

				// With the constructor's zero altBitMasks and lightOffset, the last two arguments
				// are 64 and 850.
				cachedRender = renderer.createBufferAlt(model, buildFlags, 2059433087 * owner.revision, altBitMasks * 192927225 + 64, 850 + -1273602365 * lightOffset);
				if (rangeStarts != null) {
					if (guard >= 89695080) {
						throw new IllegalStateException();
					}

					for (int index = 0; index < rangeStarts.length; index++) {
						if (guard >= 89695080) {
							while (true) {
							}
						}

						// rangeEnds is indexed by rangeStarts' length; opcode 40 allocated both
						// arrays with the same count.
						cachedRender.setRange(rangeStarts[index], rangeEnds[index]);
					}
				}

				if (null != scaleKeys) {
					for (int index = 0; index < scaleKeys.length; index++) {
						if (guard >= 89695080) {
							while (true) {
							}
						}

						cachedRender.setScale(scaleKeys[index], scaleValues[index]);
					}
				}

				// The base gets its brightness from resolvedFlags before it is stored under the
				// slot key.
				cachedRender.setBrightness(resolvedFlags);
				synchronized (owner.secondaryCache) {
					owner.secondaryCache.put(cachedRender, (this.id = 82849319 * (this.id * 594043287 | 1870537075 * renderer.slotId << 29)) * 594043287);
				}
			}

			// Sequence, colour, rotation and effects below are all applied to the object
			// createLayerC returns.
			RenderBase2 result = cachedRender.createLayerC(layer, resolvedFlags, true);

			if (null != sequence) {
				if (guard >= 89695080) {
					while (true) {
					}
				}

				// The sequence is applied to the layer before colour, rotation and effects.
				sequence.renderPrimary(result, 0, -1645852854);
			}

			// setColor runs when either colour differs from 128, with colorA passed as both the
			// first and the third argument.
			if (128 == colorA * -665425307) {
				if (guard >= 89695080) {
					throw new IllegalStateException();
				}

				if (1147423125 * colorB != 128) {
					if (guard >= 89695080) {
						throw new IllegalStateException();
					}

					result.setColor(-665425307 * colorA, 1147423125 * colorB, -665425307 * colorA);
				}
			} else {
				result.setColor(-665425307 * colorA, 1147423125 * colorB, -665425307 * colorA);
			}

			// Only 90, 180 and 270 map to setMode 4096, 8192 and 12288; any other nonzero rotation
			// still added flags 0x5 but sets no mode.
			if (-120033035 * rotation != 0) {
				if (guard >= 89695080) {
					throw new IllegalStateException();
				}

				if (90 == -120033035 * rotation) {
					if (guard >= 89695080) {
						while (true) {
						}
					}

					result.setMode(4096);
				}

				if (180 == rotation * -120033035) {
					if (guard >= 89695080) {
						throw new IllegalStateException();
					}

					result.setMode(8192);
				}

				if (rotation * -120033035 == 270) {
					if (guard >= 89695080) {
						throw new IllegalStateException();
					}

					result.setMode(12288);
				}
			}

			if (useEffects) {
				if (guard >= 89695080) {
					while (true) {
					}
				}

				// Reached only when allowEffects was true and category is nonzero; the tiles and
				// offsets come straight from the caller.
				result.drawLine(category, -871984447 * cachedModel, tileA, tileB, offsetX, offsetY, offsetZ);
			}

			// The final brightness uses the caller's original flags, not resolvedFlags.
			result.setBrightness(flags);
			return result;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qs.o(" + ')');
		}
	}


	/**
	 * Passes guard -1411318133, below 89695080; the last argument is not read.
	 */
	public final RenderBase2 createSimple(RenderContext renderer, int flags, SequencePlayer sequence, byte layer, byte unused) {
		try {
			return this.buildModel(renderer, flags, false, null, null, 0, 0, 0, sequence, layer, -1411318133);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qs.r(" + ')');
		}
	}

	/**
	 * Reads opcodes until a zero and applies each nonzero one through readFieldChecked. Nothing
	 * bounds the loop except the zero opcode.
	 */
	void readAll(Buffer buffer) {

		while (true) {
			int opcode = buffer.readByteValue((short) 31280);
			if (0 == opcode) {
				return;
			}

			this.readFieldChecked(buffer, opcode, 571469143);
		}
	}

	/**
	 * rotation, altBitMasks, lightOffset and category start at 0, so a definition without opcodes
	 * 6 to 16 builds with no rotation and no effects.
	 */
	RequestSender() {
		// sequenceId, colorA, colorB and cachedModel start at fixed stored values rather than
		// zero; the build paths read them through their multipliers.
		try {
			sequenceId = 1304761269;
			colorA = 1922807424;
			colorB = -1294147968;
			rotation = 0;
			altBitMasks = 0;
			lightOffset = 0;
			looping = false;
			category = 0;
			cachedModel = 1572012735;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "qs.<init>(" + ')');
		}
	}

	/**
	 * Same loop as readAll, passing guard 1615780063 to readFieldChecked.
	 */
	void readAllAlt(Buffer buffer) {

		while (true) {
			int opcode = buffer.readByteValue((short) 8851);
			if (0 == opcode) {
				return;
			}

			this.readFieldChecked(buffer, opcode, 1615780063);
		}
	}

	/**
	 * Makes the same field updates as readField for every opcode.
	 */
	void readFieldAlt(Buffer buffer, int opcode) {
		if (opcode == 1) {
			modelId = buffer.readIdValue((byte) 3) * 1459873939;
		} else if (2 == opcode) {
			sequenceId = buffer.readIdValue((byte) 46) * -1304761269;
		} else if (opcode == 4) {
			colorA = buffer.readShortValue((byte) 8) * 786773869;
		} else if (5 == opcode) {
			colorB = buffer.readShortValue((byte) 5) * -1117406787;
		} else if (6 == opcode) {
			rotation = buffer.readShortValue((byte) -46) * -907232419;
		} else if (7 == opcode) {
			altBitMasks = buffer.readByteValue((short) 11659) * 75160649;
		} else if (opcode == 8) {
			lightOffset = buffer.readByteValue((short) 14870) * 1367523819;
		} else if (9 == opcode) {
			category = 3;
			cachedModel = -381171680;
		} else if (10 == opcode) {
			looping = true;
		} else if (opcode == 11) {
			category = 1;
		} else if (12 == opcode) {
			category = 4;
		} else if (13 == opcode) {
			category = 5;
		} else if (opcode == 14) {
			category = 2;
			cachedModel = buffer.readByteValue((short) 29872) * 1291665664;
		} else if (opcode == 15) {
			category = 3;
			cachedModel = buffer.readShortValue((byte) -86) * -1572012735;
		} else if (16 == opcode) {
			category = 3;
			cachedModel = buffer.readAltShortValue(2076732907) * -1572012735;
		} else if (opcode == 40) {
			int count = buffer.readByteValue((short) 4539);
			rangeStarts = new short[count];
			rangeEnds = new short[count];

			for (int index = 0; index < count; index++) {
				rangeStarts[index] = (short) buffer.readShortValue((byte) -26);
				rangeEnds[index] = (short) buffer.readShortValue((byte) -2);
			}
		} else if (opcode == 41) {
			int count = buffer.readByteValue((short) 28460);
			scaleKeys = new short[count];
			scaleValues = new short[count];

			for (int index = 0; index < count; index++) {
				scaleKeys[index] = (short) buffer.readShortValue((byte) 8);
				scaleValues[index] = (short) buffer.readShortValue((byte) -73);
			}
		}
	}

	/**
	 * Passes guard -394349378, below 89695080, so none of buildModel's guarded exits is taken.
	 */
	public final RenderBase2 createAlt(RenderContext renderer, int flags, SequencePlayer sequence, byte layer) {
		return this.buildModel(renderer, flags, false, null, null, 0, 0, 0, sequence, layer, -394349378);
	}

	/**
	 * Same loop as readAll. Both branches on the zero opcode return, so the argument changes
	 * nothing, and a RuntimeException is rewrapped with the tag qs.h.
	 */
	void decode(Buffer buffer, byte unused) {
		try {
			while (true) {
				int opcode = buffer.readByteValue((short) 26548);
				if (0 == opcode) {
					if (unused == 16) {
						return;
					}

					return;
				}

				this.readFieldChecked(buffer, opcode, 823194811);
			}
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qs.h(" + ')');
		}
	}

	/**
	 * Follows buildModel step for step with no guard checks, folding its nested colour and
	 * rotation tests into single conditions.
	 */
	public final RenderBase2 createInline(RenderContext renderer, int flags, boolean allowEffects, TileLayerBase tileA,
										TileLayerBase tileB, int offsetX, int offsetY, int offsetZ, SequencePlayer sequence,
										byte layer) {
		int resolvedFlags = flags;
		boolean useEffects = allowEffects & category != 0;
		if (sequence != null) {
			resolvedFlags |= sequence.getSlotFlags(58025583);
		}

		if (useEffects) {
			resolvedFlags |= category == 3 ? 7 : 2;
		}

		if (128 != colorB * 1147423125) {
			resolvedFlags |= 0x2;
		}

		if (128 != -665425307 * colorA || -120033035 * rotation != 0) {
			resolvedFlags |= 0x5;
		}

		RenderBase2 cachedRender;
		synchronized (owner.secondaryCache) {
			cachedRender = (RenderBase2) owner.secondaryCache.getByKey((this.id = 82849319 * (this.id * 594043287 | 1870537075 * renderer.slotId << 29)) * 594043287);
		}

		// A base is rebuilt when none is cached or when getWidth is nonzero for the cached mode
		// and resolvedFlags.
		if (cachedRender == null || renderer.getWidth(cachedRender.getMode(), resolvedFlags) != 0) {
			if (null != cachedRender) {
				resolvedFlags = renderer.getHeight(resolvedFlags, cachedRender.getMode());
			}

			int buildFlags = resolvedFlags;
			if (null != rangeStarts) {
				buildFlags |= 0x4000;
			}

			if (null != scaleKeys) {
				buildFlags |= 0x8000;
			}

			Model2 model = Model2.loadModelAlt3(owner.indexArchive, -1263700581 * modelId, 0);
			if (model == null) {
				return null;
			}

			if (model.version < 13) {
				model.shiftCoordsAlt(2);
			}

			cachedRender = renderer.createBufferAlt(model, buildFlags, 2059433087 * owner.revision, altBitMasks * 192927225 + 64, 850 + -1273602365 * lightOffset);
			if (rangeStarts != null) {
				for (int index = 0; index < rangeStarts.length; index++) {
					cachedRender.setRange(rangeStarts[index], rangeEnds[index]);
				}
			}

			if (null != scaleKeys) {
				for (int index = 0; index < scaleKeys.length; index++) {
					cachedRender.setScale(scaleKeys[index], scaleValues[index]);
				}
			}

			cachedRender.setBrightness(resolvedFlags);
			synchronized (owner.secondaryCache) {
				owner.secondaryCache.put(cachedRender, (this.id = 82849319 * (this.id * 594043287 | 1870537075 * renderer.slotId << 29)) * 594043287);
			}
		}

		RenderBase2 result = cachedRender.createLayerC(layer, resolvedFlags, true);

		if (null != sequence) {
			sequence.renderPrimary(result, 0, -2065011371);
		}

		if (128 != colorA * -665425307 || 1147423125 * colorB != 128) {
			result.setColor(-665425307 * colorA, 1147423125 * colorB, -665425307 * colorA);
		}

		if (-120033035 * rotation != 0) {
			if (90 == -120033035 * rotation) {
				result.setMode(4096);
			}

			if (180 == rotation * -120033035) {
				result.setMode(8192);
			}

			if (rotation * -120033035 == 270) {
				result.setMode(12288);
			}
		}

		if (useEffects) {
			result.drawLine(category, -871984447 * cachedModel, tileA, tileB, offsetX, offsetY, offsetZ);
		}

		result.setBrightness(flags);
		return result;
	}

	/**
	 * Repeats createInline's steps exactly, including the cache key, rebuild rule, colour and
	 * rotation handling.
	 */
	public final RenderBase2 createCopy(RenderContext renderer, int flags, boolean allowEffects, TileLayerBase tileA,
			TileLayerBase tileB, int offsetX, int offsetY, int offsetZ, SequencePlayer sequence, byte layer) {
		int resolvedFlags = flags;
		boolean useEffects = allowEffects & category != 0;
		if (sequence != null) {
			resolvedFlags |= sequence.getSlotFlags(-245582079);
		}

		if (useEffects) {
			resolvedFlags |= category == 3 ? 7 : 2;
		}

		if (128 != colorB * 1147423125) {
			resolvedFlags |= 0x2;
		}

		if (128 != -665425307 * colorA || -120033035 * rotation != 0) {
			resolvedFlags |= 0x5;
		}

		RenderBase2 cachedRender;
		synchronized (owner.secondaryCache) {
			cachedRender = (RenderBase2) owner.secondaryCache.getByKey((this.id = 82849319 * (this.id * 594043287 | 1870537075 * renderer.slotId << 29)) * 594043287);
		}

		if (cachedRender == null || renderer.getWidth(cachedRender.getMode(), resolvedFlags) != 0) {
			if (null != cachedRender) {
				resolvedFlags = renderer.getHeight(resolvedFlags, cachedRender.getMode());
			}

			int buildFlags = resolvedFlags;
			if (null != rangeStarts) {
				buildFlags |= 0x4000;
			}

			if (null != scaleKeys) {
				buildFlags |= 0x8000;
			}

			Model2 model = Model2.loadModelAlt3(owner.indexArchive, -1263700581 * modelId, 0);
			if (model == null) {
				return null;
			}

			if (model.version < 13) {
				model.shiftCoordsAlt(2);
			}

			cachedRender = renderer.createBufferAlt(model, buildFlags, 2059433087 * owner.revision, altBitMasks * 192927225 + 64, 850 + -1273602365 * lightOffset);
			if (rangeStarts != null) {
				for (int index = 0; index < rangeStarts.length; index++) {
					cachedRender.setRange(rangeStarts[index], rangeEnds[index]);
				}
			}

			if (null != scaleKeys) {
				for (int index = 0; index < scaleKeys.length; index++) {
					cachedRender.setScale(scaleKeys[index], scaleValues[index]);
				}
			}

			cachedRender.setBrightness(resolvedFlags);
			synchronized (owner.secondaryCache) {
				owner.secondaryCache.put(cachedRender, (this.id = 82849319 * (this.id * 594043287 | 1870537075 * renderer.slotId << 29)) * 594043287);
			}
		}

		RenderBase2 result = cachedRender.createLayerC(layer, resolvedFlags, true);

		if (null != sequence) {
			sequence.renderPrimary(result, 0, -1791985279);
		}

		if (128 != colorA * -665425307 || 1147423125 * colorB != 128) {
			result.setColor(-665425307 * colorA, 1147423125 * colorB, -665425307 * colorA);
		}

		if (-120033035 * rotation != 0) {
			if (90 == -120033035 * rotation) {
				result.setMode(4096);
			}

			if (180 == rotation * -120033035) {
				result.setMode(8192);
			}

			if (rotation * -120033035 == 270) {
				result.setMode(12288);
			}
		}

		if (useEffects) {
			result.drawLine(category, -871984447 * cachedModel, tileA, tileB, offsetX, offsetY, offsetZ);
		}

		result.setBrightness(flags);
		return result;
	}

	/**
	 * Allocates an array of the decoded size and lets ByteIntSetting.decodeBase64 fill it from
	 * offset 0. Empty text yields an empty array when mode is 1075309979; any other mode makes the
	 * guarded branches throw.
	 */
	public static byte[] decodeBase64Text(String text, int mode) {
		try {
			int length = text.length();
			if (length == 0) {
				if (mode != 1075309979) {
					throw new IllegalStateException();
				}

				return new byte[0];
			}

			// Output size from the length rounded up to a multiple of four, minus padding
			int paddedLength = 3 + length & ~3;
			// Example: length 6 gives (3 + 6) & ~3 = 8 and a byteCount of 6; since 8 - 2 is not
			// less than 6, two are removed, leaving 4.
			int byteCount = 3 * (paddedLength / 4);
			// Example: length 8 gives byteCount 6. If the character at index 6 returns -1 from
			// BitUtil3.indexOf, the result is 4; if only the one at index 7 does, it is 5;
			// otherwise it stays 6. Length 7 with a valid character at index 6 gives 5.
			if (paddedLength - 2 < length) {
				if (mode != 1075309979) {
					throw new IllegalStateException();
				}

				if (BitUtil3.indexOf(text.charAt(paddedLength - 2), -2012889753) != -1) {
					if (paddedLength - 1 < length) {
						if (BitUtil3.indexOf(text.charAt(paddedLength - 1), -485593187) == -1) {
							if (mode != 1075309979) {
								throw new IllegalStateException();
							}

							--byteCount;
						}
					} else {
						--byteCount;
					}
				} else {
					if (mode != 1075309979) {
						throw new IllegalStateException();
					}

					byteCount -= 2;
				}
			} else {
				byteCount -= 2;
			}

			byte[] bytes = new byte[byteCount];
			ByteIntSetting.decodeBase64(text, bytes, 0, (byte) -20);
			return bytes;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qs.r(" + ')');
		}
	}

	/**
	 * The argument is not read; any RuntimeException is rewrapped with the tag qs.anp.
	 */
	static final void pushScriptConstant(ScriptState state, int unused) {
		try {
			// Writes ServerState.systemUpdateValue into the int stack slot just below the updated
			// pointer.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ServerState.systemUpdateValue * 1294346733;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qs.anp(" + ')');
		}
	}

	/**
	 * args[0] must be the Integer id passed to ModelLoader.loadModel. The remaining arguments are
	 * sorted by type, in order, into the frame's int, string and long stacks before the script
	 * runs. A null table returns before any frame is acquired.
	 */
	static void buildScriptArgs(Request request, int guardValue, byte layer) {
		try {
			Object[] args = request.args;
			ValueTableReader table = ModelLoader.loadModel((Integer) args[0]);
			if (null == table) {
				if (layer <= -1) {
					return;
				}

				return;
			}

			ScriptState state = RegionFactory.acquireFrame(-947816869);
			// The three stacks are sized from the table's counts; more arguments of one type than
			// its count throws ArrayIndexOutOfBoundsException, which is rewrapped with the tag
			// qs.a.
			state.pixelBuffer = new int[-1160412619 * table.flags];
			int intIndex = 0;
			state.objectStack = new String[178265943 * table.kind];
			int strIndex = 0;
			state.longStack = new long[table.depth * -1877937181];
			int longIndex = 0;

			// Starts at 1 because args[0] names the table. Arguments that are not Integer, String
			// or Long are skipped.
			for (int argIndex = 1; argIndex < args.length; argIndex++) {
				if (args[argIndex] instanceof Integer) {
					if (layer <= -1) {
						throw new IllegalStateException();
					}

					int intValue = (Integer) args[argIndex];
					int resolved;
					// Placeholder values are replaced by fields of the request
					if (-2147483647 == intValue) {
						if (layer <= -1) {
							return;
						}

						intValue = request.sceneX * 1936108793;
					}

					// The values -2147483646 through -2147483639 map in turn to sceneY, the
					// primary's idHash, targetId, the primary's idKey, the secondary's idHash, the
					// secondary's idKey, playerId and npcId; a missing primary or secondary gives
					// -1.
					if (-2147483646 == intValue) {
						intValue = -728917561 * request.sceneY;
					}

					if (-2147483645 == intValue) {
						if (layer <= -1) {
							return;
						}

						if (null != request.primary) {
							if (layer <= -1) {
								while (true) {
								}
							}

							resolved = request.primary.idHash * 1933656117;
						} else {
							resolved = -1;
						}

						intValue = resolved;
					}

					if (intValue == -2147483644) {
						if (layer <= -1) {
							while (true) {
							}
						}

						intValue = request.targetId * 1128297633;
					}

					if (-2147483643 == intValue) {
						if (layer <= -1) {
							while (true) {
							}
						}

						if (null != request.primary) {
							if (layer <= -1) {
								throw new IllegalStateException();
							}

							resolved = request.primary.idKey * -1252490165;
						} else {
							resolved = -1;
						}

						intValue = resolved;
					}

					if (intValue == -2147483642) {
						if (layer <= -1) {
							throw new IllegalStateException();
						}

						if (request.secondary != null) {
							if (layer <= -1) {
								while (true) {
								}
							}

							resolved = 1933656117 * request.secondary.idHash;
						} else {
							resolved = -1;
						}

						intValue = resolved;
					}

					if (-2147483641 == intValue) {
						if (null != request.secondary) {
							if (layer <= -1) {
								throw new IllegalStateException();
							}

							resolved = -1252490165 * request.secondary.idKey;
						} else {
							resolved = -1;
						}

						intValue = resolved;
					}

					if (-2147483640 == intValue) {
						intValue = request.playerId * 268990491;
					}

					if (intValue == -2147483639) {
						if (layer <= -1) {
							throw new IllegalStateException();
						}

						intValue = request.npcId * 1625813301;
					}

					// Integer arguments fill pixelBuffer from index 0 in argument order.
					state.pixelBuffer[intIndex++] = intValue;
				} else if (args[argIndex] instanceof String) {
					if (layer <= -1) {
						while (true) {
						}
					}

					String text = (String) args[argIndex];
					// Only the exact text event_opbase is swapped for request.eventName; other
					// strings are stored as given.
					if (text.equals("event_opbase")) {
						text = request.eventName;
					}

					state.objectStack[strIndex++] = text;
				} else if (args[argIndex] instanceof Long) {
					if (layer <= -1) {
						return;
					}

					long longValue = (Long) args[argIndex];
					state.longStack[longIndex++] = longValue;
				}
			}

			// The cursor comes from request.flags before the script runs with the loaded table and
			// the caller's guardValue.
			state.stackCursor = 999128077 * request.flags;
			ScriptInterpreter.executeScript(table, guardValue, state, (short) 255);
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qs.a(" + ')');
		}
	}

	static boolean isUiActive(byte unused) {
		try {
			// True whenever Rasteriser.state is set.
			return null != Rasteriser.state;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qs.r(" + ')');
		}
	}

}
