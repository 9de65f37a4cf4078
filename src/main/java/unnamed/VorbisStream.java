/*
 * Decodes a compressed audio stream, stored as a small header followed by length-prefixed packets,
 * into one float array of samples. The shared setup data holds the two block sizes, the transform
 * tables, the codebook, floor, residue and mapping objects, and the mode table. It lives in static
 * fields that ensureSetup builds once from archive file (0, 0); each factory method returns null
 * until that has succeeded. The constructor only parses the header and splits the packets.
 * setPosition and seekTo call fillBuffer, which decodes packets in order through decodeBlockD.
 * Each packet goes through floor and residue decoding, an inverse MDCT and windowing, then is
 * overlap-added with the previous block. The bit cursor and scratch buffer are static and shared
 * by every instance, so only one decode or setup parse may run at a time.
 */
package unnamed;

import java.io.IOException;

public class VorbisStream extends AudioSource {
   /**
    * Bit offset, 0 to 7, inside bitBuffer[bytePos]. It is static, so setup parsing and every
    * stream's packet decoding move the same cursor.
    */
   static int bitPos;
   static int bytePos;
   /**
    * Header value, stored complemented when the header field is negative; see readHeader.
    */
   int bitrate;
   boolean bitrateUnknown;
   /**
    * One byte array per audio packet, split out by readHeader and decoded in index order.
    */
   byte[][] packets;
   /**
    * Index of the next packet fillBuffer will decode; it advances even when a packet yields no
    * samples.
    */
   int packetIndex;
   /**
    * Length of outputBuffer and the bound that positions are clamped to.
    */
   int sampleCount;
   int sampleRate;
   int channels;
   /**
    * Source bytes for readBit and readBits, reset per packet by initBits.
    */
   static byte[] bitBuffer;
   /**
    * Whole decoded signal, sampleCount floats, allocated on the first fillBuffer call and then
    * filled from the front.
    */
   float[] outputBuffer;
   /**
    * Windowed output of the previous block, kept so its right half can be overlap-added with the
    * next block. Set to null once the end is reached.
    */
   float[] prevOutput;
   /**
    * Scratch block of longBlockSize floats. decodeBlock exchanges it with prevOutput after each
    * packet, so arrays move between this shared field and individual streams.
    */
   static float[] workBuffer;
   /**
    * Number of samples written by the last setPosition or seekTo call; 0 when the target did not
    * lie ahead of outputPos.
    */
   int pending;
   /**
    * Size of the last decoded block. 0 means no block yet, which makes the next decode return
    * null.
    */
   int prevBlockSize;
   /**
    * Count of samples past the previous block's midpoint that feed the next overlap-add; it equals
    * rightEnd minus half that block.
    */
   int prevOverlap;
   /**
    * Both block sizes are 1 shifted left by a 4-bit setup field, so each is a power of two from 1
    * to 32768.
    */
   static int shortBlockSize;
   static int longBlockSize;
   /**
    * Per-size transform tables built in setupTables. The plain twiddle holds (cos, -sin) pairs of
    * 4*pi*i/N, the Sin table (cos, sin) pairs of (2i+1)*pi/(2N), and the C table (cos, -sin) pairs
    * of (4i+2)*pi/N.
    */
   static float[] shortTwiddle;
   static float[] shortTwiddleSin;
   static float[] shortTwiddleC;
   static int[] shortBitReverse;
   static float[] longTwiddle;
   static float[] longTwiddleSin;
   static float[] longTwiddleC;
   static int[] longBitReverse;
   /**
    * Setup objects created in stream order by setupTables; decodeBlock reaches floors and residues
    * through a mapping's index fields.
    */
   static Codebook[] codebooks;
   static Floor[] floors;
   static Residue[] residues;
   static Mapping[] mappings;
   /**
    * Per-mode flag: true selects longBlockSize, false shortBlockSize.
    */
   static boolean[] modeBlockFlag;
   /**
    * Per-mode index into mappings, read as an 8-bit field.
    */
   static int[] modeMappings;
   /**
    * Set only at the end of a completed setupTables pass; ensureSetup skips loading while it is
    * true.
    */
   static boolean initialized = false;
   /**
    * True when the previous block's floor decode failed; the next overlap-add then skips
    * prevOutput entirely.
    */
   boolean prevNoResidue;
   /**
    * Number of samples already written to outputBuffer, which is also the write position for the
    * next block.
    */
   int outputPos = 0;

   // Loads the shared setup packet (group 0, file 0) once.
   static boolean ensureSetup(Archive archive) {
      // A null file leaves initialized false, so a later call tries the archive again; once set,
      // the archive is never consulted again.
      if(!initialized) {
         byte[] data = archive.getFile(0, 0, (short)167);
         if(data == null) {
            return false;
         }

         setupTables(data);
      }

      return true;
   }

   /**
    * Same steps as ensureSetup, differing only in the last argument passed to getFile.
    */
   static boolean ensureSetupB(Archive archive) {
      if(!initialized) {
         byte[] data = archive.getFile(0, 0, (short)86);
         if(data == null) {
            return false;
         }

         setupTables(data);
      }

      return true;
   }

   /**
    * Only the header is parsed here; no audio is decoded until fillBuffer runs, and that also
    * requires the shared setup.
    */
   VorbisStream(byte[] data) throws IOException {
      this.readHeader(data);
   }

   boolean hasMeta() {
      // Example: with sampleCount 1000 this stays true until outputPos reaches 999; with
      // sampleCount 0 or 1 it is false from the start.
      return this.outputPos < this.sampleCount - 1;
   }

   int getChannelCount() {
      return this.channels;
   }

   int getOutputPos() {
      return this.outputPos;
   }

   public SampleBuffer3 toSampleBuffer() {
      // Logger.enqueueTask runs on every call, before the check decides whether a buffer is
      // returned.
      Logger.enqueueTask(this);
      // Returns null while more samples remain and either outputPos is at most channels or pending
      // is at most channels divided by the getScale result. Otherwise it wraps the shared
      // outputBuffer with the header values.
      return this.hasMeta() && (this.outputPos <= this.channels || this.pending <= this.channels / MathUtil.getScale(1313799741))?null:new SampleBuffer3(this.channels, this, this.outputBuffer, this.sampleRate, this.bitrate, this.bitrateUnknown);
   }

   public static VorbisStream openAt(Archive archive, int id) {
      // Until setup loads, this calls requestFlatFile for the id and returns null, so callers must
      // retry later.
      if(!ensureSetup(archive)) {
         archive.requestFlatFile(id, (short)-26780);
         return null;
      } else {
         // A null result from getFlatFile returns null without requesting anything.
         byte[] data = archive.getFlatFile(id, -57073751);
         if(data == null) {
            return null;
         } else {
            VorbisStream stream = null;

            try {
               stream = new VorbisStream(data);
            } catch (IOException e) {
               e.printStackTrace();
            }

            return stream;
         }
      }
   }

   /**
    * Same steps as openAt, with different trailing arguments to the archive calls.
    */
   public static VorbisStream load(Archive archive, int id) {
      if(!ensureSetup(archive)) {
         archive.requestFlatFile(id, (short)-25407);
         return null;
      } else {
         byte[] data = archive.getFlatFile(id, 635770415);
         if(data == null) {
            return null;
         } else {
            VorbisStream stream = null;

            try {
               stream = new VorbisStream(data);
            } catch (IOException e) {
               e.printStackTrace();
            }

            return stream;
         }
      }
   }

   /**
    * Same flow as openAt, but addressed by group and file through requestFile and getFile.
    */
   static VorbisStream openWindow(Archive archive, int group, int file) {
      if(!ensureSetup(archive)) {
         archive.requestFile(group, file, -1618796566);
         return null;
      } else {
         byte[] data = archive.getFile(group, file, (short)2652);
         if(data == null) {
            return null;
         } else {
            VorbisStream stream = null;

            try {
               stream = new VorbisStream(data);
            } catch (IOException e) {
               e.printStackTrace();
            }

            return stream;
         }
      }
   }

   static void initBits(byte[] data, int offset) {
      // Points the shared cursor at the start of the given offset and discards any earlier
      // position.
      bitBuffer = data;
      bytePos = offset;
      bitPos = 0;
   }

