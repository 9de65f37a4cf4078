/*
 * Record holding an int key and a string name. The three buffer hooks read the int, then the
 * string. prepare and update both pass the key, multiplied by a constant, and the name to
 * VarStore.setStringEntryChecked.
 */
package unnamed;

public class NamedIntRecord extends RenderBase {

	String name;
	int key;
	final SceneLoader owner;

	@Override
	void flushBuffer(Buffer buffer) {
		// The int must precede the string; every reader here uses that order.
		this.key = buffer.readInt(2139721124) * 1278305265;
		this.name = buffer.readString(-1489191738);
	}

	NamedIntRecord(SceneLoader owner) {
		this.owner = owner;
	}

	@Override
	void bindBuffer(Buffer buffer, int ptr) {
		try {
			this.key = buffer.readInt(2138065321) * 1278305265;
			this.name = buffer.readString(-972102112);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agf.h(" + ')');
		}
	}

	@Override
	void drawBuffer(Buffer buffer) {
		this.key = buffer.readInt(2040782268) * 1278305265;
		this.name = buffer.readString(-376086672);
	}

	@Override
	void prepare(VarStore sink, byte world) {
		try {
			// The call matches the one in update except for the final argument.
			sink.setStringEntryChecked(this.key * 1066872081, this.name, -1721498881);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agf.e(" + ')');
		}
	}

	@Override
	void update(VarStore sink) {
		sink.setStringEntryChecked(this.key * 1066872081, this.name, -1946860104);
	}
}
