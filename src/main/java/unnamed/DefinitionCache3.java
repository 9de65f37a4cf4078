/*
 * Keeps parsed RecordReader objects in a HashTable keyed by an int id, and loads any that are
 * missing from an Archive. Each fetch method works in three steps. It looks up the id while
 * holding cacheLock. On a miss it reads the raw bytes while holding the loader's own monitor,
 * parses them into a new RecordReader and puts that record under cacheLock. Because the two locks
 * are never held together, a slow archive read does not block other cache lookups, and two threads
 * that miss the same id may each load and put a record. The remaining instance methods clear, age,
 * flush or replace the table under cacheLock.
 */
package unnamed;

public class DefinitionCache3 implements FileSource {
   /**
    * Not final, because resetCache and resizeCache swap in a new table; every read of this field
    * happens inside cacheLock so that no thread sees a half-replaced reference.
    */
   HashTable cache;
   /**
    * Guards every access to cache, including replacing the reference; it is separate from the
    * loader monitor that archive reads hold.
    */
   private final Object cacheLock = new Object();
   /**
    * May be null, as the constructor allows, but each fetch method synchronizes on it on a cache
    * miss, and synchronizing on null throws NullPointerException.
    */
   final Archive loader;
   public static final int DEFAULT_CAPACITY = 64;

   public DefinitionCache3(LoadMode loadMode, ClientConfig clientConfig, Archive loader) {
      try {
         this.cache = new HashTable(DEFAULT_CAPACITY);
         this.loader = loader;
         if (null != this.loader) {
            // The highest group index is one below the group count; for a count of 10, lastGroup
            // is 9.
            int lastGroup = this.loader.getGroupCount(-1621525645) - 1;
            Encoding.codec.scaleFactor((byte)4);
            this.loader.getFileCount(lastGroup, -125033095);
         }

      } catch (RuntimeException ex) {
         // Every RuntimeException is rethrown wrapped with a tag naming the method it came from;
         // the other wrapped methods follow the same pattern.
         throw ExceptionWrapper.wrapException(ex, "on.<init>(" + ')');
      }
   }

   public RecordReader fetchDefinition(int entryId) {
      RecordReader record;
      synchronized(this.cacheLock) {
         // Try to get record from cache
         record = (RecordReader)this.cache.getByKey((long)entryId);
      }

      // If record exists, return it
      if (null != record) {
         return record;
      } else {
         // Load the raw data for the record
         byte[] dataStream;
         synchronized(this.loader) {
            // The entry id is split into a group and a file index through Encoding.codec before
            // the archive read.
            dataStream = this.loader.readFileRaw(Encoding.codec.groupOf(entryId, (short) 7490), Encoding.codec.fileOf(entryId, -2107084412), (short) 24672);
         }

         // The record is created and cached even when readFileRaw returns null, so a missing file
         // becomes an empty RecordReader that later lookups return from cache instead of reading
         // the archive again.
         record = new RecordReader();
         if (null != dataStream) {
            record.readRecordStream(new Buffer(dataStream), 1667632324);
         }

         synchronized(this.cacheLock) {
            this.cache.put(record, (long)entryId);
         }

         return record;
      }

   }

   /**
    * Clears the old table before dropping it, then starts a new empty table of the given capacity,
    * all under one lock hold, so no lookup can see a mix of the old and new tables.
    */
   public void resetCache(int capacity) {
      synchronized(this.cacheLock) {
         this.cache.clearTable(1148925631);
         this.cache = new HashTable(capacity);
      }
   }

   /**
    * Passes wx to trimExpired as the age limit, which ages entries rather than removing a single
    * id.
    */
   public void removeEntry(int wx, int hy) {
      try {
         synchronized(this.cacheLock) {
            this.cache.trimExpired(wx, -616998524);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "on.r(" + ')');
      }
   }

   /**
    * Uses flushInactive, whereas flushCache uses clearTable; the two differ in which HashTable
    * operation they apply.
    */
   public void clearAll(byte check) {
      try {
         synchronized(this.cacheLock) {
            this.cache.flushInactive(1095005445);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "on.o(" + ')');
      }
   }

   /**
    * Empties the current table but keeps the same instance and its capacity, unlike resizeCache.
    */
   public void flushCache(byte check) {
      try {
         synchronized(this.cacheLock) {
            this.cache.clearTable(1148925631);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "on.e(" + ')');
      }
   }

   /**
    * Same steps as resetCache, with the exception wrapping added.
    */
   public void resizeCache(int capacity, byte check) {
      try {
         synchronized(this.cacheLock) {
            this.cache.clearTable(1148925631);
            this.cache = new HashTable(capacity);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "on.v(" + ')');
      }
   }

   /**
    * Same lookup, load and put steps as fetchDefinition; only the arguments passed to the codec
    * and the archive differ, so it shares the same table and the same id space.
    */
   public RecordReader fetchSprite(int spriteId) {
      RecordReader record;
      synchronized(this.cacheLock) {
         // Try to get record from cache
         record = (RecordReader)this.cache.getByKey((long)spriteId);
      }

      // If record exists, return it
      if (null != record) {
         return record;
      } else {
         // Load the raw data for the record
         byte[] dataStream;
         synchronized(this.loader) {
            dataStream = this.loader.readFileRaw(Encoding.codec.groupOf(spriteId, (short) 7668), Encoding.codec.fileOf(spriteId, -1946625014), (short) -9388);
         }

         record = new RecordReader();
         if (null != dataStream) {
            record.readRecordStream(new Buffer(dataStream), 1948432974);
         }

         synchronized(this.cacheLock) {
            this.cache.put(record, (long)spriteId);
         }

         return record;
      }

   }

