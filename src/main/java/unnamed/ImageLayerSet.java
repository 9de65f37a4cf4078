/*
 * Builds a set of linked image layers from a buffer, reports whether the archive files and sampler
 * entries it needs are available, and renders its color, alpha and shade layers into packed ARGB
 * ints or RGBA floats. Each render method stores the archive and sampler in the static fields
 * TextureSource.sharedArchive and Fonts.fontSet, calls allocateBuffers on every layer, and
 * initializes Geometry for the size. It then walks the columns, pulling one row per layer and
 * converting each pixel, and finally calls releaseBuffers on every layer. The int renderers map
 * channels through the static gammaTable, which all instances share.
 */
package unnamed;

public class ImageLayerSet extends BaseComponent {
	/**
	 * Scale-index values above zero collected from the layers in the constructor; isLoaded and
	 * isReadyFor require an archive file for each.
	 */
	int[] positiveIndices;
	/**
	 * Status-code values above zero collected from the layers in the constructor; each must pass
	 * sampler.isInside before the set counts as ready.
	 */
	int[] maskIndices;
	/**
	 * The color, alpha and shade layers are picked from layers by three indices read after the
	 * layer list, so one layer may fill more than one role.
	 */
	BaseLayer alphaLayer;
	BaseLayer colorLayer;
	BaseLayer shadeLayer;
	/**
	 * Every layer in buffer order; the children arrays of the layers point back into this array.
	 */
	BaseLayer[] layers;
	/**
	 * Exponent gammaTable was last built for; a rebuild happens only when a different exponent is
	 * requested.
	 */
	static double gamma;
	/**
	 * Maps an 8-bit channel value (0..255) to its gamma-adjusted value, also 0..255.
	 */
	static final int[] gammaTable;
	
