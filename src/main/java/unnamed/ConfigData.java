/*
 * Holds an origin read from a binary record stream, plus a static helper that replaces the active
 * music mixer. readRecords reads opcodes until it meets a zero and hands each one to readRecord.
 * readRecord fills originX, originY and originZ only for opcode 1 and reads nothing for any other
 * opcode. switchInterface releases the current service hub, installs a mixer created by the
 * player, and reattaches the listener.
 */
package unnamed;

public class ConfigData {
   static MapRegionLoader cache;
   public int originX;
   public int originY;
   public int originZ;

   ConfigData() {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rr.<init>(" + ')');
      }

      ;
   }

   // Reads records until the terminating zero opcode
   void readRecords(Buffer buffer, int guard) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte((short)2303);
            if (0 == opcode) {
               if (guard == 1955672157) {
                  return;
               }

               return;
            }

            this.readRecord(buffer, opcode, 550012328);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rr.h(" + ')');
      }
   }

   void readRecord(Buffer buffer, int opcode, int guard) {
      try {
         if (opcode == 1) {
            // Opcode 1 carries a short followed by two unsigned bytes, each stored after
            // multiplying by its constant. Any other opcode consumes no bytes, so data belonging
            // to it would be read as the next opcode.
            this.originX = buffer.readShort((byte)-21) * -1682536173;
            this.originY = buffer.readUnsignedByte((short)19963) * -2034180435;
            this.originZ = buffer.readUnsignedByte((short)32623) * -865468779;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rr.e(" + ')');
      }
   }

   /**
    * Decodes the same way as readRecord's opcode 1 branch, without the exception wrapping.
    */
   void readOrigin(Buffer buffer, int opcode) {
      if (opcode == 1) {
         this.originX = buffer.readShort((byte)-4) * -1682536173;
         this.originY = buffer.readUnsignedByte((short)30586) * -2034180435;
         this.originZ = buffer.readUnsignedByte((short)32485) * -865468779;
      }

   }

   public static void switchInterface(MusicPlayer player, int volume, int guard) {
      try {
         // The current hub is released before the new mixer is created. If createMixer returns
         // null, the method returns with the old hub released and nothing put in its place.
         ClientHolder2.serviceHub.release((byte)53);
         MixerState mixer = player.createMixer(341823629);
         if (mixer == null) {
            if (guard == -1037195558) {
               return;
            }

            return;
         }

         // The listener is reset before the hub is replaced, and attached only after the new
         // sequence has started and the volume is set.
         ClientState.listener.reset();
         ClientHolder2.serviceHub = mixer;
         ClientHolder2.serviceHub.startSequence(player.getTrack(2117734627), false, (byte)-99);
         ClientHolder2.serviceHub.setVolume(volume, 1946979521);
         if (null != ClientState.listener) {
            if (guard == -1037195558) {
               throw new IllegalStateException();
            }

            ClientState.listener.attach(ClientHolder2.serviceHub);
         }

         // Static caches are cleared last, once the new hub is in place.
         SocketConnection.clearStaticCaches(-1514332327);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rr.i(" + ')');
      }
   }
}
