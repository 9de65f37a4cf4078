package unnamed;

/**
 * A RuntimeException with an empty message. entryPool is a shared static array.
 */
public class ObjectCache extends RuntimeException {

    static WorldLayer[] entryPool;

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
