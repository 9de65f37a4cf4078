/*
 * Record holding two ints. The three buffer hooks read first and then second, each multiplied by
 * its own constant. prepare and update both pass the two values, each multiplied again, to
 * VarStore.setIntEntryChecked with the same final argument.
 */
package unnamed;

public class PairIntRecord extends RenderBase {

	int first;
	int second;
	final SceneLoader owner;

	PairIntRecord(SceneLoader owner) {
		this.owner = owner;
	}

	@Override
	void bindBuffer(Buffer buffer, int ptr) {
		try {
			// Read order matters: the first int in the buffer becomes first, and the second
			// becomes second.
			this.first = buffer.readInt(1998051437) * 115944261;
			this.second = buffer.readInt(2140467996) * -1344177425;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agh.h(" + ')');
		}
	}

	@Override
	void prepare(VarStore sink, byte world) {

		try {
			// first is passed as the entry key argument and second as the value argument. Both are
			// rescaled before the call.
			sink.setIntEntryChecked(this.first * 963882893,
					1497560079 * this.second,
					224719025);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agh.e(" + ')');
		}
	}

	@Override
	void flushBuffer(Buffer buffer) {
		this.first = buffer.readInt(2130355607) * 115944261;
		this.second = buffer.readInt(2084521366) * -1344177425;
	}

	@Override
	void drawBuffer(Buffer buffer) {
		this.first = buffer.readInt(2118715201) * 115944261;
		this.second = buffer.readInt(2089902831) * -1344177425;
	}

	@Override
	void update(VarStore sink) {
		sink.setIntEntryChecked(this.first * 963882893,
				1497560079 * this.second,
				224719025);
	}
}