   static int readBit() {
      // Bits are taken least significant first. Example: at bitPos 7 the bit is read, bitPos
      // becomes 8, bytePos gains 8 >> 3 = 1, and the mask brings bitPos back to 0.
      int bit = bitBuffer[bytePos] >> bitPos & 1;
      ++bitPos;
      bytePos += bitPos >> 3;
      bitPos &= 7;
      return bit;
   }

   void setPosition(int target) {
      // Example: sampleCount 1000 and target 5000 become 999, so fillBuffer never aims past the
      // last sample.
      if(target > this.sampleCount - 1) {
         target = this.sampleCount - 1;
      }

      // Decoding only moves forward; a target at or behind outputPos decodes nothing and does not
      // rewind.
      if(target > this.outputPos) {
         this.pending = this.fillBuffer(target);
      } else {
         this.pending = 0;
      }

      // Drops the overlap history at the end. setPosition cannot call fillBuffer again after that,
      // because the clamped target can no longer exceed outputPos.
      if(!this.hasMeta()) {
         this.prevOutput = null;
      }

   }

   int fillBuffer(int target) {
      int decoded = 0;
      // The first call allocates both arrays and resets the decode state, so prevBlockSize 0 makes
      // the first packet return null.
      if(this.outputBuffer == null) {
         this.prevBlockSize = 0;
         this.prevOutput = new float[longBlockSize];
         this.outputBuffer = new float[this.sampleCount];
         this.outputPos = 0;
         this.packetIndex = 0;
      }

      // Whole blocks are copied, so outputPos can pass target. Example: from 0 with target 100, a
      // 576-sample block leaves outputPos at 576. The loop also ends early when packets run out.
      while(target > this.outputPos && this.packetIndex < this.packets.length) {
         float[] samples = this.decodeBlockD(this.packetIndex);
         // The first packet yields null and contributes no samples, but packetIndex still advances
         // past it.
         if(samples != null) {
            int pos = this.outputPos;
            int length = samples.length;
            // Example: sampleCount 1000, outputPos 900 and a 576-sample block copy only 100
            // samples, so the last block never overruns outputBuffer.
            if(length > this.sampleCount - pos) {
               length = this.sampleCount - pos;
            }

            for(int i = 0; i < length; ++i) {
               this.outputBuffer[pos++] = samples[i];
            }

            // The return value sums the samples written across all loop passes; it becomes pending
            // in setPosition.
            decoded += pos - this.outputPos;
            this.outputPos = pos;
         }

         ++this.packetIndex;
      }

      return decoded;
   }

   void readHeader(byte[] data) throws IOException {
      Buffer buffer = new Buffer(data);
      // Five ints in fixed order (channels, sample count, sample rate, bitrate, packet count),
      // followed by the packets.
      this.channels = buffer.readInt(2016839638);
      this.sampleCount = buffer.readInt(2016875733);
      this.sampleRate = buffer.readInt(2045353308);
      this.bitrate = buffer.readInt(2003603282);
      // A negative field is stored complemented. Example: -101 becomes 100 and bitrateUnknown is
      // set, while -1 becomes 0.
      if(this.bitrate < 0) {
         this.bitrate = ~this.bitrate;
         this.bitrateUnknown = true;
      }

      int packetCount = buffer.readInt(2090906512);
      // A negative count throws; 0 gives an empty packet array, so fillBuffer decodes nothing.
      if(packetCount < 0) {
         throw new IOException();
      } else {
         this.packets = new byte[packetCount][];

         for(int i = 0; i < packetCount; ++i) {
            // Packet length is a run of bytes terminated by one below 255
            int length = 0;

            int chunk;
            // Each byte of 255 continues the length. Example: bytes 255, 255, 10 give 520; a
            // single 0 gives an empty packet.
            do {
               chunk = buffer.readUnsignedByte((short)16825);
               length += chunk;
            } while(chunk >= 255);

            byte[] packet = new byte[length];
            // The packet bytes follow right after their length bytes.
            buffer.readBytes(packet, 0, length, -1847548197);
            this.packets[i] = packet;
         }

      }
   }

   // Parses the shared setup packet and builds the MDCT tables for both block sizes.
   static void setupTables(byte[] data) {
      initBits(data, 0);
      // The short size is read first, then the long size; each is 1 shifted left by a 4-bit field.
      // Example: fields 8 and 11 give 256 and 2048.
      shortBlockSize = 1 << readBits(4);
      longBlockSize = 1 << readBits(4);
      // Scratch is sized for the long block so either block size fits.
      workBuffer = new float[longBlockSize];

      // Pass 0 builds the short-block tables and pass 1 the long-block ones, using the same
      // formulas. Example: for size 256 the twiddle and Sin tables hold 128 floats, the C table 64
      // floats and the bit-reverse table 32 entries.
      for(int pass = 0; pass < 2; ++pass) {
         int size = pass != 0?longBlockSize:shortBlockSize;
         int n2 = size >> 1;
         int n4 = size >> 2;
         int n8 = size >> 3;
         float[] twiddle = new float[n2];

         for(int i = 0; i < n4; ++i) {
            twiddle[2 * i] = (float)Math.cos(4 * i * Math.PI / size);
            twiddle[2 * i + 1] = -((float)Math.sin(4 * i * Math.PI / size));
         }

         float[] twiddleSin = new float[n2];

         for(int i = 0; i < n4; ++i) {
            twiddleSin[2 * i] = (float)Math.cos((2 * i + 1) * Math.PI / (2 * size));
            twiddleSin[2 * i + 1] = (float)Math.sin((2 * i + 1) * Math.PI / (2 * size));
         }

         float[] twiddleC = new float[n4];

         for(int i = 0; i < n8; ++i) {
            twiddleC[2 * i] = (float)Math.cos((4 * i + 2) * Math.PI / size);
            twiddleC[2 * i + 1] = -((float)Math.sin((4 * i + 2) * Math.PI / size));
         }

         // One entry per 8-sample group, holding CodeLookup.reverseBits of the group index at the
         // width IntMath.ilog gives for n8 - 1.
         int[] bitReverse = new int[n8];
         int bits = IntMath.ilog(n8 - 1, 630854034);

         for(int i = 0; i < n8; ++i) {
            bitReverse[i] = CodeLookup.reverseBits(i, bits, 1456654496);
         }

         if(pass != 0) {
            longTwiddle = twiddle;
            longTwiddleSin = twiddleSin;
            longTwiddleC = twiddleC;
            longBitReverse = bitReverse;
         } else {
            shortTwiddle = twiddle;
            shortTwiddleSin = twiddleSin;
            shortTwiddleC = twiddleC;
            shortBitReverse = bitReverse;
         }
      }

      // Each count is stored minus one, so a 0 field means one entry. The shared cursor stays on
      // the setup data while the objects are constructed in this order.
      int codebookCount = readBits(8) + 1;
      codebooks = new Codebook[codebookCount];

      for(int i = 0; i < codebookCount; ++i) {
         codebooks[i] = new Codebook();
      }

      // These 16-bit fields are read only to advance the cursor; their values are discarded.
      int timeCount = readBits(6) + 1;

      for(int i = 0; i < timeCount; ++i) {
         readBits(16);
      }

      int floorCount = readBits(6) + 1;
      floors = new Floor[floorCount];

      for(int i = 0; i < floorCount; ++i) {
         floors[i] = new Floor();
      }

      int residueCount = readBits(6) + 1;
      residues = new Residue[residueCount];

      for(int i = 0; i < residueCount; ++i) {
         residues[i] = new Residue();
      }

      int mappingCount = readBits(6) + 1;
      mappings = new Mapping[mappingCount];

      for(int i = 0; i < mappingCount; ++i) {
         mappings[i] = new Mapping();
      }

      // Each mode is one block-size bit, two 16-bit fields that are skipped, and an 8-bit mapping
      // index.
      int modeCount = readBits(6) + 1;
      modeBlockFlag = new boolean[modeCount];
      modeMappings = new int[modeCount];

      for(int i = 0; i < modeCount; ++i) {
         modeBlockFlag[i] = readBit() != 0;
         readBits(16);
         readBits(16);
         modeMappings[i] = readBits(8);
      }

      // Set last, so a parse that throws part-way leaves initialized false and ensureSetup tries
      // again.
      initialized = true;
   }