   /**
    * Same steps again, and it also shares the one table, so fetchDefinition, fetchSprite and
    * fetchFrame return the same cached object for the same id.
    */
   public RecordReader fetchFrame(int spriteId) {
      RecordReader record;
      synchronized(this.cacheLock) {
         // Try to get record from cache
         record = (RecordReader)this.cache.getByKey((long)spriteId);
      }

      // If record exists, return it
      if (null != record) {
         return record;
      } else {
         // Load the raw data for the record
         byte[] dataStream;
         synchronized(this.loader) {
            dataStream = this.loader.readFileRaw(Encoding.codec.groupOf(spriteId, (short) 29046), Encoding.codec.fileOf(spriteId, -2074938949), (short) -5693);
         }

         // Create new record and load data if available
         record = new RecordReader();
         if (null != dataStream) {
            record.readRecordStream(new Buffer(dataStream), 120970700);
         }

         // Store the new record in the cache
         synchronized(this.cacheLock) {
            this.cache.put(record, (long)spriteId);
         }

         return record;
      }

   }


   /**
    * Same as clearAll without the exception wrapping.
    */
   public void clearEntries() {
      synchronized(this.cacheLock) {
         this.cache.flushInactive(1095005445);
      }

   }

   /**
    * The record lookup of fetchDefinition under the names the callers use.
    */
   public RecordReader lookup(int id, int hy) {
      return this.fetchDefinition(id);
   }

   public RecordReader lookupRecord(int id, int hy) {
      return this.fetchDefinition(id);
   }

   public void clear(byte check) {
      this.flushCache(check);
   }

   /**
    * Ages the cached records with maxAge, as removeEntry.
    */
   public void reset(int maxAge, int hy) {
      this.removeEntry(maxAge, hy);
   }

   public void resize(int capacity, byte check) {
      this.resizeCache(capacity, check);
   }

   /**
    * Follows the same miss path as fetchDefinition; the key and index are computed inside the
    * loader lock, and the put and return happen together under cacheLock.
    */
   public RecordReader fetchWithFlag(int wx, int hy) {
      try {
         RecordReader record;
         synchronized(this.cacheLock) {
            record = (RecordReader)this.cache.getByKey((long)wx);
         }

         if (null != record) {
            if (hy != 1364057876) {
               throw new IllegalStateException();
            } else {
               return record;
            }
         } else {
            byte[] dataStream;
            synchronized(this.loader) {
               int key = Encoding.codec.groupOf(wx, (short) 23313);
               int index = Encoding.codec.fileOf(wx, -1818036932);
               dataStream = this.loader.readFileRaw(key, index, (short) -23086);
            }

            record = new RecordReader();
            if (null != dataStream) {
               if (hy != 1364057876) {
                  throw new IllegalStateException();
               }

               record.readRecordStream(new Buffer(dataStream), 1964022044);
            }

            synchronized(this.cacheLock) {
               this.cache.put(record, (long)wx);
               return record;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "on.h(" + ')');
      }
   }

   /**
    * Parses the character sequence as an integer in the given radix through
    * ClientUtils.parseRadix; a parse failure that surfaces as a RuntimeException is rethrown
    * wrapped.
    */
   public static int findIndex(CharSequence sequence, int radix, int check) {
      try {
         return ClientUtils.parseRadix(sequence, radix, true, (byte) 54);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "on.a(" + ')');
      }
   }

   /**
    * Builds a new array on each call holding all 37 MenuState ordinals from 0 to 36, each once, in
    * a fixed order that is not ordinal order; callers that index the result get this listed order.
    */
   static MenuState[] getAllTypes(byte check) {
      try {
         return new MenuState[]{MenuState.ORDINAL_21, MenuState.ORDINAL_15, MenuState.ORDINAL_32, MenuState.ORDINAL_0, MenuState.ORDINAL_1, MenuState.ORDINAL_20, MenuState.ORDINAL_24, MenuState.ORDINAL_28, MenuState.ORDINAL_14, MenuState.ORDINAL_17, MenuState.ORDINAL_29, MenuState.ORDINAL_23, MenuState.ORDINAL_10, MenuState.ORDINAL_4, MenuState.ORDINAL_34, MenuState.ORDINAL_2, MenuState.ORDINAL_31, MenuState.ORDINAL_22, MenuState.ORDINAL_16, MenuState.ORDINAL_19, MenuState.ORDINAL_13, MenuState.ORDINAL_9, MenuState.ORDINAL_11, MenuState.ORDINAL_8, MenuState.ORDINAL_25, MenuState.ORDINAL_33, MenuState.ORDINAL_35, MenuState.ORDINAL_5, MenuState.ORDINAL_27, MenuState.ORDINAL_6, MenuState.ORDINAL_7, MenuState.ORDINAL_36, MenuState.ORDINAL_18, MenuState.ORDINAL_26, MenuState.ORDINAL_30, MenuState.ORDINAL_12, MenuState.ORDINAL_3};
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "on.h(" + ')');
      }
   }
}
