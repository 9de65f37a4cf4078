/*
 * Holds 34 SlotKey constants, each keeping only its text, plus script-stack and drawing helpers.
 * The helpers read client state, such as the active entry's world id, a shared setting, the cursor
 * and flag animation and the script surface, or write model slots into an ObjectDefinition.
 * computeTileSmoothing combines nine noise samples into one value.
 */
package unnamed;

public class SlotKey {

	public final String text;

	SlotKey(String key, String text) {
		this.text = text;
	}

	public static DefinitionRef getActiveDefinition(byte dummy) {
		try {
			// The region comes from getWidgetAt, so the result is null whenever the scene is not
			// loaded or the active world id falls outside the loaded range.
			return ScriptUtil.getWidgetAt(-1048770319 * EntryTable.activeEntry.worldId, (byte) -6);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("iy.n(").append(')').toString());
		}
	}

	static final void pushSettingValue(ScriptState state, int dummy) {
		try {
			// Pushes the shared setting's value shifted right by 3, dropping its low three bits,
			// so a value of 45 pushes 5.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.setting.getValue((byte) -104) >> 3;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("iy.ve(").append(')').toString());
		}
	}

	static final SlotKey SLOT_4 = new SlotKey("4", "4");
	static final SlotKey SLOT_28 = new SlotKey("28", "28");
	static final SlotKey SLOT_17 = new SlotKey("17", "17");
	static final SlotKey SLOT_11 = new SlotKey("11", "11");
	static final SlotKey SLOT_26 = new SlotKey("26", "26");
	static final SlotKey SLOT_21 = new SlotKey("21", "21");
	static final SlotKey SLOT_30 = new SlotKey("30", "30");
	static final SlotKey SLOT_27 = new SlotKey("27", "27");
	static final SlotKey SLOT_33 = new SlotKey("33", "33");
	static final SlotKey SLOT_25 = new SlotKey("25", "25");
	static final SlotKey SLOT_1 = new SlotKey("1", "1");
	static final SlotKey SLOT_10 = new SlotKey("10", "10");
	static final SlotKey SLOT_13 = new SlotKey("13", "13");
	static final SlotKey SLOT_15 = new SlotKey("15", "15");
	static final SlotKey SLOT_5 = new SlotKey("5", "5");
	static final SlotKey SLOT_8 = new SlotKey("8", "8");
	static final SlotKey SLOT_16 = new SlotKey("16", "16");
	public static final SlotKey SLOT_35 = new SlotKey("35", "35");
	public static final SlotKey SLOT_3 = new SlotKey("3", "3");
	static final SlotKey SLOT_9 = new SlotKey("9", "9");
	static final SlotKey SLOT_7 = new SlotKey("7", "7");
	static final SlotKey SLOT_24 = new SlotKey("24", "24");
	static final SlotKey SLOT_6 = new SlotKey("6", "6");
	static final SlotKey SLOT_18 = new SlotKey("18", "18");
	static final SlotKey SLOT_14 = new SlotKey("14", "14");
	static final SlotKey SLOT_34 = new SlotKey("34", "34");
	static final SlotKey SLOT_20 = new SlotKey("20", "20");
	static final SlotKey SLOT_12 = new SlotKey("12", "12");
	static final SlotKey SLOT_23 = new SlotKey("23", "23");
	static final SlotKey SLOT_29 = new SlotKey("29", "29");
	static final SlotKey SLOT_22 = new SlotKey("22", "22");
	static final SlotKey SLOT_2 = new SlotKey("2", "2");
	static final SlotKey SLOT_32 = new SlotKey("32", "32");
	static final SlotKey SLOT_31 = new SlotKey("31", "31");

	/**
	 * Stores one model slot. The four 11-slot arrays are created only on the first non-null model,
	 * so a null model on a definition without arrays changes nothing, not even keyRepeats. Once the
	 * arrays exist, index must be 0 to 10.
	 */
	static final void setEntityModelBytes(ObjectDefinition definition, int index, byte[] modelBytes, byte[] extraBytes, ScriptState state, byte dummy) {
		try {
			if(null == definition.keyModifiers) {
				if(dummy >= 0) {
					throw new IllegalStateException();
				}

				if(modelBytes == null)
					return;

				if(dummy >= 0) {
					while(true) {
					}
				}

				// All four arrays are created together, so code can index keyRepeats and keyTimers
				// whenever keyModifiers is non-null.
				definition.keyModifiers = new byte[11][];
				definition.keyRepeats = new byte[11][];
				definition.keyCodes = new int[11];
				definition.keyTimers = new int[11];
			}

			definition.keyModifiers[index] = modelBytes;
			// Clearing a slot recomputes hasKeyModifiers. It stays true only if some slot still holds
			// model bytes or has a positive data count.
			if(modelBytes == null) {
				definition.hasKeyModifiers = false;

				label67:
				for(int slot = 0; slot < definition.keyModifiers.length; ++slot) {
					do {
						if(dummy >= 0) {
							while(true) {
							}
						}
						if(definition.keyModifiers[slot] == null) {
							if(dummy >= 0) {
								throw new IllegalStateException();
							}

							if(definition.keyTimers[slot] <= 0)
								continue label67;
							if(dummy >= 0) {
								return;
							}
						}

						definition.hasKeyModifiers = true;
						break label67;
					} while(dummy < 0);
				}
			} else
				definition.hasKeyModifiers = true;

			// keyRepeats is written even when modelBytes is null, so its slot is replaced or
			// cleared together with the model slot.
			definition.keyRepeats[index] = extraBytes;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("iy.kw(").append(')').toString());
		}
	}

	static final void drawClientMarker(int arg0, int arg1, int arg2, int arg3, int dummy) {
		try {
			int x = -939949009 * client.cursorX;
			int y = client.cursorY * -1152284041;
			if(423405825 * client.flagMode == 1) {
				if(dummy >= -699787215) {
					while(true) {
					}
				}

				// The sprite index is the animation tick divided by 100, so a tick of 250 picks
				// frame 2 here and frame 6 in mode 2, whose frames start at 4; both modes draw 8
				// pixels up and left of the cursor.
				ClientHolder2.crossSprites[-766040783 * client.flagAnimTick / 100].drawAt(x - 8, y - 8);
			}

			if(2 == 423405825 * client.flagMode) {
				if(dummy >= -699787215) {
					return;
				}

				ClientHolder2.crossSprites[4 + -766040783 * client.flagAnimTick / 100].drawAt(x - 8, y - 8);
			}
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("iy.ju(").append(')').toString());
		}
	}

	static final void pushEntityY(ScriptState state, int dummy) {
		try {
			// Pushes the surface's lastMarked onto the int stack.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1571493727 * state.surface.lastMarked;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("iy.yl(").append(')').toString());
		}
	}

	// Weighted average of the noise at a tile and its eight neighbours.
	static final int computeTileSmoothing(int x, int y, byte dummy) {
		try {
			int corners = ResourceCache6.noiseHash(x - 1, y - 1, -1306611240) + ResourceCache6.noiseHash(1 + x, y - 1, -1311818468) + ResourceCache6.noiseHash(x - 1, y + 1, -779675209) + ResourceCache6.noiseHash(x + 1, 1 + y, -1808216720);
			int sides = ResourceCache6.noiseHash(x - 1, y, 1685109594) + ResourceCache6.noiseHash(x + 1, y, 2138179727) + ResourceCache6.noiseHash(x, y - 1, 1827648944) + ResourceCache6.noiseHash(x, y + 1, -697891644);
			int center = ResourceCache6.noiseHash(x, y, -635560926);
			// Weights are 1/16 per corner, 1/8 per side and 1/4 for the centre, totalling 1, and
			// each group is divided as a whole; with all nine samples at 80 the result is 320/16 +
			// 320/8 + 80/4 = 80.
			return corners / 16 + sides / 8 + center / 4;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("iy.j(").append(')').toString());
		}
	}
}
