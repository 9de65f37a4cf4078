/*
 * Maps tile coordinates inside an 8-by-8 block under a rotation of 0 to 3, taken from the low two
 * bits of the rotation argument. rotateX and rotateY map a single cell and mirror it as 7 - v. The
 * transformPosition methods also subtract the extent minus one from a mirrored coordinate, after
 * bit 0 of usage swaps the two extents. The class cannot be instantiated and also holds one script
 * helper.
 */
package unnamed;

public class TileRotation2 {
	public static boolean enabled;

    /**
     * Rotations 0 and 1 return in_x and in_y unchanged. Rotations 2 and 3 mirror in_x or in_y and
     * subtract width or length minus one; for rotation 3, in_y 1 and length 2 give 7 - 1 - 1 = 5.
     * The usage swap affects only rotations 2 and 3.
     */
    public static int transformPositionFlipped(int in_x, int in_y, int rotation, int width, int length, int usage) {
        //switch width/length for rotations
        boolean swap = ((usage & 0x1) == 1);
        if (swap) {//swap
            int intermed = width;
            width = length;
            length = intermed;
        }//end if

        // Keeps only the low two bits, so 5 acts as 1 and -1 acts as 3.
        rotation  = rotation & 0x3;
        if (rotation == 0) {
            return in_x;
        } else if (rotation == 1) {
            return in_y;
        }

        if (rotation == 2) {
            int map_x = 7 - in_x;
            return map_x - (width - 1);
        } else {//rotation 3
            int map_y = 7 - in_y;
            return map_y - (length - 1);
        }//end rotation 3
    }

    /**
     * Together with rotateY this turns a cell; for the cell (2, 5), rotation 1 gives x = 5 and
     * rotation 2 gives x = 7 - 2 = 5.
     */
    public static int rotateX(int x, int y, int rotation) {
        rotation  = rotation & 0x3;

        if (rotation == 0) {
            return x;
        } else if (rotation == 1) {
            return y;
        } else if (2 == rotation) {
            return 7 - x;
        }
        return 7 - y;
    }

    /**
     * For the cell (2, 5), rotation 1 gives y = 7 - 2 = 5, so the pair maps (2, 5) to (5, 5), and
     * rotation 2 maps it to (5, 2).
     */
    public static int rotateY(int x, int y, int rotation) {
        rotation  = rotation & 0x3;

        if (0 == rotation) {
            return y;
        } else if (1 == rotation) {
            return 7 - x;
        } else if (rotation == 2) {
            return 7 - y;
        }
        return x;
    }

    /**
     * Gives the same mapping as rotateY for every rotation.
     */
    public static int rotateYAlt(int x, int y, int rotation) {
        rotation  = rotation & 0x3;

        if (0 == rotation) {
            return y;
        } else if (1 == rotation) {
            return 7 - x;
        } else if (rotation == 2) {
            return 7 - y;
        }
        return x;
    }

    /**
     * Always throws an Error, which the RuntimeException handler does not catch, so no instance
     * can be created.
     */
    TileRotation2() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ki.<init>(" + ')');
        }
    }

    /**
     * Rotation 0 returns in_y and rotation 3 returns in_x, while rotations 1 and 2 mirror and
     * subtract the extent minus one. For rotation 1, in_x 2, width 3 and usage 0, the result is 7
     * - 2 - 2 = 3; with usage 1, width takes the height value instead.
     */
    public static int transformPosition(int in_x, int in_y, int rotation, int width, int height, int usage) {
        //switch width/height for rotations, if applicable
        boolean swap = (1 == (usage & 0x1));
        if (swap) {
            int intermed = width;
            width = height;
            height = intermed;
        }

        rotation  = rotation & 0x3;
        if (rotation == 0) {
            return in_y;
        } else if (1 == rotation) {
            int map_x = 7 - in_x;
            return map_x - (width - 1);
        } else if (rotation == 2) {
            int map_y = 7 - in_y;
            return map_y - (height - 1);
        } else {//rotation 3
            return in_x;
        }
    }

    /**
     * Gives the same mapping as transformPosition, swap included.
     */
    public static int transformPositionAlt(int in_x, int in_y, int rotation, int width, int height, int usage) {
        //switch width/height for rotations, if applicable
        boolean swap = (1 == (usage & 0x1));
        if (swap) {
            int intermed = width;
            width = height;
            height = intermed;
        }

        rotation  = rotation & 0x3;
        if (rotation == 0) {
            return in_y;
        } else if (1 == rotation) {
            int map_x = 7 - in_x;
            return map_x - (width - 1);
        } else if (rotation == 2) {
            int map_y = 7 - in_y;
            return map_y - (height - 1);
        } else {//rotation 3
            return in_x;
        }
    }

    /**
     * Pops a widget id and passes three things to Oscillator.syncActiveFlag: the entry
     * Codec.getEntry finds for the id, the scriptTable slot chosen by the id's upper 16 bits, and
     * the script state. An id of 0x00050003 selects slot 5.
     */
    static final void runWidgetScript(ScriptState runescript, int i) {
        try {
            int widgetId = runescript.intStack[(runescript.intStackPointer -= -1190957963) * -1511128099];
            Oscillator.syncActiveFlag(Codec.getEntry(widgetId, -1956772662), Tables2.scriptTable[widgetId >> 16], runescript, 1004249314);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ki.co(" + ')');
        }
    }
}
