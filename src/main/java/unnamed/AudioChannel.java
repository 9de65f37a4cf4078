/*
 * Declares fields for one audio voice: patch, buffer and source references, plus note, pitch,
 * volume, pan, envelope, vibrato and portamento counters. The three instance methods all do the
 * same thing: they null the four object references. The file also holds unrelated static helpers.
 * One moves a camera focus point toward the local player each frame, one returns a shared cache,
 * and one runs a string-field script operation on the active script frame. The camera helper keeps
 * its focus in fields of ProgramHandle and ViewportY, so ClientHolder.localPlayer must be set
 * before it runs.
 */
package unnamed;

public class AudioChannel extends AudioSource {
	SoundPatch target;
	int offsetX;
	AudioBuffer stream;
	ByteStore panelB;
	int releasePosition;
	int exclusiveClass;
	int attackIndex;
	int releaseIndex;
	ByteSource sceneRef;
	int note;
	int portamentoProgress;
	int pitch;
	int decayPosition;
	int attackPosition;
	int portamentoOffset;
	int vibratoTime;
	int remaining;
	int pan;
	int vibratoPhase;
	int volume;
	static final int MAX_DISTANCE = 1048576;
	int fraction;

	/**
	 * Drops the patch, source, store and buffer references so this channel no longer keeps those
	 * objects reachable. resetReferences and clearReferencesAlt below do the same without the
	 * exception wrapping.
	 */
	void clearReferences(int i) {
		try {
			target = null;
			sceneRef = null;
			panelB = null;
			stream = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abp.h(" + ')');
		}
	}

	AudioChannel() {
		try { /* empty */
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abp.<init>(" + ')');
		}
	}

	void resetReferences() {
		target = null;
		sceneRef = null;
		panelB = null;
		stream = null;
	}

	void clearReferencesAlt() {
		target = null;
		sceneRef = null;
		panelB = null;
		stream = null;
	}

	/**
	 * The target is the local player's x and z plus the client camera offsets. The focus then
	 * moves toward the target on each axis, scaled by elapsed milliseconds. A gap above 2000 on
	 * either axis snaps both axes at once. After a snap, the two approach blocks below find the
	 * focus equal to the target and do nothing.
	 */
	static final void updateCameraPosition(long deltaMs) {
		try {
			Location position = ClientHolder.localPlayer.getTransform().location;
			int targetX = (int) position.x + -209753535 * client.cameraOffsetX2;
			int targetY = (int) position.z + -1986113147 * client.cameraOffsetY;
			// Snap straight to the target when it is too far away to approach smoothly.
			if (2027113975 * ProgramHandle.cameraFocusX - targetX < -2000
					|| 2027113975 * ProgramHandle.cameraFocusX - targetX > 2000
					|| 1069485043 * ViewportY.lastSpriteId - targetY < -2000
					|| 1069485043 * ViewportY.lastSpriteId - targetY > 2000) {
				ProgramHandle.cameraFocusX = -777026617 * targetX;
				ViewportY.lastSpriteId = 2062648635 * targetY;
			}
			if (ProgramHandle.cameraFocusX * 2027113975 != targetX) {
				int diffX = targetX - ProgramHandle.cameraFocusX * 2027113975;
				// The step covers the whole gap over 320 ms. Examples: with diff 640 and deltaMs
				// 20 the step is 40. With diff 100 and deltaMs 2, integer division gives 0, which
				// is raised to 1 so the focus still moves. With diff 300 and deltaMs 400 the step
				// is 375, which is clamped to 300 so the focus lands on the target instead of
				// overshooting.
				int step = (int) (deltaMs * diffX / 320L);
				if (diffX > 0) {
					if (0 == step)
						step = 1;
					else if (step > diffX)
						step = diffX;
				} else if (step == 0)
					step = -1;
				else if (step < diffX)
					step = diffX;
				ProgramHandle.cameraFocusX += -777026617 * step;
			}
			// Same approach as the x axis, applied to the second focus coordinate and the player's
			// z.
			if (1069485043 * ViewportY.lastSpriteId != targetY) {
				int diffY = targetY - ViewportY.lastSpriteId * 1069485043;
				int step = (int) (deltaMs * diffY / 320L);
				if (diffY > 0) {
					if (0 == step)
						step = 1;
					else if (step > diffY)
						step = diffY;
				} else if (step == 0)
					step = -1;
				else if (step < diffY)
					step = diffY;
				ViewportY.lastSpriteId += 2062648635 * step;
			}
			// Yaw and x change at their velocities per 6 ms, independently of the focus approach
			// above.
			client.cameraYaw += client.cameraVelocityX * deltaMs / 6.0F;
			client.cameraX += deltaMs * client.cameraVelocityY / 6.0F;
			ParticleSystem.adjustCameraHeight(-1470694055);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abp.hz(" + ')');
		}
	}

	/**
	 * Returns OpcodeHandlers.cache whatever argument is passed.
	 */
	public static PacketRequest getCurrentScene(short i) {
		try {
			return OpcodeHandlers.cache;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abp.ar(" + ')');
		}
	}

	/**
	 * Uses secondaryLayer when useSecondaryLayer is set and primaryLayer otherwise. It hands that
	 * frame's entry and store, with the state, to DisplayPresets.setStringFieldOp.
	 */
	static final void runCameraScript(ScriptState scriptstate, byte i) {
		try {
			ScriptFrame scriptframe;
			if (scriptstate.useSecondaryLayer) {
				if (i <= 3)
					throw new IllegalStateException();
				scriptframe = scriptstate.secondaryLayer;
			} else
				scriptframe = scriptstate.primaryLayer;
			ScriptFrame scriptframe_1_ = scriptframe;
			DisplayPresets.setStringFieldOp(scriptframe_1_.entry, scriptframe_1_.store, scriptstate, 1269752209);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abp.li(" + ')');
		}
	}
}
