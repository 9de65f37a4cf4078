/*
 * Keeps variable-length files in a data store as linked chains of 520-byte sectors, with the index
 * store giving each file's length and first sector at byte offset 6 * fileId. Reads fetch the
 * index entry and then follow the chain sector by sector, checking each header's file id, chunk
 * number, owner byte and next-sector range before copying its payload; a mismatch or an
 * IOException yields null. Writes first try to reuse the file's existing chain in place, and if
 * that attempt returns false they run the same routine again to lay down a fresh chain at the end
 * of the data store. Every read and write method locks on dataStore, and all of them stage headers
 * and index entries in one static 520-byte buffer.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Stores files as chains of 520-byte sectors in a data store. The index store
 * holds a 6-byte entry per file: a 3-byte length followed by a 3-byte first sector.
 * Each sector starts with an 8-byte header (10 bytes for file ids above 65535)
 * holding the file id, chunk number, next sector and the owning store's id.
 * The int and byte parameters that are only compared against constants are guard values.
 */
public final class SectorFile {

   /**
    * Sector n starts at byte offset 520 * n, so a sector number is valid only while it is no
    * larger than the store length divided by 520. This object is also the lock that every read and
    * write method synchronizes on.
    */
   BlockBuffer dataStore;
   /**
    * An entry exists only if its 6 bytes fit inside the store. For example, fileId 3 occupies
    * bytes 18 to 23, so the store must be at least 24 bytes long or the file counts as absent.
    */
   BlockBuffer indexStore;
   /**
    * Multiplied by 526840633, this gives the largest file length that the writers accept and the
    * readers trust. The constructor sets it to maxFileBlocks * 2052983561.
    */
   int maxFileId;
   /**
    * The array is static, so every SectorFile instance shares it, while each method locks only its
    * own instance's dataStore. At 520 bytes it holds a full sector: an 8-byte header with up to
    * 512 payload bytes, or a 10-byte header with up to 510.
    */
   static byte[] buffer = new byte[520];
   /**
    * The product this.fileId * 49222195 is written, cut to one byte, as the last header byte of
    * every sector, and reads and overwrites reject a sector whose byte differs from it.
    */
   int fileId;


   /**
    * Returns the decimal text of this.fileId * 49222195, the same product compared against sector
    * headers; if the product is 7, the result is "7".
    */
   public String idText() {
      return (this.fileId * 49222195) + "";
   }

   /**
    * Checks fileSize against the 526840633 * maxFileId limit and then calls writeSectorChain in
    * overwrite mode. If that returns false, it calls writeSectorChain again in append mode and
    * returns the second result. A RuntimeException raised here, including the
    * IllegalArgumentException for a bad size, is rethrown through ExceptionWrapper.wrap.
    */
   public boolean writeFile(int fileId, byte[] data, int fileSize, byte guard) {
      try {
         // Holding the lock across both attempts keeps the fallback from interleaving with another
         // caller that locks the same dataStore and uses the shared buffer.
         synchronized(this.dataStore) {
            // A negative size, or one above the limit, is refused before anything is written; if
            // the limit works out to 1000, a size of 1001 is refused.
            if(fileSize < 0 || fileSize > 526840633 * this.maxFileId) {
               if(fileSize >= 0 && guard == 64) {
                  throw new IllegalStateException();
               }

               throw new IllegalArgumentException();
            }

            // Overwrite mode reuses the sectors the index already lists. It returns false when the
            // entry is missing, the first sector is out of range, or a header on the old chain
            // does not match this file, chunk and owner.
            boolean success = this.writeSectorChain(fileId, data, fileSize, true, -283164689);
            if(!success) {
               if(guard == 64) {
                  throw new IllegalStateException();
               }

               // Append mode reads no old headers. It points the index entry at a new sector
               // starting at the end of dataStore and writes the whole chain there.
               success = this.writeSectorChain(fileId, data, fileSize, false, 1478828445);
            }

            return success;
         }
      } catch (RuntimeException re) {
         // The wrapper receives the RuntimeException together with a fixed tag naming this method.
         throw ExceptionWrapper.wrap(re, "nd.e(" + ')');
      }
   }

