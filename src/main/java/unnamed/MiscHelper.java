/*
 * Collects small client helpers alongside an ArrayFiller2 implementation that turns pixel arrays
 * into bitmaps through its RenderContext field. That field has no initialiser here, so it must be
 * assigned before either fill method is called. The static helpers cover several jobs: hashing
 * text, clearing two caches, returning the game connection, and handling script opcodes that pop
 * values off ScriptState.intStack. The largest helper builds a projectile from a source actor's
 * model offsets and queues it for drawing. Most methods rethrow any RuntimeException through
 * ExceptionWrapper, tagged with a short label.
 */
package unnamed;

public class MiscHelper implements ArrayFiller2 {
   /**
    * Target of both fill methods; they forward to its createBitmap.
    */
   RenderContext buffer;

   /**
    * Forwards the region to createBitmap and always passes false for the last argument, so the
    * caller's flag has no effect.
    */
   @Override
   public Object fill(int[] pixels, int x, int y, int width, int height, boolean flag) {
      return this.buffer.createBitmap(pixels, x, y, width, height, false);
   }

   MiscHelper() {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rh.<init>(" + ')');
      }
   }

   /**
    * Same forwarding as fill; the caller's flag and guard do not change the bitmap request.
    */
   @Override
   public Object fillWithFlag(int[] pixels, int x, int y, int width, int height, boolean flag, byte guard) {
      try {
         return this.buffer.createBitmap(pixels, x, y, width, height, false);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rh.h(" + ')');
      }
   }

   /**
    * Folds each char into hash * 31 + char, since (hash << 5) - hash is 31 * hash, and lets int
    * overflow wrap. For "ab" this gives 97, then 97 * 31 + 98 = 3105; empty text returns 0.
    */
   public static int hashString(CharSequence text, int guard) {
      try {
         int length = text.length();
         int hash = 0;

         for(int index = 0; index < length; ++index) {
            if(guard >= -1825107674) {
               while(true) {
                  ;
               }
            }

            hash = (hash << 5) - hash + text.charAt(index);
         }

         return hash;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rh.t(" + ')');
      }
   }

   /**
    * Clears both caches together: SpawnCondition's caches first, then the cached AudioChannel2
    * instance is dropped so that it is obtained again on next use.
    */
   public static void clearCache(int guard) {
      try {
         SpawnCondition.clearCaches(1955607850);
         AudioChannel2.cachedInstance = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rh.ap(" + ')');
      }
   }

   /**
    * Returns client.gameConnection whether or not isSpecialKind accepts the current game state.
    */
   public static PacketSender pickActiveView(int guard) {
      try {
         if(Oscillator.isSpecialKind(-922924271 * client.gameState, 244355141)) {
            if(guard <= -365240440) {
               while(true) {
                  ;
               }
            }

            return client.gameConnection;
         }

         return client.gameConnection;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rh.fj(" + ')');
      }
   }

   /**
    * Acts only in one game state; in any other state it returns without touching the stack, so the
    * int argument stays unconsumed.
    */
   static final void readFlagFromStack(ScriptState state, int guard) {
      try {
         if(18 != -922924271 * client.gameState) {
            if(guard != 101328920) {
               throw new IllegalStateException();
            }

            return;
         }

         boolean flag;
         // Moves intStackPointer back one entry and reads the entry it now points to, popping the
         // top value; only the value 1 counts as true.
         if(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] == 1) {
            if(guard != 101328920) {
               return;
            }

            flag = true;
         } else {
            flag = false;
         }

         // Stores the popped value in the shared EntryTable.dirty flag.
         EntryTable.dirty = flag;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rh.amn(" + ')');
      }
   }

   /**
    * Despite its name, builds a Projectile from start and end points, heights, delays and slope
    * values, and adds it to client.actorList. The start height is first adjusted by the source
    * actor's model offsets.
    */
   static void enqueueWidget(int graphicId, int sourceIndex, int targetIndex, int slot, int startHeight, int endHeight, int startX, int startY, int endX, int endY, int startDelay, int endDelay, int slope, int distance, boolean flag, int guard) {
      try {
         // sourceIndex 0 means there is no source actor, and slot -1 means no model slot; in
         // either case the height is used unadjusted.
         if(sourceIndex != 0) {
            if(guard <= -1489614065) {
               return;
            }

            if(-1 != slot) {
               if(guard <= -1489614065) {
                  throw new IllegalStateException();
               }

               Actor actor = null;
               if(sourceIndex < 0) {
                  // A negative sourceIndex encodes an array index as -sourceIndex - 1, so -5
                  // becomes 4; that index is checked against the local player before client.npcs
                  // is used.
                  int npcIndex = -sourceIndex - 1;
                  if(npcIndex == client.localPlayerIndex * 873082253) {
                     if(guard <= -1489614065) {
                        return;
                     }

                     actor = ClientHolder.localPlayer;
                  } else {
                     actor = client.npcs[npcIndex];
                  }
               } else {
                  // A positive sourceIndex is looked up in objectCache with key sourceIndex - 1,
                  // so 3 looks up 2; a missing entry leaves actor null and skips the adjustment.
                  CacheNode node = (CacheNode)client.objectCache.get(sourceIndex - 1);
                  if(null != node) {
                     if(guard <= -1489614065) {
                        return;
                     }

                     actor = (Actor)node.value;
                  }
               }

               if(null != actor) {
                  Definition definition = actor.getDefinition(-1950455722);
                  // Both offset tables are indexed by slot and are optional, per slot as well as
                  // as a whole. Where present, their element [1] is subtracted from the start
                  // height, so both may apply.
                  if(definition.transformData != null && null != definition.transformData[slot]) {
                     startHeight -= definition.transformData[slot][1];
                  }

                  if(null != definition.translations) {
                     if(guard <= -1489614065) {
                        throw new IllegalStateException();
                     }

                     if(null != definition.translations[slot]) {
                        startHeight -= definition.translations[slot][1];
                     }
                  }
               }
            }
         }

         // The projectile uses the world's current plane and pendingCount for both of its level
         // arguments. Its start and end cycles are the current tick counter plus startDelay and
         // endDelay.
         Projectile projectile = new Projectile(client.world.getPlane(1683797876), graphicId, -1687614093 * ScriptOpcodes3.pendingCount, ScriptOpcodes3.pendingCount * -1687614093, startX, startY, startHeight, -1428707635 * client.tickCounter + startDelay, -1428707635 * client.tickCounter + endDelay, slope, distance, sourceIndex, targetIndex, endHeight, flag, slot);
         // The target height is the ground height at (endX, endY) minus endHeight. Launching is
         // timed from the same start cycle that was given to the constructor.
         projectile.launchTowards(endX, endY, SceneObjectTask.tileHeight(endX, endY, ScriptOpcodes3.pendingCount * -1687614093, -1237618846) - endHeight, -1428707635 * client.tickCounter + startDelay, (byte)0);
         client.actorList.add(new SceneModelDrawer(projectile), 2127514176);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rh.nr(" + ')');
      }
   }

   /**
    * Pops one int off the script stack without reading it, using the same pointer step as
    * readFlagFromStack.
    */
   static final void discardStackEntry(ScriptState state, int guard) {
      try {
         state.intStackPointer -= -1190957963;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rh.az(" + ')');
      }
   }
}
