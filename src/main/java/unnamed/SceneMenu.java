package unnamed;

/**
 * The game view's menu pass (not in the kept code; written from the menu's readers): each game
 * tick, while the menu is closed and the game view takes the cursor, it adds "walk here" (entry
 * type 23, which FastPixelWriter.handleClickOption sends as the walk packet) for the tile whose
 * centre the renderer projects nearest to the cursor, within VIEW tiles of the local player, and
 * then the options of each player and NPC whose model the pick test (Actor.checkPlacement) finds
 * under the cursor (CacheIndex.unlinkEntity). The cursor is the tick's queued press, else the
 * mouse, as the interface pass and EntryTable read it. The game view takes the cursor where the
 * interface pass found the layer the scene draws in under it with nothing over it there that
 * takes the press or is not a layer (InterfaceMouse.sceneUnder): a press on a button over the
 * view, or anywhere on the open world map, adds no entries. The entries are added after the
 * tick's menu reset and before EntryTable.processInteraction acts on them.
 */
public class SceneMenu {

	/** How far from the local player, in tiles, the walk target is looked for (judgement). */
	static final int VIEW = 16;

	/** The entry's text (the kept code holds no copy of it; English only). */
	static LocalizedText walkHere = new LocalizedText(new String[] { "Walk here" });

	static final float[] projected = new float[3];

	static void addOptions(RenderContext context) {
		SlotContext local = ClientHolder.localPlayer;
		// Any of these ends the pass before an entry is added.
		if (Settings3.isOpen || !InterfaceMouse.sceneUnder || context == null || local == null) {
			return;
		}
		// A queued press wins over the live mouse, so the entries match where the press landed.
		CursorHit press = (CursorHit) client.messageQueue.peekFirst((byte) 1);
		int mouseX;
		int mouseY;
		if (press != null) {
			mouseX = press.getX(-76739345);
			mouseY = press.getY(1148925631);
		} else {
			mouseX = Input.mouse.getX(749398454);
			mouseY = Input.mouse.getY(-372598212);
		}
		int bestX = -1;
		int bestY = -1;
		float best = Float.MAX_VALUE;
		// Clamped to 0 and to the world size; VIEW 16 searches at most 33 by 33 tiles.
		for (int x = Math.max(0, local.historyX[0] - VIEW); x <= local.historyX[0] + VIEW && x < client.world.getWidth((byte) 24); x++) {
			for (int y = Math.max(0, local.historyY[0] - VIEW); y <= local.historyY[0] + VIEW && y < client.world.getLength((byte) 5); y++) {
				// Tiles are 512 units wide; adding 256 aims at the tile centre, so tile 3 gives
				// 1792.
				int centreX = x * 512 + 256;
				int centreZ = y * 512 + 256;
				context.projectToScreen(centreX, SceneObjectTask.getSceneObject(centreX, centreZ, local.plane, 0), centreZ, projected);
				float dx = projected[0] - mouseX;
				float dy = projected[1] - mouseY;
				// A projection whose third component is under 50 is never chosen.
				if (projected[2] >= 50.0F && dx * dx + dy * dy < best) {
					best = dx * dx + dy * dy;
					bestX = x;
					bestY = y;
				}
			}
		}
		// bestX stays -1 when no tile qualified, and then no walk entry is added.
		if (bestX >= 0) {
			TileOverlayType.addEntry(walkHere.get(StringConstants.language, 0), "", -1, 23, 0, 0L, bestX, bestY, true, false, 0L, false, 0);
		}
		for (int index = 0; index < client.playerList.length; index++) {
			SlotContext player = client.playerList[index];
			// The local player is skipped so it never gets options on itself.
			if (player != null && player != local && player.checkPlacement(context, mouseX, mouseY)) {
				CacheIndex.unlinkEntity(player, (byte) -1);
			}
		}
		for (int index = 0; index < client.entityCount * 923259617; index++) {
			Actor npc = (Actor) client.entities[index].value;
			if (npc != null && npc.checkPlacement(context, mouseX, mouseY)) {
				CacheIndex.unlinkEntity(npc, (byte) -1);
			}
		}
	}
}
