/*
 * Holds one text, int and byte triple decoded from a Buffer and copies it into a NamedEntryTable
 * as a new TypedValue. Each Buffer hook (onMessage, onUpdate, onRelease, onInput) reads the same
 * layout and overwrites all three fields. Each table hook builds an entry from those fields, so it
 * shows whatever the last read stored. A static helper pushes the camera height onto a script int
 * stack.
 */
package unnamed;

public class ServerEntry extends ActionHandler {

   final NodeGroup owner;
   int intValue;
   String text;
   byte byteValue;


   @Override
   void onMessage(Buffer buffer) {
      // A leading byte of 255 is consumed on its own. Any other value moves position and lets
      // skipValue consume a value before the text is read.
      if(buffer.readUnsignedByte((short)17604) != 255) {
         buffer.position -= 1982358795;
         buffer.skipValue((byte)-12);
      }

      this.text = buffer.readString(-2124591643);
      // The field keeps the read int multiplied by a constant, not the raw value. The table hooks
      // multiply again when copying out, so code that touches intValue directly must apply the
      // same scaling.
      this.intValue = buffer.readInt((byte)-14) * -416465123;
      this.byteValue = buffer.readByte(231171986);
      // A trailing value after the byte is skipped here.
      buffer.skipValue((byte)-113);
   }

   @Override
   void onUpdate(Buffer buffer, int guard) {
      try {
         if(buffer.readUnsignedByte((short)20312) != 255) {
            buffer.position -= 1982358795;
            buffer.skipValue((byte)-3);
         }

         this.text = buffer.readString(-1503295742);
         this.intValue = buffer.readInt((byte)1) * -416465123;
         this.byteValue = buffer.readByte(-14129445);
         buffer.skipValue((byte)-45);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahk.h(" + ')');
      }
   }

   @Override
   void onAttach(NamedEntryTable table) {
      // A new TypedValue is built on each call and passed to addEntry. Nothing here checks whether
      // this instance already added an entry.
      TypedValue entry = new TypedValue();
      entry.text = this.text;
      entry.intValue = this.intValue * 607958785;
      entry.byteValue = this.byteValue;
      table.addEntry(entry, -370509742);
   }

   @Override
   void onRelease(Buffer buffer) {
      if(buffer.readUnsignedByte((short)25754) != 255) {
         buffer.position -= 1982358795;
         buffer.skipValue((byte)-91);
      }

      this.text = buffer.readString(-1127805355);
      this.intValue = buffer.readInt((byte)-39) * -416465123;
      this.byteValue = buffer.readByte(792531486);
      buffer.skipValue((byte)-3);
   }

   @Override
   void onInput(Buffer buffer) {
      if(buffer.readUnsignedByte((short)5345) != 255) {
         buffer.position -= 1982358795;
         buffer.skipValue((byte)-48);
      }

      this.text = buffer.readString(-2028178367);
      this.intValue = buffer.readInt((byte)-62) * -416465123;
      this.byteValue = buffer.readByte(-1055236913);
      buffer.skipValue((byte)-110);
   }

   @Override
   void onDetach(NamedEntryTable table) {
      TypedValue entry = new TypedValue();
      entry.text = this.text;
      entry.intValue = this.intValue * 607958785;
      entry.byteValue = this.byteValue;
      table.addEntry(entry, -330471778);
   }

   @Override
   void onInit(NamedEntryTable table) {
      TypedValue entry = new TypedValue();
      entry.text = this.text;
      entry.intValue = this.intValue * 607958785;
      entry.byteValue = this.byteValue;
      table.addEntry(entry, -147547002);
   }

   @Override
   void onTick(NamedEntryTable table, int guard) {
      try {
         TypedValue entry = new TypedValue();
         entry.text = this.text;
         entry.intValue = this.intValue * 607958785;
         entry.byteValue = this.byteValue;
         table.addEntry(entry, -2061041409);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahk.e(" + ')');
      }
   }

   @Override
   void onPause(NamedEntryTable table) {
      TypedValue entry = new TypedValue();
      entry.text = this.text;
      entry.intValue = this.intValue * 607958785;
      entry.byteValue = this.byteValue;
      table.addEntry(entry, 1095006804);
   }

   /**
    * text starts null, so a table hook run before any read copies a null text and a zero int and
    * byte.
    */
   ServerEntry(NodeGroup owner) {
      super();
      this.owner = owner;
      this.text = null;
   }

   @Override
   void onResume(NamedEntryTable table) {
      TypedValue entry = new TypedValue();
      entry.text = this.text;
      entry.intValue = this.intValue * 607958785;
      entry.byteValue = this.byteValue;
      table.addEntry(entry, 263782989);
   }

   static final void pushCameraHeight(ScriptState state, byte guard) {
      try {
         // The pointer is changed in place before indexing, and the slot written is one below the
         // scaled new pointer. The cast to int happens before >> 3, so the height is truncated
         // first and then divided by 8, rounding toward negative infinity.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (int)client.cameraHeight >> 3;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahk.ahc(" + ')');
      }
   }
}
