/*
 * Abstract triangle rasteriser. Subclasses implement fill, shade and draw over the same
 * parameters: two points, four floats, a position array and an offset.
 */
package unnamed;

public abstract class PolygonRenderer {
   abstract void fillTriangle(int x0, int y0, int x1, int y1, float z0, float z1, float z2, float z3, float[] pos, int faceOff);

   PolygonRenderer() {
   }

   abstract void shadeTriangle(int x0, int y0, int x1, int y1, float z0, float z1, float z2, float z3, float[] pos, int faceOff);

   abstract void drawTriangle(int x0, int y0, int x1, int y1, float z0, float z1, float z2, float z3, float[] pos, int faceOff);
}
