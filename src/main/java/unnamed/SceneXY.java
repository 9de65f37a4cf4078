package unnamed;

/**
 * A script task that, on each of its three hooks, resizes one model entry by its slot, using an
 * origin and a size read from the packet.
 */
public class SceneXY extends ScriptTask {
   final int sizeY;
   final int originX;
   final int originY;
   final int sizeX;
   final int slot;
   static int cursor;
   static int counter;

   /**
    * onTick, render and update make the same setBounds call, so a change to one must be made to
    * all three.
    */
   @Override
   public void onTick(int guard) {
      try {
         // The current client tick is passed with the bounds, so each call applies them at the
         // tick it runs in.
         ArchiveManager.models[this.slot * 1854828015].resolve(1932581363).setBounds(this.originX * 1351065625, this.originY * -1702699473, this.sizeX * 1245021359, this.sizeY * -815016341, client.tickCounter * -1428707635, 0, 1253793994);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yq.e(" + ')');
      }
   }

   SceneXY(Buffer buffer) {
      super(buffer);

      try {
         // Wire order is the slot byte, a flags short, then only the optional groups whose flag
         // bits are set. Reordering these reads misaligns the packet.
         this.slot = buffer.readUnsignedByte((byte) 77) * 1375756559;
         int flags = buffer.readUnsignedShort((short) 4217);
         // Bit 1 carries an origin byte pair. Without it, the fixed stored defaults below are
         // used.
         if ((flags & 1) != 0) {
            this.originX = buffer.readUnsignedByte((byte) 29) * -1996637143;
            this.originY = buffer.readUnsignedByte((byte) 19) * -348575537;
         } else {
            this.originX = 1996637143;
            this.originY = 348575537;
         }

         // Bit 2 carries a size byte pair, with the same fallback rule as the origin.
         if ((flags & 2) != 0) {
            this.sizeX = buffer.readUnsignedByte((byte) 75) * 1371820623;
            this.sizeY = buffer.readUnsignedByte((byte) 52) * 1838753347;
         } else {
            this.sizeX = -1371820623;
            this.sizeY = -1838753347;
         }

         // Bit 4 carries two more bytes. They must still be read to consume them, though nothing
         // derived from them is stored.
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

   @Override
   public void render() {
      ArchiveManager.models[this.slot * 1854828015].resolve(1034927408).setBounds(1351065625 * this.originX, this.originY * -1702699473, this.sizeX * 1245021359, this.sizeY * -815016341, client.tickCounter * -1428707635, 0, 1253793994);
   }

   @Override
   public void update() {
      ArchiveManager.models[this.slot * 1854828015].resolve(1055113601).setBounds(1351065625 * this.originX, this.originY * -1702699473, this.sizeX * 1245021359, this.sizeY * -815016341, client.tickCounter * -1428707635, 0, 1253793994);
   }

   /**
    * Never returns null: with no login phase set, it reports PanelType.NONE.
    */
   public static PanelType getActiveState(byte guard) {
      try {
         return null == Rasteriser.loginPhase ? PanelType.NONE : Rasteriser.loginPhase;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yq.n(" + ')');
      }
   }

   /**
    * A new array is built per call, so callers may modify it. Position in this array is the lookup
    * index, so the order must not change.
    */
   public static CodeLookup[] getCodeLookupValues(int guard) {
      try {
         return new CodeLookup[]{CodeLookup.NEG_THREE, CodeLookup.NEG_FIVE, CodeLookup.NINE, CodeLookup.TWO, CodeLookup.NEG_TWO, CodeLookup.NEG_ONE, CodeLookup.NEG_FOUR, CodeLookup.SEVEN, CodeLookup.THIRTY_SEVEN, CodeLookup.THREE};
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yq.h(" + ')');
      }
   }

   /**
    * Index i holds entry i for all 160 entries. A fresh array is returned each call.
    */
   public static GameTimer[] getGameTimerValues(int guard) {
      try {
         return new GameTimer[]{GameTimer.entry0, GameTimer.entry1, GameTimer.entry2, GameTimer.entry3, GameTimer.entry4, GameTimer.entry5, GameTimer.entry6, GameTimer.entry7, GameTimer.entry8, GameTimer.entry9, GameTimer.entry10, GameTimer.entry11, GameTimer.entry12, GameTimer.entry13, GameTimer.entry14, GameTimer.entry15, GameTimer.entry16, GameTimer.entry17, GameTimer.entry18, GameTimer.entry19, GameTimer.entry20, GameTimer.entry21, GameTimer.entry22, GameTimer.entry23, GameTimer.entry24, GameTimer.entry25, GameTimer.entry26, GameTimer.entry27, GameTimer.entry28, GameTimer.entry29, GameTimer.entry30, GameTimer.entry31, GameTimer.entry32, GameTimer.entry33, GameTimer.entry34, GameTimer.entry35, GameTimer.entry36, GameTimer.entry37, GameTimer.entry38, GameTimer.entry39, GameTimer.entry40, GameTimer.entry41, GameTimer.entry42, GameTimer.entry43, GameTimer.entry44, GameTimer.entry45, GameTimer.entry46, GameTimer.entry47, GameTimer.entry48, GameTimer.entry49, GameTimer.entry50, GameTimer.entry51, GameTimer.entry52, GameTimer.entry53, GameTimer.entry54, GameTimer.entry55, GameTimer.entry56, GameTimer.entry57, GameTimer.entry58, GameTimer.entry59, GameTimer.entry60, GameTimer.entry61, GameTimer.entry62, GameTimer.entry63, GameTimer.entry64, GameTimer.entry65, GameTimer.entry66, GameTimer.entry67, GameTimer.entry68, GameTimer.entry69, GameTimer.entry70, GameTimer.entry71, GameTimer.entry72, GameTimer.entry73, GameTimer.entry74, GameTimer.entry75, GameTimer.entry76, GameTimer.entry77, GameTimer.entry78, GameTimer.entry79, GameTimer.entry80, GameTimer.entry81, GameTimer.entry82, GameTimer.entry83, GameTimer.entry84, GameTimer.entry85, GameTimer.entry86, GameTimer.entry87, GameTimer.entry88, GameTimer.entry89, GameTimer.entry90, GameTimer.entry91, GameTimer.entry92, GameTimer.entry93, GameTimer.entry94, GameTimer.entry95, GameTimer.entry96, GameTimer.entry97, GameTimer.entry98, GameTimer.entry99, GameTimer.entry100, GameTimer.entry101, GameTimer.entry102, GameTimer.entry103, GameTimer.entry104, GameTimer.entry105, GameTimer.entry106, GameTimer.entry107, GameTimer.entry108, GameTimer.entry109, GameTimer.entry110, GameTimer.entry111, GameTimer.entry112, GameTimer.entry113, GameTimer.entry114, GameTimer.entry115, GameTimer.entry116, GameTimer.entry117, GameTimer.entry118, GameTimer.entry119, GameTimer.entry120, GameTimer.entry121, GameTimer.entry122, GameTimer.entry123, GameTimer.entry124, GameTimer.entry125, GameTimer.entry126, GameTimer.entry127, GameTimer.entry128, GameTimer.entry129, GameTimer.entry130, GameTimer.entry131, GameTimer.entry132, GameTimer.entry133, GameTimer.entry134, GameTimer.entry135, GameTimer.entry136, GameTimer.entry137, GameTimer.entry138, GameTimer.entry139, GameTimer.entry140, GameTimer.entry141, GameTimer.entry142, GameTimer.entry143, GameTimer.entry144, GameTimer.entry145, GameTimer.entry146, GameTimer.entry147, GameTimer.entry148, GameTimer.entry149, GameTimer.entry150, GameTimer.entry151, GameTimer.entry152, GameTimer.entry153, GameTimer.entry154, GameTimer.entry155, GameTimer.entry156, GameTimer.entry157, GameTimer.entry158, GameTimer.entry159};
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "yq.h(" + ')');
      }
   }
}
