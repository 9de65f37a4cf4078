/*
 * Generates rows of a repeating waveform texture in 12-bit fixed point, plus a static setter for
 * RegionFactory.pixelSpec and a helper that turns an exception into one line of text. Each row
 * method (getAltRow, getPixelRow, getColumnData) takes the row from primaryBuffer and, only on a
 * miss, computes every column. The column value starts as a diagonal gradient or the distance from
 * the centre, is scaled by depth and cut to its 12-bit fraction, then shaped as a sine or a
 * triangle or left as a ramp. The pid-keyed hooks set shapeMode, waveMode and depth, and the
 * lifecycle hooks call Geometry.initTrig.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

public class WaveformEffect extends BaseLayer {

	public static RecordBase setupSettings(int slotIndex, int slotCount,
			int slotStart, int slotEnd, int startOffset) {
		try {
			// Writes four scaled values into the shared RegionFactory.pixelSpec and returns that
			// same object, so a caller holding the result sees later calls overwrite it.
			RegionFactory.pixelSpec.slotIndex = (-444248269 * slotIndex);
			RegionFactory.pixelSpec.slotCount = (1213710789 * slotCount);
			RegionFactory.pixelSpec.slotStart = (1813550695 * slotStart);
			RegionFactory.pixelSpec.slotEnd = (-624043093 * slotEnd);
			return RegionFactory.pixelSpec;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiq.e(" + ')');
		}
	}

	static final int MODE_SINE = 1;
	/**
	 * Selects the gradient: 0 as read gives the diagonal fx - fy, and any other value gives the
	 * radial distance.
	 */
	int shapeMode;
	/**
	 * Selects the shaping: 0 as read gives the sine, 2 the triangle, and anything else keeps the
	 * raw fraction.
	 */
	int waveMode;
	static final int MODE_ZERO = 0;
	static final int MODE_FLAT = 0;
	static final int MODE_RAMP = 0;
	static final int MODE_OFF = 0;
	/**
	 * Multiplies the gradient before the fraction is taken, so a larger value repeats the wave
	 * more often across a row.
	 */
	int depth;
	static final int MODE_SQUARE = 2;

	@Override
	void onLink(int pid, Buffer in) {
		// pid 0 reads shapeMode, 1 waveMode and 3 depth, each from a short; pid 2 and any other
		// pid read nothing.
		switch (pid) {
		case 0:
			shapeMode = (-1273174693) * in.readShort((short) 30905);
			break;
		case 1:
			waveMode = (-17502051) * in.readShort((short) 321);
			break;
		case 3:
			depth = (788759565) * in.readShort((short) 11533);
			break;
		}
	}

	@Override
	void onDetach(int pid, Buffer in) {
		// Same parameter decoding as onLink.
		switch (pid) {
		case 0:
			shapeMode = (-1273174693) * in.readShort((short) 6285);
			break;
		case 1:
			waveMode = (-17502051) * in.readShort((short) 9041);
			break;
		case 3:
			depth = (788759565) * in.readShort((short) 15719);
			break;
		}
	}

	@Override
	void onAttach(int pid, Buffer in) {
		// Same parameter decoding as onLink.
		switch (pid) {
		case 0:
			shapeMode = (-1273174693) * in.readShort((short) 17562);
			break;
		case 1:
			waveMode = (-17502051) * in.readShort((short) 4036);
			break;
		case 3:
			depth = (788759565) * in.readShort((short) 5880);
			break;
		}
	}

	@Override
	void onSetup(int pid, Buffer in) {
		// Same parameter decoding as onLink.
		switch (pid) {
		case 0:
			shapeMode = (-1273174693) * in.readShort((short) 15603);
			break;
		case 1:
			waveMode = (-17502051) * in.readShort((short) 28638);
			break;
		case 3:
			depth = (788759565) * in.readShort((short) 5699);
			break;
		}
	}

	@Override
	void readNodeEntry(int pid, Buffer in, int vol) {
		try {
			// Same decoding as onLink, with any RuntimeException rethrown through
			// ExceptionWrapper.
			switch (pid) {
			case 0:
				shapeMode = (-1273174693) * in.readShort((short) 30041);
				break;
			case 1:
				waveMode = (-17502051) * in.readShort((short) 17726);
				break;
			case 3:
				depth = (788759565) * in.readShort((short) 18229);
				break;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiq.z(" + ')');
		}
	}

	@Override
	int[] getAltRow(int pos) {
		int[] out = primaryBuffer.getRow(pos, -1911513823);
		if (primaryBuffer.miss) {
			int fy = Geometry.ratiosY[pos];
			// Centres the vertical ratio and halves it, so 0..4096 maps to -1024..1024; for
			// example, fy = 4096 gives 1024.
			int cy = (fy - 2048) >> 1;
			for (int x = 0; x < Geometry.lengthX * -1068605701; x++) {
				int fx = Geometry.ratiosX[x];
				int cx = (fx - 2048) >> 1;
				int v;
				if (0 == -517946669 * shapeMode) {
					// Diagonal gradient: with depth 1 as used, fx = 3000 and fy = 1000 give 2000,
					// and each step of 4096 in fx - fy is one full cycle.
					v = 1989569221 * depth * (fx - fy);
				} else {
					// Radial distance on the same 12-bit scale. For cx = 1024 and cy = 0, (1048576
					// >> 12) / 4096 = 0.0625, whose square root 0.25 times 4096 is 1024; that is
					// then scaled by depth and by pi.
					v = (int) (Math.PI * ((int) (Math.sqrt((((cx * cx) + (cy * cy)) >> 12) / 4096.0F) * 4096.0)
							* (1989569221 * depth)));
				}
				// keep only the 12-bit fixed-point fraction
				v -= v & ~0xfff;
				// v is now 0..4095 even if it was negative, since v - (v & ~0xfff) equals v &
				// 0xfff; for -1 it is 4095. Mode 0 picks one of 256 sine entries with v >> 4, then
				// adds 4096 and halves the sum.
				if (0 == waveMode * 1893275061) {
					v = (4096 + Geometry.sinTable[0xFF & (v >> 4)]) >> 1;
				} else if (2 == 1893275061 * waveMode) {
					// Triangle: 0 at v = 0, 4096 at v = 2048, and 2048 at v = 3072, because |3072
					// - 2048| = 1024 and (2048 - 1024) << 1 = 2048.
					v -= 2048;
					if (v < 0) {
						v = -v;
					}
					v = (2048 - v) << 1;
				}
				// Any other waveMode stores the fraction itself, a ramp from 0 to 4095.
				out[x] = v;
			}
		}
		return out;
	}

	@Override
	int[] getPixelRow(int pos, byte b) {
		try {
			// Same computation as getAltRow, but callers must pass b == 4, or the call throws
			// IllegalStateException or does not return. RuntimeExceptions are rethrown through
			// ExceptionWrapper.
			int[] out = primaryBuffer.getRow(pos, -1875919002);
			if (primaryBuffer.miss) {
				if (b != 4)
					throw new IllegalStateException();
				int fy = Geometry.ratiosY[pos];
				int cy = (fy - 2048) >> 1;
				for (int x = 0; x < Geometry.lengthX * -1068605701; x++) {
					if (b != 4)
						throw new IllegalStateException();
					int fx = Geometry.ratiosX[x];
					int cx = (fx - 2048) >> 1;
					int v;
					if (0 == -517946669 * shapeMode) {
						if (b != 4) {
							while (true)
								;
						}
						v = 1989569221 * depth * (fx - fy);
					} else {
						v = (int) (Math.PI * ((int) (Math.sqrt((((cx * cx) + (cy * cy)) >> 12) / 4096.0F) * 4096.0)
								* (1989569221 * depth)));
					}
					// keep only the 12-bit fixed-point fraction
					v -= v & ~0xfff;
					if (0 == waveMode * 1893275061) {
						if (b != 4) {
							while (true)
								;
						}
						v = (4096 + Geometry.sinTable[0xFF & (v >> 4)]) >> 1;
					} else if (2 == 1893275061 * waveMode) {
						if (b != 4) {
							while (true)
								;
						}
						v -= 2048;
						if (v < 0) {
							if (b != 4)
								throw new IllegalStateException();
							v = -v;
						}
						v = (2048 - v) << 1;
					}
					out[x] = v;
				}
			}
			return out;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiq.v(" + ')');
		}
	}

	@Override
	void onPrepare(int id) {
		try {
			// Calls Geometry.initTrig, as onStart, onStop and onReset also do; the sine shaping
			// reads Geometry.sinTable.
			Geometry.initTrig((byte) -50);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aiq.w("
					+ ')');
		}
	}

	@Override
	void onStart() {
		Geometry.initTrig((byte) -34);
	}

	@Override
	void onStop() {
		Geometry.initTrig((byte) -126);
	}

	@Override
	void onReset() {
		Geometry.initTrig((byte) -43);
	}

	@Override
	void onUpdate(int pid, Buffer in) {
		// Same parameter decoding as onLink.
		switch (pid) {
		case 0:
			shapeMode = (-1273174693) * in.readShort((short) 24121);
			break;
		case 1:
			waveMode = (-17502051) * in.readShort((short) 16402);
			break;
		case 3:
			depth = (788759565) * in.readShort((short) 31327);
			break;
		}
	}

	@Override
	int[] getColumnData(int pos) {
		// Same computation as getAltRow, with a different second argument to getRow.
		int[] out = primaryBuffer.getRow(pos, -1910186501);
		if (primaryBuffer.miss) {
			int fy = Geometry.ratiosY[pos];
			int cy = (fy - 2048) >> 1;
			for (int x = 0; x < Geometry.lengthX * -1068605701; x++) {
				int fx = Geometry.ratiosX[x];
				int cx = (fx - 2048) >> 1;
				int v;
				if (0 == -517946669 * shapeMode) {
					v = 1989569221 * depth * (fx - fy);
				} else {
					v = (int) (Math.PI * ((int) (Math.sqrt((((cx * cx) + (cy * cy)) >> 12) / 4096.0F) * 4096.0)
							* (1989569221 * depth)));
				}
				// keep only the 12-bit fixed-point fraction
				v -= v & ~0xfff;
				if (0 == waveMode * 1893275061) {
					v = (4096 + Geometry.sinTable[0xFF & (v >> 4)]) >> 1;
				} else if (2 == 1893275061 * waveMode) {
					v -= 2048;
					if (v < 0) {
						v = -v;
					}
					v = (2048 - v) << 1;
				}
				out[x] = v;
			}
		}
		return out;
	}

	public WaveformEffect() {
		super(0, true);
		// Zero times any multiplier is 0, so a new effect uses the diagonal gradient and sine
		// shaping until a hook changes them.
		shapeMode = (0 * -1273174693);
		waveMode = (0 * 1893275061);
		depth = (788759565);
	}

	// Condenses a stack trace into one line of frame names and line numbers.
	static String describeThrowable(Throwable error, byte b) throws IOException {
		try {
			String result;
			// A ChainedException contributes its context followed by ' | ', and the trace of its
			// cause is summarised instead.
			if (error instanceof ChainedException) {
				ChainedException chained = (ChainedException) error;
				result = chained.context + " | ";
				error = chained.cause;
			} else
				result = "";
			StringWriter stringwriter = new StringWriter();
			PrintWriter printwriter = new PrintWriter(stringwriter);
			error.printStackTrace(printwriter);
			printwriter.close();
			String trace = stringwriter.toString();
			BufferedReader bufferedreader = new BufferedReader(new StringReader(
					trace));
			// The first trace line, the throwable's own description, is held back and appended at
			// the end after '| '.
			String firstLine = bufferedreader.readLine();
			for (;;) {
				String line = bufferedreader.readLine();
				if (null == line) {
					if (b != 1)
						throw new IllegalStateException();
					// Example result for a chained error with context ctx: 'ctx | a.B.c:42 d.E.f:7
					// | java.lang.RuntimeException: boom'. Callers must pass b == 1.
					return result + "| " + firstLine;
				}
				// For a tab-indented line 'at a.B.c(B.java:42)', the frame becomes a.B.c, taken
				// after the last space and tab; a line without '(' contributes its last
				// space-separated word.
				int open = line.indexOf('(');
				int close = line.indexOf(')', open + 1);
				String frame;
				if (open != -1) {
					if (b != 1)
						throw new IllegalStateException();
					frame = line.substring(0, open);
				} else
					frame = line;
				frame = frame.trim();
				frame = frame.substring(frame.lastIndexOf(' ') + 1);
				frame = frame.substring(frame.lastIndexOf('\t') + 1);
				result += frame;
				if (-1 != open) {
					if (b != 1)
						throw new IllegalStateException();
					if (-1 != close) {
						if (b != 1)
							throw new IllegalStateException();
						// fileIndex + 5 skips '.java' but keeps the colon, so the example appends
						// ':42' and the entry reads 'a.B.c:42 '.
						int fileIndex = line.indexOf(".java:", open);
						if (fileIndex >= 0) {
							if (b != 1) {
								while (true)
									;
							}
							result += line.substring(fileIndex + 5, close);
						}
					}
				}
				result += ' ';
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception, "aiq.r(" + ')');
		}
	}
}
