/*
 * Splits a packed three-byte setting into three levels and fills three rows with them as
 * constants. The constructor or any reader hook calls unpackSettings; the row getters then copy
 * highLevel, midLevel and lowLevel into rows 0, 1 and 2 whenever altBuffer marks its rows dirty.
 */
package unnamed;

public class TripleLevels extends BaseLayer {
  /**
   * Each level holds its scaled byte times one constant, and the getters multiply by another
   * before writing it out.
   */
  int highLevel;
  int lowLevel;
  int midLevel;

  /**
   * Same unpacking as unpackSettings.
   */
  void unpackValues(int i) {
    lowLevel = -1467930077 * ((i & 0xff) << 4);
    midLevel = -1244744421 * ((i & 0xff00) >> 4);
    highLevel = -829124267 * ((i & 0xff0000) >> 12);
  }

  @Override
  int[][] getGroupRows(int i) {
    // Rows are only refilled when altBuffer reports them dirty; otherwise the cached rows
    // are returned as they are.
    int[][] result = altBuffer.getRows(i, (byte) -95);
    if (altBuffer.dirty) {
      int[] high = result[0];
      int[] mid = result[1];
      int[] low = result[2];
      // Every entry gets the same value, so each row is constant across its width.
      for (int j = 0; j < -1068605701 * Geometry.width; j++) {
        high[j] = 689366013 * highLevel;
        mid[j] = -1707762413 * midLevel;
        low[j] = -1905928821 * lowLevel;
      }
    }
    return result;
  }

  /**
   * All three levels start at 0.
   */
  public TripleLevels() {
    this(0);
  }

  /**
   * Only record 0 carries data, the value from readMedium, which is unpacked; other record numbers
   * are ignored. onLink, onDetach, onAttach, onSetup and onUpdate follow the same rule.
   */
  @Override
  void readNodeEntry(int i, Buffer buffer, int i_0_) {
    try {
      switch (i) {
        case 0 -> unpackSettings(buffer.readMedium((byte) -2), 1148038157);
        default -> {
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "ahq.z(" + ')');
    }
  }

  /**
   * Each byte becomes a level in steps of 16: bits 0-7 shifted left 4 give lowLevel, bits 8-15
   * shifted right 4 give midLevel, bits 16-23 shifted right 12 give highLevel. For 0x102030, low =
   * 48 * 16 = 768, mid = 32 * 16 = 512, high = 16 * 16 = 256; bits above 23 are dropped.
   */
  void unpackSettings(int i, int i_1_) {
    try {
      lowLevel = -1467930077 * ((i & 0xff) << 4);
      midLevel = -1244744421 * ((i & 0xff00) >> 4);
      highLevel = -829124267 * ((i & 0xff0000) >> 12);
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "ahq.bg(" + ')');
    }
  }

  @Override
  void onLink(int i, Buffer buffer) {
    switch (i) {
      case 0 -> unpackSettings(buffer.readMedium((byte) -113), 1148038157);
      default -> {
      }
    }
  }

  @Override
  void onDetach(int i, Buffer buffer) {
    switch (i) {
      case 0 -> unpackSettings(buffer.readMedium((byte) -49), 1148038157);
      default -> {
      }
    }
  }

  /**
   * Same fill as getGroupRows: row 0 high, row 1 mid, row 2 low.
   */
  @Override
  int[][] getChildRows(int i, byte b) {
    try {
      int[][] result = altBuffer.getRows(i, (byte) -73);
      if (altBuffer.dirty) {
        if (b <= 103) {
          throw new IllegalStateException();
        }
        int[] high = result[0];
        int[] mid = result[1];
        int[] low = result[2];
        for (int j = 0; j < -1068605701 * Geometry.width; j++) {
          if (b <= 103) {
            throw new IllegalStateException();
          }
          high[j] = 689366013 * highLevel;
          mid[j] = -1707762413 * midLevel;
          low[j] = -1905928821 * lowLevel;
        }
      }
      return result;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "ahq.a(" + ')');
    }
  }

  @Override
  void onAttach(int i, Buffer buffer) {
    switch (i) {
      case 0 -> unpackSettings(buffer.readMedium((byte) -53), 1148038157);
      default -> {
      }
    }
  }

  @Override
  void onSetup(int i, Buffer buffer) {
    switch (i) {
      case 0 -> unpackSettings(buffer.readMedium((byte) 41), 1148038157);
      default -> {
      }
    }
  }

  @Override
  void onUpdate(int i, Buffer buffer) {
    switch (i) {
      case 0 -> unpackSettings(buffer.readMedium((byte) -10), 1148038157);
      default -> {
      }
    }
  }

  /**
   * Same fill as getGroupRows.
   */
  @Override
  int[][] getGroupBlocks(int i) {
    int[][] result = altBuffer.getRows(i, (byte) -94);
    if (altBuffer.dirty) {
      int[] high = result[0];
      int[] mid = result[1];
      int[] low = result[2];
      for (int j = 0; j < -1068605701 * Geometry.width; j++) {
        high[j] = 689366013 * highLevel;
        mid[j] = -1707762413 * midLevel;
        low[j] = -1905928821 * lowLevel;
      }
    }
    return result;
  }

  /**
   * Same unpacking as unpackSettings.
   */
  void unpackLevels(int i) {
    lowLevel = -1467930077 * ((i & 0xff) << 4);
    midLevel = -1244744421 * ((i & 0xff00) >> 4);
    highLevel = -829124267 * ((i & 0xff0000) >> 12);
  }

  /**
   * Same unpacking as unpackSettings.
   */
  void unpackColour(int i) {
    lowLevel = -1467930077 * ((i & 0xff) << 4);
    midLevel = -1244744421 * ((i & 0xff00) >> 4);
    highLevel = -829124267 * ((i & 0xff0000) >> 12);
  }

  /**
   * Unpacks the given value at once, so TripleLevels(0x102030) starts with the levels worked out
   * in unpackSettings.
   */
  TripleLevels(int i) {
    super(0, false);
    try {
      unpackSettings(i, 1148038157);
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "ahq.<init>(" + ')');
    }
  }
}
