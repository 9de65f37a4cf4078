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
    * Takes an existing native Buffer; count is the stride between vertices, kept apart from size, which goes
    * to the superclass.
    */
   VertexBuffer(GlStateManager context, int count, Buffer buffer, int size, boolean dynamic) {
      super(context, '\u8892', buffer, size, dynamic);
      this.count = count;
   }

   VertexBuffer(GlStateManager context, int count, byte[] data, int size, boolean dynamic) {
      super(context, '\u8892', data, size, dynamic);
      this.count = count;
   }

   @Override
   public int getCount() {
      return this.count;
   }

   /**
    * The stride is kept in count; the storage only grows, as in resizeBuffer.
    */
   @Override
   public void allocate(int size, int stride) {
      this.resizeBuffer(size);
      this.count = stride;
   }

   @Override
   public boolean upload(int offset, int length, long data) {
      return this.writeSubData(offset, length, data);
   }

   /**
    * Writes the bytes before setting count, so count always describes data already in the buffer.
    * If uploadData throws, the previous count stays.
    */
   @Override
   public void updateData(int count, byte[] data, int size) {
      this.uploadData(data, size);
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
    * Every bind variant hands this buffer to the same routine.
    */
   @Override
   void bindBuffer() {
      this.context.bindArrayBuffer(this);
   }

   @Override
   public long getOffsetC() {
      return 0L;
   }

   @Override
   void bindIfAvailableAe() {
      this.context.bindArrayBuffer(this);
   }

   @Override
   void bindIfAvailableAu() {
      this.context.bindArrayBuffer(this);
   }

   @Override
   void bindIfAvailableAt() {
      this.context.bindArrayBuffer(this);
   }

   @Override
   public void replaceData(int count, byte[] data, int size) {
      this.uploadData(data, size);
      this.count = count;
   }

   @Override
   void bindIfAvailable() {
      this.context.bindArrayBuffer(this);
   }
}
