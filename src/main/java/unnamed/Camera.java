package unnamed;

/**
 * The camera's yaw, the one static the camera code, the sound code and the scene code all turn
 * and read: an angle in 0..16383 (16384 a full turn), stored encoded (read as yaw * -70963409,
 * written as value * -1084196913). It starts at 0, facing along the scene's y axis.
 */
public class Camera {

	static int yaw;
}
