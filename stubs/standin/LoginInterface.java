package standin;

import java.io.IOException;

import unnamed.Buffer;

/**
 * Stand-in for the game's login screen interface (part of the stand-in content, see DataSet):
 * archive 3, group 0, the interface the loader's CHECK_REQUIRED step names by default. One file per
 * component, in the layout ObjectDefinition.decodeFull reads (version 3): a full-screen layer, a
 * background, the name and password fields with their labels, and the login button, whose first
 * handler list (the first that decodeFull reads: judgement, no kept code names which list a click
 * runs) names the login script, group 1 of the scripts archive 12. The two field texts carry the
 * second list, the key handler (ObjectDefinition.decodeFull joins it to textValue), naming the key
 * script, group 2 there, with the component, the key code and the key char (the interpreter's event
 * markers): it appends each printable character to the field's text; a control key empties it.
 */
class LoginInterface {

	static final int ARCHIVE = 3;
	static final int GROUP = 0;

	/** Component types as decodeFull reads them. */
	static final int LAYER = 0, RECTANGLE = 3, TEXT = 4;

	/** The size mode (ObjectDefinition.DEFAULT_FOCUS) of the layer the game scene is drawn in. */
	static final int VIEWPORT = 1337;

	/** The scripts archive (ArchiveId 12) and the login button's script, group 1 there. */
	static final int SCRIPTS = 12, LOGIN_SCRIPT = 1, KEY_SCRIPT = 2;

	/** The key handler list: the key script, then the markers for the component, key code and key char. */
	static final Object[] ON_KEY = { KEY_SCRIPT, -2147483645, -2147483640, -2147483639 };

	/** Push int local, pop b and a and jump when a <= b, append a char to a string, set a component's text. */
	static final int PUSH_LOCAL = 173, JUMP_LESS_EQUAL = 290, APPEND_CHAR = 251, SET_TEXT = 195;

	/** Push a string operand; its operand 0 is the empty text's end byte. */
	static final int PUSH_STRING = 841;

	/**
	 * Instruction kind ids (PixelMode's ids, see ScriptRunTest): push an int, push a component's
	 * text by id (ScriptHandler3.pushEntityText), log in with the two strings on top
	 * (MiscUtil.invokeStringCommand), end.
	 */
	static final int PUSH_INT = 671, COMPONENT_TEXT = 606, LOGIN = 336, END = 90;

	/** The file ids of the components the login reads. */
	static final int NAME_FIELD = 4, PASSWORD_FIELD = 7, BUTTON = 9;

	static void write(DataSet set) throws IOException {
		int width = 765, height = 503;
		int x = 260, y = 180;
		byte[][] files = {
				layer(0, 0, width, height),
				rectangle(0, 0, 0, width, height, 0x101828, true, null),
				text(0, x, y, 240, 20, "Login", 2, 0xffffff),
				text(0, x, y + 40, 100, 20, "Username:", 1, 0xffff00),
				text(0, x + 100, y + 40, 140, 20, "", 1, 0xffffff, ON_KEY),
				rectangle(0, x + 98, y + 38, 144, 24, 0x808080, false, null),
				text(0, x, y + 70, 100, 20, "Password:", 1, 0xffff00),
				text(0, x + 100, y + 70, 140, 20, "", 1, 0xffffff, ON_KEY),
				rectangle(0, x + 98, y + 68, 144, 24, 0x808080, false, null),
				rectangle(0, x + 70, y + 110, 100, 30, 0x405070, true, new Object[] { LOGIN_SCRIPT }),
				text(0, x + 70, y + 110, 100, 30, "Log in", 1, 0xffffff),
				rectangle(0, x + 70, y + 150, 100, 30, 0x407050, true, new Object[] { LobbyInterface.LOGIN_SCRIPT }),
				text(0, x + 70, y + 150, 100, 30, "Lobby", 1, 0xffffff),
		};
		for (int file = 0; file < files.length; file++) {
			set.file(ARCHIVE, GROUP, file, files[file]);
		}
		set.group(SCRIPTS, LOGIN_SCRIPT, null, loginScript());
		set.group(SCRIPTS, KEY_SCRIPT, null, keyScript());
	}

