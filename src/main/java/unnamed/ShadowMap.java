package unnamed;

/**
 * The shared shade map that ShadedTile cuts into 128x128 blocks: one byte per cell, stored row by
 * row, width cells to a row (the cell at column x, row y is data[x + y * width]).
 */
public class ShadowMap {

   byte[] data;
   /**
    * Row length of data; data holds width cells for every row.
    */
   int width;
}
