/*
 * Represents a scene object that covers a rectangle of tiles on one plane and answers visibility,
 * occlusion and sprite queries over that rectangle. The visibility checks map each covered tile
 * into the grid's visibleTiles window and return true at the first visible tile. The occlusion
 * checks pass the whole rectangle, with the block's mode, to grid.occluder.testArea. All four
 * sprite queries share one algorithm. They gather up to four distinct sprites from the packed
 * entry lists of the covered tiles and null the unused slots. For diagonal blocks, they then keep
 * only the sprites that also appear on one of two neighbouring tiles.
 */
package unnamed;

public abstract class AreaBlock extends SceneBase {

	/**
	 * The bounds are inclusive at both ends, so minX == maxX still covers one column; if min
	 * exceeds max, the loops run zero times.
	 */
	public short maxX;

	public short minX;

	public short minZ;

	public short maxZ;

	public boolean stackable;

	/**
	 * A value of zero turns off the neighbour filter in the sprite queries. A value of 1 picks one
	 * pair of neighbouring tiles, and any other non-zero value picks the mirrored pair.
	 */
	byte diagonal;

	@Override
	boolean hasChildren() {
		// This returns true at the first covered tile that is visible, so the rest of the
		// rectangle is not scanned.
		for (int x = this.minX; x <= maxX; x++) {
			for (int z = this.minZ; z <= maxZ; z++) {
				// Each tile is moved into window coordinates by subtracting the scaled grid base
				// and adding the scaled visible radius. Both axes are checked against
				// visibleTiles.length, so the window is treated as square. Tiles that fall outside
				// the window count as not visible and do not throw.
				int gridX = 1148925631 * grid.visibleRadius + (x - 1620581143 * grid.baseX);
				if (gridX >= 0 && gridX < grid.visibleTiles.length) {
					int gridZ = z - 1341864893 * grid.baseZ + 1148925631 * grid.visibleRadius;
					if (gridZ >= 0 && gridZ < grid.visibleTiles.length && grid.visibleTiles[gridX][gridZ]) {
						return true;
					}
				}
			}
		}
		return false;
	}