   /**
    * Follows the same steps as writeSectorChain without the guard parameter. It writes the 6-byte
    * index entry first and then one sector per chunk, following the old chain while isOverwrite
    * holds and allocating at the end of the store afterwards. Failures that come before the index
    * write return false with nothing changed. A header mismatch inside the loop returns false
    * after the index already holds the new length and first sector.
    */
   boolean storeSectors(int fileId, byte[] data, int fileLen, boolean isOverwrite) {
      synchronized(this.dataStore) {
         boolean result;
         try {
            int sector;
            if(isOverwrite) {
               // The casted product is compared with the index store length; for fileId 10 the
               // entry needs bytes 60 to 65, so a store shorter than 66 bytes means there is
               // nothing to overwrite.
               if((long)(fileId * 6 + 6) > this.indexStore.getLengthChecked((byte) -80)) {
                  result = false;
                  return result;
               }

               this.indexStore.seek(6 * fileId);
               this.indexStore.read(buffer, 0, 6, (byte) 43);
               // Bytes 3 to 5 of the entry form the first sector, big-endian; bytes 00 01 02 give
               // 258.
               sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
               // Sector 0 is never handed out by the allocation below, so an entry pointing there,
               // or an empty entry, is treated as having no chain.
               if(sector <= 0) {
                  result = false;
                  return result;
               }

               // With a 5200-byte data store, sectors above 10 are rejected.
               if((long)sector > this.dataStore.getLengthChecked((byte) -84) / 520L) {
                  result = false;
                  return result;
               }
            } else {
               // Rounding the store length up to whole sectors gives the first sector at or past
               // the current end. A length of 1000 gives (1000 + 519) / 520 = 2, so writing starts
               // at byte 1040. An empty store gives 0, which is bumped to 1 because a zero sector
               // means "no chain" in the index and "end of chain" in headers.
               sector = (int)((this.dataStore.getLengthChecked((byte) -59) + 519L) / 520L);
               if(sector == 0) {
                  ++sector;
               }
            }

            // The index entry is the length, then the first sector, each stored as 3 big-endian
            // bytes; any bits above the low 24 are dropped by the byte casts.
            buffer[0] = (byte)(fileLen >> 16);
            buffer[1] = (byte)(fileLen >> 8);
            buffer[2] = (byte)fileLen;
            buffer[3] = (byte)(sector >> 16);
            buffer[4] = (byte)(sector >> 8);
            buffer[5] = (byte)sector;
            this.indexStore.seek(6 * fileId);
            this.indexStore.writeSafe(buffer, 0, 6, -130030721);
            // Counts payload bytes copied from data so far; the loop stops once it reaches
            // fileLen, so a zero fileLen writes the index entry and no sectors.
            int written = 0;

            boolean status;
            int chunk;
            int headerChunk;
            int headerFileIndex;
            int nextSector;
            // chunk starts at 0 and rises by one per sector; it is stored in each header so that
            // readers can detect sectors taken out of order.
            for(chunk = 0; written < fileLen; ++chunk) {
               nextSector = 0;
               int value;
               // While overwriting, the header already in this sector is read only to learn where
               // the old chain continues, and to confirm that the sector belongs to this file.
               if(isOverwrite) {
                  this.dataStore.seek(sector * 520);
                  if(fileId > '\uffff') {
                     try {
                        this.dataStore.read(buffer, 0, 10, (byte) 125);
                     } catch (EOFException eof) {
                        status = true;
                        return status;
                     }

                     // Wide header layout: bytes 0 to 3 hold the id, 4 to 5 the chunk, 6 to 8 the
                     // next sector, and 9 the owner byte, all big-endian.
                     value = (buffer[3] & 255) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24) + ((buffer[2] & 255) << 8);
                     headerChunk = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                     nextSector = (buffer[8] & 255) + ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8);
                     headerFileIndex = buffer[9] & 255;
                  } else {
                     try {
                        this.dataStore.read(buffer, 0, 8, (byte) 18);
                     } catch (EOFException eof) {
                        status = true;
                        return status;
                     }

                     // Narrow header layout: bytes 0 to 1 hold the id, 2 to 3 the chunk, 4 to 6
                     // the next sector, and 7 the owner byte.
                     value = (buffer[0] & 255) * 256 + (buffer[1] & 255);
                     headerChunk = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                     nextSector = ((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16) + (buffer[6] & 255);
                     headerFileIndex = buffer[7] & 255;
                  }

                  // A sector that names another file or another chunk position is not overwritten;
                  // returning false lets the public caller retry in append mode.
                  if(fileId != value) {
                     status = false;
                     return status;
                  }

                  if(headerChunk != chunk) {
                     status = false;
                     return status;
                  }

                  // The owner byte is read as 0 to 255, so it can equal the product only when the
                  // product lies in that range.
                  if(this.fileId * 49222195 != headerFileIndex) {
                     status = false;
                     return status;
                  }

                  if(nextSector < 0) {
                     status = false;
                     return status;
                  }

                  if((long)nextSector > this.dataStore.getLengthChecked((byte) -91) / 520L) {
                     status = false;
                     return status;
                  }
               }

               // A zero next pointer means the old chain has ended, or that no chain is being
               // followed. From here on the method appends, allocating the next sector at the end
               // of the store.
               if(0 == nextSector) {
                  isOverwrite = false;
                  nextSector = (int)((this.dataStore.getLengthChecked((byte) -83) + 519L) / 520L);
                  if(0 == nextSector) {
                     ++nextSector;
                  }

                  // The current sector may itself sit at the end and not be written yet. For a
                  // 1040-byte store, sector 2 is being filled and the rounding also gives 2, so
                  // the bump to 3 stops the chain from pointing at itself.
                  if(nextSector == sector) {
                     ++nextSector;
                  }
               }

               // When the rest fits in this sector's payload, the header gets next sector 0 to end
               // the chain. For a fileLen of 1000 with a narrow header, chunk 0 takes 512 bytes,
               // and the remaining 488 fit, so chunk 1 is the last.
               if(fileLen - written <= (fileId > '\uffff' ? 510 : 512)) {
                  nextSector = 0;
               }

               if(fileId > '\uffff') {
                  buffer[0] = (byte)(fileId >> 24);
                  buffer[1] = (byte)(fileId >> 16);
                  buffer[2] = (byte)(fileId >> 8);
                  buffer[3] = (byte)fileId;
                  buffer[4] = (byte)(chunk >> 8);
                  buffer[5] = (byte)chunk;
                  buffer[6] = (byte)(nextSector >> 16);
                  buffer[7] = (byte)(nextSector >> 8);
                  buffer[8] = (byte)nextSector;
                  buffer[9] = (byte)(this.fileId * 49222195);
                  // The header and payload are written back to back from the start of the sector,
                  // which is why one seek before the header is enough.
                  this.dataStore.seek(sector * 520);
                  this.dataStore.writeSafe(buffer, 0, 10, -130030721);
                  // value is reused here as the payload size, capped at 510 so that header plus
                  // payload fills at most 520 bytes.
                  value = fileLen - written;
                  if(value > 510) {
                     value = 510;
                  }

                  this.dataStore.writeSafe(data, written, value, -130030721);
                  written += value;
               } else {
                  buffer[0] = (byte)(fileId >> 8);
                  buffer[1] = (byte)fileId;
                  buffer[2] = (byte)(chunk >> 8);
                  buffer[3] = (byte)chunk;
                  buffer[4] = (byte)(nextSector >> 16);
                  buffer[5] = (byte)(nextSector >> 8);
                  buffer[6] = (byte)nextSector;
                  buffer[7] = (byte)(this.fileId * 49222195);
                  this.dataStore.seek(sector * 520);
                  this.dataStore.writeSafe(buffer, 0, 8, -130030721);
                  // The narrow header leaves room for up to 512 payload bytes; 8 + 512 = 520.
                  value = fileLen - written;
                  if(value > 512) {
                     value = 512;
                  }

                  this.dataStore.writeSafe(data, written, value, -130030721);
                  written += value;
               }

               // In append mode this is the sector just allocated; while overwriting it is the old
               // chain's next sector.
               sector = nextSector;
            }

            result = true;
            return result;
         } catch (IOException ioe) {
            result = false;
         }

         return result;
      }
   }

   /**
    * Gives the same decimal text of this.fileId * 49222195 as idText.
    */
   public String idLabel() {
      return (this.fileId * 49222195) + "";
   }

   /**
    * Another accessor that returns the decimal text of this.fileId * 49222195.
    */
   public String idDisplay() {
      return (this.fileId * 49222195) + "";
   }

   /**
    * Uses the decimal text of this.fileId * 49222195 as the string form of the object.
    */
   @Override
   public String toString() {
      try {
         return (this.fileId * 49222195) + "";
      } catch (RuntimeException re) {
         throw ExceptionWrapper.wrap(re, "nd.toString(" + ')');
      }
   }

   /**
    * Reads a whole file by its id. It checks the index entry, allocates an array of the stored
    * length, then walks the sector chain and copies each payload into place in order. It returns
    * null if the entry is missing, the length or first sector is out of range, the chain ends
    * early, or any header fails its checks; it also returns null on IOException. The guard value
    * -1684006748 diverts to the throwing and looping branches, and any other value reads normally.
    */
   public byte[] readFile(int fileId, int guard) {
      try {
         synchronized(this.dataStore) {
            try {
               // A file whose 6-byte entry would extend past the end of the index store is
               // reported as absent, with null.
               if((long)(fileId * 6 + 6) > this.indexStore.getLengthChecked((byte) -86)) {
                  if(guard == -1684006748) {
                     throw new IllegalStateException();
                  } else {
                     return null;
                  }
               } else {
                  this.indexStore.seek(6 * fileId);
                  this.indexStore.read(buffer, 0, 6, (byte) 33);
                  // Bytes 0 to 2 of the entry hold the length, and bytes 3 to 5 hold the first
                  // sector, both big-endian; 00 02 00 gives a length of 512.
                  int fileLen = ((buffer[1] & 255) << 8) + ((buffer[0] & 255) << 16) + (buffer[2] & 255);
                  int sector = ((buffer[4] & 255) << 8) + ((buffer[3] & 255) << 16) + (buffer[5] & 255);
                  if(fileLen < 0) {
                     return null;
                  } else if(guard == -1684006748) {
                     throw new IllegalStateException();
                  } else if(fileLen > this.maxFileId * 526840633) {
                     return null;
                  } else if(sector <= 0) {
                     return null;
                  } else if(guard == -1684006748) {
                     throw new IllegalStateException();
                  } else if((long)sector > this.dataStore.getLengthChecked((byte) -120) / 520L) {
                     if(guard == -1684006748) {
                        throw new IllegalStateException();
                     } else {
                        return null;
                     }
                  } else {
                     // The array size comes from the index. If fileLen is 0 the loop does not run
                     // and an empty array is returned, although the first sector must still be
                     // valid.
                     byte[] fileData = new byte[fileLen];
                     int offset = 0;

                     int chunk;
                     for(chunk = 0; offset < fileLen; ++chunk) {
                        if(guard == -1684006748) {
                           while(true) {
                              ;
                           }
                        }

                        // A zero sector means the chain ended before fileLen bytes were collected,
                        // so the stored length and the chain disagree.
                        if(sector == 0) {
                           return null;
                        }

                        this.dataStore.seek(520 * sector);
                        // Only the bytes still needed are read from the last sector. With a
                        // fileLen of 1000, chunk 1 reads 8 + 488 bytes rather than a full 520.
                        int chunkLen = fileLen - offset;
                        int nextSector;
                        int headerLen;
                        int headerFileId;
                        int headerChunk;
                        int headerFileIndex;
                        if(fileId > '\uffff') {
                           if(guard == -1684006748) {
                              throw new IllegalStateException();
                           }

                           if(chunkLen > 510) {
                              chunkLen = 510;
                           }

                           headerLen = 10;
                           // The header and payload come in a single read into the shared buffer;
                           // the payload starts at index 10.
                           this.dataStore.read(buffer, 0, headerLen + chunkLen, (byte) 28);
                           headerFileId = (buffer[3] & 255) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24) + ((buffer[2] & 255) << 8);
                           headerChunk = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                           nextSector = (buffer[8] & 255) + ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8);
                           headerFileIndex = buffer[9] & 255;
                        } else {
                           if(chunkLen > 512) {
                              if(guard == -1684006748) {
                                 throw new IllegalStateException();
                              }

                              chunkLen = 512;
                           }

                           headerLen = 8;
                           // With the narrow header, the payload starts at index 8 of the buffer.
                           this.dataStore.read(buffer, 0, headerLen + chunkLen, (byte) 41);
                           headerFileId = (buffer[0] & 255) * 256 + (buffer[1] & 255);
                           headerChunk = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                           nextSector = ((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16) + (buffer[6] & 255);
                           headerFileIndex = buffer[7] & 255;
                        }

                        // Each header must name the requested file, repeat the expected chunk
                        // number and carry this instance's owner byte; otherwise the chain is
                        // taken to belong to something else and null is returned.
                        if(fileId != headerFileId) {
                           return null;
                        }

                        if(guard == -1684006748) {
                           while(true) {
                              ;
                           }
                        }

                        if(chunk != headerChunk) {
                           return null;
                        }

                        if(guard == -1684006748) {
                           throw new IllegalStateException();
                        }

                        if(this.fileId * 49222195 != headerFileIndex) {
                           if(guard == -1684006748) {
                              throw new IllegalStateException();
                           }

                           return null;
                        }

                        // A next pointer of 0 is allowed here, which is how the last sector marks
                        // the end of the chain.
                        if(nextSector < 0) {
                           return null;
                        }

                        if(guard == -1684006748) {
                           throw new IllegalStateException();
                        }

                        // A next pointer beyond the data store is rejected before it is followed.
                        if((long)nextSector > this.dataStore.getLengthChecked((byte) -122) / 520L) {
                           if(guard == -1684006748) {
                              throw new IllegalStateException();
                           }

                           return null;
                        }

                        // The payload occupies buffer[headerLen] up to, but not including,
                        // buffer[headerLen + chunkLen], and it is copied in order into fileData at
                        // the running offset.
                        int dataOffset = chunkLen + headerLen;

                        for(int i = headerLen; i < dataOffset; ++i) {
                           fileData[offset++] = buffer[i];
                        }

                        // The loop ends once offset reaches fileLen, so the last sector's zero
                        // next pointer is never dereferenced.
                        sector = nextSector;
                     }

                     return fileData;
                  }
               }
            } catch (IOException ioe) {
               // EOFException is a subclass of IOException, so a chain running past the end of the
               // store also returns null.
               return null;
            }
         }
      } catch (RuntimeException re) {
         // RuntimeExceptions, such as those from the guard branches, are passed to
         // ExceptionWrapper.wrap with this method's tag.
         throw ExceptionWrapper.wrap(re, "nd.h(" + ')');
      }
   }

   /**
    * Writes by overwriting first and then appending, like writeFile, but with no guard parameter.
    * A size outside 0 to 526840633 * maxFileId raises IllegalArgumentException, which is not
    * wrapped here.
    */
   public boolean writeData(int fileId, byte[] data, int fileLen) {
      synchronized(this.dataStore) {
         if(fileLen < 0 || fileLen > 526840633 * this.maxFileId) {
            throw new IllegalArgumentException();
         }

         // Both guard constants passed here are below 1745007546, so writeSectorChain takes its
         // normal path.
         boolean success = this.writeSectorChain(fileId, data, fileLen, true, 1634052985);
         if(!success) {
            success = this.writeSectorChain(fileId, data, fileLen, false, -995028233);
         }

         return success;
      }
   }

   /**
    * Returns the decimal text of this.fileId * 49222195.
    */
   public String idName() {
      return (this.fileId * 49222195) + "";
   }

   /**
    * Follows the same overwrite-then-append sequence as writeData, and refuses a negative or
    * oversized fileLen with IllegalArgumentException before touching either store.
    */
   public boolean saveData(int fileId, byte[] data, int fileLen) {
      synchronized(this.dataStore) {
         if(fileLen < 0 || fileLen > 526840633 * this.maxFileId) {
            throw new IllegalArgumentException();
         }

         // If this returns false, for example because the file has no index entry yet, the second
         // call writes a new chain at the end of the store.
         boolean success = this.writeSectorChain(fileId, data, fileLen, true, 1502528458);
         if(!success) {
            success = this.writeSectorChain(fileId, data, fileLen, false, 248515012);
         }

         return success;
      }
   }

   /**
    * The central writer used by writeFile, writeData, saveData and putData. It writes the index
    * entry, then writes one sector per chunk. In overwrite mode it follows the file's old chain
    * and switches to allocating at the end of dataStore once that chain runs out. It returns false
    * on a failed check or an IOException, and true after the last chunk. Every caller in this
    * class passes a guard below 1745007546, so the guard branches are not taken from here.
    */
   boolean writeSectorChain(int fileId, byte[] data, int fileLen, boolean isOverwrite, int guard) {
      try {
         synchronized(this.dataStore) {
            try {
               int sector;
               if(isOverwrite) {
                  if(guard >= 1745007546) {
                     while(true) {
                        ;
                     }
                  }

                  // Overwrite needs an existing 6-byte index entry; a fileId whose entry lies
                  // beyond the index store makes the caller fall back to appending.
                  if((long)(fileId * 6 + 6) > this.indexStore.getLengthChecked((byte) -79)) {
                     if(guard >= 1745007546) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }

                  this.indexStore.seek(6 * fileId);
                  this.indexStore.read(buffer, 0, 6, (byte) 90);
                  // The first sector of the old chain is big-endian in entry bytes 3 to 5; bytes
                  // 00 00 05 give sector 5.
                  sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                  if(sector <= 0) {
                     return false;
                  }

                  if(guard >= 1745007546) {
                     while(true) {
                        ;
                     }
                  }

                  // An old chain that starts beyond the data store cannot be reused; with a
                  // 2600-byte store, any sector above 5 is refused.
                  if((long)sector > this.dataStore.getLengthChecked((byte) -93) / 520L) {
                     if(guard >= 1745007546) {
                        while(true) {
                           ;
                        }
                     }

                     return false;
                  }
               } else {
                  // The store length rounded up to whole 520-byte sectors gives the first free
                  // sector; a 1560-byte store gives 3, and a 1561-byte store gives 4.
                  sector = (int)((this.dataStore.getLengthChecked((byte) 0) + 519L) / 520L);
                  // Sector 0 would read as "no chain" in the index, so an empty store starts its
                  // first chain at sector 1.
                  if(sector == 0) {
                     if(guard >= 1745007546) {
                        throw new IllegalStateException();
                     }

                     ++sector;
                  }
               }

               // The new length and first sector go to the index before any sector is written, so
               // a later failure in the loop leaves the index already pointing at this chain.
               buffer[0] = (byte)(fileLen >> 16);
               buffer[1] = (byte)(fileLen >> 8);
               buffer[2] = (byte)fileLen;
               buffer[3] = (byte)(sector >> 16);
               buffer[4] = (byte)(sector >> 8);
               buffer[5] = (byte)sector;
               this.indexStore.seek(6 * fileId);
               this.indexStore.writeSafe(buffer, 0, 6, -130030721);
               int bytesWritten = 0;
               int chunk = 0;

               // chunk numbers the sectors from 0, and bytesWritten tracks how much of data has
               // been stored; each pass writes one sector.
               while(bytesWritten < fileLen) {
                  if(guard >= 1745007546) {
                     throw new IllegalStateException();
                  }

                  int nextSector = 0;
                  int linkedChunk;
                  // While still overwriting, the existing header at this sector is read first to
                  // find the old chain's continuation, and to make sure the sector really belongs
                  // to this file.
                  if(isOverwrite) {
                     if(guard >= 1745007546) {
                        while(true) {
                           ;
                        }
                     }

                     this.dataStore.seek(sector * 520);
                     int headerFileId;
                     int chunkLenLocal;
                     int linkedFileIndex;
                     // Ids above 65535 do not fit the 2-byte id field, so they use the 10-byte
                     // header.
                     if(fileId > '\uffff') {
                        if(guard >= 1745007546) {
                           throw new IllegalStateException();
                        }

                        try {
                           this.dataStore.read(buffer, 0, 10, (byte) 120);
                        } catch (EOFException eof) {
                           return true;
                        }

                        // Wide header: the id is in bytes 0 to 3, the chunk number in 4 to 5, the
                        // next sector in 6 to 8, and the owner byte in 9.
                        headerFileId = (buffer[3] & 255) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24) + ((buffer[2] & 255) << 8);
                        chunkLenLocal = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                        nextSector = (buffer[8] & 255) + ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8);
                        linkedFileIndex = buffer[9] & 255;
                     } else {
                        try {
                           this.dataStore.read(buffer, 0, 8, (byte) 61);
                        } catch (EOFException eof) {
                           return true;
                        }

                        // Narrow header: the id is in bytes 0 to 1, the chunk number in 2 to 3,
                        // the next sector in 4 to 6, and the owner byte in 7.
                        headerFileId = (buffer[0] & 255) * 256 + (buffer[1] & 255);
                        chunkLenLocal = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                        nextSector = ((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16) + (buffer[6] & 255);
                        linkedFileIndex = buffer[7] & 255;
                     }

                     if(fileId != headerFileId) {
                        return false;
                     }

                     if(guard >= 1745007546) {
                        while(true) {
                           ;
                        }
                     }

                     // Despite its name, chunkLenLocal holds the chunk number from the header, and
                     // it must equal the position being written.
                     if(chunkLenLocal != chunk) {
                        return false;
                     }

                     if(guard >= 1745007546) {
                        while(true) {
                           ;
                        }
                     }

                     // The owner byte read back lies in 0 to 255, so it matches only when
                     // this.fileId * 49222195 is in that range.
                     if(this.fileId * 49222195 != linkedFileIndex) {
                        if(guard >= 1745007546) {
                           throw new IllegalStateException();
                        }

                        return false;
                     }

                     if(nextSector < 0) {
                        return false;
                     }

                     // A next pointer beyond the end of the store is refused rather than followed.
                     if((long)nextSector > this.dataStore.getLengthChecked((byte) -46) / 520L) {
                        if(guard >= 1745007546) {
                           while(true) {
                              ;
                           }
                        }

                        return false;
                     }
                  }

                  // Once the old chain is exhausted, or in append mode from the start, isOverwrite
                  // is cleared and every later chunk goes to a newly allocated sector at the end
                  // of dataStore.
                  if(0 == nextSector) {
                     if(guard >= 1745007546) {
                        throw new IllegalStateException();
                     }

                     isOverwrite = false;
                     nextSector = (int)((this.dataStore.getLengthChecked((byte) -91) + 519L) / 520L);
                     if(0 == nextSector) {
                        if(guard >= 1745007546) {
                           throw new IllegalStateException();
                        }

                        ++nextSector;
                     }

                     // If the sector about to be written is itself the end of the store, the
                     // rounding returns that same sector. For a 2080-byte store with sector 4
                     // being written, the bump makes next 5.
                     if(nextSector == sector) {
                        if(guard >= 1745007546) {
                           throw new IllegalStateException();
                        }

                        ++nextSector;
                     }
                  }

                  // The chain ends at the chunk whose remainder fits one payload. For a 1024-byte
                  // file with narrow headers, chunk 0 holds 512 bytes and points onward, and chunk
                  // 1 holds the last 512 with next 0.
                  if(fileLen - bytesWritten <= (fileId > '\uffff' ? 510 : 512)) {
                     if(guard >= 1745007546) {
                        throw new IllegalStateException();
                     }

                     nextSector = 0;
                  }

                  // The header is written first, and the payload follows directly behind it in the
                  // same sector.
                  if(fileId > '\uffff') {
                     if(guard >= 1745007546) {
                        throw new IllegalStateException();
                     }

                     buffer[0] = (byte)(fileId >> 24);
                     buffer[1] = (byte)(fileId >> 16);
                     buffer[2] = (byte)(fileId >> 8);
                     buffer[3] = (byte)fileId;
                     buffer[4] = (byte)(chunk >> 8);
                     buffer[5] = (byte)chunk;
                     buffer[6] = (byte)(nextSector >> 16);
                     buffer[7] = (byte)(nextSector >> 8);
                     buffer[8] = (byte)nextSector;
                     buffer[9] = (byte)(this.fileId * 49222195);
                     this.dataStore.seek(520 * sector);
                     this.dataStore.writeSafe(buffer, 0, 10, -130030721);
                     // Payload per wide sector is capped at 510, since 10 + 510 = 520.
                     linkedChunk = fileLen - bytesWritten;
                     if(linkedChunk > 510) {
                        linkedChunk = 510;
                     }

                     this.dataStore.writeSafe(data, bytesWritten, linkedChunk, -130030721);
                     bytesWritten += linkedChunk;
                  } else {
                     buffer[0] = (byte)(fileId >> 8);
                     buffer[1] = (byte)fileId;
                     buffer[2] = (byte)(chunk >> 8);
                     buffer[3] = (byte)chunk;
                     buffer[4] = (byte)(nextSector >> 16);
                     buffer[5] = (byte)(nextSector >> 8);
                     buffer[6] = (byte)nextSector;
                     buffer[7] = (byte)(this.fileId * 49222195);
                     this.dataStore.seek(520 * sector);
                     this.dataStore.writeSafe(buffer, 0, 8, -130030721);
                     // Payload per narrow sector is capped at 512, since 8 + 512 = 520.
                     linkedChunk = fileLen - bytesWritten;
                     if(linkedChunk > 512) {
                        linkedChunk = 512;
                     }

                     this.dataStore.writeSafe(data, bytesWritten, linkedChunk, -130030721);
                     bytesWritten += linkedChunk;
                  }

                  // The header just written already points at the new sector, so the chain stays
                  // linked as it grows.
                  sector = nextSector;
                  ++chunk;
               }

               return true;
            } catch (IOException ioe) {
               // Any IOException during the attempt gives false; the public callers react to false
               // by retrying in append mode.
               return false;
            }
         }
      } catch (RuntimeException re) {
         // RuntimeExceptions are rethrown through ExceptionWrapper.wrap with this method's tag.
         throw ExceptionWrapper.wrap(re, "nd.r(" + ')');
      }
   }

   /**
    * Another overwrite-then-append writer with the same size check as writeData; it returns
    * whether the final attempt completed.
    */
   public boolean putData(int fileId, byte[] data, int fileLen) {
      synchronized(this.dataStore) {
         if(fileLen < 0 || fileLen > 526840633 * this.maxFileId) {
            throw new IllegalArgumentException();
         }

         // The guard values passed in both calls are below 1745007546.
         boolean success = this.writeSectorChain(fileId, data, fileLen, true, 1059372053);
         if(!success) {
            success = this.writeSectorChain(fileId, data, fileLen, false, -2086452817);
         }

         return success;
      }
   }

   /**
    * Runs the same write sequence as writeSectorChain, without a guard parameter. It writes the
    * index entry, then one header and payload per chunk, following the old chain while isOverwrite
    * holds and appending at the end of the store after that. It returns true when all fileLen
    * bytes are written, and false on a failed check or an IOException.
    */
   boolean appendSectors(int fileId, byte[] data, int fileLen, boolean isOverwrite) {
      synchronized(this.dataStore) {
         boolean result;
         try {
            int sector;
            if(isOverwrite) {
               // Overwrite mode needs the index store to cover bytes 6 * fileId through 6 * fileId
               // + 5.
               if((long)(fileId * 6 + 6) > this.indexStore.getLengthChecked((byte) -107)) {
                  result = false;
                  return result;
               }

               this.indexStore.seek(6 * fileId);
               this.indexStore.read(buffer, 0, 6, (byte) 59);
               sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
               if(sector <= 0) {
                  result = false;
                  return result;
               }

               if((long)sector > this.dataStore.getLengthChecked((byte) -2) / 520L) {
                  result = false;
                  return result;
               }
            } else {
               // A new chain starts at the store length rounded up to a multiple of 520; for 520
               // bytes that is sector 1, and for 521 bytes it is sector 2.
               sector = (int)((this.dataStore.getLengthChecked((byte) -123) + 519L) / 520L);
               if(sector == 0) {
                  ++sector;
               }
            }

            // The length and first sector are each packed into 3 big-endian bytes, the same layout
            // that readFile decodes.
            buffer[0] = (byte)(fileLen >> 16);
            buffer[1] = (byte)(fileLen >> 8);
            buffer[2] = (byte)fileLen;
            buffer[3] = (byte)(sector >> 16);
            buffer[4] = (byte)(sector >> 8);
            buffer[5] = (byte)sector;
            this.indexStore.seek(6 * fileId);
            this.indexStore.writeSafe(buffer, 0, 6, -130030721);
            int written = 0;

            boolean status;
            int chunk;
            int headerChunk;
            int headerFileIndex;
            int nextSector;
            // Each pass writes one sector; chunk starts at 0 and must match the chunk field of any
            // old header being overwritten.
            for(chunk = 0; written < fileLen; ++chunk) {
               nextSector = 0;
               int value;
               if(isOverwrite) {
                  this.dataStore.seek(sector * 520);
                  if(fileId > '\uffff') {
                     try {
                        this.dataStore.read(buffer, 0, 10, (byte) 52);
                     } catch (EOFException eof) {
                        status = true;
                        return status;
                     }

                     value = (buffer[3] & 255) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24) + ((buffer[2] & 255) << 8);
                     headerChunk = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                     nextSector = (buffer[8] & 255) + ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8);
                     headerFileIndex = buffer[9] & 255;
                  } else {
                     try {
                        this.dataStore.read(buffer, 0, 8, (byte) 51);
                     } catch (EOFException eof) {
                        status = true;
                        return status;
                     }

                     value = (buffer[0] & 255) * 256 + (buffer[1] & 255);
                     headerChunk = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                     nextSector = ((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16) + (buffer[6] & 255);
                     headerFileIndex = buffer[7] & 255;
                  }

                  // An old sector that names another file, another chunk or another owner byte
                  // stops the overwrite with false.
                  if(fileId != value) {
                     status = false;
                     return status;
                  }

                  if(headerChunk != chunk) {
                     status = false;
                     return status;
                  }

                  if(this.fileId * 49222195 != headerFileIndex) {
                     status = false;
                     return status;
                  }

                  if(nextSector < 0) {
                     status = false;
                     return status;
                  }

                  if((long)nextSector > this.dataStore.getLengthChecked((byte) -25) / 520L) {
                     status = false;
                     return status;
                  }
               }

               // With no further old sector, allocation moves to the end of the store and
               // isOverwrite is turned off for the rest of the loop.
               if(0 == nextSector) {
                  isOverwrite = false;
                  nextSector = (int)((this.dataStore.getLengthChecked((byte) -83) + 519L) / 520L);
                  if(0 == nextSector) {
                     ++nextSector;
                  }

                  // This prevents the chain from pointing at the sector being filled when that
                  // sector is the one at the current end of the store.
                  if(nextSector == sector) {
                     ++nextSector;
                  }
               }

               // The remainder fits one payload, so this sector gets next 0 and the chain ends
               // here.
               if(fileLen - written <= (fileId > '\uffff' ? 510 : 512)) {
                  nextSector = 0;
               }

               if(fileId > '\uffff') {
                  buffer[0] = (byte)(fileId >> 24);
                  buffer[1] = (byte)(fileId >> 16);
                  buffer[2] = (byte)(fileId >> 8);
                  buffer[3] = (byte)fileId;
                  buffer[4] = (byte)(chunk >> 8);
                  buffer[5] = (byte)chunk;
                  buffer[6] = (byte)(nextSector >> 16);
                  buffer[7] = (byte)(nextSector >> 8);
                  buffer[8] = (byte)nextSector;
                  buffer[9] = (byte)(this.fileId * 49222195);
                  this.dataStore.seek(sector * 520);
                  this.dataStore.writeSafe(buffer, 0, 10, -130030721);
                  value = fileLen - written;
                  if(value > 510) {
                     value = 510;
                  }

                  this.dataStore.writeSafe(data, written, value, -130030721);
                  written += value;
               } else {
                  buffer[0] = (byte)(fileId >> 8);
                  buffer[1] = (byte)fileId;
                  buffer[2] = (byte)(chunk >> 8);
                  buffer[3] = (byte)chunk;
                  buffer[4] = (byte)(nextSector >> 16);
                  buffer[5] = (byte)(nextSector >> 8);
                  buffer[6] = (byte)nextSector;
                  buffer[7] = (byte)(this.fileId * 49222195);
                  this.dataStore.seek(sector * 520);
                  this.dataStore.writeSafe(buffer, 0, 8, -130030721);
                  value = fileLen - written;
                  if(value > 512) {
                     value = 512;
                  }

                  this.dataStore.writeSafe(data, written, value, -130030721);
                  written += value;
               }

               // The next sector number was written into this header before the move, so a reader
               // can follow the chain in the same order.
               sector = nextSector;
            }

            result = true;
            return result;
         } catch (IOException ioe) {
            // On an IOException the method reports failure, and any part already written is not
            // undone.
            result = false;
         }

         return result;
      }
   }

   /**
    * Performs the same index-then-chain write as writeSectorChain with no guard parameter.
    * Overwrite mode walks the existing chain and checks each header before reusing its sector,
    * then continues at the end of the store when the chain runs out. Append mode starts directly
    * at the end of dataStore.
    */
   boolean rewriteSectors(int fileId, byte[] data, int fileLen, boolean isOverwrite) {
      synchronized(this.dataStore) {
         boolean result;
         try {
            int sector;
            if(isOverwrite) {
               // An index store too short to hold this file's entry means there is no old chain to
               // overwrite.
               if((long)(fileId * 6 + 6) > this.indexStore.getLengthChecked((byte) -123)) {
                  result = false;
                  return result;
               }

               this.indexStore.seek(6 * fileId);
               this.indexStore.read(buffer, 0, 6, (byte) 123);
               // Entry bytes 3 to 5 give the first sector; values of 0 or less, or beyond the data
               // store, are refused.
               sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
               if(sector <= 0) {
                  result = false;
                  return result;
               }

               if((long)sector > this.dataStore.getLengthChecked((byte) -37) / 520L) {
                  result = false;
                  return result;
               }
            } else {
               // Rounding up means a partly filled last sector is skipped; a 1300-byte store gives
               // (1300 + 519) / 520 = 3.
               sector = (int)((this.dataStore.getLengthChecked((byte) -101) + 519L) / 520L);
               if(sector == 0) {
                  ++sector;
               }
            }

            buffer[0] = (byte)(fileLen >> 16);
            buffer[1] = (byte)(fileLen >> 8);
            buffer[2] = (byte)fileLen;
            buffer[3] = (byte)(sector >> 16);
            buffer[4] = (byte)(sector >> 8);
            buffer[5] = (byte)sector;
            this.indexStore.seek(6 * fileId);
            this.indexStore.writeSafe(buffer, 0, 6, -130030721);
            int written = 0;

            boolean status;
            int chunk;
            int headerChunk;
            int headerFileIndex;
            int nextSector;
            // The loop writes min(remaining, payload size) bytes per sector until the whole of
            // fileLen has been stored.
            for(chunk = 0; written < fileLen; ++chunk) {
               nextSector = 0;
               int value;
               if(isOverwrite) {
                  this.dataStore.seek(sector * 520);
                  if(fileId > '\uffff') {
                     try {
                        this.dataStore.read(buffer, 0, 10, (byte) 9);
                     } catch (EOFException eof) {
                        status = true;
                        return status;
                     }

                     // The 4-byte id in bytes 0 to 3 is decoded big-endian for ids above 65535.
                     value = (buffer[3] & 255) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24) + ((buffer[2] & 255) << 8);
                     headerChunk = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                     nextSector = (buffer[8] & 255) + ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8);
                     headerFileIndex = buffer[9] & 255;
                  } else {
                     try {
                        this.dataStore.read(buffer, 0, 8, (byte) 48);
                     } catch (EOFException eof) {
                        status = true;
                        return status;
                     }

                     value = (buffer[0] & 255) * 256 + (buffer[1] & 255);
                     headerChunk = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                     nextSector = ((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16) + (buffer[6] & 255);
                     headerFileIndex = buffer[7] & 255;
                  }

                  if(fileId != value) {
                     status = false;
                     return status;
                  }

                  if(headerChunk != chunk) {
                     status = false;
                     return status;
                  }

                  // The stored owner byte is compared with this.fileId * 49222195, the same value
                  // written into each new header.
                  if(this.fileId * 49222195 != headerFileIndex) {
                     status = false;
                     return status;
                  }

                  if(nextSector < 0) {
                     status = false;
                     return status;
                  }

                  if((long)nextSector > this.dataStore.getLengthChecked((byte) -118) / 520L) {
                     status = false;
                     return status;
                  }
               }

               if(0 == nextSector) {
                  isOverwrite = false;
                  nextSector = (int)((this.dataStore.getLengthChecked((byte) -126) + 519L) / 520L);
                  if(0 == nextSector) {
                     ++nextSector;
                  }

                  if(nextSector == sector) {
                     ++nextSector;
                  }
               }

               // The last sector gets a zero next pointer; for a 512-byte file with narrow headers
               // this happens on chunk 0.
               if(fileLen - written <= (fileId > '\uffff' ? 510 : 512)) {
                  nextSector = 0;
               }

               if(fileId > '\uffff') {
                  buffer[0] = (byte)(fileId >> 24);
                  buffer[1] = (byte)(fileId >> 16);
                  buffer[2] = (byte)(fileId >> 8);
                  buffer[3] = (byte)fileId;
                  buffer[4] = (byte)(chunk >> 8);
                  buffer[5] = (byte)chunk;
                  buffer[6] = (byte)(nextSector >> 16);
                  buffer[7] = (byte)(nextSector >> 8);
                  buffer[8] = (byte)nextSector;
                  buffer[9] = (byte)(this.fileId * 49222195);
                  this.dataStore.seek(sector * 520);
                  this.dataStore.writeSafe(buffer, 0, 10, -130030721);
                  value = fileLen - written;
                  if(value > 510) {
                     value = 510;
                  }

                  this.dataStore.writeSafe(data, written, value, -130030721);
                  written += value;
               } else {
                  buffer[0] = (byte)(fileId >> 8);
                  buffer[1] = (byte)fileId;
                  buffer[2] = (byte)(chunk >> 8);
                  buffer[3] = (byte)chunk;
                  buffer[4] = (byte)(nextSector >> 16);
                  buffer[5] = (byte)(nextSector >> 8);
                  buffer[6] = (byte)nextSector;
                  buffer[7] = (byte)(this.fileId * 49222195);
                  this.dataStore.seek(sector * 520);
                  this.dataStore.writeSafe(buffer, 0, 8, -130030721);
                  value = fileLen - written;
                  if(value > 512) {
                     value = 512;
                  }

                  this.dataStore.writeSafe(data, written, value, -130030721);
                  written += value;
               }

               // The loop moves on to the sector named in the header it just wrote.
               sector = nextSector;
            }

            result = true;
            return result;
         } catch (IOException ioe) {
            result = false;
         }

         return result;
      }
   }

   /**
    * Stores the two block buffers and derives the fileId and maxFileId fields from fileTypeId and
    * maxFileBlocks using fixed multipliers. The fields are first set to null and a constant, and
    * then given their final values. A RuntimeException raised here is rethrown through
    * ExceptionWrapper.wrap.
    */
   public SectorFile(int fileTypeId, BlockBuffer dataBuf, BlockBuffer indexBuf, int maxFileBlocks) {
      try {
         this.dataStore = null;
         this.indexStore = null;
         this.maxFileId = -702421720;
         // The multiplied value is stored as it is; later code uses it only through the product
         // this.fileId * 49222195.
         this.fileId = fileTypeId * 199899387;
         this.dataStore = dataBuf;
         this.indexStore = indexBuf;
         // Later checks use maxFileId only through the product 526840633 * maxFileId, which sets
         // the largest accepted file length.
         this.maxFileId = maxFileBlocks * 2052983561;
      } catch (RuntimeException re) {
         throw ExceptionWrapper.wrap(re, "nd.<init>(" + ')');
      }
   }

   /**
    * Another copy of the index-then-chain writer with no guard parameter. It returns false before
    * writing anything if the index entry or first sector is invalid in overwrite mode, false after
    * a header mismatch further on, and true once fileLen bytes have been written.
    */
   boolean overwriteSectors(int fileId, byte[] data, int fileLen, boolean isOverwrite) {
      synchronized(this.dataStore) {
         boolean result;
         try {
            int sector;
            if(isOverwrite) {
               if((long)(fileId * 6 + 6) > this.indexStore.getLengthChecked((byte) -115)) {
                  result = false;
                  return result;
               }

               this.indexStore.seek(6 * fileId);
               this.indexStore.read(buffer, 0, 6, (byte) 87);
               // The first sector comes from entry bytes 3 to 5, most significant byte first.
               sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
               if(sector <= 0) {
                  result = false;
                  return result;
               }

               if((long)sector > this.dataStore.getLengthChecked((byte) -32) / 520L) {
                  result = false;
                  return result;
               }
            } else {
               // Append mode needs no index lookup; the new chain simply starts at the first whole
               // sector past the end of the store.
               sector = (int)((this.dataStore.getLengthChecked((byte) -16) + 519L) / 520L);
               if(sector == 0) {
                  ++sector;
               }
            }

            buffer[0] = (byte)(fileLen >> 16);
            buffer[1] = (byte)(fileLen >> 8);
            buffer[2] = (byte)fileLen;
            buffer[3] = (byte)(sector >> 16);
            buffer[4] = (byte)(sector >> 8);
            buffer[5] = (byte)sector;
            this.indexStore.seek(6 * fileId);
            this.indexStore.writeSafe(buffer, 0, 6, -130030721);
            int written = 0;

            boolean status;
            int chunk;
            int headerChunk;
            int headerFileIndex;
            int nextSector;
            // Each pass handles one chunk; in overwrite mode it first reads the header already in
            // place to find the old next sector.
            for(chunk = 0; written < fileLen; ++chunk) {
               nextSector = 0;
               int value;
               if(isOverwrite) {
                  this.dataStore.seek(sector * 520);
                  if(fileId > '\uffff') {
                     try {
                        this.dataStore.read(buffer, 0, 10, (byte) 104);
                     } catch (EOFException eof) {
                        status = true;
                        return status;
                     }

                     value = (buffer[3] & 255) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24) + ((buffer[2] & 255) << 8);
                     headerChunk = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                     nextSector = (buffer[8] & 255) + ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8);
                     headerFileIndex = buffer[9] & 255;
                  } else {
                     try {
                        this.dataStore.read(buffer, 0, 8, (byte) 63);
                     } catch (EOFException eof) {
                        status = true;
                        return status;
                     }

                     value = (buffer[0] & 255) * 256 + (buffer[1] & 255);
                     headerChunk = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                     nextSector = ((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16) + (buffer[6] & 255);
                     headerFileIndex = buffer[7] & 255;
                  }

                  if(fileId != value) {
                     status = false;
                     return status;
                  }

                  if(headerChunk != chunk) {
                     status = false;
                     return status;
                  }

                  if(this.fileId * 49222195 != headerFileIndex) {
                     status = false;
                     return status;
                  }

                  // A negative next pointer cannot come from the 3-byte decode, which yields 0 to
                  // 16777215; the range check below still bounds it by the store length.
                  if(nextSector < 0) {
                     status = false;
                     return status;
                  }

                  if((long)nextSector > this.dataStore.getLengthChecked((byte) -101) / 520L) {
                     status = false;
                     return status;
                  }
               }

               // Past the end of the old chain, sectors are taken from the end of the store, one
               // per remaining chunk.
               if(0 == nextSector) {
                  isOverwrite = false;
                  nextSector = (int)((this.dataStore.getLengthChecked((byte) -96) + 519L) / 520L);
                  if(0 == nextSector) {
                     ++nextSector;
                  }

                  if(nextSector == sector) {
                     ++nextSector;
                  }
               }

               // The chain ends here when at most 512 bytes (narrow header) or 510 bytes (wide
               // header) remain.
               if(fileLen - written <= (fileId > '\uffff' ? 510 : 512)) {
                  nextSector = 0;
               }

               if(fileId > '\uffff') {
                  buffer[0] = (byte)(fileId >> 24);
                  buffer[1] = (byte)(fileId >> 16);
                  buffer[2] = (byte)(fileId >> 8);
                  buffer[3] = (byte)fileId;
                  buffer[4] = (byte)(chunk >> 8);
                  buffer[5] = (byte)chunk;
                  buffer[6] = (byte)(nextSector >> 16);
                  buffer[7] = (byte)(nextSector >> 8);
                  buffer[8] = (byte)nextSector;
                  buffer[9] = (byte)(this.fileId * 49222195);
                  this.dataStore.seek(sector * 520);
                  this.dataStore.writeSafe(buffer, 0, 10, -130030721);
                  value = fileLen - written;
                  if(value > 510) {
                     value = 510;
                  }

                  this.dataStore.writeSafe(data, written, value, -130030721);
                  written += value;
               } else {
                  buffer[0] = (byte)(fileId >> 8);
                  buffer[1] = (byte)fileId;
                  buffer[2] = (byte)(chunk >> 8);
                  buffer[3] = (byte)chunk;
                  buffer[4] = (byte)(nextSector >> 16);
                  buffer[5] = (byte)(nextSector >> 8);
                  buffer[6] = (byte)nextSector;
                  buffer[7] = (byte)(this.fileId * 49222195);
                  this.dataStore.seek(sector * 520);
                  this.dataStore.writeSafe(buffer, 0, 8, -130030721);
                  value = fileLen - written;
                  if(value > 512) {
                     value = 512;
                  }

                  this.dataStore.writeSafe(data, written, value, -130030721);
                  written += value;
               }

               sector = nextSector;
            }

            result = true;
            return result;
         } catch (IOException ioe) {
            result = false;
         }

         return result;
      }
   }

   /**
    * Reads a file through its index entry and sector chain in the same way as readFile, without a
    * guard parameter. It returns the file bytes, an empty array when the stored length is 0 and
    * the first sector is valid, or null for a missing entry, an out-of-range length or sector, a
    * broken chain, or an IOException.
    */
   public byte[] readFileData(int fileId) {
      synchronized(this.dataStore) {
         try {
            if((long)(fileId * 6 + 6) > this.indexStore.getLengthChecked((byte) -109)) {
               return null;
            }

            this.indexStore.seek(6 * fileId);
            this.indexStore.read(buffer, 0, 6, (byte) 80);
            int fileLen = ((buffer[1] & 255) << 8) + ((buffer[0] & 255) << 16) + (buffer[2] & 255);
            int sector = ((buffer[4] & 255) << 8) + ((buffer[3] & 255) << 16) + (buffer[5] & 255);
            // The stored length must lie between 0 and 526840633 * maxFileId, and the first sector
            // between 1 and the store length divided by 520.
            if(fileLen >= 0 && fileLen <= 526840633 * this.maxFileId) {
               if(sector > 0 && (long)sector <= this.dataStore.getLengthChecked((byte) -54) / 520L) {
                  byte[] fileData = new byte[fileLen];
                  int offset = 0;

                  int chunk;
                  for(chunk = 0; offset < fileLen; ++chunk) {
                     // The chain must not end while bytes are still missing; a zero pointer here
                     // returns null.
                     if(sector == 0) {
                        return null;
                     }

                     this.dataStore.seek(520 * sector);
                     // With a fileLen of 700 and narrow headers, chunk 0 reads 512 payload bytes
                     // and chunk 1 reads the remaining 188.
                     int chunkLen = fileLen - offset;
                     int nextSector;
                     int headerLen;
                     int headerFileId;
                     int headerChunk;
                     int headerFileIndex;
                     if(fileId > '\uffff') {
                        if(chunkLen > 510) {
                           chunkLen = 510;
                        }

                        headerLen = 10;
                        // One read fetches the header together with this sector's share of the
                        // payload.
                        this.dataStore.read(buffer, 0, headerLen + chunkLen, (byte) 15);
                        headerFileId = (buffer[3] & 255) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24) + ((buffer[2] & 255) << 8);
                        headerChunk = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                        nextSector = (buffer[8] & 255) + ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8);
                        headerFileIndex = buffer[9] & 255;
                     } else {
                        if(chunkLen > 512) {
                           chunkLen = 512;
                        }

                        headerLen = 8;
                        this.dataStore.read(buffer, 0, headerLen + chunkLen, (byte) 80);
                        headerFileId = (buffer[0] & 255) * 256 + (buffer[1] & 255);
                        headerChunk = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                        nextSector = ((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16) + (buffer[6] & 255);
                        headerFileIndex = buffer[7] & 255;
                     }

                     // These header checks mirror the ones the writers make, so a sector reused by
                     // another file, or reached out of order, is detected.
                     if(fileId != headerFileId) {
                        return null;
                     }

                     if(chunk != headerChunk) {
                        return null;
                     }

                     if(this.fileId * 49222195 != headerFileIndex) {
                        return null;
                     }

                     if(nextSector < 0) {
                        return null;
                     }

                     if((long)nextSector > this.dataStore.getLengthChecked((byte) -85) / 520L) {
                        return null;
                     }

                     // The payload runs from headerLen to headerLen + chunkLen in the buffer and
                     // is appended to fileData at the running offset.
                     int dataOffset = chunkLen + headerLen;

                     for(int i = headerLen; i < dataOffset; ++i) {
                        fileData[offset++] = buffer[i];
                     }

                     sector = nextSector;
                  }

                  return fileData;
               } else {
                  return null;
               }
            } else {
               return null;
            }
         } catch (IOException ioe) {
            // An IOException, including EOFException from a chain that runs past the end of the
            // store, gives null.
            return null;
         }
      }
   }

   /**
    * The same index-then-chain writer again, with no guard parameter. It updates the index entry
    * first, then writes each chunk's header and payload. Old sectors are reused while their
    * headers match, and new ones are allocated at the end of dataStore once the old chain ends.
    */
   boolean flushSectors(int fileId, byte[] data, int fileLen, boolean isOverwrite) {
      synchronized(this.dataStore) {
         boolean result;
         try {
            int sector;
            if(isOverwrite) {
               // If the index has no room for this fileId's entry, overwrite fails and nothing is
               // written.
               if((long)(fileId * 6 + 6) > this.indexStore.getLengthChecked((byte) -3)) {
                  result = false;
                  return result;
               }

               this.indexStore.seek(6 * fileId);
               this.indexStore.read(buffer, 0, 6, (byte) 116);
               sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
               if(sector <= 0) {
                  result = false;
                  return result;
               }

               if((long)sector > this.dataStore.getLengthChecked((byte) -124) / 520L) {
                  result = false;
                  return result;
               }
            } else {
               // This rounds up to the next whole sector, with 0 moved to 1 so that a new chain
               // never starts at sector 0.
               sector = (int)((this.dataStore.getLengthChecked((byte) -50) + 519L) / 520L);
               if(sector == 0) {
                  ++sector;
               }
            }

            buffer[0] = (byte)(fileLen >> 16);
            buffer[1] = (byte)(fileLen >> 8);
            buffer[2] = (byte)fileLen;
            buffer[3] = (byte)(sector >> 16);
            buffer[4] = (byte)(sector >> 8);
            buffer[5] = (byte)sector;
            this.indexStore.seek(6 * fileId);
            this.indexStore.writeSafe(buffer, 0, 6, -130030721);
            int written = 0;

            boolean status;
            int chunk;
            int headerChunk;
            int headerFileIndex;
            int nextSector;
            // Writing stops as soon as written reaches fileLen, so the final sector may be only
            // partly filled.
            for(chunk = 0; written < fileLen; ++chunk) {
               nextSector = 0;
               int value;
               if(isOverwrite) {
                  this.dataStore.seek(sector * 520);
                  if(fileId > '\uffff') {
                     try {
                        this.dataStore.read(buffer, 0, 10, (byte) 110);
                     } catch (EOFException eof) {
                        status = true;
                        return status;
                     }

                     value = (buffer[3] & 255) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24) + ((buffer[2] & 255) << 8);
                     headerChunk = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                     nextSector = (buffer[8] & 255) + ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8);
                     headerFileIndex = buffer[9] & 255;
                  } else {
                     try {
                        this.dataStore.read(buffer, 0, 8, (byte) 30);
                     } catch (EOFException eof) {
                        status = true;
                        return status;
                     }

                     value = (buffer[0] & 255) * 256 + (buffer[1] & 255);
                     headerChunk = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                     nextSector = ((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16) + (buffer[6] & 255);
                     headerFileIndex = buffer[7] & 255;
                  }

                  if(fileId != value) {
                     status = false;
                     return status;
                  }

                  if(headerChunk != chunk) {
                     status = false;
                     return status;
                  }

                  // The owner byte in the old header must equal this.fileId * 49222195 before the
                  // sector is reused.
                  if(this.fileId * 49222195 != headerFileIndex) {
                     status = false;
                     return status;
                  }

                  if(nextSector < 0) {
                     status = false;
                     return status;
                  }

                  if((long)nextSector > this.dataStore.getLengthChecked((byte) -44) / 520L) {
                     status = false;
                     return status;
                  }
               }

               // Once this runs, the method stays in append mode, so no later pass reads an old
               // header.
               if(0 == nextSector) {
                  isOverwrite = false;
                  nextSector = (int)((this.dataStore.getLengthChecked((byte) -8) + 519L) / 520L);
                  if(0 == nextSector) {
                     ++nextSector;
                  }

                  // The bump covers the case where the current sector is the store's last, so that
                  // the new link never points back to itself.
                  if(nextSector == sector) {
                     ++nextSector;
                  }
               }

               if(fileLen - written <= (fileId > '\uffff' ? 510 : 512)) {
                  nextSector = 0;
               }

               if(fileId > '\uffff') {
                  buffer[0] = (byte)(fileId >> 24);
                  buffer[1] = (byte)(fileId >> 16);
                  buffer[2] = (byte)(fileId >> 8);
                  buffer[3] = (byte)fileId;
                  buffer[4] = (byte)(chunk >> 8);
                  buffer[5] = (byte)chunk;
                  buffer[6] = (byte)(nextSector >> 16);
                  buffer[7] = (byte)(nextSector >> 8);
                  buffer[8] = (byte)nextSector;
                  buffer[9] = (byte)(this.fileId * 49222195);
                  this.dataStore.seek(sector * 520);
                  this.dataStore.writeSafe(buffer, 0, 10, -130030721);
                  value = fileLen - written;
                  if(value > 510) {
                     value = 510;
                  }

                  this.dataStore.writeSafe(data, written, value, -130030721);
                  written += value;
               } else {
                  buffer[0] = (byte)(fileId >> 8);
                  buffer[1] = (byte)fileId;
                  buffer[2] = (byte)(chunk >> 8);
                  buffer[3] = (byte)chunk;
                  buffer[4] = (byte)(nextSector >> 16);
                  buffer[5] = (byte)(nextSector >> 8);
                  buffer[6] = (byte)nextSector;
                  buffer[7] = (byte)(this.fileId * 49222195);
                  this.dataStore.seek(sector * 520);
                  this.dataStore.writeSafe(buffer, 0, 8, -130030721);
                  value = fileLen - written;
                  if(value > 512) {
                     value = 512;
                  }

                  this.dataStore.writeSafe(data, written, value, -130030721);
                  written += value;
               }

               // The chain advances to the sector that the header just written points to.
               sector = nextSector;
            }

            result = true;
            return result;
         } catch (IOException ioe) {
            result = false;
         }

         return result;
      }
   }

   /**
    * Reads a whole file in the same way as readFileData: it looks up the 6-byte index entry,
    * checks its length and first sector, and then copies each sector's payload into an array of
    * the stored length. It returns null if the entry is missing, the chain is broken, a header
    * does not match this file, chunk or owner, or reading fails.
    */
   public byte[] readFileChain(int fileId) {
      synchronized(this.dataStore) {
         try {
            if((long)(fileId * 6 + 6) > this.indexStore.getLengthChecked((byte) -119)) {
               return null;
            }

            this.indexStore.seek(6 * fileId);
            this.indexStore.read(buffer, 0, 6, (byte) 99);
            int fileLen = ((buffer[1] & 255) << 8) + ((buffer[0] & 255) << 16) + (buffer[2] & 255);
            int sector = ((buffer[4] & 255) << 8) + ((buffer[3] & 255) << 16) + (buffer[5] & 255);
            if(fileLen >= 0 && fileLen <= 526840633 * this.maxFileId) {
               // A first sector of 0, or one past the end of the data store, makes the file
               // unreadable.
               if(sector > 0 && (long)sector <= this.dataStore.getLengthChecked((byte) -39) / 520L) {
                  byte[] fileData = new byte[fileLen];
                  int offset = 0;

                  int chunk;
                  for(chunk = 0; offset < fileLen; ++chunk) {
                     // Here a zero sector can only come from a header that ended the chain before
                     // fileLen bytes were read.
                     if(sector == 0) {
                        return null;
                     }

                     this.dataStore.seek(520 * sector);
                     int chunkLen = fileLen - offset;
                     int nextSector;
                     int headerLen;
                     int headerFileId;
                     int headerChunk;
                     int headerFileIndex;
                     // Files with ids above 65535 were written with 10-byte headers, so their
                     // payload per sector is limited to 510 bytes.
                     if(fileId > '\uffff') {
                        if(chunkLen > 510) {
                           chunkLen = 510;
                        }

                        headerLen = 10;
                        this.dataStore.read(buffer, 0, headerLen + chunkLen, (byte) 115);
                        headerFileId = (buffer[3] & 255) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24) + ((buffer[2] & 255) << 8);
                        headerChunk = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
                        nextSector = (buffer[8] & 255) + ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8);
                        headerFileIndex = buffer[9] & 255;
                     } else {
                        if(chunkLen > 512) {
                           chunkLen = 512;
                        }

                        headerLen = 8;
                        this.dataStore.read(buffer, 0, headerLen + chunkLen, (byte) 26);
                        headerFileId = (buffer[0] & 255) * 256 + (buffer[1] & 255);
                        headerChunk = (buffer[3] & 255) + ((buffer[2] & 255) << 8);
                        nextSector = ((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16) + (buffer[6] & 255);
                        headerFileIndex = buffer[7] & 255;
                     }

                     // Any header that disagrees on file id, chunk number or owner byte makes the
                     // method return null, not partial data.
                     if(fileId != headerFileId) {
                        return null;
                     }

                     if(chunk != headerChunk) {
                        return null;
                     }

                     if(this.fileId * 49222195 != headerFileIndex) {
                        return null;
                     }

                     if(nextSector < 0) {
                        return null;
                     }

                     // The next sector is checked against the current store length before the loop
                     // seeks to it.
                     if((long)nextSector > this.dataStore.getLengthChecked((byte) -45) / 520L) {
                        return null;
                     }

                     int dataOffset = chunkLen + headerLen;

                     for(int i = headerLen; i < dataOffset; ++i) {
                        fileData[offset++] = buffer[i];
                     }

                     // Following the stored next pointer keeps the chunks in write order, which
                     // the chunk-number check confirms on each step.
                     sector = nextSector;
                  }

                  return fileData;
               } else {
                  return null;
               }
            } else {
               return null;
            }
         } catch (IOException ioe) {
            return null;
         }
      }
   }
}
