/*
 * Holds the mutable state of one script run: separate int, string and long stacks with their
 * pointers, per-call frame storage, and two ScriptFrame layers, of which useSecondaryLayer picks
 * the active one. Script operations elsewhere take a ScriptState, move a pointer and read or write
 * the matching stack. The two static helpers act on the active layer or on a shared cache.
 */
package unnamed;

public class ScriptState {
	PlayerModel sceneRenderer;
	Object[] objectStack;
	long[] longStack;
	int[] frameIndices;
	int[][] intBuffers;
	int[] intStack;
	long[] timestamps;
	int subDepth;
	// Stack pointers are kept in encoded form; every read multiplies them by a constant.
	int objectStackPointer;
	int intStackPointer;
	int longStackPointer;
	ScriptFrame secondaryLayer;
	ArrayDefs[] frames;
	int hashSeed;
	ScriptFrame primaryLayer;
	HeaderEntry inputSource;
	VarStore surface;
	NamedEntryTable network;
	int[] pixelBuffer;
	ChannelBuffer camera;
	ValueTableReader soundSystem;
	int stackCursor;
	int lastResult;
	FileChooserTask sceneGraph;
	int[] widthTable;
	PixelMode[] requests;
	boolean useSecondaryLayer;
	Actor canvas;
	Object[] stringStack;
	/**
	 * The native library loader over the native archive. It is installed as the shared
	 * AccessChecker (loaded.setHandler), whose isAvailable(library, guard) the renderers and
	 * the video decoder ask.
	 */
	public static AccessChecker activeMenu;

	/**
	 * Allocates fixed capacities: 1000 ints, 1000 strings, 1000 timestamps, 50 frames and five int
	 * buffers of 5000 each. Going past a capacity raises an array error; nothing grows.
	 */
	ScriptState() {
		try {
			this.frameIndices = new int[5];
			this.intBuffers = new int[5][5000];
			this.intStack = new int[1000];
			this.intStackPointer = 0;
			this.stringStack = new Object[1000];
			this.objectStackPointer = 0;
			this.timestamps = new long[1000];
			this.longStackPointer = 0;
			this.subDepth = 0;
			this.frames = new ArrayDefs[50];
			this.primaryLayer = new ScriptFrame();
			this.secondaryLayer = new ScriptFrame();
			this.stackCursor = 0;
			this.hashSeed = -1982312429;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qu.<init>(").append(')').toString());
		}
	}

	/**
	 * Picks the active layer the same way the script operations do, and hands its entry, with this
	 * state, to ScriptOpcodes3.pushWidgetPosition.
	 */
	static final void runLayer(ScriptState model, int i) {
		try {
			ScriptFrame s;
			if (model.useSecondaryLayer) {
				if (i == 2065292161) {
					for (;;) {
						/* empty */
					}
				}
				s = model.secondaryLayer;
			} else
				s = model.primaryLayer;
			ScriptFrame layer = s;
			ScriptOpcodes3.pushWidgetPosition(layer.entry, model, 1220385713);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qu.qi(").append(')').toString());
		}
	}

	/**
	 * Asks the shared GameUi.cache to flush its inactive entries.
	 */
	static void clearState(byte dummy) {
		try {
			GameUi.cache.flushInactive(1095005445);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qu.v(").append(')').toString());
		}
	}
}
