/*
 * Buffers PendingEvent messages and sends them to the game connection one per call. enqueue and
 * addToQueue append to queue2 and drop the oldest entry once more than ten are held. flushPending,
 * close, dispose and stop each poll a single message and, if one is present, encode it into a
 * type57 packet with the connection's cipher, send it and mark it sent. The readiness checks
 * report true while messages wait or when lastTime lags the adjusted clock by more than 2000. The
 * buffer-writing overrides all reduce to writing a message's flags.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

public class OutgoingPacketQueue extends RegionEncoder {

   /**
    * Raw Queue holding PendingEvent objects, which are cast on poll; FIFO order means poll returns
    * the oldest message.
    */
   final Queue queue2 = new LinkedList();

   OutgoingPacketQueue() {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adv.<init>(" + ')');
      }
   }

   void addToQueue(PendingEvent message, byte guard) {
      try {
         this.queue2.add(message);
         // When guard is 0 the trim is skipped, so the queue can grow past ten.
         if (this.queue2.size() > 10) {
            if (guard == 0) {
               return;
            }

            this.queue2.poll();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adv.ac(" + ')');
      }
   }

   void writeRecord(Buffer buffer, PendingEvent message) {
      // Writes only the flags; writeOp and writeItem write the same thing.
      buffer.writeFlags(message.getFlags((byte) -91), (byte) -46);
   }

   @Override
   void handleMessage(Buffer buffer, CursorHit hit) {
      // hit must be a PendingEvent or the cast throws ClassCastException; sendPacket, writeEntry,
      // writeSection and readSection delegate the same way.
      this.writeOp(buffer, (PendingEvent) hit, -1274236731);
   }

   @Override
   void flushPending(byte guard) {
      try {
         // Polling removes the message before sending, so a failure later in this block drops it
         // from the queue.
         PendingEvent message = (PendingEvent) this.queue2.poll();
         if (null == message) {
            if (guard == 15) {
               while (true) {
               }
            }

            return;
         }

         CachedNode packet = PacketFactory.create(
            ObjectTypeTable.type57, client.gameConnection.cipher, -916182346
         );
         // Opcode is shifted left one bit and the low flag bit fills bit 0. Example: opcode 5 with
         // flags 3 gives 11.
         packet.data.writeByte(message.getOpcode(923196512) << 1 | message.getFlags((byte) -72) & 1, (byte) 90);
         // targetId fills the low 16 bits and payload is shifted above it; how many bytes go out
         // depends on writeShort.
         packet.data.writeShort(message.getTargetId(-76739345) | message.getPayload(1148925631) << 16, 1557344708);
         packet.data.writeInt(buildPayload(message, 65535, (byte) 0), 1646503935);
         client.gameConnection.send(packet, 1518065701);
         // The message is marked sent only after send returns.
         message.markSent(-1785130971);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adv.s(" + ')');
      }
   }

   void writeOp(Buffer buffer, PendingEvent message, int guard) {
      try {
         buffer.writeFlags(message.getFlags((byte) -35), (byte) -114);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adv.ao(" + ')');
      }
   }

   @Override
   int pendingCount(byte guard) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adv.v(" + ')');
      }
   }

   void writeItem(Buffer buffer, PendingEvent message) {
      buffer.writeFlags(message.getFlags((byte) -40), (byte) -78);
   }

   @Override
   boolean isFull() {
      // Example: with lastTime 10000 and the clock at 12500, the test is 10000 < 10500, which is
      // true even with an empty queue; with the clock at 11500 it is false.
      return !this.queue2.isEmpty()
         || this.lastTime * 7465919912640169121L < Clock3.currentTimeAdjusted((byte) 126) - 2000L;
   }

   @Override
   void sendPacket(Buffer buffer, CursorHit hit) {
      this.writeOp(buffer, (PendingEvent) hit, -1274236731);
   }

   @Override
   void writeEntry(Buffer buffer, CursorHit hit, int guard) {
      try {
         this.writeOp(buffer, (PendingEvent) hit, -1274236731);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adv.a(" + ')');
      }
   }

   @Override
   boolean hasRoom(int guard) {
      try {
         // Same test as isFull. When guard is above 1889298337, an empty queue answers false while
         // lastTime is within 2000 of the clock.
         if (this.queue2.isEmpty()) {
            if (guard <= 1889298337) {
               while (true) {
               }
            }

            if (this.lastTime * 7465919912640169121L >= Clock3.currentTimeAdjusted((byte) 69) - 2000L) {
               return false;
            }

            if (guard <= 1889298337) {
               throw new IllegalStateException();
            }
         }

         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adv.n(" + ')');
      }
   }

   @Override
   boolean isEmpty() {
      return !this.queue2.isEmpty()
         || this.lastTime * 7465919912640169121L < Clock3.currentTimeAdjusted((byte) 72) - 2000L;
   }

   @Override
   Packet currentBuffer() {
      // currentBuffer and newBuffer both build a type5 packet with the connection's cipher.
      return PacketFactory.create(
         ObjectTypeTable.type5, client.gameConnection.cipher, -1505727016
      );
   }

   @Override
   Packet newBuffer(int guard) {
      try {
         return PacketFactory.create(
            ObjectTypeTable.type5, client.gameConnection.cipher, -28848752
         );
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "adv.w(" + ')');
      }
   }

   @Override
   void writeSection(Buffer buffer, CursorHit hit) {
      this.writeOp(buffer, (PendingEvent) hit, -1274236731);
   }

   @Override
   boolean hasPending() {
      return !this.queue2.isEmpty()
         || this.lastTime * 7465919912640169121L < Clock3.currentTimeAdjusted((byte) 28) - 2000L;
   }

   @Override
   int size() {
      return 1;
   }

   @Override
   void readSection(Buffer buffer, CursorHit hit) {
      this.writeOp(buffer, (PendingEvent) hit, -1274236731);
   }

   void enqueue(PendingEvent message) {
      // The new message is added before trimming, so the eleventh message pushes out the first.
      this.queue2.add(message);
      // keep at most ten pending messages
      if (this.queue2.size() > 10) {
         this.queue2.poll();
      }
   }

   @Override
   boolean isActive() {
      return !this.queue2.isEmpty()
         || this.lastTime * 7465919912640169121L < Clock3.currentTimeAdjusted((byte) 125) - 2000L;
   }

   @Override
   int capacity() {
      return 1;
   }

   @Override
   int remaining() {
      return 1;
   }

   @Override
   void close() {
      // close, dispose and stop match flushPending without its guard branch; each sends at most
      // one message per call.
      PendingEvent message = (PendingEvent) this.queue2.poll();
      if (null == message) {
         return;
      }

      CachedNode packet = PacketFactory.create(
         ObjectTypeTable.type57, client.gameConnection.cipher, 1306395377
      );
      packet.data.writeByte(message.getOpcode(-1794352259) << 1 | message.getFlags((byte) -27) & 1, (byte) 123);
      packet.data.writeShort(message.getTargetId(-76739345) | message.getPayload(1148925631) << 16, 1557344708);
      packet.data.writeInt(buildPayload(message, 65535, (byte) 0), 1646503935);
      client.gameConnection.send(packet, 1263601335);
      message.markSent(-768811567);
   }

   @Override
   void dispose() {
      PendingEvent message = (PendingEvent) this.queue2.poll();
      if (null == message) {
         return;
      }

      CachedNode packet = PacketFactory.create(
         ObjectTypeTable.type57, client.gameConnection.cipher, 1419214884
      );
      packet.data.writeByte(message.getOpcode(353670705) << 1 | message.getFlags((byte) -64) & 1, (byte) 90);
      packet.data.writeShort(message.getTargetId(-76739345) | message.getPayload(1148925631) << 16, 1557344708);
      packet.data.writeInt(buildPayload(message, 65535, (byte) 0), 1646503935);
      client.gameConnection.send(packet, 1752412935);
      message.markSent(-1080670524);
   }

   @Override
   void stop() {
      PendingEvent message = (PendingEvent) this.queue2.poll();
      if (null == message) {
         return;
      }

      CachedNode packet = PacketFactory.create(
         ObjectTypeTable.type57, client.gameConnection.cipher, -1773179839
      );
      packet.data.writeByte(message.getOpcode(1033817715) << 1 | message.getFlags((byte) -113) & 1, (byte) 127);
      packet.data.writeShort(message.getTargetId(-76739345) | message.getPayload(1148925631) << 16, 1557344708);
      packet.data.writeInt(buildPayload(message, 65535, (byte) 0), 1646503935);
      client.gameConnection.send(packet, 1185168200);
      message.markSent(-1921543298);
   }
}
