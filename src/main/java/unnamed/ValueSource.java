/*
 * Declares reads of chars, ints and longs, some by index, hash or short key, together with mode
 * and flag constants that implementations can share.
 */
package unnamed;

public interface ValueSource {
   int MODE_TRIPLE = 3;
   int MODE_ONE = 1;
   int MODE_TWO = 2;
   int MODE_FOUR = 4;
   int FLAG_ONE = 1;
   int FLAG_TWO = 2;
   int MODE_ZERO = 0;

   char readChar();

   int readVersion();

   int readIndexedInt(int index);

   long readIndexedLong(int index);

   int readCount();

   int readSize();

   int readHashedInt(int hash);

   int readShortValue(short key);

   char readShortChar(short key);

   int readNextInt();

   long readTimestamp();

   long readKey();

   int readUnsignedInt();

   int readOffset();
}
