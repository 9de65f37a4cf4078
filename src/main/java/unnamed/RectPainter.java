/*
 * Holds a labelled rectangle whose four int fields are stored scaled and decoded by paired getters
 * that differ only in name and in an unused parameter or exception wrapping. Static helpers draw a
 * clipped rectangular frame into the Rasterizer's pixel rows, return a fixed display-mode list,
 * and run script commands that either set text shadow on the active layer or pop values into an
 * ObjectDefinition.
 */
package unnamed;

public class RectPainter {
	int minX;
	int minY;
	int width;
	int height;
	String label;

	int getMinYValue() {
		return this.minY * 343353567;
	}

	int getMinX(int check) {
		try {
			return this.minX * -1167462155;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mq.h(" + ')');
		}
	}

	int getMinYOrigin() {
		return this.minY * 343353567;
	}

	int getWidth(byte check) {
		try {
			return 55987431 * this.width;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mq.r(" + ')');
		}
	}

	int getWidthValue() {
		return 55987431 * this.width;
	}

	int getHeight() {
		return this.height * -24576447;
	}

	int getMinY(int check) {
		try {
			return this.minY * 343353567;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mq.e(" + ')');
		}
	}

	int getWidthOrigin() {
		return 55987431 * this.width;
	}

	/**
	 * Each argument is written with one multiplier, and the getters read it back with another to
	 * return the value passed in. The label is kept as given, null included.
	 */
	public RectPainter(int minX, int minY, int width, int height, String label) {
		try {
			this.minX = minX * 539966301;
			this.minY = minY * -131689697;
			this.width = width * -561510697;
			this.height = height * -1739189823;
			this.label = label;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mq.<init>(" + ')');
		}
	}

	/**
	 * Builds a new array on every call, so callers may change it; it always holds the same six
	 * modes in this order.
	 */
	public static DisplayMode2[] getModes(int check) {
		try {
			return new DisplayMode2[]{DisplayMode2.MODE_THREE, DisplayMode2.MODE_TWO, DisplayMode2.MODE_20, DisplayMode2.MODE_21, DisplayMode2.MODE_MINUS_TWO, DisplayMode2.MODE_MINUS_THREE};
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mq.h(" + ')');
		}
	}

	/**
	 * Every edge is clamped to the Rasterizer clip box before any pixel is written, so off-screen
	 * parts are skipped. The top band fills rows top up to innerTop, the bottom band fills from
	 * bottom down past innerBottom, and middle rows fill only the two side strips. For y0 10, y1
	 * 20 and thickness 2 inside the clip box, rows 10–11 and 19–20 are filled across, and rows
	 * 12–18 get their sides only. Callers must pass check below 7.
	 */
	static void drawTiles(int x0, int x1, int y0, int y1, int colour, int thickness, byte check) {
		try {
			int top = EntryQueue.clamp(y0, Rasterizer.clipMinY * -1173741243, Rasterizer.clipMaxY * 2083002123, -1455417197);
			int bottom = EntryQueue.clamp(y1, Rasterizer.clipMinY * -1173741243, Rasterizer.clipMaxY * 2083002123, -1333720958);
			int left = EntryQueue.clamp(x0, 334973857 * Rasterizer.clipMinX, Rasterizer.clipMaxX * -1314184171, -319902939);
			int right = EntryQueue.clamp(x1, Rasterizer.clipMinX * 334973857, Rasterizer.clipMaxX * -1314184171, -199112160);
			int innerTop = EntryQueue.clamp(y0 + thickness, -1173741243 * Rasterizer.clipMinY, Rasterizer.clipMaxY * 2083002123, -1138887723);
			int innerBottom = EntryQueue.clamp(y1 - thickness, Rasterizer.clipMinY * -1173741243, Rasterizer.clipMaxY * 2083002123, -912519691);

			for(int row = top; row < innerTop; ++row) {
				if(check >= 7) {
					throw new IllegalStateException();
				}

				ArrayFiller.fillRow(Rasterizer.pixelRows[row], left, right, colour, (byte) -104);
			}

			for(int row = bottom; row > innerBottom; --row) {
				if(check >= 7) {
					return;
				}

				ArrayFiller.fillRow(Rasterizer.pixelRows[row], left, right, colour, (byte) -92);
			}

			// These are computed only after both bands are drawn, because the bands span the full
			// clamped width from left to right.
			int innerLeft = EntryQueue.clamp(x0 + thickness, Rasterizer.clipMinX * 334973857, Rasterizer.clipMaxX * -1314184171, -634230376);
			int innerRight = EntryQueue.clamp(x1 - thickness, 334973857 * Rasterizer.clipMinX, Rasterizer.clipMaxX * -1314184171, -254754331);

			for(int row = innerTop; row <= innerBottom; ++row) {
				if(check >= 7) {
					while(true) {
					}
				}

				int[] pixels = Rasterizer.pixelRows[row];
				ArrayFiller.fillRow(pixels, left, innerLeft, colour, (byte) -109);
				ArrayFiller.fillRow(pixels, innerRight, right, colour, (byte) -66);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mq.m(" + ')');
		}
	}

	String getLabel(int check) {
		try {
			return this.label;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mq.v(" + ')');
		}
	}

	int getHeightValue(int check) {
		try {
			return this.height * -24576447;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mq.o(" + ')');
		}
	}

	int getHeightOrigin() {
		return this.height * -24576447;
	}

	String getLabelValue() {
		return this.label;
	}

	int getMinXValue() {
		return this.minX * -1167462155;
	}

	/**
	 * Takes the frame from the secondary layer when the state flags it, otherwise from the primary
	 * layer, then applies text shadow using that frame's entry and store. A check of 2915 on the
	 * secondary path returns without doing anything.
	 */
	static final void runLayerCommand(ScriptState state, short check) {
		try {
			ScriptFrame layer;
			if(state.useSecondaryLayer) {
				if(check == 2915) {
					return;
				}

				layer = state.secondaryLayer;
			} else {
				layer = state.primaryLayer;
			}

			ScriptFrame frame = layer;
			TextStyleOps.setTextShadow(frame.entry, frame.store, state, -1871637292);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mq.eh(" + ')');
		}
	}

	/**
	 * Pops one int into the component's spriteParam, then passes the definition to markEntitySeen.
	 */
	static final void popStackToBo(ObjectDefinition definition, TileGroup group, ScriptState state, int check) {
		try {
			definition.spriteParam = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] * -1525073829;
			ClientState.markEntitySeen(definition, 16342619);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mq.de(" + ')');
		}
	}

	/**
	 * Pops one int, and only exactly 1 sets the flag true; 0, 2 or any other value clears it. The
	 * definition is then passed to markEntitySeen. Callers must pass check below 1.
	 */
	static final void popBoolToFlag(ObjectDefinition definition, TileGroup group, ScriptState state, byte check) {
		try {
			boolean value;
			if(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] == 1) {
				if(check >= 1) {
					throw new IllegalStateException();
				}

				value = true;
			} else {
				value = false;
			}

			definition.spriteFlagOne = value;
			ClientState.markEntitySeen(definition, 16342619);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "mq.ee(" + ')');
		}
	}
}