	/**
	 * The fields' key script (int locals: component, key code, key char): a key without a char (0)
	 * ends it, a control char (1 to 31: Backspace, Enter, ...) empties the field (judgement: the
	 * op table holds no op that shortens a string), any other char is appended to the field's text.
	 */
	static byte[] keyScript() {
		return script("key", new int[][] { { PUSH_LOCAL, 2 }, { PUSH_INT, 0 }, { JUMP_LESS_EQUAL, 9 },
				{ PUSH_LOCAL, 2 }, { PUSH_INT, 31 }, { JUMP_LESS_EQUAL, 7 }, { PUSH_LOCAL, 0 },
				{ COMPONENT_TEXT, 0 }, { PUSH_LOCAL, 2 }, { APPEND_CHAR, 0 }, { PUSH_LOCAL, 0 }, { SET_TEXT, 0 },
				{ END, 0 }, { PUSH_STRING, 0 }, { PUSH_LOCAL, 0 }, { SET_TEXT, 0 }, { END, 0 } }, 3);
	}

	/**
	 * The button's script, in the layout ValueTableReader decodes: the label, each instruction's
	 * kind id (2 bytes) and operand (4 bytes for the int push, else 1), then the instruction
	 * count, six zero local and argument counts, no switch tables and the footer length 1. It
	 * pushes the text of the name field and of the password field and hands both to the login op.
	 */
	static byte[] loginScript() {
		int[][] code = { { PUSH_INT, GROUP << 16 | NAME_FIELD }, { COMPONENT_TEXT, 0 },
				{ PUSH_INT, GROUP << 16 | PASSWORD_FIELD }, { COMPONENT_TEXT, 0 }, { LOGIN, 0 }, { END, 0 } };
		return script("login", code, 0);
	}

	/** A script of these instructions with intLocals int locals, all of them int arguments. */
	static byte[] script(String label, int[][] code, int intLocals) {
		DataSet.Out out = new DataSet.Out(256);
		out.buffer.writeString(label, (byte) 0);
		out.count(label.length() + 1);
		for (int[] instruction : code) {
			out.buffer.writeShort(instruction[0], 0);
			if (instruction[0] == PUSH_INT || instruction[0] == JUMP_LESS_EQUAL) {
				out.buffer.writeInt(instruction[1], 0);
				out.count(6);
			} else {
				out.buffer.writeByte(instruction[1], (byte) 0);
				out.count(3);
			}
		}
		out.buffer.writeInt(code.length, 0);
		for (int count = 0; count < 6; count++) {
			out.buffer.writeShort(count == 0 || count == 3 ? intLocals : 0, 0);
		}
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeShort(1, 0);
		out.count(19);
		return out.bytes();
	}

	static byte[] layer(int x, int y, int width, int height) {
		return layer(-1, 0, x, y, width, height);
	}

	/** A layer; with size mode VIEWPORT the game scene draws in it. */
	static byte[] layer(int parent, int sizeMode, int x, int y, int width, int height) {
		return layer(parent, sizeMode, 0, x, y, width, height);
	}

	/**
	 * The same with the four mode bytes (see modes); a layer whose width or height follows its
	 * parent's has content size 0, so its children are laid out in its laid-out size.
	 */
	static byte[] layer(int parent, int sizeMode, int modes, int x, int y, int width, int height) {
		DataSet.Out out = header(LAYER, parent, sizeMode, modes, x, y, width, height);
		out.buffer.writeShort(modes >>> 16 == 0 ? width : 0, 0);
		out.buffer.writeShort(modes >>> 16 == 0 ? height : 0, 0);
		out.count(4);
		return trailer(out, null);
	}

	static byte[] rectangle(int parent, int x, int y, int width, int height, int colour, boolean filled,
			Object[] onClick) {
		return rectangle(parent, 0, x, y, width, height, colour, filled, onClick);
	}

