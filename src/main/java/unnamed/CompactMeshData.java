/*
 * Holds mesh data as package-private parallel arrays and small counters; the constructor assigns
 * nothing, so every array starts null and every number zero.
 */
package unnamed;

public class CompactMeshData {
    short count;

    short firstIndex;

    short[] colors;

    short[] tints;

    short[] texCoordsA;

    short[] normals;

    short[] positions;

    byte flags;

    int[] indices;

    int[] extra;

    short[] vertexOffsets;

    CompactMeshData() {
        try {
            return;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("ab.<init>(").append(')').toString());
        }
    }
}
