package unnamed;

/**
 * Holds a connection stream that a StreamCloser closes off the caller's thread and then clears.
 * Which holder the kept code hands to StreamCloser is not shown (judgement: the stream is the
 * network connection, SocketStream, whose close takes no checked exception).
 */
class StreamOwner {

	/** The open stream, or null once it has been closed. */
	SocketStream stream;

	StreamOwner(SocketStream stream) {
		// Keeps the caller's stream; nothing in this class closes it.
		this.stream = stream;
	}

}
