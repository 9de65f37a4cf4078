/*
 * Drives a light sprite's scale from a periodic waveform. The constructor reads a header from a
 * Buffer, loads preset wave parameters for the decoded shape, and creates the sprite through the
 * RenderContext. The header holds flag bits, three timing shorts, a clamped table of packed
 * start/span entries, a colour and a shape byte. Each level method then turns a tick into a
 * position in 0..2047, samples one of five wave forms or the shared noise table, scales and
 * offsets the result and pushes it to the sprite, so the sprite must exist before those calls.
 * Instance fields are written through one fixed multiplier and read through another, so any new
 * write must keep that pairing.
 */
package unnamed;

public class Oscillator {

	static final int PRESET_FIFTEEN = 15;

	static final int PRESET_FOURTEEN = 14;

	static final int PRESET_FIVE_ALT = 5;

	static final int PRESET_FOUR_ALT = 4;

	static final int PRESET_THREE_ALT = 3;

	static final int PRESET_TWO_ALT = 2;

	static final int PRESET_SIXTEEN = 16;

	/** Shared 2048-entry noise table of the noise waveform, built once by initWaveTableNoise. */
	static int[] envelopeNoiseSamples;

	/**
	 * Selects the sample function in the level methods; a read value outside 1..5, such as the 0
	 * the default preset sets, matches no case and leaves the amplitude at a flat 2048.
	 */
	int waveform;

	/**
	 * Added after scaling, so it shifts the whole output level before the division by 2048.
	 */
	int offset;

	/**
	 * Applied as amplitude times scale shifted right by 11, so a read scale of 2048 passes the
	 * wave through unchanged.
	 */
	int scale;

	/**
	 * Multiplied by the tick and integer-divided by 50 before the phase is added and the sum is
	 * wrapped to 11 bits.
	 */
	int rate;

	/**
	 * Set from the top three bits of the shape byte shifted left by three, which gives steps of
	 * 256 from 0 to 1792 before the stored multiplier.
	 */
	int phase;

	/**
	 * Keeps only the low three bits of the header's first byte; bits 3 and 4 go to looping and
	 * sustained instead.
	 */
	public int flags;

	static final int PRESET_THIRTEEN = 13;

	static final int PRESET_TWELVE = 12;

	static final int PRESET_ELEVEN = 11;

	static final int PRESET_TEN = 10;

	static final int PRESET_NINE = 9;

	static final int PRESET_EIGHT = 8;

	static final int PRESET_SEVEN = 7;

	static final int PRESET_SIX = 6;

	static final int PRESET_FIVE = 5;

	static final int PRESET_FOUR = 4;

	static final int PRESET_THREE = 3;

	static final int PRESET_TWO = 2;

	static final int PRESET_ONE = 1;

	public static final int PRESET_ZERO = 0;

	public int shape;

	/**
	 * Largest value the five shape bits can hold; a shape equal to it skips the preset step in the
	 * constructor.
	 */
	public static final int SHAPE_MASK_MAX = 31;

	boolean looping;

	boolean sustained;

	/**
	 * Holds count*2+1 entries, each a start index in the high byte and a span in the low byte,
	 * clamped so start plus span never passes the table length.
	 */
	short[] table;

	/**
	 * Created by initOutput in the constructor; every level method calls setScale on it.
	 */
	public Sprite sprite;