	void refresh(int guard) {
		try {
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "akg.ec(" + ')');
		}
	}

	@Override
	int countPaths(Sprite[] sprites, int guard) {
		try {
			int count = 0;
			// The scan goes column by column across the rectangle and collects sprites into the
			// caller's array. The array needs at least four slots, because the nulling loop below
			// writes up to index 3.
			outer: for (int x = this.minX; x <= maxX; x++) {
				if (guard <= 2124177858) {
					while (true) {}
				}
				for (int z = this.minZ; z <= maxZ; z++) {
					if (guard <= 2124177858) {
						throw new IllegalStateException();
					}
					// up to four 16-bit entry indices are packed per tile
					long packed = grid.tileEntries[plane][x][z];
					long shift = 0L;
					// A shift of 48 is the last of the four 16-bit fields in the long.
					inner: while (shift <= 48L) {
						if (guard <= 2124177858) {
							while (true) {}
						}
						int index = (int) (packed >>> (int) shift & 65535L);
						// A zero field ends the tile's list, so no entries after an empty field
						// are read.
						if (index <= 0) {
							break;
						}
						if (guard <= 2124177858) {
							throw new IllegalStateException();
						}
						// Stored indices are 1-based, which frees 0 to act as the terminator;
						// index 3 reads oscillators[2].
						Oscillator entry = grid.oscillators[index - 1];
						// A linear search over the sprites found so far skips a sprite that
						// several entries or tiles share, so each sprite is counted once.
						for (int j = 0; j < count; j++) {
							if (sprites[j] == entry.sprite) {
								if (guard <= 2124177858) {
									throw new IllegalStateException();
								}
								shift += 16L;
								continue inner;
							}
						}
						sprites[count++] = entry.sprite;
						// Collection stops entirely at four sprites, so later tiles in the
						// rectangle are never read.
						if (4 == count) {
							break outer;
						}
						shift += 16L;
					}
				}
			}
			// Slots past count are cleared so the caller never sees stale sprites from an earlier
			// call.
			for (int j = count; j < 4; j++) {
				if (guard <= 2124177858) {
					while (true) {}
				}
				sprites[j] = null;
			}
			if (0 != diagonal) {
				if (guard <= 2124177858) {
					throw new IllegalStateException();
				}
				// These are the block's corner relative to the scaled grid base. The comparisons
				// below use them to choose which side of the diagonal the two neighbour tiles lie
				// on.
				int dx = this.minX - grid.baseX * 1620581143;
				int dz = this.minZ - grid.baseZ * 1341864893;
				short firstX;
				int firstZ;
				int secondX;
				short secondZ;
				// For example, with diagonal 1, dx = 3 and dz = 5, the test 5 > 3 holds, so the
				// neighbours are (minX, minZ-1) and (minX+1, minZ). With dx = 5 and dz = 3, they
				// would be (minX, minZ+1) and (minX-1, minZ).
				if (diagonal == 1) {
					if (guard <= 2124177858) {
						throw new IllegalStateException();
					}
					if (dz > dx) {
						if (guard <= 2124177858) {
							throw new IllegalStateException();
						}
						firstX = this.minX;
						firstZ = this.minZ - 1;
						secondX = this.minX + 1;
						secondZ = this.minZ;
					} else {
						firstX = this.minX;
						firstZ = 1 + this.minZ;
						secondX = this.minX - 1;
						secondZ = this.minZ;
					}
				} else if (dz > -dx) {
					if (guard <= 2124177858) {
						throw new IllegalStateException();
					}
					firstX = this.minX;
					firstZ = this.minZ - 1;
					secondX = this.minX - 1;
					secondZ = this.minZ;
				} else {
					firstX = this.minX;
					firstZ = 1 + this.minZ;
					secondX = this.minX + 1;
					secondZ = this.minZ;
				}
				// drop sprites that appear on neither neighbouring tile
				for (int slot = 0; slot < count; slot++) {
					long firstPacked = grid.tileEntries[plane][firstX][firstZ];
					Oscillator candidate;
					scan: do {
						if (firstPacked == 0L) {
							long secondPacked = grid.tileEntries[plane][secondX][secondZ];
							Oscillator other;
							do {
								if (0L == secondPacked) {
									// When neither neighbour holds the sprite, the later entries
									// are shifted down one slot to close the gap and count
									// shrinks.
									for (int k = slot; k < count - 1; k++) {
										if (guard <= 2124177858) {
											while (true) {}
										}
										sprites[k] = sprites[1 + k];
									}
									count--;
									break scan;
								}
								if (guard <= 2124177858) {
									while (true) {}
								}
								other = grid.oscillators[(int) ((secondPacked & 65535L) - 1L)];
								secondPacked >>>= 16;
							} while (other.sprite != sprites[slot]);
							if (guard <= 2124177858) {
								throw new IllegalStateException();
							}
							break;
						}
						if (guard <= 2124177858) {
							while (true) {}
						}
						candidate = grid.oscillators[(int) ((firstPacked & 65535L) - 1L)];
						firstPacked >>>= 16;
					} while (sprites[slot] != candidate.sprite);
				}
			}
			// The result is the number of leading non-null slots, between 0 and 4.
			return count;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "akg.dm(" + ')');
		}
	}

	@Override
	boolean canStep(RenderContext renderer, int guard) {
		try {
			// The whole rectangle and the block's mode go to the occluder in one call, together
			// with the tile that getTile returns for this renderer.
			return grid.occluder.testArea(mode, this.minX, maxX, minZ, maxZ, getTile(renderer, -707505128));
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "akg.dr(" + ')');
		}
	}

	@Override
	boolean hasFlag(byte guard) {
		try {
			// This is the same any-visible-tile scan as hasChildren; tiles outside the window are
			// skipped rather than failing.
			for (int x = this.minX; x <= maxX; x++) {
				if (guard == 16) {
					throw new IllegalStateException();
				}
				for (int z = this.minZ; z <= maxZ; z++) {
					int gridX = 1148925631 * grid.visibleRadius + (x - 1620581143 * grid.baseX);
					if (gridX >= 0) {
						if (guard == 16) {
							throw new IllegalStateException();
						}
						if (gridX >= grid.visibleTiles.length) {
							if (guard == 16) {
								throw new IllegalStateException();
							}
						} else {
							int gridZ = z - 1341864893 * grid.baseZ + 1148925631 * grid.visibleRadius;
							if (gridZ >= 0) {
								if (gridZ >= grid.visibleTiles.length) {
									if (guard == 16) {
										throw new IllegalStateException();
									}
								} else if (grid.visibleTiles[gridX][gridZ]) {
									return true;
								}
							}
						}
					}
				}
			}
			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "akg.di(" + ')');
		}
	}

	void prepare() {}

	@Override
	boolean isReachable(RenderContext renderer) {
		// This is the same rectangle occlusion test as canStep.
		return grid.occluder.testArea(mode, minX, maxX, minZ, maxZ, getTile(renderer, -1804036461));
	}

	void finish() {}

	@Override
	int countLinks(Sprite[] sprites) {
		// This is the same collection and diagonal neighbour filter as countPaths.
		int count = 0;
		outer: for (int x = this.minX; x <= maxX; x++) {
			for (int z = this.minZ; z <= maxZ; z++) {
				long packed = grid.tileEntries[plane][x][z];
				long shift = 0L;
				inner: while (shift <= 48L) {
					int index = (int) (packed >>> (int) shift & 65535L);
					if (index <= 0) {
						break;
					}
					Oscillator entry = grid.oscillators[index - 1];
					for (int j = 0; j < count; j++) {
						if (sprites[j] == entry.sprite) {
							shift += 16L;
							continue inner;
						}
					}
					sprites[count++] = entry.sprite;
					if (4 == count) {
						break outer;
					}
					shift += 16L;
				}
			}
		}
		for (int j = count; j < 4; j++) {
			sprites[j] = null;
		}
		if (0 != diagonal) {
			int dx = this.minX - grid.baseX * 1620581143;
			int dz = this.minZ - grid.baseZ * 1341864893;
			short firstX;
			int firstZ;
			int secondX;
			short secondZ;
			if (diagonal == 1) {
				if (dz > dx) {
					firstX = this.minX;
					firstZ = this.minZ - 1;
					secondX = this.minX + 1;
					secondZ = this.minZ;
				} else {
					firstX = this.minX;
					firstZ = 1 + this.minZ;
					secondX = this.minX - 1;
					secondZ = this.minZ;
				}
			} else if (dz > -dx) {
				firstX = this.minX;
				firstZ = this.minZ - 1;
				secondX = this.minX - 1;
				secondZ = this.minZ;
			} else {
				firstX = this.minX;
				firstZ = 1 + this.minZ;
				secondX = this.minX + 1;
				secondZ = this.minZ;
			}
			int slot = 0;
			while (slot < count) {
				long firstPacked = grid.tileEntries[plane][firstX][firstZ];
				while (true) {
					// Once the first neighbour's list is used up, the second neighbour is
					// searched; a match on either keeps the sprite.
					if (firstPacked == 0L) {
						long secondPacked = grid.tileEntries[plane][secondX][secondZ];
						Oscillator other;
						do {
							if (0L == secondPacked) {
								for (int k = slot; k < count - 1; k++) {
									sprites[k] = sprites[1 + k];
								}
								count--;
								break;
							}
							other = grid.oscillators[(int) ((secondPacked & 65535L) - 1L)];
							secondPacked >>>= 16;
						} while (other.sprite != sprites[slot]);
					} else {
						// An entry is read from the low 16 bits, and then the list is shifted down
						// so the next entry comes into the low bits.
						Oscillator candidate = grid.oscillators[(int) ((firstPacked & 65535L) - 1L)];
						firstPacked >>>= 16;
						if (sprites[slot] != candidate.sprite) {
							continue;
						}
					}
					slot++;
					break;
				}
			}
		}
		return count;
	}

	@Override
	int countSegments(Sprite[] sprites) {
		// This is the same collection and diagonal neighbour filter as countPaths.
		int count = 0;
		outer: for (int x = this.minX; x <= maxX; x++) {
			for (int z = this.minZ; z <= maxZ; z++) {
				long packed = grid.tileEntries[plane][x][z];
				long shift = 0L;
				inner: while (shift <= 48L) {
					int index = (int) (packed >>> (int) shift & 65535L);
					if (index <= 0) {
						break;
					}
					Oscillator entry = grid.oscillators[index - 1];
					for (int j = 0; j < count; j++) {
						if (sprites[j] == entry.sprite) {
							shift += 16L;
							continue inner;
						}
					}
					sprites[count++] = entry.sprite;
					if (4 == count) {
						break outer;
					}
					shift += 16L;
				}
			}
		}
		for (int j = count; j < 4; j++) {
			sprites[j] = null;
		}
		if (0 != diagonal) {
			int dx = this.minX - grid.baseX * 1620581143;
			int dz = this.minZ - grid.baseZ * 1341864893;
			short firstX;
			int firstZ;
			int secondX;
			short secondZ;
			if (diagonal == 1) {
				if (dz > dx) {
					firstX = this.minX;
					firstZ = this.minZ - 1;
					secondX = this.minX + 1;
					secondZ = this.minZ;
				} else {
					firstX = this.minX;
					firstZ = 1 + this.minZ;
					secondX = this.minX - 1;
					secondZ = this.minZ;
				}
			} else if (dz > -dx) {
				firstX = this.minX;
				firstZ = this.minZ - 1;
				secondX = this.minX - 1;
				secondZ = this.minZ;
			} else {
				firstX = this.minX;
				firstZ = 1 + this.minZ;
				secondX = this.minX + 1;
				secondZ = this.minZ;
			}
			int slot = 0;
			while (slot < count) {
				long firstPacked = grid.tileEntries[plane][firstX][firstZ];
				while (true) {
					if (firstPacked == 0L) {
						long secondPacked = grid.tileEntries[plane][secondX][secondZ];
						Oscillator other;
						do {
							if (0L == secondPacked) {
								for (int k = slot; k < count - 1; k++) {
									sprites[k] = sprites[1 + k];
								}
								count--;
								break;
							}
							other = grid.oscillators[(int) ((secondPacked & 65535L) - 1L)];
							secondPacked >>>= 16;
						} while (other.sprite != sprites[slot]);
					} else {
						Oscillator candidate = grid.oscillators[(int) ((firstPacked & 65535L) - 1L)];
						firstPacked >>>= 16;
						if (sprites[slot] != candidate.sprite) {
							continue;
						}
					}
					slot++;
					break;
				}
			}
		}
		return count;
	}

	/**
	 * The arguments are narrowed by casting, so out-of-range values wrap. For example, a plane of
	 * 300 is stored as the byte 44, and a minX of 40000 becomes the short -25536.
	 */
	AreaBlock(Actor2 owner, int plane, int mode, int x, int y, int z, int minX, int maxX, int minZ, int maxZ, boolean stackable, byte diagonal) {
		super(owner);
		try {
			this.plane = (byte) plane;
			this.mode = (byte) mode;
			// The x, y, z position is stored separately from the tile rectangle, so it need not
			// match minX or minZ.
			this.setLocation(new Location(x, y, z));
			this.minX = (short) minX;
			this.maxX = (short) maxX;
			this.minZ = (short) minZ;
			this.maxZ = (short) maxZ;
			this.stackable = stackable;
			this.diagonal = diagonal;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "akg.<init>(" + ')');
		}
	}

	void release() {}

	@Override
	int countExits(Sprite[] sprites) {
		// This is the same collection and diagonal neighbour filter as countPaths.
		int count = 0;
		outer: for (int x = this.minX; x <= maxX; x++) {
			for (int z = this.minZ; z <= maxZ; z++) {
				long packed = grid.tileEntries[plane][x][z];
				long shift = 0L;
				inner: while (shift <= 48L) {
					int index = (int) (packed >>> (int) shift & 65535L);
					if (index <= 0) {
						break;
					}
					Oscillator entry = grid.oscillators[index - 1];
					for (int j = 0; j < count; j++) {
						if (sprites[j] == entry.sprite) {
							shift += 16L;
							continue inner;
						}
					}
					sprites[count++] = entry.sprite;
					if (4 == count) {
						break outer;
					}
					shift += 16L;
				}
			}
		}
		for (int j = count; j < 4; j++) {
			sprites[j] = null;
		}
		if (0 != diagonal) {
			int dx = this.minX - grid.baseX * 1620581143;
			int dz = this.minZ - grid.baseZ * 1341864893;
			short firstX;
			int firstZ;
			int secondX;
			short secondZ;
			if (diagonal == 1) {
				if (dz > dx) {
					firstX = this.minX;
					firstZ = this.minZ - 1;
					secondX = this.minX + 1;
					secondZ = this.minZ;
				} else {
					firstX = this.minX;
					firstZ = 1 + this.minZ;
					secondX = this.minX - 1;
					secondZ = this.minZ;
				}
			} else if (dz > -dx) {
				firstX = this.minX;
				firstZ = this.minZ - 1;
				secondX = this.minX - 1;
				secondZ = this.minZ;
			} else {
				firstX = this.minX;
				firstZ = 1 + this.minZ;
				secondX = this.minX + 1;
				secondZ = this.minZ;
			}
			int slot = 0;
			while (slot < count) {
				long firstPacked = grid.tileEntries[plane][firstX][firstZ];
				while (true) {
					if (firstPacked == 0L) {
						long secondPacked = grid.tileEntries[plane][secondX][secondZ];
						Oscillator other;
						do {
							if (0L == secondPacked) {
								for (int k = slot; k < count - 1; k++) {
									sprites[k] = sprites[1 + k];
								}
								count--;
								break;
							}
							other = grid.oscillators[(int) ((secondPacked & 65535L) - 1L)];
							secondPacked >>>= 16;
						} while (other.sprite != sprites[slot]);
					} else {
						Oscillator candidate = grid.oscillators[(int) ((firstPacked & 65535L) - 1L)];
						firstPacked >>>= 16;
						if (sprites[slot] != candidate.sprite) {
							continue;
						}
					}
					slot++;
					break;
				}
			}
		}
		return count;
	}

	@Override
	boolean isVisible() {
		// This is the same visible-window scan as hasChildren.
		for (int x = this.minX; x <= maxX; x++) {
			for (int z = this.minZ; z <= maxZ; z++) {
				int gridX = 1148925631 * grid.visibleRadius + (x - 1620581143 * grid.baseX);
				if (gridX >= 0 && gridX < grid.visibleTiles.length) {
					int gridZ = z - 1341864893 * grid.baseZ + 1148925631 * grid.visibleRadius;
					if (gridZ >= 0 && gridZ < grid.visibleTiles.length && grid.visibleTiles[gridX][gridZ]) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	boolean canEnter(RenderContext renderer) {
		// This is the same rectangle occlusion test as canStep.
		return grid.occluder.testArea(mode, minX, maxX, minZ, maxZ, getTile(renderer, -888998333));
	}
}
