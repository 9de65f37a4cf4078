package unnamed;

/**
 * Base for value sources tied to an owner and a fixed limit.
 */
public abstract class AbstractBufferSource extends ModelEntry {

   final Identifiable owner;

   final int limit;

   /**
    * Sweeps since the node was last used, stored encoded: read as lastAccess * 3543997361948218963L,
    * and each sweep adds 7555739857556233691L, one step. A use sets it back to 0.
    */
   long lastAccess;


   AbstractBufferSource(Identifiable owner, int limit) {
      this.owner = owner;
      this.limit = limit;
   }

   abstract Object nextValue();

   abstract boolean hasNext();

   abstract Object peekValue();

   abstract Object takeValue();

   abstract boolean isReady();

   abstract boolean isClosed();
}
