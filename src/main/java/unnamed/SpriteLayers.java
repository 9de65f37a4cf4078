/*
 * Holds a list of row renderers decoded from a Buffer and draws them into pixel grids on demand.
 * Each section handler reads the same layout: section 0 is a count byte, then one type byte per
 * layer that picks one of four decoders, and section 1 is a flag byte stored in the inherited
 * packed field. Each render method points BaseCanvas at a target grid, configures SettingsDecoder,
 * then sends every layer to addRect, addSpan or emitSegment depending on the signs of its origin
 * values. The row getters return cached rows and, when the cache reports a miss or dirty state,
 * re-render all layers first; the three-band getters render packed pixels into a staging grid and
 * split them into channels. applyCommand is a script operation that pops two ints and writes one
 * recolour entry on an object definition.
 */
package unnamed;

public class SpriteLayers extends BaseLayer {
	static final boolean ENABLED = true;
	/**
	 * Null until a section 0 handler runs; the render methods skip drawing while it is null, and a
	 * count byte of 0 gives an empty array that draws nothing.
	 */
	SceneRowRenderer[] layers;

	/**
	 * Sets the drawing target and config before the loop so that every layer call draws into
	 * sceneLayers; the width and height passed to each layer come from Geometry, not from the
	 * array's size.
	 */
	final void renderLayers(int[][] sceneLayers) {
		int sceneWidth = -1068605701 * Geometry.lengthX;
		int sceneHeight = -307356953 * Geometry.secondLength;
		
		BaseCanvas.setTarget(sceneLayers);
		SettingsDecoder.setConfig(0, 0, Geometry.maxIndex * 1706042929, Geometry.maxIndex2 * 1444811097, 553732381);
		
		if (null != layers) {
			for (int layerIdx = 0; layerIdx < layers.length; layerIdx++) {
				SceneRowRenderer layer = layers[layerIdx];
				int x = layer.xOrigin * -443482045;
				int y = layer.yOrigin * -2029329837;
				// Dispatch by origin sign: x >= 0 and y >= 0 calls addRect, x >= 0 with y < 0
				// calls addSpan, x < 0 with y >= 0 calls emitSegment, and a layer with both
				// negative is not drawn.
				if (x >= 0) {
					if (y >= 0) {
						layer.addRect(sceneWidth, sceneHeight, 581966706);
					} else {
						layer.addSpan(sceneWidth, sceneHeight, 252262069);
					}
				} else if (y >= 0) {
					layer.emitSegment(sceneWidth, sceneHeight, (byte) -29);
				}
			}
		}
	}

	/**
	 * Replaces the whole layer array when section 0 arrives, so earlier layers are dropped;
	 * section 1 only changes packed and leaves the layers alone.
	 */
	@Override
	void onLink(int sectionType, Buffer buffer) {
		if (sectionType == 0) {
			// The count is an unsigned byte, so it allows from 0 to 255 layers.
			layers = new SceneRowRenderer[buffer.readUnsignedByte((short) 21800)];
			for (int i = 0; i < layers.length; i++) {
				// A type byte outside 0 to 3 matches no case and leaves that slot null.
				switch (buffer.readUnsignedByte((short) 24943)) {
				case 0:
					layers[i] = OffsetTransform.readPlain(buffer);
					break;
				case 1:
					layers[i] = Opcodes.decode(buffer, -1030635462);
					break;
				case 2:
					layers[i] = PacketBuffer.decode(buffer, 1452784479);
					break;
				case 3:
					layers[i] = ColorTween.decode(buffer, -841617874);
					break;
				}
			}
		} else if (1 == sectionType) {
			// Only a byte equal to 1 sets packed; 0 or any other value clears it.
			packed = buffer.readUnsignedByte((short) 4145) == 1;
		}
	}

