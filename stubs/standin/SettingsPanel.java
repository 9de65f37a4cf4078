package standin;

import java.io.IOException;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;

/**
 * Stand-in for the game's settings panel and the sound, music and video content it plays (part of
 * the stand-in content, see DataSet). Archive 3, group 3: a 125 by 163 layer that the stand-in
 * game server opens in the chat box's settings layer (ChatInterface.SETTINGS_PANEL, x 640-765,
 * OPEN_SUB_INTERFACE), in LoginInterface's layout and style, with ten buttons in two columns; each
 * button's click handler names one script of the scripts archive 12 (groups 30-39), each calling
 * the kept ops (PixelMode kind ids):
 * - Fixed / Resizable: the window mode saved (337, MiscUtil.processStackCommand: 1 or 2 into the
 *   saved mode and the mode full screen returns to, then the preferences are written) and applied
 *   (773, TextSetting.processMenuOption: Clock.sendState);
 * - Full screen: 590 (ScriptCommands.pushSceneFlag) with the screen size 1280 by 1024, which opens
 *   the full-screen window only where the screen offers one (DebugFlags.enabled);
 * - Sound on / off: the effects level 255 or 0 (598, ScriptEntry2.applyTargetState);
 * - Music on / off: the music level 255 or 0 (277, InventoryContainer.handleInventoryPacket), and
 *   the music output unmuted or muted (310, LocationRenderer.setMusicMuted);
 * - Effect: synthesized effect 0 of archive 4, once, no delay, volume 255, at the effects level
 *   (493, RecordReader.invokeQuad: ObjectDefinition.queueEvent queues a kind-1 effect, which the
 *   game tick's effect pass reads from archive 4; 665, SettingsDecoder.openDialog, queues a spot
 *   effect, kind 3, which that pass reads from the Vorbis archive 14);
 * - Song: the music output unmuted (310; leaving the login states mutes it) and song 0 of archive 6
 *   at volume 255 (660, ScriptUtils.setAlpha), which plays at the music level (0 after Music off);
 * - Video: video 3 of archive 35, gain 255, no keep-alive (860, ScriptCommands.requestArchive).
 *
 * The content, each file in the format the client's decoder reads:
 * - archive 4, group 0: one synthesized effect (SoundPatch2: a 441 Hz square tone of 500 ms at
 *   full level, nine empty voices, no loop); it is also the instrument's sample;
 * - archive 15, group 0: the instrument of program 0, bank 0 (SoundPatch): every key plays sample 0
 *   of the synth archive 4;
 * - archive 6, group 0: a packed song (MidiSequence) of three notes on two channels, program 0;
 *   config group 4 of archive 27 names it the login song (opcode 1, SocketStream.readConfigBlock);
 * - archive 27, group 5: the fixed window mode's size, 765 by 503 (TypeDefinition opcode 12, which
 *   the loader's PREPARE_ARRAYS step takes as client.baseWidth and baseHeight), then the end;
 * - archive 35, group 3: the video's block list (one block, group 4); group 4: one Ogg page starting
 *   a stream with a Theora identification header, which the Theora stand-in refuses (groups 0-2 of
 *   35 hold the font metrics the loader reads there).
 * (The world map's "details" group of archive 23, whose arrival the loader's progress step,
 * ResourceTable.loadProgress, waits for, is WorldMap's.)
 */
class SettingsPanel {

	static final int GROUP = 3;

	/** Archives: sound effects, music, instruments, video. */
	static final int EFFECTS = 4, SONGS = 6, INSTRUMENTS = 15, VIDEOS = 35;

	/** The config archive: group 4 names the login song, group 5 the fixed mode's size. */
	static final int CONFIGS = 27;

	static final int EFFECT = 0, SONG = 0, VIDEO = 3, VIDEO_BLOCK = 4;

	/** Op kind ids (PixelMode). */
	static final int SAVE_WINDOW_MODE = 337, WINDOW_MODE = 773, FULL_SCREEN = 590, EFFECTS_LEVEL = 598,
			MUSIC_LEVEL = 277, MUTE_MUSIC = 310, PLAY_EFFECT = 493, PLAY_SONG = 660, PLAY_VIDEO = 860;

