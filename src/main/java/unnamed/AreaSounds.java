package unnamed;

/**
 * The AREA_SOUND packet's sound, queued the way the zone area-sound update queues its own
 * (ScenePacketHandler, LocType.SIZE_8_A): only while the local player stands within radius + 1
 * tiles of it. The packet sends world coordinates, made scene-local here.
 */
public class AreaSounds {

	/**
	 * volume is the fixed value the packet handler passes; the rate is 256, the value
	 * EffectManager.queueSpotEffect is given for a plain effect (judgement).
	 */
	static void play(int plane, int worldX, int worldY, int radius, int loops, int soundId, int delay, short volume) {
		// Without a local player there is no position to range-check against, and the primaryOnly
		// mode plays nothing.
		if (ClientHolder.localPlayer == null || client.world.getMode(-790264225) == FlagPair.primaryOnly) {
			return;
		}
		Coord base = client.world.getBaseCoord(1105212865);
		// World to scene-local: worldX 3210 with a decoded base x of 3200 gives x 10.
		int x = worldX - base.x * -631072051;
		int y = worldY - base.y * -202071359;
		if (x < 0 || y < 0 || x >= client.world.getWidth((byte) 24) || y >= client.world.getHeight((byte) -44)) {
			return;
		}
		int range = radius + 1;
		int playerX = ClientHolder.localPlayer.historyX[0];
		int playerY = ClientHolder.localPlayer.historyY[0];
		// The check is a square, not a circle, so a player diagonal from the sound at radius + 1
		// on both axes still hears it.
		if (playerX < x - range || playerX > x + range || playerY < y - range || playerY > y + range) {
			return;
		}
		// Packed as the zone update packs it: level << 24, x << 16, y << 8, radius.
		ShapeRenderer2.createNode(soundId, loops, delay, volume, (plane << 24) + (x << 16) + (y << 8) + radius, 256, -260781619);
	}
}