	/**
	 * Loads offset, waveform, scale and rate for the current shape from a fixed table; shapes 2 to
	 * 16 have entries, and all others, including 0, 1 and 17 to 31, take the default. resetPreset
	 * and setPreset hold the same table, so an edit to one must be copied to the other two.
	 */
	void applyPreset() {
		switch (shape * 909053665) {

		// Zero offset and zero waveform make the level methods emit a flat 2048 scaled by the read
		// scale.
		default:
			offset = PRESET_ZERO * 977268631;
			waveform = 0 * -1150658827;
			scale = 2005977088;
			rate = -1307514880;
			break;
		case 2:
			offset = 0;
			waveform = 978775501;
			scale = 2005977088;
			rate = -1307514880;
			break;
		case 3:
			offset = 0;
			waveform = 978775501;
			scale = 2005977088;
			rate = 1679937536;
			break;
		case 4:
			offset = 0;
			waveform = -379865292;
			scale = 2005977088;
			rate = -1307514880;
			break;
		case 5:
			offset = 0;
			waveform = -379865292;
			scale = 2005977088;
			rate = -935092224;
			break;
		case 6:
			offset = 596348672;
			waveform = -1358640793;
			scale = 1825983232;
			rate = -1307514880;
			break;
		case 7:
			offset = 596348672;
			waveform = -1358640793;
			scale = 1825983232;
			rate = 1679937536;
			break;
		case 8:
			offset = -2099901440;
			waveform = -1358640793;
			scale = 1002988544;
			rate = -1307514880;
			break;
		case 9:
			offset = -2099901440;
			waveform = -1358640793;
			scale = 1002988544;
			rate = 1679937536;
			break;
		case 10:
			offset = -1002368512;
			waveform = -1358640793;
			scale = -1645989376;
			rate = -1307514880;
			break;
		case 11:
			offset = -1002368512;
			waveform = -1358640793;
			scale = -1645989376;
			rate = 1679937536;
			break;
		case 12:
			offset = 0;
			waveform = 1957551002;
			scale = 2005977088;
			rate = -1307514880;
			break;
		case 13:
			offset = 0;
			waveform = 1957551002;
			scale = 2005977088;
			rate = -935092224;
			break;
		case 14:
			offset = 596348672;
			waveform = 978775501;
			scale = 1825983232;
			rate = -1307514880;
			break;
		case 15:
			offset = -1002368512;
			waveform = 978775501;
			scale = -1645989376;
			rate = 1679937536;
			break;
		case 16:
			offset = 1693881600;
			waveform = 978775501;
			scale = -822994688;
			rate = -935092224;
		}

	}

	/**
	 * Fills the shared table with 2048 ints, matching the 0..2047 index range of the noise case;
	 * the constructor calls it only while the table is still null.
	 */
	static void initWaveTableNoise() {
		Oscillator.envelopeNoiseSamples = HashedKey.createIntArray(2048, 35, 8, 8, 4, 0.4F, true, 1295981243);
	}

	/**
	 * Stores the four wave parameters through the same multipliers as setParameters, and rewraps
	 * any runtime failure with a method tag.
	 */
	public void setParamsSafe(int waveform, int rate, int scale, int offset, byte dummy) {
		try {
			this.waveform = waveform * 978775501;
			this.offset = offset * -1885293181;
			this.scale = scale * 2077159961;
			this.rate = rate * -1024048611;
		} catch (RuntimeException var7) {
			throw ExceptionWrapper.wrapException(var7, "ni.e(" + ')');
		}
	}

	/**
	 * Overrides a preset directly; nothing is cached, so the new values take effect on the next
	 * level call.
	 */
	public void setParameters(int waveform, int rate, int scale, int offset) {
		this.waveform = waveform * 978775501;
		this.offset = offset * -1885293181;
		this.scale = scale * 2077159961;
		this.rate = rate * -1024048611;
	}

