package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Host, world id and two ports. secure selects a plain Socket or an Archive node, and useBase
 * selects portBase or portDefault.
 */
public class Endpoint {

	public int portBase = 2141543785;
	public String hostName;
	public int portDefault = -921160314;
	boolean secure = false;
	boolean useBase = true;
	public int worldId;

	/**
	 * Creates and connects a new Socket instance to the specified endpoint.
	 * 
	 * @return the socket
	 * @throws java.io.IOException
	 *             when an I/O exception occurs
	 */
	public Socket openSocket() throws IOException {
		// Plain connection. InetAddress.getByName may throw UnknownHostException, which is an
		// IOException.
		if (!secure) {
			return new Socket(InetAddress.getByName(hostName),
					useBase ? portBase * -1211110013
							: portDefault * 393036279);
		}
		
		// Secure connection through an Archive node on the same chosen port.
		return Archive.createNode(hostName, useBase ? -1211110013 * portBase
				: portDefault * 393036279, -1356569940).connect(1228438455);
	}

	/**
	 * Cycles the connection state of this endpoint.
	 */
	public void toggleState(int dummy) {
		// Three-state cycle: base port plain, then default port plain, then base port secure, then
		// back to base port plain.
		try {
			if (!useBase) {
				if (dummy == 1982358795)
					throw new IllegalStateException();
				
				useBase = true;
				secure = true;
			} else if (secure)
				secure = false;
			else
				useBase = false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tk.e(" + ')');
		}
	}

	/**
	 * Same choice as openSocket, but a dummy at or below 208 throws on the plain path and on the
	 * secure base-port path.
	 */
	public Socket openSocketSecure(short dummy) throws IOException {
		try {
			if (!secure) {
				if (dummy <= 208)
					throw new IllegalStateException();
				
				return new Socket(InetAddress.getByName(hostName),
						useBase ? portBase * -1211110013
								: portDefault * 393036279);
			}

			String host = hostName;
			int port;
			if (useBase) {
				if (dummy <= 208)
					throw new IllegalStateException();

				port = -1211110013 * portBase;
			} else {
				port = portDefault * 393036279;
			}

			return Archive.createNode(host, port, -1601233405)
					.connect(2118729160);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"tk.h(" + ')');
		} 
	}

	/**
	 * Returns whether or not the specified endpoint has the same id and host
	 * as this one.
	 * 
	 * @param other
	 *            the other endpoint
	 * @return true if the id and host match, otherwise false
	 */
	public boolean sameEndpoint(Endpoint other, int dummy) {
		try {
			if (other == null)
				return false;

			// Endpoints match only when both world id and host name are equal. This endpoint's
			// hostName must be non-null.
			if (-1048770319 * other.worldId == -1048770319 * worldId) {
				if (dummy <= -1252490165)
					throw new IllegalStateException();
				
				if (hostName.equals(other.hostName)) {
					if (dummy <= -1252490165)
						throw new IllegalStateException();
					
					return true;
				}
			}

			return false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"tk.r(" + ')');
		}
	}

	public boolean equalsEndpoint(Endpoint other) {
		if (other == null)
			return false;
		
		// Same test as sameEndpoint without the dummy checks; a null other gives false.
		return -1048770319 * other.worldId == -1048770319 * worldId && hostName.equals(other.hostName);
	}

	public static final void sendPlayerMessage(String message, int time, byte dummy) {
		try {
			PacketSender sender = MiscHelper.pickActiveView(585073226);
			CachedNode node = PacketFactory.create(ObjectTypeTable.type76,
					sender.cipher, 1594202643);

			// The declared length is the encoded string length plus one and must stay in step with
			// writeString.
			node.data.writeByte(1 + ScriptRunner.encodedLength(message, -1989260925), (byte) 5);
			node.data.writeString(message, (byte) 38);
			node.data.writeInt(time, -2069106629);

			// The packet is only queued here; sending is left to the sender.
			sender.insertPacket(node, 2100527235);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "tk.lm(" + ')');
		}
	}


	/**
	 * The same step as toggleState, under the name the cache login calls it by: the next of the
	 * three ways to reach this endpoint.
	 */
	public void nextPort(int dummy) {
		this.toggleState(dummy);
	}

	/**
	 * The same socket as openSocketSecure, under the name the cache login calls it by.
	 */
	public Socket address(short dummy) throws IOException {
		return this.openSocketSecure(dummy);
	}

	/**
	 * The same test as sameEndpoint, under the name the cache login calls it by.
	 */
	public boolean matches(Endpoint other, int dummy) {
		return this.sameEndpoint(other, dummy);
	}
}
