/*
 * Static helpers that operate on global state such as Storage.cacheFile, EntryTable,
 * BaseCanvas.rows and CircleBuffer. They include a multi-mode comparator for DefinitionRef pairs,
 * script handlers that read and write a ScriptState's stacks and layers, a midpoint-circle
 * rasterizer for a filled ring, a cache-file write, a ShapeDrawer reader, and a table of int
 * codes. Every method wraps a RuntimeException through ExceptionWrapper with a short label. Many
 * take a check argument: if it hits a guarded value, the method throws or never returns.
 */
package unnamed;

public class Opcodes {
	/**
	 * Always throws an Error. Error is not a RuntimeException, so the catch never wraps it and no
	 * instance can be made.
	 */
	Opcodes() throws Throwable {
		try {
			
			throw new Error();
			
		} catch (RuntimeException v) {
			throw ExceptionWrapper.wrapException(v, "ie.<init>(" + ')');
		}
	}

	/**
	 * Does nothing when Storage.cacheFile is null. Otherwise check must be below 269861270, and
	 * the file is moved to offset 0 before buffer.data and length go to writeSafe.
	 */
	static void writeToStorage(Buffer buffer, int length, int check) {
		try {
			if (Storage.cacheFile != null) {
				if (check >= 269861270) {
					throw new java.lang.IllegalStateException();
				}
				try {
					Storage.cacheFile.seek(0L);
					Storage.cacheFile.writeSafe(buffer.data, length, 24, -130030721);
				} catch (Exception ignored) {
					// write failures are ignored
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ie.u(" + ')');
		}
	}


	/**
	 * Reads a packed id and a component id from the int stack and looks up the node list named by
	 * the two 14-bit halves of the packed id. It stores 1 if some InputRegion's scaled id equals
	 * the component id, and 0 otherwise. check must stay below 512.
	 */
	static final void checkWidgetVisible(ScriptState state, short check) {
		try {
			state.intStackPointer -= 1913051370;

			int id = state.intStack[-1511128099 * state.intStackPointer];
			int componentId = state.intStack[state.intStackPointer * -1511128099 + 1];
			// The high half sits above bit 14 and the low half in bits 0 to 13. For example, 49157
			// is (3 << 14) | 5 and selects list (3, 5).
			NodeList openInterfaces = ItemRegistry.getList(id >> 14 & '\u3fff', id & '\u3fff');

			boolean found = false;
			// The loop stops at the first match. An empty list leaves found false, so 0 is stored.
			for (InputRegion node = (InputRegion) openInterfaces.first(1898064349); null != node; node = (InputRegion) openInterfaces.next((-1111704763))) {
				if (check >= 512) {
					throw new java.lang.IllegalStateException();
				}
				if (componentId == -1563137555 * node.id) {
					if (check >= 512) {
						while (true) {
						}
					}
					found = true;
					break;
				}
			}

			if (found) {
				if (check >= 512) {
					while (true) {
					}
				}
				// The pointer is adjusted again before the write, so the result lands just below
				// the new pointer.
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1;
			} else {
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ie.aev(" + ')');
		}
	}

	/**
	 * Returns null once the scaled EntryTable.position reaches entries.length. Otherwise flag must
	 * equal 771784622, and the position is stepped before the entry just below it is returned.
	 */
	public static DefinitionRef popSceneItem(int flag) {
		try {
			if (-218628245 * EntryTable.position < EntryTable.entries.length) {
				if (flag != 771784622) {
					throw new java.lang.IllegalStateException();
				}
				return EntryTable.entries[(EntryTable.position -= 463129277) * -218628245 - 1];
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ie.s(" + ')');
		}
	}

	/**
	 * Orders two refs by the field that mode selects, with a Comparator-style sign. reversed never
	 * flips a plain comparison. It only changes how sentinels map in modes 1 and 8 and where "-"
	 * goes in mode 3. check must not be -1460511045.
	 */
	static int compareValues(DefinitionRef first, DefinitionRef second, int mode,
			boolean reversed, int check) {
		try {
			int val;
			if (mode == 1) {
				if (check == -1460511045) {
					throw new java.lang.IllegalStateException();
				}

				val = 1213008239 * first.sortIndex;
				int val2 = second.sortIndex * 1213008239;
				// Unless reversed, a sortIndex of -1 becomes 2001, so it sorts after any index
				// below 2001. For example, -1 against 5 gives 2001 - 5 = 1996. When reversed, -1
				// stays as is and sorts first.
				if (!reversed) {
		
					if(check == -1460511045) {
						throw new java.lang.IllegalStateException();
					}
					if (val == -1) {
						if(check == -1460511045) {
							throw new java.lang.IllegalStateException();
						}
						val = 2001;
					}
		
					if (-1 == val2) {
						if(check == -1460511045) {
							throw new java.lang.IllegalStateException();
						}
						val2 = 2001;
					}
				}
				return val - val2;
			}
	
			if (mode == 2) {
	
				// Labels come from each ref's definition and are compared under
				// StringConstants.language.
				return ParticleSystem.compareNames(first.getDefinitionFor(2146283490).label, second.getDefinitionFor(1050419720).label,
						StringConstants.language, (byte) 1);
			}
	
			if (3 == mode) {
				// A "-" description goes after any other description, or before it when reversed.
				// Two "-" descriptions compare equal.
				if (first.description.equals("-")) {
					if(check == -1460511045) {
						throw new java.lang.IllegalStateException();
					}
					if (second.description.equals("-")) {
						if(check == -1460511045) {
							throw new java.lang.IllegalStateException();
						}
						return 0;
					} else {
						if(reversed && check == -1460511045) {
							throw new java.lang.IllegalStateException();
						}
						return reversed ? -1 : 1;
					}
				} else if (second.description.equals("-")) {
					if(check == -1460511045) {
						throw new java.lang.IllegalStateException();
					}
					return reversed ? 1 : -1;
				} else {
					return ParticleSystem.compareNames(first.description,
							second.description, StringConstants.language, (byte) 1);
				}
			} else if (mode == 4) {
				if(check == -1460511045) {
					throw new java.lang.IllegalStateException();
				}
				// Modes 4 to 7 share one pattern on a boolean test: 1 when only first passes, -1
				// when only second passes, and 0 when both or neither pass.
				val = (first.isMarked((byte) 1)) ? ((second.isMarked((byte) 1)) ? 0 : 1)
						: ((second.isMarked((byte) 1)) ? -1 : 0);
				return val;
			} else if (5 == mode) {
				if (first.isActive(-883868044)) {
					if(check == -1460511045) {
						throw new java.lang.IllegalStateException();
					}
					val = (second.isActive(-431575500)) ? 0 : 1;
				} else if (second.isActive(-1891501618)) {
					if(check == -1460511045) {
						throw new java.lang.IllegalStateException();
					}
					val = -1;
				} else {
					val = 0;
				}
				return val;
			} else if (6 == mode) {
				if (first.isFrozen((byte) 0)) {
					if(check == -1460511045) {
						throw new java.lang.IllegalStateException();
					}
					val = (second.isFrozen((byte) 0)) ? 0 : 1;
				} else {
					val = (second.isFrozen((byte) 0)) ? -1 : 0;
				}
				return val;
			} else if (7 == mode) {
				if (first.isHighlighted(1251064318)) {
					if(check == -1460511045) {
						throw new java.lang.IllegalStateException();
					}
					val = (second.isHighlighted(1886425122)) ? 0 : 1;
				} else if (second.isHighlighted(-862384870)) {
					if(check == -1460511045) {
						throw new java.lang.IllegalStateException();
					}
					val = -1;
				} else {
					val = 0;
				}
				return val;
			} else if (mode == 8) {
				if(check == -1460511045) {
					while (true) {
					}
				}
				val = 169568161 * first.kind;
				int val2 = 169568161 * second.kind;
				// Mode 8 maps sentinels both ways: reversed turns 1000 into -1, and otherwise -1
				// becomes 1000. For example, reversed kinds 1000 and 3 give -1 - 3 = -4, so first
				// comes before second.
				if (reversed) {
					if(check == -1460511045) {
						throw new java.lang.IllegalStateException();
					}
					if (val == 1000) {
						if(check == -1460511045) {
							throw new java.lang.IllegalStateException();
						}
						val = -1;
					}
					if (1000 == val2) {
						val2 = -1;
					}
				} else {
					if (-1 == val) {
						if(check == -1460511045) {
							throw new java.lang.IllegalStateException();
						}
						val = 1000;
					}
					if (val2 == -1) {
						val2 = 1000;
					}
				}
				return val - val2;
			} else {
				// Any other mode, including 0 and negatives, subtracts the scaled groupId values.
				return (181609803 * first.groupId)
						- (181609803 * second.groupId);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"ie.k(" + ')');
		}
	}
	
	/**
	 * Picks secondaryLayer when useSecondaryLayer is set and primaryLayer otherwise, then hands
	 * that frame's entry and store, with the state, to CodeLookup.applyFlag.
	 */
	static final void runScriptBranch(ScriptState state, int check) {
		try {
			ScriptFrame frame;
			if (state.useSecondaryLayer) {
				frame = state.secondaryLayer;
			} else {
				frame = state.primaryLayer;
			}
			CodeLookup.applyFlag(frame.entry, frame.store, state, 806486166);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"ie.fg(" + ')');
		}
	}
	
	/**
	 * Fills a disc of radius width centred on (x, y) with colour. Inside radius width - radius it
	 * fills with the value passed as height instead, leaving a ring of thickness radius. Rows from
	 * y - width to y + width must exist in BaseCanvas.rows.
	 */
	static final void drawBlurredRegion(int x, int y, int width, int height,
			int colour, int radius, byte b) {

		try {

			// After prepare, offsets records the dy at which the inner circle stepped past each x.
			// Later rows look up the inner half-width there.
			CircleBuffer.prepare(width, (byte) 5);
			int dy = 0;
			// For example, width 10 and radius 3 give innerRadius 7, so the span within 7 of the
			// centre takes height.
			int innerRadius = width - radius;
			// A radius larger than width clamps this to 0, so innerStart and innerEnd both equal x
			// and the loop never takes the height branch.
			if (innerRadius < 0) {
				innerRadius = 0;
			}

			// midpoint circle stepping for the outer and the inner radius
			int outerX = width;
			// Errors start at minus the radius and grow by odd steps 1, 3, 5, and so on, so k
			// steps add k squared. Once an error reaches 0, its x drops by one and twice the new x
			// is subtracted.
			int outerError = -width;
			int innerX = innerRadius;
			int innerError = -innerRadius;
			int outerStep = -1;
			int innerStep = -1;
			int[] row = BaseCanvas.rows[y];
			int innerStart = x - innerRadius;
			int innerEnd = innerRadius + x;
			// The centre row is drawn first as colour, height and colour spans from x - width to x
			// + width.
			ArrayFiller.fillSpan(row, x - width, innerStart, colour,
					(byte) -18);
			ArrayFiller.fillSpan(row, innerStart, innerEnd, height, (byte) -38);
			ArrayFiller.fillSpan(row, innerEnd, x + width, colour,
					(byte) -48);

			
			// Each pass advances one step of the octant. It draws rows y ± dy with half-width
			// outerX, and when outerX steps, rows y ± outerX with half-width dy. Symmetry covers
			// the rest. b must be above 2.
			while (outerX > dy) {
				
				if (b <= 2) {
					throw new java.lang.IllegalStateException();
				}

				outerStep += 2;
				innerStep += 2;
				outerError += outerStep;
				innerError += innerStep;
				if (innerError >= 0) {
					if (b <= 2) {
						return;
					}

					if (innerX >= 1) {
						
						if (b <= 2) {
							throw new java.lang.IllegalStateException();
						}

						// This is recorded before innerX drops, so offsets holds an entry for
						// every x the inner circle has stepped past.
						CircleBuffer.offsets[innerX] = dy;
						--innerX;
						innerError -= innerX << 1;
					}
				}

				++dy;
				if (outerError >= 0) {

					if (b <= 2) {
						return;
					}

					--outerX;
					outerError -= outerX << 1;
					// Rows at or beyond innerRadius from the centre take colour alone. Nearer rows
					// split around the inner half-width read from offsets.
					if (outerX >= innerRadius) {

						if (b <= 2) {
							while (true) {
							}
						}

						int[] row2 = BaseCanvas.rows[y + outerX];
						int[] row3 = BaseCanvas.rows[y - outerX];
						int right = dy + x;
						int left = x - dy;
						ArrayFiller.fillSpan(row2, left, right, colour,
								(byte) -69);
						ArrayFiller.fillSpan(row3, left, right, colour,
								(byte) -21);
					} else {
						int[] row2 = BaseCanvas.rows[outerX + y];
						int[] row3 = BaseCanvas.rows[y - outerX];
						int inner = CircleBuffer.offsets[outerX];
						int right = x + dy;
						int left = x - dy;
						int innerRight = inner + x;
						int innerLeft = x - inner;
						ArrayFiller.fillSpan(row2, left, innerLeft, colour,
								(byte) -14);
						ArrayFiller.fillSpan(row2, innerLeft, innerRight, height,
								(byte) -126);
						ArrayFiller.fillSpan(row2, innerRight, right, colour,
								(byte) -61);
						ArrayFiller.fillSpan(row3, left, innerLeft, colour,
								(byte) -21);
						ArrayFiller.fillSpan(row3, innerLeft, innerRight, height,
								(byte) -93);
						ArrayFiller.fillSpan(row3, innerRight, right, colour,
								(byte) -31);
					}
				}

				int[] row2 = BaseCanvas.rows[y + dy];
				int[] row3 = BaseCanvas.rows[y - dy];
				int right = outerX + x;
				int left = x - outerX;
				if (dy < innerRadius) {
	
					if (b <= 2) {
						throw new java.lang.IllegalStateException();
					}

					int inner;
					// If innerX is already below dy, the inner circle passed dy earlier, so
					// offsets[dy] was set. Otherwise innerX is still the current half-width.
					if (innerX < dy) {
	
						if (b <= 2) {
							throw new java.lang.IllegalStateException();
						}

						inner = CircleBuffer.offsets[dy];
					} else {
						inner = innerX;
					}

					int innerRight = x + inner;
					int innerLeft = x - inner;
					ArrayFiller.fillSpan(row2, left, innerLeft, colour,
							(byte) -94);
					ArrayFiller.fillSpan(row2, innerLeft, innerRight, height,
							(byte) -39);
					ArrayFiller.fillSpan(row2, innerRight, right, colour,
							(byte) -63);
					ArrayFiller.fillSpan(row3, left, innerLeft, colour,
							(byte) -14);
					ArrayFiller.fillSpan(row3, innerLeft, innerRight, height,
							(byte) -32);
					ArrayFiller.fillSpan(row3, innerRight, right, colour,
							(byte) -87);
				} else {
					ArrayFiller.fillSpan(row2, left, right, colour,
							(byte) -105);
					ArrayFiller.fillSpan(row3, left, right, colour,
							(byte) -82);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"ie.u(" + ')');
		}
	}
	
	/**
	 * Java evaluates arguments left to right, so the Buffer is read as eight shorts, then
	 * readValue, then an unsigned byte, in parameter order.
	 */
	static ShapeDrawer decode(Buffer reader, int check) {
		try {

			return new ShapeDrawer(reader.readShort(-1827370237),
					reader.readShort(-1827370237), reader.readShort(-1827370237),
					reader.readShort(-1827370237), reader.readShort(-1827370237),
					reader.readShort(-1827370237), reader.readShort(-1827370237),
					reader.readShort(-1827370237), reader.readValue((byte) -4),
					reader.readUnsignedByte((short) 21509));

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ie.z(" + ')');
		}
	}
	
	static final void resetSoundState(ScriptState state, short check) {
		try {
			EffectManager.clearSoundState();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ie.ahk(" + ')');
		}
	}

	/**
	 * Each constant holds the number in its name. The 34 values cover 1 to 35 except 19.
	 */
	public static final int CODE_2 = 2;
	public static final int CODE_27 = 27;
	public static final int CODE_24 = 24;
	public static final int CODE_18 = 18;
	public static final int CODE_17 = 17;
	public static final int CODE_25 = 25;
	public static final int CODE_1 = 1;
	public static final int CODE_10 = 10;
	public static final int CODE_28 = 28;
	public static final int CODE_15 = 15;
	public static final int CODE_21 = 21;
	public static final int CODE_5 = 5;
	public static final int CODE_8 = 8;
	public static final int CODE_13 = 13;
	public static final int CODE_26 = 26;
	public static final int CODE_3 = 3;
	public static final int CODE_9 = 9;
	public static final int CODE_16 = 16;
	public static final int CODE_14 = 14;
	public static final int CODE_6 = 6;
	public static final int CODE_35 = 35;
	public static final int CODE_30 = 30;
	public static final int CODE_34 = 34;
	public static final int CODE_20 = 20;
	public static final int CODE_32 = 32;
	public static final int CODE_4 = 4;
	public static final int CODE_11 = 11;
	public static final int CODE_33 = 33;
	public static final int CODE_12 = 12;
	public static final int CODE_23 = 23;
	public static final int CODE_7 = 7;
	public static final int CODE_22 = 22;
	public static final int CODE_29 = 29;
	public static final int CODE_31 = 31;

}
