package unnamed;

/**
 * How fast the camera moves towards its target: at 100 or more the camera steps there in one go,
 * below it the scene code moves it by a share of the distance per tick. Stored encoded (read as
 * moveSpeed * -2085174827, written as value * 1322807165).
 */
public class CameraMotion {

	static int moveSpeed;
}
