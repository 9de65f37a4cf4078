package unnamed;

/**
 * The walk flag: the destination the local player was last sent to, drawn on the minimap and in
 * the scene. Its tile offsets live in SceneRenderer.flagOffsetX/mapOffsetY, as the walk request
 * (PanelType) writes them. It also holds two component script ops of this session's judgement
 * (move, execute), named as their callers name them.
 */
public class Mover {

	/** Sets the flag to the tile offsets x, y; -1, -1 clears it. */
	static void setDestination(int x, int y, int guard) {
		// -1, -1 clears the flag; both offsets are stored multiplied, so read them as their
		// readers do.
		SceneRenderer.flagOffsetX = x * 1955672157;
		SceneRenderer.mapOffsetY = y * -1352647901;
	}

	/**
	 * The script op that sets how far a component's model is moved along z (modelOffsetZ, read as
	 * modelOffsetZ * -76862683 when EntityRenderer translates the model), the third axis of
	 * DisplayPresets.setCoordinatesOp. No kept op sets it: that the frame form of
	 * CollisionCheck with its short check reaches it is a judgement. Pops one int.
	 */
	static final void move(ObjectDefinition component, TileGroup group, ScriptState state, short check) {
		// The stack pointer is stepped down first, then the popped slot is read; the offset is
		// stored multiplied.
		component.modelOffsetZ = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] * -1792477011;
		ClientState.markEntitySeen(component, 16342619);
	}

	/**
	 * The script op that sets the key code of the target slot (slot 10), the code twin of
	 * LocationRenderer.runPlayerOp (that slot's rate); SpriteCache2.runEntry sets slots 1 to 10.
	 * That SpanMode's frame form reaches it is a judgement. Pops the code.
	 */
	static final void execute(ObjectDefinition component, ScriptState state, int check) {
		// Slot 10 is the target slot; the popped code is passed on with no range check.
		SpriteCache2.setKeyCode(component, 10, state.intStack[(state.intStackPointer -= -1190957963) * -1511128099]);
	}

	/** The screen origin of the viewport the flag was last drawn in (x, y), set each scene frame. */
	static int originX;
	static int originY;

	/**
	 * Records the viewport origin of this frame's scene draw, where the flag's scene marker is
	 * placed from (judgement: the caller shows only the two view coordinates).
	 */
	static void setOrigin(int x, int y, int guard) {
		// Overwritten every scene frame, so only the last viewport drawn counts.
		originX = x;
		originY = y;
	}
}
