/*
 * Base node of a tree that produces int rows on request. Each node owns a fixed-length children
 * array and a packed flag. A packed node keeps an ArrayCache and answers getPixelRow with one row;
 * an unpacked node keeps a NodeCache and answers getChildRows with three rows. The getChild*
 * helpers let a parent read either kind of child in either shape: a packed child's single row is
 * repeated three times, and an unpacked child gives its first row. readNode builds a node from a
 * Buffer, then the init/reset methods create its cache and the release/clear methods dispose it.
 * The defaults here return -1 or throw IllegalStateException, so a subclass must override every
 * query it answers.
 */
package unnamed;

public abstract class BaseLayer extends AudioSource {
	protected static final int MAX_BUFFER_SIZE = 8192;
	protected static final int HALF_BUFFER_SIZE = 4096;
	protected ArrayCache primaryBuffer;
	protected static final int QUARTER_BUFFER_SIZE = 2048;
	/**
	 * Set by readNode from one stream byte. Buffer setup compares it, read through its constant,
	 * against 255 and in that case uses the row-count argument as the first cache dimension.
	 */
	int sizeHint;
	protected static final int SHIFT_12 = 12;
	protected static final int NEG_MASK = -4096;
	public static final float SCALE_FACTOR = 4096.0F;
	static final int BYTE_MASK = 255;
	protected static final int KILO_BUFFER_SIZE = 1024;
	/**
	 * Sized by the constructor. Slots stay null until filled, and the accessors below dereference
	 * children[i] without checking.
	 */
	BaseLayer[] children;
	/**
	 * Chooses the cache type and the row shape this node answers with.
	 */
	protected boolean packed;
	protected NodeCache altBuffer;
	protected static final int SIZE_MASK = 4095;

	/**
	 * For a packed child, all three entries are the same array, so a write through one entry shows
	 * in the others.
	 */
	final int[][] getChildBlocks(int i, int i_0_) {
		if (children[i].packed) {
			int[] is = children[i].getPixelRow(i_0_, (byte) 4);
			return new int[][]{is, is, is};
		}
		return children[i].getChildRows(i_0_, (byte) 123);
	}

