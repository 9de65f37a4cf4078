/*
 * Holds an optional long id and a nullable string read from a Buffer and passes them to
 * VarStore.appendEntry on update or prepare. Each read override first checks a marker byte: 255
 * means no id follows, and the previous id is kept. Any other value is the first byte of the long
 * id. A string then follows in both cases. Static helpers handle a script menu value and reset a
 * cached widget task entry.
 */
package unnamed;

public class TextSetting extends RenderBase {
	@Override
	void update(VarStore store) {
		store.appendEntry(this.id * 1326706575868579495L, this.text, 0, 1364795577);
	}

	final SceneLoader sceneLoader;
	String text;
	long id;

	@Override
	void prepare(VarStore store, byte unused) {
		try {
			store.appendEntry(this.id * 1326706575868579495L, this.text, 0, 178811057);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agr.e(" + ')');
		}
	}

	@Override
	void bindBuffer(Buffer buffer, int guard) {
		try {
			if (buffer.readUnsignedByte((short) 19560) != 255) {
				if (guard == 623887773) {
					return;
				}

				// step back so the marker byte is read again as part of the id
				buffer.position -= 1982358795;
				this.id = buffer.readLong((byte) -71) * 4429074727484684567L;
			}

			this.text = buffer.readNullableString(-1824581607);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agr.h(" + ')');
		}
	}

	@Override
	void flushBuffer(Buffer buffer) {
		// When the marker byte is 255, id keeps its earlier or constructor value and only the
		// string is read.
		if (buffer.readUnsignedByte((short) 29459) != 255) {
			buffer.position -= 1982358795;
			this.id = buffer.readLong((byte) -117) * 4429074727484684567L;
		}

		this.text = buffer.readNullableString(-1700917038);
	}

	@Override
	void drawBuffer(Buffer buffer) {
		if (buffer.readUnsignedByte((short) 22548) != 255) {
			buffer.position -= 1982358795;
			this.id = buffer.readLong((byte) -87) * 4429074727484684567L;
		}

		this.text = buffer.readNullableString(-1729215452);
	}

	TextSetting(SceneLoader loader) {
		super();

		try {
			this.sceneLoader = loader;
			// These defaults remain in use until a read supplies an id or text.
			this.id = -4429074727484684567L;
			this.text = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agr.<init>(" + ')');
		}
	}

	static final void processMenuOption(ScriptState state, int unused) {
		try {
			int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];

			// Only values 1 and 2 are forwarded to Clock.sendState, and any other value does
			// nothing.
			if (value >= 1) {
				if (unused >= 60438109) {
					while (true) {
					}
				}

				if (value <= 2) {
					Clock.sendState(value, -1, -1, false, -1765527749);
					return;
				}

				if (unused >= 60438109) {
					return;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agr.afr(" + ')');
		}
	}

	static void setWidgetState(int value, int encoded, int primary, int extra, int flag) {
		try {
			// The key packs encoded into the high 32 bits and value into the low 32 bits, so
			// encoded 2 and value 5 give 0x0000000200000005.
			TaskEntry entry = PhaseState.lookupCached(19, (long) encoded << 32 | (long) value);
			// The entry is reset before the new primary and extra values are stored, so earlier
			// state does not survive.
			entry.resetState(1727840628);
			entry.primaryValue = primary * 1460852287;
			entry.extraValue = extra * -1683607487;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agr.bb(" + ')');
		}
	}
}
