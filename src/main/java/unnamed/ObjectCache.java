package unnamed;

/**
 * A RuntimeException with an empty message. layers is a shared static array: the ring of
 * WorldLayer objects that GameState frees and WorldLayer.obtain hands out again.
 */
public class ObjectCache extends RuntimeException {

    static WorldLayer[] layers;

   public ObjectCache() {
      super("");

        try {

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("aka.<init>(").append(')').toString());
        }
   }

    /**
     * The archive GameLoader opens for ArchiveId.PATH_NODES.
     */
    public static Archive pathNodes;
}