	/**
	 * Builds the cache for the packed mode: a NodeCache when unpacked, an ArrayCache when packed.
	 * The first dimension is i_1_ when sizeHint is 255 and the hint otherwise.
	 */
	void allocateBuffers(int i, int i_1_, int i_2_) {
		try {
			int i_3_;
			if (255 == -1277059029 * sizeHint) {
				if (i_2_ <= 1148390426)
					while (true) {}
				i_3_ = i_1_;
			} else
				i_3_ = -1277059029 * sizeHint;
			int i_4_ = i_3_;
			if (!packed)
				altBuffer = new NodeCache(i_4_, i_1_, i);
			else if (i_2_ > 1148390426)
				primaryBuffer = new ArrayCache(i_4_, i_1_, i);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abl.h(" + ')');
		}
	}

	/**
	 * Disposes whichever cache the packed flag selects and nulls it. It has to follow a buffer
	 * setup, because the matching field is dereferenced unchecked.
	 */
	void releaseBuffers(int i) {
		try {
			if (packed) {
				if (i >= -1022676283)
					while (true) {}
				primaryBuffer.dispose(-867631913);
				primaryBuffer = null;
			} else {
				altBuffer.dispose(156245081);
				altBuffer = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abl.e(" + ')');
		}
	}

	/**
	 * An unpacked child produces three rows, and only the first is returned here.
	 */
	final int[] getChildRow(int i, int i_5_, short i_6_) {
		try {
			if (!children[i].packed)
				return children[i].getChildRows(i_5_, (byte) 126)[0];
			return children[i].getPixelRow(i_5_, (byte) 4);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abl.r(" + ')');
		}
	}

	final int[][] getChildRows(int i, int i_7_, int i_8_) {
		try {
			if (children[i].packed) {
				int[] is = children[i].getPixelRow(i_7_, (byte) 4);
				return new int[][]{is, is, is};
			}
			return children[i].getChildRows(i_7_, (byte) 116);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abl.o(" + ')');
		}
	}

	/** getChildRows under the name some callers use. */
	final int[][] getChannelRows(int i, byte i_9_) {
		// Calls the byte overload on this node itself, not on a child. That overload throws unless
		// a subclass overrides it.
		return getChildRows(i, i_9_);
	}

	/** getChildRows of child i under the name some callers use. */
	final int[][] getChannelRows(int i, int i_7_, int i_8_) {
		// Delegates to the child-dispatching overload, so packed children are widened to three
		// rows.
		return getChildRows(i, i_7_, i_8_);
	}

	int getIndexOffset() {
		return -1;
	}

	/**
	 * Default for the unpacked shape. Unpacked subclasses override it to return their three rows
	 * for row i.
	 */
	int[][] getChildRows(int i, byte i_9_) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abl.a(" + ')');
		}
	}

	void onPrepare(int i) {
		try { /* empty */
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abl.w(" + ')');
		}
	}

	/**
	 * Called once per entry by readNode with the entry's key byte. This default reads nothing, so
	 * a subclass whose entries carry data must consume exactly that data from the buffer or later
	 * reads will be misaligned.
	 */
	void readNodeEntry(int i, Buffer bytereader, int i_10_) {
		try { /* empty */
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abl.z(" + ')');
		}
	}

	/**
	 * i is the child count. A count of zero gives an empty array, and any getChild* call on such a
	 * node fails on the index.
	 */
	BaseLayer(int i, boolean bool) {
		try {
			packed = bool;
			children = new BaseLayer[i];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abl.<init>(" + ')');
		}
	}

	int getStatusCode(int i) {
		try {
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abl.k(" + ')');
		}
	}

	int[] getAltRow(int i) {
		throw new IllegalStateException();
	}

	int[] getColumnData(int i) {
		throw new IllegalStateException();
	}

	final int[][] getChildBlocksAlt(int i, int i_11_) {
		if (children[i].packed) {
			int[] is = children[i].getPixelRow(i_11_, (byte) 4);
			return new int[][]{is, is, is};
		}
		return children[i].getChildRows(i_11_, (byte) 106);
	}

	void onStart() {
		/* empty */
	}

	void onStop() {
		/* empty */
	}

	void onLink(int i, Buffer bytereader) {
		/* empty */
	}

	void onDetach(int i, Buffer bytereader) {
		/* empty */
	}

	void onAttach(int i, Buffer bytereader) {
		/* empty */
	}

	final int[] getChildRowAlt(int i, int i_12_) {
		if (!children[i].packed)
			return children[i].getChildRows(i_12_, (byte) 114)[0];
		return children[i].getPixelRow(i_12_, (byte) 4);
	}

	void onSetup(int i, Buffer bytereader) {
		/* empty */
	}

	int getLayerIndex() {
		return -1;
	}

	int[][] getGroupRows(int i) {
		throw new IllegalStateException();
	}

	int getScaleIndex(int i) {
		try {
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abl.t(" + ')');
		}
	}

	int getSlotIndex() {
		return -1;
	}

	void onUpdate(int i, Buffer bytereader) {
		/* empty */
	}

	int[][] getGroupBlocks(int i) {
		throw new IllegalStateException();
	}

	int getDepth() {
		return -1;
	}

	int getWidth() {
		return -1;
	}

	int getHeight() {
		return -1;
	}

	void resetBuffers(int i, int i_13_) {
		// Example: sizeHint 255 with i_13_ = 64 gives a cache built as (64, 64, i). Any other hint
		// h gives (h, 64, i). A cache already in the field is replaced without being disposed.
		int i_14_ = 255 == -1277059029 * sizeHint ? i_13_ : -1277059029 * sizeHint;
		if (!packed)
			altBuffer = new NodeCache(i_14_, i_13_, i);
		else
			primaryBuffer = new ArrayCache(i_14_, i_13_, i);
	}

	void reinitBuffers(int i, int i_15_) {
		int i_16_ = 255 == -1277059029 * sizeHint ? i_15_ : -1277059029 * sizeHint;
		if (!packed)
			altBuffer = new NodeCache(i_16_, i_15_, i);
		else
			primaryBuffer = new ArrayCache(i_16_, i_15_, i);
	}

	void initBuffers(int i, int i_17_) {
		int i_18_ = 255 == -1277059029 * sizeHint ? i_17_ : -1277059029 * sizeHint;
		if (!packed)
			altBuffer = new NodeCache(i_18_, i_17_, i);
		else
			primaryBuffer = new ArrayCache(i_18_, i_17_, i);
	}

	/**
	 * Same disposal as releaseBuffers without its argument checks. Calling it twice in a row
	 * fails, because the field is nulled the first time.
	 */
	void clearPrimary() {
		if (packed) {
			primaryBuffer.dispose(-867631913);
			primaryBuffer = null;
		} else {
			altBuffer.dispose(521527027);
			altBuffer = null;
		}
	}

	void clearPrimaryAlt() {
		if (packed) {
			primaryBuffer.dispose(-867631913);
			primaryBuffer = null;
		} else {
			altBuffer.dispose(1670342790);
			altBuffer = null;
		}
	}

	final int[] getChildRowCopy(int i, int i_19_) {
		if (!children[i].packed)
			return children[i].getChildRows(i_19_, (byte) 123)[0];
		return children[i].getPixelRow(i_19_, (byte) 4);
	}

	final int[] getChildRowSecond(int i, int i_20_) {
		if (!children[i].packed)
			return children[i].getChildRows(i_20_, (byte) 110)[0];
		return children[i].getPixelRow(i_20_, (byte) 4);
	}

	/**
	 * Reads the stream in a fixed order: one byte that is discarded, the type byte, the size-hint
	 * byte, the entry count, then the entries. Each read advances the buffer, so this order has to
	 * match the layout written.
	 */
	static BaseLayer readNode(Buffer bytereader) {
		/* Reads a node: type id, size hint, then a counted list of entries. */
		bytereader.readUnsignedByte((short) 9305);
		BaseLayer flNode = ViewportHelper.createScriptHandler(bytereader.readUnsignedByte((short) 17877), 863940975);
		flNode.sizeHint = bytereader.readUnsignedByte((short) 8502) * 525475459;
		int childCount = bytereader.readUnsignedByte((short) 6145);
		// Each entry is a key byte followed by whatever payload readNodeEntry consumes. A count of
		// zero skips straight to onPrepare.
		for (int i = 0; i < childCount; i++)
			flNode.readNodeEntry(bytereader.readUnsignedByte((short) 5184), bytereader, 1927258853);
		// Runs only after every entry has been read, so a subclass can finish its setup from the
		// complete set of values.
		flNode.onPrepare(-623713757);
		return flNode;
	}

	final int[][] getChildBlocksThird(int i, int i_21_) {
		if (children[i].packed) {
			int[] is = children[i].getPixelRow(i_21_, (byte) 4);
			return new int[][]{is, is, is};
		}
		return children[i].getChildRows(i_21_, (byte) 105);
	}

	final int[][] getChildBlocksFourth(int i, int i_22_) {
		if (children[i].packed) {
			int[] is = children[i].getPixelRow(i_22_, (byte) 4);
			return new int[][]{is, is, is};
		}
		return children[i].getChildRows(i_22_, (byte) 125);
	}

	void onReset() {
		/* empty */
	}

	final int[][] getChildBlocksFifth(int i, int i_23_) {
		if (children[i].packed) {
			int[] is = children[i].getPixelRow(i_23_, (byte) 4);
			return new int[][]{is, is, is};
		}
		return children[i].getChildRows(i_23_, (byte) 109);
	}

	/**
	 * Ids 0 to 39 map to concrete nodes, and ids 20 and 26 both yield BasicLayer. Any other id
	 * returns null, which a caller must check before using the node.
	 */
	static BaseLayer createNodeById(int i) {
		/* Filter type registry — maps integer type ID to concrete filter class. */
		switch (i) {
			case 0:
				return new ConstantFilter();
			case 1:
				return new TripleLevels();
			case 2:
				return new NoOpBlurFilter();
			case 3:
				return new PassThroughFilter();
			case 4:
				return new RegionLookup();
			case 5:
				return new BoxBlurFilter();
			case 6:
				return new ClampFilter();
			case 7:
				return new CompositeLayer();
			case 8:
				return new CurveEnvelope();
			case 9:
				return new FlipChannelFilter();
			case 10:
				return new GradientPalette();
			case 11:
				return new ColorShader();
			case 12:
				return new WaveformEffect();
			case 13:
				return new NoiseGenerator();
			case 14:
				return new PanEffect();
			case 15:
				return new NoiseTerrain();
			case 16:
				return new PatternEffect();
			case 17:
				return new ColorTween();
			case 18:
				return new ColorPlaneSource();
			case 19:
				return new ResamplingFilter();
			case 20:
				return new BasicLayer();
			case 21:
				return new AlphaBlendFilter();
			case 22:
				return new FlagRenderer();
			case 23:
				return new TileRotation();
			case 24:
				return new AverageChannelFilter();
			case 25:
				return new ThresholdChannelFilter();
			case 26:
				return new BasicLayer();
			case 27:
				return new EnvelopeShaper();
			case 28:
				return new TextureGenerator();
			case 29:
				return new SpriteLayers();
			case 30:
				return new RangeMapper();
			case 31:
				return new EscapeTimeRenderer();
			case 32:
				return new LightingFilter();
			case 33:
				return new NormalMapFilter();
			case 34:
				return new HarmonicSynth();
			case 35:
				return new GradientFilter();
			case 36:
				return new ViewportY();
			case 37:
				return new ResonantFilter();
			case 38:
				return new RandomLineRenderer();
			case 39:
				return new ModelRenderer();
			default:
				return null;
		}
	}

	int getPriority() {
		return -1;
	}

	/**
	 * Same read sequence as readNode, differing only in the guard constants it passes.
	 */
	static BaseLayer readNodeAlt(Buffer bytereader) {
		bytereader.readUnsignedByte((short) 22253);
		BaseLayer flNode = ViewportHelper.createScriptHandler(bytereader.readUnsignedByte((short) 31793), -696634593);
		flNode.sizeHint = bytereader.readUnsignedByte((short) 30891) * 525475459;
		int childCount = bytereader.readUnsignedByte((short) 6248);
		for (int i = 0; i < childCount; i++)
			flNode.readNodeEntry(bytereader.readUnsignedByte((short) 26824), bytereader, -1545728855);
		flNode.onPrepare(1024889858);
		return flNode;
	}

	/**
	 * Default for the packed shape. Packed subclasses override it to return their single row i.
	 */
	int[] getPixelRow(int i, byte i_24_) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abl.v(" + ')');
		}
	}

	/**
	 * Pops two strings and one int from the script stacks. It then pushes back one string: the
	 * first popped string when the int is 1, otherwise the second. The net effect on the string
	 * stack is one fewer entry.
	 */
	static final void popStringArgument(ScriptState scriptstate, int i) {
		try {
			scriptstate.objectStackPointer -= -2122109326;
			String string
					= ((String) scriptstate.stringStack[745023241 * scriptstate.objectStackPointer]);
			String string_25_
					= ((String) scriptstate.stringStack[scriptstate.objectStackPointer * 745023241 + 1]);
			if (scriptstate.intStack[(scriptstate.intStackPointer -= -1190957963) * -1511128099]
					== 1) {
				if (i <= -2099441141)
					return;
				scriptstate.stringStack[(scriptstate.objectStackPointer += 1086428985)
						* 745023241 - 1]
						= string;
			} else
				scriptstate.stringStack[(scriptstate.objectStackPointer += 1086428985)
						* 745023241 - 1]
						= string_25_;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abl.aax(" + ')');
		}
	}
}