	static final int FIRST_SCRIPT = 30;

	static final String[] LABELS = { "Fixed", "Resizable", "Full screen", "Sound on", "Sound off", "Music on",
			"Music off", "Effect", "Song", "Video" };

	static void write(DataSet set) throws IOException {
		int push = LoginInterface.PUSH_INT, end = LoginInterface.END;
		int[][][] scripts = {
				{ { push, 1 }, { SAVE_WINDOW_MODE, 0 }, { push, 1 }, { WINDOW_MODE, 0 }, { end, 0 } },
				{ { push, 2 }, { SAVE_WINDOW_MODE, 0 }, { push, 2 }, { WINDOW_MODE, 0 }, { end, 0 } },
				{ { push, 1280 }, { push, 1024 }, { FULL_SCREEN, 0 }, { end, 0 } },
				{ { push, 255 }, { EFFECTS_LEVEL, 0 }, { end, 0 } },
				{ { push, 0 }, { EFFECTS_LEVEL, 0 }, { end, 0 } },
				{ { push, 255 }, { MUSIC_LEVEL, 0 }, { push, 0 }, { MUTE_MUSIC, 0 }, { end, 0 } },
				{ { push, 0 }, { MUSIC_LEVEL, 0 }, { push, 1 }, { MUTE_MUSIC, 0 }, { end, 0 } },
				{ { push, EFFECT }, { push, 1 }, { push, 0 }, { push, 255 }, { PLAY_EFFECT, 0 }, { end, 0 } },
				{ { push, 0 }, { MUTE_MUSIC, 0 }, { push, SONG }, { push, 255 }, { PLAY_SONG, 0 }, { end, 0 } },
				{ { push, VIDEO }, { push, 255 }, { push, 0 }, { PLAY_VIDEO, 0 }, { end, 0 } },
		};
		byte[][] files = new byte[1 + 2 * LABELS.length][];
		files[0] = LoginInterface.layer(0, 0, 125, 163);
		for (int button = 0; button < LABELS.length; button++) {
			int x = 2 + button % 2 * 62, y = 2 + button / 2 * 32;
			files[1 + 2 * button] = LoginInterface.rectangle(0, x, y, 59, 28, 0x405070, true,
					new Object[] { FIRST_SCRIPT + button });
			files[2 + 2 * button] = LoginInterface.text(0, x, y, 59, 28, LABELS[button], 0, 0xffffff);
			set.group(LoginInterface.SCRIPTS, FIRST_SCRIPT + button, null,
					LoginInterface.script(LABELS[button], scripts[button], 0));
		}
		for (int file = 0; file < files.length; file++) {
			set.file(LoginInterface.ARCHIVE, GROUP, file, files[file]);
		}
		set.group(EFFECTS, EFFECT, null, effect());
		set.group(INSTRUMENTS, 0, null, instrument());
		set.group(SONGS, SONG, null, song());
		DataSet.Out login = new DataSet.Out(6);
		login.buffer.writeByte(1, (byte) 0);
		login.buffer.writeInt(SONG, 0);
		login.buffer.writeByte(0, (byte) 0);
		login.count(6);
		set.group(CONFIGS, 4, null, login.bytes());
		DataSet.Out layout = new DataSet.Out(6);
		layout.buffer.writeByte(12, (byte) 0);
		layout.buffer.writeShort(765, 0);
		layout.buffer.writeShort(503, 0);
		layout.buffer.writeByte(0, (byte) 0);
		layout.count(6);
		set.group(CONFIGS, 5, null, layout.bytes());
		DataSet.Out blocks = new DataSet.Out(2);
		blocks.buffer.writeShort(VIDEO_BLOCK, 0);
		blocks.count(2);
		set.group(VIDEOS, VIDEO, null, blocks.bytes());
		set.group(VIDEOS, VIDEO_BLOCK, null, theoraHeaderPage());
	}