	static byte[] rectangle(int parent, int modes, int x, int y, int width, int height, int colour,
			boolean filled, Object[] onClick) {
		DataSet.Out out = header(RECTANGLE, parent, 0, modes, x, y, width, height);
		out.buffer.writeInt(colour, 0);
		out.buffer.writeByte(filled ? 1 : 0, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.count(6);
		return trailer(out, onClick);
	}

	/** Text in font group font (0 p11, 1 p12, 2 b12), centred both ways. */
	static byte[] text(int parent, int x, int y, int width, int height, String text, int font, int colour) {
		return text(parent, x, y, width, height, text, font, colour, null);
	}

	static byte[] text(int parent, int x, int y, int width, int height, String text, int font, int colour,
			Object[] onKey) {
		return text(parent, 0, x, y, width, height, text, font, colour, onKey);
	}

	static byte[] text(int parent, int modes, int x, int y, int width, int height, String text, int font,
			int colour, Object[] onKey) {
		DataSet.Out out = header(TEXT, parent, 0, modes, x, y, width, height);
		out.buffer.writeVarLength(font, 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeString(text, (byte) 0);
		out.count(3 + text.length());
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeInt(colour, 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.count(10);
		return trailer(out, null, onKey);
	}

	static DataSet.Out header(int type, int parent, int x, int y, int width, int height) {
		return header(type, parent, 0, x, y, width, height);
	}

	static DataSet.Out header(int type, int parent, int sizeMode, int x, int y, int width, int height) {
		return header(type, parent, sizeMode, 0, x, y, width, height);
	}

	/**
	 * The four mode bytes as one int, as the layout step reads them (ObjectDefinition.typeByte,
	 * secondTypeByte, modeX, modeY; OffsetTransform.advanceSequence, TileBounds.applyLayout):
	 * width and height mode (0 the given size, 1 the parent's size less it), x and y mode (0 from
	 * the left / top, 2 the given gap from the right / bottom edge).
	 */
	static int modes(int widthMode, int heightMode, int xMode, int yMode) {
		return widthMode << 24 | heightMode << 16 | xMode << 8 | yMode;
	}

	/**
	 * Version 3, the type, the size mode (0 plain), position and size, the four mode bytes, the
	 * parent (65535 for none) and the flags byte.
	 */
	static DataSet.Out header(int type, int parent, int sizeMode, int modes, int x, int y, int width, int height) {
		DataSet.Out out = new DataSet.Out(512);
		out.buffer.writeByte(3, (byte) 0);
		out.buffer.writeByte(type, (byte) 0);
		out.buffer.writeShort(sizeMode, 0);
		out.buffer.writeShort(x, 0);
		out.buffer.writeShort(y, 0);
		out.buffer.writeShort(width, 0);
		out.buffer.writeShort(height, 0);
		out.buffer.writeInt(modes, 0);
		out.buffer.writeShort(parent < 0 ? 65535 : parent, 0);
		out.buffer.writeByte(0, (byte) 0);
		out.count(19);
		return out;
	}

	/**
	 * The part every type shares: no event flags, no keys, empty name, no options or cursors, no
	 * use text, zero cursors and drag range, empty target name, no fallback, no params, then the 21
	 * handler lists (the first, onClick, as given) and five empty trigger lists.
	 */
	static byte[] trailer(DataSet.Out out, Object[] onClick) {
		return trailer(out, onClick, null);
	}

	/** The same with the second list, onKey, as given. */
	static byte[] trailer(DataSet.Out out, Object[] onClick, Object[] onKey) {
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeShort(0, 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeShort(65535, 0);
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.count(15);
		handlers(out, onClick);
		handlers(out, onKey);
		for (int list = 2; list < 21; list++) {
			handlers(out, null);
		}
		for (int list = 0; list < 5; list++) {
			out.buffer.writeByte(0, (byte) 0);
			out.count(1);
		}
		return out.bytes();
	}

	/** A handler list as readParamArray reads it: a count, then kind 0 and an int or 1 and a string. */
	static void handlers(DataSet.Out out, Object[] values) {
		out.buffer.writeByte(values == null ? 0 : values.length, (byte) 0);
		out.count(1);
		if (values == null) {
			return;
		}
		for (Object value : values) {
			if (value instanceof Integer) {
				out.buffer.writeByte(0, (byte) 0);
				out.buffer.writeInt((Integer) value, 0);
				out.count(5);
			} else {
				out.buffer.writeByte(1, (byte) 0);
				out.buffer.writeString((String) value, (byte) 0);
				out.count(2 + ((String) value).length());
			}
		}
	}
}