	/**
	 * Returns the three-band rows for the requested index; if altBuffer is dirty, the whole grid
	 * is first rebuilt from a fresh render.
	 */
	@Override
	int[][] getChildRows(int texturePixelIndex, byte dummy) {
		try {
			int[][] pixels = this.altBuffer.getRows(texturePixelIndex, (byte) -35);
			if (this.altBuffer.dirty) {
				if (dummy <= 103) {
					throw new IllegalStateException();
				}

				int totalWidth = -1068605701 * Geometry.lengthX;
				// Staging grid of one packed int per pixel, sized height by width from Geometry,
				// so the render does not write straight into the band tables.
				int[][] rgbPixels = new int[-307356953 * Geometry.secondLength][totalWidth];
				// Taken before the render runs; row r of this table holds the three band arrays
				// that the loop below fills for grid row r.
				int[][][] rgbTables = this.altBuffer.resetChecked(-1419288985);
				this.renderLayersChecked(rgbPixels, 999459433);

				for (int rowIndex = 0; rowIndex < Geometry.secondLength * -307356953; rowIndex++) {
					if (dummy <= 103) {
						throw new IllegalStateException();
					}

					int[] rgbRow = rgbPixels[rowIndex];
					int[][] bands = rgbTables[rowIndex];
					int[] blueBand = bands[0];
					int[] greenBand = bands[1];
					int[] redBand = bands[2];

					// Split each packed pixel into its three channels, scaled by 16
					for (int colIndex = 0; colIndex < -1068605701 * Geometry.lengthX; colIndex++) {
						if (dummy <= 103) {
							throw new IllegalStateException();
						}

						// Example: packed 0x123456 gives band 2 = 0x56 << 4 = 0x560, band 1 =
						// 0x3400 >> 4 = 0x340, and band 0 = 0x120000 >> 12 = 0x120, so each
						// channel ends up equal to its byte times 16.
						int packed = rgbRow[colIndex];
						redBand[colIndex] = (packed & 0xff) << 4;
						greenBand[colIndex] = (packed & 0xff00) >> 4;
						blueBand[colIndex] = (packed & 0xff0000) >> 12;
					}
				}
			}

			// The reference was fetched before the rebuild, and the same reference is returned
			// whether or not the grid was redrawn.
			return pixels;
		} catch (RuntimeException exception) {
			// Any RuntimeException is rethrown through ExceptionWrapper with a fixed tag string
			// added.
			throw ExceptionWrapper.wrap(exception, "ahy.a(" + ')');
		}
	}

