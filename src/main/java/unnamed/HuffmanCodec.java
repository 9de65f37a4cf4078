/*
 * Builds a bit-level prefix code from a table of per-symbol code lengths, then uses it to pack
 * bytes into a bit stream and unpack them again. The constructor fills codes and codeLengths,
 * which the encoders read, and decodeTree, which the decoders walk. An instance must therefore be
 * built before any encode or decode call, and the shown code does not change those tables
 * afterwards. Encoders write each code most significant bit first; decoders read bits in the same
 * order and stop after a given number of symbols. Static helpers push values onto ScriptState
 * stacks and step a staged map-area loader driven by MapRenderer.loadState.
 */
package unnamed;

public class HuffmanCodec {
   /**
    * Flat binary tree. At node n, a 0 bit moves to n + 1 and a 1 bit moves to the index stored in
    * decodeTree[n]. A negative entry is a leaf holding ~symbol, and 0 means no 1-child has been
    * assigned yet. It starts with 8 slots and doubles whenever the constructor needs more.
    */
   int[] decodeTree;
   /**
    * Code per symbol, left-aligned in the int: a code of length L occupies the top L bits and the
    * rest are 0, so the encoders shift it right to place it in a byte.
    */
   int[] codes;
   /**
    * The lengths array passed to the constructor, kept by reference rather than copied by this
    * class. A 0 entry marks a symbol with no code, which the encoders reject with an exception.
    */
   byte[] codeLengths;

   // Builds a code for each symbol from its bit length and a flat decode tree.
   public HuffmanCodec(byte[] lengths) {
      try {
         // Lengths are signed bytes used as indexes into nextCodes, so each must lie in 0..32; a
         // length of 0 skips the symbol entirely.
         int count = lengths.length;
         this.codes = new int[count];
         this.codeLengths = lengths;
         // nextCodes[L] holds the next unused left-aligned code of length L. Index 0 is never
         // written and serves only as the fallback read for length 1; index 32 covers the longest
         // supported length.
         int[] nextCodes = new int[33];
         this.decodeTree = new int[8];
         // Next free slot for a newly allocated 1-child, kept one past the highest node written so
         // far.
         int nextNode = 0;

         // Codes are assigned in symbol order, not sorted by length. Example with lengths {1, 2,
         // 2}: symbol 0 gets 0, symbol 1 gets 10 and symbol 2 gets 11, and the tree ends as [2,
         // -1, 4, -2, -3, 0, 0, 0].
         for(int symbol = 0; symbol < count; ++symbol) {
            int length = lengths[symbol];
            if(0 != length) {
               // bit is the last bit of an L-bit left-aligned code, computed as 1 << (32 - L); for
               // L = 2 it is 0x40000000.
               int bit = 1 << 32 - length;
               int code = nextCodes[length];
               int nextCode = code;
               this.codes[symbol] = code;
               // The code ends in 0, so its sibling (the same prefix ending in 1) becomes the next
               // code of this length.
               if(0 == (code & bit)) {
                  nextCode = code | bit;

                  // Shorter lengths whose next code equals this one were waiting on the same
                  // prefix, which is now used. Each such length moves to its own sibling. If it
                  // already ended in 1, it moves to the next code one bit shorter instead and the
                  // walk stops. The walk also stops at the first length whose next code differs.
                  for(int shorter = length - 1; shorter >= 1; --shorter) {
                     int shorterCode = nextCodes[shorter];
                     if(code != shorterCode) {
                        break;
                     }

                     int shorterBit = 1 << 32 - shorter;
                     if((shorterCode & shorterBit) != 0) {
                        nextCodes[shorter] = nextCodes[shorter - 1];
                        break;
                     }

                     nextCodes[shorter] = shorterCode | shorterBit;
                  }
               } else {
                  // The code ends in 1, so both children of its parent prefix are used and this
                  // length continues from the next code one bit shorter. In the {1, 2, 2} example,
                  // symbol 2 (code 11) leaves nextCodes[2] equal to nextCodes[1], which is 0.
                  nextCode = nextCodes[length - 1];
               }

               nextCodes[length] = nextCode;

               // Longer lengths still pointing at this code would only extend a used code, so they
               // follow it to nextCode. With lengths {1, 2, 2}, after symbol 0 every
               // nextCodes[2..32] moves from 0 to 0x80000000.
               for(int longer = length + 1; longer <= 32; ++longer) {
                  if(nextCodes[longer] == code) {
                     nextCodes[longer] = nextCode;
                  }
               }

               // Insert the code into decodeTree starting at the root, descending one level per
               // bit.
               int node = 0;

               for(int bitIndex = 0; bitIndex < length; ++bitIndex) {
                  // Selects bit number bitIndex counted from the most significant end, matching
                  // the left-aligned code.
                  int mask = Integer.MIN_VALUE >>> bitIndex;
                  if(0 != (code & mask)) {
                     // First 1-branch from this node: its child is allocated at nextNode, past
                     // every node used so far.
                     if(0 == this.decodeTree[node]) {
                        this.decodeTree[node] = nextNode;
                     }

                     node = this.decodeTree[node];
                  } else {
                     // A 0-branch takes the adjacent slot, so a node's 0-child is always stored
                     // right after it; the decoders rely on this with ++node.
                     ++node;
                  }

                  // Grow before node is next read or written: every old entry is copied into an
                  // array twice the size, for example 8 slots become 16.
                  if(node >= this.decodeTree.length) {
                     int[] grown = new int[2 * this.decodeTree.length];

                     for(int j = 0; j < this.decodeTree.length; ++j) {
                        grown[j] = this.decodeTree[j];
                     }

                     this.decodeTree = grown;
                  }

                  mask >>>= 1;
               }

               // Store the leaf as ~symbol, which is negative for any symbol index 0 or above, so
               // decoders can tell it apart from a child index.
               this.decodeTree[node] = ~symbol;
               // Keep nextNode past this leaf so that later branches are not placed on top of it.
               if(node >= nextNode) {
                  nextNode = 1 + node;
               }
            }
         }

      } catch (RuntimeException ex) {
         // Runtime failures, such as a length outside 0..32 indexing past nextCodes, are rethrown
         // as the result of ExceptionWrapper.wrap with this method's tag.
         throw ExceptionWrapper.wrap(ex, "ej.<init>(" + ')');
      }
   }

