/*
 * Holds a block of named int and float constants and static helpers for a script interpreter and a
 * loader. The script helpers read ints from a ScriptState's intStack while moving intStackPointer.
 * They then write a result back, store a retexture value on an ObjectDefinition, or pass the
 * chosen ScriptFrame to Oscillator.syncActiveFlag. loadGameInfo turns a location definition plus
 * one trailing int from a Buffer into a DerivedRecord. Every method catches RuntimeException and
 * rethrows it through ExceptionWrapper.wrap with a short tag, so callers see wrapped failures
 * rather than raw ones.
 */
package unnamed;

import java.io.File;

public class LoaderUtil {

	/**
	 * Several constants share a value (many are 0, 1, 2 or 4), so editing one leaves the others,
	 * and code that reads them, unchanged.
	 */
	public static final int constantFourFirst = 4;
	public static final int constantTwoFirst = 2;
	public static final int constantFourSecond = 4;
	public static final int constantFiveFirst = 5;
	public static final int featureFlag32 = 32;
	public static final int constantZeroFirst = 0;
	public static final int featureFlag64 = 64;
	public static final int constantTwoSecond = 2;
	public static final int constantTwoThird = 2;
	public static final int constantSevenFirst = 7;
	public static final int constantThreeFirst = 3;
	public static final int constantEightFirst = 8;
	public static final int constantFifteen = 15;
	public static final int featureFlag128 = 128;
	public static final int featureFlag256 = 256;
	public static final int featureFlag512 = 512;
	public static final int featureFlag1024 = 1024;
	public static final int featureFlag2048 = 2048;
	public static final int featureFlag4096 = 4096;
	public static final int featureFlag8192 = 8192;
	public static final int featureFlag16384 = 16384;
	public static final int featureFlag16 = 16;
	public static final int featureFlag65536 = 65536;
	public static final int featureFlag131072 = 131072;
	public static final int featureFlag262144 = 262144;
	public static final int featureFlag524288 = 524288;
	public static final int featureFlag1048576 = 1048576;
	public static final int modeFlag1 = 1;
	public static final int modeFlag2 = 2;
	public static final int modeFlag4 = 4;
	public static final int constantOneFirst = 1;
	public static final int optionFlag1 = 1;
	public static final int optionFlag2 = 2;
	public static final int optionFlag4 = 4;
	public static final int optionFlag8 = 8;
	public static final int optionFlag16 = 16;
	public static final int optionFlag32 = 32;
	public static final int constantSixteen = 16;
	static final float unitFloatFirst = 1.0F;
	public static final int constantZeroSecond = 0;
	public static final int constantOneSecond = 1;
	public static final int constantEightSecond = 8;
	public static final int constantThreeSecond = 3;
	public static final int constantFourThird = 4;
	public static final int constantZeroThird = 0;
	public static final int constantOneThird = 1;
	public static final int constantTwoFourth = 2;
	public static final int constantZeroFourth = 0;
	public static final int constantTwoFifth = 2;
	public static final int constantTwoSixth = 2;
	public static final int constantZeroFifth = 0;
	public static final int constantZeroSixth = 0;
	public static final int constantFiveSecond = 5;
	public static final int constantOneFourth = 1;
	public static final int constantFourFourth = 4;
	public static final int constantOneFifth = 1;
	public static final int constantTwoSeventh = 2;
	public static final int constantThreeThird = 3;
	public static final int constantFourFifth = 4;
	public static final int constantOneSixth = 1;
	public static final int constantOneSeventh = 1;
	public static final int constantOneEighth = 1;
	public static final int constantFourSixth = 4;
	public static final int constantThreeFourth = 3;
	public static final int constantOneNinth = 1;
	public static final int constantOneTenth = 1;
	public static final int constantTwoEighth = 2;
	public static final float quarterFloat = 0.25F;
	public static final float unitFloatSecond = 1.0F;
	static final float zeroFloat = 0.0F;
	public static final int featureFlag32768 = 32768;
	public static final float unitFloatThird = 1.0F;
	public static final float unitFloatFourth = 1.0F;
	public static final int constantTwoNinth = 2;
	public static final int constantTwoTenth = 2;
	public static final int constantOneEleventh = 1;
	public static final int constantTwoEleventh = 2;
	public static final int constantFourSeventh = 4;
	public static final int constantThirtyTwo = 32;
	public static final int constantOneTwelfth = 1;
	public static final int constantSevenSecond = 7;