	/**
	 * Samples the wave at a tick and sets the sprite scale; when dummy is true the guard check and
	 * sampling are skipped and a flat 2048 is scaled instead.
	 */
	void updateOutput(int tick, boolean dummy, byte guard) {
		try {

			int amplitude = 2048;
			if (!dummy) {
				// a non-negative guard value leaves the output untouched
				if (guard >= 0) {
					return;
				}

				// Addition binds tighter than &, so the rate term plus the phase is wrapped to
				// 0..2047; a read rate of 100, tick 3 and phase 256 give 100*3/50 + 256 = 262.
				int value = 1826918453 * this.rate * tick / 50 + -188736699 * this.phase & 2047;
				switch (-734017787 * this.waveform) {
					case 1: // sine wave
						// The index is the position times 8, up to 16376, so TrigTable.SIN needs
						// at least 16377 entries.
						amplitude = (TrigTable.SIN[value << 3] >> 4) + 1024;
						break;

					case 2: { // saw wave
						amplitude = value;
						break;
					}

					case 3: // noise
						// Halves the shared noise sample; position 2047 needs the full 2048-entry
						// table.
						amplitude = Oscillator.envelopeNoiseSamples[value] >> 1;
						break;

					case 4: { // square wave
						// Positions 0..1023 give 0 and 1024..2047 give 2048, a half-duty square.
						amplitude = value >> 10 << 11;
						break;
					}

					case 5: // triangle wave
						// Peaks at 2048 at position 1024; positions 512 and 1536 both give 1024.
						amplitude = (value < 1024 ? value : 2048 - value) << 1;
				}
			}

			// Amplitude 1024 with a read scale of 1024 gives 512, and with zero offset the sprite
			// scale becomes 512 / 2048 = 0.25.
			amplitude = 618678825 * this.scale * amplitude >> 11;
			amplitude += this.offset * -305921749;
			this.sprite.setScale((float)amplitude / 2048.0F, -16777216);
		} catch (RuntimeException var5) {
			throw ExceptionWrapper.wrapException(var5, "ni.o(" + ')');
		}
	}

	/**
	 * Builds the sprite from the decoded timings and colour with a fixed 1.0 last argument; it
	 * must run before any level method, since those call the sprite.
	 */
	void initOutput(RenderContext rc, int duration, int release, int attack, int sustain, int colour, byte dummy) {
		try {
			this.sprite = rc.createLight(duration, release, attack, sustain, colour, 1.0F);
		} catch (RuntimeException var9) {
			throw ExceptionWrapper.wrapException(var9, "ni.h(" + ')');
		}
	}

	/**
	 * Same sampling path as updateOutput without the guard check; dummy true forces the flat 2048
	 * input.
	 */
	void refreshLevel(int tick, boolean dummy) {
		int amplitude = 2048;

		if (!dummy) {
			int value = 1826918453 * this.rate * tick / 50 + -188736699 * this.phase & 2047;
			switch (-734017787 * this.waveform) {
				case 1: // sine wave
					amplitude = (TrigTable.SIN[value << 3] >> 4) + 1024;
					break;

				case 2: { // saw wave
					amplitude = value;
					break;
				}

				case 3: // noise
					amplitude = Oscillator.envelopeNoiseSamples[value] >> 1;
					break;

				case 4: { // square wave
					amplitude = value >> 10 << 11;
					break;
				}

				case 5: // triangle wave
					amplitude = (value < 1024 ? value : 2048 - value) << 1;
			}
		}
		amplitude = 618678825 * this.scale * amplitude >> 11;
		amplitude += this.offset * -305921749;
		this.sprite.setScale((float)amplitude / 2048.0F, -16777216);
	}

