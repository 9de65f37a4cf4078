/*
 * Groups a small record of label, address, note, count, title and category with static helpers.
 * The helpers are script handlers that read or write ScriptState stacks, a row-by-row range fill
 * over Rasterizer.rowIndices, and a loader that turns archive group bytes into a SpriteFactory.
 * Each helper rethrows runtime failures wrapped with a tag naming the method.
 */
package unnamed;

public class HorizontalFiller {
	public String label;

	public String address;

	String note;

	public int count;

	public String title;

	public byte category;

	HorizontalFiller() {
		try {
			return;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ay.<init>(").append(')').toString());
		}
	}

	static final void pushSessionValue(ScriptState script, short guard) {
		try {
			// Writes a value taken from ClanMemberCount to the int stack only while a login
			// message is set, and 0 otherwise.
			if (client.loginMessage != null) {
				if (guard != 255) {
					while (true) {
					}
				}
				script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = -1572113741 * ClanMemberCount.value;
			} else {
				script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ay.wm(").append(')').toString());
		}

	}

	static final void sendStringMessage(ScriptState script, int dummy) {
		try {
			// Takes the string at the object stack pointer and passes it to sendNamedCommand.
			ParticleRenderer.sendNamedCommand((String)script.stringStack[(script.objectStackPointer -= 1086428985) * 745023241], -1157490183);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ay.wo(").append(')').toString());
		}
	}

	static final void enableFlag(ScriptState script, byte dummy) {
		try {
			// The flag is set first, so resetAll runs with it already true.
			client.flagDb = true;
			ClientUpdater.resetAll(2085114539);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ay.aiq(").append(')').toString());
		}
	}

	static final void discardStackTop(ScriptState script, int dummy) {
		try {
			// Moves the int pointer without reading, dropping stack values unseen.
			script.intStackPointer -= 1913051370;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ay.agc(").append(')').toString());
		}
	}

	/**
	 * Both row bounds are inclusive, and nothing is filled when firstRow exceeds lastRow. Each
	 * row's rowIndices entry goes to fillRange with the same offset, length and value.
	 */
	static void renderRange(int offset, int length, int firstRow, int lastRow, int value, int guard) {
		try {
			for (int row = firstRow; row <= lastRow; ++row) {
				if (guard >= 2070004771) {
					while (true) {
					}
				}
				ArrayFiller.fillRange(Rasterizer.rowIndices[row], offset, length, value, (byte) -49);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ay.y(").append(')').toString());
		}

	}

	public static SpriteFactory loadArchiveFile(Archive archive, int groupId, int guard) {
		try {
			byte[] data = archive.getGroupData(groupId, -163721662);
			// A missing group yields null rather than an empty factory, so callers have to check
			// the result.
			if (null == data) {
				if (guard >= 670926221) {  throw new IllegalStateException(); }
				return null;
			} else {
				return new SpriteFactory(data);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ay.e(").append(')').toString());
		}
	}
}
