/*
 * Queues a draw of one model slot, using an origin and size decoded from a buffer, each time the
 * task runs. It also offers static accessors for the active panel state and two fixed constant
 * arrays. The constructor reads a slot byte and a flag word whose bits decide which optional
 * fields follow. onTick, render and update all resolve ArchiveManager.models at the stored slot
 * and call addToQueue. Each call passes originX, originY, sizeX, sizeY, the current
 * client.tickCounter and 0.
 */
package unnamed;

public class SceneXY extends ScriptTask {
   final int sizeY;
   final int originX;
   final int originY;
   final int sizeX;
   final int slot;
   static int cursor;
   static int counter;

   /**
    * All three run methods make the same call. Only onTick wraps a RuntimeException with a tag.
    */
   @Override
   public void onTick(int guard) {
      try {
         ArchiveManager.models[this.slot * 1854828015].resolve(1932581363).addToQueue(this.originX * 1351065625, this.originY * -1702699473, this.sizeX * 1245021359, this.sizeY * -815016341, client.tickCounter * -1428707635, 0, 1253793994);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yq.e(" + ')');
      }
   }

   /**
    * The flag word is read right after the slot. Each set bit adds bytes to the layout, in the
    * order bit 1, bit 2, bit 4, so the reads must stay in this order.
    */
   SceneXY(Buffer buffer) {
      super(buffer);

      try {
         this.slot = buffer.readUnsignedByte((byte) 77) * 1375756559;
         int flags = buffer.readUnsignedShort((short) 4217);
         // With bit 1 set, originX and originY come from the next two bytes; otherwise both take
         // fixed defaults.
         if ((flags & 1) != 0) {
            this.originX = buffer.readUnsignedByte((byte) 29) * -1996637143;
            this.originY = buffer.readUnsignedByte((byte) 19) * -348575537;
         } else {
            this.originX = 1996637143;
            this.originY = 348575537;
         }

         // Bit 2 does the same for sizeX and sizeY.
         if ((flags & 2) != 0) {
            this.sizeX = buffer.readUnsignedByte((byte) 75) * 1371820623;
            this.sizeY = buffer.readUnsignedByte((byte) 52) * 1838753347;
         } else {
            this.sizeX = -1371820623;
            this.sizeY = -1838753347;
         }

         // With bit 4 set, two more bytes are consumed. A zero second byte makes the division
         // throw ArithmeticException, which the catch wraps.
         if (0 != (flags & 4)) {
            int numerator = buffer.readUnsignedByte((byte) -50);
            int scaled = numerator * 255 / buffer.readUnsignedByte((byte) -56);
            if (numerator > 0 && scaled < 1) {
               int minimum = 1;
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yq.<init>(" + ')');
      }
   }

   /**
    * Takes the same path as onTick and update. The queued values depend only on the decoded fields
    * and the tick counter at call time.
    */
   @Override
   public void render() {
      ArchiveManager.models[this.slot * 1854828015].resolve(1034927408).addToQueue(1351065625 * this.originX, this.originY * -1702699473, this.sizeX * 1245021359, this.sizeY * -815016341, client.tickCounter * -1428707635, 0, 1253793994);
   }

   @Override
   public void update() {
      ArchiveManager.models[this.slot * 1854828015].resolve(1055113601).addToQueue(1351065625 * this.originX, this.originY * -1702699473, this.sizeX * 1245021359, this.sizeY * -815016341, client.tickCounter * -1428707635, 0, 1253793994);
   }

   /**
    * Never returns null: an unset Rasteriser.loginPhase is reported as PanelType.NONE.
    */
   public static PanelType getActiveState(byte guard) {
      try {
         return null == Rasteriser.loginPhase ? PanelType.NONE : Rasteriser.loginPhase;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yq.n(" + ')');
      }
   }

   /**
    * Builds a new ten-element array on each call, so changing the result does not affect later
    * calls.
    */
   public static CodeLookup[] getCodeLookupValues(int guard) {
      try {
         return new CodeLookup[]{CodeLookup.NEG_THREE, CodeLookup.NEG_FIVE, CodeLookup.NINE, CodeLookup.TWO, CodeLookup.NEG_TWO, CodeLookup.NEG_ONE, CodeLookup.NEG_FOUR, CodeLookup.SEVEN, CodeLookup.THIRTY_SEVEN, CodeLookup.THREE};
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yq.h(" + ')');
      }
   }

   /**
    * Returns a new array of all 160 entries, entry0 through entry159 in order; the position in the
    * array equals the entry's number.
    */
   public static EntryTable[] getGameTimerValues(int guard) {
      try {
         return new EntryTable[]{EntryTable.entry0, EntryTable.entry1, EntryTable.entry2, EntryTable.entry3, EntryTable.entry4, EntryTable.entry5, EntryTable.entry6, EntryTable.entry7, EntryTable.entry8, EntryTable.entry9, EntryTable.entry10, EntryTable.entry11, EntryTable.entry12, EntryTable.entry13, EntryTable.entry14, EntryTable.entry15, EntryTable.entry16, EntryTable.entry17, EntryTable.entry18, EntryTable.entry19, EntryTable.entry20, EntryTable.entry21, EntryTable.entry22, EntryTable.entry23, EntryTable.entry24, EntryTable.entry25, EntryTable.entry26, EntryTable.entry27, EntryTable.entry28, EntryTable.entry29, EntryTable.entry30, EntryTable.entry31, EntryTable.entry32, EntryTable.entry33, EntryTable.entry34, EntryTable.entry35, EntryTable.entry36, EntryTable.entry37, EntryTable.entry38, EntryTable.entry39, EntryTable.entry40, EntryTable.entry41, EntryTable.entry42, EntryTable.entry43, EntryTable.entry44, EntryTable.entry45, EntryTable.entry46, EntryTable.entry47, EntryTable.entry48, EntryTable.entry49, EntryTable.entry50, EntryTable.entry51, EntryTable.entry52, EntryTable.entry53, EntryTable.entry54, EntryTable.entry55, EntryTable.entry56, EntryTable.entry57, EntryTable.entry58, EntryTable.entry59, EntryTable.entry60, EntryTable.entry61, EntryTable.entry62, EntryTable.entry63, EntryTable.entry64, EntryTable.entry65, EntryTable.entry66, EntryTable.entry67, EntryTable.entry68, EntryTable.entry69, EntryTable.entry70, EntryTable.entry71, EntryTable.entry72, EntryTable.entry73, EntryTable.entry74, EntryTable.entry75, EntryTable.entry76, EntryTable.entry77, EntryTable.entry78, EntryTable.entry79, EntryTable.entry80, EntryTable.entry81, EntryTable.entry82, EntryTable.entry83, EntryTable.entry84, EntryTable.entry85, EntryTable.entry86, EntryTable.entry87, EntryTable.entry88, EntryTable.entry89, EntryTable.entry90, EntryTable.entry91, EntryTable.entry92, EntryTable.entry93, EntryTable.entry94, EntryTable.entry95, EntryTable.entry96, EntryTable.entry97, EntryTable.entry98, EntryTable.entry99, EntryTable.entry100, EntryTable.entry101, EntryTable.entry102, EntryTable.entry103, EntryTable.entry104, EntryTable.entry105, EntryTable.entry106, EntryTable.entry107, EntryTable.entry108, EntryTable.entry109, EntryTable.entry110, EntryTable.entry111, EntryTable.entry112, EntryTable.entry113, EntryTable.entry114, EntryTable.entry115, EntryTable.entry116, EntryTable.entry117, EntryTable.entry118, EntryTable.entry119, EntryTable.entry120, EntryTable.entry121, EntryTable.entry122, EntryTable.entry123, EntryTable.entry124, EntryTable.entry125, EntryTable.entry126, EntryTable.entry127, EntryTable.entry128, EntryTable.entry129, EntryTable.entry130, EntryTable.entry131, EntryTable.entry132, EntryTable.entry133, EntryTable.entry134, EntryTable.entry135, EntryTable.entry136, EntryTable.entry137, EntryTable.entry138, EntryTable.entry139, EntryTable.entry140, EntryTable.entry141, EntryTable.entry142, EntryTable.entry143, EntryTable.entry144, EntryTable.entry145, EntryTable.entry146, EntryTable.entry147, EntryTable.entry148, EntryTable.entry149, EntryTable.entry150, EntryTable.entry151, EntryTable.entry152, EntryTable.entry153, EntryTable.entry154, EntryTable.entry155, EntryTable.entry156, EntryTable.entry157, EntryTable.entry158, EntryTable.entry159};
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yq.h(" + ')');
      }
   }
}
