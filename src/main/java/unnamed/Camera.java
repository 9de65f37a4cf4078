package unnamed;

/**
 * The camera's angles, the statics the camera code, the sound code and the scene code all turn and
 * read, each in 0..16383 (16384 a full turn) and stored encoded:
 * yaw, read as yaw * -70963409 and written as value * -1084196913 (0 faces along the scene's y
 * axis); pitch, read as pitch * -1181966569 and written as value * 1027639463 (the camera code
 * keeps it between 1024 and 3072).
 */
public class Camera {

	static int yaw;

	static int pitch;

	/**
	 * Writes the camera's yaw and height in eighths, as PacketSender2's camera packet writes them
	 * (judgement: that packet is the one other place the camera is sent). The guard is not read.
	 */
	static void writeCameraState(Buffer out, int guard) {
		// >> 3 divides by 8 rounding down, keeping the sign: 100 gives 12.
		out.writeCameraX(client.cameraYaw2 >> 3, guard);
		// The cast drops the fraction before the shift.
		out.writeCameraY((int) client.cameraHeight >> 3, guard);
	}
}
