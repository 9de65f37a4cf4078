/*
 * Reads a Vorbis codebook header from VorbisStream's bit reader, then decodes entries from that
 * same stream. The constructor reads the dimensions, the entry count and the codeword length of
 * each entry. It builds a binary decode tree from those lengths and, when the header carries a
 * lookup table, expands that table into one float vector per entry. The read methods walk the tree
 * one bit at a time and return an entry number, and nextVector maps that number to its vector. The
 * constructor must finish before any read, since every read depends on lookupTree.
 */
package unnamed;

public class Codebook {
    /**
     * One row per entry, each dimensions floats long. It stays null when the lookup type is 0, so
     * nextVector needs a codebook that has a lookup table.
     */
    float[][] valueVectors;
    /**
     * Raw unsigned lookup values, each valueBits wide; the vectors are computed from them once, in
     * the constructor.
     */
    int[] multiplicands;
    int entries;
    int dimensions;
    /**
     * Codeword length in bits per entry, from 1 to 32. A 0 marks an unused entry of a sparse book,
     * which gets no codeword and no leaf.
     */
    int[] codeLengths;
    /**
     * Flat decode tree: a 0 bit moves from a node to node+1, a 1 bit jumps to the index stored in
     * the node, and any negative value ends the walk, so entry 0 is stored as -1.
     */
    int[] lookupTree;

    /**
     * Decodes one codeword and returns the stored row array itself, so a caller that changes it
     * changes the codebook.
     */
    float[] nextVector() {
        return this.valueVectors[this.readCodeword()];
    }

    /**
     * Starts at the root and reads one bit per inner node until it lands on a negative leaf. With
     * codewords 0, 10 and 11 (the buildLookupTable example), bits 1 then 1 go from the root to
     * node 2 to node 4, whose value -3 gives entry 2.
     */
    int readEntry() {
        int node;
        for(node = 0; this.lookupTree[node] >= 0; node = VorbisStream.readBit() != 0?this.lookupTree[node]:node + 1) {
            ;
        }

        return ~this.lookupTree[node];
    }

    /**
     * Returns the largest root whose power, as given by SceneSetup.integerPower, doesn't exceed
     * value. The floating-point estimate is raised by one and then counted down, so an estimate
     * rounded just below the true root still ends on it. If integerPower(r, e) is r to the e,
     * value 81 with exponent 2 starts at 10 and stops at 9.
     */
    static int integerRoot(int value, int exponent) {
        int root;
        for(root = (int)Math.pow((double)value, 1.0D / (double)exponent) + 1; SceneSetup.integerPower(root, exponent, -699519420) > value; --root) {
            ;
        }

        return root;
    }

    /**
     * Walks the tree the same way as readEntry; nextVector uses this one.
     */
    int readCodeword() {
        int node;
        for(node = 0; this.lookupTree[node] >= 0; node = VorbisStream.readBit() != 0?this.lookupTree[node]:node + 1) {
            ;
        }

        return ~this.lookupTree[node];
    }