	/**
	 * The thrown Error is not a RuntimeException, so the catch never applies. The Error escapes
	 * unwrapped, and this constructor can never complete.
	 */
	LoaderUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "di.<init>(" + ')');
		}
	}

	/**
	 * A new array is built on each call, so a caller may reorder or overwrite it without touching
	 * later results. The order is always ALPHA through THETA, eight entries.
	 */
	public static EnumState[] getDefaultFormats(byte guard) {
		try {
			return new EnumState[]{EnumState.ALPHA, EnumState.BETA, EnumState.GAMMA, EnumState.DELTA, EnumState.EPSILON, EnumState.ZETA, EnumState.ETA, EnumState.THETA};
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "di.h(" + ')');
		}
	}

	/**
	 * The frame is secondaryLayer when useSecondaryLayer is set and primaryLayer otherwise. That
	 * frame's entry and store go to Oscillator.syncActiveFlag with the same state. On the
	 * secondary path, a guard at or above 1800087102 returns before any sync.
	 */
	static final void renderLayer(ScriptState state, int guard) {
		try {
			ScriptFrame selected;
			if(state.useSecondaryLayer) {
				if(guard >= 1800087102) {
					return;
				}

				selected = state.secondaryLayer;
			} else {
				selected = state.primaryLayer;
			}

			ScriptFrame frame = selected;
			Oscillator.syncActiveFlag(frame.entry, frame.store, state, -421533884);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "di.cr(" + ')');
		}
	}

	static final void storeScriptShort(ObjectDefinition definition, ScriptState state, int guard) {
		try {
			// The first read is the value and the second is the slot. A script therefore pushes
			// the slot before the value, and the slot is given one-based: pushing 1 then 500
			// stores 500 at index 0.
			int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] - 1;
			// Only model types 6 and 2 are accepted; any other type throws, and the throw surfaces
			// wrapped.
			if(6 != -1216411635 * definition.modelType && 2 != definition.modelType * -1216411635) {
				if(guard >= 973167514) {
					throw new IllegalStateException();
				}

				throw new RuntimeException("");
			}

			Definition2 entry = ScriptOps11.sharedBuffer.get(-696600963 * definition.modelId, (byte) 0);
			// modelOverrides is created lazily from the shared entry, once per definition. The
			// boolean tells ModelData whether the type is 6.
			if(definition.modelOverrides == null) {
				if(guard >= 973167514) {
					return;
				}

				boolean typeSix;
				if(6 == -1216411635 * definition.modelType) {
					if(guard >= 973167514) {
						throw new IllegalStateException();
					}

					typeSix = true;
				} else {
					typeSix = false;
				}

				definition.modelOverrides = new ModelData(entry, typeSix);
			}

			// The override is re-stamped with the adjusted current time on every successful or
			// failing attempt past this point, before the bounds check.
			definition.modelOverrides.hashKey = ModeType2.currentTimeAdjusted((byte) 33) * 5852708382959314007L;
			if(null != entry.retextureTo) {
				if(guard >= 973167514) {
					throw new IllegalStateException();
				}

				// The slot must fall in [0, entry.retextureTo.length). A negative slot, one past
				// the end, or a null retextureTo falls through to the throw below.
				if(index >= 0) {
					if(guard >= 973167514) {
						return;
					}

					if(index < entry.retextureTo.length) {
						// The cast keeps only the low 16 bits: a value of 70000 is stored as 4464.
						definition.modelOverrides.retextureTo[index] = (short) value;
						ClientState.markEntitySeen(definition, 16342619);
						return;
					}
				}
			}

			throw new RuntimeException("");
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "di.rl(" + ')');
		}
	}

	/**
	 * Two adjacent stack slots are read and the larger is written back into one slot. With first 3
	 * and second 7 the result is 7; on a tie second is kept, which has the same value.
	 */
	static final void maxOfStack(ScriptState state, int guard) {
		try {
			state.intStackPointer -= 1913051370;
			int first = state.intStack[-1511128099 * state.intStackPointer];
			int second = state.intStack[1 + -1511128099 * state.intStackPointer];
			int[] stack = state.intStack;
			int top = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
			int result;
			if(first > second) {
				if(guard <= -65534) {
					while(true) {}
				}

				result = first;
			} else {
				result = second;
			}

			stack[top] = result;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "di.zx(" + ')');
		}
	}

	/**
	 * Two adjacent entries are compared. hashSeed is advanced by a widthTable entry only when the
	 * first is at most the second and the guard is above 852994259. Otherwise only intStackPointer
	 * has moved.
	 */
	static final void jumpIfLessEqual(ScriptState state, int guard) {
		try {
			state.intStackPointer -= 1913051370;
			if(state.intStack[-1511128099 * state.intStackPointer] <= state.intStack[-1511128099 * state.intStackPointer + 1]) {
				if(guard <= 852994259) {
					return;
				}

				state.hashSeed += state.widthTable[state.hashSeed * 105907685] * 1982312429;
			}

		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "di.ay(" + ')');
		}
	}

	/**
	 * Returns the shared ClientCore.cacheDirectory reference directly, with no check or new File.
	 */
	public static File getCacheDir(int guard) {
		try {
			return ClientCore.cacheDirectory;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "di.s(" + ')');
		}
	}

	/**
	 * The buffer must hold a location definition followed by one int. That int is read only after
	 * the definition, so the order matters. Fifteen definition fields plus that int form the
	 * DerivedRecord.
	 */
	public static DerivedRecord loadGameInfo(Buffer buffer, int guard) {
		try {
			// If the reader returns something other than a LocationDefinition, the cast throws
			// ClassCastException, which is rethrown wrapped.
			LocationDefinition data = (LocationDefinition) MediaResource.readLocDefinition(buffer, 1657213156);
			int count = buffer.readInt(-1827370237);
			return new DerivedRecord(data.shape, data.type, data.offsetX * -312883395, data.offsetY * 305074279, data.width * -849671971, data.height * 1060407313, data.rotation * -1807130799, data.flags * 1768665055, data.extraData * 1930821205, data.sizeX * -423577485, data.sizeY * 733826175, data.rotation2 * 1160422753, data.colour * 2032478625, data.scale * -131293687, data.offset * 1511844469, count);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "di.k(" + ')');
		}
	}
}
