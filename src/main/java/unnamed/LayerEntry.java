package unnamed;

/**
 * A particle effector of a model as a WorldLayer keeps it: the model's effector node, its
 * definition, and the position and direction TileEntry pushes particles with. An entry whose
 * definition format is 1 is also linked into GameState.buffer under the node's world id, which
 * is how particles of other layers reach it.
 */
public class LayerEntry extends AudioSource {

   /** The effector node of the model; its parent, where there is one, holds the position. */
   RegionNode region;

   /** The layer that holds this entry. */
   final WorldLayer layer;

   /** The effector definition (range, strength, falloff and the direction before turning). */
   PolygonFiller definition;

   /** Position, read as x * -537771013, y * -312234735 and z * 1413023885. */
   int x;
   int y;
   int z;

   /** The definition's x and z direction turned by the model's transform. */
   int dirX;
   int dirZ;

   LayerEntry(RegionNode region, WorldLayer layer) {
      this.region = region;
      this.layer = layer;
      // The definition is fetched once. refresh updates only the position and the direction.
      this.definition = SafeTaskRunner.loadDefinition(region.worldId * 1647563741, -1918558925);
      this.refresh(0);
   }

   /**
    * Takes the position the model last wrote to the node (to its parent where there is one) and
    * turns the definition's x and z direction by the node's transform. The y direction is the
    * definition's own.
    */
   void refresh(int guard) {
      // When the node has a parent, the node's own position is ignored.
      RegionNode anchor = this.region.parent != null ? this.region.parent : this.region;
      // The first factor reads the node's field and the second stores it in this entry's encoding,
      // so change them together.
      this.x = anchor.offsetX * 377943949 * -1314500813;
      this.y = anchor.offsetY * 2022934073 * 1198842865;
      this.z = anchor.dirtyFlags * -1479292077 * -349963707;
      int dx = this.definition.dx * -1976795095;
      int dz = this.definition.dz * 1656225131;
      BufferBank transform = this.region.renderState;
      // Without a transform the direction stays exactly as defined.
      if (transform == null) {
         this.dirX = dx;
         this.dirZ = dz;
      } else {
         // Only m[0], m[2], m[8] and m[10] take part, so the direction turns in the x-z plane. The
         // results are truncated toward zero.
         float[] m = transform.values;
         this.dirX = (int) (m[0] * dx + m[8] * dz);
         this.dirZ = (int) (m[2] * dx + m[10] * dz);
      }
   }

   /** Whether the entry is linked into GameState.buffer. */
   boolean isRegistered(int guard) {
      return this.isLinkedChecked(980651493);
   }

   /**
    * Writes the target of a component option packet (8 bytes): the component id, the child slot
    * (-1 for the component itself) and the item id the component shows.
    */
   static void writeObjectTarget(CachedNode packet, int componentId, int slot, int itemId, int guard) {
      // Written in the order component, slot, item: 4 + 2 + 2 = 8 bytes.
      packet.data.writeInt(componentId, 1664639726);
      packet.data.writeShort(slot, (byte) -2);
      packet.data.writeShort(itemId, (byte) -2);
   }
}