    Codebook() {
        // The leading 24-bit field, the Vorbis codebook sync pattern, is read only to advance the
        // stream; its value isn't checked.
        VorbisStream.readBits(24);
        this.dimensions = VorbisStream.readBits(16);
        this.entries = VorbisStream.readBits(24);
        this.codeLengths = new int[this.entries];
        // Ordered books store lengths as runs of rising length; unordered books store one length
        // per entry.
        boolean ordered = VorbisStream.readBit() != 0;
        if(ordered) {
            int entry = 0;
            int length = VorbisStream.readBits(5) + 1;

            while(entry < this.entries) {
                // Each run's count uses a bit width taken from how many entries remain. The run
                // gets the current length, and the next run is one bit longer: starting at length
                // 3, runs of 2 and 4 entries give lengths 3,3,4,4,4,4.
                int count = VorbisStream.readBits(IntMath.floorLog2(this.entries - entry, 630854034));

                for(int i = 0; i < count; ++i) {
                    this.codeLengths[entry++] = length;
                }

                ++length;
            }
        } else {
            // In a sparse book, a 0 flag bit marks the entry unused (length 0), and no length
            // field follows it.
            boolean sparse = VorbisStream.readBit() != 0;

            for(int entry = 0; entry < this.entries; ++entry) {
                if(sparse && VorbisStream.readBit() == 0) {
                    this.codeLengths[entry] = 0;
                } else {
                    this.codeLengths[entry] = VorbisStream.readBits(5) + 1;
                }
            }
        }

        // The tree is built here, once codeLengths is complete, because buildLookupTableInit reads
        // codeLengths and entries.
        this.buildLookupTableInit();
        int lookupType = VorbisStream.readBits(4);
        // Lookup type 0 means entries carry no vectors, so valueVectors and multiplicands stay
        // null.
        if(lookupType > 0) {
            float minimum = VorbisStream.unpackFloatC(VorbisStream.readBits(32));
            float delta = VorbisStream.unpackFloatC(VorbisStream.readBits(32));
            int valueBits = VorbisStream.readBits(4) + 1;
            boolean cumulative = VorbisStream.readBit() != 0;
            int lookupValues;
            // Type 1 shares a small set of values across all dimensions; every other nonzero type
            // reads one value per entry per dimension.
            if(lookupType == 1) {
                // lookupValues is the largest r with r^dimensions <= entries; for example, 10
                // entries in 2 dimensions give 3.
                lookupValues = integerRoot(this.entries, this.dimensions);
            } else {
                lookupValues = this.entries * this.dimensions;
            }

            this.multiplicands = new int[lookupValues];

            for(int i = 0; i < lookupValues; ++i) {
                this.multiplicands[i] = VorbisStream.readBits(valueBits);
            }

            this.valueVectors = new float[this.entries][this.dimensions];
            if(lookupType == 1) {
                for(int entry = 0; entry < this.entries; ++entry) {
                    float last = 0.0F;
                    int divisor = 1;

                    for(int dim = 0; dim < this.dimensions; ++dim) {
                        // Picks the entry's base-lookupValues digit for this dimension. With
                        // lookupValues 3 and 2 dimensions, entry 5 uses multiplicand 5%3=2 for
                        // dimension 0 and 5/3%3=1 for dimension 1.
                        int index = entry / divisor % lookupValues;
                        float value = (float)this.multiplicands[index] * delta + minimum + last;
                        this.valueVectors[entry][dim] = value;
                        // In a cumulative book each component adds the one before it, so the
                        // vector is a running sum; otherwise last stays 0.
                        if(cumulative) {
                            last = value;
                        }

                        divisor *= lookupValues;
                    }
                }
            } else {
                for(int entry = 0; entry < this.entries; ++entry) {
                    float last = 0.0F;
                    // Type 2 stores each entry's values back to back, so entry e starts at
                    // multiplicand e*dimensions.
                    int index = entry * this.dimensions;

                    for(int dim = 0; dim < this.dimensions; ++dim) {
                        float value = (float)this.multiplicands[index] * delta + minimum + last;
                        this.valueVectors[entry][dim] = value;
                        if(cumulative) {
                            last = value;
                        }

                        ++index;
                    }
                }
            }
        }

    }

    /**
     * Computes the same result as integerRoot; the constructor calls integerRoot.
     */
    static int integerRootChecked(int value, int exponent) {
        int root;
        for(root = (int)Math.pow((double)value, 1.0D / (double)exponent) + 1; SceneSetup.integerPower(root, exponent, -699519420) > value; --root) {
            ;
        }

        return root;
    }

