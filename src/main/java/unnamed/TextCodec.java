package unnamed;

/**
 * MAP_GRAPHIC_HINT: a graphic placed on one tile of the loaded map, in the steps the zone update
 * that spawns a graphic on a tile takes (ScenePacketHandler): whatever the tile held is released
 * first, the graphic is drawn one level higher on a raised tile below level 3, and its base is
 * the ground height at the tile centre minus the height offset. The packet carries no start frame
 * and no delay, so both are 0 (judgement).
 */
public class TextCodec {
	static void spawnGraphic(int graphicId, int localY, int height, int localX, int plane, int guard) {
		// A tile outside the loaded map is dropped without touching any graphic already pending
		// there.
		if (localX < 0 || localY < 0 || localX >= client.world.getWidth((byte) 24) || localY >= client.world.getHeight((byte) -55)) {
			return;
		}
		// The key packs x into the high 16 bits and y into the low 16: tile (3, 5) is 196613.
		GraphicNode pending = (GraphicNode) client.pendingWidgets.get(localX << 16 | localY);
		if (pending != null) {
			// The old graphic's model is released before its node leaves the table, so the new
			// graphic replaces it rather than stacking on top.
			pending.graphic.releaseModel((byte) 72);
			pending.unlinkChecked(-885011308);
		}
		// The centre of the tile: local x 2 gives scene x 1280.
		int sceneX = localX * 512 + 256;
		int sceneY = localY * 512 + 256;
		int level = plane;
		// Level 3 is the highest, so a raised tile there stays on level 3.
		if (level < 3 && client.world.getTileFlags((byte) 108).isRaised(localX, localY, 654772275)) {
			++level;
		}
		// The ground height is taken on the given plane at the tile centre, not on the raised
		// level.
		AnimatedLocEntity entity = new AnimatedLocEntity(client.world.getScene(-499661476), graphicId, 0, plane, level, sceneX, SceneObjectTask.getSceneObject(sceneX, sceneY, plane, 1729627200) - height, sceneY, localX, localX, localY, localY, 0, false);
		client.pendingWidgets.put(new GraphicNode(entity), localX << 16 | localY);
	}
}
