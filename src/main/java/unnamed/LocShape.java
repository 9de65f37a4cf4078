package unnamed;

/**
 * Names for the location shape codes of Viewport2, as the scene builder tests them: walls 0 to 3,
 * wall decorations 4 to 8, the diagonal wall 9, centrepieces 10 and 11, the flat roof 17 and ground
 * decoration 22.
 */
public class LocShape {
	/**
	 * Aliases only: each name is the same Viewport2 instance, so identity tests match either name.
	 */
	static final Viewport2 WALL_STRAIGHT = Viewport2.NONE;
	static final Viewport2 WALL_DIAGONAL_CORNER = Viewport2.CODE_1;
	static final Viewport2 WALL_L = Viewport2.CODE_2;
	static final Viewport2 WALL_SQUARE_CORNER = Viewport2.CODE_3;
	static final Viewport2 WALLDECOR_STRAIGHT = Viewport2.CODE_4;
	static final Viewport2 WALLDECOR_STRAIGHT_OFFSET = Viewport2.CODE_5;
	static final Viewport2 WALLDECOR_DIAGONAL_OFFSET = Viewport2.CODE_6;
	static final Viewport2 WALLDECOR_DIAGONAL = Viewport2.CODE_7;
	static final Viewport2 WALLDECOR_DIAGONAL_BOTH = Viewport2.CODE_8;
	static final Viewport2 WALL_DIAGONAL = Viewport2.CODE_9;
	static final Viewport2 CENTREPIECE_STRAIGHT = Viewport2.CODE_10;
	static final Viewport2 CENTREPIECE_DIAGONAL = Viewport2.CODE_11;
	/**
	 * Codes 12 to 16 and 18 to 21 have no name here.
	 */
	static final Viewport2 ROOF_FLAT = Viewport2.CODE_17;
	static final Viewport2 GROUND_DECOR = Viewport2.CODE_22;
}