	/**
	 * Reads the stream in a fixed order: flag byte, three shorts, count byte, count*2+1 packed
	 * shorts, one colour short, then the shape byte. The buffer must be laid out that way, and
	 * length shifts each timing short left.
	 */
	public Oscillator(RenderContext rc, int seed, Buffer stream, int length) {
		try {
			// Builds the shared noise table on first construction so the noise case never indexes
			// a null array.
			if (null == Oscillator.envelopeNoiseSamples) {
				initWaveTableNoise();
			}

			this.flags = stream.readUnsignedByte((short)8048) * 1739471135;
			this.looping = (this.flags * -1309277473 & 8) != 0;
			this.sustained = (this.flags * -1309277473 & 16) != 0;
			this.flags = (this.flags * -1309277473 & 7) * 1739471135;
			// Each timing value is shifted by length, so length 2 turns a read 300 into 1200.
			int duration = stream.readUnsignedShort((byte)57) << length;
			int release = stream.readUnsignedShort((byte)95) << length;
			int attack = stream.readUnsignedShort((byte)69) << length;
			int count = stream.readUnsignedByte((short)24454);
			int size = count * 2 + 1;
			this.table = new short[size];

			// each entry packs a start index (high byte) and a span (low byte), clamped to the table
			for (int i = 0; i < this.table.length; ++i) {
				short packed = (short)stream.readUnsignedShort((byte)26);
				// A short with its top bit set sign-extends, so >>> 8 yields a large value that
				// the clamp below pulls down to size-1.
				int start = packed >>> 8;
				int span = packed & 255;
				// Count 2 gives size 5; a packed 0x0704 has start 7, clamped to 4, and span 4,
				// clamped to 5-4 = 1, so 0x0401 is stored.
				if (start >= size) {
					start = size - 1;
				}

				if (span > size - start) {
					span = size - start;
				}

				this.table[i] = (short)(start << 8 | span);
			}

			// Seed 3 and count 2 give (8 >> 1) + (2 << 3) = 4 + 16 = 20; seed 0 makes the first
			// term 0.
			int extent = (1 << seed >> 1) + (count << seed);
			int colour;
			// Both branches read exactly one short, so the shape byte that follows is read from
			// the same position whichever table is loaded.
			if (null != Palette.rgbTable) {
				colour = Palette.rgbTable[stream.readUnsignedShort((byte)0)];
			} else {
				int hueIndex = stream.readUnsignedShort((byte)-11);
				// The hue index is repacked and masked to 16 bits before it indexes the hue table.
				int packedHue = SoundEnvelope.packEnvelope(hueIndex, -1120481771);
				colour = Palette.hueTable[packedHue & '\uffff'];
			}

			// Shape byte 0xE5 gives shape 5 from the low five bits and phase 0xE0 << 3 = 1792 from
			// the top three.
			int shapeBits = stream.readUnsignedByte((short)27685);
			this.shape = (shapeBits & 31) * 2108339489;
			this.phase = ((shapeBits & 224) << 3) * -138461299;
			// At shape 31 the wave fields keep their zero defaults, so the sprite scale stays 0
			// until the parameters are set by hand.
			if (this.shape * 909053665 != 31) {
				this.setPreset(900687924);
			}

			// The sprite is created last, after every stream read and the preset step.
			this.initOutput(rc, duration, attack, release, extent, colour, (byte)-11);
		} catch (RuntimeException var14) {
			throw ExceptionWrapper.wrapException(var14, "ni.<init>(" + ')');
		}
	}

	/**
	 * Same shape-to-parameter table as applyPreset with the default case written last; it gives
	 * the same result for every shape.
	 */
	void resetPreset() {
		switch (shape * 909053665) {
		case 2: 
			offset = 0;
			waveform = 978775501;
			scale = 2005977088;
			rate = -1307514880;
			break;
		case 3: 
			offset = 0;
			waveform = 978775501;
			scale = 2005977088;
			rate = 1679937536;
			break;
		case 4: 
			offset = 0;
			waveform = -379865292;
			scale = 2005977088;
			rate = -1307514880;
			break;
		case 5: 
			offset = 0;
			waveform = -379865292;
			scale = 2005977088;
			rate = -935092224;
			break;
		case 6: 
			offset = 596348672;
			waveform = -1358640793;
			scale = 1825983232;
			rate = -1307514880;
			break;
		case 7: 
			offset = 596348672;
			waveform = -1358640793;
			scale = 1825983232;
			rate = 1679937536;
			break;
		case 8: 
			offset = -2099901440;
			waveform = -1358640793;
			scale = 1002988544;
			rate = -1307514880;
			break;
		case 9: 
			offset = -2099901440;
			waveform = -1358640793;
			scale = 1002988544;
			rate = 1679937536;
			break;
		case 10: 
			offset = -1002368512;
			waveform = -1358640793;
			scale = -1645989376;
			rate = -1307514880;
			break;
		case 11: 
			offset = -1002368512;
			waveform = -1358640793;
			scale = -1645989376;
			rate = 1679937536;
			break;
		case 12: 
			offset = 0;
			waveform = 1957551002;
			scale = 2005977088;
			rate = -1307514880;
			break;
		case 13: 
			offset = 0;
			waveform = 1957551002;
			scale = 2005977088;
			rate = -935092224;
			break;
		case 14: 
			offset = 596348672;
			waveform = 978775501;
			scale = 1825983232;
			rate = -1307514880;
			break;
		case 15: 
			offset = -1002368512;
			waveform = 978775501;
			scale = -1645989376;
			rate = 1679937536;
			break;
		case 16: 
			offset = 1693881600;
			waveform = 978775501;
			scale = -822994688;
			rate = -935092224;
			break;
		default:
			offset = PRESET_ZERO * 977268631;
			waveform = 0 * -1150658827;
			scale = 2005977088;
			rate = -1307514880; 
		}

	}

