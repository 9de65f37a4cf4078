package unnamed;

/**
 * The ground item a target sub-interface (CurveDrawerWidget, opened by OPEN_TARGET_INTERFACE) is
 * tied to: the world position the packet sends and the item id. findPlayer hands back the item
 * pile drawn on that tile while the tile's stack (client.drawCache, keyed as Dispatcher's
 * placeLocation keys it) still holds an item of that id, else null.
 */
public class WidgetHost {
	final Coordinate position;
	final int itemId;

	WidgetHost(Coordinate position, int itemId) {
		this.position = position;
		this.itemId = itemId;
	}

	PlayerModel findPlayer(int guard) {
		// The key puts the plane from bit 28 up, y in bits 14-27 and x in bits 0-13. For example,
		// z 1, y 2, x 3 gives 0x10008003.
		ScriptBlockRunner stack = (ScriptBlockRunner) client.drawCache.get(this.position.z << 28 | this.position.y << 14 | this.position.x);
		if (stack == null) {
			return null;
		}
		boolean held = false;
		for (PixelLines item = (PixelLines) stack.state.first((byte) 1); item != null; item = (PixelLines) stack.state.next((byte) 105)) {
			if (item.originX * -484010319 == this.itemId) {
				held = true;
				break;
			}
		}
		// Items of other ids on the tile do not count; only an exact id match leads to a pile.
		if (!held) {
			return null;
		}
		Actor2 scene = client.world.getScene(-348510927);
		if (scene == null) {
			return null;
		}
		Coord base = client.world.getBaseCoord(1105212865);
		// These lines turn the world position into scene-local tiles. Positions before the base
		// are rejected before piles is indexed.
		int x = this.position.x - base.x * -631072051;
		int y = this.position.y - base.y * -202071359;
		if (x < 0 || y < 0 || !scene.inScene(x, y)) {
			return null;
		}
		PointBlock pile = scene.piles[this.position.z][x][y];
		// Any other kind of entity on the tile gives null rather than an error.
		return pile instanceof PlayerModel ? (PlayerModel) pile : null;
	}
}
