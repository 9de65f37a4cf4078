/*
 * Answers collision-map movement queries for a record by passing its slot index, slot count,
 * source value and flags to CollisionMap2.canMoveTo, and provides a script operation that writes
 * the camera offsets onto a script's int stack.
 */
package unnamed;

public class ScriptHandler extends RecordBase {
	int flags;
	Viewport2 source;

	@Override
	public boolean matchEntryWith(int i, int i1, int i2, CollisionMap2 collisionMap, int i3) {
		return collisionMap.canMoveTo(i1, i2, i, 657146875 * this.slotIndex, this.slotCount * 1181619469, (this.source.getValue((byte) -15)), -815579075 * this.flags, -1886179791);
	}

	@Override
	public boolean matchEntry(int i, int i1, int i2, CollisionMap2 collisionMap) {
		return collisionMap.canMoveTo(i1, i2, i, 657146875 * this.slotIndex, (this.slotCount * 1181619469), (this.source.getValue((byte) -116)), -815579075 * this.flags, -1822578636);
	}

	ScriptHandler() {
	}

	/**
	 * Reads one int from the int stack and dispatches it with the state's canvas, then writes
	 * cameraOffset3 entries 0, 1 and 2, each truncated to int, at successive stack positions in
	 * that order.
	 */
	static final void pushCameraOffset(ScriptState state, int check) {
		BaseComponent.dispatchEvent(state.canvas, state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -180042202);
		state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (int) client.cameraOffset3[0];
		state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (int) client.cameraOffset3[1];
		state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (int) client.cameraOffset3[2];
	}
}