    /**
     * Assigns canonical codewords from codeLengths, then builds lookupTree from them. Each call
     * replaces the previous tree.
     */
    void buildLookupTable() {
        int[] codewords = new int[this.entries];
        // nextCodes[n] is the next free codeword of length n, left-justified in the 32-bit int so
        // that bit 32-n is its last bit. Index 0 is never assigned, so it stays 0.
        int[] nextCodes = new int[33];

        for(int entry = 0; entry < this.entries; ++entry) {
            int length = this.codeLengths[entry];
            if(length != 0) {
                // Example: lengths 1,2,2 give codewords 0x00000000, 0x80000000 and 0xC0000000,
                // that is 0, 10 and 11.
                int bit = 1 << 32 - length;
                int code = nextCodes[length];
                codewords[entry] = code;
                int next;
                // If the codeword's last bit is 0, the next code of this length just sets it. The
                // loop then advances shorter lengths that shared this prefix, so no shorter code
                // can become a prefix of this one.
                if((code & bit) == 0) {
                    next = code | bit;

                    for(int shorter = length - 1; shorter >= 1; --shorter) {
                        int shorterCode = nextCodes[shorter];
                        if(shorterCode != code) {
                            break;
                        }

                        bit = 1 << 32 - shorter;
                        if((shorterCode & bit) != 0) {
                            nextCodes[shorter] = nextCodes[shorter - 1];
                            break;
                        }

                        nextCodes[shorter] = shorterCode | bit;
                    }
                } else {
                    // A last bit of 1 means this length's subtree is full, so the next code
                    // carries over from the length one shorter.
                    next = nextCodes[length - 1];
                }

                nextCodes[length] = next;

                // Longer lengths that were waiting on this same prefix move past it too, so no
                // later codeword has this one as a prefix.
                for(int longer = length + 1; longer <= 32; ++longer) {
                    if(nextCodes[longer] == code) {
                        nextCodes[longer] = next;
                    }
                }
            }
        }

        // binary decode tree: leaves hold ~entry, inner nodes the index of the "1" child
        this.lookupTree = new int[8];
        int freeNode = 0;

        for(int entry = 0; entry < this.entries; ++entry) {
            int length = this.codeLengths[entry];
            if(length != 0) {
                int code = codewords[entry];
                // The root is node 0; a 0 bit steps to node+1, and a 1 bit follows the stored
                // child link or allocates one.
                int node = 0;
                int mask = Integer.MIN_VALUE;

                for(int bitIndex = 0; bitIndex < length; ++bitIndex) {
                    if((code & mask) != 0) {
                        // A 0 here means no 1-child yet. Node 0 can't be a 1-child, because the
                        // first used entry always gets the all-zero codeword, which moves freeNode
                        // past 0 before any 1 branch is built.
                        if(this.lookupTree[node] == 0) {
                            this.lookupTree[node] = freeNode;
                        }

                        node = this.lookupTree[node];
                    } else {
                        ++node;
                    }

                    // One doubling is always enough, because a step lands at most one slot past
                    // the old end.
                    if(node >= this.lookupTree.length) {
                        int[] grown = new int[this.lookupTree.length * 2];

                        for(int i = 0; i < this.lookupTree.length; ++i) {
                            grown[i] = this.lookupTree[i];
                        }

                        this.lookupTree = grown;
                    }

                    mask >>>= 1;
                }

                this.lookupTree[node] = ~entry;
                // Every step moves to a higher index, so the leaf is the highest slot on its path.
                // Moving freeNode past it keeps new children beyond every slot in use.
                if(node >= freeNode) {
                    freeNode = node + 1;
                }
            }
        }

    }

    /**
     * Runs the same assignment and tree build as buildLookupTable, discarding the old tree and
     * rebuilding it from the current codeLengths.
     */
    void rebuildLookupTable() {
        int[] codewords = new int[this.entries];
        int[] nextCodes = new int[33];

        for(int entry = 0; entry < this.entries; ++entry) {
            int length = this.codeLengths[entry];
            if(length != 0) {
                int bit = 1 << 32 - length;
                int code = nextCodes[length];
                codewords[entry] = code;
                int next;
                if((code & bit) == 0) {
                    next = code | bit;

                    for(int shorter = length - 1; shorter >= 1; --shorter) {
                        int shorterCode = nextCodes[shorter];
                        if(shorterCode != code) {
                            break;
                        }

                        bit = 1 << 32 - shorter;
                        if((shorterCode & bit) != 0) {
                            nextCodes[shorter] = nextCodes[shorter - 1];
                            break;
                        }

                        nextCodes[shorter] = shorterCode | bit;
                    }
                } else {
                    next = nextCodes[length - 1];
                }

                nextCodes[length] = next;

                for(int longer = length + 1; longer <= 32; ++longer) {
                    if(nextCodes[longer] == code) {
                        nextCodes[longer] = next;
                    }
                }
            }
        }

        this.lookupTree = new int[8];
        int freeNode = 0;

        for(int entry = 0; entry < this.entries; ++entry) {
            int length = this.codeLengths[entry];
            if(length != 0) {
                int code = codewords[entry];
                int node = 0;
                int mask = Integer.MIN_VALUE;

                for(int bitIndex = 0; bitIndex < length; ++bitIndex) {
                    if((code & mask) != 0) {
                        if(this.lookupTree[node] == 0) {
                            this.lookupTree[node] = freeNode;
                        }

                        node = this.lookupTree[node];
                    } else {
                        ++node;
                    }

                    if(node >= this.lookupTree.length) {
                        int[] grown = new int[this.lookupTree.length * 2];

                        for(int i = 0; i < this.lookupTree.length; ++i) {
                            grown[i] = this.lookupTree[i];
                        }

                        this.lookupTree = grown;
                    }

                    mask >>>= 1;
                }

                this.lookupTree[node] = ~entry;
                if(node >= freeNode) {
                    freeNode = node + 1;
                }
            }
        }

    }

