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
}