   // Walks the decode tree one bit at a time, most significant bit first; leaves hold ~symbol.
   int decodeBits(byte[] input, int inputOffset, byte[] output, int outputOffset, int length) {
      // Nothing to emit: returns 0 without reading input, even when input is empty.
      if(0 == length) {
         return 0;
      }
      int node = 0;
      // Decoding stops as soon as outputOffset reaches outputEnd, that is after exactly length
      // symbols; any leftover bits in the last byte are ignored.
      int outputEnd = length + outputOffset;
      int position = inputOffset;

      int leaf;
      do {
         // The byte is signed, so current < 0 tests bit 7, and the masks 64 down to 1 in the
         // following steps cover bits 6 to 0.
         byte current = input[position];
         if(current < 0) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         // A negative tree entry is a leaf: emit ~leaf as the decoded symbol.
         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            // Back to the root for the next code. node carries over between loop iterations, so
            // one code may span a byte boundary.
            node = 0;
         }

         if(0 != (current & 64)) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         if(0 != (current & 32)) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         if(0 != (current & 16)) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         if((current & 8) != 0) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         if((current & 4) != 0) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         if((current & 2) != 0) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         if(0 != (current & 1)) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         // Reached only when all eight bits of this byte were used without reaching the requested
         // symbol count.
         ++position;
      } while(true);