	/**
	 * Output depends only on the tick, the four wave fields and the shared table, so one tick
	 * gives one result unless those change.
	 */
	void updateLevel(int tick, boolean dummy) {
		int amplitude = 2048;

		if (!dummy) {
			int value = 1826918453 * this.rate * tick / 50 + -188736699 * this.phase & 2047;
			switch (-734017787 * this.waveform) {
				case 1: // sine wave
					amplitude = (TrigTable.SIN[value << 3] >> 4) + 1024;
					break;

				case 2: { // saw wave
					amplitude = value;
					break;
				}

				case 3: // noise
					amplitude = Oscillator.envelopeNoiseSamples[value] >> 1;
					break;

				case 4: { // square wave
					amplitude = value >> 10 << 11;
					break;
				}

				case 5: // triangle wave
					amplitude = (value < 1024 ? value : 2048 - value) << 1;
			}
		}
		amplitude = 618678825 * this.scale * amplitude >> 11;
		amplitude += this.offset * -305921749;
		this.sprite.setScale((float)amplitude / 2048.0F, -16777216);
	}

	/**
	 * Returns nothing; like the other copies it writes the result straight to the sprite.
	 */
	void computeLevel(int tick, boolean dummy) {
		int amplitude = 2048;

		if (!dummy) {
			int value = 1826918453 * this.rate * tick / 50 + -188736699 * this.phase & 2047;
			switch (-734017787 * this.waveform) {
				case 1: // sine wave
					amplitude = (TrigTable.SIN[value << 3] >> 4) + 1024;
					break;

				case 2: { // saw wave
					amplitude = value;
					break;
				}

				case 3: // noise
					amplitude = Oscillator.envelopeNoiseSamples[value] >> 1;
					break;

				case 4: { // square wave
					amplitude = value >> 10 << 11;
					break;
				}

				case 5: // triangle wave
					amplitude = (value < 1024 ? value : 2048 - value) << 1;
			}
		}
		amplitude = 618678825 * this.scale * amplitude >> 11;
		amplitude += this.offset * -305921749;
		this.sprite.setScale((float)amplitude / 2048.0F, -16777216);
	}

	/**
	 * A change to the wave formulas must be made in all six copies: updateOutput, refreshLevel,
	 * updateLevel, computeLevel, applyLevel and recalculateLevel.
	 */
	void applyLevel(int tick, boolean dummy) {
		int amplitude = 2048;

		if (!dummy) {
			int value = 1826918453 * this.rate * tick / 50 + -188736699 * this.phase & 2047;
			switch (-734017787 * this.waveform) {
				case 1: // sine wave
					amplitude = (TrigTable.SIN[value << 3] >> 4) + 1024;
					break;

				case 2: { // saw wave
					amplitude = value;
					break;
				}

				case 3: // noise
					amplitude = Oscillator.envelopeNoiseSamples[value] >> 1;
					break;

				case 4: { // square wave
					amplitude = value >> 10 << 11;
					break;
				}

				case 5: // triangle wave
					amplitude = (value < 1024 ? value : 2048 - value) << 1;
			}
		}
		amplitude = 618678825 * this.scale * amplitude >> 11;
		amplitude += this.offset * -305921749;
		this.sprite.setScale((float)amplitude / 2048.0F, -16777216);
	}

