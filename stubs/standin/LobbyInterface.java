package standin;

import java.io.IOException;

/**
 * Stand-in for the game's lobby (part of the stand-in content, see DataSet): the login screen's
 * lobby button (LoginInterface) runs script 40 of the scripts archive, which hands the name and
 * password fields to the lobby login op (kind 861, MiscUtil.invokeLobbyLogin: state 11); after a
 * lobby login the stand-in game server opens group 6 of archive 3 (OPEN_ROOT), this interface: a
 * layer, its background, a title, the world's id, name, location, host and ping lines, and a
 * Refresh button whose script 41 asks for the world pings (kind 335, MiscHelper.readFlagFromStack:
 * a 1 sets the list dirty, which the lobby tick's ScriptEntry2.drainQueue then pings) and shows the
 * world list's first world (kind 274, IntPairList.pushPlayerInfo); the ping line shows -1 until the
 * ping is measured, then the milliseconds (a second press shows it).
 */
class LobbyInterface {

	static final int GROUP = 6;
	static final int LOGIN_SCRIPT = 40, REFRESH_SCRIPT = 41;

	/** The lobby login op, the ping request op, the world info op. */
	static final int LOBBY_LOGIN = 861, ASK_PINGS = 335, WORLD_INFO = 274;

	/** Pops a string and an int, pushes the string followed by the int (Scheduler.appendStringValue). */
	static final int APPEND_INT = 573;

	/** Pops an int into the int local named by the operand (ResourceTable.copyStackEntry). */
	static final int POP_LOCAL = 531;

	/** The file ids of the world's lines. */
	static final int WORLD = 3, NAME = 4, LOCATION = 5, HOST = 6, PING = 7;

	static void write(DataSet set) throws IOException {
		int x = 200, y = 120;
		byte[][] files = {
				LoginInterface.layer(0, 0, 765, 503),
				LoginInterface.rectangle(0, 0, 0, 765, 503, 0x182818, true, null),
				LoginInterface.text(0, x, y, 360, 20, "Worlds", 2, 0xffffff),
				LoginInterface.text(0, x, y + 40, 60, 20, "", 1, 0xffff00),
				LoginInterface.text(0, x + 60, y + 40, 140, 20, "", 1, 0xffffff),
				LoginInterface.text(0, x + 200, y + 40, 80, 20, "", 1, 0xffffff),
				LoginInterface.text(0, x + 60, y + 70, 140, 20, "", 1, 0xc0c0c0),
				LoginInterface.text(0, x + 280, y + 40, 80, 20, "", 1, 0x80ff80),
				LoginInterface.rectangle(0, x + 130, y + 110, 100, 30, 0x405070, true,
						new Object[] { REFRESH_SCRIPT, 0 }),
				LoginInterface.text(0, x + 130, y + 110, 100, 30, "Refresh", 1, 0xffffff),
		};
		for (int file = 0; file < files.length; file++) {
			set.file(LoginInterface.ARCHIVE, GROUP, file, files[file]);
		}
		set.group(LoginInterface.SCRIPTS, LOGIN_SCRIPT, null, loginScript());
		set.group(LoginInterface.SCRIPTS, REFRESH_SCRIPT, null, refreshScript());
	}

	/** The lobby button's script: the name field's text, the password field's, the lobby login op. */
	static byte[] loginScript() {
		int push = LoginInterface.PUSH_INT, text = LoginInterface.COMPONENT_TEXT;
		return LoginInterface.script("lobby", new int[][] {
				{ push, LoginInterface.GROUP << 16 | LoginInterface.NAME_FIELD }, { text, 0 },
				{ push, LoginInterface.GROUP << 16 | LoginInterface.PASSWORD_FIELD }, { text, 0 },
				{ LOBBY_LOGIN, 0 }, { LoginInterface.END, 0 } }, 0);
	}

	/**
	 * The Refresh button's script (one int local): asks for the pings, then takes the first world's
	 * info (ints: id, flags, location index, sort value, ping; strings: name, location, host) and
	 * sets the lines from the top of the stacks down: host, location, name, ping, then (past the
	 * sort value, location index and flags) the id.
	 */
	static byte[] refreshScript() {
		int push = LoginInterface.PUSH_INT, setText = LoginInterface.SET_TEXT, empty = LoginInterface.PUSH_STRING;
		int g = GROUP << 16;
		return LoginInterface.script("worlds", new int[][] { { push, 1 }, { ASK_PINGS, 0 }, { WORLD_INFO, 0 },
				{ push, g | HOST }, { setText, 0 }, { push, g | LOCATION }, { setText, 0 }, { push, g | NAME },
				{ setText, 0 }, { empty, 0 }, { APPEND_INT, 0 }, { push, g | PING }, { setText, 0 },
				{ POP_LOCAL, 0 }, { POP_LOCAL, 0 }, { POP_LOCAL, 0 }, { empty, 0 }, { APPEND_INT, 0 },
				{ push, g | WORLD }, { setText, 0 }, { LoginInterface.END, 0 } }, 1);
	}
}
