/*
 * Loads one song group from an archive and feeds it into a mixer in stages. Each call returns
 * false until it can finish a stage, so callers poll it again. A fetch stage loads the sequence
 * and builds its loader, a feed stage hands both to the mixer, and once finished every poll
 * returns true. prepare and update run the same stages, and the aliases forward to them. The
 * static helpers are separate script and frame operations.
 */
package unnamed;

import java.util.Iterator;

public class MusicPlayer {
	
	/**
	 * Created and configured in the constructor, then fed the fetched sequence.
	 */
	MixerState mixer;
	MidiSequence source;
	/**
	 * Null until the fetch stage succeeds; passed to the mixer together with the sequence.
	 */
	ModelLoader4 buffer;
	final Archive archive;
	static final int STATE_IDLE = 0;
	static final int STATE_LOADING = 1;
	static final int STATE_DONE = 2;
	/**
	 * Each check reads this through the same multiplier; the read values 0, 1 and 2 mark fetch,
	 * feed and finished.
	 */
	int state;
	public final int groupId;
	
	MixerState getMixer(int guard) {
		return mixer;
	}
	
	public MusicPlayer(Archive archive, int groupId) {
		buffer = null;
		state = 0;
		this.archive = archive;
		this.groupId = -1417868289 * groupId;
		mixer = new MixerState();
		mixer.configure(9, 128, 944231297);
	}
	
	MidiSequence getSource(int guard) {
		return source;
	}

	// getMixer, getSource and isFinished under the names other callers use.

	MixerState createMixer(int guard) {
		return getMixer(guard);
	}

	MidiSequence getTrack(int guard) {
		return getSource(guard);
	}

	public boolean isEmpty(byte guard) {
		return isFinished(guard);
	}

	/**
	 * Runs a full prepare step, fetching and feeding as needed, rather than only reading state.
	 */
	public boolean hasPending(int guard) {
		return prepare(guard);
	}
	
	MixerState getMixerView() {
		return mixer;
	}
	
	public boolean prepare(int guard) {
		// Runs on every poll, even once the song is finished.
		SocketConnection.clearStaticCaches(-1514332327);
		if (0 == state * -1053530269) {
			source = MidiSequence.fetchSequence(archive, -604834817 * groupId, 0);
			// A missing sequence leaves the stage unchanged, so the next call retries the fetch.
			if (null == source)
				return false;
			buffer = new ModelLoader4(ClientState.indexStore, ClientState.secondaryStore);
			state = 1809338955;
		}
		if (1 == -1053530269 * state) {
			// A false return keeps the feed stage, so the same sequence and loader are fed again
			// on the next poll.
			if (!mixer.feedSequence(source, ClientState.primaryStore, buffer, 22050, 1879388498)) {
				if (1739694650 != guard)
					while (true) {}
				return false;
			}
			state = -676289386;
		}
		return true;
	}
	
	public boolean isFinished(byte guard) {
		boolean finished;
		if (2 == -1053530269 * state) {
			if (guard != 8)
				while (true) {}
			finished = true;
		} else
			finished = false;
		return finished;
	}
	
	/**
	 * Same stages as prepare, for callers that pass no guard.
	 */
	public boolean update() {
		SocketConnection.clearStaticCaches(-1514332327);
		if (0 == state * -1053530269) {
			source = MidiSequence.fetchSequence(archive, -604834817 * groupId, 0);
			if (null == source)
				return false;
			buffer = new ModelLoader4(ClientState.indexStore, ClientState.secondaryStore);
			state = 1809338955;
		}
		if (1 == -1053530269 * state)
			if (!mixer.feedSequence(source, ClientState.primaryStore, buffer, 22050, 330887742))
				return false;
			else
				state = -676289386;
		return true;
	}
	
	public boolean isComplete() {
		return 2 == -1053530269 * state;
	}
	
	public static void pruneFinished(RenderContext context, long time) {
		// Saves the count from the last period before zeroing it for the next.
		GameState.lastTickCount = 1802573399 * GameState.tickCounter;
		GameState.tickCounter = 0;
		ModeType2.currentTimeAdjusted((byte) 74);
		Iterator iterator = GameState.entities.iterator();
		while (iterator.hasNext()) {
			WorldLayer layer = (WorldLayer) iterator.next();
			if (!layer.advance(context, time)) {
				// Removing through the iterator keeps the loop valid; removing from the collection
				// directly would throw ConcurrentModificationException.
				iterator.remove();
				// finished layers go into a ring buffer of free slots
				ObjectCache.layers[290022171 * GameState.freeIndex] = layer;
				// The index rises by one and is masked, so with a mask of 7, slot 7 wraps to slot
				// 0.
				GameState.freeIndex = (GameState.freeIndex * 290022171 + 1 & CollisionMap3.bitMasks[17644627 * GameState.hashSeed]) * -786546925;
			}
		}
	}
	
