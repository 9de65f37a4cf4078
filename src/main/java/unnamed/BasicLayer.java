package unnamed;

/**
 * Texture op that hands on the rows of its one input unchanged: colour rows as three channels
 * (a monochrome input repeated in each), monochrome rows as they are.
 */
public class BasicLayer extends BaseLayer {

	public BasicLayer() {
		// One input, so both row getters below read child 0.
		super(1, false);
	}

	@Override
	int[][] getChildRows(int row, byte check) {
		// Child 0's colour rows come back as the input gives them.
		return this.getChildRows(0, row, 0);
	}

	@Override
	int[] getPixelRow(int row, byte check) {
		return this.getChildRow(0, row, (short) 0);
	}
}
