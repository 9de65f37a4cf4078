/*
 * The buffer hooks fill index, byteValue, intValue and text in that order. The smart between
 * intValue and text is read and dropped so that the string starts at the right position. The table
 * hooks all perform the same copy, so they depend on a buffer hook having run first. Otherwise
 * index still holds its constructor value and the copy targets whatever entry that yields.
 */
package unnamed;

/**
 * Holds one slot's byte, int and text. The Buffer hooks all read the same five-field layout. The
 * NamedEntryTable hooks all copy the fields into writer.entries at index.
 */
public class ObjectSlotState extends ActionHandler {

	final NodeGroup owner;

	int index;
	byte byteValue;
	int intValue;
	String text;

	/**
	 * This is the index a table hook uses if no buffer hook has run yet.
	 */
	ObjectSlotState(NodeGroup owner) {
		this.index = 1841809397;
		this.owner = owner;
	}

	@Override
	void onRelease(Buffer buffer) {
		// The layout is an unsigned byte, a signed byte, an unsigned byte, a smart that is
		// discarded, and then a string.
		index = buffer.readUnsignedByte((byte) -108) * -1841809397;
		byteValue = buffer.readByte(-827159851);
		intValue = buffer.readUnsignedByte((byte) 1) * -1062672387;
		buffer.readSmart((byte) -53);
		text = buffer.readString(-1488282195);
	}

	@Override
	void onUpdate(Buffer buffer, int type) {
		try {
			this.index = buffer.readUnsignedByte((byte) -5) * -1841809397;
			this.byteValue = buffer.readByte(-773972636);
			this.intValue = buffer.readUnsignedByte((byte) -51) * -1062672387;
			buffer.readSmart((byte) 7);
			this.text = buffer.readString(-1947156464);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agb.h(" + ')');
		}
	}

	@Override
	void onTick(NamedEntryTable writer, int remaining_time) {
		try {
			// The stored index is multiplied by 265458595 to pick the entry. An out-of-range index
			// or a null entry throws, and the exception is wrapped with the tag "agb.e(".
			TypedValue slot = writer.entries[this.index * 265458595];
			slot.byteValue = this.byteValue;
			// intValue is multiplied by 317432993 as it is copied; byteValue and text are copied
			// as they are.
			slot.intValue = this.intValue * 317432993;
			slot.text = this.text;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agb.e(" + ')');
		}
	}

	@Override
	void onDetach(NamedEntryTable writer) {
		// Same copy as onTick, but exceptions propagate unwrapped.
		TypedValue slot = writer.entries[this.index * 265458595];
		slot.byteValue = this.byteValue;
		slot.intValue = this.intValue * 317432993;
		slot.text = this.text;
	}

	@Override
	void onAttach(NamedEntryTable writer) {
		TypedValue slot = writer.entries[this.index * 265458595];
		slot.byteValue = this.byteValue;
		slot.intValue = this.intValue * 317432993;
		slot.text = this.text;
	}

	@Override
	void onInit(NamedEntryTable writer) {
		TypedValue slot = writer.entries[this.index * 265458595];
		slot.byteValue = this.byteValue;
		slot.intValue = this.intValue * 317432993;
		slot.text = this.text;
	}

	@Override
	void onInput(Buffer buffer) {
		// Same five-field layout as onRelease.
		this.index = buffer.readUnsignedByte((byte) -30) * -1841809397;
		this.byteValue = buffer.readByte(1915632617);
		this.intValue = buffer.readUnsignedByte((byte) 64) * -1062672387;
		buffer.readSmart((byte) 11);
		this.text = buffer.readString(-2142928240);
	}

	@Override
	void onPause(NamedEntryTable writer) {
		TypedValue slot = writer.entries[this.index * 265458595];
		slot.byteValue = this.byteValue;
		slot.intValue = this.intValue * 317432993;
		slot.text = this.text;
	}

	@Override
	void onResume(NamedEntryTable writer) {
		TypedValue slot = writer.entries[this.index * 265458595];
		slot.byteValue = this.byteValue;
		slot.intValue = this.intValue * 317432993;
		slot.text = this.text;
	}

	@Override
	void onMessage(Buffer buffer) {
		// Same five-field layout as onRelease.
		this.index = buffer.readUnsignedByte((byte) -11) * -1841809397;
		this.byteValue = buffer.readByte(-1928378499);
		this.intValue = buffer.readUnsignedByte((byte) -31) * -1062672387;
		buffer.readSmart((byte) -18);
		this.text = buffer.readString(-1646441475);
	}
}
