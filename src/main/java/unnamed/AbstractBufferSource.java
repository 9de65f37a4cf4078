package unnamed;

/**
 * Base for value sources tied to an owner and a fixed limit.
 */
public abstract class AbstractBufferSource extends ModelEntry {

   final Identifiable owner;

   final int limit;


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
