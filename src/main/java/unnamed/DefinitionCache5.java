/*
 * Lazily loads and caches IndexedValues2 definitions by integer id. On a miss, Encoding.keys maps
 * the id to an archive group and file, the raw bytes are read from source and decoded into a new
 * IndexedValues2, and the result is stored in cache so later calls for that id get the same
 * object. The cache is locked only around lookups and inserts, so reading and decoding run
 * unlocked and two threads missing on one id can each build a definition. A static check,
 * hasObjectAt, scans ClientState2.requestQueue for a request that matches an object entry in
 * Tables2.scriptTable.
 */
package unnamed;

public class DefinitionCache5 {
   /**
    * Archive the definition bytes come from. The constructor accepts null, but any lookup that
    * misses the cache reads from it, so it must be set before such a lookup.
    */
   final Archive source;
   /**
    * Maps id to decoded definition. The table object itself is the lock that every lookup and
    * insert synchronizes on.
    */
   final HashTable cache;

   /**
    * Builds an empty cache. With a non-null source it also queries the group count and then the
    * file count of the last group, so with 10 groups, group 9 is asked.
    */
   public DefinitionCache5(LoadMode loadMode, ClientConfig config, Archive source) {
      try {
         this.cache = new HashTable(128);
         this.source = source;
         if (null != this.source) {
            int lastGroup = this.source.getGroupCount(-1621525645) - 1;
            Encoding.keys.scaleFactor((byte)4);
            this.source.getFileCount(lastGroup, -793022200);
         }

      } catch (RuntimeException e) {
         // Any RuntimeException during setup is rethrown through ExceptionWrapper with a tag for
         // this constructor.
         throw ExceptionWrapper.wrapException(e, "te.<init>(" + ')');
      }
   }

