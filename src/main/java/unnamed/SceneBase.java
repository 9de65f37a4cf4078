package unnamed;

/**
 * The scene entity base under the name most of its subclasses and callers use: a Scene owned by
 * a scene graph. AreaBlock, PointBlock, TileEntity, TileMover and TileRegion extend it.
 */
public abstract class SceneBase extends Scene {

	SceneBase(Actor2 owner) {
		// Only passes the owner on; this type adds nothing to Scene.
		super(owner);
	}
}