	static final void pushConfigValue(ScriptState state, int guard) {
		// Pops a parameter id and pushes the dotted path of its loaded definition onto the string
		// stack.
		int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
		state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = LoadProgress.paramLoader.loadDefinition(id, 269482849).dottedPathChecked((short) 5551);
	}
	
	static final void pushTileOverlay(ScriptState state, int guard) {
		// Whichever branch runs below, exactly two ints are pushed after this pop.
		int packed = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
		InputRegion config = ExceptionWrapper2.getSharedConfig((byte) -109);
		if (null == config) {
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
		} else {
			if (-1423386097 == guard)
				return;
			// packed holds two 14-bit coordinates
			if (config.handleTap(packed >> 14 & 0x3fff, 0x3fff & packed, ScriptInvoker.lookupResult, -370761516)) {
				if (-1423386097 == guard)
					while (true) {}
				// lookupResult[2] is pushed last, so it ends on top.
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ScriptInvoker.lookupResult[1];
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ScriptInvoker.lookupResult[2];
			} else {
				// A failed tap pushes the same -1 pair as a missing config.
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
			}
		}
	}
	
	public static String toText(CharSequence sequence, byte guard) {
		// Hashes the characters and decodes the hash back; a null decode becomes an empty string
		// when guard is above 8.
		String text = Base37Codec.decodeName(DefinitionCache.hashName(sequence, -361126624));
		if (null == text) {
			if (guard <= 8)
				throw new IllegalStateException();
			text = "";
		}
		return text;
	}
	
	/**
	 * The song packet's entry: plays the song at full volume without a fade; -1 stops the music
	 * (unless a jingle is playing, which restores the music itself when it ends).
	 */
	static void playSong(int songId, int guard) {
		EffectManager.selectWidgetItem(songId, 255, 0);
	}
	
	static void setChannelVolume(int channel, int level, byte guard) {
		// Resets the cached entry before storing the level, so the reset cannot undo it.
		TaskEntry control = PhaseState.lookupCached(1, channel);
		control.resetState(279243674);
		control.primaryValue = 1460852287 * level;
	}
	
	public static void dispatchIfInBounds(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int color, byte guard) {
		// drawBezier is reached only when all eight coordinates lie within the canvas bounds; past
		// the early return, any point outside sends the curve to drawCubicLineTf.
		if (x0 >= 334973857 * BaseCanvas.minX && guard >= 1)
			return;
		if (x0 < 334973857 * BaseCanvas.minX || guard >= 1 || x0 > BaseCanvas.maxX * -1314184171 || guard >= 1 || x1 < 334973857 * BaseCanvas.minX || guard >= 1 || x1 > BaseCanvas.maxX * -1314184171 || guard >= 1 || x2 < 334973857 * BaseCanvas.minX || guard >= 1 || x2 > BaseCanvas.maxX * -1314184171 || guard >= 1 || x3 < BaseCanvas.minX * 334973857 || guard >= 1 || x3 > -1314184171 * BaseCanvas.maxX || guard >= 1 || y0 < BaseCanvas.minY * -1173741243 || guard >= 1 || y0 > 2083002123 * BaseCanvas.maxY || y1 < BaseCanvas.minY * -1173741243 || guard >= 1 || y1 > BaseCanvas.maxY * 2083002123 || guard >= 1 || y2 < -1173741243 * BaseCanvas.minY || guard >= 1 || y2 > BaseCanvas.maxY * 2083002123 || guard >= 1 || y3 < -1173741243 * BaseCanvas.minY || guard >= 1 || y3 > BaseCanvas.maxY * 2083002123)
			CurveDrawer.drawCubicLineTf(x0, y0, x1, y1, x2, y2, x3, y3, color);
		else
			RegionEncoder.drawBezier(x0, y0, x1, y1, x2, y2, x3, y3, color, (byte) 4);
	}
}
