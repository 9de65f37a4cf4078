/*
 * Plain data node holding a position, depth, angle, size, a visibility flag and a priority that
 * starts at 5.
 */
package unnamed;

public class BillboardSprite extends LinkedNode {

  public static final int SHIFT = 12;
  public static final int MASK = 8191;

  public int x;
  public int y;
  public int depth;
  public int angle;
  public int width;
  public int height;
  public boolean visible;
  public byte priority = 5;

  BillboardSprite() {}
}