    /**
     * Same bit-by-bit walk as readEntry, ending at a leaf.
     */
    int readLeaf() {
        int node;
        for(node = 0; this.lookupTree[node] >= 0; node = VorbisStream.readBit() != 0?this.lookupTree[node]:node + 1) {
            ;
        }

        return ~this.lookupTree[node];
    }

    /**
     * Returns the complement of the leaf reached, as readEntry does.
     */
    int readSymbolIndex() {
        int node;
        for(node = 0; this.lookupTree[node] >= 0; node = VorbisStream.readBit() != 0?this.lookupTree[node]:node + 1) {
            ;
        }

        return ~this.lookupTree[node];
    }

    /**
     * Called by the constructor; it performs the same codeword assignment and tree build as
     * buildLookupTable.
     */
    void buildLookupTableInit() {
        int[] codewords = new int[this.entries];
        int[] nextCodes = new int[33];

        for(int entry = 0; entry < this.entries; ++entry) {
            int length = this.codeLengths[entry];
            if(length != 0) {
                int bit = 1 << 32 - length;
                int code = nextCodes[length];
                codewords[entry] = code;
                int next;
                if((code & bit) == 0) {
                    next = code | bit;

                    for(int shorter = length - 1; shorter >= 1; --shorter) {
                        int shorterCode = nextCodes[shorter];
                        if(shorterCode != code) {
                            break;
                        }

                        bit = 1 << 32 - shorter;
                        if((shorterCode & bit) != 0) {
                            nextCodes[shorter] = nextCodes[shorter - 1];
                            break;
                        }

                        nextCodes[shorter] = shorterCode | bit;
                    }
                } else {
                    next = nextCodes[length - 1];
                }

                nextCodes[length] = next;

                for(int longer = length + 1; longer <= 32; ++longer) {
                    if(nextCodes[longer] == code) {
                        nextCodes[longer] = next;
                    }
                }
            }
        }

        this.lookupTree = new int[8];
        int freeNode = 0;

        for(int entry = 0; entry < this.entries; ++entry) {
            int length = this.codeLengths[entry];
            if(length != 0) {
                int code = codewords[entry];
                int node = 0;
                int mask = Integer.MIN_VALUE;

                for(int bitIndex = 0; bitIndex < length; ++bitIndex) {
                    if((code & mask) != 0) {
                        if(this.lookupTree[node] == 0) {
                            this.lookupTree[node] = freeNode;
                        }

                        node = this.lookupTree[node];
                    } else {
                        ++node;
                    }

                    if(node >= this.lookupTree.length) {
                        int[] grown = new int[this.lookupTree.length * 2];

                        for(int i = 0; i < this.lookupTree.length; ++i) {
                            grown[i] = this.lookupTree[i];
                        }

                        this.lookupTree = grown;
                    }

                    mask >>>= 1;
                }

                this.lookupTree[node] = ~entry;
                if(node >= freeNode) {
                    freeNode = node + 1;
                }
            }
        }

    }

    /**
     * Another walk identical to readEntry.
     */
    int readHuffman() {
        int node;
        for(node = 0; this.lookupTree[node] >= 0; node = VorbisStream.readBit() != 0?this.lookupTree[node]:node + 1) {
            ;
        }

        return ~this.lookupTree[node];
    }

    /**
     * Decodes one entry index with the readEntry walk.
     */
    int readVectorIndex() {
        int node;
        for(node = 0; this.lookupTree[node] >= 0; node = VorbisStream.readBit() != 0?this.lookupTree[node]:node + 1) {
            ;
        }

        return ~this.lookupTree[node];
    }

    /**
     * Same tree walk as readEntry.
     */
    int readCodeIndex() {
        int node;
        for(node = 0; this.lookupTree[node] >= 0; node = VorbisStream.readBit() != 0?this.lookupTree[node]:node + 1) {
            ;
        }

        return ~this.lookupTree[node];
    }
}
