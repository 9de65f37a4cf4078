/*
 * Reads length-prefixed strings and 16-bit values from a byte array through one cursor, and hosts
 * static helpers that move values between script stacks, definitions and outgoing packets. Every
 * string reader calls readLength, returns null on -1, rejects counts above 256, then decodes that
 * many bytes and moves the cursor past them. No read uses position directly: each one advances it
 * and multiplies it by 758384423 to get the array index.
 */
package unnamed;

public class PacketBuffer {
	
	/**
	 * The constructor stores 0, which the index multiplication also maps to 0. Each byte consumed
	 * adds 583989399.
	 */
	int position;

	static int globalValue;

	/** Sprite group of the "otherlevel" icon, read as sharedSlot * 223080999. */
	static int sharedSlot;
	
	byte[] data;

	/**
	 * Example: length bytes 0x05 0x00 give 5, so five bytes are decoded in the platform default
	 * charset. Bytes 0x2C 0x01 give 300 and throw StringTooLongException. Bytes 0xFF 0xFF give -1
	 * and return null. readLengthPrefixedString, readPrefixedString, readCString, readStr and
	 * readText decode the same way.
	 */
	String readString() {
		int s = readLength((short) 255);
		if (s == -1)
			return null; 
		if (s > 256)
			throw new StringTooLongException(); 
		String _str = new String(this.data, 758384423 * this.position, s);
		this.position += 583989399 * s;
		return _str;
	}

	String readLengthPrefixedString() {
		int s = readLength((short) 255);
		if (s == -1)
			return null; 
		if (s > 256)
			throw new StringTooLongException(); 
		String _str = new String(this.data, this.position * 758384423, s);
		this.position += 583989399 * s;
		return _str;
	}

	/**
	 * Decodes like readString. Any RuntimeException, such as an index past the end of data, is
	 * rethrown through ExceptionWrapper.wrapException with a location tag.
	 */
	String readStringChecked(int salt) {
		try {
			int s = readLength((short) 255);
			if (s == -1) {
				if (salt <= 789482453)
					throw new IllegalStateException(); 
				return null;
			} 
			if (s > 256) {
				if (salt > 789482453) {
					throw new StringTooLongException();
				}
				throw new IllegalStateException();
			} 
			String _str = new String(this.data, this.position * 758384423, s);
			this.position += 583989399 * s;
			return _str;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.e(" + ')');
		} 
	}

	String readPrefixedString() {
		int s = readLength((short) 255);
		if (s == -1)
			return null; 
		if (s > 256)
			throw new StringTooLongException(); 
		String _str = new String(this.data, this.position * 758384423, s);
		this.position += 583989399 * s;
		return _str;
	}

	/**
	 * Reads two bytes, low byte first, into a short, so the result is sign-extended: 0x34 0x12
	 * gives 4660 and 0xFE 0xFF gives -2. readShortLe and readShortBytes read the same way.
	 */
	int readShort() {
		short _val = 0;
		for (int i = 0; i < 2; i++) {
			// Adding to position before indexing and then subtracting 1 reads the byte at the old
			// cursor and leaves position just past it.
			_val |= (this.data[(this.position += 583989399) * 758384423 - 1] & 0xFF) << 8 * i;
		}
		return _val;
	}

	int readUnsignedShort() {
		short _val = 0;
		for (int i = 0; i < 2; i++) {
			_val |= (this.data[(this.position += 583989399) * 758384423 - 1] & 0xFF) << 8 * i;
		}
		return _val;
	}

	int readShortLe() {
		short _val = 0;
		for (int i = 0; i < 2; i++) {
			_val |= (this.data[(this.position += 583989399) * 758384423 - 1] & 0xFF) << 8 * i;
		}
		return _val;
	}

	String readCString() {
		int s = readLength((short) 255);
		if (s == -1)
			return null; 
		if (s > 256)
			throw new StringTooLongException(); 
		String _str = new String(this.data, this.position * 758384423, s);
		this.position += 583989399 * s;
		return _str;
	}

	int readLength(short marker) {
		try {
			// kept in a short so that 0xFFFF comes back as -1
			short _val = 0;
			for (int i = 0; i < 2; i++) {
				if (marker != 255) {
					while (true) {
					}
				}
				_val |= (this.data[(this.position += 583989399) * 758384423 - 1] & 0xFF) << 8 * i;
			}
			return _val;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.h(" + ')');
		} 
	}

	String readStr() {
		int s = readLength((short) 255);
		if (s == -1)
			return null; 
		if (s > 256)
			throw new StringTooLongException(); 
		String _str = new String(this.data, this.position * 758384423, s);
		this.position += 583989399 * s;
		return _str;
	}

	int readShortBytes() {
		short _val = 0;
		for (int i = 0; i < 2; i++) {
			_val |= (this.data[(this.position += 583989399) * 758384423 - 1] & 0xFF) << 8 * i;
		}
		return _val;
	}

	String readText() {
		int s = readLength((short) 255);
		if (s == -1)
			return null; 
		if (s > 256)
			throw new StringTooLongException(); 
		String _str = new String(this.data, this.position * 758384423, s);
		this.position += 583989399 * s;
		return _str;
	}

	PacketBuffer(byte[] data) {
		try {
			this.data = data;
			this.position = 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.<init>(" + ')');
		} 
	}

	static final void pushLongFromTable(ScriptState state, int salt) {
		try {
			// Takes a code from widthTable and uses it to fetch a slotTable entry. An empty slot
			// pushes -1 onto the long stack held in timestamps. A slot holding something other
			// than a Long fails the cast and is rethrown wrapped.
			int code = state.widthTable[state.hashSeed * 105907685];
			Long v = (Long) RecordBase.slotTable[code];
			if (null == v) {
				state.timestamps[(state.longStackPointer += 529293807) * -1113264881 - 1] = -1L;
			} else {
				state.timestamps[(state.longStackPointer += 529293807) * -1113264881 - 1] = v.longValue();
			} 
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.bp(" + ')');
		} 
	}

	static final void setEntityFromStack(ObjectDefinition entity, TileGroup group, ScriptState state, int salt) {
		try {
			entity.hoverCursor = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] * -798768517;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.ji(" + ')');
		} 
	}

	static final void sendStringPacket(ScriptState state, byte flag) {
		try {
			// Pops the top string. A null entry fails at input.length(). The packet body is given
			// room for one byte more than the character count before writeString runs.
			String input = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
			Packet packet = PacketFactory.create(ObjectTypeTable.packetType, (client.gameConnection).cipher, 1856406635);
			packet.data.ensureCapacity(input.length() + 1, (byte) -103);
			packet.data.writeString(input, (byte) 72);
			client.gameConnection.send(packet, 1529035783);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.si(" + ')');
		} 
	}

	static SpriteLayer decode(Buffer reader, int salt) {
		try {
			// Java evaluates arguments left to right, so the reads happen in stream order: four
			// ints, two bytes, then a short. Reordering the arguments would change the format that
			// is read.
			return new SpriteLayer(reader.readInt(-1827370237), reader.readInt(-1827370237), 
					reader.readInt(-1827370237), reader.readInt(-1827370237), 
					reader.readByte((byte) -16), reader.readByte((byte) -97), reader.readShort((short) 20199));
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.z(" + ')');
		} 
	}

	static final void executeQueue(ScriptState state, int salt) {
		try {
			// Uses the secondary frame when useSecondaryLayer is set and the primary frame
			// otherwise, then passes that frame's entry and store to popStackToBo.
			ScriptFrame s = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
			RectPainter.popStackToBo(s.entry, s.store, state, 551187305);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ez.dl(" + ')');
		} 
	}

}