	/**
	 * One voice as SoundPatch2 reads it: the pitch envelope (square wave, 441 to 441 Hz, points 0
	 * and 65535 at 0), the volume envelope (full level throughout), no vibrato, tremolo or gate
	 * envelopes, one harmonic at volume 100, pitch 64, no delay, no echo (gain 100), 500 ms from 0,
	 * no filter; then the other nine voices empty and the loop start and end 0.
	 */
	static byte[] effect() {
		DataSet.Out out = new DataSet.Out(64);
		envelope(out, 1, 441, 441, 0, 0, 65535, 0);
		envelope(out, 0, 0, 0, 0, 65535, 65535, 65535);
		for (int value : new int[] { 0, 0, 0, 100, 64, 0, 0, 0, 100 }) {
			out.buffer.writeByte(value, (byte) 0);
		}
		out.buffer.writeShort(500, 0);
		out.buffer.writeShort(0, 0);
		out.buffer.writeByte(0, (byte) 0);
		out.count(14);
		for (int voice = 1; voice < 10; voice++) {
			out.buffer.writeByte(0, (byte) 0);
		}
		out.buffer.writeShort(0, 0);
		out.buffer.writeShort(0, 0);
		out.count(13);
		return out.bytes();
	}

	/** An envelope: waveform, start and end (ints), the point count, then each point's position and value. */
	static void envelope(DataSet.Out out, int waveform, int start, int end, int... points) {
		out.buffer.writeByte(waveform, (byte) 0);
		out.buffer.writeInt(start, 0);
		out.buffer.writeInt(end, 0);
		out.buffer.writeByte(points.length / 2, (byte) 0);
		out.count(10);
		for (int point : points) {
			out.buffer.writeShort(point, 0);
			out.count(2);
		}
	}

	/**
	 * The instrument as SoundPatch reads it: empty wave, rate and sample-reference lists (one value
	 * each), one voice without data, no volume or gain curves, no layer lengths; the 256 key
	 * offsets 0; every key plays sample 0 of the synth archive (1), key volume 64 (63), one layer;
	 * the voice's read offset and marked position 0.
	 */
	static byte[] instrument() {
		DataSet.Out out = new DataSet.Out(272);
		for (int value : new int[] { 0, 1, 0, 0, 0, 0, 0, 0, 0, 0 }) {
			out.buffer.writeByte(value, (byte) 0);
		}
		out.count(10);
		for (int key = 0; key < 256; key++) {
			out.buffer.writeByte(0, (byte) 0);
		}
		out.count(256);
		for (int value : new int[] { 1, 63, 0, 0, 0 }) {
			out.buffer.writeByte(value, (byte) 0);
		}
		out.count(5);
		return out.bytes();
	}

	/**
	 * A packed song as MidiSequence unpacks it: the opcodes (bank and volume controllers, program,
	 * three note-ons, end of track), their delta times, the controller numbers as differences, the
	 * volume, the keys and velocities as differences, the program stream (bank 0, program 0), then
	 * one track at 96 ticks per quarter note.
	 */
	static byte[] song() {
		int[] bytes = { 0x02, 0x06, 0x02, 0x00, 0x00, 0x10, 0x07, 0, 0, 0, 10, 0, 20, 5, 0, 7, 100, 60, 4, 3, 100,
				-100, 80, 0, 0, 1, 0, 96 };
		DataSet.Out out = new DataSet.Out(bytes.length);
		for (int value : bytes) {
			out.buffer.writeByte(value, (byte) 0);
		}
		out.count(bytes.length);
		return out.bytes();
	}

	/**
	 * One Ogg page (the client's Ogg layer, jogg, frames it) that starts a stream with the 42-byte
	 * Theora identification header packet.
	 */
	static byte[] theoraHeaderPage() {
		byte[] header = new byte[42];
		header[0] = (byte) 0x80;
		System.arraycopy("theora".getBytes(), 0, header, 1, 6);
		StreamState stream = new StreamState();
		stream.init(VIDEO);
		Packet packet = new Packet();
		packet.packet_base = header;
		packet.packet = 0;
		packet.bytes = header.length;
		packet.b_o_s = 1;
		stream.packetin(packet);
		Page page = new Page();
		stream.flush(page);
		DataSet.Out out = new DataSet.Out(page.header_len + page.body_len);
		out.buffer.writeBytes(page.header_base, page.header, page.header_len, (byte) 0);
		out.buffer.writeBytes(page.body_base, page.body, page.body_len, (byte) 0);
		out.count(page.header_len + page.body_len);
		return out.bytes();
	}
}
