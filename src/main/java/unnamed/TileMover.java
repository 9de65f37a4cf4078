/*
 * Scene object placed on a tile grid: its position's x and z, shifted right by Collision.tileShift
 * times a constant, give the tile column and row that every method uses. The flag checks read
 * Collision.blocked at that tile, offset by the collision base and origin terms. The occupancy
 * checks pass the tile and this object's mode to Collision.SessionFlags.canOccupy. The four count
 * methods place the tile in a 3x3 grid around the collision base and test allowedDirections
 * against STEP_MASKS for that cell. They then gather links either from this tile or from one
 * neighbour chosen by a single direction value, and throw when neither applies.
 */
package unnamed;

public abstract class TileMover extends SceneBase {

    @Override
    boolean hasFlag(byte guard) {
        try {
            // The column index is tileX minus the baseX term plus the originOffset term, so the
            // tile's distance from the base plus that term must fall inside blocked or the access
            // throws ArrayIndexOutOfBoundsException.
            Location position = this.getPlacement().position;
            boolean[] column = Collision.blocked[1148925631 * Collision.originOffset + ((int) position.x >> Collision.tileShift * -777602581) - Collision.baseX * 1620581143];
            // The row index follows the same rule with baseY; the position's y is not used in any
            // tile lookup here.
            return column[((int) position.z >> -777602581 * Collision.tileShift) + Collision.originOffset * 1148925631 - 1341864893 * Collision.baseY];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "akm.di(" + ')');
        }
    }

    TileMover(Actor2 actor, int x, int y, int z, int plane, int mode, int directions) {
        super(actor);

        // Narrowing casts wrap out-of-range values: plane 200 is stored as -56, and directions
        // above 32767 become negative shorts.
        this.plane = (byte) plane;
        this.mode = (byte) mode;
        this.allowedDirections = (short) directions;
        // The Location keeps raw x, y and z; tile coordinates are derived from it on each call
        // rather than cached.
        Location location = new Location(x, y, z);
        this.setLocation(location);
    }

    @Override
    boolean canStep(RenderContext context, int n) {
        try {
            Location position = this.getPlacement().position;
            // canOccupy receives this object, its mode and the tile column and row.
            return Collision.SessionFlags.canOccupy(this, this.mode, (int) position.x >> Collision.tileShift * -777602581, (int) position.z >> -777602581 * Collision.tileShift);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "akm.dr(" + ')');
        }
    }

    /**
     * Bit set of DIR_* values. The count methods test it both as a mask against STEP_MASKS and by
     * exact equality with single direction values, so a combined value can succeed only through
     * the mask test.
     */
    public short allowedDirections;

    @Override
    boolean isVisible() {
        // Same blocked lookup as hasFlag, without exception wrapping.
        Location position = this.getPlacement().position;
        boolean[] column = Collision.blocked[1148925631 * Collision.originOffset + ((int) position.x >> Collision.tileShift * -777602581) - Collision.baseX * 1620581143];
        return column[((int) position.z >> -777602581 * Collision.tileShift) + Collision.originOffset * 1148925631 - 1341864893 * Collision.baseY];
    }

    @Override
    boolean isReachable(RenderContext context) {
        Location position = this.getPlacement().position;
        // Same occupancy query as canStep, without exception wrapping.
        return Collision.SessionFlags.canOccupy(this, this.mode, (int) position.x >> Collision.tileShift * -777602581, (int) position.z >> -777602581 * Collision.tileShift);
    }

    @Override
    int countExits(Sprite[] sprites) {
        Location position = this.getPlacement().position;
        // The cast truncates toward zero before the shift, and Java uses only the low five bits of
        // an int shift count.
        int tileX = (int) position.x >> -777602581 * Collision.tileShift;
        int tileY = (int) position.z >> Collision.tileShift * -777602581;
        char column;
        // column is 1 on the base column, 2 when tileX is greater than the base term and 0 when it
        // is smaller.
        if (Collision.baseX * 1620581143 == tileX) {
            column = 1;
        } else if (1620581143 * Collision.baseX < tileX) {
            column = 2;
        } else {
            column = 0;
        }

        char row;
        // row uses the opposite sense: 2 when tileY is smaller than the base term and 0 when it is
        // greater.
        if (tileY == Collision.baseY * 1341864893) {
            row = 1;
        } else if (1341864893 * Collision.baseY > tileY) {
            row = 2;
        } else {
            row = 0;
        }

        // The index runs from 0 to 8. Example: a tile on both base lines gives 1 + 1 * 3 = 4, and
        // STEP_MASKS[4] = 255, so any direction bit in the low byte selects this tile itself.
        int dx = column + row * 3;
        int mask = STEP_MASKS[dx];
        // A shared bit means one allowed direction already fits this cell, so links are collected
        // from the current tile.
        if ((this.allowedDirections & mask) != 0) {
            return collectLinks(tileX, tileY, sprites, (byte) 89);
        }
        // Otherwise allowedDirections must equal exactly one direction. DIR_WEST (1) steps to
        // tileX - 1 and needs tileX > 0.
        if (1 == this.allowedDirections && tileX > 0) {
            return collectLinks(tileX - 1, tileY, sprites, (byte) 114);
        }
        // DIR_EAST (4) steps to tileX + 1, bounded by Collision.maxX times its constant.
        if (4 == this.allowedDirections && tileX <= Collision.maxX * 1632346071) {
            return collectLinks(tileX + 1, tileY, sprites, (byte) 64);
        }
        // DIR_NORTH (8) decreases tileY, and DIR_SOUTH (2) below increases it up to the maxY
        // bound.
        if (8 == this.allowedDirections && tileY > 0) {
            return collectLinks(tileX, tileY - 1, sprites, (byte) 29);
        }
        if (this.allowedDirections == 2 && tileY <= -690782283 * Collision.maxY) {
            return collectLinks(tileX, tileY + 1, sprites, (byte) 15);
        }
        // Diagonal steps check both axes: 16 goes to x - 1, y + 1; 32 to x + 1, y + 1; 128 to x -
        // 1, y - 1; and 64 to x + 1, y - 1.
        if (16 == this.allowedDirections && tileX > 0 && tileY <= Collision.maxY * -690782283) {
            return collectLinks(tileX - 1, tileY + 1, sprites, (byte) 89);
        }
        if (this.allowedDirections == 32 && tileX <= Collision.maxX * 1632346071 && tileY <= Collision.maxY * -690782283) {
            return collectLinks(tileX + 1, tileY + 1, sprites, (byte) 35);
        }
        if (this.allowedDirections == 128 && tileX > 0 && tileY > 0) {
            return collectLinks(tileX - 1, tileY - 1, sprites, (byte) 26);
        }
        if (this.allowedDirections == 64 && tileX <= Collision.maxX * 1632346071 && tileY > 0) {
            return collectLinks(tileX + 1, tileY - 1, sprites, (byte) 10);
        } else {
            // Reached when no mask bit matched and either allowedDirections is not a single
            // direction or the step would pass a bound. Example: value 3 on cell 8, where
            // STEP_MASKS[8] = 76 and 3 & 76 = 0.
            throw new RuntimeException("");
        }
    }

    @Override
    int countSegments(Sprite[] sprites) {
        // Same tile, cell and neighbour selection as countExits; only the byte values passed to
        // collectLinks differ.
        Location position = this.getPlacement().position;
        int tileX = (int) position.x >> -777602581 * Collision.tileShift;
        int tileY = (int) position.z >> Collision.tileShift * -777602581;
        int column;
        if (Collision.baseX * 1620581143 == tileX) {
            column = 1;
        } else if (1620581143 * Collision.baseX < tileX) {
            column = 2;
        } else {
            column = 0;
        }

        char row;
        if (tileY == Collision.baseY * 1341864893) {
            row = 1;
        } else if (1341864893 * Collision.baseY > tileY) {
            row = 2;
        } else {
            row = 0;
        }

        int dx = column + row * 3;
        int mask = STEP_MASKS[dx];
        if ((this.allowedDirections & mask) != 0) {
            return collectLinks(tileX, tileY, sprites, (byte) 79);
        }
        if (1 == this.allowedDirections && tileX > 0) {
            return collectLinks(tileX - 1, tileY, sprites, (byte) 61);
        }
        if (4 == this.allowedDirections && tileX <= Collision.maxX * 1632346071) {
            return collectLinks(tileX + 1, tileY, sprites, (byte) 101);
        }
        if (8 == this.allowedDirections && tileY > 0) {
            return collectLinks(tileX, tileY - 1, sprites, (byte) 7);
        }
        if (this.allowedDirections == 2 && tileY <= -690782283 * Collision.maxY) {
            return collectLinks(tileX, tileY + 1, sprites, (byte) 72);
        }
        if (16 == this.allowedDirections && tileX > 0 && tileY <= Collision.maxY * -690782283) {
            return collectLinks(tileX - 1, tileY + 1, sprites, (byte) 28);
        }
        if (this.allowedDirections == 32 && tileX <= Collision.maxX * 1632346071 && tileY <= Collision.maxY * -690782283) {
            return collectLinks(tileX + 1, tileY + 1, sprites, (byte) 13);
        }
        if (this.allowedDirections == 128 && tileX > 0 && tileY > 0) {
            return collectLinks(tileX - 1, tileY - 1, sprites, (byte) 67);
        }
        if (this.allowedDirections == 64 && tileX <= Collision.maxX * 1632346071 && tileY > 0) {
            return collectLinks(tileX + 1, tileY - 1, sprites, (byte) 28);
        } else {
            throw new RuntimeException("");
        }
    }

    @Override
    int countLinks(Sprite[] sprites) {
        // Same selection as countExits and countSegments, again differing only in the byte values
        // passed to collectLinks.
        Location position = this.getPlacement().position;

        int tileX = (int) position.x >> -777602581 * Collision.tileShift;
        int tileY = (int) position.z >> Collision.tileShift * -777602581;
        char column;
        if (Collision.baseX * 1620581143 == tileX) {
            column = 1;
        } else if (1620581143 * Collision.baseX < tileX) {
            column = 2;
        } else {
            column = 0;
        }

        char row;
        if (tileY == Collision.baseY * 1341864893) {
            row = 1;
        } else if (1341864893 * Collision.baseY > tileY) {
            row = 2;
        } else {
            row = 0;
        }

        int dx = column + row * 3;
        int mask = STEP_MASKS[dx];
        if ((this.allowedDirections & mask) != 0) {
            return collectLinks(tileX, tileY, sprites, (byte) 8);
        }
        if (1 == this.allowedDirections && tileX > 0) {
            return collectLinks(tileX - 1, tileY, sprites, (byte) 114);
        }
        if (4 == this.allowedDirections && tileX <= Collision.maxX * 1632346071) {
            return collectLinks(tileX + 1, tileY, sprites, (byte) 75);
        }
        if (8 == this.allowedDirections && tileY > 0) {
            return collectLinks(tileX, tileY - 1, sprites, (byte) 20);
        }
        if (this.allowedDirections == 2 && tileY <= -690782283 * Collision.maxY) {
            return collectLinks(tileX, tileY + 1, sprites, (byte) 50);
        }
        if (16 == this.allowedDirections && tileX > 0 && tileY <= Collision.maxY * -690782283) {
            return collectLinks(tileX - 1, tileY + 1, sprites, (byte) 101);
        }
        if (this.allowedDirections == 32 && tileX <= Collision.maxX * 1632346071 && tileY <= Collision.maxY * -690782283) {
            return collectLinks(tileX + 1, tileY + 1, sprites, (byte) 89);
        }
        if (this.allowedDirections == 128 && tileX > 0 && tileY > 0) {
            return collectLinks(tileX - 1, tileY - 1, sprites, (byte) 118);
        }
        if (this.allowedDirections == 64 && tileX <= Collision.maxX * 1632346071 && tileY > 0) {
            return collectLinks(tileX + 1, tileY - 1, sprites, (byte) 125);
        } else {
            throw new RuntimeException("");
        }
    }

    // Direction bits allowed for each tile position relative to the base, indexed by column + row * 3
    static final int[] STEP_MASKS = new int[]{
            19, 55, 38, 155, 255, 110, 137, 205, 76
    };

    @Override
    boolean canEnter(RenderContext context) {
        // Same occupancy query as canStep.
        Location position = this.getPlacement().position;
        return Collision.SessionFlags.canOccupy(this, this.mode, (int) position.x >> Collision.tileShift * -777602581, (int) position.z >> -777602581 * Collision.tileShift);
    }

    /**
     * Bit values stored in allowedDirections. The step code pairs 1 and 4 with x - 1 and x + 1,
     * and 8 and 2 with y - 1 and y + 1.
     */
    public static final int DIR_WEST = 0x1;
    public static final int DIR_NORTHWEST = 0x80;
    public static final int DIR_EAST = 0x4;
    public static final int DIR_SOUTHWEST = 0x10;
    public static final int DIR_SOUTHEAST = 0x20;
    public static final int DIR_NORTHEAST = 0x40;
    public static final int DIR_SOUTH = 0x2;
    public static final int DIR_NORTH = 0x8;

    @Override
    boolean hasChildren() {
        Location position = this.getPlacement().position;
        // Same blocked-grid lookup as hasFlag and isVisible, written as one expression.
        return Collision.blocked[Collision.originOffset * 1148925631 + ((int) position.x >> Collision.tileShift * -777602581) - Collision.baseX * 1620581143][((int) position.z >> -777602581 * Collision.tileShift) - Collision.baseY * 1341864893 + Collision.originOffset * 1148925631];
    }

    @Override
    int countPaths(Sprite[] sprites, int guard) {
        try {
            // Same selection as countExits, but guard must exceed 2124177858. At or below that
            // value, the checks on the path taken throw IllegalStateException, or the method never
            // returns on the base row and in the DIR_NORTH branch.
            Location position = this.getPlacement().position;
            int tileX = (int) position.x >> -777602581 * Collision.tileShift;
            int tileY = (int) position.z >> Collision.tileShift * -777602581;
            char column;
            if (Collision.baseX * 1620581143 == tileX) {
                if (guard <= 2124177858) {
                    throw new IllegalStateException();
                }
                column = 1;
            } else if (1620581143 * Collision.baseX < tileX) {
                if (guard <= 2124177858) {
                    throw new IllegalStateException();
                }
                column = 2;
            } else {
                column = 0;
            }

            char row;
            if (tileY == Collision.baseY * 1341864893) {
                if (guard <= 2124177858) {
                    while (true) ;
                }
                row = 1;
            } else if (1341864893 * Collision.baseY > tileY) {
                row = 2;
            } else {
                row = 0;
            }

            int dx = column + row * 3;
            int mask = STEP_MASKS[dx];

            if ((this.allowedDirections & mask) != 0) {
                if (guard <= 2124177858) {
                    throw new IllegalStateException();
                }
                return collectLinks(tileX, tileY, sprites, (byte) 98);
            } else if (1 == this.allowedDirections) {
                if (guard <= 2124177858) {
                    throw new IllegalStateException();
                }
                if (tileX > 0) {
                    if (guard <= 2124177858) {
                        throw new IllegalStateException();
                    }
                    return collectLinks(tileX - 1, tileY, sprites, (byte) 89);
                }
            } else if (4 == this.allowedDirections && tileX <= Collision.maxX * 1632346071) {
                if (guard <= 2124177858) {
                    throw new IllegalStateException();
                }
                return collectLinks(tileX + 1, tileY, sprites, (byte) 110);
            } else if (8 == this.allowedDirections) {
                if (guard <= 2124177858) {
                    while (true) ;
                }
                if (tileY > 0) {
                    if (guard <= 2124177858) {
                        throw new IllegalStateException();
                    }
                    return collectLinks(tileX, tileY - 1, sprites, (byte) 64);
                }
            } else if (this.allowedDirections == 2 && tileY <= -690782283 * Collision.maxY) {
                // This DIR_SOUTH branch has no guard check, so it returns for any guard.
                return collectLinks(tileX, tileY + 1, sprites, (byte) 73);
            } else if (16 == this.allowedDirections && tileX > 0 && tileY <= Collision.maxY * -690782283) {
                if (guard <= 2124177858) {
                    throw new IllegalStateException();
                }
                return collectLinks(tileX - 1, tileY + 1, sprites, (byte) 32);
            } else if (this.allowedDirections == 32 && tileX <= Collision.maxX * 1632346071 && tileY <= Collision.maxY * -690782283) {
                if (guard <= 2124177858) {
                    throw new IllegalStateException();
                }
                return collectLinks(tileX + 1, tileY + 1, sprites, (byte) 85);
            } else if (this.allowedDirections == 128 && tileX > 0 && tileY > 0) {
                if (guard <= 2124177858) {
                    throw new IllegalStateException();
                }
                return collectLinks(tileX - 1, tileY - 1, sprites, (byte) 37);
            } else if (this.allowedDirections == 64) {
                if (guard <= 2124177858) {
                    throw new IllegalStateException();
                }
                if (tileX <= Collision.maxX * 1632346071) {
                    if (guard <= 2124177858) {
                        throw new IllegalStateException();
                    }
                    if (tileY > 0) {
                        return collectLinks(tileX + 1, tileY - 1, sprites, (byte) 120);
                    }
                }
            }

            // Every path that did not return ends here, and this exception, like the
            // IllegalStateExceptions, is wrapped by ExceptionWrapper below.
            throw new RuntimeException("");
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "akm.dm(" + ')');
        }
    }
}
