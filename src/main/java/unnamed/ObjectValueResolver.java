/*
 * Implements IntTransform by looking each id up in ArchiveManager.lruCache and, on a hit,
 * returning the FrameCounter's value multiplied by a fixed constant. Two key forms are used.
 * scaleLow, wrapIndex, mask and shiftRight set bit 32 of the key and fall back to
 * ResolverHolder.fallback.wrapIndex, while combine and scaleHigh use the plain id and fall back to
 * fallback.combine. The class also holds static script-stack helpers and client-state setters that
 * share no state with the resolver methods.
 */
package unnamed;

/**
 * Reads values cached in ArchiveManager.lruCache. On a miss it asks ResolverHolder.fallback instead.
 */
final class ObjectValueResolver implements IntTransform {
   @Override
   public int scaleLow(int id) {
      // 4294967296L is 1L << 32, so id 7 gives key 4294967303 where combine would use 7. A
      // negative id sign-extends and already has bit 32 set, so both key forms are the same for
      // it.
      FrameCounter entry = (FrameCounter)ArchiveManager.lruCache.get(4294967296L | (long)id);
      if(null == entry) {
         return ResolverHolder.fallback.wrapIndex(id, 1045028712);
      } else {
         return entry.value * 1681983829;
      }
   }

   @Override
   public int wrapIndex(int id, int check) {
      try {
         FrameCounter entry = (FrameCounter)ArchiveManager.lruCache.get(4294967296L | (long)id);
         if(null == entry) {
            // On a miss only this exact check value aborts; any other value delegates to the
            // fallback.
            if(check == -49056371) {
               throw new IllegalStateException();
            }

            return ResolverHolder.fallback.wrapIndex(id, -2043574507);
         } else {
            return entry.value * 1681983829;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dl.n(" + ')');
      }
   }

   @Override
   public int combine(int id, int check) {
      try {
         FrameCounter entry = (FrameCounter)ArchiveManager.lruCache.get((long)id);
         if(entry == null) {
            // A miss with check at or below 16711680 aborts; only larger values reach the
            // fallback.
            if(check <= 16711680) {
               throw new IllegalStateException();
            } else {
               return ResolverHolder.fallback.combine(id, 2035827089);
            }
         } else {
            return entry.value * 1681983829;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dl.s(" + ')');
      }
   }

   @Override
   public int scaleHigh(int id) {
      FrameCounter entry = (FrameCounter)ArchiveManager.lruCache.get((long)id);
      if(entry == null) {
         return ResolverHolder.fallback.combine(id, 1420697038);
      } else {
         return entry.value * 1681983829;
      }
   }

   @Override
   public int mask(int id) {
      FrameCounter entry = (FrameCounter)ArchiveManager.lruCache.get(4294967296L | (long)id);
      if(null == entry) {
         return ResolverHolder.fallback.wrapIndex(id, -1370061543);
      } else {
         return entry.value * 1681983829;
      }
   }

   @Override
   public int shiftRight(int id) {
      FrameCounter entry = (FrameCounter)ArchiveManager.lruCache.get(4294967296L | (long)id);
      if(null == entry) {
         return ResolverHolder.fallback.wrapIndex(id, 836633217);
      } else {
         return entry.value * 1681983829;
      }
   }

   static final void branchCompare(ScriptState state, int check) {
      try {
         // Moves the long-stack pointer and compares the value at the new position with the one in
         // the slot after it.
         state.longStackPointer -= 1058587614;
         if(state.timestamps[-1113264881 * state.longStackPointer] >= state.timestamps[1 + state.longStackPointer * -1113264881]) {
            // When the first value is not smaller, only check 65536 goes on to advance hashSeed by
            // the widthTable entry it currently indexes. Any other check returns without a change,
            // as does a smaller first value.
            if(check != 65536) {
               return;
            }

            state.hashSeed += 1982312429 * state.widthTable[105907685 * state.hashSeed];
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dl.bi(" + ')');
      }
   }

   static final void invokeScriptHandler(ScriptState state, int mode) {
      try {
         ScriptFrame frame;
         if (state.useSecondaryLayer) {
            // This mode value skips the run only while the secondary layer is active.
            if(mode == -1999667191) {
               return;
            }

            frame = state.secondaryLayer;
         } else {
            frame = state.primaryLayer;
         }

         ScriptFrame activeFrame = frame;
         ScriptRunner2.run(activeFrame.entry, state, -1840578171);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dl.rj(" + ')');
      }
   }

   static final void readFlag(ScriptState state, int unused) {
      try {
         // The pop and the following push move intStackPointer by opposite amounts, so the pointer
         // ends where it began and the result goes one slot below it.
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         // Pops an item id and pushes 1 if the item stacks (stackSize 1), otherwise 0.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientUtil.renderer.get(id, (short)255).stackSize * 299088085 == 1?1:0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dl.abs(" + ')');
      }
   }

   public static int getBuildRevision(byte ignored) {
      try {
         // The byte argument is not read; the result is GameState.hashSeed times a fixed constant.
         return 17644627 * GameState.hashSeed;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dl.a(" + ')');
      }
   }

   /**
    * Stores the new value and resets both pending camera offsets. Only after that does it call
    * HslColor.clampCounters, so the clamp sees the new value.
    */
   static void resetClientState(int value, int unused) {
      try {
         ActionState.actionIndex = value * 77043077;
         MapRenderer.pendingOffsetX = 1359176991;
         MapRenderer.pendingOffsetY = -2079516679;
         HslColor.clampCounters(990690247);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dl.ck(" + ')');
      }
   }
}
