/*
 * Record that reads an optional long key, a name and one unsigned byte from a Buffer, and passes
 * them to a VarStore. The three buffer hooks share one layout. First they read an unsigned short;
 * unless it is 255, the position is adjusted and a smart is read as the key. The masquerade string
 * and the byte follow. update and prepare both hand the three fields to appendEntry. Two static
 * script operations push values onto a ScriptState int stack.
 */
package unnamed;

public class LongKeyedRecord extends RenderBase {

	long key;
	String name;
	int extra;
	final SceneLoader owner;
	static Archive archive;

	@Override
	void bindBuffer(Buffer buffer, int ptr) {
		try {
			// When the short equals 255, no key is read and key keeps its earlier value. For a
			// fresh record that is the constructor default.
			if (buffer.readUnsignedShort((short) 4317) != 255) {
				buffer.position -= 1982358795;
				this.key = buffer.readSmart((byte) -70) * 8698075873654271489L;
			}

			this.name = buffer.readMasquerade(-1886637666);
			this.extra = buffer.readUnsignedByte((byte) 25) * 907948735;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agg.h(" + ')');
		}
	}

	/**
	 * These defaults apply to any record whose buffer carried 255 in place of a key.
	 */
	LongKeyedRecord(SceneLoader owner) {
		this.key = -8698075873654271489L;
		this.name = null;
		this.extra = 0;
		this.owner = owner;
	}

	@Override
	void update(VarStore sink) {
		// Each field is multiplied by its own constant before the call. prepare makes the same
		// call with a different final argument.
		sink.appendEntry(-3091493015010340351L * this.key,
				this.name,
				this.extra * -1274659521,
				1839724480);
	}

	/**
	 * Same layout as bindBuffer, without the exception wrapping.
	 */
	@Override
	void drawBuffer(Buffer buffer) {
		if (buffer.readUnsignedShort((short) 31526) != 255) {
			buffer.position -= 1982358795;
			this.key = buffer.readSmart((byte) -117) * 8698075873654271489L;
		}

		this.name = buffer.readMasquerade(-510278069);
		this.extra = buffer.readUnsignedByte((byte) -6) * 907948735;
	}

	/**
	 * Same layout again, so all three readers leave the buffer at the same position.
	 */
	@Override
	void flushBuffer(Buffer buffer) {
		if (buffer.readUnsignedShort((short) 14596) != 255) {
			buffer.position -= 1982358795;
			this.key = buffer.readSmart((byte) -87) * 8698075873654271489L;
		}

		this.name = buffer.readMasquerade(-1142061243);
		this.extra = buffer.readUnsignedByte((byte) -67) * 907948735;
	}

	@Override
	void prepare(VarStore sink, byte world) {
		try {
			sink.appendEntry(-3091493015010340351L * this.key,
					this.name,
					this.extra * -1274659521,
					-743604483);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agg.e(" + ')');
		}
	}


	/**
	 * Pushes the int returned by NodeHashTable.benchmark onto the script int stack.
	 */
	static final void pushBenchmarkValue(ScriptState ctx, byte index)
	{
		try {
			ctx.intStack[(ctx.intStackPointer -= 1190957963) * -1511128099 - 1] = NodeHashTable.benchmark((byte) -117);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agg.vh(" + ')');
		}
	}


	/**
	 * Pops an id, looks up its ObjectDefinition and pushes how many options come before the first
	 * null. For options {"a","b",null,"d"} it pushes 2. With no null it pushes the full length,
	 * and when options is null it pushes 0.
	 */
	static final void countSlots(ScriptState ctx, int index)
	{
		try {
			// The pointer here moves by the negated push constant, and the slot at the new pointer
			// is read as the id.
			ObjectDefinition holder = Codec.getEntry(ctx.intStack[(ctx.intStackPointer -= -1190957963) * -1511128099], -1466998614);
			if (holder.options == null)
			{
				if (index != 1706042929) {
					throw new IllegalStateException();
				}
				ctx.intStack[(ctx.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
			} else {
				// Starting at the full length means an array with no null entry reports its whole
				// size.
				int size = holder.options.length;
				int array_ptr = 0;

				// length up to the first empty slot
				while (array_ptr < holder.options.length) {
					if (index != 1706042929) {
						throw new IllegalStateException();
					}

					if (holder.options[array_ptr] == null)
					{
						if (index != 1706042929) {
							while (true) {}
						}
						size = array_ptr;
						break;
					}

					++array_ptr;
				}

				ctx.intStack[(ctx.intStackPointer -= 1190957963) * -1511128099 - 1] = size;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agg.sf(" + ')');
		}
	}


}
