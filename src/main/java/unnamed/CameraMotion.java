package unnamed;

/**
 * Where the camera is heading and what it looks at, set by the camera-target updates and read by
 * the per-tick camera steering (all stored encoded, with the keys below):
 * moveSpeed, how fast the camera moves towards its target: at 100 or more the camera steps there
 * in one go, below it the scene code moves it by a share of the distance per tick (read as
 * moveSpeed * -2085174827, written as value * 1322807165);
 * targetHeight, how far above the ground the camera stands at its target (read as
 * targetHeight * -377541893, written as value * -1510715341);
 * focusTileX, the tile x of the point the camera turns to face (written as tileX * -949693913,
 * read as focusTileX * 989539840, which gives its scene x at the tile's edge);
 * focusSceneX and focusSceneY, the scene point (a tile centre) the free camera is set on, -1 when
 * none is set (read as focusSceneX * 1757939561 and focusSceneY * 107185659, written with
 * 1755642073 and -2027504333).
 */
public class CameraMotion {

	static int moveSpeed;

	static int targetHeight;

	/**
	 * The read key combines decoding with the tile-to-scene scale, which is why the result falls
	 * on the tile's edge.
	 */
	static int focusTileX;

	// Both start cleared (the encoded form of -1).
	static int focusSceneX = -1755642073;

	/**
	 * This is -1 written with -2027504333; changing either key means changing this start value
	 * too.
	 */
	static int focusSceneY = 2027504333;
}
