/*
 * Record that reads an unsigned byte, an int and two unsigned shorts into start, count, value and
 * shift. It passes all four, each multiplied by a constant, to VarStore.setBitsEntry from both
 * update and prepare.
 */
package unnamed;

public class QuadIntRecord extends RenderBase {
	int start;
	int count;
	final SceneLoader owner;
	int value;
	int shift;

	@Override
	void drawBuffer(Buffer buffer) {
		// The layout is one unsigned byte, one four-byte int and then two unsigned shorts. All
		// three readers follow this order.
		this.start = buffer.readUnsignedByte((byte) 58) * 1073713961;
		this.count = buffer.readInt(2017111807) * -1028421647;
		this.value = buffer.readUnsignedShort((short) 15571) * 828025875;
		this.shift = buffer.readUnsignedShort((short) 25241) * -1824848777;
	}

	@Override
	void bindBuffer(Buffer buffer, int ptr) {
		try {
			this.start = buffer.readUnsignedByte((byte) -56) * 1073713961;
			this.count = buffer.readInt(2074654995) * -1028421647;
			this.value = buffer.readUnsignedShort((short) 8559) * 828025875;
			this.shift = buffer.readUnsignedShort((short) 20507) * -1824848777;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "age.h(" + ')');
		}
	}

	@Override
	void update(VarStore sink) {
		// The argument order is start, count, value, shift, which matches the order in which they
		// were read from the buffer.
		sink.setBitsEntry(this.start * 291682585,
				this.count * -678131439,
				this.value * 85458459,
				this.shift * -1411639993,
				-1681080498);
	}

	@Override
	void flushBuffer(Buffer buffer) {
		this.start = buffer.readUnsignedByte((byte) -52) * 1073713961;
		this.count = buffer.readInt(2110140415) * -1028421647;
		this.value = buffer.readUnsignedShort((short) 14525) * 828025875;
		this.shift = buffer.readUnsignedShort((short) 19820) * -1824848777;
	}

	QuadIntRecord(SceneLoader owner) {
		// start gets a non-zero default; count, value and shift stay 0 until a buffer hook runs.
		this.start = -1073713961;
		this.owner = owner;
	}

	@Override
	void prepare(VarStore sink, byte world) {
		try {
			sink.setBitsEntry(this.start * 291682585,
					this.count * -678131439,
					this.value * 85458459,
					this.shift * -1411639993,
					-1681080498);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "age.e(" + ')');
		}
	}

}
