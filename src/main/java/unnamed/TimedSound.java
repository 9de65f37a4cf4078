/*
 * Replays one sound target change each time the task runs, plus a script helper that links or
 * unlinks an object definition. The constructor reads two bytes, soundId then duration, and
 * onTick, render and update all resolve ArchiveManager.models at soundId and call setTarget with
 * duration and true.
 */
package unnamed;

public class TimedSound extends ScriptTask {
   final int duration;
   final int soundId;

   /**
    * soundId is read before duration, and each takes one unsigned byte.
    */
   TimedSound(Buffer buffer) {
      super(buffer);

      try {
         this.soundId = buffer.readUnsignedByte((byte) -20) * 407798937;
         this.duration = buffer.readUnsignedByte((byte) 58) * -995520361;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yt.<init>(" + ')');
      }
   }

   /**
    * Only this entry point wraps a RuntimeException; update and render repeat the call unwrapped.
    */
   @Override
   public void onTick(int guard) {
      try {
         ArchiveManager.models[this.soundId * -545157207].resolve(-1839931472).setTarget(this.duration * -1660752089, true, -2108105231);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yt.e(" + ')');
      }
   }

   @Override
   public void update() {
      ArchiveManager.models[-545157207 * this.soundId].resolve(2109870664).setTarget(-1660752089 * this.duration, true, -295829526);
   }

   @Override
   public void render() {
      ArchiveManager.models[this.soundId * -545157207].resolve(-528362655).setTarget(this.duration * -1660752089, true, -1008978696);
   }

   /**
    * Pops one id from the int stack and uses it twice: Codec.getEntry fetches the definition, and
    * the bits above 16 pick the TileGroup in Tables2.scriptTable. For example, id 0x00030007
    * selects group 3.
    */
   static final void dispatchPlacement(boolean unlink, ScriptState state, byte guard) {
      try {
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         ObjectDefinition definition = Codec.getEntry(id, -1986067960);
         TileGroup group = Tables2.scriptTable[id >> 16];
         // unlink removes the definition from that group; otherwise it is inserted into the
         // group's bucket.
         if (unlink) {
            if (guard != 0) {
               while (true) {
               }
            }

            IntMath.unlinkEntity(group, definition, -2137370846);
         } else {
            Cache2.insertIntoBucket(group, definition, 30525862);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yt.ce(" + ')');
      }
   }
}
