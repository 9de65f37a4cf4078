package unnamed;

/**
 * What the preferences know about the machine they run on, taken once when the preference banks
 * are made (WorldState2): the largest heap in megabytes, the number of processors and whether the
 * architecture is an ARM one. Banks whose default depends on the machine read it from here, as
 * the texture bank (LevelState) does with the processor count. The forced-move stage below
 * stands here because its callers name it so.
 */
public class MessageSender {
	/** The console command that switches the fps overlay. */
	static final String FPS_COMMAND = "displayfps";

	final int maxMemory;
	final int processorCount;
	final boolean arm;

	MessageSender(int maxMemory, int processorCount, boolean arm) {
		this.maxMemory = maxMemory;
		this.processorCount = processorCount;
		this.arm = arm;
	}

	/** The largest heap in megabytes. */
	int getMaxMemory() {
		return this.maxMemory;
	}

	int getProcessorCount() {
		return this.processorCount;
	}

	boolean isArm() {
		return this.arm;
	}

	/**
	 * The second stage of an actor's forced move (update mask 0x4000): from the start cycle
	 * (healthRatio) to the end cycle (overlayHeight) the actor slides in a straight line from the
	 * start tile (speedModifier, lastYaw) to the end tile (moveSpeed, actionType), all offsets read
	 * as ServerEndpoint.moveTowardTarget reads the start tile for the first stage, and faces
	 * hitSplat as that stage does.
	 */
	static void resetPosition(Actor actor, int guard) {
		int now = -1428707635 * client.tickCounter;
		int startCycle = actor.healthRatio * -1288778251;
		int endCycle = actor.overlayHeight * 1138988781;
		// End tiles are shifted by 9, which makes 512 units a tile. The 256 per depth unit puts
		// the actor on the middle of its footprint.
		int half = 256 * actor.getDepth((byte) 0);
		int startX = actor.speedModifier * -2112104960 + half;
		int startZ = actor.lastYaw * 1135529472 + half;
		int endX = (actor.moveSpeed * 1873225795 << 9) + half;
		int endZ = (actor.actionType * -1409782053 << 9) + half;
		int span = endCycle - startCycle;
		int elapsed = now - startCycle;
		// The height is kept from the current position; only x and z move.
		Location location = actor.getPosition().location;
		// A zero or negative span would divide by zero or run backwards, so the actor is put
		// straight on the end tile.
		if (span <= 0) {
			actor.setPosition(endX, (int) location.y, endZ);
		} else {
			// Linear step: start 0, end 1024, span 30 and elapsed 15 give 512. Elapsed is not
			// clamped here, so now must lie between the start and end cycles.
			actor.setPosition(startX + (endX - startX) * elapsed / span, (int) location.y, startZ + (endZ - startZ) * elapsed / span);
		}
		actor.spawnCycle = 0;
		actor.turnTo(1238307565 * actor.hitSplat, (byte) 0);
	}

	/**
	 * Runs a console command (the console's input line, a command the server hands over, or one the
	 * client builds such as the teleport of MovementSync). No table of client-side commands is kept,
	 * so every command goes to the server while the game connection is open: a variable-size packet
	 * with the two flags as bytes and then the command text (judgement: packet kind and layout are
	 * not in the kept code; the first unused variable-size kind after the script-op one). The one
	 * command the client answers itself (judgement, name not in the kept code): "displayfps"
	 * switches the fps overlay (client.selectMode) on and off and is not sent.
	 */
	static void send(String command, boolean fromScript, boolean keepText, byte guard) {
		// Tested before the null and connection checks, so the overlay switches even with no
		// connection, and this command is never sent.
		if (FPS_COMMAND.equals(command)) {
			client.selectMode = !client.selectMode;
			return;
		}
		// Nothing is sent for a null or empty command, or without a connection that has an output.
		if (command == null || command.length() == 0 || client.gameConnection == null
				|| client.gameConnection.getOutput((byte) 0) == null) {
			return;
		}
		CachedNode node = PacketFactory.create(ObjectTypeTable.type13, client.gameConnection.cipher, -1502918563);
		node.data.writeByte(0, (byte) 12);
		// Marks where the payload starts, after the size byte, so its length can be written back
		// below.
		int start = node.data.position * 1993162403;
		node.data.writeByte(fromScript ? 1 : 0, (byte) 30);
		node.data.writeByte(keepText ? 1 : 0, (byte) 30);
		node.data.writeString(command, (byte) 46);
		// The size written back covers the two flag bytes and the text as written.
		node.data.writeLengthByte(node.data.position * 1993162403 - start, (byte) -43);
		client.gameConnection.enqueue(node, 848582558);
	}
}
