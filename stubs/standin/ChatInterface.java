package standin;

import java.io.IOException;

/**
 * Stand-in for the game's chat box interface (part of the stand-in content, see DataSet): archive
 * 3, group 1, the root interface the stand-in game server opens after the login (OPEN_ROOT). In the
 * layout and style of LoginInterface: a layer, the chat box, the line showing the last message (its
 * text set by the server, SET_STRING_VALUE), the input line, the layer above the chat box that the
 * game scene draws in (size mode VIEWPORT), the panels' layers, the drag layer, the fps overlay's
 * layer (size mode FPS_OVERLAY), then (files 11 and 12) a black background and the layer holding
 * the first layer, so the background is drawn first and a full redraw (a resize, the console's
 * close) paints every pixel, also where no other component draws. The layout follows the canvas
 * through the mode bytes (LoginInterface.modes): the layers and the background fill it, the game
 * view and the drag layer take its width and the height above the 163 rows of the chat box and
 * panels, which keep their sizes at its bottom (at their x from the left), the fps overlay at the
 * top right. The input line's key handler, script 3 of the scripts archive, appends each printable
 * character; Enter (key char 10) hands the line to the chat op (ScriptOps9.queueTextPacket, kind
 * 645: an empty name, then the text) and empties it; any other control key empties it.
 */
class ChatInterface {

	static final int GROUP = 1;
	static final int CHAT_SCRIPT = 3;

	/** The chat op: pops the name, then the text, and sends them as the chat packet (25). */
	static final int SEND_CHAT = 645;

	/** The file id of the line showing the last message. */
	static final int LAST_MESSAGE = 2;

	/**
	 * The file ids of the empty layers that the game screen's panels, each its own interface group,
	 * are opened in (GameServer.subInterfaces, OPEN_SUB_INTERFACE): the friends panel right of the
	 * chat box (x 512-637), the settings panel beside it (x 640-765), the world-map button at the
	 * game view's top-left.
	 */
	static final int FRIENDS_PANEL = 6, SETTINGS_PANEL = 7, WORLD_MAP_BUTTON = 8;

	/** The empty layer over the game view that the draggable box (DragBox) is opened in. */
	static final int DRAG_LAYER = 9;
	/**
	 * The size mode (ObjectDefinition.TYPE_K) of the layer in the game view's top right, left of
	 * the drag box, that draws the fps overlay (fps and memory lines ending at its right edge)
	 * while client.selectMode is on.
	 */
	static final int FPS_OVERLAY = 1405;

	static void write(DataSet set) throws IOException {
		Object[] onKey = { CHAT_SCRIPT, -2147483645, -2147483640, -2147483639 };
		// The layout follows the canvas (see the class comment); the fixed 765x503 picture is its
		// smallest case. Components at the bottom give the gap below them (from y + height to 503).
		int fill = LoginInterface.modes(1, 1, 0, 0), bottom = LoginInterface.modes(0, 0, 0, 2);
		int right = LoginInterface.modes(0, 0, 2, 0), h = 503;
		byte[][] files = {
				LoginInterface.layer(12, 0, fill, 0, 0, 0, 0),
				LoginInterface.rectangle(0, bottom, 7, h - 345 - 130, 506, 130, 0x3a3020, true, null),
				LoginInterface.text(0, bottom, 12, h - 350 - 20, 496, 20, "", 1, 0xffff00, null),
				LoginInterface.text(0, bottom, 12, h - 450 - 20, 496, 20, "", 1, 0xffffff, onKey),
				LoginInterface.rectangle(0, bottom, 10, h - 448 - 24, 500, 24, 0x808080, false, null),
				LoginInterface.layer(0, LoginInterface.VIEWPORT, fill, 0, 0, 0, h - 340),
				LoginInterface.layer(0, 0, bottom, 512, 0, 125, 163),
				LoginInterface.layer(0, 0, bottom, 640, 0, 125, 163),
				LoginInterface.layer(0, 0, 4, 4, 80, 24),
				LoginInterface.layer(0, 0, fill, 0, 0, 0, h - 340),
				LoginInterface.layer(0, FPS_OVERLAY, right, 90, 4, 100, 80),
				LoginInterface.rectangle(-1, fill, 0, 0, 0, 0, 0x000000, true, null),
				LoginInterface.layer(-1, 0, fill, 0, 0, 0, 0),
		};
		for (int file = 0; file < files.length; file++) {
			set.file(LoginInterface.ARCHIVE, GROUP, file, files[file]);
		}
		set.group(LoginInterface.SCRIPTS, CHAT_SCRIPT, null, chatScript());
	}

	/**
	 * The input line's key script (int locals: component, key code, key char): no char ends it,
	 * a printable char is appended; of the control chars, 10 (Enter) sends the line, and every
	 * control char then empties it.
	 */
	static byte[] chatScript() {
		int local = LoginInterface.PUSH_LOCAL, push = LoginInterface.PUSH_INT;
		int lessEqual = LoginInterface.JUMP_LESS_EQUAL, text = LoginInterface.COMPONENT_TEXT;
		int setText = LoginInterface.SET_TEXT, empty = LoginInterface.PUSH_STRING, end = LoginInterface.END;
		return LoginInterface.script("chat", new int[][] { { local, 2 }, { push, 0 }, { lessEqual, 9 },
				{ local, 2 }, { push, 31 }, { lessEqual, 7 }, { local, 0 }, { text, 0 }, { local, 2 },
				{ LoginInterface.APPEND_CHAR, 0 }, { local, 0 }, { setText, 0 }, { end, 0 },
				// 13: a control char; up to 9 and from 11 on it empties the line, 10 sends it first.
				{ local, 2 }, { push, 9 }, { lessEqual, 7 }, { push, 11 }, { local, 2 }, { lessEqual, 4 },
				// 19: Enter: the empty name, the line's text, the chat op.
				{ empty, 0 }, { local, 0 }, { text, 0 }, { SEND_CHAT, 0 },
				// 23: the line emptied.
				{ empty, 0 }, { local, 0 }, { setText, 0 }, { end, 0 } }, 3);
	}
}
