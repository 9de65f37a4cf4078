package unnamed;

/**
 * Reference to an entry in ClientException.packetTypes. All four getters return the same element.
 */
public class DefinitionRef extends FlaggedNode {

   public String label;
   public String description;
   public int kind;
   public int groupId;
   /**
    * The count that sorting column 1 orders by; -1 when unknown (sorted last unless ascending).
    * Read as sortIndex * 1213008239.
    */
   public int sortIndex;

   public ScriptOps3 getPrimaryDefinition() {
      // The index is the slot multiplied by -1751572683. An index out of range throws
      // ArrayIndexOutOfBoundsException.
      return ClientException.packetTypes[this.slot * -1751572683];
   }

   public ScriptOps3 getDefinitionFor(int guard) {
      try {
         return ClientException.packetTypes[this.slot * -1751572683];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adz.t(" + ')');
      }
   }

   DefinitionRef() {
      try {
         // kind is stored pre-scaled, like the other fields.
         this.kind = -785661025;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adz.<init>(" + ')');
      }
   }

   public ScriptOps3 getCurrentDefinition() {
      return ClientException.packetTypes[this.slot * -1751572683];
   }

   public ScriptOps3 getDefaultDefinition() {
      return ClientException.packetTypes[this.slot * -1751572683];
   }

   /**
    * Flag for sorting column 5 (bit 2 of flags, the one isEnabled tests). guard is a check value
    * and is not used.
    */
   public boolean isStackable(int guard) {
      return (2013522081 * flags & FLAG_ENABLED) != 0;
   }

   /** The same column-5 flag as isStackable. */
   public boolean isActive(int guard) {
      return isStackable(guard);
   }

   /**
    * Flag for sorting column 7 (bit 1 of flags, the one isVisible tests). guard is a check value
    * and is not used.
    */
   public boolean isNoted(int guard) {
      return (2013522081 * flags & FLAG_VISIBLE) != 0;
   }
}
