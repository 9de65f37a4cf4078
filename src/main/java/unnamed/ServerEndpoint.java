/*
 * Describes a server address and how sockets are opened to it. Subclasses implement connect and
 * openConnection, and createSocket gives them a plain java.net.Socket to the stored host and port.
 * The static factories build a DefaultEndpoint, storing the port multiplied by a constant that
 * createSocket multiplies by another before connecting. The class also holds two game helpers: a
 * script command dispatcher and a step that moves an actor toward its target.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class ServerEndpoint {
	String host;
	int	port;

	public abstract Socket connect(int value) throws IOException;

	Socket createSocket(byte guard) throws IOException {
		try {
			// The Socket constructor connects at once. Its IOException is not a RuntimeException,
			// so it passes through the catch to the caller.
			return new Socket(this.host, -690889971 * this.port);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tz.r("+')');
		}
	}

	ServerEndpoint() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tz.<init>("+')');
		}
	}

	public abstract Socket openConnection() throws IOException;

	/**
	 * All three factories build the same DefaultEndpoint from host and port.
	 */
	public static ServerEndpoint newEndpoint(String host, int port) {
		ServerEndpoint endpoint = new DefaultEndpoint();
		endpoint.host = host;
		endpoint.port = port * 1422158789;
		return endpoint;
	}

	public static ServerEndpoint newEndpointAlt(String host, int port) {
		ServerEndpoint endpoint = new DefaultEndpoint();
		endpoint.host = host;
		endpoint.port = port * 1422158789;
		return endpoint;
	}

	public static ServerEndpoint newEndpointSecondary(String host, int port) {
		ServerEndpoint endpoint = new DefaultEndpoint();
		endpoint.host = host;
		endpoint.port = port * 1422158789;
		return endpoint;
	}

	static final void runScriptCommand(ScriptState script, int guard) {
		try {
			int value = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
			// The popped value's high 16 bits select the scriptTable row. For example, 0x00030005
			// picks scriptTable[3], while Codec.getEntry receives the full value.
			CollisionMap.applyIndexChange(Codec.getEntry(value, -1996877875), Tables2.scriptTable[value >> 16], script, -744535543);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tz.el(" + ')');
		}
	}

	static final void moveTowardTarget(Actor actor, int guard) {
		try {
			// steps is the number of cycles remaining until the move ends. Each call covers
			// 1/steps of the remaining distance, so the actor lands on the target when steps
			// reaches 1. A zero steps value throws ArithmeticException, which the catch wraps.
			int steps = actor.healthRatio * -1288778251 - -1428707635 * client.tickCounter;
			int targetX = actor.speedModifier * -2112104960 + 256 * actor.getDepth((byte) -127);
			int targetZ = actor.lastYaw * 1135529472 + 256 * actor.getDepth((byte) -36);
			Location location = actor.getPosition().location;
			// Only x and z are interpolated, and y is kept. For example, x 1000 with target 1600
			// and steps 3 gives 1200.
			actor.setPosition((int) location.x + (targetX - (int) location.x) / steps, (int) location.y, (targetZ - (int) location.z) / steps + (int) location.z);
			actor.spawnCycle = 0;
			actor.turnTo(1238307565 * actor.hitSplat, (byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "tz.hy(" + ')');
		}
	}
}
