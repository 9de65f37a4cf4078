package unnamed;

import jaclib.memory.Buffer;

public class VertexBuffer extends AbstractBuffer implements GlBuffer {

   int count;

   /**
    * Always zero: data is read from the start of the buffer, never from an offset.
    */
   @Override
   public long getOffset() {
      return 0L;
   }

   /**
    * Takes an existing native Buffer; count is the element count, kept apart from size, which goes
    * to the superclass.
    */
   VertexBuffer(RenderContext3 context, int count, Buffer buffer, int size, boolean dynamic) {
      super(context, '\u8892', buffer, size, dynamic);
      this.count = count;
   }

   VertexBuffer(RenderContext3 context, int count, byte[] data, int size, boolean dynamic) {
      super(context, '\u8892', data, size, dynamic);
      this.count = count;
   }

   @Override
   public int getCount() {
      return this.count;
   }

   /**
    * Writes the bytes before setting count, so count always describes data already in the buffer.
    * If writeData throws, the previous count stays.
    */
   @Override
   public void updateData(int count, byte[] data, int size) {
      this.writeData(data, size);
      this.count = count;
   }

   @Override
   public int getCapacity() {
      return this.capacity;
   }

   @Override
   public int getCountA() {
      return this.count;
   }

   @Override
   public int getCapacityB() {
      return this.capacity;
   }

   @Override
   public int getCountB() {
      return this.count;
   }

   @Override
   public int getCountC() {
      return this.count;
   }

   @Override
   public long getOffsetB() {
      return 0L;
   }

   /**
    * Every unbind variant hands this buffer to the same discard routine.
    */
   @Override
   void unbind() {
      MarkupText.discard(this);
   }

   @Override
   public long getOffsetC() {
      return 0L;
   }

   @Override
   void unbindAlt() {
      MarkupText.discard(this);
   }

   @Override
   void unbindB() {
      MarkupText.discard(this);
   }

   @Override
   void unbindC() {
      MarkupText.discard(this);
   }

   @Override
   public void replaceData(int count, byte[] data, int size) {
      this.writeData(data, size);
      this.count = count;
   }

   @Override
   void unbindD() {
      MarkupText.discard(this);
   }
}
