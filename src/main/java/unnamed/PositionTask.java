/*
 * A script task that reads an int position and an unsigned-byte extent from its buffer at
 * construction, in that order. In every hook it calls SceneObject.sendInput with the position, 0
 * and the extent. The static resetSettings clears TaskEntry's cache table and resets both its
 * shared and local pools.
 */
package unnamed;

public class PositionTask extends ScriptTask {
	final int extent;
	final int posX;

	static int counter;

	PositionTask(Buffer buf) {
		super(buf);
		try {
			this.posX = buf.readInt((byte) -100) * 579275719;
			this.extent = buf.readUnsignedByte((short) 24480) * -1439115387;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yd.<init>(" + ')');
		}
	}

	@Override
	public void render() {
		SceneObject.sendInput(posX * 1413563895, 0, extent * -241333939, -557125407);
	}

	@Override
	public void onTick(int guard) {
		try {
			SceneObject.sendInput(posX * 1413563895, 0, extent * -241333939, -557125407);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yd.e(" + ')');
		}
	}

	@Override
	public void update() {
		SceneObject.sendInput(posX * 1413563895, 0, extent * -241333939, -557125407);
	}

	static void resetSettings(byte guard) {
		try {
			TaskEntry.cacheTable.clear(313106173);
			TaskEntry.sharedPool.reset(-347467542);
			TaskEntry.localPool.reset(214782197);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yd.e(" + ')');
		}
	}
}
