/*
 * Gathers queued input and client state each tick and sends it to the server as packets on
 * client.gameConnection. Producers fill the static pendingEvents queue, and flushEvents drains it
 * under the queue's own lock. It shifts each event by the canvas's screen location, drops or
 * releases events that fail its checks, and routes the rest to clickHandler. sendClientState must
 * flush first, then update both trackers, then build the event-time, camera, focus and saved-state
 * packets in turn. The static fields are the state shared across ticks, and reset restores part of
 * it.
 */
package unnamed;

import java.awt.Point;
import java.util.LinkedList;
import java.util.Queue;

public class PacketSender2 {

	/**
	 * Counted down once per sendClientState call while positive; a camera packet may be sent only
	 * once it reaches zero.
	 */
	static int cooldown;
	static boolean lastFocused;
	static final PositionSyncTask mouseTracker;
	static long lastTime;
	static final OutgoingPacketQueue clickHandler;
	/**
	 * The queue object is also the lock that every flush and drain method takes.
	 */
	static Queue pendingEvents;

	static {
		// reset writes back this same starting value, so the first event delta after a reset is
		// measured as it is at startup.
		PacketSender2.lastTime = 4060357409251131855L;
		cooldown = 0;
		lastFocused = true;
		mouseTracker = new PositionSyncTask();
		clickHandler = new OutgoingPacketQueue();
		pendingEvents = new LinkedList();
	}

	/**
	 * requestStartup, scheduleRefresh and scheduleCheck do the same thing: they queue a fresh
	 * ClientEventHandler only when startDaemon returns true.
	 */
	public static void requestStartup() {
		if (ObjectEntry.startDaemon((short) -3211)) {
			TimedAnimation.addToQueue(new ClientEventHandler(), -359843281);
		}
	}

	static void flushEvents() {
		synchronized (pendingEvents) {
			Point locationOnScreen;
			// The canvas screen location is taken once per flush and applied to every event
			// drained in it.
			if (PlayerSync.gameCanvas.isShowing()) {
				locationOnScreen = PlayerSync.gameCanvas.getLocationOnScreen();
			} else {
				locationOnScreen = null;
			}
			while (true) {
				final PendingEvent pendingEvent = (PendingEvent) PacketSender2.pendingEvents.poll();
				if (null == pendingEvent) {
					return;
				}
				// When the canvas is hidden or ScriptUtils.initialized is false, each event is
				// released instead of routed.
				if (locationOnScreen != null && PlayerSync.gameCanvas.isShowing() && ScriptUtils.initialized) {
					pendingEvent.applyOffset(locationOnScreen, (byte) 83);
					// Only unexpired events with both coordinates from zero up to below the two
					// limits are routed. Mode -1 goes to submit, and any other mode goes to
					// addToQueue only if isModeAllowed accepts it.
					if (!pendingEvent.isExpired(-1926941210)
							&& pendingEvent.getX(-76739345) < 1704400057 * SceneModelDrawer.instanceCount
							&& pendingEvent.getY(1148925631) < 2065292161 * ArchiveManager.revision
							&& pendingEvent.getX(-76739345) >= 0 && pendingEvent.getY(1148925631) >= 0) {
						final int mode = pendingEvent.getMode(887827673);
						if (pendingEvent.getMode(887827673) == -1) {
							PacketSender2.clickHandler.submit(pendingEvent, 1247615417);
						} else if (AnimationSpec.isModeAllowed(mode, 819619313)) {
							PacketSender2.clickHandler.addToQueue(pendingEvent, (byte) -60);
						}
					}
				} else {
					pendingEvent.release(-1130343870);
				}
			}
		}
	}

	public static void scheduleRefresh() {
		if (ObjectEntry.startDaemon((short) -23899)) {
			TimedAnimation.addToQueue(new ClientEventHandler(), 925505338);
		}
	}

