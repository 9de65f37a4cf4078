/*
 * Answers placement queries for the actor behind a scene object by turning the actor's position
 * into grid coordinates and looking them up in World2's shared state. Each query reads
 * getActor().position, casts x and z to int and shifts them right by an amount derived from
 * World2.shift. Flag queries index World2.flags after offsetting by originX, originY and
 * baseOffset, permission queries pass mode to World2.rules.allows, and count queries call
 * collectLinks with a byte tag chosen per query. Nothing is cached, so every call sees the actor's
 * current position.
 */
package unnamed;

public abstract class TileRegion extends SceneBase {

	/**
	 * Fills buffer through collectLinks for the actor's cell; countExits, countLinks and
	 * countPaths differ only in the tag they pass.
	 */
	@Override
	int countSegments(final Sprite[] buffer) {
		final Location location = getActor().position;
		return collectLinks((int) location.x
				>> (World2.shift * -777602581),
				(int) location.z
						>> (World2.shift * -777602581),
				buffer, (byte) 35);
	}

	@Override
	int countExits(final Sprite[] buffer) {
		final Location location = getActor().position;
		return collectLinks((int) location.x
				>> (World2.shift * -777602581),
				(int) location.z
						>> (World2.shift * -777602581),
				buffer, (byte) 67);
	}

	@Override
	boolean isVisible() {
		final Location location = getActor().position;
		// x selects the row and z the column. A cell outside the array throws
		// ArrayIndexOutOfBoundsException.
		return World2.flags[((int) location.x
				>> (-777602581 * World2.shift))
				- 1620581143 * World2.originX
				+ 1148925631 * World2.baseOffset][((int) location.z
						>> (World2.shift
								* -777602581))
						- 1341864893 * World2.originY
						+ World2.baseOffset * 1148925631];
	}

	@Override
	int countLinks(final Sprite[] buffer) {
		final Location location = getActor().position;
		return collectLinks((int) location.x
				>> (World2.shift * -777602581),
				(int) location.z
						>> (World2.shift * -777602581),
				buffer, (byte) 97);
	}

	@Override
	int countPaths(final Sprite[] buffer, final int direction) {
		// Any RuntimeException is rethrown wrapped by ExceptionWrapper with a fixed tag string.
		try {
			final Location location = getActor().position;
			return collectLinks((int) location.x
					>> (World2.shift * -777602581),
					(int) location.z
							>> (World2.shift * -777602581),
					buffer, (byte) 90);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "akl.dm(" + ')');
		}
	}

	@Override
	boolean isReachable(final RenderContext pass) {
		final Location location = getActor().position;
		// Checks this region's mode against the actor's cell.
		return World2.rules
				.allows(this.mode,
						(int) location.x
								>> (World2.shift * -777602581),
						(int) location.z
								>> (-777602581 * World2.shift));
	}

	@Override
	boolean hasChildren() {
		final Location location = getActor().position;
		return World2.flags[((int) location.x
				>> (-777602581 * World2.shift))
				- 1620581143 * World2.originX
				+ 1148925631 * World2.baseOffset][((int) location.z
						>> (World2.shift
								* -777602581))
						- 1341864893 * World2.originY
						+ World2.baseOffset * 1148925631];
	}

	/**
	 * Narrows plane and mode to byte and level to short, so out-of-range values wrap; for example,
	 * mode 200 becomes -56. Location errors are rethrown wrapped by ExceptionWrapper.
	 */
	TileRegion(final Actor2 actor, final int x, final int y, final int z,
			final int plane, final int mode, final int level) {
		super(actor);
		try {
			this.plane = (byte) plane;
			this.mode = (byte) mode;
			this.level = (short) level;
			setLocation(new Location(x, y, z));
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "akl.<init>(" + ')');
		}
	}

	@Override
	boolean canStep(final RenderContext pass, final int direction) {
		try {
			final Location location = getActor().position;
			return World2.rules
					.allows(this.mode,
							(int) location.x
									>> (World2.shift * -777602581),
							(int) location.z
									>> (-777602581 * World2.shift));
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "akl.dr(" + ')');
		}
	}

	@Override
	boolean hasFlag(final byte flags) {
		try {
			final Location location = getActor().position;
			// Reads the same flags cell as isVisible.
			return World2.flags[((int) location.x
					>> (-777602581 * World2.shift))
					- 1620581143 * World2.originX
					+ 1148925631 * World2.baseOffset][((int) location.z
							>> (World2.shift
									* -777602581))
							- 1341864893 * World2.originY
							+ World2.baseOffset * 1148925631];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "akl.di(" + ')');
		}
	}

	@Override
	boolean canEnter(final RenderContext pass) {
		final Location location = getActor().position;
		return World2.rules
				.allows(this.mode,
						(int) location.x
								>> (World2.shift * -777602581),
						(int) location.z
								>> (-777602581 * World2.shift));
	}

	/**
	 * Set from the constructor's level argument, narrowed to short.
	 */
	public short level;
}
