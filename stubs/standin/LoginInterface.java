package standin;

import java.io.IOException;

import unnamed.Buffer;

/**
 * Stand-in for the game's login screen interface (part of the stand-in content, see DataSet):
 * archive 3, group 0, the interface the loader's CHECK_REQUIRED step names by default. One file per
 * component, in the layout ObjectDefinition.decodeFull reads (version 3): a full-screen layer, a
 * background, the name and password fields with their labels, and the login button, whose first
 * handler list (the first that decodeFull reads: judgement, no kept code names which list a click
 * runs) names the login script, group 1 of the scripts archive 12.
 */
class LoginInterface {

	static final int ARCHIVE = 3;
	static final int GROUP = 0;

	/** Component types as decodeFull reads them. */
	static final int LAYER = 0, RECTANGLE = 3, TEXT = 4;

	/** The scripts archive (ArchiveId 12) and the login button's script, group 1 there. */
	static final int SCRIPTS = 12, LOGIN_SCRIPT = 1;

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
				text(0, x + 100, y + 40, 140, 20, "", 1, 0xffffff),
				rectangle(0, x + 98, y + 38, 144, 24, 0x808080, false, null),
				text(0, x, y + 70, 100, 20, "Password:", 1, 0xffff00),
				text(0, x + 100, y + 70, 140, 20, "", 1, 0xffffff),
				rectangle(0, x + 98, y + 68, 144, 24, 0x808080, false, null),
				rectangle(0, x + 70, y + 110, 100, 30, 0x405070, true, new Object[] { LOGIN_SCRIPT }),
				text(0, x + 70, y + 110, 100, 30, "Log in", 1, 0xffffff),
		};
		for (int file = 0; file < files.length; file++) {
			set.file(ARCHIVE, GROUP, file, files[file]);
		}
		set.group(SCRIPTS, LOGIN_SCRIPT, null, loginScript());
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
		DataSet.Out out = new DataSet.Out(128);
		out.buffer.writeString("login", (byte) 0);
		out.count(6);
		for (int[] instruction : code) {
			out.buffer.writeShort(instruction[0], 0);
			if (instruction[0] == PUSH_INT) {
				out.buffer.writeInt(instruction[1], 0);
				out.count(6);
			} else {
				out.buffer.writeByte(instruction[1], (byte) 0);
				out.count(3);
			}
		}
		out.buffer.writeInt(code.length, 0);
		for (int count = 0; count < 6; count++) {
			out.buffer.writeShort(0, 0);
		}
		out.buffer.writeByte(0, (byte) 0);
		out.buffer.writeShort(1, 0);
		out.count(19);
		return out.bytes();
	}

	static byte[] layer(int x, int y, int width, int height) {
		DataSet.Out out = header(LAYER, -1, x, y, width, height);
		out.buffer.writeShort(width, 0);
		out.buffer.writeShort(height, 0);
		out.count(4);
		return trailer(out, null);
	}

	static byte[] rectangle(int parent, int x, int y, int width, int height, int colour, boolean filled,
			Object[] onClick) {
		DataSet.Out out = header(RECTANGLE, parent, x, y, width, height);
		out.buffer.writeInt(colour, 0);
		out.buffer.writeByte(filled ? 1 : 0, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.count(6);
		return trailer(out, onClick);
	}

	/** Text in font group font (0 p11, 1 p12, 2 b12), centred both ways. */
	static byte[] text(int parent, int x, int y, int width, int height, String text, int font, int colour) {
		DataSet.Out out = header(TEXT, parent, x, y, width, height);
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
		return trailer(out, null);
	}

	/**
	 * Version 3, the type, size mode 0, position and size, four zero mode bytes, the parent (65535
	 * for none) and the flags byte.
	 */
	static DataSet.Out header(int type, int parent, int x, int y, int width, int height) {
		DataSet.Out out = new DataSet.Out(512);
		out.buffer.writeByte(3, (byte) 0);
		out.buffer.writeByte(type, (byte) 0);
		out.buffer.writeShort(0, 0);
		out.buffer.writeShort(x, 0);
		out.buffer.writeShort(y, 0);
		out.buffer.writeShort(width, 0);
		out.buffer.writeShort(height, 0);
		out.buffer.writeInt(0, 0);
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
		for (int list = 1; list < 21; list++) {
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