      // Number of input bytes touched, counting the byte in which the last symbol ended. Example:
      // with the {1, 2, 2} tree, byte 0x58 (bits 01011) and length 3 yield symbols 0, 1 and 2 and
      // return 1.
      return 1 + position - inputOffset;
   }

   /**
    * Same as encodeChecked.
    */
   int encode(byte[] input, int inputOffset, int length, byte[] output, int outputOffset, int check) {
      // The result is encodeChecked's count of output bytes touched; the check value is forwarded
      // unchanged.
      return this.encodeChecked(input, inputOffset, length, output, outputOffset, check);
   }

   /**
    * Same as decodeChecked.
    */
   int decompress(byte[] input, int inputOffset, byte[] output, int outputOffset, int length, int check) {
      // The result is decodeChecked's count of input bytes touched; the check value is forwarded
      // unchanged.
      return this.decodeChecked(input, inputOffset, output, outputOffset, length, check);
   }

   /**
    * Uses the same tree walk and return value as decodeBits. Runtime errors, such as reading past
    * the end of input, are rethrown through ExceptionWrapper.wrap with this method's tag.
    */
   int decodeChecked(byte[] input, int inputOffset, byte[] output, int outputOffset, int length, int check) {
      try {
         // A zero length returns 0 without reading input.
         if(0 == length) {
            if(check == -1496418979) {
               throw new IllegalStateException();
            } else {
               return 0;
            }
         } else {
            int node = 0;
            int outputEnd = length + outputOffset;
            int position = inputOffset;

            int leaf;
            do {
               // Each input byte is tested from bit 7, via its sign, down to bit 0, the same as in
               // decodeBits.
               byte current = input[position];
               if(current < 0) {
                  if(check == -1496418979) {
                     throw new IllegalStateException();
                  }

                  node = this.decodeTree[node];
               } else {
                  ++node;
               }

               if((leaf = this.decodeTree[node]) < 0) {
                  if(check == -1496418979) {
                     throw new IllegalStateException();
                  }

                  // Emit the decoded symbol. The same emit-then-reset step follows each of the
                  // eight bit tests in this loop.
                  output[outputOffset++] = (byte)(~leaf);
                  if(outputOffset >= outputEnd) {
                     if(check == -1496418979) {
                        throw new IllegalStateException();
                     }
                     break;
                  }

                  node = 0;
               }

               if(0 != (current & 64)) {
                  node = this.decodeTree[node];
               } else {
                  ++node;
               }

               if((leaf = this.decodeTree[node]) < 0) {
                  if(check == -1496418979) {
                     throw new IllegalStateException();
                  }

                  output[outputOffset++] = (byte)(~leaf);
                  if(outputOffset >= outputEnd) {
                     if(check == -1496418979) {
                        while(true) {
                           ;
                        }
                     }
                     break;
                  }

                  node = 0;
               }

               if(0 != (current & 32)) {
                  if(check == -1496418979) {
                     throw new IllegalStateException();
                  }

                  node = this.decodeTree[node];
               } else {
                  ++node;
               }

               if((leaf = this.decodeTree[node]) < 0) {
                  if(check == -1496418979) {
                     while(true) {
                        ;
                     }
                  }

                  output[outputOffset++] = (byte)(~leaf);
                  if(outputOffset >= outputEnd) {
                     break;
                  }

                  node = 0;
               }

               if(0 != (current & 16)) {
                  node = this.decodeTree[node];
               } else {
                  ++node;
               }

               if((leaf = this.decodeTree[node]) < 0) {
                  if(check == -1496418979) {
                     throw new IllegalStateException();
                  }

                  output[outputOffset++] = (byte)(~leaf);
                  if(outputOffset >= outputEnd) {
                     if(check == -1496418979) {
                        throw new IllegalStateException();
                     }
                     break;
                  }

                  node = 0;
               }

               if((current & 8) != 0) {
                  if(check == -1496418979) {
                     while(true) {
                        ;
                     }
                  }

                  node = this.decodeTree[node];
               } else {
                  ++node;
               }

               if((leaf = this.decodeTree[node]) < 0) {
                  output[outputOffset++] = (byte)(~leaf);
                  if(outputOffset >= outputEnd) {
                     break;
                  }

                  node = 0;
               }

               if((current & 4) != 0) {
                  node = this.decodeTree[node];
               } else {
                  ++node;
               }

               if((leaf = this.decodeTree[node]) < 0) {
                  if(check == -1496418979) {
                     while(true) {
                        ;
                     }
                  }

                  output[outputOffset++] = (byte)(~leaf);
                  if(outputOffset >= outputEnd) {
                     if(check == -1496418979) {
                        while(true) {
                           ;
                        }
                     }
                     break;
                  }

                  node = 0;
               }

               if((current & 2) != 0) {
                  if(check == -1496418979) {
                     while(true) {
                        ;
                     }
                  }

                  node = this.decodeTree[node];
               } else {
                  ++node;
               }

               if((leaf = this.decodeTree[node]) < 0) {
                  if(check == -1496418979) {
                     throw new IllegalStateException();
                  }

                  output[outputOffset++] = (byte)(~leaf);
                  if(outputOffset >= outputEnd) {
                     if(check == -1496418979) {
                        throw new IllegalStateException();
                     }
                     break;
                  }

                  node = 0;
               }

               if(0 != (current & 1)) {
                  if(check == -1496418979) {
                     throw new IllegalStateException();
                  }

                  node = this.decodeTree[node];
               } else {
                  ++node;
               }

               if((leaf = this.decodeTree[node]) < 0) {
                  if(check == -1496418979) {
                     throw new IllegalStateException();
                  }

                  output[outputOffset++] = (byte)(~leaf);
                  if(outputOffset >= outputEnd) {
                     if(check == -1496418979) {
                        throw new IllegalStateException();
                     }
                     break;
                  }

                  node = 0;
               }

               // Advance only after all eight bits of this byte have been consumed.
               ++position;
            } while(true);

            // Counts the partly used final byte, as decodeBits does.
            return 1 + position - inputOffset;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ej.e(" + ')');
      }
   }

   // Packs each symbol's code most significant bit first at the current bit position.
   int encodeBytes(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) {
      // The low byte of pending always equals the last byte written, so a code starting mid-byte
      // can be merged with the bits already there without reading output back.
      int pending = 0;
      // Bit position is absolute within output. Starting at outputOffset * 8 means the first
      // symbol begins on a byte boundary and overwrites that byte.
      int bitPosition = outputOffset << 3;
      int inputEnd = length + inputOffset;

      for(int index = inputOffset; index < inputEnd; ++index) {
         // Symbols are unsigned byte values 0..255, so codes and codeLengths need at least 256
         // entries to encode arbitrary input.
         int symbol = 255 & input[index];
         int code = this.codes[symbol];
         int codeLength = this.codeLengths[symbol];
         // A symbol without a code cannot be encoded; the exception message is the symbol number.
         if(codeLength == 0) {
            throw new RuntimeException("" + symbol);
         }

         int byteIndex = bitPosition >> 3;
         int bitOffset = bitPosition & 7;
         // -bitOffset >> 31 is all ones when bitOffset is 1..7 and 0 when it is 0. Earlier bits
         // are therefore kept only when the current byte is already partly filled.
         int carry = (-bitOffset >> 31) & pending;
         // Number of bytes after the first that this code reaches. A 32-bit code at bit offset 7
         // spans 39 bits and gives 4, the most the nested writes below handle.
         int extraBytes = bitOffset + codeLength - 1 >> 3;
         int lastByte = byteIndex + extraBytes;
         // Shifting right by bitOffset + 24 moves the top 8 - bitOffset code bits into the low
         // byte, starting at bit offset bitOffset; each following byte shifts 8 less.
         int shift = bitOffset + 24;
         pending = carry | code >>> shift;
         output[byteIndex] = (byte)pending;
         if(byteIndex < lastByte) {
            ++byteIndex;
            shift -= 8;
            pending = code >>> shift;
            output[byteIndex] = (byte)pending;
            if(byteIndex < lastByte) {
               ++byteIndex;
               shift -= 8;
               pending = code >>> shift;
               output[byteIndex] = (byte)pending;
               if(byteIndex < lastByte) {
                  ++byteIndex;
                  shift -= 8;
                  pending = code >>> shift;
                  output[byteIndex] = (byte)pending;
                  if(byteIndex < lastByte) {
                     ++byteIndex;
                     shift -= 8;
                     // By the fifth byte, shift has dropped to bitOffset - 8, which is below zero,
                     // so the remaining low bits are shifted left by 8 - bitOffset instead.
                     pending = code << -shift;
                     output[byteIndex] = (byte)pending;
                  }
               }
            }
         }

         // Example with codes 0, 10 and 11 (lengths 1, 2, 2) for symbols 0, 1 and 2: output[0]
         // becomes 0x00, then 0x40, then 0x58, and bitPosition ends at 5.
         bitPosition += codeLength;
      }

      // Bytes written from outputOffset, with a partial last byte rounded up: bitPosition 5 gives
      // 1, and empty input gives 0.
      return (7 + bitPosition >> 3) - outputOffset;
   }

   /**
    * Produces the same bytes and return value as encodeBytes for the same arguments; the comments
    * there explain the carry and shift arithmetic.
    */
   int encodeBytesCopy(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) {
      int pending = 0;
      int bitPosition = outputOffset << 3;
      int inputEnd = length + inputOffset;

      for(int index = inputOffset; index < inputEnd; ++index) {
         int symbol = input[index] & 255;
         int code = this.codes[symbol];
         int codeLength = this.codeLengths[symbol];
         if(codeLength == 0) {
            throw new RuntimeException("" + symbol);
         }

         // Same byte index, bit offset and carry derivation as encodeBytes; a code can touch up to
         // five bytes.
         int byteIndex = bitPosition >> 3;
         int bitOffset = bitPosition & 7;
         int carry = (-bitOffset >> 31) & pending;
         int extraBytes = bitOffset + codeLength - 1 >> 3;
         int lastByte = byteIndex + extraBytes;
         int shift = bitOffset + 24;
         pending = carry | code >>> shift;
         output[byteIndex] = (byte)pending;
         if(byteIndex < lastByte) {
            ++byteIndex;
            shift -= 8;
            pending = code >>> shift;
            output[byteIndex] = (byte)pending;
            if(byteIndex < lastByte) {
               ++byteIndex;
               shift -= 8;
               pending = code >>> shift;
               output[byteIndex] = (byte)pending;
               if(byteIndex < lastByte) {
                  ++byteIndex;
                  shift -= 8;
                  pending = code >>> shift;
                  output[byteIndex] = (byte)pending;
                  if(byteIndex < lastByte) {
                     ++byteIndex;
                     shift -= 8;
                     pending = code << -shift;
                     output[byteIndex] = (byte)pending;
                  }
               }
            }
         }

         bitPosition += codeLength;
      }

      return (7 + bitPosition >> 3) - outputOffset;
   }

   /**
    * Repeats the encodeBytes packing line for line with identical results. An edit to one of these
    * encoders is not picked up by the others.
    */
   int encodeBytesAlt(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) {
      int pending = 0;
      int bitPosition = outputOffset << 3;
      int inputEnd = length + inputOffset;

      for(int index = inputOffset; index < inputEnd; ++index) {
         int symbol = 255 & input[index];
         int code = this.codes[symbol];
         int codeLength = this.codeLengths[symbol];
         if(codeLength == 0) {
            throw new RuntimeException("" + symbol);
         }

         // A code starting at bitOffset 0 begins a fresh byte, because the carry is then 0.
         int byteIndex = bitPosition >> 3;
         int bitOffset = bitPosition & 7;
         int carry = (-bitOffset >> 31) & pending;
         int extraBytes = bitOffset + codeLength - 1 >> 3;
         int lastByte = byteIndex + extraBytes;
         int shift = bitOffset + 24;
         pending = carry | code >>> shift;
         output[byteIndex] = (byte)pending;
         if(byteIndex < lastByte) {
            ++byteIndex;
            shift -= 8;
            pending = code >>> shift;
            output[byteIndex] = (byte)pending;
            if(byteIndex < lastByte) {
               ++byteIndex;
               shift -= 8;
               pending = code >>> shift;
               output[byteIndex] = (byte)pending;
               if(byteIndex < lastByte) {
                  ++byteIndex;
                  shift -= 8;
                  pending = code >>> shift;
                  output[byteIndex] = (byte)pending;
                  if(byteIndex < lastByte) {
                     ++byteIndex;
                     shift -= 8;
                     pending = code << -shift;
                     output[byteIndex] = (byte)pending;
                  }
               }
            }
         }

         bitPosition += codeLength;
      }

      return (7 + bitPosition >> 3) - outputOffset;
   }

   /**
    * Packs bits the same way as encodeBytes, writing up to five bytes per code through the nested
    * branches. Runtime errors, including an unencodable symbol, are rethrown through
    * ExceptionWrapper.wrap with this method's tag.
    */
   int encodeChecked(byte[] input, int inputOffset, int length, byte[] output, int outputOffset, int check) {
      try {
         int pending = 0;
         int bitPosition = outputOffset << 3;
         int inputEnd = length + inputOffset;

         for(int index = inputOffset; index < inputEnd; ++index) {
            if(check >= -1652901199) {
               throw new IllegalStateException();
            }

            int symbol = input[index] & 255;
            int code = this.codes[symbol];
            int codeLength = this.codeLengths[symbol];
            if(codeLength == 0) {
               if(check >= -1652901199) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("" + symbol);
            }

            int byteIndex = bitPosition >> 3;
            int bitOffset = bitPosition & 7;
            // Same carry rule as in encodeBytes: earlier bits of the current byte survive only
            // when bitOffset is not 0.
            int carry = pending & (-bitOffset >> 31);
            int extraBytes = bitOffset + codeLength - 1 >> 3;
            int lastByte = byteIndex + extraBytes;
            int shift = bitOffset + 24;
            pending = carry | code >>> shift;
            output[byteIndex] = (byte)pending;
            if(byteIndex >= lastByte) {
               if(check >= -1652901199) {
                  while(true) {
                     ;
                  }
               }
            } else {
               ++byteIndex;
               shift -= 8;
               pending = code >>> shift;
               output[byteIndex] = (byte)pending;
               if(byteIndex >= lastByte) {
                  if(check >= -1652901199) {
                     throw new IllegalStateException();
                  }
               } else {
                  ++byteIndex;
                  shift -= 8;
                  pending = code >>> shift;
                  output[byteIndex] = (byte)pending;
                  if(byteIndex < lastByte) {
                     ++byteIndex;
                     shift -= 8;
                     pending = code >>> shift;
                     output[byteIndex] = (byte)pending;
                     if(byteIndex >= lastByte) {
                        if(check >= -1652901199) {
                           throw new IllegalStateException();
                        }
                     } else {
                        ++byteIndex;
                        shift -= 8;
                        // Fifth byte of a code that started at bit offset 1..7: shift is negative
                        // here, so the code is shifted left.
                        pending = code << -shift;
                        output[byteIndex] = (byte)pending;
                     }
                  }
               }
            }

            bitPosition += codeLength;
         }

         // Output bytes touched, counting a partial last byte as a whole byte.
         return (7 + bitPosition >> 3) - outputOffset;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ej.h(" + ')');
      }
   }

   /**
    * Uses the same tree walk and return value as decodeBits, with no exception wrapping: input
    * that ends before length symbols are decoded fails with ArrayIndexOutOfBoundsException.
    */
   int decodeFast(byte[] input, int inputOffset, byte[] output, int outputOffset, int length) {
      if(0 == length) {
         return 0;
      }
      int node = 0;
      int outputEnd = length + outputOffset;
      int position = inputOffset;

      int leaf;
      do {
         // Bit 7 is tested through the sign of the byte, then the masks 64 down to 1 are applied.
         byte current = input[position];
         if(current < 0) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         if(0 != (current & 64)) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         if(0 != (current & 32)) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         if(0 != (current & 16)) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         if((current & 8) != 0) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         if((current & 4) != 0) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         if((current & 2) != 0) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         if(0 != (current & 1)) {
            node = this.decodeTree[node];
         } else {
            ++node;
         }

         if((leaf = this.decodeTree[node]) < 0) {
            output[outputOffset++] = (byte)(~leaf);
            if(outputOffset >= outputEnd) {
               break;
            }

            node = 0;
         }

         ++position;
      } while(true);

      // 1 + position - inputOffset counts the byte holding the end of the last symbol.
      return 1 + position - inputOffset;
   }

   /**
    * Same tree walk, return value and zero-length shortcut as decodeBits and decodeFast.
    */
   int decodeSafe(byte[] input, int inputOffset, byte[] output, int outputOffset, int length) {
      if(0 == length) {
         return 0;
      } else {
         int node = 0;
         int outputEnd = length + outputOffset;
         int position = inputOffset;

         int leaf;
         do {
            // Each step follows either the 0-branch (node + 1) or the stored 1-child, then checks
            // for a leaf.
            byte current = input[position];
            if(current < 0) {
               node = this.decodeTree[node];
            } else {
               ++node;
            }

            if((leaf = this.decodeTree[node]) < 0) {
               output[outputOffset++] = (byte)(~leaf);
               if(outputOffset >= outputEnd) {
                  break;
               }

               node = 0;
            }

            if(0 != (current & 64)) {
               node = this.decodeTree[node];
            } else {
               ++node;
            }

            if((leaf = this.decodeTree[node]) < 0) {
               output[outputOffset++] = (byte)(~leaf);
               if(outputOffset >= outputEnd) {
                  break;
               }

               node = 0;
            }

            if(0 != (current & 32)) {
               node = this.decodeTree[node];
            } else {
               ++node;
            }

            if((leaf = this.decodeTree[node]) < 0) {
               output[outputOffset++] = (byte)(~leaf);
               if(outputOffset >= outputEnd) {
                  break;
               }

               node = 0;
            }

            if(0 != (current & 16)) {
               node = this.decodeTree[node];
            } else {
               ++node;
            }

            if((leaf = this.decodeTree[node]) < 0) {
               output[outputOffset++] = (byte)(~leaf);
               if(outputOffset >= outputEnd) {
                  break;
               }

               node = 0;
            }

            if((current & 8) != 0) {
               node = this.decodeTree[node];
            } else {
               ++node;
            }

            if((leaf = this.decodeTree[node]) < 0) {
               output[outputOffset++] = (byte)(~leaf);
               if(outputOffset >= outputEnd) {
                  break;
               }

               node = 0;
            }

            if((current & 4) != 0) {
               node = this.decodeTree[node];
            } else {
               ++node;
            }

            if((leaf = this.decodeTree[node]) < 0) {
               output[outputOffset++] = (byte)(~leaf);
               if(outputOffset >= outputEnd) {
                  break;
               }

               node = 0;
            }

            if((current & 2) != 0) {
               node = this.decodeTree[node];
            } else {
               ++node;
            }

            if((leaf = this.decodeTree[node]) < 0) {
               output[outputOffset++] = (byte)(~leaf);
               if(outputOffset >= outputEnd) {
                  break;
               }

               node = 0;
            }

            if(0 != (current & 1)) {
               node = this.decodeTree[node];
            } else {
               ++node;
            }

            if((leaf = this.decodeTree[node]) < 0) {
               output[outputOffset++] = (byte)(~leaf);
               if(outputOffset >= outputEnd) {
                  break;
               }

               node = 0;
            }

            ++position;
         } while(true);

         return 1 + position - inputOffset;
      }
   }

   /**
    * Replaces the value on top of intStack with 1 or 0. The top value is looked up in
    * NoiseGenerator.sharedPool, and the result is 1 when meetsAnyMinLevel holds for
    * EntityDefinition2.defaultConfig. The stack pointer itself is not changed.
    */
   static void pushComparison(ScriptState state, int check) {
      try {
         int[] stack = state.intStack;
         // index is the top slot (the scaled pointer minus 1), and the lookup on the next line
         // reads that same slot.
         int index = -1511128099 * state.intStackPointer - 1;
         boolean matches = NoiseGenerator.sharedPool.lookup(state.intStack[state.intStackPointer * -1511128099 - 1], -177377603).meetsAnyMinLevel(EntityDefinition2.defaultConfig, 1093485509);
         if(matches) {
            if(check >= 363553671) {
               return;
            }
         }

         stack[index] = matches?1:0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ej.x(" + ')');
      }
   }

   /**
    * Calls opSetInteractState with the active frame's entry and store; useSecondaryLayer decides
    * which of the two layers is the active one.
    */
   static final void invokeScript(ScriptState state, byte check) {
      try {
         ScriptFrame frame = state.useSecondaryLayer?state.secondaryLayer:state.primaryLayer;
         FrameSet.opSetInteractState(frame.entry, frame.store, state, 883401080);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ej.jz(" + ')');
      }
   }

   /**
    * Pushes the id of the definition that ObjectEventTask.findByGroup finds for the active frame,
    * or -1 when it finds none.
    */
   static final void pushItemId(ScriptState state, int check) {
      try {
         ScriptFrame selected;
         if(state.useSecondaryLayer) {
            if(check != 1394058528) {
               return;
            }

            selected = state.secondaryLayer;
         } else {
            selected = state.primaryLayer;
         }

         ScriptFrame frame = selected;
         ObjectDefinition definition = frame.entry;
         ObjectDefinition resolved = ObjectEventTask.findByGroup(frame.store, definition, -579275481);
         int[] stack = state.intStack;
         // The pointer is updated first, and the value is written to the slot below the new
         // pointer.
         int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
         int value;
         if(null == resolved) {
            if(check != 1394058528) {
               throw new IllegalStateException();
            }

            value = -1;
         } else {
            // idHash goes through its multiplier before it is pushed.
            value = resolved.idHash * 1933656117;
         }

         stack[index] = value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ej.pw(" + ')');
      }
   }

   // Loads the current map area in stages, advancing loadState by one stage per call.
   static final void updateGameState(RenderContext context, TileSampler canvas, byte check) {
      try {
         // With no area selected, there is nothing to load.
         if(null == MapRenderer.currentArea) {
            if(check <= 15) {
               return;
            }
         } else {
            ModeType2.currentTimeAdjusted((byte)113);
            ModeType2.currentTimeAdjusted((byte)21);
            // Stage below 10: wait for the area's archive group. While it is not ready, loadState
            // is set from the worldMap percentComplete divided by 10, and the method returns so
            // the stage is retried on the next call.
            if(MapRenderer.loadState * -1173552361 < 10) {
               if(check <= 15) {
                  return;
               }

               if(!MapRenderer.mapArchive.isGroupReadyByName(MapRenderer.currentArea.name, -483886434)) {
                  if(check <= 15) {
                     throw new IllegalStateException();
                  }

                  MapRenderer.loadState = Archives.worldMap.percentComplete(MapRenderer.currentArea.name, 414326067) / 10 * -18717529;
                  return;
               }

               // Data is ready: notify MapLoader and advance the stage. The stage checks below
               // then run in the same call.
               MapLoader.onDataReady(1178716030);
               MapRenderer.loadState = -187175290;
            }

            if(MapRenderer.loadState * -1173552361 == 10) {
               if(check <= 15) {
                  while(true) {
                     ;
                  }
               }

               // Each edge value is rounded down to a multiple of 64 with >> 6 << 6, and 64 is
               // added to the size so the block holding the far edge is included. Example: left
               // 200 and right 330 give originX 192 and areaWidth 320 - 192 + 64 = 192.
               MapRenderer.originX = MapRenderer.currentArea.minLeft * 126974745 >> 6 << 6;
               MapRenderer.originY = MapRenderer.currentArea.minTop * -296597791 >> 6 << 6;
               MapRenderer.areaWidth = (MapRenderer.currentArea.maxRight * 1943348481 >> 6 << 6) - MapRenderer.originX + 64;
               MapRenderer.areaHeight = (MapRenderer.currentArea.maxBottom * 1306144487 >> 6 << 6) - MapRenderer.originY + 64;
               int[] coords = new int[3];
               int focusX = -1;
               int focusY = -1;
               Location location = ClientHolder.localPlayer.getTransform().position;
               Coord base = client.world.getBase(1105212865);
               // The player position shifted right by 9 and offset by the world base is passed
               // with the plane. When handleDrag accepts it, coords[1] and coords[2] are made
               // relative to the area origin.
               if(MapRenderer.currentArea.handleDrag(ClientHolder.localPlayer.plane, ((int)location.x >> 9) + base.x * -631072051, ((int)location.y >> 9) + -202071359 * base.y, coords, (byte)-18)) {
                  if(check <= 15) {
                     return;
                  }

                  focusX = coords[1] - MapRenderer.originX;
                  focusY = coords[2] - MapRenderer.originY;
               }

               label21: {
                  // Target the player when no target move is pending and the player lies inside
                  // the area, adding a random offset of -5..4 on each axis because Math.random() *
                  // 10 truncates to 0..9.
                  if(!MapRenderer.targetMoved) {
                     if(check <= 15) {
                        return;
                     }

                     if(focusX >= 0) {
                        if(check <= 15) {
                           return;
                        }

                        if(focusX < MapRenderer.areaWidth) {
                           if(check <= 15) {
                              throw new IllegalStateException();
                           }

                           if(focusY >= 0) {
                              if(check <= 15) {
                                 return;
                              }

                              if(focusY < MapRenderer.areaHeight) {
                                 int jitteredX = focusX + ((int)(Math.random() * 10.0D) - 5);
                                 int jitteredY = focusY + ((int)(Math.random() * 10.0D) - 5);
                                 ActionState.actionIndex = jitteredX * 77043077;
                                 LevelState.sharedCounter = jitteredY * 847851331;
                                 break label21;
                              }
                           }
                        }
                     }
                  }

                  // With queuedX set, use the queued position if queuedY is also set, then clear
                  // both and the moved flag. With only queuedX set, fall back to the area's width
                  // field split into an upper and a lower 14-bit value.
                  if(-1 != 478059397 * MapRenderer.queuedX) {
                     if(check <= 15) {
                        while(true) {
                           ;
                        }
                     }

                     if(MapRenderer.queuedY * 2064234435 != -1) {
                        MapRenderer.currentArea.handleTouch(MapRenderer.queuedX * 478059397, MapRenderer.queuedY * 2064234435, coords);
                        if(coords != null) {
                           if(check <= 15) {
                              while(true) {
                                 ;
                              }
                           }

                           ActionState.actionIndex = (coords[1] - MapRenderer.originX) * 77043077;
                           LevelState.sharedCounter = 847851331 * (coords[2] - MapRenderer.originY);
                        }

                        MapRenderer.queuedY = -1604677867;
                        MapRenderer.queuedX = -1677534541;
                        MapRenderer.targetMoved = false;
                        break label21;
                     }

                     MapRenderer.currentArea.handleTouch(-268561515 * MapRenderer.currentArea.width >> 14 & 16383, -268561515 * MapRenderer.currentArea.width & 16383, coords);
                     ActionState.actionIndex = (coords[1] - MapRenderer.originX) * 77043077;
                     LevelState.sharedCounter = 847851331 * (coords[2] - MapRenderer.originY);
                     break label21;
                  }

                  // queuedX is -1: use the same fallback of the two 14-bit parts of the area's
                  // width field.
                  MapRenderer.currentArea.handleTouch(-268561515 * MapRenderer.currentArea.width >> 14 & 16383, -268561515 * MapRenderer.currentArea.width & 16383, coords);
                  ActionState.actionIndex = (coords[1] - MapRenderer.originX) * 77043077;
                  LevelState.sharedCounter = 847851331 * (coords[2] - MapRenderer.originY);
               }

               // The flags value selects the zoom: 37 gives 3, 50 gives 4, 75 gives 6, 100 gives
               // 8, 200 gives 16, and anything else gives 8. getZoomCode maps these zooms back.
               if(37 == MapRenderer.currentArea.flags * -1529867033) {
                  if(check <= 15) {
                     return;
                  }

                  MapRenderer.renderZoom = 3.0F;
                  MapRenderer.zoom = 3.0F;
               } else if(MapRenderer.currentArea.flags * -1529867033 == 50) {
                  MapRenderer.renderZoom = 4.0F;
                  MapRenderer.zoom = 4.0F;
               } else if(75 == -1529867033 * MapRenderer.currentArea.flags) {
                  if(check <= 15) {
                     while(true) {
                        ;
                     }
                  }

                  MapRenderer.renderZoom = 6.0F;
                  MapRenderer.zoom = 6.0F;
               } else if(MapRenderer.currentArea.flags * -1529867033 == 100) {
                  MapRenderer.renderZoom = 8.0F;
                  MapRenderer.zoom = 8.0F;
               } else if(MapRenderer.currentArea.flags * -1529867033 == 200) {
                  if(check <= 15) {
                     throw new IllegalStateException();
                  }

                  MapRenderer.renderZoom = 16.0F;
                  MapRenderer.zoom = 16.0F;
               } else {
                  MapRenderer.renderZoom = 8.0F;
                  MapRenderer.zoom = 8.0F;
               }

               // halfZoom is the integer zoom halved, so 6.0 gives 3 and 3.0 gives 1.
               MapRenderer.halfZoom = (int)MapRenderer.renderZoom >> 1;
               MapRenderer.zoomScale = ZoomTables.scaleFor(MapRenderer.halfZoom, -1250586707);
               HslColor.clampCounters(1509673734);
               MapRenderer.loadElements();
               MapHover.boxes = new NodeList();
               // Random walk: each stage-10 pass adds -2..2 to colorJitter and keeps it within
               // -8..8; shadeJitter below takes the same step but is kept within -16..16.
               MapRenderer.colorJitter += (int)(Math.random() * 5.0D) - 2;
               if(MapRenderer.colorJitter < -8) {
                  if(check <= 15) {
                     return;
                  }

                  MapRenderer.colorJitter = -8;
               }

               if(MapRenderer.colorJitter > 8) {
                  if(check <= 15) {
                     throw new IllegalStateException();
                  }

                  MapRenderer.colorJitter = 8;
               }

               MapRenderer.shadeJitter += (int)(Math.random() * 5.0D) - 2;
               if(MapRenderer.shadeJitter < -16) {
                  MapRenderer.shadeJitter = -16;
               }

               if(MapRenderer.shadeJitter > 16) {
                  MapRenderer.shadeJitter = 16;
               }

               // colorJitter >> 2 << 10 turns the jitter into steps of 1024, so 7 gives 1024 and
               // -8 gives -2048; shadeJitter is halved.
               MapRenderer.prepareGround(canvas, MapRenderer.colorJitter >> 2 << 10, MapRenderer.shadeJitter >> 1);
               // Loader caches are resized for the new area before the following stages render and
               // place elements.
               MapRenderer.templateLoader.setCacheSize(1024, 256, (byte)3);
               MapRenderer.iconLoader.resetCaches(256, 256, -670473557);
               MapRenderer.spriteLoader.resizePrimaryCache(4096, (byte)7);
               MiscUtil2.overlayPanel.resize(256, (byte)33);
               MapRenderer.loadState = -374350580;
            } else if(20 == -1173552361 * MapRenderer.loadState) {
               if(check <= 15) {
                  while(true) {
                     ;
                  }
               }

               // The watchdog is pinged before and after renderGround, and progress is reported
               // once the stage is done.
               LoadWatchdog.ping(true, (byte)-1);
               MapRenderer.renderGround(context, MapRenderer.colorJitter, MapRenderer.shadeJitter);
               MapRenderer.loadState = -1123051740;
               LoadWatchdog.ping(true, (byte)-1);
               MapDataLoader.reportProgress((byte)117);
            } else if(60 == MapRenderer.loadState * -1173552361) {
               if(check <= 15) {
                  while(true) {
                     ;
                  }
               }

               // Static elements come from an archive group named after the area plus
               // _staticelements. If that group exists but is not ready, the method returns and
               // retries this stage on the next call; if it does not exist, an empty
               // StaticElements(0) is used.
               if(MapRenderer.mapArchive.hasGroupByName(MapRenderer.currentArea.name + "_staticelements", 1060582201)) {
                  if(check <= 15) {
                     return;
                  }

                  if(!MapRenderer.mapArchive.isGroupReadyByName(MapRenderer.currentArea.name + "_staticelements", -1349750777)) {
                     return;
                  }

                  MapRenderer.staticElements = MapDataLoader.loadStaticElements(MapRenderer.mapArchive, MapRenderer.currentArea.name + "_staticelements", client.elementDecoder, (byte)0);
               } else {
                  MapRenderer.staticElements = new StaticElements(0);
               }

               MapRenderer.placeStaticElements();
               MapRenderer.loadState = -1310227030;
               LoadWatchdog.ping(true, (byte)-1);
               MapDataLoader.reportProgress((byte)73);
            } else if(70 == -1173552361 * MapRenderer.loadState) {
               if(check <= 15) {
                  while(true) {
                     ;
                  }
               }

               // Stages 70 to 88 each build one font per call (sizes 11, 12, 14, 17, 19, 22 and
               // 26), spreading the work over several calls.
               Font11Holder.font = new Font(context, 11, true, FontConfig.charset);
               MapRenderer.loadState = -1366379617;
               LoadWatchdog.ping(true, (byte)-1);
               MapDataLoader.reportProgress((byte)123);
            } else if(-1173552361 * MapRenderer.loadState == 73) {
               Font12Holder.font = new Font(context, 12, true, FontConfig.charset);
               MapRenderer.loadState = -1422532204;
               LoadWatchdog.ping(true, (byte)-1);
               MapDataLoader.reportProgress((byte)106);
            } else if(-1173552361 * MapRenderer.loadState == 76) {
               if(check <= 15) {
                  while(true) {
                     ;
                  }
               }

               MapFonts.font14 = new Font(context, 14, true, FontConfig.charset);
               MapRenderer.loadState = -1478684791;
               LoadWatchdog.ping(true, (byte)-1);
               MapDataLoader.reportProgress((byte)69);
            } else if(79 == MapRenderer.loadState * -1173552361) {
               if(check <= 15) {
                  throw new IllegalStateException();
               }

               Font17Holder.font = new Font(context, 17, true, FontConfig.charset);
               MapRenderer.loadState = -1534837378;
               LoadWatchdog.ping(true, (byte)-1);
               MapDataLoader.reportProgress((byte)122);
            } else if(-1173552361 * MapRenderer.loadState == 82) {
               if(check <= 15) {
                  return;
               }

               Font19Holder.font = new Font(context, 19, true, FontConfig.charset);
               MapRenderer.loadState = -1590989965;
               LoadWatchdog.ping(true, (byte)-1);
               MapDataLoader.reportProgress((byte)41);
            } else if(-1173552361 * MapRenderer.loadState == 85) {
               if(check <= 15) {
                  while(true) {
                     ;
                  }
               }

               MapFonts.font22 = new Font(context, 22, true, FontConfig.charset);
               MapRenderer.loadState = -1647142552;
               LoadWatchdog.ping(true, (byte)-1);
               MapDataLoader.reportProgress((byte)113);
            } else if(MapRenderer.loadState * -1173552361 == 88) {
               if(check <= 15) {
                  return;
               }

               Font26Holder.font = new Font(context, 26, true, FontConfig.charset);
               MapRenderer.loadState = -1703295139;
               LoadWatchdog.ping(true, (byte)-1);
               MapDataLoader.reportProgress((byte)82);
            } else {
               // Any loadState not matched above lands here: it builds the size 30 font, sets
               // loadState again, reports progress and runs System.gc().
               Font30Holder.font = new Font(context, 30, true, FontConfig.charset);
               MapRenderer.loadState = -1871752900;
               LoadWatchdog.ping(true, (byte)-1);
               MapDataLoader.reportProgress((byte)46);
               System.gc();
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ej.bv(" + ')');
      }
   }

   /**
    * Inverse of the zoom choice in updateGameState: zoom 3, 4, 6 and 8 give 37, 50, 75 and 100,
    * and any other zoom, including 16, gives 200. Float comparison is exact, so only those exact
    * values match.
    */
   public static int getZoomCode(int check) {
      try {
         if(MapRenderer.zoom == 3.0F) {
            if(check >= 1829500076) {
               throw new IllegalStateException();
            } else {
               return 37;
            }
         } else if(MapRenderer.zoom == 4.0F) {
            if(check >= 1829500076) {
               throw new IllegalStateException();
            } else {
               return 50;
            }
         } else if(6.0F == MapRenderer.zoom) {
            if(check >= 1829500076) {
               throw new IllegalStateException();
            } else {
               return 75;
            }
         } else if(MapRenderer.zoom == 8.0F) {
            if(check >= 1829500076) {
               while(true) {
                  ;
               }
            }

            return 100;
         } else {
            return 200;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ej.cd(" + ')');
      }
   }

   /**
    * Pushes the active frame's definition name onto stringStack, or an empty string when the name
    * is null, so a slot is pushed in both cases.
    */
   static final void pushStringField(ScriptState state, int check) {
      try {
         ScriptFrame frame = state.useSecondaryLayer?state.secondaryLayer:state.primaryLayer;
         ObjectDefinition definition = frame.entry;
         if(definition.name == null) {
            if(check != -1931022666) {
               throw new IllegalStateException();
            }

            // The pointer is advanced before the write, and the string goes into the slot below
            // the new pointer.
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
         } else {
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = definition.name;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ej.qx(" + ')');
      }
   }
}
