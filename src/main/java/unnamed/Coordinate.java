package unnamed;

public class Coordinate
{

  int x;
  int y;
  int z;

  /**
   * Copies all three components from other, which must not be null.
   */
  Coordinate(Coordinate other)
  {
    this.y = other.y;
    this.x = other.x;
    this.z = other.z;
  }

  Coordinate()
  {
  }

  /**
   * Unpacks a position as the server sends it: the plane from bit 28, x in bits 14 to 27 and y in
   * bits 0 to 13, the same layout as the area sound packet and the script coordinate values.
   */
  Coordinate(int packed)
  {
    this.z = packed >> 28;
    this.x = packed >> 14 & 0x3fff;
    this.y = packed & 0x3fff;
  }
}