	/**
	 * Returns rows*cols*4 floats, four per pixel (red, green, blue, alpha). Without
	 * alphaInclusive, columns are written one after another and the rows of each column from last
	 * to first. With it, pixel k of column col lands at float index (k*rows + col)*4.
	 */
	float[] renderFloatsWithRows(Archive archive, TileSampler sampler, int rows, int cols, boolean alphaInclusive, byte volume) {
		try {
			TextureSource.sharedArchive = archive;
			Fonts.fontSet = sampler;
			for (int index = 0; index < this.layers.length; index++) {
				// Every layer gets buffers of this size before any row is read from the color,
				// alpha or shade layer.
				this.layers[index].allocateBuffers(rows, cols, 2108196370);
			}
			Geometry.initRatios(rows, cols, 1537478069);
			float[] outputFloats = new float[rows * cols * 4];
			int counter = 0;
			for (int col = 0; col < cols; col++) {
				if (volume != 0) {
					for (;;) {}
				}
				int[] colorRow;
				int[] colorGreenRow;
				int[] colorBlueRow;
				// A packed layer yields a single row, which is used for red, green and blue alike.
				if (this.colorLayer.packed) {
					if (volume != 0) {
						for (;;) {}
					}
					int[] pRow = this.colorLayer.getPixelRow(col, (byte) 4);
					colorBlueRow = pRow;
					colorGreenRow = pRow;
					colorRow = pRow;
				} else {
					// A layer that is not packed gives separate rows, taken in order as red, green
					// and blue.
					int[][] channelRows = this.colorLayer.getChannelRows(col, (byte) 111);
					colorRow = channelRows[0];
					colorGreenRow = channelRows[1];
					colorBlueRow = channelRows[2];
				}
				int[] alphaRow;
				if (this.alphaLayer.packed) {
					if (volume != 0)
						throw new IllegalStateException();
					alphaRow = this.alphaLayer.getPixelRow(col, (byte) 4);
				} else
					alphaRow = this.alphaLayer.getChannelRows(col, (byte) 120)[0];
				int[] shadowRow;
				if (this.shadeLayer.packed) {
					if (volume != 0)
						throw new IllegalStateException();
					shadowRow = this.shadeLayer.getPixelRow(col, (byte) 4);
				} else
					shadowRow = this.shadeLayer.getChannelRows(col, (byte) 106)[0];
				if (alphaInclusive) {
					if (volume != 0)
						throw new IllegalStateException();
					// Restarts the write position at this column's slot in the first output group;
					// the jump after each pixel spreads the column across the rows.
					counter = col << 2;
				}
				for (int j = rows - 1; j >= 0; j--) {
					if (volume != 0) {
						for (;;) {}
					}
					// Alpha is the raw value over 4096, clamped below to 0 and above to 1; for
					// example, 2048 gives 0.5 and 5000 gives 1.0.
					float alpha = (float) alphaRow[j] / 4096.0F;
					// The shade value sets a brightness factor from 1/4096 to 32/4096. With shade
					// 0 and color 4096 the output is 1.0; with shade 4096 and color 4096 it is
					// 32.0. Negative shade values make it smaller, and it is never clamped.
					float scale = ((float) shadowRow[j] * 31.0F / 4096.0F + 1.0F) / 4096.0F;
					if (alpha < 0.0F)
						alpha = 0.0F;
					else if (alpha > 1.0F) {
						if (volume != 0)
							throw new IllegalStateException();
						alpha = 1.0F;
					}
					outputFloats[counter++] = scale * (float) colorRow[j];
					outputFloats[counter++] = scale * (float) colorGreenRow[j];
					outputFloats[counter++] = scale * (float) colorBlueRow[j];
					outputFloats[counter++] = alpha;
					if (alphaInclusive) {
						if (volume != 0) {
							for (;;) {}
						}
						// After writing four floats, this skips (rows-1)*4 more, so consecutive
						// pixels of a column sit rows*4 floats apart. For example, with rows=4 and
						// col=1, the first pixel is at 4..7 and the next at 20.
						counter += (rows << 2) - 4;
					}
				}
			}
			for (int index = 0; index < this.layers.length; index++) {
				if (volume != 0) {
					for (;;) {}
				}
				this.layers[index].releaseBuffers(-1211882602);
			}
			return outputFloats;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajh.o(" + ')'));
		}
	}
	
	/**
	 * True only when every positive index is available in the archive and every mask index passes
	 * sampler.isInside; it stops at the first failure and returns true when both arrays are empty.
	 */
	boolean isLoaded(Archive archive, TileSampler sampler, int volume) {
		try {
			// The sign of this product chooses the check: ensureFileLoaded is called with the
			// product as its group argument, while requestFile is called with the file index
			// alone.
			if (ModelRenderer.ARCHIVE_FLAG * 925816903 >= 0) {
				if (volume <= -881972125) {
					for (;;) {}
				}
				for (int index = 0; index < this.positiveIndices.length; index++) {
					if (volume <= -881972125)
						throw new IllegalStateException();
					if (!archive.ensureFileLoaded(925816903 * ModelRenderer.ARCHIVE_FLAG, this.positiveIndices[index], 1624217289))
						return false;
				}
			} else {
				for (int i = 0; i < this.positiveIndices.length; i++) {
					if (volume <= -881972125)
						throw new IllegalStateException();
					if (!archive.requestFile(this.positiveIndices[i], (short) -6696))
						return false;
				}
			}
			// Mask entries are checked only after all archive files have passed.
			for (int index = 0; index < this.maskIndices.length; index++) {
				if (volume <= -881972125) {
					for (;;) {}
				}
				if (!sampler.isInside(this.maskIndices[index], -1764616485)) {
					if (volume <= -881972125)
						throw new IllegalStateException();
					return false;
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajh.h(" + ')'));
		}
	}
	
	/**
	 * Returns rows*cols opaque RGB ints from the color layer alone. Each channel is shifted right
	 * by 4, clamped to 0..255 and sent through gammaTable. Without alphaInclusive, pixels follow
	 * column by column in row-walk order; with it, the pixel at walk step k of column col is
	 * stored at k*rows + col.
	 */
	int[] renderArgb(Archive archive, TileSampler sampler, double gammaVal, int rows, int cols, boolean reversed, boolean alphaInclusive, byte volume) {
		try {
			TextureSource.sharedArchive = archive;
			Fonts.fontSet = sampler;
			for (int index = 0; index < this.layers.length; index++) {
				if (volume >= 0)
					throw new IllegalStateException();
				this.layers[index].allocateBuffers(rows, cols, 2089806975);
			}
			// The gamma is set before any layer produces rows.
			LookupTable.setGamma(gammaVal);
			Geometry.initRatios(rows, cols, 1537478069);
			int[] outputRows = new int[rows * cols];
			int startRow;
			int endRow;
			int stepSize;
			// reversed walks the rows from rows-1 down to 0; otherwise it walks from 0 up to
			// rows-1. The loop stops when the row reaches the excluded end (-1 or rows).
			if (reversed) {
				if (volume >= 0) {
					throw new IllegalStateException();
				}
				startRow = rows - 1;
				endRow = -1;
				stepSize = -1;
			} else {
				startRow = 0;
				endRow = rows;
				stepSize = 1;
			}
			int counter = 0;
			for (int col = 0; col < cols; col++) {
				if (volume >= 0)
					throw new IllegalStateException();
				int[] colorRed;
				int[] colorGreen;
				int[] colorBlue;
				if (this.colorLayer.packed) {
					if (volume >= 0) {
						for (;;) {}
					}
					int[] pRow = this.colorLayer.getPixelRow(col, (byte) 4);
					colorBlue = pRow;
					colorGreen = pRow;
					colorRed = pRow;
				} else {
					int[][] rowsArr = this.colorLayer.getChannelRows(col, (byte) 106);
					colorRed = rowsArr[0];
					colorGreen = rowsArr[1];
					colorBlue = rowsArr[2];
				}
				if (alphaInclusive)
					counter = col;
				for (int row = startRow; endRow != row; row += stepSize) {
					// Shifting right by 4 turns 4095 into 255. The clamps cover overflow and
					// negatives: 4096 gives 256, clamped to 255, and -16 gives -1, clamped to 0.
					int r = colorRed[row] >> 4;
					if (r > 255)
						r = 255;
					if (r < 0) {
						if (volume >= 0) {
							for (;;) {}
						}
						r = 0;
					}
					int g = colorGreen[row] >> 4;
					if (g > 255) {
						if (volume >= 0) {
							for (;;) {}
						}
						g = 255;
					}
					if (g < 0) {
						if (volume >= 0)
							throw new IllegalStateException();
						g = 0;
					}
					int b = colorBlue[row] >> 4;
					if (b > 255)
						b = 255;
					if (b < 0) {
						if (volume >= 0) {
							for (;;) {}
						}
						b = 0;
					}
					// If all three gamma outputs are zero the pixel stays 0, which is fully
					// transparent black; any other color gets alpha 0xff.
					int c = (gammaTable[r] << 16) + (gammaTable[g] << 8) + gammaTable[b];
					if (c != 0)
						c |= 0xff000000;
					outputRows[counter++] = c;
					if (alphaInclusive)
						counter += rows - 1;
				}
			}
			for (int index = 0; index < this.layers.length; index++)
				this.layers[index].releaseBuffers(-1564388203);
			return outputRows;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajh.e(" + ')'));
		}
	}
	
	/**
	 * Rebuilds the table as (i/255)^exponent * 255, truncated and capped at 255. With exponent
	 * 2.0, entry 128 is 0.50196^2*255 = 64.25, stored as 64; entry 255 is always 255. A request
	 * for the exponent already stored returns at once.
	 */
	static void applyGamma(double targetGamma) {
		if (targetGamma != gamma) {
			for (int i = 0; i < 256; i++) {
				int val = (int) (Math.pow((double) i / 255.0, targetGamma) * 255.0);
				gammaTable[i] = val > 255 ? 255 : val;
			}
			gamma = targetGamma;
		}
	}
	
	/**
	 * Performs the same computation as applyGamma: it rebuilds gammaTable and records the
	 * exponent, but only when the exponent differs from the stored one.
	 */
	static void applyGammaCorrection(double newGamma) {
		if (newGamma != gamma) {
			for (int i = 0; i < 256; i++) {
				int going = (int) (Math.pow((double) i / 255.0, newGamma) * 255.0);
				gammaTable[i] = going > 255 ? 255 : going;
			}
			gamma = newGamma;
		}
	}
	
	/**
	 * Performs the same archive and mask checks as isLoaded, in the same order, and likewise
	 * returns false at the first entry that is unavailable.
	 */
	boolean isReadyFor(Archive archive, TileSampler sampler) {
		if (ModelRenderer.ARCHIVE_FLAG * 925816903 >= 0) {
			for (int i = 0; i < this.positiveIndices.length; i++) {
				if (!archive.ensureFileLoaded(925816903 * ModelRenderer.ARCHIVE_FLAG, this.positiveIndices[i], -1908878860))
					return false;
			}
		} else {
			for (int i = 0; i < this.positiveIndices.length; i++) {
				if (!archive.requestFile(this.positiveIndices[i], (short) -3856))
					return false;
			}
		}
		for (int i = 0; i < this.maskIndices.length; i++) {
			if (!sampler.isInside(this.maskIndices[i], 508748982))
				return false;
		}
		return true;
	}
	
	/**
	 * Produces the same output as renderArgb, but a runtime exception reaches the caller as it is,
	 * without being wrapped.
	 */
	int[] renderArgbFlat(Archive archive, TileSampler sampler, double gammaVal, int rows, int cols, boolean reversed, boolean alphaInclusive) {
		TextureSource.sharedArchive = archive;
		Fonts.fontSet = sampler;
		for (int index = 0; index < this.layers.length; index++)
			this.layers[index].allocateBuffers(rows, cols, 1674249428);
		LookupTable.setGamma(gammaVal);
		Geometry.initRatios(rows, cols, 1537478069);
		int[] outputRows = new int[rows * cols];
		int startRow;
		int endRow;
		int stepSize;
		if (reversed) {
			startRow = rows - 1;
			endRow = -1;
			stepSize = -1;
		} else {
			startRow = 0;
			endRow = rows;
			stepSize = 1;
		}
		int counter = 0;
		for (int col = 0; col < cols; col++) {
			int[] colorRed;
			int[] colorGreen;
			int[] colorBlue;
			if (this.colorLayer.packed) {
				int[] pRow = this.colorLayer.getPixelRow(col, (byte) 4);
				colorBlue = pRow;
				colorGreen = pRow;
				colorRed = pRow;
			} else {
				int[][] rowsArr = this.colorLayer.getChannelRows(col, (byte) 110);
				colorRed = rowsArr[0];
				colorGreen = rowsArr[1];
				colorBlue = rowsArr[2];
			}
			if (alphaInclusive)
				counter = col;
			for (int row = startRow; endRow != row; row += stepSize) {
				int r = colorRed[row] >> 4;
				if (r > 255)
					r = 255;
				if (r < 0)
					r = 0;
				int g = colorGreen[row] >> 4;
				if (g > 255)
					g = 255;
				if (g < 0)
					g = 0;
				int b = colorBlue[row] >> 4;
				if (b > 255)
					b = 255;
				if (b < 0)
					b = 0;
				int c = (gammaTable[r] << 16) + (gammaTable[g] << 8) + gammaTable[b];
				if (c != 0)
					c |= 0xff000000;
				outputRows[counter++] = c;
				if (alphaInclusive)
					counter += rows - 1;
			}
		}
		for (int index = 0; index < this.layers.length; index++)
			this.layers[index].releaseBuffers(-1955854228);
		return outputRows;
	}
	
	/**
	 * Always walks rows from last to first. Each pixel's alpha comes from the alpha layer, shifted
	 * right by 4 and clamped to 0..255, and its color goes through gammaTable as in renderArgb.
	 */
	int[] renderArgbAlt(Archive archive, TileSampler sampler, double gammaVal, int rows, int cols, boolean alphaInclusive) {
		TextureSource.sharedArchive = archive;
		Fonts.fontSet = sampler;
		for (int index = 0; index < this.layers.length; index++)
			this.layers[index].allocateBuffers(rows, cols, 1969114698);
		LookupTable.setGamma(gammaVal);
		Geometry.initRatios(rows, cols, 1537478069);
		int[] outputRows = new int[cols * rows];
		int counter = 0;
		for (int col = 0; col < cols; col++) {
			int[] colorRed;
			int[] colorGreen;
			int[] colorBlue;
			if (this.colorLayer.packed) {
				int[] pRow = this.colorLayer.getPixelRow(col, (byte) 4);
				colorBlue = pRow;
				colorGreen = pRow;
				colorRed = pRow;
			} else {
				int[][] rowsArr = this.colorLayer.getChannelRows(col, (byte) 118);
				colorRed = rowsArr[0];
				colorGreen = rowsArr[1];
				colorBlue = rowsArr[2];
			}
			int[] alphaChannel;
			// Only the first channel row of a layer that is not packed supplies alpha.
			if (this.alphaLayer.packed)
				alphaChannel = this.alphaLayer.getPixelRow(col, (byte) 4);
			else {
				int[][] alphaRows = this.alphaLayer.getChannelRows(col, (byte) 107);
				alphaChannel = alphaRows[0];
			}
			if (alphaInclusive)
				counter = col;
			for (int row = rows - 1; row >= 0; row--) {
				int r = colorRed[row] >> 4;
				if (r > 255)
					r = 255;
				if (r < 0)
					r = 0;
				int g = colorGreen[row] >> 4;
				if (g > 255)
					g = 255;
				if (g < 0)
					g = 0;
				int b = colorBlue[row] >> 4;
				if (b > 255)
					b = 255;
				if (b < 0)
					b = 0;
				int rr = gammaTable[r];
				int gg = gammaTable[g];
				int bb = gammaTable[b];
				int a;
				// Pure black pixels are fully transparent
				if (0 == rr && 0 == gg && 0 == bb)
					a = 0;
				else {
					a = alphaChannel[row] >> 4;
					if (a > 255)
						a = 255;
					if (a < 0)
						a = 0;
				}
				// Alpha sits in the top byte, so any alpha of 128 or more makes the packed int
				// negative. For example, a=255, rr=16, gg=32, bb=48 gives 0xFF102030.
				outputRows[counter++] = (rr << 16) + (a << 24) + (gg << 8) + bb;
				if (alphaInclusive)
					counter += rows - 1;
			}
		}
		for (int index = 0; index < this.layers.length; index++)
			this.layers[index].releaseBuffers(-1500663902);
		return outputRows;
	}
	
	/**
	 * Reads, in this order: the layer count; for each layer its component followed by one child
	 * index per slot in its children array; and then the indices of the color, alpha and shade
	 * layers. Any bad index or parse failure is wrapped with the constructor tag.
	 */
	ImageLayerSet(Buffer packet) {
		try {
			int layerCount = packet.readValue((short) 25856);
			int shaderCount = 0;
			int maskCount = 0;
			int[][] parentIndices = new int[layerCount][];
			this.layers = new BaseLayer[layerCount];
			for (int i = 0; i < layerCount; i++) {
				BaseLayer layer = ArchiveManager.readComponent(packet, 1044452967);
				// This first pass only counts layers with non-negative values, so positiveIndices
				// and maskIndices can be sized before they are filled.
				if (layer.getScaleIndex(1234427457) >= 0)
					shaderCount++;
				if (layer.getStatusCode(1414453316) >= 0)
					maskCount++;
				// The number of child indices to read comes from the children array the parsed
				// layer already has.
				int subCount = layer.children.length;
				parentIndices[i] = new int[subCount];
				for (int j = 0; j < subCount; j++)
					parentIndices[i][j] = packet.readValue((short) 16633);
				this.layers[i] = layer;
			}
			this.positiveIndices = new int[shaderCount];
			int shaderIdx = 0;
			this.maskIndices = new int[maskCount];
			int maskIdx = 0;
			// Children are resolved only after every layer has been read, so a child index may
			// point to a layer later in the list.
			for (int u = 0; u < layerCount; u++) {
				BaseLayer layer = this.layers[u];
				int subCount = layer.children.length;
				for (int j = 0; j < subCount; j++)
					layer.children[j] = this.layers[parentIndices[u][j]];
				int shaderVal = layer.getScaleIndex(1234427457);
				int maskVal = layer.getStatusCode(283797353);
				// Only values above zero are stored, and they are kept in layer order.
				if (shaderVal > 0)
					this.positiveIndices[shaderIdx++] = shaderVal;
				if (maskVal > 0)
					this.maskIndices[maskIdx++] = maskVal;
				// The raw child indices of each layer are dropped once they have been resolved.
				parentIndices[u] = null;
			}
			// Each of these three reads is an index into layers; an index outside the array
			// throws, and the constructor wraps the exception.
			this.colorLayer = this.layers[packet.readValue((short) 17839)];
			this.alphaLayer = this.layers[packet.readValue((short) 24076)];
			this.shadeLayer = this.layers[packet.readValue((short) 27295)];
			parentIndices = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajh.<init>(" + ')'));
		}
	}
	
	/**
	 * Produces the same four-float output as renderFloatsWithRows: color scaled by the shade
	 * factor, alpha clamped to 0..1, and the same layout with or without alphaInclusive.
	 */
	float[] renderFloatsBlend(Archive archive, TileSampler sampler, int rows, int cols, boolean alphaInclusive) {
		TextureSource.sharedArchive = archive;
		Fonts.fontSet = sampler;
		for (int index = 0; index < this.layers.length; index++)
			this.layers[index].allocateBuffers(rows, cols, 1981212355);
		Geometry.initRatios(rows, cols, 1537478069);
		float[] outputFloats = new float[rows * cols * 4];
		int counter = 0;
		for (int col = 0; col < cols; col++) {
			int[] colorRed;
			int[] colorGreen;
			int[] colorBlue;
			if (this.colorLayer.packed) {
				int[] pRow = this.colorLayer.getPixelRow(col, (byte) 4);
				colorBlue = pRow;
				colorGreen = pRow;
				colorRed = pRow;
			} else {
				int[][] rowsArr = this.colorLayer.getChannelRows(col, (byte) 126);
				colorRed = rowsArr[0];
				colorGreen = rowsArr[1];
				colorBlue = rowsArr[2];
			}
			int[] alphaVals;
			if (this.alphaLayer.packed)
				alphaVals = this.alphaLayer.getPixelRow(col, (byte) 4);
			else
				alphaVals = this.alphaLayer.getChannelRows(col, (byte) 120)[0];
			int[] russianRoshaderVals;
			if (this.shadeLayer.packed)
				russianRoshaderVals = this.shadeLayer.getPixelRow(col, (byte) 4);
			else
				russianRoshaderVals = this.shadeLayer.getChannelRows(col, (byte) 119)[0];
			if (alphaInclusive)
				counter = col << 2;
			for (int j = rows - 1; j >= 0; j--) {
				float alpha = (float) alphaVals[j] / 4096.0F;
				// The factor is (shade*31/4096 + 1)/4096; with shade 2048 it is 16.5/4096, so
				// color 4096 gives 16.5.
				float scale = ((float) russianRoshaderVals[j] * 31.0F / 4096.0F + 1.0F) / 4096.0F;
				if (alpha < 0.0F)
					alpha = 0.0F;
				else if (alpha > 1.0F)
					alpha = 1.0F;
				outputFloats[counter++] = scale * (float) colorRed[j];
				outputFloats[counter++] = scale * (float) colorGreen[j];
				outputFloats[counter++] = scale * (float) colorBlue[j];
				outputFloats[counter++] = alpha;
				if (alphaInclusive)
					counter += (rows << 2) - 4;
			}
		}
		for (int index = 0; index < this.layers.length; index++)
			this.layers[index].releaseBuffers(-1054496683);
		return outputFloats;
	}
	
	/**
	 * Has the same output and layout as renderFloatsBlend; each float is simply written as color
	 * times scale.
	 */
	float[] renderFloatsAlt(Archive archive, TileSampler sampler, int rows, int cols, boolean alphaInclusive) {
		TextureSource.sharedArchive = archive;
		Fonts.fontSet = sampler;
		for (int index = 0; index < this.layers.length; index++)
			this.layers[index].allocateBuffers(rows, cols, 1615162646);
		Geometry.initRatios(rows, cols, 1537478069);
		float[] outputFloats = new float[rows * cols * 4];
		int counter = 0;
		for (int col = 0; col < cols; col++) {
			int[] colorRed;
			int[] colorGreen;
			int[] colorBlue;
			if (this.colorLayer.packed) {
				int[] pRow = this.colorLayer.getPixelRow(col, (byte) 4);
				colorBlue = pRow;
				colorGreen = pRow;
				colorRed = pRow;
			} else {
				int[][] rowsArr = this.colorLayer.getChannelRows(col, (byte) 117);
				colorRed = rowsArr[0];
				colorGreen = rowsArr[1];
				colorBlue = rowsArr[2];
			}
			int[] alphaVals;
			if (this.alphaLayer.packed)
				alphaVals = this.alphaLayer.getPixelRow(col, (byte) 4);
			else
				alphaVals = this.alphaLayer.getChannelRows(col, (byte) 127)[0];
			int[] dollShadeVals;
			if (this.shadeLayer.packed)
				dollShadeVals = this.shadeLayer.getPixelRow(col, (byte) 4);
			else
				dollShadeVals = this.shadeLayer.getChannelRows(col, (byte) 117)[0];
			if (alphaInclusive)
				counter = col << 2;
			for (int j = rows - 1; j >= 0; j--) {
				float alpha = (float) alphaVals[j] / 4096.0F;
				// With shade 0 the factor is 1/4096, so a color value of 2048 becomes 0.5.
				float scale = ((float) dollShadeVals[j] * 31.0F / 4096.0F + 1.0F) / 4096.0F;
				if (alpha < 0.0F)
					alpha = 0.0F;
				else if (alpha > 1.0F)
					alpha = 1.0F;
				outputFloats[counter++] = (float) colorRed[j] * scale;
				outputFloats[counter++] = (float) colorGreen[j] * scale;
				outputFloats[counter++] = (float) colorBlue[j] * scale;
				outputFloats[counter++] = alpha;
				if (alphaInclusive)
					counter += (rows << 2) - 4;
			}
		}
		for (int index = 0; index < this.layers.length; index++)
			this.layers[index].releaseBuffers(-1290355219);
		return outputFloats;
	}
	
	/**
	 * Has the same output as renderArgbAlt. Alpha is set to 0 only when red, green and blue are
	 * all 0 after gamma; otherwise it is the alpha layer's value shifted right by 4 and clamped to
	 * 0..255. Runtime exceptions are wrapped with this method's tag.
	 */
	int[] renderArgbAlpha(Archive archive, TileSampler sampler, double gammaVal, int rows, int cols, boolean alphaInclusive, int volume) {
		try {
			TextureSource.sharedArchive = archive;
			Fonts.fontSet = sampler;
			for (int index = 0; index < this.layers.length; index++) {
				if (volume <= -1965049712)
					throw new IllegalStateException();
				this.layers[index].allocateBuffers(rows, cols, 1639997471);
			}
			LookupTable.setGamma(gammaVal);
			Geometry.initRatios(rows, cols, 1537478069);
			int[] outputRows = new int[cols * rows];
			int counter = 0;
			for (int col = 0; col < cols; col++) {
				if (volume <= -1965049712)
					throw new IllegalStateException();
				int[] colorRed;
				int[] colorGreen;
				int[] colorBlue;
				if (this.colorLayer.packed) {
					if (volume <= -1965049712)
						throw new IllegalStateException();
					int[] pRow = this.colorLayer.getPixelRow(col, (byte) 4);
					colorBlue = pRow;
					colorGreen = pRow;
					colorRed = pRow;
				} else {
					int[][] rowsArr = this.colorLayer.getChannelRows(col, (byte) 104);
					colorRed = rowsArr[0];
					colorGreen = rowsArr[1];
					colorBlue = rowsArr[2];
				}
				int[] alphaChannel;
				if (this.alphaLayer.packed)
					alphaChannel = this.alphaLayer.getPixelRow(col, (byte) 4);
				else {
					int[][] alphaRows = this.alphaLayer.getChannelRows(col, (byte) 105);
					alphaChannel = alphaRows[0];
				}
				if (alphaInclusive) {
					if (volume <= -1965049712) {
						for (;;) {}
					}
					counter = col;
				}
				// Rows are always walked from last to first, whatever the layout.
				for (int row = rows - 1; row >= 0; row--) {
					if (volume <= -1965049712)
						throw new IllegalStateException();
					int r = colorRed[row] >> 4;
					if (r > 255) {
						if (volume <= -1965049712)
							throw new IllegalStateException();
						r = 255;
					}
					if (r < 0) {
						if (volume <= -1965049712) {
							for (;;) {}
						}
						r = 0;
					}
					int g = colorGreen[row] >> 4;
					if (g > 255) {
						if (volume <= -1965049712)
							throw new IllegalStateException();
						g = 255;
					}
					if (g < 0) {
						if (volume <= -1965049712)
							throw new IllegalStateException();
						g = 0;
					}
					int b = colorBlue[row] >> 4;
					if (b > 255)
						b = 255;
					if (b < 0)
						b = 0;
					int rr = gammaTable[r];
					int gg = gammaTable[g];
					int bb = gammaTable[b];
					int a;
					// The nested tests reach alpha 0 only when all three gamma outputs are zero;
					// each of the other three branches reads and clamps the alpha layer in the
					// same way.
					if (0 == rr) {
						if (volume <= -1965049712)
							throw new IllegalStateException();
						if (0 == gg) {
							if (volume <= -1965049712)
								throw new IllegalStateException();
							if (0 == bb)
								a = 0;
							else {
								if (volume <= -1965049712)
									throw new IllegalStateException();
								a = alphaChannel[row] >> 4;
								if (a > 255) {
									if (volume <= -1965049712)
										throw new IllegalStateException();
									a = 255;
								}
								if (a < 0) {
									if (volume <= -1965049712)
										throw new IllegalStateException();
									a = 0;
								}
							}
						} else {
							a = alphaChannel[row] >> 4;
							if (a > 255) {
								if (volume <= -1965049712)
									throw new IllegalStateException();
								a = 255;
							}
							if (a < 0) {
								if (volume <= -1965049712)
									throw new IllegalStateException();
								a = 0;
							}
						}
					} else {
						a = alphaChannel[row] >> 4;
						if (a > 255) {
							if (volume <= -1965049712)
								throw new IllegalStateException();
							a = 255;
						}
						if (a < 0) {
							if (volume <= -1965049712)
								throw new IllegalStateException();
							a = 0;
						}
					}
					outputRows[counter++] = (rr << 16) + (a << 24) + (gg << 8) + bb;
					if (alphaInclusive) {
						if (volume <= -1965049712) {
							for (;;) {}
						}
						// With alphaInclusive, consecutive pixels of a column are rows ints apart.
						counter += rows - 1;
					}
				}
			}
			for (int index = 0; index < this.layers.length; index++) {
				if (volume <= -1965049712) {
					for (;;) {}
				}
				this.layers[index].releaseBuffers(-1816509101);
			}
			return outputRows;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajh.r(" + ')'));
		}
	}
	
	/**
	 * Produces the same RGBA float output as renderFloatsWithRows, with colors scaled by the
	 * shade-derived factor and alpha clamped to 0..1.
	 */
	float[] renderFloatsShaded(Archive archive, TileSampler sampler, int rows, int cols, boolean alphaInclusive) {
		TextureSource.sharedArchive = archive;
		Fonts.fontSet = sampler;
		for (int index = 0; index < this.layers.length; index++)
			this.layers[index].allocateBuffers(rows, cols, 1626983692);
		Geometry.initRatios(rows, cols, 1537478069);
		float[] outputFloats = new float[rows * cols * 4];
		int counter = 0;
		for (int col = 0; col < cols; col++) {
			int[] colorRed;
			int[] colorGreen;
			int[] colorBlue;
			if (this.colorLayer.packed) {
				int[] pRow = this.colorLayer.getPixelRow(col, (byte) 4);
				colorBlue = pRow;
				colorGreen = pRow;
				colorRed = pRow;
			} else {
				int[][] rowsArr = this.colorLayer.getChannelRows(col, (byte) 115);
				colorRed = rowsArr[0];
				colorGreen = rowsArr[1];
				colorBlue = rowsArr[2];
			}
			int[] alphaContent;
			if (this.alphaLayer.packed)
				alphaContent = this.alphaLayer.getPixelRow(col, (byte) 4);
			else
				alphaContent = this.alphaLayer.getChannelRows(col, (byte) 125)[0];
			int[] beet;
			if (this.shadeLayer.packed)
				beet = this.shadeLayer.getPixelRow(col, (byte) 4);
			else
				beet = this.shadeLayer.getChannelRows(col, (byte) 119)[0];
			if (alphaInclusive)
				counter = col << 2;
			for (int j = rows - 1; j >= 0; j--) {
				float alpha = (float) alphaContent[j] / 4096.0F;
				// With shade 4096 the factor reaches 32/4096, so color 4096 becomes 32.0; the
				// result is never clamped.
				float scale = ((float) beet[j] * 31.0F / 4096.0F + 1.0F) / 4096.0F;
				if (alpha < 0.0F)
					alpha = 0.0F;
				else if (alpha > 1.0F)
					alpha = 1.0F;
				outputFloats[counter++] = (float) colorRed[j] * scale;
				outputFloats[counter++] = (float) colorGreen[j] * scale;
				outputFloats[counter++] = (float) colorBlue[j] * scale;
				outputFloats[counter++] = alpha;
				if (alphaInclusive)
					counter += (rows << 2) - 4;
			}
		}
		for (int index = 0; index < this.layers.length; index++)
			this.layers[index].releaseBuffers(-1648631011);
		return outputFloats;
	}
	
	static {
		// Starts at -1.0, so the first gamma request for any other exponent builds the table.
		gamma = -1.0;
		// Holds 256 entries, one for each 8-bit channel value, all zero until something fills
		// them.
		gammaTable = new int[256];
	}
}
