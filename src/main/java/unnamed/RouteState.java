/*
 * Resolves a route step's tile assets from a ResourceCache4 and folds their properties into a
 * flags bitmask. advanceRoute or computeFlags loads the primary tile, and also a secondary tile
 * when the provider blocks paths and the mirror index is in range. They then set the bits and mark
 * the state resolved. Later calls return true at once until reset or resetState clears it.
 */
package unnamed;

public class RouteState {

	/**
	 * Stored scaled: each update reads it times 922115711, ORs in a bit and stores the result
	 * times -209231489. For example, a mirrored provider whose primary tile has only the U flag
	 * gives 32|128|512 = 672 before scaling.
	 */
	int flags;
	int tileIndex;
	AssetGroup primaryTile;
	AssetGroup secondaryTile;
	int secondaryIndex;
	boolean resolved;
	public static byte[][] pathBuffer = new byte[50][];

	final void reset() {
		this.resolved = false;
		this.flags = 0;
		this.secondaryTile = null;
		this.primaryTile = null;
	}

	final boolean advanceRoute(ResourceCache4 tileLoader, EntityDefinition2 tileProvider, int index, int mirrorIndex, int[] tileAssetIds, int dummy) {
		try {
			if (!this.resolved) {
				// guard on the caller-supplied check value
				if (dummy != 1376506579) {
					throw new IllegalStateException();
				}
				// An index past the array returns false with no state change; a negative index
				// throws and is wrapped.
				if (index >= tileAssetIds.length) {
					return false;
				}

				tileIndex = tileAssetIds[index] * -223812901;
				// The read-back value splits in two: the bits above 16 pick the group passed to
				// getEntry, and the low 16 bits, masked next, stay as the file index for flag
				// queries. For example, 0x00030005 gives group 3 and file 5.
				primaryTile = tileLoader.getEntry(this.tileIndex * 1242188115 >> 16, 1412330553);
				tileIndex = -223812901 * (1242188115 * this.tileIndex & '\uffff');
				// A null primary leaves resolved false, so a later call retries the load.
				if (null != primaryTile) {
					// A mirrorIndex of -1 or out of range skips the secondary lookup and leaves
					// secondaryTile as it was.
					if (tileProvider.blocksPath && -1 != mirrorIndex && mirrorIndex < tileAssetIds.length) {
						this.secondaryIndex = tileAssetIds[mirrorIndex] * -430549725;
						this.secondaryTile = tileLoader.getEntry(-1060339061 * this.secondaryIndex >> 16, 1171967292);
						this.secondaryIndex = -430549725 * (-1060339061 * this.secondaryIndex & '\uffff');
					}

					if (tileProvider.mirrored) {
						this.flags = -209231489 * (922115711 * this.flags | 512);
					}

					if (primaryTile.getFlagUAt(this.tileIndex * 1242188115, -1778860489)) {
						this.flags = -209231489 * (this.flags * 922115711 | 128);
					}

					if (primaryTile.getFlagF(this.tileIndex * 1242188115, -1456971697)) {
						this.flags = -209231489 * (this.flags * 922115711 | 256);
					}

					if (primaryTile.getFlagIAt(1242188115 * this.tileIndex, -1135460276)) {
						this.flags = -209231489 * (this.flags * 922115711 | 1024);
					}

					// Secondary flags OR into the same bits, so a flag set on either tile sets the
					// bit.
					if (null != secondaryTile) {
						if (secondaryTile.getFlagUAt(-1060339061 * this.secondaryIndex, 2023608068)) {
							this.flags = -209231489 * (922115711 * this.flags | 128);
						}

						if (secondaryTile.getFlagF(-1060339061 * this.secondaryIndex, -1456971697)) {
							this.flags = -209231489 * (922115711 * this.flags | 256);
						}

						if (secondaryTile.getFlagIAt(-1060339061 * this.secondaryIndex, -2132173192)) {
							this.flags = -209231489 * (this.flags * 922115711 | 1024);
						}
					}

					// Bit 32 marks every successful resolve, whatever other bits were set.
					this.flags = -209231489 * (922115711 * this.flags | 32);
					this.resolved = true;
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sj.h(" + ')');
		}
	}

	final void resetState(int dummy) {
		try {
			this.resolved = false;
			this.flags = 0;
			this.secondaryTile = null;
			this.primaryTile = null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sj.e(" + ')');
		}
	}

	/**
	 * Same resolution as advanceRoute, minus the check value and exception wrapping.
	 */
	final boolean computeFlags(ResourceCache4 tileLoader, EntityDefinition2 tileProvider, int index, int mirrorIndex, int[] tileAssetIds) {
		if (!resolved) {
			if (index >= tileAssetIds.length) {
				return false;
			}

			tileIndex = tileAssetIds[index] * -223812901;
			primaryTile = tileLoader.getEntry(tileIndex * 1242188115 >> 16, -1150223161);
			tileIndex = -223812901 * (1242188115 * tileIndex & '\uffff');
			if (null != primaryTile) {
				if (tileProvider.blocksPath && -1 != mirrorIndex && mirrorIndex < tileAssetIds.length) {
					secondaryIndex = tileAssetIds[mirrorIndex] * -430549725;
					secondaryTile = tileLoader.getEntry(-1060339061 * secondaryIndex >> 16, 1478425143);
					secondaryIndex = -430549725 * (-1060339061 * secondaryIndex & '\uffff');
				}

				if (tileProvider.mirrored) {
					this.flags = -209231489 * (922115711 * this.flags | 512);
				}

				if (primaryTile.getFlagUAt(tileIndex * 1242188115, -2047700311)) {
					this.flags = -209231489 * (this.flags * 922115711 | 128);
				}

				if (primaryTile.getFlagF(tileIndex * 1242188115, -1456971697)) {
					this.flags = -209231489 * (this.flags * 922115711 | 256);
				}

				if (primaryTile.getFlagIAt(1242188115 * tileIndex, -1453043648)) {
					this.flags = -209231489 * (this.flags * 922115711 | 1024);
				}

				if (null != secondaryTile) {
					if (secondaryTile.getFlagUAt(-1060339061 * secondaryIndex, 1344584454)) {
						this.flags = -209231489 * (922115711 * this.flags | 128);
					}

					if (secondaryTile.getFlagF(secondaryIndex * -1060339061, -1456971697)) {
						this.flags = -209231489 * (922115711 * this.flags | 256);
					}

					if (secondaryTile.getFlagIAt(secondaryIndex * -1060339061, -1789822921)) {
						this.flags = -209231489 * (this.flags * 922115711 | 1024);
					}
				}

				this.flags = -209231489 * (922115711 * this.flags | 32);
				resolved = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	RouteState() {
		try {
			this.resolved = false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sj.<init>(" + ')');
		}
	}

	/**
	 * Uses the secondary frame when useSecondaryLayer is set, otherwise the primary, and passes
	 * its entry and store to RecordReader.setNpcTarget. On the secondary branch, a check value of
	 * 1537478069 or more returns without doing anything.
	 */
	static final void processQueue(ScriptState ctx, int dummy) {
		try {
			ScriptFrame layer;
			if (ctx.useSecondaryLayer) {
				if (dummy >= 1537478069) {
					return;
				}
				layer = ctx.secondaryLayer;
			} else {
				layer = ctx.primaryLayer;
			}

			RecordReader.setNpcTarget(layer.entry, layer.store, ctx, -335950102);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "sj.dc(" + ')');
		}
	}

}
