/*
 * Closes its owner's stream and clears the reference, either when run as a Runnable or through
 * five methods that behave identically. A second call finds the stream null and throws a
 * NullPointerException.
 */
package unnamed;

class StreamCloser implements Runnable {

	public void closeStream() {
		this.owner.stream.close();
		this.owner.stream = null;
	}

	@Override
	public void run() {
		this.owner.stream.close();
		this.owner.stream = null;
	}

	public void closeStreamAlt() {
		this.owner.stream.close();
		this.owner.stream = null;
	}

	public void closeStreamThird() {
		this.owner.stream.close();
		this.owner.stream = null;
	}

	public void closeStreamFourth() {
		this.owner.stream.close();
		this.owner.stream = null;
	}

	public void closeStreamFifth() {
		this.owner.stream.close();
		this.owner.stream = null;
	}

	final StreamOwner owner;

	StreamCloser(StreamOwner owner) {
		this.owner = owner;
	}
}
