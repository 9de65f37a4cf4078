package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

/**
 * The endpoint of the last connection attempt (Endpoint's secure state): it goes the way the
 * system's proxy settings give for a socket to the host and port, through a SOCKS proxy where one
 * is set, and straight to the host where none is or where every proxy fails.
 */
public class BasicServerEndpoint extends ServerEndpoint {

	@Override
	public Socket connect(int value) throws IOException {
		return this.openConnection();
	}

	@Override
	public Socket openConnection() throws IOException {
		int port = -690889971 * this.port;
		List<Proxy> proxies = null;
		ProxySelector selector = ProxySelector.getDefault();
		if (selector != null) {
			try {
				// A host that cannot form a valid URI gives no proxy list, so the connection goes
				// straight to the host.
				proxies = selector.select(new URI("socket://" + this.host + ":" + port));
			} catch (URISyntaxException | IllegalArgumentException ex) {
				proxies = null;
			}
		}
		if (proxies != null) {
			for (Proxy proxy : proxies) {
				// Only SOCKS entries are tried; other types, DIRECT included, are left to the
				// direct connect at the end.
				if (proxy.type() != Proxy.Type.SOCKS) {
					continue;
				}
				Socket socket = new Socket(proxy);
				try {
					socket.connect(new InetSocketAddress(this.host, port));
					return socket;
				} catch (IOException ex) {
					// Closing the failed socket before the next proxy keeps one open socket at
					// most.
					socket.close();
				}
			}
		}
		// Reached with no selector, no list, no SOCKS entry, or every SOCKS proxy failing.
		return this.createSocket((byte) 0);
	}
}
