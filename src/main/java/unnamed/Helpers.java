/*
 * Static helpers for other parts of the client. They read the settings file into a WorldState2,
 * read the adjusted clock, flush the sound and music mixers, run queued tasks, and perform two
 * script operations on a ScriptState's int stack. Each method wraps any RuntimeException with
 * ExceptionWrapper and a short tag before rethrowing.
 */
package unnamed;

import java.io.IOException;

public class Helpers {
	static final Helpers defaultInstance;

	static final Helpers sharedInstance = new Helpers();
	static MixerState fileCache;

	Helpers() {
	}

	/**
	 * Reads the settings file into a WorldState2, as DisplayPresets.loadConfigArchive does, looping
	 * because one read may return fewer bytes than asked. Any failure while opening or reading is
	 * swallowed and the default state built before the try is returned instead.
	 */
	static WorldState2 readResource(int i) {
		try {
			FileStream fs = null;
			// Built before the read, so a missing or unreadable file still yields an empty state.
			WorldState2 result = new WorldState2(client.fileSystem, 0);
			try {
				fs = ArchiveFiles.openFile("", client.fileSystem.name, false, 923370851);
				byte[] bs = new byte[(int) fs.length(650793120)];
				// A read of -1 before the buffer is full means the file ended early; the
				// IOException then lands in the catch below and the default result stays.
				for (int offset = 0; offset < bs.length;) {
					if (i >= 81027445)
						throw new IllegalStateException();
					int read = fs.read(bs, offset, bs.length - offset, -824461457);
					if (read == -1) {
						if (i >= 81027445)
							throw new IllegalStateException();
						throw new IOException();
					}
					offset += read;
				}
				// Replaced only after every byte is read, so a partial file never becomes the
				// result.
				result = new WorldState2(new ByteBuffer(bs), client.fileSystem, 0);
			} catch (Exception exception) {
			}
			// Close failures are ignored as well, so they never discard a state that was read
			// successfully.
			try {
				if (fs != null) {
					if (i < 81027445)
						fs.close(1065662175);
					else
						throw new IllegalStateException();
				}
			} catch (Exception exception) {
			}
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "z.h(" + ')');
		}
	}

	static long currentTime(byte i) {
		try {
			return ModeType2.currentTimeAdjusted((byte) 3);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "z.af(" + ')');
		}
	}

	public static void flushPending(int i) {
		try {
			// Each mixer is flushed only when it exists; sound is flushed before music.
			if (null != SfxState.mixer)
				SfxState.mixer.flush();
			if (MusicState.mixer != null) {
				if (i == -391514169)
					MusicState.mixer.flush();
				else
					throw new IllegalStateException();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "z.s(" + ')');
		}
	}

	public static void drainQueue(int i) {
		try {
			// The queue lock is held for the whole drain, including while tasks run, so other
			// threads that synchronize on the queue wait until it is empty. A task that queues
			// work on this same thread gets in because the lock is reentrant, and that work runs
			// in this same drain.
			synchronized (TaskQueue.pending) {
				for (;;) {
					// Tasks run in poll order until poll returns null.
					QueuedTask node = (QueuedTask) TaskQueue.pending.poll();
					if (node == null) {
						if (i != -1971071837) {
							for (;;) {
							}
						}
						return;
					}
					node.run(-356364958);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "z.a(" + ')');
		}
	}

	static final void drawSprite(ScriptState scriptState, byte i) {
		try {
			// Lowers the stack pointer once and reads the four values above it in push order:
			// packed position, rotation, scene id and sprite id.
			scriptState.intStackPointer -= -468864556;
			int packed = scriptState.intStack[-1511128099 * scriptState.intStackPointer];
			int rotation = scriptState.intStack[scriptState.intStackPointer * -1511128099 + 1];
			int sceneId = scriptState.intStack[2 + (-1511128099 * scriptState.intStackPointer)];
			int spriteId = scriptState.intStack[scriptState.intStackPointer * -1511128099 + 3];
			Coord base = client.world.getBase(1105212865);
			// Bits 14 to 27 give x and the low 14 bits give y, and each is then made relative to
			// the world base. Example: packed = (100 << 14) | 200 unpacks to 100 and 200 before
			// the base is subtracted.
			int x = (packed >> 14 & 16383) - -631072051 * base.x;
			int y = (packed & 16383) - -202071359 * base.y;
			// Rotation is shifted left by 2, so a value of 3 is passed as 12.
			ViewController.setSceneState(x, y, rotation << 2, sceneId, spriteId, false, -1259026182);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "z.agg(" + ')');
		}
	}

	static final void copyConstant(ScriptState scriptState, int i) {
		try {
			// Reads a constant index from the stack and writes soundSystem.intValues at that index
			// back onto it; the two pointer changes cancel, so the stack pointer ends where it
			// began.
			int constantIndex = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099];
			scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = scriptState.soundSystem.intValues[constantIndex];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "z.yw(" + ')');
		}
	}

	static {
		defaultInstance = new Helpers();
	}
}
