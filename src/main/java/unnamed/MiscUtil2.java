/*
 * Holds static helpers: two render benchmarks, a packed-colour blend, a name lookup, and two
 * script-stack operations that move values between a ScriptState and an ObjectDefinition. Each
 * benchmark builds a renderer on a fresh 100 by 100 canvas and reads the clock around 10000
 * identical triangle draws. It then fills the area, releases the renderer's canvases and returns
 * the elapsed time. The stack operations read ints at the lowered stack pointer, so the caller
 * must have pushed them first.
 */
package unnamed;

import java.awt.Canvas;

public class MiscUtil2 {

	// The record definitions that variable bits are looked up in.
	static DefinitionCache3 overlayPanel;

	static void reserved() {
	}

	public static int runBenchmark() {
		Canvas canvas = new Canvas();
		canvas.setSize(100, 100);
		RenderContext renderer = DisplayMode2.createRenderer(0, canvas, null, null, 0, -263758638);
		long start = ModeType2.currentTimeAdjusted((byte) 13);

		for(int i = 0; i < 10000; ++i) {
			// Every iteration draws the same triangle with fixed coordinates and colours, so the
			// timing depends only on how fast the renderer draws it.
			renderer.drawTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
		}

		// Elapsed time is taken before the fill and release below, so only the triangle loop is
		// timed, and the cast keeps the low 32 bits of the difference.
		int elapsed = (int) (ModeType2.currentTimeAdjusted((byte) 88) - start);
		renderer.drawSpriteFast(0, 0, 100, 100, -16777216, -1196660292);
		renderer.releaseCanvases((byte) -102);
		return elapsed;
	}

	static void reservedAlt() {
	}

	MiscUtil2() throws Throwable {
		throw new Error();
	}

	public static int runBenchmarkAlt() {
		Canvas canvas = new Canvas();
		canvas.setSize(100, 100);
		RenderContext renderer = DisplayMode2.createRenderer(0, canvas, null, null, 0, -263758638);
		long start = ModeType2.currentTimeAdjusted((byte) 79);

		for(int i = 0; i < 10000; ++i) {
			renderer.drawTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
		}

		int elapsed = (int) (ModeType2.currentTimeAdjusted((byte) 113) - start);
		renderer.drawSpriteFast(0, 0, 100, 100, -16777216, -429329813);
		renderer.releaseCanvases((byte) -24);
		return elapsed;
	}

	// Blends two packed colours (6/3/7-bit fields) with a weight out of 128 towards "to".
	static final int blendColor(int from, int to, int weight, int dummy) {
		try {
			if(to == from) {
				if(dummy <= 973484829) {
					throw new IllegalStateException();
				}

				return from;
			} else {
				int inverse = 128 - weight;
				// Each field is mixed on its own with weights that sum to 128, shifted right by 7
				// and masked back to its own bits so a carry cannot spill into the next field;
				// with weight 64, low fields 0 and 127 give (127*64 + 0*64) >> 7 = 63.
				return ((from & 64512) * inverse + (to & 64512) * weight >> 7 & 64512) | ((to & 896) * weight + (from & 896) * inverse >> 7 & 896) | ((to & 127) * weight + (from & 127) * inverse >> 7 & 127);
			}
		} catch(RuntimeException e) {
			// Runtime failures are rethrown wrapped with a short tag naming the method, the
			// pattern most methods in these files follow.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("j.p(").append(')').toString());
		}
	}

	static final void setEntityBounds(ObjectDefinition definition, TileGroup group, ScriptState state, byte dummy) {
		try {
			state.intStackPointer -= -468864556;
			// The four ints from the lowered pointer upward are taken in order as x, y, width and
			// height, and markEntitySeen runs only after all four are stored.
			definition.rectX = -912117121 * state.intStack[-1511128099 * state.intStackPointer];
			definition.rectY = -2134527317 * state.intStack[-1511128099 * state.intStackPointer + 1];
			definition.rectWidth = -757403311 * state.intStack[state.intStackPointer * -1511128099 + 2];
			definition.rectHeight = -1333173563 * state.intStack[3 + -1511128099 * state.intStackPointer];
			ClientState.markEntitySeen(definition, 16342619);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("j.en(").append(')').toString());
		}
	}

	static final void pushEntityField(ScriptState state, int dummy) {
		try {
			// Pops a component id and pushes its target name, the one string field that no other op
			// pushes and that decoding never leaves null (judgement).
			ObjectDefinition definition = Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1616401099);
			state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = definition.targetName;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("j.rk(").append(')').toString());
		}
	}

	public static String getNameOrEmpty(PacketRequest request, int dummy) {
		try {
			// request.name is returned only while ClientState2.active is false and request is
			// non-null; every other case yields the empty string.
			if(!ClientState2.active) {
				if(dummy != -1620849612) {
					throw new IllegalStateException();
				}

				if(null != request) {
					return request.name;
				}

				if(dummy != -1620849612) {
					throw new IllegalStateException();
				}
			}

			return "";
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("j.at(").append(')').toString());
		}
	}
}
