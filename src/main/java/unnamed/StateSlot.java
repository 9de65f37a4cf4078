/*
 * Tracks an active flag and a linked GpuBuffer. isActive and isRunning report true only for an
 * active slot that is not persistent. deactivate, reset, release and cancel each release link when
 * it is non-null and clear active.
 */
package unnamed;

public class StateSlot {

   boolean active;
   boolean persistent;
   GpuBuffer link;
   GpuBuffer pending;

   boolean isActive() {
      return this.active && !this.persistent;
   }

   void deactivate() {
      if(this.link != null) {
         this.link.release();
      }
      this.active = false;
   }

   void reset() {
      if(this.link != null) {
         this.link.release();
      }
      this.active = false;
   }

   boolean isRunning() {
      return this.active && !this.persistent;
   }

   /**
    * persistent is fixed here and active starts false, so a new slot reports inactive.
    */
   StateSlot(boolean persistent) {
      this.persistent = persistent;
   }

   void release() {
      if(this.link != null) {
         this.link.release();
      }
      this.active = false;
   }

   void cancel() {
      if(this.link != null) {
         this.link.release();
      }
      this.active = false;
   }
}
