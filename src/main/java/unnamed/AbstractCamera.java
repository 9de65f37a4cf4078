/*
 * Base class for cameras. It holds a projection and a view matrix, integer pitch, yaw, roll and
 * mode, a BufferBank camera and a MapTile2 orientation, plus a pool of scratch vectors,
 * quaternions and BufferBanks made once in the constructor. Subclasses supply positioning,
 * targeting and smoothing through the abstract setters. The three quality methods share one
 * mapping from a Priority level to zoomSpeed and zoomFactor.
 */
package unnamed;

public abstract class AbstractCamera {

	/**
	 * Sixteen floats, room for one 4x4 matrix; viewMatrix below is sized the same way.
	 */
	public float[] projectionMatrix;

	public float[] viewMatrix;

	/**
	 * Level 3 gives speed 2.0 and factor 0.8, level 2 gives 4.0 and 0.65, and level 1 gives 32.0
	 * and 0.5. Any other level, such as DEFAULT_LEVEL 4, matches no case and leaves both fields as
	 * they were. Case 1 is last, so its missing break lets nothing fall through.
	 */
	public void setQualityAlt2(Priority level) {
		switch (level.level) {
			case 3:
				this.zoomSpeed = 2.0F;
				this.zoomFactor = 0.8F;
				break;
			case 2:
				this.zoomSpeed = 4.0F;
				this.zoomFactor = 0.65F;
				break;
			case 1:
				this.zoomSpeed = 32.0F;
				this.zoomFactor = 0.5F;
		}
	}

	public abstract void setFov(int value);

	public abstract void lookAt(BufferBank rotation);

	public BufferBank camera;

	/**
	 * Stays 0.0 until one of the quality methods sets it; zoomFactor below follows the same rule.
	 */
	protected float zoomSpeed;

	protected float zoomFactor;

	/**
	 * Package-private, so only classes in this package can extend the camera. The scratch objects
	 * are final and made here once, so subclasses reuse the same instances for the camera's whole
	 * life.
	 */
	AbstractCamera(Loader3 context) {
		this.projectionMatrix = new float[16];
		this.viewMatrix = new float[16];
		this.tempMatrixA = new BufferBank();
		this.tempVecB = new Location();
		this.tempQuatB = new Quaternion();
		this.tempVecC = new Location();
		this.tempQuat = new Quaternion();
		this.tempVecD = new Location();
		this.tempVecA = new Location();
		this.tempVecE = new Location();
		this.tempVecF = new Location();
		this.tempVecG = new Location();
		this.tempMatrixB = new BufferBank();
		this.context = context;
	}

	public abstract void update();

	public abstract void clampAngles();

	public MapTile2 orientation;

	public abstract void setDistance(int value);

	public int mode;

	public int pitch;

	public int yaw;

	public int roll;

	public abstract void setTarget(BufferBank rotation);

	public abstract void snapToTarget();

	public abstract void applyTransform(BufferBank rotation);

	public abstract void setSmoothing(int value);

	public abstract void setEnabled(boolean value);

	public abstract void reset();

	public abstract void setPosition(BufferBank rotation);

	public abstract void setPitch(int value);

	/**
	 * Holds the same level table as setQualityAlt2 and setQuality, so a change made to one of the
	 * three leaves the other two on the old values.
	 */
	public void setQualityAlt(Priority level) {
		switch (level.level) {
			case 3:
				this.zoomSpeed = 2.0F;
				this.zoomFactor = 0.8F;
				break;
			case 2:
				this.zoomSpeed = 4.0F;
				this.zoomFactor = 0.65F;
				break;
			case 1:
				this.zoomSpeed = 32.0F;
				this.zoomFactor = 0.5F;
		}
	}

	public final BufferBank tempMatrixA;

	public final Location tempVecB;

	protected Loader3 context;

	public abstract void setOffset(BufferBank rotation);

	public abstract void setZoom(int value);

	public abstract void setLocked(boolean value);

	public final Quaternion tempQuatB;

	public final Location tempVecC;

	public final Quaternion tempQuat;

	public final Location tempVecD;

	public final Location tempVecA;

	public final Location tempVecE;

	public final Location tempVecF;

	public final Location tempVecG;

	public final BufferBank tempMatrixB;

	public void setQuality(Priority level) {
		switch (level.level) {
			case 3:
				this.zoomSpeed = 2.0F;
				this.zoomFactor = 0.8F;
				break;
			case 2:
				this.zoomSpeed = 4.0F;
				this.zoomFactor = 0.65F;
				break;
			case 1:
				this.zoomSpeed = 32.0F;
				this.zoomFactor = 0.5F;
		}
	}

	public abstract void setScrollY(int value);

	public abstract void setScrollX(int value);

	public abstract void setBrightness(int value);

	static final int DEFAULT_LEVEL = 4;

	public abstract void setYawSpeed(int value);

	public abstract void setSpeed(int value);

	public abstract void setRoll(int value);
}
