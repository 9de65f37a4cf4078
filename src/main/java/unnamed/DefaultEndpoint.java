package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * The endpoint the ServerEndpoint factories make: a plain socket straight to the host and port.
 */
public class DefaultEndpoint extends ServerEndpoint {

	@Override
	public Socket connect(int value) throws IOException {
		// The value argument is ignored; both calls open the same direct socket.
		return this.createSocket((byte) 0);
	}

	@Override
	public Socket openConnection() throws IOException {
		return this.createSocket((byte) 0);
	}
}
