package unnamed;

/**
 * Holds PacketRequests in a Dispatcher, ordered by type. Insert and removal adjust countdown in
 * opposite directions.
 */
public class CacheEntry extends ModelEntry {

   final String name;

   final Dispatcher entries;

   int countdown;


   /**
    * Removes context. Returns whether the head's type changed, or false once the entry is
    * retired.
    */
   boolean advance(PacketRequest context) {
      // The head is read before unlinking so the caller can tell whether the front request
      // changed.
      int before = getFirstIndex((byte) 12);
      context.unlink(1154895157);
      countdown -= -1110625265;
      // When countdown returns to zero, the entry detaches itself, lowers ClientState2.countB
      // and is stored in entryTable under the request's key.
      if (countdown * -783336721 == 0) {
         unlinkChecked(-885011308);
         unlink(1805308371);
         ClientState2.countB -= -1642826831;
         ClientState2.entryTable.put(this, 333856362549112145L * context.key);
         return false;
      }
      return before != getFirstIndex((byte) 12);
   }

   /**
    * Same steps as advance.
    */
   boolean update(PacketRequest context) {
      int before = getFirstIndex((byte) 12);
      context.unlink(403809856);
      countdown -= -1110625265;
      if (countdown * -783336721 == 0) {
         unlinkChecked(-885011308);
         unlink(1742950928);
         ClientState2.countB -= -1642826831;
         ClientState2.entryTable.put(this, 333856362549112145L * context.key);
         return false;
      }
      return before != getFirstIndex((byte) 12);
   }

   CacheEntry(String name) {
      super();
      try {
         this.name = name;
         this.entries = new Dispatcher();
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ajf.<init>(").append(')').toString());
      }
   }

   /**
    * Returns the type of head.previous, or -1 when the list is empty and head links to itself.
    */
   int getFirstIndex(byte b) {
      try {
         return this.entries.head.previous != this.entries.head ?
                 ((PacketRequest)this.entries.head.previous).type
                 * 798691253
                 : -1;
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ajf.h(").append(')').toString());
      }
   }

   /**
    * Same as advance, except that b must be negative when countdown reaches zero.
    */
   boolean advanceChecked(PacketRequest context, byte b) {
      try {
         int before = getFirstIndex((byte) 12);
         context.unlink(1945838022);
         countdown -= -1110625265;
         if (countdown * -783336721 == 0) {
            if (b >= 0) {
               throw new IllegalStateException();
            }
            unlinkChecked(-885011308);
            unlink(530608102);
            ClientState2.countB -= -1642826831;
            ClientState2.entryTable.put(this, 333856362549112145L * context.key);
            return false;
         }
         return before != getFirstIndex((byte) 12);
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ajf.r(").append(')').toString());
      }
   }

   int getHeadIndex() {
      return this.entries.head.previous != this.entries.head ?
              ((PacketRequest)this.entries.head.previous).type
              * 798691253
              : -1;
   }

   boolean insertSorted(PacketRequest context, byte b) {
      try {
         boolean beforeHead = true;
         // Context is unlinked first so it is never in two lists at once.
         context.unlink(550977481);
         PacketRequest current = (PacketRequest) this.entries.popHead(1898064349);

         while(current != null) {
            if(b != 0) {
               while(true) {
               }
            }

            // Context is placed at the first request it precedes by type, otherwise appended,
            // which keeps the order sorted.
            if(Keyboard.precedes(798691253
                    * context.type, 798691253
                    * current.type, (byte)107)) {
               if(b != 0) {
                  throw new IllegalStateException();
               }

               RawLinks.insertAfter(context, current, 751166769);
               this.countdown -= 1110625265;
               return (beforeHead
                       &&
                       b == 0);
            }

            current = (PacketRequest) this.entries.takeNext(-1111704763);
            beforeHead = false;
         }

         this.entries.addLast(context, -1490476746);
         this.countdown -= 1110625265;
         return beforeHead;
      } catch (RuntimeException runtimeException) {
         throw ExceptionWrapper.wrap(runtimeException, new StringBuilder().append("ajf.e(").append(')').toString());
      }
   }
}
