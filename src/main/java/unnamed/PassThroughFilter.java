/*
 * Produces rows that each hold one constant. When the miss flag is set, every row method fills the
 * row across the Geometry width with Geometry.ratiosY at that row index. No child is ever read.
 */
package unnamed;

public class PassThroughFilter extends BaseLayer {
    /**
     * The 0 passed to BaseLayer matches this class reading no children.
     */
    public PassThroughFilter() {
        super(0, true);
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ahw.<init>(").append(')').toString());
        }
    }

    @Override
    int[] getAltRow(int index) {
        int[] row = this.primaryBuffer.getRow(index, -1864068289);
        if (this.primaryBuffer.miss) {
            // Only cells from 0 up to the width are written. ratiosY needs an entry for every
            // requested index, or the lookup throws ArrayIndexOutOfBoundsException.
            java.util.Arrays.fill(row, 0, Geometry.lengthX * -1068605701, Geometry.ratiosY[index]);
        }

        return row;
    }

    @Override
    int[] getPixelRow(int index, byte mode) {
        try {
            int[] row = this.primaryBuffer.getRow(index, -1977105041);
            if (this.primaryBuffer.miss) {
                java.util.Arrays.fill(row, 0, Geometry.lengthX * -1068605701, Geometry.ratiosY[index]);
            }

            return row;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ahw.v(").append(')').toString());
        }
    }

    @Override
    int[] getColumnData(int index) {
        int[] row = this.primaryBuffer.getRow(index, -2122620498);
        if (this.primaryBuffer.miss) {
            java.util.Arrays.fill(row, 0, Geometry.lengthX * -1068605701, Geometry.ratiosY[index]);
        }

        return row;
    }
}
