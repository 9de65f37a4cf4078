/*
 * Decodes a sprite-sheet byte array into glyph data and passes it, with the sprite factory and the
 * blackBorders flag, to the shared modelCache's createProgram. decodeA and decodeB delegate to
 * decodeC, and decodeWithFlags repeats the same two steps inside an exception wrapper. The static
 * helpers are separate utilities: an in-place quicksort of long keys that carries a parallel
 * Object array, a factory for a padded collision map, and a handler that finds a player by name
 * and sends a packet targeting that player.
 */
package unnamed;

final class Pointer implements ResourceDecoder {
   static int instanceCount;
   public static int totalCount;

   @Override
   public Object decodeWithFlags(byte[] data, SpriteFactory spriteFactory, boolean blackBorders, byte guard) {
      try {
         GlyphData[] sprites = SpriteDecoder.decodeSpriteSheet(data);
         // Depends on ByteIntSetting.modelCache being set. Tile.resetClientState sets it to null;
         // after that the call throws, and the exception is wrapped.
         return ByteIntSetting.modelCache.createProgram(spriteFactory, sprites, blackBorders);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "n.h(" + ')');
      }
   }

   @Override
   public Object decodeC(byte[] data, SpriteFactory spriteFactory, boolean blackBorders) {
      GlyphData[] sprites = SpriteDecoder.decodeSpriteSheet(data);
      return ByteIntSetting.modelCache.createProgram(spriteFactory, sprites, blackBorders);
   }

   @Override
   public Object decodeA(byte[] data, SpriteFactory spriteFactory, boolean blackBorders) {
      return this.decodeC(data, spriteFactory, blackBorders);
   }

   @Override
   public Object decodeB(byte[] data, SpriteFactory spriteFactory, boolean blackBorders) {
      return this.decodeC(data, spriteFactory, blackBorders);
   }

   // Quicksort of keys[start..leftp] that moves each value along with its key;
   // the (index & tieMask) term spreads equal keys over both sides of the pivot.
   static void sortLongsAndObjects(long[] keys, Object[] values, int start, int leftp, int left) {
      try {
         if(start < leftp) {
            if(left != 454747765) {
               while(true) {
                  ;
               }
            }

            // The middle element becomes the pivot and is parked at leftp. The partition loop can
            // then scan start to leftp-1 without touching it.
            int rightp = (leftp + start) / 2;
            int store = start;
            long pivot = keys[rightp];
            keys[rightp] = keys[leftp];
            keys[leftp] = pivot;
            Object pivotValue = values[rightp];
            values[rightp] = values[leftp];
            values[leftp] = pivotValue;
            int tieBreak;
            // A pivot of Long.MAX_VALUE would overflow if 1 were added, so the mask is 0 there and
            // the comparison becomes strictly less-than.
            if(pivot == Long.MAX_VALUE) {
               if(left != 454747765) {
                  throw new IllegalStateException();
               }

               tieBreak = 0;
            } else {
               tieBreak = 1;
            }

            int tieMask = tieBreak;

            for(int index = start; index < leftp; ++index) {
               if(left != 454747765) {
                  while(true) {
                     ;
                  }
               }

               // With the mask at 1, a key equal to the pivot moves left only at odd indices.
               // Example: pivot 5; at index 3 the key 5 is compared with 6 and moves left, while
               // at index 4 it is compared with 5 and stays right.
               if(keys[index] < pivot + (long)(tieMask & index)) {
                  if(left != 454747765) {
                     while(true) {
                        ;
                     }
                  }

                  long swapKey = keys[index];
                  keys[index] = keys[store];
                  keys[store] = swapKey;
                  Object swapValue = values[index];
                  values[index] = values[store];
                  // store marks the boundary: every element before it tested below the pivot
                  // bound.
                  values[store++] = swapValue;
               }
            }

            // The pivot swaps into store, which is its final place, and the element that was there
            // moves to leftp. Both recursive calls exclude store. A range with start >= leftp
            // returns at once.
            keys[leftp] = keys[store];
            keys[store] = pivot;
            values[leftp] = values[store];
            values[store] = pivotValue;
            sortLongsAndObjects(keys, values, start, store - 1, 454747765);
            sortLongsAndObjects(keys, values, store + 1, leftp, 454747765);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "n.t(" + ')');
      }
   }

   /**
    * Before scaling, the width and height terms are each the requested size plus 6 (5 + 1). The
    * flags grid is sized from them and then initialised by initFlags.
    */
   public static CollisionMap2 newSampleBuffer(int width, int height, int unused) {
      try {
         CollisionMap2 map = new CollisionMap2();
         map.baseX = 974798337;
         map.baseY = -734049977;
         map.width = (5 + width + 1) * 1273146491;
         map.height = (height + 1 + 5) * 338393269;
         map.flags = new int[map.width * -1054453069][map.height * -1151093347];
         map.initFlags(-1198008883);
         return map;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "n.h(" + ')');
      }
   }

   /**
    * Runs only while chatOpen is set. Bits 8 and 16 of opCode decide which players may be
    * targeted. Active players are scanned for a case-insensitive name match; a match sends a
    * targeting packet and selects that player's tile. When nothing is sent, an error message made
    * of a prefix and the name is reported.
    */
   public static void dispatchPlayerOption(String name, int left) {
      try {
         if(client.chatOpen) {
            if(left != -41165141) {
               while(true) {
                  ;
               }
            }

            boolean found;
            // With neither bit 8 nor bit 16 set, nothing is searched, sent or reported.
            if((ScriptOps4.opCode * 1932211987 & 24) != 0) {
               found = false;
               int count = PlayerSync.activeCount * -613118529;
               int[] indices = PlayerSync.activeIndices;

               for(int i = 0; i < count; ++i) {
                  if(left != -41165141) {
                     throw new IllegalStateException();
                  }

                  SlotContext player = client.npcs[indices[i]];
                  // Players with a null name are never matched.
                  if(player.name != null) {
                     if(left != -41165141) {
                        while(true) {
                           ;
                        }
                     }

                     if(player.name.equalsIgnoreCase(name)) {
                        // Flag 16 allows the local player, flag 8 allows anyone else.
                        allowed: {
                           if(ClientHolder.localPlayer == player) {
                              if(left != -41165141) {
                                 throw new IllegalStateException();
                              }

                              if((ScriptOps4.opCode * 1932211987 & 16) != 0) {
                                 break allowed;
                              }
                           }

                           if((ScriptOps4.opCode * 1932211987 & 8) == 0) {
                              continue;
                           }

                           if(left != -41165141) {
                              while(true) {
                                 ;
                              }
                           }
                        }

                        // Packet body, in order: the player index as an int, a zero byte,
                        // selectedChildIndex as a short, selectedItemId as a var-int, and targetId
                        // as a boolean.
                        CachedNode packet = PacketFactory.createPacket(ObjectTypeTable.type42, client.gameConnection.cipher, 598814591);
                        packet.data.writeInt(indices[i], 1646503935);
                        packet.data.writeByte(0, 814348064);
                        packet.data.writeShort(2131838543 * client.selectedChildIndex, 1637967966);
                        packet.data.writeVarInt(2101871449 * client.selectedItemId, (byte)-4);
                        packet.data.writeBoolean(-809636661 * ArchiveIds.targetId, -2105004584);
                        client.gameConnection.submit(packet, 1919600199);
                        // The player's depth is used as both the width and the height of the
                        // selected area, anchored at history position 0.
                        int size = player.getDepth((byte)-60);
                        SceneEntity.selectEntity(player.historyX[0], player.historyY[0], true, ArrayCache.configure(player.historyX[0], player.historyY[0], size, size, 0, -1309383092), 1586601260);
                        found = true;
                        // Stops at the first match, so with duplicate names the earliest entry in
                        // activeIndices is targeted.
                        break;
                     }
                  }
               }

               // The error is also reported when a name matched but the flag bits excluded that
               // player, because continue leaves found false.
               if(!found) {
                  if(left != -41165141) {
                     return;
                  }

                  ModelGroup.reportError(4, Walker.prefixes.lookup(ClientUtils.renderer, -2017749109) + name, -2086628086);
               }

               if(client.chatOpen) {
                  if(left != -41165141) {
                     throw new IllegalStateException();
                  }

                  ObjectTypeTable.clearPendingWidget(1342263670);
               }

            } else {
               if(left != -41165141) {
                  throw new IllegalStateException();
               }

            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "n.kb(" + ')');
      }
   }
}