   // Reads bits least significant first from the shared bit buffer.
   static int readBits(int count) {
      // Example: at bitPos 5, reading 6 bits takes the top 3 bits of the current byte into value
      // bits 0 to 2. It then takes the low 3 bits of the next byte into bits 3 to 5, and leaves
      // bitPos at 3. Reading 0 bits returns 0 without moving.
      int value = 0;
      int shift = 0;

      int chunk;
      // Each pass drains the rest of the current byte; the masks drop the sign extension of the
      // signed byte.
      for(; count >= 8 - bitPos; count -= chunk) {
         chunk = 8 - bitPos;
         value += (bitBuffer[bytePos] >> bitPos & (1 << chunk) - 1) << shift;
         bitPos = 0;
         ++bytePos;
         shift += chunk;
      }

      // The leftover bits come from inside one byte, so bytePos stays put.
      if(count > 0) {
         value += (bitBuffer[bytePos] >> bitPos & (1 << count) - 1) << shift;
         bitPos += count;
      }

      return value;
   }

   /**
    * Same bit order and cursor updates as readBits.
    */
   static int readBitsA(int count) {
      int value = 0;
      int shift = 0;

      int chunk;
      for(; count >= 8 - bitPos; count -= chunk) {
         chunk = 8 - bitPos;
         value += (bitBuffer[bytePos] >> bitPos & (1 << chunk) - 1) << shift;
         bitPos = 0;
         ++bytePos;
         shift += chunk;
      }

      if(count > 0) {
         value += (bitBuffer[bytePos] >> bitPos & (1 << count) - 1) << shift;
         bitPos += count;
      }

      return value;
   }