   /**
    * Returns the cached definition for id and loads it on a miss. It follows the same path as
    * getDefinition, but runtime failures are rethrown through ExceptionWrapper.
    */
   public IndexedValues2 loadDefinition(int id, int guard) {
      try {
         IndexedValues2 definition;
         synchronized(this.cache) {
            // Only the lookup is locked; the read and decode below run outside the lock.
            definition = (IndexedValues2)this.cache.getByKey(id);
         }

         if (null != definition) {
            if (guard == 1434315779) {
               while(true) {
               }
            }

            return definition;
         } else {
            // On a miss the id is split into archive group and file by Encoding.keys, then that
            // file's raw bytes are read.
            byte[] data = this.source.readFileRaw(Encoding.keys.groupOf(id, (short)13365), Encoding.keys.fileOf(id, -1640584852), (short)4633);
            // A definition is created even when no bytes come back, so an absent file still yields
            // an empty definition, which is cached like any other.
            definition = new IndexedValues2();
            if (null != data) {
               if (guard == 1434315779) {
                  while(true) {
                  }
               }

               // Decodes fields from the whole byte array into the new definition.
               definition.readFieldsUntilEnd(new Buffer(data), -1013538217);
            }

            synchronized(this.cache) {
               // The insert takes the value first and the key second. Returning inside the lock
               // hands back the object just stored.
               this.cache.put(definition, id);
               return definition;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "te.h(" + ')');
      }
   }

   /**
    * Uses the same cache-then-load path as loadDefinition, without the exception wrapping. A
    * missing file gives an empty, cached definition.
    */
   public IndexedValues2 getDefinition(int id) {
      IndexedValues2 definition;
      synchronized(this.cache) {
         definition = (IndexedValues2)this.cache.getByKey(id);
      }

      if (null != definition) {
         return definition;
      } else {
         byte[] data = this.source.readFileRaw(Encoding.keys.groupOf(id, (short)9385), Encoding.keys.fileOf(id, -2021272160), (short)-2984);
         definition = new IndexedValues2();
         if (null != data) {
            definition.readFieldsUntilEnd(new Buffer(data), -2098515821);
         }

         synchronized(this.cache) {
            this.cache.put(definition, id);
            return definition;
         }
      }
   }

   /**
    * Identical to getDefinition. Both fill and read the same cache, so a definition loaded through
    * one is returned by the other.
    */
   public IndexedValues2 getDefinitionById(int id) {
      IndexedValues2 definition;
      synchronized(this.cache) {
         definition = (IndexedValues2)this.cache.getByKey(id);
      }

      if (null != definition) {
         return definition;
      } else {
         byte[] data = this.source.readFileRaw(Encoding.keys.groupOf(id, (short)30845), Encoding.keys.fileOf(id, -1690262595), (short)-6195);
         definition = new IndexedValues2();
         if (null != data) {
            definition.readFieldsUntilEnd(new Buffer(data), -1247272594);
         }

         synchronized(this.cache) {
            this.cache.put(definition, id);
            return definition;
         }
      }
   }

    /**
     * Reports whether a queued PacketRequest refers to the object entry at componentId. It returns
     * false when ClientState2.ready is false or when the table or entry is null. With slot -1 and
     * zero bitFlags, any request of a listed type counts if its tileY entry chain reaches an entry
     * with the same idHash. Otherwise a request must match slot on tileX, match the entry's idHash
     * on tileY, and have a listed type.
     */
    public static boolean hasObjectAt(int componentId, int slot, int guard) {
        try {
            if (!ClientState2.ready) {
                if (guard == 1750621387) {
                    throw new IllegalStateException();
                }

                return false;
            }

            // high 16 bits select the table, low 16 bits the entry
            int group = componentId >> 16;
            // For example, componentId 0x00030005 gives group 3 and index 5.
            int index = componentId & 0xFFFF;
            if (null != Tables2.scriptTable[group]) {
                if (guard == 1750621387) {
                    while(true) {
                    }
                }

                if (Tables2.scriptTable[group].entries[index] != null) {
                    ObjectDefinition definition = Tables2.scriptTable[group].entries[index];
                    if (-1 == slot) {
                        if (guard == 1750621387) {
                            while(true) {
                            }
                        }

                        // This branch handles slot -1 with zero bitFlags. With nonzero bitFlags,
                        // slot -1 falls through to the slot-matching scan below, where -1 is
                        // compared with request.tileX.
                        if (0 == definition.bitFlags * -1477635839) {
                            for(PacketRequest request = (PacketRequest)ClientState2.requestQueue.first((byte)1); null != request; request = (PacketRequest)ClientState2.requestQueue.next((byte)51)) {
                                if (guard == 1750621387) {
                                    while(true) {
                                    }
                                }

                                // The nested checks admit only request types 58, 1007, 25, 57 and
                                // 30; any other type skips to the next request.
                                if (798691253 * request.type != 58) {
                                    if (guard == 1750621387) {
                                        while(true) {
                                        }
                                    }

                                    if (1007 != 798691253 * request.type) {
                                        if (guard == 1750621387) {
                                            while(true) {
                                            }
                                        }

                                        if (25 != request.type * 798691253 && 57 != request.type * 798691253) {
                                            if (guard == 1750621387) {
                                                while(true) {
                                                }
                                            }

                                            if (30 != request.type * 798691253) {
                                                continue;
                                            }

                                            if (guard == 1750621387) {
                                                while(true) {
                                                }
                                            }
                                        }
                                    }
                                }

                                // Starts from the entry named by the request's tileY and follows
                                // the findByGroup chain, each step within the table of the current
                                // entry's group, until the chain ends at null. It returns true on
                                // the first idHash equal to this definition's.
                                ObjectDefinition entry = Codec.getEntry(1004393469 * request.tileY, -1915175791);

                                while(entry != null) {
                                    if (guard == 1750621387) {
                                        throw new IllegalStateException();
                                    }

                                    if (1933656117 * entry.idHash == 1933656117 * definition.idHash) {
                                        return true;
                                    }

                                    entry = ObjectEventTask.findByGroup(Tables2.scriptTable[entry.idHash * 1933656117 >> 16], entry, -13495358);
                                }
                            }

                            // No request of a listed type reached this entry through its chain.
                            return false;
                        }

                        if (guard == 1750621387) {
                            throw new IllegalStateException();
                        }
                    }

                    PacketRequest request;
                    // In the slot-matching scan, a request counts only if its tileX equals slot,
                    // its tileY equals this entry's idHash and its type is one of the same five
                    // values.
                    for(request = (PacketRequest)ClientState2.requestQueue.first((byte) 1); null != request; request = (PacketRequest)ClientState2.requestQueue.next((byte)-3)) {
                        if (guard == 1750621387) {
                            throw new IllegalStateException();
                        }

                        if (slot == request.tileX * 1705840713) {
                            if (guard == 1750621387) {
                                throw new IllegalStateException();
                            }

                            if (definition.idHash * 1933656117 == request.tileY * 1004393469) {
                                if (58 != 798691253 * request.type) {
                                    if (guard == 1750621387) {
                                        throw new IllegalStateException();
                                    }

                                    if (1007 != 798691253 * request.type) {
                                        if (guard == 1750621387) {
                                            throw new IllegalStateException();
                                        }

                                        if (25 != 798691253 * request.type && 57 != request.type * 798691253) {
                                            if (798691253 * request.type != 30) {
                                                continue;
                                            }

                                            if (guard == 1750621387) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                    }
                                }

                                return true;
                            }
                        }
                    }

                    return false;
                }

                if (guard == 1750621387) {
                    throw new IllegalStateException();
                }
            }

            // Reached when the table for the group is null.
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "te.ao(" + ')');
        }
    }
}
