package unnamed;

/**
 * The ground items lying on one tile, kept in client.spriteCache under the tile's packed key
 * (plane << 28 | y << 14 | x). state lists the item entries (PixelLines: id and quantity), the
 * most valuable first.
 */
public class LocationCell extends AudioSource {

   /**
    * Made with the cell and never replaced, so callers may keep a reference.
    */
   final NodeList state = new NodeList();
}