   float[] decodeBlockA(int packet) {
      // Each packet restarts the shared cursor at its first byte, so packets decode independently
      // of where the last read stopped.
      initBits(this.packets[packet], 0);
      // The first bit is read and discarded. The mode field follows, with a width that
      // IntMath.ilog gives from the mode count minus one.
      readBit();
      int mode = readBits(IntMath.ilog(modeMappings.length - 1, 630854034));
      boolean longBlock = modeBlockFlag[mode];
      int blockSize = longBlock?longBlockSize:shortBlockSize;
      int prevWindowFlag = 0;
      int nextWindowFlag = 0;
      // Only long blocks carry the two neighbour flags; short blocks keep both at 0 and use
      // full-half windows.
      if(longBlock) {
         prevWindowFlag = readBit() != 0?1:0;
         nextWindowFlag = readBit() != 0?1:0;
      }

      int half = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftHalf;
      // A long block with a 0 flag narrows its rising window to the short size around its first
      // quarter. Example: 2048 and 256 give 448 to 576 with leftHalf 128; otherwise the window
      // spans 0 to 1024.
      if(longBlock && prevWindowFlag == 0) {
         leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
         leftHalf = shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = half;
         leftHalf = blockSize >> 1;
      }

      int rightStart;
      int rightEnd;
      int rightHalf;
      // The falling edge works the same way. Example: 2048 and 256 with flag 0 give 1472 to 1600,
      // with rightHalf 128; otherwise it spans 1024 to 2048.
      if(longBlock && nextWindowFlag == 0) {
         rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
         rightHalf = shortBlockSize >> 1;
      } else {
         rightStart = half;
         rightEnd = blockSize;
         rightHalf = blockSize >> 1;
      }

      Mapping mapping = mappings[modeMappings[mode]];
      int mux = mapping.extraValue;
      int floorIndex = mapping.firstValues[mux];
      // A false floor decode marks the whole block silent. Residues are still decoded with
      // zeroResidue set, so the cursor keeps stepping through the packet.
      boolean silent = !floors[floorIndex].decode();
      boolean zeroResidue = silent;

      // Each mapping entry runs one residue into workBuffer over half the block size.
      for(int i = 0; i < mapping.entryCount; ++i) {
         residues[mapping.secondValues[i]].decodeSamples(workBuffer, blockSize >> 1, zeroResidue);
      }

      if(!silent) {
         int floorMux = mapping.extraValue;
         int floorSlot = mapping.firstValues[floorMux];
         floors[floorSlot].synthesize(workBuffer, blockSize >> 1);
      }

      // A silent block skips the transform and windowing; only its upper half is zeroed, and the
      // overlap-add ignores it.
      if(silent) {
         for(int i = blockSize >> 1; i < blockSize; ++i) {
            workBuffer[i] = 0.0F;
         }
      } else {
         // Inverse MDCT
         int n2 = blockSize >> 1;
         int n4 = blockSize >> 2;
         int n8 = blockSize >> 3;
         float[] buf = workBuffer;

         // Halves the coefficients, then fills the upper half with their negated mirror. Example
         // for N 8: buf[4] = -buf[3] and buf[7] = -buf[0].
         for(int i = 0; i < n2; ++i) {
            buf[i] *= 0.5F;
         }

         for(int i = n2; i < blockSize; ++i) {
            buf[i] = -buf[blockSize - i - 1];
         }

         float[] twiddle = longBlock?longTwiddle:shortTwiddle;
         float[] twiddleSin = longBlock?longTwiddleSin:shortTwiddleSin;
         float[] twiddleC = longBlock?longTwiddleC:shortTwiddleC;
         int[] bitReverse = longBlock?longBitReverse:shortBitReverse;

         // Each butterfly combines a lower pair with its mirror at the top and rotates the pair by
         // one twiddle entry.
         for(int i = 0; i < n4; ++i) {
            float x0 = buf[4 * i] - buf[blockSize - 4 * i - 1];
            float x1 = buf[4 * i + 2] - buf[blockSize - 4 * i - 3];
            float w0 = twiddle[2 * i];
            float w1 = twiddle[2 * i + 1];
            buf[blockSize - 4 * i - 1] = x0 * w0 - x1 * w1;
            buf[blockSize - 4 * i - 3] = x0 * w1 + x1 * w0;
         }

         for(int i = 0; i < n8; ++i) {
            float x0 = buf[n2 + 3 + 4 * i];
            float x1 = buf[n2 + 1 + 4 * i];
            float x2 = buf[4 * i + 3];
            float x3 = buf[4 * i + 1];
            buf[n2 + 3 + 4 * i] = x0 + x2;
            buf[n2 + 1 + 4 * i] = x1 + x3;
            float w0 = twiddle[n2 - 4 - 4 * i];
            float w1 = twiddle[n2 - 3 - 4 * i];
            buf[4 * i + 3] = (x0 - x2) * w0 - (x1 - x3) * w1;
            buf[4 * i + 1] = (x1 - x3) * w0 + (x0 - x2) * w1;
         }

         int log = IntMath.ilog(blockSize - 1, 630854034);

         // Runs log - 3 stages. Each halves span, doubles the group count and doubles the twiddle
         // stride. Example for 2048: stage 0 has 2 groups of 128 butterflies at stride 8; stage 1
         // has 4 groups of 64 at stride 16.
         for(int stage = 0; stage < log - 3; ++stage) {
            int span = blockSize >> stage + 2;
            int step = 8 << stage;

            for(int group = 0; group < 2 << stage; ++group) {
               int top = blockSize - span * 2 * group;
               int bottom = blockSize - span * (2 * group + 1);

               for(int k = 0; k < blockSize >> stage + 4; ++k) {
                  int offset = 4 * k;
                  float x0 = buf[top - 1 - offset];
                  float x1 = buf[top - 3 - offset];
                  float x2 = buf[bottom - 1 - offset];
                  float x3 = buf[bottom - 3 - offset];
                  buf[top - 1 - offset] = x0 + x2;
                  buf[top - 3 - offset] = x1 + x3;
                  float w0 = twiddle[k * step];
                  float w1 = twiddle[k * step + 1];
                  buf[bottom - 1 - offset] = (x0 - x2) * w0 - (x1 - x3) * w1;
                  buf[bottom - 3 - offset] = (x1 - x3) * w0 + (x0 - x2) * w1;
               }
            }
         }

         // Swaps the odd slots of 8-float groups into bit-reversed order; the i < reversed test
         // swaps each pair once instead of twice.
         for(int i = 1; i < n8 - 1; ++i) {
            int reversed = bitReverse[i];
            if(i < reversed) {
               int from = 8 * i;
               int to = 8 * reversed;
               float tmp0 = buf[from + 1];
               buf[from + 1] = buf[to + 1];
               buf[to + 1] = tmp0;
               float tmp1 = buf[from + 3];
               buf[from + 3] = buf[to + 3];
               buf[to + 3] = tmp1;
               float tmp2 = buf[from + 5];
               buf[from + 5] = buf[to + 5];
               buf[to + 5] = tmp2;
               float tmp3 = buf[from + 7];
               buf[from + 7] = buf[to + 7];
               buf[to + 7] = tmp3;
            }
         }

         // Compacts the odd slots into the lower half in place. The source 2i+1 always lies at or
         // past i, so nothing is read after being overwritten.
         for(int i = 0; i < n2; ++i) {
            buf[i] = buf[2 * i + 1];
         }

         // Reads only the lower half and writes only the upper half, spreading each group of four
         // into reversed pairs.
         for(int i = 0; i < n8; ++i) {
            buf[blockSize - 1 - 2 * i] = buf[4 * i];
            buf[blockSize - 2 - 2 * i] = buf[4 * i + 1];
            buf[blockSize - n4 - 1 - 2 * i] = buf[4 * i + 2];
            buf[blockSize - n4 - 2 - 2 * i] = buf[4 * i + 3];
         }

         // Post-rotation with the C table, pairing the front of the upper half with its back and
         // scaling each result by 0.5.
         for(int i = 0; i < n8; ++i) {
            float w0 = twiddleC[2 * i];
            float w1 = twiddleC[2 * i + 1];
            float x0 = buf[n2 + 2 * i];
            float x1 = buf[n2 + 2 * i + 1];
            float x2 = buf[blockSize - 2 - 2 * i];
            float x3 = buf[blockSize - 1 - 2 * i];
            float t0 = w1 * (x0 - x2) + w0 * (x1 + x3);
            buf[n2 + 2 * i] = (x0 + x2 + t0) * 0.5F;
            buf[blockSize - 2 - 2 * i] = (x0 + x2 - t0) * 0.5F;
            float t1 = w1 * (x1 + x3) - w0 * (x0 - x2);
            buf[n2 + 2 * i + 1] = (x1 - x3 + t1) * 0.5F;
            buf[blockSize - 1 - 2 * i] = (-x1 + x3 + t1) * 0.5F;
         }

         // Applies the Sin table rotation, writing both ends of the lower half from pairs in the
         // upper half.
         for(int i = 0; i < n4; ++i) {
            buf[i] = buf[2 * i + n2] * twiddleSin[2 * i] + buf[2 * i + 1 + n2] * twiddleSin[2 * i + 1];
            buf[n2 - 1 - i] = buf[2 * i + n2] * twiddleSin[2 * i + 1] - buf[2 * i + 1 + n2] * twiddleSin[2 * i];
         }

         // Saves the negated first quarter into the last quarter before the next loop overwrites
         // the first quarter. Reordering these four loops would lose data.
         for(int i = 0; i < n4; ++i) {
            buf[blockSize - n4 + i] = -buf[i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[i] = buf[n4 + i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[n4 + i] = -buf[n4 - i - 1];
         }

         for(int i = 0; i < n4; ++i) {
            buf[n2 + i] = buf[blockSize - i - 1];
         }

         // Rising window factor sin(pi/2 * s^2) with s = sin((k + 0.5) / leftHalf * pi/2). Samples
         // before leftStart keep their values but are never added to the output.
         for(int i = leftStart; i < leftEnd; ++i) {
            float s = (float)Math.sin((i - leftStart + 0.5D) / leftHalf * 0.5D * Math.PI);
            workBuffer[i] *= (float)Math.sin(1.5707963267948966D * s * s);
         }

         // The pi/2 phase shift makes s fall, so this edge mirrors the rising one. The squared
         // factors of the two edges sum to 1 because sin^2 x + cos^2 x = 1.
         for(int i = rightStart; i < rightEnd; ++i) {
            float s = (float)Math.sin((i - rightStart + 0.5D) / rightHalf * 0.5D * Math.PI + 1.5707963267948966D);
            workBuffer[i] *= (float)Math.sin(1.5707963267948966D * s * s);
         }
      }

      // The first block after a reset returns null, since there is no previous half to overlap
      // with.
      float[] out = null;
      if(this.prevBlockSize > 0) {
         // Addition binds tighter than the shift, so the length is (prev + current) / 4. Example:
         // 2048 then 2048 gives 1024, 2048 then 256 gives 576, and 256 then 256 gives 128.
         out = new float[this.prevBlockSize + blockSize >> 2];
         // Example: a previous long block with a short next edge has prevOverlap 576, so
         // prevOutput[1024..1599] lands in out[0..575].
         if(!this.prevNoResidue) {
            for(int i = 0; i < this.prevOverlap; ++i) {
               int index = (this.prevBlockSize >> 1) + i;
               out[i] += this.prevOutput[index];
            }
         }

         // The current block's rising half is placed so it ends at the end of out. Example: a
         // short block after that long one adds workBuffer[0..127] into out[448..575].
         if(!silent) {
            for(int i = leftStart; i < blockSize >> 1; ++i) {
               out[out.length - (blockSize >> 1) + i] += workBuffer[i];
            }
         }
      }

      // The finished block becomes the overlap history and the old history array becomes scratch,
      // so no new array is allocated per packet.
      float[] previous = this.prevOutput;
      this.prevOutput = workBuffer;
      workBuffer = previous;
      this.prevBlockSize = blockSize;
      // Example: a long block with a 0 next flag gives 1600 - 1024 = 576; a full long edge gives
      // 1024; a short block gives 128.
      this.prevOverlap = rightEnd - (blockSize >> 1);
      this.prevNoResidue = silent;
      return out;
   }

   // Unpacks a float stored as sign bit, 10-bit exponent and 21-bit mantissa.
   static float unpackFloatC(int packed) {
      // Example: exponent field 788 with mantissa 5 gives 5.0; field 789 gives 10.0; with the sign
      // bit set the result is -5.0.
      int mantissa = packed & 0x1fffff;
      int sign = packed & 0x80000000;
      // The mask excludes the sign bit, so the field is always in the range 0 to 1023 despite the
      // signed shift.
      int exponent = (packed & 0x7fe00000) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)(mantissa * Math.pow(2.0D, exponent - 788));
   }

   float[] decodeBlockB(int packet) {
      // Same decode steps as decodeBlockA, on the same shared cursor and buffers.
      initBits(this.packets[packet], 0);
      readBit();
      int mode = readBits(IntMath.ilog(modeMappings.length - 1, 630854034));
      boolean longBlock = modeBlockFlag[mode];
      int blockSize = longBlock?longBlockSize:shortBlockSize;
      int prevWindowFlag = 0;
      int nextWindowFlag = 0;
      if(longBlock) {
         prevWindowFlag = readBit() != 0?1:0;
         nextWindowFlag = readBit() != 0?1:0;
      }

      int half = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftHalf;
      if(longBlock && prevWindowFlag == 0) {
         leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
         leftHalf = shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = half;
         leftHalf = blockSize >> 1;
      }

      int rightStart;
      int rightEnd;
      int rightHalf;
      if(longBlock && nextWindowFlag == 0) {
         rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
         rightHalf = shortBlockSize >> 1;
      } else {
         rightStart = half;
         rightEnd = blockSize;
         rightHalf = blockSize >> 1;
      }

      Mapping mapping = mappings[modeMappings[mode]];
      int mux = mapping.extraValue;
      int floorIndex = mapping.firstValues[mux];
      boolean silent = !floors[floorIndex].decode();
      boolean zeroResidue = silent;

      for(int i = 0; i < mapping.entryCount; ++i) {
         residues[mapping.secondValues[i]].decodeSamples(workBuffer, blockSize >> 1, zeroResidue);
      }

      if(!silent) {
         int floorMux = mapping.extraValue;
         int floorSlot = mapping.firstValues[floorMux];
         floors[floorSlot].synthesize(workBuffer, blockSize >> 1);
      }

      if(silent) {
         for(int i = blockSize >> 1; i < blockSize; ++i) {
            workBuffer[i] = 0.0F;
         }
      } else {
         // Inverse MDCT
         int n2 = blockSize >> 1;
         int n4 = blockSize >> 2;
         int n8 = blockSize >> 3;
         float[] buf = workBuffer;

         for(int i = 0; i < n2; ++i) {
            buf[i] *= 0.5F;
         }

         for(int i = n2; i < blockSize; ++i) {
            buf[i] = -buf[blockSize - i - 1];
         }

         float[] twiddle = longBlock?longTwiddle:shortTwiddle;
         float[] twiddleSin = longBlock?longTwiddleSin:shortTwiddleSin;
         float[] twiddleC = longBlock?longTwiddleC:shortTwiddleC;
         int[] bitReverse = longBlock?longBitReverse:shortBitReverse;

         for(int i = 0; i < n4; ++i) {
            float x0 = buf[4 * i] - buf[blockSize - 4 * i - 1];
            float x1 = buf[4 * i + 2] - buf[blockSize - 4 * i - 3];
            float w0 = twiddle[2 * i];
            float w1 = twiddle[2 * i + 1];
            buf[blockSize - 4 * i - 1] = x0 * w0 - x1 * w1;
            buf[blockSize - 4 * i - 3] = x0 * w1 + x1 * w0;
         }

         for(int i = 0; i < n8; ++i) {
            float x0 = buf[n2 + 3 + 4 * i];
            float x1 = buf[n2 + 1 + 4 * i];
            float x2 = buf[4 * i + 3];
            float x3 = buf[4 * i + 1];
            buf[n2 + 3 + 4 * i] = x0 + x2;
            buf[n2 + 1 + 4 * i] = x1 + x3;
            float w0 = twiddle[n2 - 4 - 4 * i];
            float w1 = twiddle[n2 - 3 - 4 * i];
            buf[4 * i + 3] = (x0 - x2) * w0 - (x1 - x3) * w1;
            buf[4 * i + 1] = (x1 - x3) * w0 + (x0 - x2) * w1;
         }

         int log = IntMath.ilog(blockSize - 1, 630854034);

         for(int stage = 0; stage < log - 3; ++stage) {
            int span = blockSize >> stage + 2;
            int step = 8 << stage;

            for(int group = 0; group < 2 << stage; ++group) {
               int top = blockSize - span * 2 * group;
               int bottom = blockSize - span * (2 * group + 1);

               for(int k = 0; k < blockSize >> stage + 4; ++k) {
                  int offset = 4 * k;
                  float x0 = buf[top - 1 - offset];
                  float x1 = buf[top - 3 - offset];
                  float x2 = buf[bottom - 1 - offset];
                  float x3 = buf[bottom - 3 - offset];
                  buf[top - 1 - offset] = x0 + x2;
                  buf[top - 3 - offset] = x1 + x3;
                  float w0 = twiddle[k * step];
                  float w1 = twiddle[k * step + 1];
                  buf[bottom - 1 - offset] = (x0 - x2) * w0 - (x1 - x3) * w1;
                  buf[bottom - 3 - offset] = (x1 - x3) * w0 + (x0 - x2) * w1;
               }
            }
         }

         for(int i = 1; i < n8 - 1; ++i) {
            int reversed = bitReverse[i];
            if(i < reversed) {
               int from = 8 * i;
               int to = 8 * reversed;
               float tmp0 = buf[from + 1];
               buf[from + 1] = buf[to + 1];
               buf[to + 1] = tmp0;
               float tmp1 = buf[from + 3];
               buf[from + 3] = buf[to + 3];
               buf[to + 3] = tmp1;
               float tmp2 = buf[from + 5];
               buf[from + 5] = buf[to + 5];
               buf[to + 5] = tmp2;
               float tmp3 = buf[from + 7];
               buf[from + 7] = buf[to + 7];
               buf[to + 7] = tmp3;
            }
         }

         for(int i = 0; i < n2; ++i) {
            buf[i] = buf[2 * i + 1];
         }

         for(int i = 0; i < n8; ++i) {
            buf[blockSize - 1 - 2 * i] = buf[4 * i];
            buf[blockSize - 2 - 2 * i] = buf[4 * i + 1];
            buf[blockSize - n4 - 1 - 2 * i] = buf[4 * i + 2];
            buf[blockSize - n4 - 2 - 2 * i] = buf[4 * i + 3];
         }

         for(int i = 0; i < n8; ++i) {
            float w0 = twiddleC[2 * i];
            float w1 = twiddleC[2 * i + 1];
            float x0 = buf[n2 + 2 * i];
            float x1 = buf[n2 + 2 * i + 1];
            float x2 = buf[blockSize - 2 - 2 * i];
            float x3 = buf[blockSize - 1 - 2 * i];
            float t0 = w1 * (x0 - x2) + w0 * (x1 + x3);
            buf[n2 + 2 * i] = (x0 + x2 + t0) * 0.5F;
            buf[blockSize - 2 - 2 * i] = (x0 + x2 - t0) * 0.5F;
            float t1 = w1 * (x1 + x3) - w0 * (x0 - x2);
            buf[n2 + 2 * i + 1] = (x1 - x3 + t1) * 0.5F;
            buf[blockSize - 1 - 2 * i] = (-x1 + x3 + t1) * 0.5F;
         }

         for(int i = 0; i < n4; ++i) {
            buf[i] = buf[2 * i + n2] * twiddleSin[2 * i] + buf[2 * i + 1 + n2] * twiddleSin[2 * i + 1];
            buf[n2 - 1 - i] = buf[2 * i + n2] * twiddleSin[2 * i + 1] - buf[2 * i + 1 + n2] * twiddleSin[2 * i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[blockSize - n4 + i] = -buf[i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[i] = buf[n4 + i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[n4 + i] = -buf[n4 - i - 1];
         }

         for(int i = 0; i < n4; ++i) {
            buf[n2 + i] = buf[blockSize - i - 1];
         }

         for(int i = leftStart; i < leftEnd; ++i) {
            float s = (float)Math.sin((i - leftStart + 0.5D) / leftHalf * 0.5D * Math.PI);
            workBuffer[i] *= (float)Math.sin(1.5707963267948966D * s * s);
         }

         for(int i = rightStart; i < rightEnd; ++i) {
            float s = (float)Math.sin((i - rightStart + 0.5D) / rightHalf * 0.5D * Math.PI + 1.5707963267948966D);
            workBuffer[i] *= (float)Math.sin(1.5707963267948966D * s * s);
         }
      }

      float[] out = null;
      if(this.prevBlockSize > 0) {
         out = new float[this.prevBlockSize + blockSize >> 2];
         if(!this.prevNoResidue) {
            for(int i = 0; i < this.prevOverlap; ++i) {
               int index = (this.prevBlockSize >> 1) + i;
               out[i] += this.prevOutput[index];
            }
         }

         if(!silent) {
            for(int i = leftStart; i < blockSize >> 1; ++i) {
               out[out.length - (blockSize >> 1) + i] += workBuffer[i];
            }
         }
      }

      float[] previous = this.prevOutput;
      this.prevOutput = workBuffer;
      workBuffer = previous;
      this.prevBlockSize = blockSize;
      this.prevOverlap = rightEnd - (blockSize >> 1);
      this.prevNoResidue = silent;
      return out;
   }

   static int readBitsB(int count) {
      // Same bit order and cursor updates as readBits.
      int value = 0;
      int shift = 0;

      int chunk;
      for(; count >= 8 - bitPos; count -= chunk) {
         chunk = 8 - bitPos;
         value += (bitBuffer[bytePos] >> bitPos & (1 << chunk) - 1) << shift;
         bitPos = 0;
         ++bytePos;
         shift += chunk;
      }

      if(count > 0) {
         value += (bitBuffer[bytePos] >> bitPos & (1 << count) - 1) << shift;
         bitPos += count;
      }

      return value;
   }

   static int readBitsC(int count) {
      // Same bit order and cursor updates as readBits.
      int value = 0;
      int shift = 0;

      int chunk;
      for(; count >= 8 - bitPos; count -= chunk) {
         chunk = 8 - bitPos;
         value += (bitBuffer[bytePos] >> bitPos & (1 << chunk) - 1) << shift;
         bitPos = 0;
         ++bytePos;
         shift += chunk;
      }

      if(count > 0) {
         value += (bitBuffer[bytePos] >> bitPos & (1 << count) - 1) << shift;
         bitPos += count;
      }

      return value;
   }

   static int readBitsD(int count) {
      // Same bit order and cursor updates as readBits.
      int value = 0;
      int shift = 0;

      int chunk;
      for(; count >= 8 - bitPos; count -= chunk) {
         chunk = 8 - bitPos;
         value += (bitBuffer[bytePos] >> bitPos & (1 << chunk) - 1) << shift;
         bitPos = 0;
         ++bytePos;
         shift += chunk;
      }

      if(count > 0) {
         value += (bitBuffer[bytePos] >> bitPos & (1 << count) - 1) << shift;
         bitPos += count;
      }

      return value;
   }

   // Decodes one audio packet; returns the samples completed by overlap-add, or null for the first packet.
   float[] decodeBlockD(int packet) {
      // Every fillBuffer variant calls this method; its steps match decodeBlockA.
      initBits(this.packets[packet], 0);
      readBit();
      int mode = readBits(IntMath.ilog(modeMappings.length - 1, 630854034));
      boolean longBlock = modeBlockFlag[mode];
      int blockSize = longBlock?longBlockSize:shortBlockSize;
      int prevWindowFlag = 0;
      int nextWindowFlag = 0;
      if(longBlock) {
         prevWindowFlag = readBit() != 0?1:0;
         nextWindowFlag = readBit() != 0?1:0;
      }

      int half = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftHalf;
      if(longBlock && prevWindowFlag == 0) {
         leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
         leftHalf = shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = half;
         leftHalf = blockSize >> 1;
      }

      int rightStart;
      int rightEnd;
      int rightHalf;
      if(longBlock && nextWindowFlag == 0) {
         rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
         rightHalf = shortBlockSize >> 1;
      } else {
         rightStart = half;
         rightEnd = blockSize;
         rightHalf = blockSize >> 1;
      }

      Mapping mapping = mappings[modeMappings[mode]];
      int mux = mapping.extraValue;
      int floorIndex = mapping.firstValues[mux];
      // When this is false the block's own samples are skipped now, and its history is skipped at
      // the next overlap-add.
      boolean silent = !floors[floorIndex].decode();
      boolean zeroResidue = silent;

      for(int i = 0; i < mapping.entryCount; ++i) {
         residues[mapping.secondValues[i]].decodeSamples(workBuffer, blockSize >> 1, zeroResidue);
      }

      if(!silent) {
         int floorMux = mapping.extraValue;
         int floorSlot = mapping.firstValues[floorMux];
         floors[floorSlot].synthesize(workBuffer, blockSize >> 1);
      }

      if(silent) {
         for(int i = blockSize >> 1; i < blockSize; ++i) {
            workBuffer[i] = 0.0F;
         }
      } else {
         // Inverse MDCT
         int n2 = blockSize >> 1;
         int n4 = blockSize >> 2;
         int n8 = blockSize >> 3;
         float[] buf = workBuffer;

         for(int i = 0; i < n2; ++i) {
            buf[i] *= 0.5F;
         }

         for(int i = n2; i < blockSize; ++i) {
            buf[i] = -buf[blockSize - i - 1];
         }

         float[] twiddle = longBlock?longTwiddle:shortTwiddle;
         float[] twiddleSin = longBlock?longTwiddleSin:shortTwiddleSin;
         float[] twiddleC = longBlock?longTwiddleC:shortTwiddleC;
         int[] bitReverse = longBlock?longBitReverse:shortBitReverse;

         for(int i = 0; i < n4; ++i) {
            float x0 = buf[4 * i] - buf[blockSize - 4 * i - 1];
            float x1 = buf[4 * i + 2] - buf[blockSize - 4 * i - 3];
            float w0 = twiddle[2 * i];
            float w1 = twiddle[2 * i + 1];
            buf[blockSize - 4 * i - 1] = x0 * w0 - x1 * w1;
            buf[blockSize - 4 * i - 3] = x0 * w1 + x1 * w0;
         }

         for(int i = 0; i < n8; ++i) {
            float x0 = buf[n2 + 3 + 4 * i];
            float x1 = buf[n2 + 1 + 4 * i];
            float x2 = buf[4 * i + 3];
            float x3 = buf[4 * i + 1];
            buf[n2 + 3 + 4 * i] = x0 + x2;
            buf[n2 + 1 + 4 * i] = x1 + x3;
            float w0 = twiddle[n2 - 4 - 4 * i];
            float w1 = twiddle[n2 - 3 - 4 * i];
            buf[4 * i + 3] = (x0 - x2) * w0 - (x1 - x3) * w1;
            buf[4 * i + 1] = (x1 - x3) * w0 + (x0 - x2) * w1;
         }

         int log = IntMath.ilog(blockSize - 1, 630854034);

         for(int stage = 0; stage < log - 3; ++stage) {
            int span = blockSize >> stage + 2;
            int step = 8 << stage;

            for(int group = 0; group < 2 << stage; ++group) {
               int top = blockSize - span * 2 * group;
               int bottom = blockSize - span * (2 * group + 1);

               for(int k = 0; k < blockSize >> stage + 4; ++k) {
                  int offset = 4 * k;
                  float x0 = buf[top - 1 - offset];
                  float x1 = buf[top - 3 - offset];
                  float x2 = buf[bottom - 1 - offset];
                  float x3 = buf[bottom - 3 - offset];
                  buf[top - 1 - offset] = x0 + x2;
                  buf[top - 3 - offset] = x1 + x3;
                  float w0 = twiddle[k * step];
                  float w1 = twiddle[k * step + 1];
                  buf[bottom - 1 - offset] = (x0 - x2) * w0 - (x1 - x3) * w1;
                  buf[bottom - 3 - offset] = (x1 - x3) * w0 + (x0 - x2) * w1;
               }
            }
         }

         for(int i = 1; i < n8 - 1; ++i) {
            int reversed = bitReverse[i];
            if(i < reversed) {
               int from = 8 * i;
               int to = 8 * reversed;
               float tmp0 = buf[from + 1];
               buf[from + 1] = buf[to + 1];
               buf[to + 1] = tmp0;
               float tmp1 = buf[from + 3];
               buf[from + 3] = buf[to + 3];
               buf[to + 3] = tmp1;
               float tmp2 = buf[from + 5];
               buf[from + 5] = buf[to + 5];
               buf[to + 5] = tmp2;
               float tmp3 = buf[from + 7];
               buf[from + 7] = buf[to + 7];
               buf[to + 7] = tmp3;
            }
         }

         for(int i = 0; i < n2; ++i) {
            buf[i] = buf[2 * i + 1];
         }

         for(int i = 0; i < n8; ++i) {
            buf[blockSize - 1 - 2 * i] = buf[4 * i];
            buf[blockSize - 2 - 2 * i] = buf[4 * i + 1];
            buf[blockSize - n4 - 1 - 2 * i] = buf[4 * i + 2];
            buf[blockSize - n4 - 2 - 2 * i] = buf[4 * i + 3];
         }

         for(int i = 0; i < n8; ++i) {
            float w0 = twiddleC[2 * i];
            float w1 = twiddleC[2 * i + 1];
            float x0 = buf[n2 + 2 * i];
            float x1 = buf[n2 + 2 * i + 1];
            float x2 = buf[blockSize - 2 - 2 * i];
            float x3 = buf[blockSize - 1 - 2 * i];
            float t0 = w1 * (x0 - x2) + w0 * (x1 + x3);
            buf[n2 + 2 * i] = (x0 + x2 + t0) * 0.5F;
            buf[blockSize - 2 - 2 * i] = (x0 + x2 - t0) * 0.5F;
            float t1 = w1 * (x1 + x3) - w0 * (x0 - x2);
            buf[n2 + 2 * i + 1] = (x1 - x3 + t1) * 0.5F;
            buf[blockSize - 1 - 2 * i] = (-x1 + x3 + t1) * 0.5F;
         }

         for(int i = 0; i < n4; ++i) {
            buf[i] = buf[2 * i + n2] * twiddleSin[2 * i] + buf[2 * i + 1 + n2] * twiddleSin[2 * i + 1];
            buf[n2 - 1 - i] = buf[2 * i + n2] * twiddleSin[2 * i + 1] - buf[2 * i + 1 + n2] * twiddleSin[2 * i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[blockSize - n4 + i] = -buf[i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[i] = buf[n4 + i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[n4 + i] = -buf[n4 - i - 1];
         }

         for(int i = 0; i < n4; ++i) {
            buf[n2 + i] = buf[blockSize - i - 1];
         }

         for(int i = leftStart; i < leftEnd; ++i) {
            float s = (float)Math.sin((i - leftStart + 0.5D) / leftHalf * 0.5D * Math.PI);
            workBuffer[i] *= (float)Math.sin(1.5707963267948966D * s * s);
         }

         for(int i = rightStart; i < rightEnd; ++i) {
            float s = (float)Math.sin((i - rightStart + 0.5D) / rightHalf * 0.5D * Math.PI + 1.5707963267948966D);
            workBuffer[i] *= (float)Math.sin(1.5707963267948966D * s * s);
         }
      }

      float[] out = null;
      if(this.prevBlockSize > 0) {
         // Example: after a short block of 256, a long block of 2048 with a 0 left flag gives 576
         // samples. Its window starts at 448, so out.length - 1024 + 448 places it at out[0].
         out = new float[this.prevBlockSize + blockSize >> 2];
         if(!this.prevNoResidue) {
            for(int i = 0; i < this.prevOverlap; ++i) {
               int index = (this.prevBlockSize >> 1) + i;
               out[i] += this.prevOutput[index];
            }
         }

         if(!silent) {
            for(int i = leftStart; i < blockSize >> 1; ++i) {
               out[out.length - (blockSize >> 1) + i] += workBuffer[i];
            }
         }
      }

      float[] previous = this.prevOutput;
      this.prevOutput = workBuffer;
      // workBuffer now holds this stream's older array, so another instance decoding next reuses
      // it as scratch.
      workBuffer = previous;
      this.prevBlockSize = blockSize;
      this.prevOverlap = rightEnd - (blockSize >> 1);
      this.prevNoResidue = silent;
      return out;
   }

   /**
    * Same unpacking as unpackFloatC.
    */
   static float unpackFloat(int packed) {
      int mantissa = packed & 0x1fffff;
      int sign = packed & 0x80000000;
      int exponent = (packed & 0x7fe00000) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)(mantissa * Math.pow(2.0D, exponent - 788));
   }

   /**
    * Same unpacking as unpackFloatC.
    */
   static float unpackFloatB(int packed) {
      int mantissa = packed & 0x1fffff;
      int sign = packed & 0x80000000;
      int exponent = (packed & 0x7fe00000) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)(mantissa * Math.pow(2.0D, exponent - 788));
   }

   public SampleBuffer3 createCopy() {
      // Same enqueue and null test as toSampleBuffer, differing only in the getScale argument.
      Logger.enqueueTask(this);
      return this.hasMeta() && (this.outputPos <= this.channels || this.pending <= this.channels / MathUtil.getScale(342824607))?null:new SampleBuffer3(this.channels, this, this.outputBuffer, this.sampleRate, this.bitrate, this.bitrateUnknown);
   }

   int getChannels() {
      return this.channels;
   }

   static VorbisStream openRange(Archive archive, int group, int file) {
      // Same flow as openWindow, with different trailing arguments to the archive calls.
      if(!ensureSetup(archive)) {
         archive.requestFile(group, file, 1843546831);
         return null;
      } else {
         byte[] data = archive.getFile(group, file, (short)-10309);
         if(data == null) {
            return null;
         } else {
            VorbisStream stream = null;

            try {
               stream = new VorbisStream(data);
            } catch (IOException e) {
               e.printStackTrace();
            }

            return stream;
         }
      }
   }

   boolean hasMore() {
      // Same test as hasMeta.
      return this.outputPos < this.sampleCount - 1;
   }

   static VorbisStream openSpan(Archive archive, int group, int file) {
      // Same flow as openWindow, with different trailing arguments to the archive calls.
      if(!ensureSetup(archive)) {
         archive.requestFile(group, file, -703467265);
         return null;
      } else {
         byte[] data = archive.getFile(group, file, (short)7147);
         if(data == null) {
            return null;
         } else {
            VorbisStream stream = null;

            try {
               stream = new VorbisStream(data);
            } catch (IOException e) {
               e.printStackTrace();
            }

            return stream;
         }
      }
   }

   boolean hasMetaC() {
      // Same test as hasMeta.
      return this.outputPos < this.sampleCount - 1;
   }

   int getChannelCountC() {
      return this.channels;
   }

   int fillBufferB(int target) {
      // Same steps as fillBuffer, decoding through decodeBlockD.
      int decoded = 0;
      if(this.outputBuffer == null) {
         this.prevBlockSize = 0;
         this.prevOutput = new float[longBlockSize];
         this.outputBuffer = new float[this.sampleCount];
         this.outputPos = 0;
         this.packetIndex = 0;
      }

      while(target > this.outputPos && this.packetIndex < this.packets.length) {
         float[] samples = this.decodeBlockD(this.packetIndex);
         if(samples != null) {
            int pos = this.outputPos;
            int length = samples.length;
            if(length > this.sampleCount - pos) {
               length = this.sampleCount - pos;
            }

            for(int i = 0; i < length; ++i) {
               this.outputBuffer[pos++] = samples[i];
            }

            decoded += pos - this.outputPos;
            this.outputPos = pos;
         }

         ++this.packetIndex;
      }

      return decoded;
   }

   int fillBufferC(int target) {
      // Same steps as fillBuffer, decoding through decodeBlockD.
      int decoded = 0;
      if(this.outputBuffer == null) {
         this.prevBlockSize = 0;
         this.prevOutput = new float[longBlockSize];
         this.outputBuffer = new float[this.sampleCount];
         this.outputPos = 0;
         this.packetIndex = 0;
      }

      while(target > this.outputPos && this.packetIndex < this.packets.length) {
         float[] samples = this.decodeBlockD(this.packetIndex);
         if(samples != null) {
            int pos = this.outputPos;
            int length = samples.length;
            if(length > this.sampleCount - pos) {
               length = this.sampleCount - pos;
            }

            for(int i = 0; i < length; ++i) {
               this.outputBuffer[pos++] = samples[i];
            }

            decoded += pos - this.outputPos;
            this.outputPos = pos;
         }

         ++this.packetIndex;
      }

      return decoded;
   }

   static void setupTablesB(byte[] data) {
      // Same parse as setupTables, differing only in the last argument to reverseBits.
      initBits(data, 0);
      shortBlockSize = 1 << readBits(4);
      longBlockSize = 1 << readBits(4);
      workBuffer = new float[longBlockSize];

      for(int pass = 0; pass < 2; ++pass) {
         int size = pass != 0?longBlockSize:shortBlockSize;
         int n2 = size >> 1;
         int n4 = size >> 2;
         int n8 = size >> 3;
         float[] twiddle = new float[n2];

         for(int i = 0; i < n4; ++i) {
            twiddle[2 * i] = (float)Math.cos(4 * i * Math.PI / size);
            twiddle[2 * i + 1] = -((float)Math.sin(4 * i * Math.PI / size));
         }

         float[] twiddleSin = new float[n2];

         for(int i = 0; i < n4; ++i) {
            twiddleSin[2 * i] = (float)Math.cos((2 * i + 1) * Math.PI / (2 * size));
            twiddleSin[2 * i + 1] = (float)Math.sin((2 * i + 1) * Math.PI / (2 * size));
         }

         float[] twiddleC = new float[n4];

         for(int i = 0; i < n8; ++i) {
            twiddleC[2 * i] = (float)Math.cos((4 * i + 2) * Math.PI / size);
            twiddleC[2 * i + 1] = -((float)Math.sin((4 * i + 2) * Math.PI / size));
         }

         int[] bitReverse = new int[n8];
         int bits = IntMath.ilog(n8 - 1, 630854034);

         for(int i = 0; i < n8; ++i) {
            bitReverse[i] = CodeLookup.reverseBits(i, bits, 1810535428);
         }

         if(pass != 0) {
            longTwiddle = twiddle;
            longTwiddleSin = twiddleSin;
            longTwiddleC = twiddleC;
            longBitReverse = bitReverse;
         } else {
            shortTwiddle = twiddle;
            shortTwiddleSin = twiddleSin;
            shortTwiddleC = twiddleC;
            shortBitReverse = bitReverse;
         }
      }

      int codebookCount = readBits(8) + 1;
      codebooks = new Codebook[codebookCount];

      for(int i = 0; i < codebookCount; ++i) {
         codebooks[i] = new Codebook();
      }

      int timeCount = readBits(6) + 1;

      for(int i = 0; i < timeCount; ++i) {
         readBits(16);
      }

      int floorCount = readBits(6) + 1;
      floors = new Floor[floorCount];

      for(int i = 0; i < floorCount; ++i) {
         floors[i] = new Floor();
      }

      int residueCount = readBits(6) + 1;
      residues = new Residue[residueCount];

      for(int i = 0; i < residueCount; ++i) {
         residues[i] = new Residue();
      }

      int mappingCount = readBits(6) + 1;
      mappings = new Mapping[mappingCount];

      for(int i = 0; i < mappingCount; ++i) {
         mappings[i] = new Mapping();
      }

      int modeCount = readBits(6) + 1;
      modeBlockFlag = new boolean[modeCount];
      modeMappings = new int[modeCount];

      for(int i = 0; i < modeCount; ++i) {
         modeBlockFlag[i] = readBit() != 0;
         readBits(16);
         readBits(16);
         modeMappings[i] = readBits(8);
      }

      initialized = true;
   }

   static void setupTablesC(byte[] data) {
      // Same parse as setupTables, differing only in the last argument to reverseBits.
      initBits(data, 0);
      shortBlockSize = 1 << readBits(4);
      longBlockSize = 1 << readBits(4);
      workBuffer = new float[longBlockSize];

      for(int pass = 0; pass < 2; ++pass) {
         int size = pass != 0?longBlockSize:shortBlockSize;
         int n2 = size >> 1;
         int n4 = size >> 2;
         int n8 = size >> 3;
         float[] twiddle = new float[n2];

         for(int i = 0; i < n4; ++i) {
            twiddle[2 * i] = (float)Math.cos(4 * i * Math.PI / size);
            twiddle[2 * i + 1] = -((float)Math.sin(4 * i * Math.PI / size));
         }

         float[] twiddleSin = new float[n2];

         for(int i = 0; i < n4; ++i) {
            twiddleSin[2 * i] = (float)Math.cos((2 * i + 1) * Math.PI / (2 * size));
            twiddleSin[2 * i + 1] = (float)Math.sin((2 * i + 1) * Math.PI / (2 * size));
         }

         float[] twiddleC = new float[n4];

         for(int i = 0; i < n8; ++i) {
            twiddleC[2 * i] = (float)Math.cos((4 * i + 2) * Math.PI / size);
            twiddleC[2 * i + 1] = -((float)Math.sin((4 * i + 2) * Math.PI / size));
         }

         int[] bitReverse = new int[n8];
         int bits = IntMath.ilog(n8 - 1, 630854034);

         for(int i = 0; i < n8; ++i) {
            bitReverse[i] = CodeLookup.reverseBits(i, bits, 1733559193);
         }

         if(pass != 0) {
            longTwiddle = twiddle;
            longTwiddleSin = twiddleSin;
            longTwiddleC = twiddleC;
            longBitReverse = bitReverse;
         } else {
            shortTwiddle = twiddle;
            shortTwiddleSin = twiddleSin;
            shortTwiddleC = twiddleC;
            shortBitReverse = bitReverse;
         }
      }

      int codebookCount = readBits(8) + 1;
      codebooks = new Codebook[codebookCount];

      for(int i = 0; i < codebookCount; ++i) {
         codebooks[i] = new Codebook();
      }

      int timeCount = readBits(6) + 1;

      for(int i = 0; i < timeCount; ++i) {
         readBits(16);
      }

      int floorCount = readBits(6) + 1;
      floors = new Floor[floorCount];

      for(int i = 0; i < floorCount; ++i) {
         floors[i] = new Floor();
      }

      int residueCount = readBits(6) + 1;
      residues = new Residue[residueCount];

      for(int i = 0; i < residueCount; ++i) {
         residues[i] = new Residue();
      }

      int mappingCount = readBits(6) + 1;
      mappings = new Mapping[mappingCount];

      for(int i = 0; i < mappingCount; ++i) {
         mappings[i] = new Mapping();
      }

      int modeCount = readBits(6) + 1;
      modeBlockFlag = new boolean[modeCount];
      modeMappings = new int[modeCount];

      for(int i = 0; i < modeCount; ++i) {
         modeBlockFlag[i] = readBit() != 0;
         readBits(16);
         readBits(16);
         modeMappings[i] = readBits(8);
      }

      initialized = true;
   }

   static void resetBits(byte[] data, int offset) {
      // Same cursor reset as initBits.
      bitBuffer = data;
      bytePos = offset;
      bitPos = 0;
   }

   int fillBufferA(int target) {
      // Same steps as fillBuffer, decoding through decodeBlockD.
      int decoded = 0;
      if(this.outputBuffer == null) {
         this.prevBlockSize = 0;
         this.prevOutput = new float[longBlockSize];
         this.outputBuffer = new float[this.sampleCount];
         this.outputPos = 0;
         this.packetIndex = 0;
      }

      while(target > this.outputPos && this.packetIndex < this.packets.length) {
         float[] samples = this.decodeBlockD(this.packetIndex);
         if(samples != null) {
            int pos = this.outputPos;
            int length = samples.length;
            if(length > this.sampleCount - pos) {
               length = this.sampleCount - pos;
            }

            for(int i = 0; i < length; ++i) {
               this.outputBuffer[pos++] = samples[i];
            }

            decoded += pos - this.outputPos;
            this.outputPos = pos;
         }

         ++this.packetIndex;
      }

      return decoded;
   }

   public SampleBuffer3 toSampleBufferC() {
      // Same enqueue and null test as toSampleBuffer, differing only in the getScale argument.
      Logger.enqueueTask(this);
      return this.hasMeta() && (this.outputPos <= this.channels || this.pending <= this.channels / MathUtil.getScale(-376308464))?null:new SampleBuffer3(this.channels, this, this.outputBuffer, this.sampleRate, this.bitrate, this.bitrateUnknown);
   }

   public SampleBuffer3 toSampleBufferA() {
      // Same enqueue and null test as toSampleBuffer, differing only in the getScale argument.
      Logger.enqueueTask(this);
      return this.hasMeta() && (this.outputPos <= this.channels || this.pending <= this.channels / MathUtil.getScale(-1697621103))?null:new SampleBuffer3(this.channels, this, this.outputBuffer, this.sampleRate, this.bitrate, this.bitrateUnknown);
   }

   int getChannelCountA() {
      return this.channels;
   }

   int fillBufferD(int target) {
      // Same steps as fillBuffer, decoding through decodeBlockD.
      int decoded = 0;
      if(this.outputBuffer == null) {
         this.prevBlockSize = 0;
         this.prevOutput = new float[longBlockSize];
         this.outputBuffer = new float[this.sampleCount];
         this.outputPos = 0;
         this.packetIndex = 0;
      }

      while(target > this.outputPos && this.packetIndex < this.packets.length) {
         float[] samples = this.decodeBlockD(this.packetIndex);
         if(samples != null) {
            int pos = this.outputPos;
            int length = samples.length;
            if(length > this.sampleCount - pos) {
               length = this.sampleCount - pos;
            }

            for(int i = 0; i < length; ++i) {
               this.outputBuffer[pos++] = samples[i];
            }

            decoded += pos - this.outputPos;
            this.outputPos = pos;
         }

         ++this.packetIndex;
      }

      return decoded;
   }

   void seekTo(int target) {
      // Same clamp, forward-only decode and end-of-stream release of prevOutput as setPosition.
      if(target > this.sampleCount - 1) {
         target = this.sampleCount - 1;
      }

      // pending records only what this call wrote, so a backward or equal target reports 0.
      if(target > this.outputPos) {
         this.pending = this.fillBuffer(target);
      } else {
         this.pending = 0;
      }

      if(!this.hasMeta()) {
         this.prevOutput = null;
      }

   }

   int getOutputPosition() {
      return this.outputPos;
   }

   int getOutputPosC() {
      return this.outputPos;
   }

   int getOutputPosD() {
      return this.outputPos;
   }

   /**
    * Takes the stream out of its cache list, as unlinkChecked.
    */
   void release(int check) {
      this.unlinkChecked(check);
   }
}
