/*
 * Maps each value of an input row through a 257-entry lookup table built from a list of control
 * points. One of the byte-reading hooks fills curveType and points. One of onStart, onStop,
 * onReset or onPrepare then supplies default points if none were read, computes the outer virtual
 * points for the cubic mode, and calls fillTable. The three row getters share that table: on a
 * buffer miss they pull child 0's row, shift each value down by 4, clamp it to 0..256 and look it
 * up. loadFromArchive and pushCurrentValue are static helpers that never read the instance fields.
 */
package unnamed;

import java.io.IOException;

public class CurveEnvelope extends BaseLayer {
  /**
   * Selects fillTable's case that eases between neighbouring points using Geometry.cosTable;
   * MODE_NONE and MODE_STEP are both 0 and so reach the straight-line default case.
   */
  static final int MODE_LINEAR = 1;
  /**
   * Control points as {x, y} pairs, read from a buffer or defaulted to {0,0},{4096,4096}.
   * fillTable's segment search takes the first point with x above the input, so x values are
   * expected to rise, and two neighbours with equal x make its division throw ArithmeticException.
   */
  int[][] points;
  /**
   * Selects the cubic case, the only mode for which the start hooks compute startPoint and
   * endPoint.
   */
  static final int MODE_SMOOTH = 2;
  static final int MODE_NONE = 0;
  /**
   * Holds the read byte times 398533107; every shown reader compares it only after multiplying by
   * 244080443.
   */
  int curveType;
  /**
   * Virtual points returned for indices before the first or after the last point; null until
   * computeEndpointsChecked runs.
   */
  int[] startPoint;
  int[] endPoint;
  /**
   * Output value for input 16*j, j = 0..256, so entry 256 covers input 4096; fillTable clamps
   * entries to -32767..32767.
   */
  short[] table;
  static final int MODE_STEP = 0;

  /**
   * For record 0, reads a curve-type byte, a point-count byte (so at most 255 points), then an x
   * and a y short per point, replacing earlier points without rebuilding the table; other record
   * numbers change nothing.
   */
  @Override
  void onLink(int i, Buffer buffer) {
    if (i == 0) {
      curveType = 398533107 * buffer.readUnsignedByte((short) 15323);
      // A count below 2 is accepted here but makes the next start hook throw.
      points = new int[buffer.readUnsignedByte((short) 13531)][2];
      for (int i_10_ = 0; i_10_ < points.length; i_10_++) {
        points[i_10_][0] = buffer.readShort((byte) -41);
        points[i_10_][1] = buffer.readShort((byte) -19);
      }
    }
  }