	/**
	 * This is the render variant that every row getter in this class calls; its layer dispatch is
	 * the same as in the other render methods, with the same exception wrapping as the getters.
	 */
	final void renderLayersChecked(int[][] sceneLayers, int dummy) {
		try {
			int sceneWidth = -1068605701 * Geometry.lengthX;
			int sceneHeight = -307356953 * Geometry.secondLength;
			BaseCanvas.setTarget(sceneLayers);
			SettingsDecoder.setConfig(0, 0, Geometry.maxIndex * 1706042929, Geometry.maxIndex2 * 1444811097, -184320321);

			if (null != layers) {
				if (dummy <= 215479494) {
					while (true) {}
				}

				for (int layerIdx = 0; layerIdx < layers.length; layerIdx++) {
					if (dummy <= 215479494) {
						throw new IllegalStateException();
					}

					SceneRowRenderer layer = layers[layerIdx];
					int x = layer.xOrigin * -443482045;
					int y = layer.yOrigin * -2029329837;
					if (x >= 0) {
						if (dummy <= 215479494) {
							throw new IllegalStateException();
						}

						if (y >= 0) {
							if (dummy <= 215479494) {
								while (true) {}
							}

							layer.addRect(sceneWidth, sceneHeight, 91890559);
						} else {
							layer.addSpan(sceneWidth, sceneHeight, 440267081);
						}
					} else if (y >= 0) {
						if (dummy <= 215479494) {
							return;
						}

						layer.emitSegment(sceneWidth, sceneHeight, (byte) 64);
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ahy.bg(" + ')');
		}
	}

	/**
	 * Reads the same section layout as onLink; section 1 is first worked out into a local flag and
	 * then stored in packed.
	 */
	@Override
	void readNodeEntry(int sectionType, Buffer buffer, int dummy) {
		try {
			if (sectionType == 0) {
				if (dummy == 2079652754) {
					while (true) {}
				}

				layers = new SceneRowRenderer[buffer.readUnsignedByte((short) 31357)];

				for (int i = 0; i < layers.length; i++) {
					if (dummy == 2079652754) {
						return;
					}

					switch (buffer.readUnsignedByte((short) 25094)) {
					case 0:
						layers[i] = OffsetTransform.readPlain(buffer);
						break;
					case 1:
						layers[i] = Opcodes.decode(buffer, -1132796233);
						break;
					case 2:
						layers[i] = PacketBuffer.decode(buffer, 1953438604);
						break;
					case 3:
						layers[i] = ColorTween.decode(buffer, -841617874);
						break;
					}
				}
			} else if (1 == sectionType) {
				boolean packed2;
				if (buffer.readUnsignedByte((short) 24273) == 1) {
					if (dummy == 2079652754) {
						while (true) {}
					}

					packed2 = true;
				} else {
					packed2 = false;
				}

				packed = packed2;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ahy.z(" + ')');
		}
	}

	/**
	 * Passes 0 and true to BaseLayer; what those arguments set is defined there.
	 */
	public SpriteLayers() {
		super(0, true);
	}

	/**
	 * Gets one row from primaryBuffer; when miss is set, the full grid from getRows is redrawn
	 * through renderLayersChecked before that same row reference is returned.
	 */
	@Override
	int[] getAltRow(int lineIndex) {
		int[] line = primaryBuffer.getRow(lineIndex, -1781238556);
		if (primaryBuffer.miss) {
			int[][] sceneLayers = primaryBuffer.getRows(-697362529);
			this.renderLayersChecked(sceneLayers, 1158799376);
		}

		return line;
	}

	/**
	 * Same drawing as renderLayers, differing only in the last argument passed to setConfig and to
	 * each layer call.
	 */
	final void renderLayersDirect(int[][] sceneLayers) {
		int sceneWidth = -1068605701 * Geometry.lengthX;
		int sceneHeight = -307356953 * Geometry.secondLength;
		BaseCanvas.setTarget(sceneLayers);
		SettingsDecoder.setConfig(0, 0, Geometry.maxIndex * 1706042929, Geometry.maxIndex2 * 1444811097, 1888084345);

		if (null != layers) {
			for (int layerIdx = 0; layerIdx < layers.length; layerIdx++) {
				SceneRowRenderer layer = layers[layerIdx];
				int x = layer.xOrigin * -443482045;
				int y = layer.yOrigin * -2029329837;
				if (x >= 0) {
					if (y >= 0) {
						layer.addRect(sceneWidth, sceneHeight, -382093894);
					} else {
						layer.addSpan(sceneWidth, sceneHeight, -1948193587);
					}
				} else if (y >= 0) {
					layer.emitSegment(sceneWidth, sceneHeight, (byte) 71);
				}
			}
		}
	}

	/**
	 * Same single-row lookup and redraw on a miss as getAltRow.
	 */
	@Override
	int[] getColumnData(int rowIndex) {
		int[] line = primaryBuffer.getRow(rowIndex, -2112400505);
		if (primaryBuffer.miss) {
			int[][] sceneLayers = primaryBuffer.getRows(641906129);
			this.renderLayersChecked(sceneLayers, 1170641530);
		}

		return line;
	}

	/**
	 * Same section parsing as onLink: section 0 rebuilds the layer array and section 1 sets
	 * packed.
	 */
	@Override
	void onDetach(int sectionType, Buffer register) {
		if (sectionType == 0) {
			layers = new SceneRowRenderer[register.readUnsignedByte((short) 10561)];

			for (int i = 0; i < layers.length; i++) {
				switch (register.readUnsignedByte((short) 22903)) {
				case 0:
					layers[i] = OffsetTransform.readPlain(register);
					break;
				case 1:
					layers[i] = Opcodes.decode(register, -2075573766);
					break;
				case 2:
					layers[i] = PacketBuffer.decode(register, 819437119);
					break;
				case 3:
					layers[i] = ColorTween.decode(register, -841617874);
					break;
				}
			}
		} else if (1 == sectionType) {
			packed = register.readUnsignedByte((short) 2350) == 1;
		}
	}

	/**
	 * Same section parsing as onLink; the buffer is read from its current position, one count byte
	 * and then the per-layer data.
	 */
	@Override
	void onAttach(int sectionType, Buffer register) {
		if (sectionType == 0) {
			layers = new SceneRowRenderer[register.readUnsignedByte((short) 3998)];
			for (int i = 0; i < layers.length; i++) {
				switch (register.readUnsignedByte((short) 15144)) {
				case 0:
					layers[i] = OffsetTransform.readPlain(register);
					break;
				case 1:
					layers[i] = Opcodes.decode(register, -655143274);
					break;
				case 2:
					layers[i] = PacketBuffer.decode(register, 998962002);
					break;
				case 3:
					layers[i] = ColorTween.decode(register, -841617874);
					break;
				}
			}
		} else if (1 == sectionType) {
			packed = register.readUnsignedByte((short) 31457) == 1;
		}
	}

	/**
	 * Same section parsing as onLink, so a later section 0 overwrites the layers this call builds.
	 */
	@Override
	void onSetup(int sectionType, Buffer register) {
		if (sectionType == 0) {
			layers = new SceneRowRenderer[register.readUnsignedByte((short) 26515)];
			for (int i = 0; i < layers.length; i++) {
				switch (register.readUnsignedByte((short) 8155)) {
				case 0:
					layers[i] = OffsetTransform.readPlain(register);
					break;
				case 1:
					layers[i] = Opcodes.decode(register, -1789500493);
					break;
				case 2:
					layers[i] = PacketBuffer.decode(register, 1553394367);
					break;
				case 3:
					layers[i] = ColorTween.decode(register, -841617874);
					break;
				}
			}
		} else if (1 == sectionType) {
			packed = register.readUnsignedByte((short) 12385) == 1;
		}
	}

	/**
	 * Same rebuild as getChildRows: band 0 gets bits 16 to 23, band 1 bits 8 to 15 and band 2 the
	 * low byte, each shifted so the value is the byte times 16.
	 */
	@Override
	int[][] getGroupRows(int pixelRowIndex) {
		int[][] rgbByRow = this.altBuffer.getRows(pixelRowIndex, (byte) -82);
		if (this.altBuffer.dirty) {
			int totalWidth = -1068605701 * Geometry.lengthX;
			int[][] packedRowsStaging = new int[-307356953 * Geometry.secondLength][totalWidth];
			int[][][] rowSetScratch = this.altBuffer.resetChecked(-1419288985);
			this.renderLayersChecked(packedRowsStaging, 359129413);

			for (int rowIdx = 0; rowIdx < Geometry.secondLength * -307356953; rowIdx++) {
				int[] stagedPixels = packedRowsStaging[rowIdx];
				int[][] channelSet = rowSetScratch[rowIdx];
				int[] chanBand0 = channelSet[0];
				int[] chanBand1 = channelSet[1];
				int[] chanBand2 = channelSet[2];

				for (int colIdx = 0; colIdx < -1068605701 * Geometry.lengthX; colIdx++) {
					int packedColor = stagedPixels[colIdx];
					chanBand2[colIdx] = (packedColor & 0xff) << 4;
					chanBand1[colIdx] = (packedColor & 0xff00) >> 4;
					chanBand0[colIdx] = (packedColor & 0xff0000) >> 12;
				}
			}
		}

		return rgbByRow;
	}

	/**
	 * Same split once more; the arrays are named red, green and blue, but index 0 receives the
	 * high byte and index 2 the low byte, as in the other two three-band getters.
	 */
	@Override
	int[][] getGroupBlocks(int pixelTableIndex) {
		int[][] output = this.altBuffer.getRows(pixelTableIndex, (byte) -89);
		if (this.altBuffer.dirty) {
			int totalWidth = -1068605701 * Geometry.lengthX;
			int[][] packedRows = new int[-307356953 * Geometry.secondLength][totalWidth];
			int[][][] triples = this.altBuffer.resetChecked(-1419288985);
			this.renderLayersChecked(packedRows, 1323569741);

			for (int row = 0; row < Geometry.secondLength * -307356953; row++) {
				int[] pixels = packedRows[row];
				int[][] tripleRow = triples[row];
				int[] red = tripleRow[0];
				int[] green = tripleRow[1];
				int[] blue = tripleRow[2];

				for (int col = 0; col < -1068605701 * Geometry.lengthX; col++) {
					int value = pixels[col];
					blue[col] = (value & 0xff) << 4;
					green[col] = (value & 0xff00) >> 4;
					red[col] = (value & 0xff0000) >> 12;
				}
			}
		}

		return output;
	}

	/**
	 * Same section parsing as onLink.
	 */
	@Override
	void onUpdate(int sectionType, Buffer register) {
		if (sectionType == 0) {
			layers = new SceneRowRenderer[register.readUnsignedByte((short) 19598)];
			for (int i = 0; i < layers.length; i++) {
				switch (register.readUnsignedByte((short) 13076)) {
				case 0:
					layers[i] = OffsetTransform.readPlain(register);
					break;
				case 1:
					layers[i] = Opcodes.decode(register, -1978868340);
					break;
				case 2:
					layers[i] = PacketBuffer.decode(register, 1603222563);
					break;
				case 3:
					layers[i] = ColorTween.decode(register, -841617874);
					break;
				}
			}
		} else if (1 == sectionType) {
			packed = register.readUnsignedByte((short) 15175) == 1;
		}
	}

	/**
	 * Single-row getter like getAltRow, wrapped so that failures carry this method's tag.
	 */
	@Override
	int[] getPixelRow(int lineIndex, byte dummy) {
		try {
			int[] line = primaryBuffer.getRow(lineIndex, -1731620167);
			if (primaryBuffer.miss) {
				int[][] sceneLayers = primaryBuffer.getRows(1192685930);
				this.renderLayersChecked(sceneLayers, 1866525787);
			}

			return line;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ahy.v(" + ')');
		}
	}

	/**
	 * Same drawing as renderLayers, differing only in the last arguments passed to setConfig and
	 * to each layer call.
	 */
	final void renderLayersFast(int[][] sceneLayers) {
		int sceneWidth = -1068605701 * Geometry.lengthX;
		int sceneHeight = -307356953 * Geometry.secondLength;
		BaseCanvas.setTarget(sceneLayers);
		SettingsDecoder.setConfig(0, 0, Geometry.maxIndex * 1706042929, Geometry.maxIndex2 * 1444811097, 857850062);

		if (null != layers) {
			for (int layerIdx = 0; layerIdx < layers.length; layerIdx++) {
				SceneRowRenderer layer = layers[layerIdx];
				int x = layer.xOrigin * -443482045;
				int y = layer.yOrigin * -2029329837;
				if (x >= 0) {
					if (y >= 0) {
						layer.addRect(sceneWidth, sceneHeight, -263335834);
					} else {
						layer.addSpan(sceneWidth, sceneHeight, 1973795506);
					}
				} else if (y >= 0) {
					layer.emitSegment(sceneWidth, sceneHeight, (byte) -39);
				}
			}
		}
	}

	/**
	 * Fails with a wrapped RuntimeException unless the definition's model type is 2 or 6 and the
	 * popped index falls within the colour table's recolorTo array.
	 */
	static final void applyCommand(ObjectDefinition def, ScriptState state, int dummy) {
		try {
			// Each read lowers the stack pointer first and then indexes with it, so the first
			// value read is the top of the stack (the new colour) and the second is the one
			// beneath it.
			int newValue = state.intStack[(-1511128099 * (state.intStackPointer -= -1190957963))];
			// The script supplies a 1-based position; subtracting 1 turns 1 into slot 0, and 0
			// becomes -1, which the range check below rejects.
			int listIndex = state.intStack[(-1511128099 * (state.intStackPointer -= -1190957963))] - 1;

			if (6 == -1216411635 * def.modelType || 2 == -1216411635 * def.modelType) {
				Definition2 colors = ScriptOps11.sharedBuffer.get(def.modelId * -696600963, (byte) -49);
				// The override record is created lazily the first time and then reused; its flag
				// is true only for model type 6.
				if (null == def.modelOverrides) {
					if (dummy != 1436967787) return;
					boolean flag = 6 == def.modelType * -1216411635;
					if (dummy != 1436967787) return;
					def.modelOverrides = new ModelData(colors, flag);
				}

				// The hash key is refreshed on every call that reaches this point, even when the
				// write later fails the range check.
				def.modelOverrides.hashKey = ArrayCache.packedCounter((short) -20950) * 5852708382959314007L;
				if (colors.recolorTo != null) {
					if (dummy != 1436967787) return;
					// Both bounds are checked against colors.recolorTo: for a length of 4, indices
					// 0 to 3 are written and anything else falls through to the throw.
					if (listIndex >= 0) {
						if (dummy != 1436967787) return;
						if (listIndex < colors.recolorTo.length) {
							// The narrowing cast keeps only the low 16 bits, so 70000 is stored as
							// 4464.
							def.modelOverrides.recolorTo[listIndex] = (short) newValue;
							ClientState.markEntitySeen(def, 16342619);
							return;
						}
						if (dummy != 1436967787) return;
					}
				}

				throw new RuntimeException("");
			} else {
				if (dummy != 1436967787) throw new IllegalStateException();
				throw new RuntimeException("");
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ahy.ru(" + ')');
		}
	}
}
