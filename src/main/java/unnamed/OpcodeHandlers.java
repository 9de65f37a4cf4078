/*
 * Script operations and client-window helpers. The stack handlers take ids and values from a
 * ScriptState's int stack, resolve an ObjectDefinition or pool entry, and write a result back to
 * the stack or into client state. The other helpers rebuild the game canvas's platform handle and
 * renderer, start a fresh cache list, and move the canvas into place after a layout change.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;

public class OpcodeHandlers {

	OpcodeHandlers() throws Throwable {
		throw new Error();
	}

	static final int KEY_11 = 11;
	static final int KEY_1 = 1;
	static final int KEY_2 = 2;
	static final int KEY_10 = 10;
	static final int KEY_3 = 3;
	static final int KEY_4 = 4;
	static final int KEY_8 = 8;
	static final int KEY_7 = 7;
	static final int KEY_5 = 5;
	static final int KEY_13 = 13;
	static final int KEY_12 = 12;
	static final int KEY_15 = 15;
	static final int KEY_6 = 6;
	static final int KEY_14 = 14;
	static final int KEY_9 = 9;
	static PacketRequest cache;

	static final void pushEntityValue(ScriptState state, int dummy) {
		try {
			ObjectDefinition definition = Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1781706400);

			// The second pointer adjustment cancels the first, so the stack depth ends as it began
			// and the cached definition's flag takes the place of the popped id.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = client.getCachedDefinition(definition).getFlag((byte) 3);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("iz.sw(").append(')').toString());
		}
	}

	/**
	 * Consumes the top two ints. The lower one selects the pool entry and the top one is passed to
	 * meetsTagRangeAt. It leaves 1 or 0 in their place.
	 */
	static void pushStringMatch(ScriptState state, byte dummy) {
		try {
			int[] stack = state.intStack;
			int slot = state.intStackPointer * -1511128099 - 2;
			int result;
			if(NoiseGenerator.sharedPool.get(state.intStack[-1511128099 * state.intStackPointer - 2], 218418805).meetsTagRangeAt(EntityDefinition2.defaultConfig, state.intStack[-1511128099 * state.intStackPointer - 1], (byte) -77)) {
				if(dummy <= 0) {
					while(true) {
					}
				}

				result = 1;
			} else {
				result = 0;
			}

			// The result goes into the lower of the two slots before the pointer drops, so after
			// the drop it is the new top of the stack.
			stack[slot] = result;
			state.intStackPointer -= -1190957963;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("iz.p(").append(')').toString());
		}
	}

	static final void storeIntArrayValue(ScriptState state, byte dummy) {
		try {
			state.intStackPointer -= 1913051370;
			// The index is the lower of the two ints and the value the upper one; an index outside
			// inputSource.values throws and is rethrown wrapped.
			int index = state.intStack[-1511128099 * state.intStackPointer];
			int value = state.intStack[-1511128099 * state.intStackPointer + 1];
			state.inputSource.values[index] = value;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("iz.adw(").append(')').toString());
		}
	}

	static void resetClientBackground(byte dummy) {
		try {
			// The old platform handle and renderer are released and reset first, and new ones are
			// then created for the same gameCanvas, so both statics end up bound to the current
			// canvas.
			ArrayMask.cache.release((byte) -45);
			CacheGroup.renderer.reset(-1281353371);
			OggMediaDecoder.clientInstance.decodeAvailable(2040809002);
			PlayerSync.gameCanvas.setBackground(Color.black);
			client.activeCursor = -1646990603;
			ArrayMask.cache = PlatformUtils.createPlatformHandle(PlayerSync.gameCanvas, -1945984426);
			CacheGroup.renderer = SceneObject2.createRenderer(PlayerSync.gameCanvas, true, 859967605);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("iz.fe(").append(')').toString());
		}
	}

	static final void sendChatMessage(ScriptState state, byte dummy) {
		try {
			state.intStackPointer -= 722093407;
			// The first two ints are packed as the high and low 16-bit halves of one value, so 3
			// and 7 give (3 << 16) | 7 = 196615; the third int is passed next, with 4 and an empty
			// string.
			LocationDefinition.handleMenuAction(4, state.intStack[state.intStackPointer * -1511128099] << 16 | state.intStack[state.intStackPointer * -1511128099 + 1], state.intStack[state.intStackPointer * -1511128099 + 2], "", 789759384);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("iz.amh(").append(')').toString());
		}
	}

	public static void initCache(byte dummy) {
		try {
			// Replaces the list with a new empty NodeList, so nothing the previous list held is
			// reachable through ReflectionCache2.cache.
			ReflectionCache2.cache = new NodeList();
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("iz.h(").append(')').toString());
		}
	}

	/**
	 * Lays the game canvas out again with the size and offset that the layout step
	 * (PanelType.updateWindowLayout) has just computed, in the window that now holds the picture
	 * (ClientBase.getContainer: the full-screen window while there is one): the canvas moves
	 * there if it stands elsewhere, and the renderer, whose context for it was released
	 * (GameUi.refreshWindow), gets one again. Nothing happens before the client has started.
	 */
	static void refreshLayout(byte guard) {
		if (ClientBase.runningShell == null) {
			return;
		}
		Container container = ClientBase.getContainer(0);
		Canvas canvas = PlayerSync.gameCanvas;
		// The canvas moves only when it is not already a child of the target container, and the
		// null layout lets setSize and setLocation below place it by absolute coordinates.
		if (canvas.getParent() != container) {
			if (canvas.getParent() != null) {
				canvas.getParent().remove(canvas);
			}
			container.setLayout(null);
			container.add(canvas);
		}
		// Only the frame adds its insets, so the canvas clears the frame's borders; any other
		// container places it from its own origin.
		Insets insets = container == ClientBase.frame ? ClientBase.frame.getInsets() : new Insets(0, 0, 0, 0);
		canvas.setSize(SceneModelDrawer.instanceCount * 1704400057, ArchiveManager.revision * 2065292161);
		canvas.setLocation(insets.left + client.offsetX * 325583977, insets.top + client.offsetY * 881685785);
		// attachCanvas receives the size just set, read back from the canvas itself.
		ByteIntSetting.modelCache.attachCanvas(canvas, canvas.getWidth(), canvas.getHeight(), (byte) 0);
	}
}
