package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's friends panel (part of the stand-in content, see DataSet): archive 3,
 * group 2, opened by the stand-in game server in the chat box's friends layer (ChatInterface
 * .FRIENDS_PANEL, x 512-637 right of the chat box). In the layout and style of LoginInterface: a
 * name field (its key handler the login screen's key script), five buttons whose click handlers
 * run scripts 20-24 of the scripts archive 12 with the kept ops (add friend, add ignore, remove
 * friend, remove ignore, send a private message whose text is the chat box's input line, which it
 * then empties as the line's Enter does), and the lists: three friend rows (name and status) and
 * two ignore rows, filled by script 25, which each of the four list buttons runs after its op and
 * a click on the lists runs. No kept trigger runs a script when a list arrives
 * (client.friendsUpdateCycle is read by nothing), so the rows show the lists as they stand at the
 * last click. The kept ops that read the lists: BoxSize.pushNameAndTitle (kind 42,
 * a friend's current and previous name), Synthesizer.pushLookupValue (704, a friend's world flags,
 * -1 while offline), Definition.pushTargetIndex (126, the friend count) and
 * Rasteriser.pushClientStringVar (484, an ignored name); none reads a friend's world number or
 * world name.
 */
class FriendsPanel {

	static final int GROUP = 2;

	/** The scripts: the five buttons' and the lists' refresh. */
	static final int ADD_FRIEND = 20, ADD_IGNORE = 21, REMOVE_FRIEND = 22, REMOVE_IGNORE = 23, SEND_PRIVATE = 24,
			REFRESH = 25;

	/**
	 * Kind ids (PixelMode): friend add and remove (858, 859: judgement), ignore add (515, no
	 * notice flag), ignore remove (607), the chat op (645: name, then text), the list readers, the
	 * jumps (784 when a == b, 696 always), gosub (461).
	 */
	static final int FRIEND_ADD = 858, FRIEND_REMOVE = 859, IGNORE_ADD = 515, IGNORE_REMOVE = 607,
			FRIEND_NAMES = 42, FRIEND_WORLD_FLAGS = 704, FRIEND_COUNT = 126, IGNORE_NAME = 484, JUMP_EQUAL = 784,
			JUMP = 696, GOSUB = 461;

	/** The kinds whose operand is a full int (their cached flag is set). */
	static final int[] FULL_INT = { LoginInterface.PUSH_INT, LoginInterface.JUMP_LESS_EQUAL, JUMP_EQUAL, JUMP, GOSUB };

	/** The file ids: the name field, the first friend row (name, status; rows of two), the first ignore row. */
	static final int NAME_FIELD = 2, FRIEND_ROWS = 15, IGNORE_ROWS = 21;
	static final int FRIEND_ROW_COUNT = 3, IGNORE_ROW_COUNT = 2;

	/** The chat box's input line, whose text a private message sends. */
	static final int CHAT_INPUT = ChatInterface.GROUP << 16 | 3;

	static void write(DataSet set) throws IOException {
		List<byte[]> files = new ArrayList<byte[]>();
		files.add(LoginInterface.layer(0, 0, 125, 163));
		files.add(LoginInterface.rectangle(0, 0, 0, 125, 163, 0x3a3020, true, null));
		files.add(line(5, 17, 115, "", 0xffffff, LoginInterface.ON_KEY));
		files.add(LoginInterface.rectangle(0, 3, 13, 119, 15, 0x808080, false, null));
		String[] labels = { "+Friend", "+Ignore", "-Friend", "-Ignore", "Send PM" };
		int[] scripts = { ADD_FRIEND, ADD_IGNORE, REMOVE_FRIEND, REMOVE_IGNORE, SEND_PRIVATE };
		for (int button = 0; button < labels.length; button++) {
			int x = 3 + button % 2 * 61, y = 32 + button / 2 * 18;
			files.add(LoginInterface.rectangle(0, x, y, 58, 16, 0x405070, true, new Object[] { scripts[button] }));
			files.add(line(x, y + 4, 58, labels[button], 0xffffff, null));
		}
		// 14: the lists' area, a click on which shows them again; then the rows above it.
		files.add(LoginInterface.rectangle(0, 3, 88, 119, 72, 0x202020, true, new Object[] { REFRESH }));
		for (int row = 0; row < FRIEND_ROW_COUNT; row++) {
			files.add(line(5, 92 + row * 12, 70, "", 0xffffff, null));
			files.add(line(77, 92 + row * 12, 43, "", 0x00ff00, null));
		}
		for (int row = 0; row < IGNORE_ROW_COUNT; row++) {
			files.add(line(5, 134 + row * 12, 115, "", 0xff8080, null));
		}
		for (int file = 0; file < files.size(); file++) {
			set.file(LoginInterface.ARCHIVE, GROUP, file, files.get(file));
		}
		int[] ops = { FRIEND_ADD, IGNORE_ADD, FRIEND_REMOVE, IGNORE_REMOVE };
		for (int button = 0; button < ops.length; button++) {
			set.group(LoginInterface.SCRIPTS, scripts[button], null, script("list" + button, new Object[][] {
					{ LoginInterface.PUSH_INT, GROUP << 16 | NAME_FIELD }, { LoginInterface.COMPONENT_TEXT, 0 },
					{ ops[button], 0 }, { GOSUB, REFRESH }, { LoginInterface.END, 0 } }));
		}
		set.group(LoginInterface.SCRIPTS, SEND_PRIVATE, null, script("private", new Object[][] {
				{ LoginInterface.PUSH_INT, GROUP << 16 | NAME_FIELD }, { LoginInterface.COMPONENT_TEXT, 0 },
				{ LoginInterface.PUSH_INT, CHAT_INPUT }, { LoginInterface.COMPONENT_TEXT, 0 },
				{ ChatInterface.SEND_CHAT, 0 }, { LoginInterface.PUSH_STRING, "" }, { LoginInterface.PUSH_INT, CHAT_INPUT },
				{ LoginInterface.SET_TEXT, 0 }, { LoginInterface.END, 0 } }));
		set.group(LoginInterface.SCRIPTS, REFRESH, null, refreshScript());
	}

	/**
	 * A line of p11 text whose glyphs' top stands at top: the client centres a text component's
	 * line in its box, and a box one glyph cell high (11) holds the glyph 2 below its top (the
	 * data set's glyph sheet), so the component starts 2 above it and is 11 high.
	 */
	static byte[] line(int x, int top, int width, String text, int colour, Object[] onKey) {
		return LoginInterface.text(0, x, top - 2, width, 11, text, 0, colour, onKey);
	}

	/**
	 * Each friend row: the current name (the op pushes it, then the previous name, which is set
	 * first and then replaced); the status: empty past the friend count, "offline" for world
	 * flags -1, else "online". Each ignore row: the ignored name ("" past the list's end).
	 */
	static byte[] refreshScript() {
		int push = LoginInterface.PUSH_INT, setText = LoginInterface.SET_TEXT, string = LoginInterface.PUSH_STRING;
		List<Object[]> code = new ArrayList<Object[]>();
		for (int row = 0; row < FRIEND_ROW_COUNT; row++) {
			int name = GROUP << 16 | FRIEND_ROWS + row * 2, status = name + 1;
			code.add(new Object[] { push, row });
			code.add(new Object[] { FRIEND_NAMES, 0 });
			code.add(new Object[] { push, name });
			code.add(new Object[] { setText, 0 });
			code.add(new Object[] { push, name });
			code.add(new Object[] { setText, 0 });
			// A jump's target is its own index + operand + 1: count <= row: the empty status; flags
			// == -1: "offline"; else "online"; each on to the set.
			code.add(new Object[] { FRIEND_COUNT, 0 });
			code.add(new Object[] { push, row });
			code.add(new Object[] { LoginInterface.JUMP_LESS_EQUAL, 8 });
			code.add(new Object[] { push, row });
			code.add(new Object[] { FRIEND_WORLD_FLAGS, 0 });
			code.add(new Object[] { push, -1 });
			code.add(new Object[] { JUMP_EQUAL, 2 });
			code.add(new Object[] { string, "online" });
			code.add(new Object[] { JUMP, 3 });
			code.add(new Object[] { string, "offline" });
			code.add(new Object[] { JUMP, 1 });
			code.add(new Object[] { string, "" });
			code.add(new Object[] { push, status });
			code.add(new Object[] { setText, 0 });
		}
		for (int row = 0; row < IGNORE_ROW_COUNT; row++) {
			code.add(new Object[] { push, row });
			code.add(new Object[] { IGNORE_NAME, 0 });
			code.add(new Object[] { push, GROUP << 16 | IGNORE_ROWS + row });
			code.add(new Object[] { setText, 0 });
		}
		code.add(new Object[] { LoginInterface.END, 0 });
		return script("lists", code.toArray(new Object[0][]));
	}

	/**
	 * A script with no locals or arguments, as LoginInterface.script writes one, each operand in
	 * the width ValueTableReader reads for its kind: a full int, a string (STRING) or one byte.
	 */
	static byte[] script(String label, Object[][] code) {
		DataSet.Out out = new DataSet.Out(4096);
		out.buffer.writeString(label, (byte) 0);
		out.count(label.length() + 1);
		for (Object[] instruction : code) {
			int kind = (Integer) instruction[0];
			out.buffer.writeShort(kind, 0);
			out.count(2);
			if (instruction[1] instanceof String) {
				out.buffer.writeString((String) instruction[1], (byte) 0);
				out.count(((String) instruction[1]).length() + 1);
			} else if (fullInt(kind)) {
				out.buffer.writeInt((Integer) instruction[1], 0);
				out.count(4);
			} else {
				out.buffer.writeByte((Integer) instruction[1], (byte) 0);
				out.count(1);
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

	static boolean fullInt(int kind) {
		for (int full : FULL_INT) {
			if (full == kind)
				return true;
		}
		return false;
	}
}
