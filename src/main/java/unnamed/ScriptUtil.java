/*
 * Helpers used by script operations and startup: a bounded lookup into the loaded region table, a
 * one-time HSV palette build, a settings-level choice driven by a benchmark score, a character
 * splitter, an option-name lookup and several stack handlers. Each handler pops an id and passes
 * both the resolved entry and the script table row chosen by the id's upper bits to another class.
 * Apart from constants, no state is kept here; everything read or written lives in other classes'
 * statics.
 */
package unnamed;

public class ScriptUtil {

	ScriptUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * Returns a region only when SceneLoader2 is loaded and index lies in the inclusive range from
	 * the minimum to the maximum bound; the array is indexed relative to the minimum, so with a
	 * minimum of 100, index 105 reads regions[5]; every other case returns null.
	 */
	public static DefinitionRef getWidgetAt(int index, byte dummy) {
		try {
			if(SceneLoader2.loaded) {
				if(dummy == 2) {
					throw new IllegalStateException();
				}

				if(index >= SceneLoader2.minIndex * -548975611) {
					if(dummy == 2) {
						while(true) {
						}
					}

					if(index <= SceneLoader2.maxIndex * 1409432055) {
						return SceneLoader2.regions[index - SceneLoader2.minIndex * -548975611];
					}
				}
			}

			return null;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("jb.h(").append(')').toString());
		}
	}

	// Builds the 65536-entry HSV to ARGB lookup table once.
	static void initHsvPalette(int dummy) {
		try {
			if(null == Palette.hueTable) {
				Palette.hueTable = new int[65536];
				// brightness is an exponent near 0.7, jittered by up to 0.015 either way each time
				// the table is built, so separate runs give slightly different tables.
				double brightness = 0.7D + (Math.random() * 0.03D - 0.015D);
				int offset = 0;

				// Each outer index splits into a hue (upper 6 bits, 64 steps) and a saturation
				// (lower 3 bits, 8 steps), and each fills 128 value steps, giving 512 * 128 =
				// 65536 entries ordered hue, saturation, value from high bits to low.
				for(int hs = 0; hs < 512; ++hs) {
					if(dummy == -1794116224) {
						throw new IllegalStateException();
					}

					// The added 1/128 and 1/16 place each sample at the centre of its bucket; for
					// hs = 9 the hue fraction is 1/64 + 1/128 and the saturation 1/8 + 1/16 =
					// 0.1875.
					float hueFraction = (float) (hs >> 3) / 64.0F + 0.0078125F;
					float saturation = (float) (hs & 7) / 8.0F + 0.0625F;

					for(int step = 0; step < 128; ++step) {
						if(dummy == -1794116224) {
							return;
						}

						float value = (float) step / 128.0F;
						float red = 0.0F;
						float green = 0.0F;
						float blue = 0.0F;
						float hue = hueFraction * 360.0F;
						float sector = hue / 60.0F;
						int sectorIndex = (int) sector;
						// The hue fraction tops out at 63/64 + 1/128, so hue stays below 360 and
						// sectorIndex is always 0 to 5.
						int sectorMod = sectorIndex % 6;
						float fraction = sector - (float) sectorIndex;
						float p = value * (1.0F - saturation);
						float q = value * (1.0F - saturation * fraction);
						float t = value * (1.0F - saturation * (1.0F - fraction));
						if(sectorMod == 0) {
							red = value;
							green = t;
							blue = p;
						} else if(1 == sectorMod) {
							red = q;
							green = value;
							blue = p;
						} else if(2 == sectorMod) {
							if(dummy == -1794116224) {
								while(true) {
								}
							}

							red = p;
							green = value;
							blue = t;
						} else if(3 == sectorMod) {
							if(dummy == -1794116224) {
								return;
							}

							red = p;
							green = q;
							blue = value;
						} else if(sectorMod == 4) {
							if(dummy == -1794116224) {
								return;
							}

							red = t;
							green = p;
							blue = value;
						} else if(sectorMod == 5) {
							red = value;
							green = p;
							blue = q;
						}

						float redPow = (float) Math.pow((double) red, brightness);
						float greenPow = (float) Math.pow((double) green, brightness);
						float bluePow = (float) Math.pow((double) blue, brightness);
						// value never exceeds 127/128, so each channel stays below 1 after pow and
						// below 256 after scaling, and fits its byte.
						int redInt = (int) (redPow * 256.0F);
						int greenInt = (int) (greenPow * 256.0F);
						int blueInt = (int) (bluePow * 256.0F);
						// Subtracting 1 << 24 from the shifted red equals adding 0xFF000000 modulo
						// 2^32, which sets the alpha byte to 255; red 0x10 with green and blue 0
						// gives 0xFF100000.
						int rgb = (greenInt << 8) + ((redInt << 16) - 16777216) + blueInt;
						Palette.hueTable[offset++] = rgb;
					}
				}

			}
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("jb.r(").append(')').toString());
		}
	}

	static final void pushWidgetState(ScriptState state, int dummy) {
		try {
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// The id's upper 16 bits pick the Tables2.scriptTable row, while the full id is
			// resolved by Codec.getEntry, so id 0x00050003 uses row 5.
			ScriptEntry3.applyDelay(Codec.getEntry(id, -1611694996), Tables2.scriptTable[id >> 16], state, (byte) 121);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("jb.dp(").append(')').toString());
		}
	}

	static final void pushWidgetToggle(ScriptState state, int dummy) {
		try {
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// Uses the same id split as pushWidgetState and passes true and 2 through to
			// applyItemState.
			InterfaceOps.applyItemState(Codec.getEntry(id, -1498144022), Tables2.scriptTable[id >> 16], true, 2, state, (byte) -57);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("jb.hc(").append(')').toString());
		}
	}

	static int initPlatform(int dummy) {
		try {
			int level;
			// With progress at least 96 the score picks a level: up to 101 gives 4, up to 501
			// gives 3, up to 1004 gives 2, and anything higher gives 1; too little progress also
			// gives 1. Each branch applies its own defaults first, so a score of 300 calls
			// DisplayMode2.applyDefaults and returns 3.
			if(-430456533 * CacheState.progress >= 96) {
				int score = NodeHashTable.benchmark((byte) -1);
				if(score <= 101) {
					if(dummy != 16711935) {
						throw new IllegalStateException();
					}

					Tile.initVarpDefaults(1375078883);
					level = 4;
				} else if(score <= 501) {
					if(dummy != 16711935) {
						while(true) {
						}
					}

					DisplayMode2.applyDefaults(-1795993435);
					level = 3;
				} else if(score <= 1004) {
					if(dummy != 16711935) {
						throw new IllegalStateException();
					}

					TileLayerBase.registerDefaults(-721221608);
					level = 2;
				} else {
					ShapeEntry.resetSettings(true, -2001932433);
					level = 1;
				}
			} else {
				ShapeEntry.resetSettings(true, -2056091361);
				level = 1;
			}

			// A non-zero indexBankAlt value writes indexBank back and opens panel 0; otherwise
			// indexBankAlt is applied, and Timer.sendMessage runs after either branch.
			if(ClientState3.sharedState.indexBankAlt.getValue(2075792931) != 0) {
				if(dummy != 16711935) {
					throw new IllegalStateException();
				}

				ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, 0, -254124685);
				MapRenderer.openPanel(0, false, (byte) -8);
			} else {
				ClientState3.sharedState.applyState(ClientState3.sharedState.indexBankAlt, true, (short) 4096);
			}

			Timer.sendMessage(-1908682276);
			return level;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("jb.o(").append(')').toString());
		}
	}

	public static String[] splitString(String text, char separator, int dummy) {
		try {
			// The loop relies on count being the number of separator characters, since each scan
			// runs to the next one; adjacent or trailing separators yield empty parts, so "a,,b,"
			// with ',' gives a, empty, b and empty.
			int count = Tile.countChar(text, separator, (byte) -26);
			String[] parts = new String[count + 1];
			int partIndex = 0;
			int start = 0;

			for(int i = 0; i < count; ++i) {
				int end;
				for(end = start; text.charAt(end) != separator; ++end) {
					if(dummy <= 825061707) {
						while(true) {
						}
					}
				}

				parts[partIndex++] = text.substring(start, end);
				start = end + 1;
			}

			parts[count] = text.substring(start);
			return parts;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("jb.i(").append(')').toString());
		}
	}

	static final void resetLoginState(ScriptState state, int dummy) {
		try {
			EntryTable2.releaseSelectedPlayers(true, 287763007);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("jb.sa(").append(')').toString());
		}
	}

	static String getPlayerDisplayName(ObjectDefinition definition, int index, int dummy) {
		try {
			// When the option is missing and there are no extraParams, the result is null at
			// once.
			if(!client.getCachedDefinition(definition).hasOption(index, (byte) -36)) {
				if(dummy >= -1192558554) {
					while(true) {
					}
				}

				if(definition.extraParams == null) {
					return null;
				}
			}

			// When hasOption is false but extraParams exists, the options array is still
			// consulted. An option is returned only if present and not blank after trimming;
			// otherwise client.alphaCapEnabled yields "Hidden-" plus the index, so index 2 gives
			// "Hidden-2", and null follows if that flag is clear.
			if(definition.options != null) {
				if(dummy >= -1192558554) {
					throw new IllegalStateException();
				}

				if(definition.options.length > index) {
					if(dummy >= -1192558554) {
						throw new IllegalStateException();
					}

					if(null != definition.options[index]) {
						if(dummy >= -1192558554) {
							throw new IllegalStateException();
						}

						if(definition.options[index].trim().length() != 0) {
							return definition.options[index];
						}

						if(dummy >= -1192558554) {
							throw new IllegalStateException();
						}
					}
				}
			}

			if(client.alphaCapEnabled) {
				if(dummy >= -1192558554) {
					throw new IllegalStateException();
				}

				return "Hidden-" + index;
			}

			return null;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("jb.bx(").append(')').toString());
		}
	}

	static final void drawFrame(ScriptState state, byte dummy) {
		try {
			// useSecondaryLayer chooses which frame supplies the entry and store passed on with
			// the state.
			ScriptFrame frame = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
			ViewportHelper.setBooleanFromStack(frame.entry, frame.store, state, 112849534);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("jb.fs(").append(')').toString());
		}
	}

	public static final int CODE_18 = 18;
	public static final int CODE_3 = 3;
	public static final int CODE_9 = 9;
	public static final int CODE_17 = 17;
	public static final int CODE_10 = 10;
	public static final int CODE_11 = 11;
	public static final int CODE_0 = 0;
	public static final int CODE_14 = 14;
	public static final int CODE_16 = 16;
	public static final int CODE_7 = 7;
	public static final int CODE_13 = 13;
	public static final int CODE_8 = 8;
	public static final int CODE_4 = 4;
	public static final int CODE_12 = 12;
	public static final int CODE_15 = 15;
	public static final int CODE_19 = 19;
	public static final int CODE_2 = 2;
	public static final int CODE_1 = 1;
	public static final int CODE_6 = 6;
	public static final int CODE_5 = 5;
}