	/**
	 * The preset loader the constructor calls; its default writes literal zeros, equal to the
	 * multiplied zeros in applyPreset, and failures are rewrapped with a method tag.
	 */
	void setPreset(int dummy) {
		try {
			switch (shape * 909053665) {
			case 2:
				offset = 0;
				waveform = 978775501;
				scale = 2005977088;
				rate = -1307514880;
				break;
			case 3:
				offset = 0;
				waveform = 978775501;
				scale = 2005977088;
				rate = 1679937536;
				break;
			case 4:
				offset = 0;
				waveform = -379865292;
				scale = 2005977088;
				rate = -1307514880;
				break;
			case 5:
				offset = 0;
				waveform = -379865292;
				scale = 2005977088;
				rate = -935092224;
				break;
			case 6:
				offset = 596348672;
				waveform = -1358640793;
				scale = 1825983232;
				rate = -1307514880;
				break;
			case 7:
				offset = 596348672;
				waveform = -1358640793;
				scale = 1825983232;
				rate = 1679937536;
				break;
			case 8:
				offset = -2099901440;
				waveform = -1358640793;
				scale = 1002988544;
				rate = -1307514880;
				break;
			case 9:
				offset = -2099901440;
				waveform = -1358640793;
				scale = 1002988544;
				rate = 1679937536;
				break;
			case 10:
				offset = -1002368512;
				waveform = -1358640793;
				scale = -1645989376;
				rate = -1307514880;
				break;
			case 11:
				offset = -1002368512;
				waveform = -1358640793;
				scale = -1645989376;
				rate = 1679937536;
				break;
			case 12:
				offset = 0;
				waveform = 1957551002;
				scale = 2005977088;
				rate = -1307514880;
				break;
			case 13:
				offset = 0;
				waveform = 1957551002;
				scale = 2005977088;
				rate = -935092224;
				break;
			case 14:
				offset = 596348672;
				waveform = 978775501;
				scale = 1825983232;
				rate = -1307514880;
				break;
			case 15:
				offset = -1002368512;
				waveform = 978775501;
				scale = -1645989376;
				rate = 1679937536;
				break;
			case 16:
				offset = 1693881600;
				waveform = 978775501;
				scale = -822994688;
				rate = -935092224;
				break;
			default:
				offset = 0;
				waveform = 0;
				scale = 2005977088;
				rate = -1307514880;
			}
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "ni.r(" + ')');
		}
	}

	/**
	 * One more copy of the sampling path, with dummy true again forcing a flat 2048 input.
	 */
	void recalculateLevel(int tick, boolean dummy) {
		int amplitude = 2048;

		if (!dummy) {
			int value = 1826918453 * this.rate * tick / 50 + -188736699 * this.phase & 2047;
			switch (-734017787 * this.waveform) {
				case 1: // sine wave
					amplitude = (TrigTable.SIN[value << 3] >> 4) + 1024;
					break;

				case 2: { // saw wave
					amplitude = value;
					break;
				}

				case 3: // noise
					amplitude = Oscillator.envelopeNoiseSamples[value] >> 1;
					break;

				case 4: { // square wave
					amplitude = value >> 10 << 11;
					break;
				}

				case 5: // triangle wave
					amplitude = (value < 1024 ? value : 2048 - value) << 1;
			}
		}
		amplitude = 618678825 * this.scale * amplitude >> 11;
		amplitude += this.offset * -305921749;
		this.sprite.setScale((float)amplitude / 2048.0F, -16777216);
	}

	/**
	 * Same stores as setParameters under another name.
	 */
	public void setEnvelope(int waveform, int rate, int scale, int offset) {
		this.waveform = waveform * 978775501;
		this.offset = offset * -1885293181;
		this.scale = scale * 2077159961;
		this.rate = rate * -1024048611;
	}

	/**
	 * Rebuilds the shared table with a different last argument to createIntArray; the field is
	 * static, so every instance sees the replacement.
	 */
	static void initWaveTableMid() {
		Oscillator.envelopeNoiseSamples = HashedKey.createIntArray(2048, 35, 8, 8, 4, 0.4F, true, 2103246186);
	}

	static void initWaveTableHigh() {
		Oscillator.envelopeNoiseSamples = HashedKey.createIntArray(2048, 35, 8, 8, 4, 0.4F, true, 1519552539);
	}

	static void initWaveTableRamp() {
		Oscillator.envelopeNoiseSamples = HashedKey.createIntArray(2048, 35, 8, 8, 4, 0.4F, true, 1474162299);
	}

	/**
	 * Pops one int from the script stack and treats 1 as true and any other value as false. When
	 * that differs from flagBitTwo, it updates the flag and reports the definition to ClientState.
	 * A definition whose read idKey is -1, in a group that is not readOnly, has its sprite flushed
	 * by idHash.
	 */
	static final void syncActiveFlag(ObjectDefinition definition, TileGroup group, ScriptState state, int guard) {
		try {
			boolean flag;
			// The stack pointer is lowered before the read, so this consumes the top value.
			if (state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] == 1) {
				if (guard <= -1294737827) {
					while (true) {
					}
				}

				flag = true;
			} else {
				flag = false;
			}

			boolean active = flag;
			if (active != definition.flagBitTwo) {
				definition.flagBitTwo = active;
				ClientState.markEntitySeen(definition, 16342619);
			}

			if (definition.idKey * -1252490165 == -1) {
				if (guard <= -1294737827) {
					while (true) {
					}
				}

				if (!group.readOnly) {
					if (guard <= -1294737827) {
						while (true) {
						}
					}

					ViewportY.flushSprite(definition.idHash * 1933656117, 1271043432);
				}
			}
		} catch (RuntimeException var6) {
			throw ExceptionWrapper.wrapException(var6, "ni.cf(" + ')');

		}
	}

	/**
	 * Pops a packed int; its high 16 bits select the scriptTable entry, the whole value is
	 * resolved by Codec.getEntry, and both go to loadStringOption with the state.
	 */
	static final void dispatchOp(ScriptState state, int guard) {
		try {

			// A negative packed value shifts to a negative index, and the resulting exception is
			// rewrapped like any other.
			int packed = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			ScriptOps2.loadStringOption(Codec.getEntry(packed, -1928663919), Tables2.scriptTable[packed >> 16], state, -1417254749);
		} catch (RuntimeException var8) {
			throw ExceptionWrapper.wrapException(var8, "ni.os(" + ')');
		
		}
	}

	/**
	 * Returns true only for kinds 18, 10, 7 and 13. For any kind but 18, a guard at or below
	 * -2113840830 throws IllegalStateException, which the catch below rewraps.
	 */
	public static boolean isSpecialKind(int kind, int guard) {
		try {
			if (kind != 18) {
				if (guard <= -2113840830) {
					throw new IllegalStateException();
				}

				if (kind != 10) {
					if (guard <= -2113840830) {
						throw new IllegalStateException();
					}

					if (kind != 7) {
						if (guard <= -2113840830) {
							throw new IllegalStateException();
						}

						if (kind != 13) {
							return false;

						}
					}
				}
			}

			return true; 
		} catch (RuntimeException var5) {
			throw ExceptionWrapper.wrapException(var5, "ni.fq(" + ')');
		
		}
	}

}