  /**
   * Reuses primaryBuffer's row array: without a miss the cached row is returned as is, otherwise
   * it is refilled from child 0 through the table.
   */
  @Override
  int[] getPixelRow(int i, byte b) {
    try {
      int[] result = this.primaryBuffer.getRow(i, -1767004661);
      if (this.primaryBuffer.miss) {
        if (b != 4) {
          throw new IllegalStateException();
        }
        int[] interpolationBuffer = getChildRow(0, i, (short) 7);
        for (int i_23_ = 0; i_23_ < -1068605701 * Geometry.width; i_23_++) {
          if (b != 4) {
            while (true) {
            }
          }
          // Inputs use 16 units per table step: 2048 >> 4 = 128 reads table[128], -5 gives -1 and
          // clamps to 0, 5000 gives 312 and clamps to 256.
          int i_24_ = interpolationBuffer[i_23_] >> 4;
          if (i_24_ < 0) {
            if (b != 4) {
              throw new IllegalStateException();
            }
            i_24_ = 0;
          }
          if (i_24_ > 256) {
            i_24_ = 256;
          }
          result[i_23_] = table[i_24_];
        }
      }
      return result;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "ahr.v(" + ')');
    }
  }

  /**
   * Returns startPoint for any negative index and endPoint for any index past the end; the result
   * is the stored array itself, not a copy.
   */
  final int[] pointAt(int i) {
    if (i < 0) {
      return startPoint;
    }
    if (i >= points.length) {
      return endPoint;
    }
    return points[i];
  }

  /**
   * Same arithmetic as computeEndpointsChecked, without the exception wrapping; needs at least two
   * points.
   */
  final void computeEndpoints() {
    int[] point0 = points[0];
    int[] point1 = points[1];
    int[] pointN = points[points.length - 2];
    int[] pointNLast = points[points.length - 1];
    startPoint = new int[] { point0[0] - (point1[0] - point0[0]), point0[1] + (point0[1] - point1[1]) };
    endPoint = new int[] { pointN[0] + (pointN[0] - pointNLast[0]), pointN[1] + (pointN[1] - pointNLast[1]) };
  }

  /**
   * Rebuilds all 257 entries for the current curveType. Entry j takes input j << 4, picks the
   * segment whose right point is the first point after point 0 with x above that input (or else
   * the last point), and interpolates in 12-bit fixed point, where 4096 stands for 1.
   */
  void fillTable(int i) {
    try {
      switch (curveType * 244080443) {
        case MODE_LINEAR -> {
          // eased between neighbouring points with the cosine table
          for (int j = 0; j < 257; j++) {
            if (i <= 988823883) {
              while (true) {
              }
            }
            int k = j << 4;
            int l = 1;
            while (l < points.length - 1) {
              if (i <= 988823883) {
                throw new IllegalStateException();
              }
              if (points[l][0] <= k) {
                l++;
                continue;
              }
              if (i <= 988823883) {
                throw new IllegalStateException();
              }
              break;
            }
            int[] point0 = points[l - 1];
            int[] point1 = points[l];
            // Position inside the segment scaled to 0..4096, e.g. k = 1024 between x = 0 and x =
            // 4096 gives (1024 << 12) / 4096 = 1024.
            int m = (k - point0[0] << 12) / (point1[0] - point0[0]);
            // (4096 - cosTable[...]) >> 1 becomes the right point's weight; m >> 5 maps 0..4096
            // onto table indices 0..128.
            int n = 4096 - Geometry.cosTable[m >> 5 & 0xff] >> 1;
            int p = (n * point1[1] + point0[1] * (4096 - n)) >> 12;
            // Clamping keeps the value inside short range before the cast, using ±32767 for both
            // bounds.
            if (p <= -32768) {
              p = -32767;
            }
            if (p >= 32768) {
              if (i <= 988823883) {
                return;
              }
              p = 32767;
            }
            table[j] = (short) p;
          }
        }
        case MODE_SMOOTH -> {
          // cubic through the two points on either side
          for (int q = 0; q < 257; q++) {
            if (i <= 988823883) {
              throw new IllegalStateException();
            }
            int r = q << 4;
            int s = 1;
            while (s < points.length - 1) {
              if (i <= 988823883) {
                throw new IllegalStateException();
              }
              if (points[s][0] <= r) {
                s++;
                continue;
              }
              if (i <= 988823883) {
                return;
              }
              break;
            }
            int[] point2 = points[s - 1];
            int[] point3 = points[s];
            // point4 is the y before the segment and p2 the y after it; at the ends these come
            // from startPoint and endPoint, so computeEndpointsChecked must have run first or
            // these reads throw NullPointerException.
            int point4 = pointAtChecked(s - 2, -2046911809)[1];
            int p0 = point2[1];
            int p1 = point3[1];
            int p2 = pointAtChecked(s + 1, -1827099983)[1];
            int f = (r - point2[0] << 12) / (point3[0] - point2[0]);
            // f squared in the same fixed point, so f = 2048 gives 1024.
            int fSq = (f * f) >> 12;
            int d = p0 + (p2 - p1 - point4);
            // The cubic d*f³ + (point4 - p0 - d)*f² + (p1 - point4)*f + p0 gives p0 at f = 0 and,
            // as its coefficients sum to p1 - p0, gives p1 at f = 4096, so the curve meets both
            // segment ends.
            int v = ((f * (p1 - point4)) >> 12) + ((((point4 - p0 - d) * fSq) >> 12) + ((((d * f) >> 12) * fSq) >> 12)) + p0;
            if (v <= -32768) {
              if (i <= 988823883) {
                return;
              }
              v = -32767;
            }
            if (v >= 32768) {
              if (i <= 988823883) {
                throw new IllegalStateException();
              }
              v = 32767;
            }
            table[q] = (short) v;
          }
        }
        default -> {
          // straight-line interpolation
          for (int t = 0; t < 257; t++) {
            if (i <= 988823883) {
              while (true) {
              }
            }
            int v = t << 4;
            int u;
            for (u = 1; u < points.length - 1; u++) {
              if (i <= 988823883) {
                while (true) {
                }
              }
              if (points[u][0] > v) {
                break;
              }
            }
            int[] point5 = points[u - 1];
            int[] point6 = points[u];
            // Inputs left of the first point or right of the last give w below 0 or above 4096,
            // extending the end segment in a straight line before clamping.
            int w = (v - point5[0] << 12) / (point6[0] - point5[0]);
            // With the default points, t = 128 gives v = 2048, u = 1, w = 2048 and x = (4096 *
            // 2048) >> 12 = 2048, so table[t] = 16 * t throughout.
            int x = (point5[1] * (4096 - w) + point6[1] * w) >> 12;
            if (x <= -32768) {
              x = -32767;
            }
            if (x >= 32768) {
              if (i <= 988823883) {
                while (true) {
                }
              }
              x = 32767;
            }
            table[t] = (short) x;
          }
        }
      }
    } catch (RuntimeException runtimeexception) {
      // Runtime failures, including the ArithmeticException from equal neighbouring x values, are
      // rethrown through ExceptionWrapper.wrap with this method's label.
      throw ExceptionWrapper.wrap(runtimeexception, "ahr.bn(" + ')');
    }
  }

  /**
   * Like pointAt, returning startPoint or endPoint for indices outside the array; fillTable's
   * cubic case uses it for the points on either side of a segment.
   */
  final int[] pointAtChecked(int i, int i_14_) {
    try {
      if (i < 0) {
        return startPoint;
      }
      if (i >= points.length) {
        if (i_14_ >= -1794602612) {
          while (true) {
          }
        }
        return endPoint;
      }
      return points[i];
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "ahr.bg(" + ')');
    }
  }

  /**
   * Same record-0 layout as onLink: type byte, count byte, then x and y shorts per point.
   */
  @Override
  void readNodeEntry(int i, Buffer buffer, int i_15_) {
    try {
      if (i == 0) {
        if (i_15_ == 2079652754) {
          while (true) {
          }
        }
        curveType = 398533107 * buffer.readUnsignedByte((short) 21420);
        points = new int[buffer.readUnsignedByte((short) 3869)][2];
        for (int i_16_ = 0; i_16_ < points.length; i_16_++) {
          if (i_15_ == 2079652754) {
            return;
          }
          points[i_16_][0] = buffer.readShort((byte) 10);
          points[i_16_][1] = buffer.readShort((byte) 8);
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "ahr.z(" + ')');
    }
  }

  /**
   * Same miss-driven table lookup as getPixelRow.
   */
  @Override
  int[] getAltRow(int i) {
    int[] result = primaryBuffer.getRow(i, -1748117183);
    if (primaryBuffer.miss) {
      int[] interpolationBuffer = getChildRow(0, i, (short) -31328);
      for (int i_27_ = 0; i_27_ < -1068605701 * Geometry.width; i_27_++) {
        int i_28_ = interpolationBuffer[i_27_] >> 4;
        if (i_28_ < 0) {
          i_28_ = 0;
        }
        if (i_28_ > 256) {
          i_28_ = 256;
        }
        result[i_27_] = table[i_28_];
      }
    }
    return result;
  }

  /**
   * Same miss-driven table lookup as getPixelRow.
   */
  @Override
  int[] getColumnData(int i) {
    int[] result = primaryBuffer.getRow(i, -2132912793);
    if (primaryBuffer.miss) {
      int[] interpolationBuffer = getChildRow(0, i, (short) -5483);
      for (int i_30_ = 0; i_30_ < -1068605701 * Geometry.width; i_30_++) {
        int i_31_ = interpolationBuffer[i_30_] >> 4;
        if (i_31_ < 0) {
          i_31_ = 0;
        }
        if (i_31_ > 256) {
          i_31_ = 256;
        }
        result[i_30_] = table[i_31_];
      }
    }
    return result;
  }

  /**
   * Starts in the straight-line case with a zeroed 257-entry table; points stay null until a
   * reader or a start hook fills them.
   */
  public CurveEnvelope() {
    super(1, true);
    try {
      curveType = 0;
      table = new short[257];
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "ahr.<init>(" + ')');
    }
  }

  /**
   * Defaults the points to the identity line, rejects fewer than two with a RuntimeException,
   * computes the virtual points only for the cubic mode, and calls Geometry.initTrig before
   * fillTable, whose cosine case reads Geometry.cosTable.
   */
  @Override
  void onStart() {
    if (null == points) {
      points = new int[][] {{0, 0}, {4096, 4096}};
    }
    if (points.length < 2) {
      throw new RuntimeException();
    }
    if (MODE_SMOOTH == 244080443 * curveType) {
      computeEndpointsChecked(1086600738);
    }
    Geometry.initTrig((byte) -94);
    fillTable(2140168781);
  }

  /**
   * Same preparation sequence as onStart.
   */
  @Override
  void onStop() {
    if (null == points) {
      points = new int[][] {{0, 0}, {4096, 4096}};
    }
    if (points.length < 2) {
      throw new RuntimeException();
    }
    if (MODE_SMOOTH == 244080443 * curveType) {
      computeEndpointsChecked(2046420927);
    }
    Geometry.initTrig((byte) -76);
    fillTable(1036226152);
  }

  /**
   * Same record-0 layout as onLink.
   */
  @Override
  void onDetach(int i, Buffer buffer) {
    if (i == 0) {
      curveType = 398533107 * buffer.readUnsignedByte((short) 24962);
      points = new int[buffer.readUnsignedByte((short) 16064)][2];
      for (int i_21_ = 0; i_21_ < points.length; i_21_++) {
        points[i_21_][0] = buffer.readShort((byte) 54);
        points[i_21_][1] = buffer.readShort((byte) 13);
      }
    }
  }

  /**
   * startPoint mirrors point 1 through point 0, so points {0,0},{1024,2048} give {-1024,-2048};
   * endPoint is twice the second-to-last point minus the last one. Needs at least two points,
   * which the start hooks check first.
   */
  final void computeEndpointsChecked(int i) {
    try {
      int[] point0 = points[0];
      int[] point1 = points[1];
      int[] pointN = points[points.length - 2];
      int[] pointNLast = points[points.length - 1];
      startPoint = new int[] { point0[0] - (point1[0] - point0[0]), point0[1] + (point0[1] - point1[1]) };
      endPoint = new int[] { pointN[0] + (pointN[0] - pointNLast[0]), pointN[1] + (pointN[1] - pointNLast[1]) };
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "ahr.bd(" + ')');
    }
  }

  /**
   * Same record-0 layout as onLink.
   */
  @Override
  void onAttach(int i, Buffer buffer) {
    if (i == 0) {
      curveType = 398533107 * buffer.readUnsignedByte((short) 808);
      points = new int[buffer.readUnsignedByte((short) 28783)][2];
      for (int i_25_ = 0; i_25_ < points.length; i_25_++) {
        points[i_25_][0] = buffer.readShort((byte) -45);
        points[i_25_][1] = buffer.readShort((byte) -48);
      }
    }
  }

  /**
   * Same record-0 layout as onLink.
   */
  @Override
  void onSetup(int i, Buffer buffer) {
    if (i == 0) {
      curveType = 398533107 * buffer.readUnsignedByte((short) 18159);
      points = new int[buffer.readUnsignedByte((short) 22622)][2];
      for (int i_12_ = 0; i_12_ < points.length; i_12_++) {
        points[i_12_][0] = buffer.readShort((byte) -38);
        points[i_12_][1] = buffer.readShort((byte) 36);
      }
    }
  }

  /**
   * Same preparation sequence as onStart.
   */
  @Override
  void onReset() {
    if (null == points) {
      points = new int[][] {{0, 0}, {4096, 4096}};
    }
    if (points.length < 2) {
      throw new RuntimeException();
    }
    if (MODE_SMOOTH == 244080443 * curveType) {
      computeEndpointsChecked(1680258597);
    }
    Geometry.initTrig((byte) -71);
    fillTable(1408817684);
  }

  /**
   * Same preparation sequence as onStart.
   */
  @Override
  void onPrepare(int i) {
    try {
      if (null == points) {
        if (i <= -635429803) {
          throw new IllegalStateException();
        }
        points = new int[][] {{0, 0}, {4096, 4096}};
      }
      if (points.length < 2) {
        throw new RuntimeException();
      }
      if (MODE_SMOOTH == 244080443 * curveType) {
        if (i <= -635429803) {
          return;
        }
        computeEndpointsChecked(1535984288);
      }
      Geometry.initTrig((byte) -46);
      fillTable(1175212662);
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "ahr.w(" + ')');
    }
  }

  /**
   * Same record-0 layout as onLink.
   */
  @Override
  void onUpdate(int i, Buffer buffer) {
    if (i == 0) {
      curveType = 398533107 * buffer.readUnsignedByte((short) 877);
      points = new int[buffer.readUnsignedByte((short) 3803)][2];
      for (int i_13_ = 0; i_13_ < points.length; i_13_++) {
        points[i_13_][0] = buffer.readShort((byte) 21);
        points[i_13_][1] = buffer.readShort((byte) -95);
      }
    }
  }

  /**
   * Same computation as computeEndpointsChecked.
   */
  final void extrapolateEndpoints() {
    int[] point0 = points[0];
    int[] point1 = points[1];
    int[] pointN = points[points.length - 2];
    int[] pointNLast = points[points.length - 1];
    startPoint = new int[] { point0[0] - (point1[0] - point0[0]), point0[1] + (point0[1] - point1[1]) };
    endPoint = new int[] { pointN[0] + (pointN[0] - pointNLast[0]), pointN[1] + (pointN[1] - pointNLast[1]) };
  }

  /**
   * Reads all of archive file "2" under client.storage.name into memory and passes it to
   * Loader.readPackedValues. Any exception during open, read or parse is swallowed, so a missing
   * or short file leaves the values unread without an error reaching the caller.
   */
  static void loadFromArchive(byte b) {
    try {
      FileStream archiveDataFile = null;
      try {
        archiveDataFile = ArchiveFiles.open("2", client.storage.name, false, 923370851);
        byte[] data = new byte[(int) archiveDataFile.length(-414339122)];
        int offset = 0;
        // A single read may return fewer bytes than asked, hence the loop; -1 before the array is
        // full counts as a truncated file.
        while (offset < data.length) {
          int bytesRead = archiveDataFile.read(data, offset, data.length - offset, -598356610);
          if (-1 == bytesRead) {
            if (b <= 13) {
              return;
            }
            throw new IOException();
          }
          offset += bytesRead;
        }
        Loader.readPackedValues(new PacketReader(data), -1073882754);
      } catch (Exception exception) {
        /* empty */
      }
      // Closing runs in its own try so it still happens after a swallowed read failure, and its
      // errors are ignored too.
      try {
        if (null != archiveDataFile) {
          if (b <= 13) {
            return;
          }
          archiveDataFile.close(-44018084);
        }
      } catch (Exception exception) {
        /* empty */
      }
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "ahr.z(" + ')');
    }
  }

  /**
   * Adjusts state.intStackPointer by its constant and writes state.surface.extraCount, times
   * 889379465, into state.intStack one slot below the index derived from the new pointer; the int
   * argument is not read.
   */
  static final void pushCurrentValue(ScriptState state, int i) {
    try {
      state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = state.surface.extraCount * 889379465;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, "ahr.yt(" + ')');
    }
  }
}
