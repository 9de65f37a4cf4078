/*
 * Gathers three static helpers: one takes a CachedNode from a shared pool or builds a new one, one
 * quicksorts a names array while moving a parallel ids array in step, and one returns a shared
 * display mode or a fallback.
 */
package unnamed;

public class MiscUtil3 {
   public static final int MINUS_FOUR = -4;
   public static final int TWENTY = 20;
   public static final int MINUS_SIX = -6;
   public static final int MINUS_FIVE = -5;
   public static final int MINUS_ONE = -1;
   static String cachedString;
   static ScriptOps4 cacheHolder;
   static Archive sharedArchive;

   /**
    * Always throws: the new Error is not a RuntimeException, so the catch skips it and the Error
    * leaves the constructor, so no instance is ever made.
    */
   MiscUtil3() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rx.<init>(").append(')').toString());
      }
   }

   static CachedNode borrowPooledNode(int check) {
      try {
         // With an empty pool a fresh node is built; otherwise the stored pool size is lowered
         // first and the lowered size picks the slot that is returned.
         if (148436055 * CachedNode.poolSize == 0) {
            if (check != 920027315) {
               while (true) {
               }
            } else {
               return new CachedNode();
            }
         } else {
            return CachedNode.pool[(CachedNode.poolSize -= 857814887) * 148436055];
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("").append(')').toString());
      }
   }

   /**
    * Quicksorts names[low..high] in place and applies every swap to ids too, so each id stays with
    * its name. Example: ["b","a","c"] with low 0 and high 2 moves pivot "a" to the end, giving
    * ["b","c","a"]; neither element is below "a", so store stays 0 and the pivot lands at index 0,
    * giving ["a","c","b"].
    */
   static void sortStringsWithIndex(String[] names, int[] ids, int low, int high, int check) {
      try {
         if (low < high) {
            if (check != 1156485393) {
               while (true) {
               }
            }

            // The middle element is moved to high so the partition loop over low..high-1 never
            // touches it.
            int middle = (high + low) / 2;
            int store = low;
            String pivot = names[middle];
            names[middle] = names[high];
            names[high] = pivot;
            int pivotId = ids[middle];
            ids[middle] = ids[high];
            ids[high] = pivotId;

            for (int index = low; index < high; index++) {
               if (check != 1156485393) {
                  return;
               }

               // A null pivot sends every other element left; a non-null pivot leaves null names
               // on the right, so nulls gather at the high end.
               if (pivot != null) {
                  if (check != 1156485393) {
                     while (true) {
                     }
                  }

                  // Ties alternate sides by index parity
                  if (names[index] == null || names[index].compareTo(pivot) >= (index & 1)) {
                     continue;
                  }

                  if (check != 1156485393) {
                     while (true) {
                     }
                  }
               }

               String swapName = names[index];
               names[index] = names[store];
               names[store] = swapName;
               int swapId = ids[index];
               ids[index] = ids[store];
               ids[store++] = swapId;
            }

            // Puts the pivot at store, the boundary between smaller and other names.
            names[high] = names[store];
            names[store] = pivot;
            ids[high] = ids[store];
            ids[store] = pivotId;
            // Both recursive calls leave out the pivot's final slot.
            sortStringsWithIndex(names, ids, low, store - 1, 1156485393);
            sortStringsWithIndex(names, ids, store + 1, high, 1156485393);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("").append(')').toString());
      }
   }

   public static DisplayMode2 getCachedModeOrDefault(int check) {
      try {
         // Returns the shared mode when set, else the MODE_MINUS_TWO fallback.
         if (null == CacheLoader.soundSystem) {
            if (check <= -1287731829) {
               throw new IllegalStateException();
            } else {
               return DisplayMode2.MODE_MINUS_TWO;
            }
         } else {
            return CacheLoader.soundSystem;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("").append(')').toString());
      }
   }
}
