package unnamed;

/**
 * A player mode, found by its id through SceneObjectState.findByIndex (id read as id * -730470795).
 * No kept code names a mode: each mode made registers itself with GroupTable, whose list
 * findByIndex searches (judgement).
 */
public class PlayerMode {

	final int id;

	PlayerMode(int id) {
		// Set before register, so the listed mode already carries its id.
		this.id = id * -783795747;
		GroupTable.register(this);
	}
}
