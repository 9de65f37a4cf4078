package standin;

import java.io.IOException;

/**
 * Stand-in for the game's chat box interface (part of the stand-in content, see DataSet): archive
 * 3, group 1, the root interface the stand-in game server opens after the login (OPEN_ROOT). In the
 * layout and style of LoginInterface: a layer, the chat box, the line showing the last message (its
 * text set by the server, SET_STRING_VALUE), the input line and, last, the layer above the chat box
 * that the game scene draws in (size mode VIEWPORT); the input line whose key handler, script 3 of the
 * scripts archive, appends each printable character; Enter (key char 10) hands the line to the chat
 * op (ScriptOps9.queueTextPacket, kind 645: an empty name, then the text) and empties it; any other
 * control key empties it.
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

	static void write(DataSet set) throws IOException {
		Object[] onKey = { CHAT_SCRIPT, -2147483645, -2147483640, -2147483639 };
		byte[][] files = {
				LoginInterface.layer(0, 0, 765, 503),
				LoginInterface.rectangle(0, 7, 345, 506, 130, 0x3a3020, true, null),
				LoginInterface.text(0, 12, 350, 496, 20, "", 1, 0xffff00),
				LoginInterface.text(0, 12, 450, 496, 20, "", 1, 0xffffff, onKey),
				LoginInterface.rectangle(0, 10, 448, 500, 24, 0x808080, false, null),
				LoginInterface.layer(0, LoginInterface.VIEWPORT, 0, 0, 765, 340),
				LoginInterface.layer(0, 0, 512, 340, 125, 163),
				LoginInterface.layer(0, 0, 640, 340, 125, 163),
				LoginInterface.layer(0, 0, 4, 4, 80, 24),
				LoginInterface.layer(0, 0, 0, 0, 765, 340),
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