	public static void sendClientState() {
		// Pending input is routed first, so both trackers' update calls see this tick's events.
		flushEvents();
		PacketSender2.mouseTracker.update((byte) 28);
		PacketSender2.clickHandler.update((byte) 98);
		// The event packet holds the count, then for each event one byte from readIndexedInt and a
		// two-byte time delta.
		if (618163011 * client.evCount > 0) {
			final CachedNode packetHolder = PacketFactory.create(ObjectTypeTable.type1, client.gameConnection.cipher,
					66480795);
			packetHolder.data.writeInt(-1822315252 * client.evCount, (byte) -53);
			for (int i = 0; i < client.evCount * 618163011; ++i) {
				final ValueSource valueSource = client.evList[i];
				// Time since the previous event, clamped at 65535. For example, a previous time
				// of 1000 and a current time of 1250 give 250. lastTime then advances, so each
				// delta is measured from the event before it.
				long n = valueSource.readIndexedLong(-59153662)
						- -4830426476838741295L * PacketSender2.lastTime;
				if (n > 65535L) {
					n = 65535L;
				}
				PacketSender2.lastTime = valueSource.readIndexedLong(51578054) * -4060357409251131855L;
				packetHolder.data.writeByte(valueSource.readIndexedInt(1864714980), (byte) -121);
				packetHolder.data.writeShort((int) n, (byte) 121);
			}
			client.gameConnection.submit(packetHolder, 671333124);
		}
		// The cooldown drops by one step per call until it is no longer positive.
		if (-866365393* PacketSender2.cooldown > 0) {
			PacketSender2.cooldown -= -418187569;
		}
		// cameraDirty is cleared only when a packet goes out, so a change made during the cooldown
		// is still sent once the cooldown expires.
		if (client.cameraDirty && -866365393* PacketSender2.cooldown <= 0) {
			PacketSender2.cooldown = 226183212;
			client.cameraDirty = false;
			final CachedNode packetHolder2 = PacketFactory.create(ObjectTypeTable.type70, client.gameConnection.cipher,
					100731444);
			// Yaw and height are shifted right by 3 before sending, a floor division by 8: a yaw
			// of 1030 goes out as 128.
			packetHolder2.data.writeCameraX(client.cameraYaw2 >> 3, 1646503935);
			packetHolder2.data.writeCameraY((int) client.cameraHeight >> 3, 2118991270);
			client.gameConnection.submit(packetHolder2, 914708779);
		}
		// Focus is sent only when it changes; lastFocused starts true, so a focused client sends
		// nothing at startup.
		if (ScriptUtils.initialized != PacketSender2.lastFocused) {
			PacketSender2.lastFocused = ScriptUtils.initialized;
			final CachedNode packetHolder3 = PacketFactory.create(ObjectTypeTable.type43, client.gameConnection.cipher,
					-424550997);
			packetHolder3.data.writeByte(ScriptUtils.initialized ? 1 : 0, (byte) -65);
			client.gameConnection.submit(packetHolder3, 1817908656);
		}
		if (!client.chatEnabled) {
			final CachedNode packetHolder4 = PacketFactory.create(ObjectTypeTable.type73, client.gameConnection.cipher,
					-1072290393);
			packetHolder4.data.writeByte(0, (byte) -74);
			// n2 marks the position after the placeholder byte, so skipBytes receives the number
			// of bytes appended since then, which is the saved buffer's length.
			final int n2 = packetHolder4.data.position * 1993162403;
			final Buffer buffer = ClientState3.sharedState.saveToBuffer((byte) -104);
			packetHolder4.data.writeBytes(buffer.data, 0, 1993162403 * buffer.position, (byte) 14);
			packetHolder4.data.skipBytes(packetHolder4.data.position * 1993162403 - n2, (byte) 0);
			client.gameConnection.submit(packetHolder4, 2006128423);
			// Setting the flag stops a resend until it is cleared again, as
			// SettingsDecoder.resetPanelState does.
			client.chatEnabled = true;
		}
	}

	/**
	 * drainPendingEvents, drainPendingClicks and drainPendingMoves each empty the queue under its
	 * lock and release every event without routing it.
	 */
	public static void drainPendingEvents() {
		synchronized (pendingEvents) {
			while (true) {
				final Object poll = PacketSender2.pendingEvents.poll();
				if (poll == null) {
					return;
				}
				((PendingEvent) poll).release(-1085967066);
			}
		}
	}

