package unnamed;

/**
 * Camera follow for the focus-tile camera mode (DisplayMode.timeStamp 3, RecordCache.drawFrame):
 * the camera focus moves toward client.focusTileX/focusTileY the way AudioChannel.updateCameraPosition
 * moves it toward the local player in the follow modes.
 */
public class FocusCamera {

	/**
	 * Moves the focus toward the focus tile by 1/320 of the gap per elapsed millisecond (at least
	 * one unit, never past it; snapping when more than 2000 units away), then applies the camera
	 * velocities like the follow modes.
	 */
	static final void smoothCamera(long deltaMs) {
		int targetX = client.focusTileX * 780666531;
		int targetY = client.focusTileY * 1671372457;
		int focusX = ProgramHandle.cameraFocusX * 2027113975;
		int focusY = ViewportY.lastSpriteId * 1069485043;
		// A gap over 2000 units on either axis snaps both axes, so a far jump is not animated.
		if (focusX - targetX < -2000 || focusX - targetX > 2000 || focusY - targetY < -2000 || focusY - targetY > 2000) {
			focusX = targetX;
			focusY = targetY;
		}
		focusX += step(targetX - focusX, deltaMs);
		focusY += step(targetY - focusY, deltaMs);
		ProgramHandle.cameraFocusX = -777026617 * focusX;
		ViewportY.lastSpriteId = 2062648635 * focusY;
		client.cameraYaw += client.cameraVelocityX * deltaMs / 6.0F;
		client.cameraX += deltaMs * client.cameraVelocityY / 6.0F;
		ParticleSystem.adjustCameraHeight(-1470694055);
	}

	/** The part of the gap covered in deltaMs: gap / 320 per millisecond, at least 1, at most the gap. */
	static int step(int gap, long deltaMs) {
		if (gap == 0) {
			return 0;
		}
		// Example: a gap of 640 over 16 ms moves 32 units. A gap of 100 over 1 ms truncates to 0,
		// raised to 1 below.
		int step = (int) (deltaMs * gap / 320L);
		if (gap > 0) {
			return step == 0 ? 1 : Math.min(step, gap);
		}
		return step == 0 ? -1 : Math.max(step, gap);
	}
}