	/**
	 * clearScreen and clearSurface each only call MapIcon.stopPlayer.
	 */
	public static void clearScreen() {
		MapIcon.stopPlayer(1140343850);
	}

	public static void clearSurface() {
		MapIcon.stopPlayer(628640133);
	}

	/**
	 * Resets both trackers and restores the starting lastTime and focus state; cooldown and
	 * cameraDirty keep their values.
	 */
	public static void reset() {
		PacketSender2.mouseTracker.reset((byte) 75);
		PacketSender2.clickHandler.reset((byte) 20);
		lastTime = 4060357409251131855L;
		lastFocused = true;
	}

	/**
	 * A cursor hit reaches the mouse tracker only in a game state that PlayerSync.isSupportedMode
	 * accepts; otherwise it is discarded at once.
	 */
	public static void sendIfReady(final CursorHit cursorHit) {
		if (!PlayerSync.isSupportedMode(-922924271* client.gameState, 1323432054)) {
			cursorHit.discard(-555364112);
			return;
		}
		PacketSender2.mouseTracker.submit(cursorHit, 1247615417);
	}

	/**
	 * Routes events exactly as flushEvents does, under the same lock.
	 */
	static void flushEventsAt() {
		synchronized (pendingEvents) {
			Point locationOnScreen;
			if (PlayerSync.gameCanvas.isShowing()) {
				locationOnScreen = PlayerSync.gameCanvas.getLocationOnScreen();
			} else {
				locationOnScreen = null;
			}
			while (true) {
				final PendingEvent pendingEvent = (PendingEvent) PacketSender2.pendingEvents.poll();
				if (null == pendingEvent) {
					return;
				}
				if (locationOnScreen != null && PlayerSync.gameCanvas.isShowing() && ScriptUtils.initialized) {
					pendingEvent.applyOffset(locationOnScreen, (byte) -6);
					if (!pendingEvent.isExpired(-2006611780)
							&& pendingEvent.getX(-76739345) < 1704400057 * SceneModelDrawer.instanceCount
							&& pendingEvent.getY(1148925631) < 2065292161 * ArchiveManager.revision
							&& pendingEvent.getX(-76739345) >= 0 && pendingEvent.getY(1148925631) >= 0) {
						final int mode = pendingEvent.getMode(887827673);
						if (pendingEvent.getMode(887827673) == -1) {
							PacketSender2.clickHandler.submit(pendingEvent, 1247615417);
						} else if (AnimationSpec.isModeAllowed(mode, 209546769)) {
							PacketSender2.clickHandler.addToQueue(pendingEvent, (byte) 64);
						}
					}
				} else {
					pendingEvent.release(-4708781);
				}
			}
		}
	}

	public static void scheduleCheck() {
		if (ObjectEntry.startDaemon((short) -15244)) {
			TimedAnimation.addToQueue(new ClientEventHandler(), -285143628);
		}
	}

	public static void drainPendingClicks() {
		synchronized (pendingEvents) {
			while (true) {
				final Object poll = PacketSender2.pendingEvents.poll();
				if (poll == null) {
					return;
				}
				((PendingEvent) poll).release(-2056086570);
			}
		}
	}

	public static void drainPendingMoves() {
		synchronized (pendingEvents) {
			while (true) {
				final Object poll = PacketSender2.pendingEvents.poll();
				if (poll == null) {
					return;
				}
				((PendingEvent) poll).release(-1728294772);
			}
		}
	}

	PacketSender2() throws Throwable {
		try {
			// An Error is not a RuntimeException, so the catch never runs and any attempt to
			// construct this class ends in that Error.
			throw new Error();
		} catch (final RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ps.<init>(").append(')').toString());
		}
	}

	/**
	 * True while the list holds a node. n is not used.
	 */
	public static boolean isConnected(final int n) {
		try {
			return ReflectionCache2.cache.nextNode((byte) 1) != null;
		} catch (final RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ps.e(").append(')').toString());
		}
	}
}
