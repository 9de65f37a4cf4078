/*
 * Decodes Vorbis residue data into float sample buffers. The constructor reads a residue header
 * from VorbisStream's shared bit reader. Each decode method works through eight passes over
 * partitions of stride samples: pass 0 also reads classification codewords from the classbook, and
 * every pass adds vectors from the book that entryTable chooses for the partition's class and that
 * pass. Every read consumes the shared stream, so the constructor must run at a header position,
 * and a decode must read the bits in exactly the order they were written. The five decode methods
 * have the same body.
 */
package unnamed;

public class Residue {
	/**
	 * Gives the number of classifications, 1 to 64, taken from a 6-bit field plus one. It is also
	 * the base of the digits packed into each classification codeword.
	 */
	int entryCount;
	/**
	 * Holds eight book indices per classification, one per pass, at classification * 8 + pass. A
	 * value of -1 means that pass adds nothing for that class.
	 */
	int entryTable[];
	/**
	 * Index into VorbisStream.codebooks of the classbook whose codewords give the partition
	 * classes.
	 */
	int vectorIndex;
	int start;
	int end;
	/**
	 * Partition size. It is at least 1 because the header stores it minus one, so dividing by it
	 * is safe from zero.
	 */
	int stride;
	/**
	 * A value of 0 spreads each vector across the partition in steps; any other value fills the
	 * partition in order.
	 */
	int interleaveMode;
	
	/**
	 * Zeros output[0, offset) even when skip is set, and offset must not exceed output.length.
	 */
	void decodeSamples(float output[], int offset, boolean skip) {
		for (int i = 0; i < offset; i++) {
			output[i] = 0.0F;
		}
		if (!skip) {
			Codebook codebook = VorbisStream.codebooks[vectorIndex];
			int dim = codebook.dimensions;
			int limit = Math.min(end, output.length);
			// For example, start 0, end 256, stride 32 and a 512-sample buffer give 8 partitions.
			// A remainder shorter than stride is not decoded, and a start at or past the limit
			// gives no partitions.
			int numPartitions = limit > start ? (limit - start) / stride : 0;
			int[] classifications = new int[numPartitions];
			// Passes form the outer loop, so pass 0 classifies every partition before any later
			// pass reads classifications.
			for(int pass = 0; pass < 8; pass++) {
				for(int idx = 0; idx < numPartitions;) {
					if(pass == 0) {
						// One codeword covers dim partitions, whose classes are its
						// base-entryCount digits, most significant first. With entryCount 3, dim 2
						// and cw 7, partition idx+1 gets 7 % 3 = 1, cw becomes 2, and partition
						// idx gets 2.
						int cw = VorbisStream.codebooks[vectorIndex].readCodeword();
						for(int c = dim - 1; c >= 0; c--) {
							// Digits for partitions past the end are still divided out but are not
							// stored.
							if(idx + c < numPartitions) {
								classifications[idx + c] = cw % entryCount;
							}
							cw /= entryCount;
						}
					} 
					for(int d = 0; d < dim && idx < numPartitions; d++) {
						int classification = classifications[idx]; 
						int n = entryTable[classification * 8 + pass];
						if(n >= 0) {
							int index = start + idx * stride;
							codebook = VorbisStream.codebooks[n];
							if (interleaveMode == 0) {
								// Element j of each vector lands step samples after element j-1.
								// With stride 8 and 2-dimensional vectors, step is 4 and vector o
								// fills index+o and index+o+4.
								int step = stride / codebook.dimensions;
								for (int o = 0; o < step; o++) {
									float[] vec = codebook.nextVector();
									for (int j = 0; j < codebook.dimensions; j++) {
										output[index + o + j * step] += vec[j];
									}
								}
							} else { 
								int o = 0;
								while (o < stride) {
									float[] vec = codebook.nextVector();
									// The o bound drops vector elements that would run past the
									// partition.
									for (int j = 0; j < codebook.dimensions && o < stride; j++) {
										output[index + o] += vec[j];
										o++;
									}
								} 
							}
						}
						idx++;
					}
				}
			}
		}
		
	}

	/**
	 * Same body as decodeSamples: it reads the same bits in the same order.
	 */
	void decodeSamplesInterleaved(float output[], int offset, boolean skip) {
		for (int i = 0; i < offset; i++) {
			output[i] = 0.0F;
		}
		if (!skip) {
			Codebook codebook = VorbisStream.codebooks[vectorIndex];
			int dim = codebook.dimensions;
			int limit = Math.min(end, output.length);
			int numPartitions = limit > start ? (limit - start) / stride : 0;
			int[] classifications = new int[numPartitions];
			for (int pass = 0; pass < 8; pass++) {
				for (int idx = 0; idx < numPartitions;) {
					// Classification codewords are read only in pass 0, mixed in the bit stream
					// with that pass's vectors.
					if(pass == 0) {
						int cw = VorbisStream.codebooks[vectorIndex].readCodeword();
						for (int c = dim - 1; c >= 0; c--) {
							if (idx + c < numPartitions) {
								classifications[idx + c] = cw % entryCount;
							}
							cw /= entryCount;
						}
					} 
					for(int d = 0; d < dim && idx < numPartitions; d++) {
						int classification = classifications[idx];
						// The pass picks the column, so class 2 on pass 5 reads entryTable[21].
						int n = entryTable[classification * 8 + pass];
						if (n >= 0) {
							int index = start + idx * stride;
							codebook = VorbisStream.codebooks[n];
							if(interleaveMode == 0) {
								// When stride is not a multiple of the book's dimensions, step
								// rounds down and the last stride % dimensions samples get
								// nothing.
								int step = stride / codebook.dimensions;
								for(int o = 0; o < step; o++) {
									float[] vec = codebook.nextVector();
									for (int j = 0; j < codebook.dimensions; j++) {
										output[index + o + j * step] += vec[j];
									}
								}
							} else {
								int o = 0;
								while(o < stride) {
									float[] vec = codebook.nextVector();
									for (int j = 0; j < codebook.dimensions && o < stride; j++) {
										output[index + o] += vec[j];
										o++;
									}
								}
							}
						}
						idx++;
					}
				}
			}
		}
	}

	/**
	 * Reads the header fields in a fixed order and width, and every later read depends on that
	 * order.
	 */
	Residue() {
		interleaveMode = VorbisStream.readBits(16);
		start = VorbisStream.readBits(24);
		end = VorbisStream.readBits(24);
		stride = VorbisStream.readBits(24) + 1;
		entryCount = VorbisStream.readBits(6) + 1;
		vectorIndex = VorbisStream.readBits(8);
		// cascade[c] is an 8-bit mask of the passes that have a book for class c.
		int[] cascade = new int[entryCount];
		for (int c = 0; c < entryCount; c++) {
			int low = VorbisStream.readBits(3);
			boolean hasHigh = VorbisStream.readBit() != 0;
			int high = 0;
			if (hasHigh) {
				high = VorbisStream.readBits(5);
			}
			// For example, low 5 with high 1 gives 1 << 3 | 5 = 13, which marks passes 0, 2 and 3.
			cascade[c] = high << 3 | low;
		}
		entryTable = new int[entryCount * 8];
		for (int c = 0; c < entryCount * 8; c++) {
			// An 8-bit book index follows in the stream only if bit c & 7 of class c >> 3's mask
			// is set. For example, entry 10 checks bit 2 of class 1.
			entryTable[c] = (cascade[c >> 3] & (1 << (c & 7))) != 0 ? VorbisStream.readBits(8) : -1;
		}
	}

	/**
	 * Same decode as decodeSamples. An offset above output.length makes the zeroing loop throw
	 * ArrayIndexOutOfBoundsException.
	 */
	void decodeSamplesRepeated(float output[], int offset, boolean skip) {
		for (int i = 0; i < offset; i++) {
			output[i] = 0.0F;
		}
		if (!skip) {
			Codebook codebook = VorbisStream.codebooks[vectorIndex];
			int dim = codebook.dimensions;
			int limit = Math.min(end, output.length);
			int numPartitions = limit > start ? (limit - start) / stride : 0;
			// The array is allocated on each call, so calls share no classification state.
			int[] classifications = new int[numPartitions];
			for (int pass = 0; pass < 8; pass++) {
				for (int idx = 0; idx < numPartitions;) {
					if(pass == 0) {
						int cw = VorbisStream.codebooks[vectorIndex].readCodeword();
						for (int c = dim - 1; c >= 0; c--) {
							if (idx + c < numPartitions) {
								classifications[idx + c] = cw % entryCount;
							}
							cw /= entryCount;
						}
					}
					for (int d = 0; d < dim && idx < numPartitions; d++) {
						int classification = classifications[idx];
						// A negative entry skips the partition on this pass, but idx still
						// advances.
						int n = entryTable[classification * 8 + pass];
						if (n >= 0) {
							// First sample of the partition, for example start 64, stride 32 and
							// idx 3 give 160.
							int index = start + idx * stride;
							codebook = VorbisStream.codebooks[n];
							if (interleaveMode == 0) {
								int step = stride / codebook.dimensions;
								for (int o = 0; o < step; o++) {
									float[] vec = codebook.nextVector();
									for (int j = 0; j < codebook.dimensions; j++) {
										output[index + o + j * step] += vec[j];
									}
								}
							} else {
								int o = 0;
								while (o < stride) {
									float[] vec = codebook.nextVector();
									for (int j = 0; j < codebook.dimensions && o < stride; j++) {
										output[index + o] += vec[j];
										o++;
									}
								}
							}
						}
						idx++;
					}
				}
			}
		}
	}

	/**
	 * Same decode again. Results are added with +=, so samples at or past offset keep their
	 * earlier values and the residue is summed onto them.
	 */
	void decodeSamplesOffset(float output[], int offset, boolean skip) {
		for (int i = 0; i < offset; i++) {
			output[i] = 0.0F;
		}
		if (!skip) {
			Codebook codebook = VorbisStream.codebooks[vectorIndex];
			int dim = codebook.dimensions;
			// Clamping end to output.length keeps every partition index inside the buffer.
			int limit = Math.min(end, output.length);
			int numPartitions = limit > start ? (limit - start) / stride : 0;
			int[] classifications = new int[numPartitions];
			for (int pass = 0; pass < 8; pass++) {
				for (int idx = 0; idx < numPartitions;) {
					if (pass == 0) {
						int cw = VorbisStream.codebooks[vectorIndex].readCodeword();
						for (int c = dim - 1; c >= 0; c--) {
							if (idx + c < numPartitions) {
								classifications[idx + c] = cw % entryCount;
							}
							cw /= entryCount;
						}
					}
					for (int d = 0; d < dim && idx < numPartitions; d++) {
						int classification = classifications[idx];
						int n = entryTable[classification * 8 + pass];
						if (n >= 0) {
							int index = start + idx * stride;
							codebook = VorbisStream.codebooks[n];
							if (interleaveMode == 0) {
								int step = stride / codebook.dimensions;
								for (int o = 0; o < step; o++) {
									float[] vec = codebook.nextVector();
									for (int j = 0; j < codebook.dimensions; j++) {
										output[index + o + j * step] += vec[j];
									}
								}
							} else {
								int o = 0;
								while (o < stride) {
									float[] vec = codebook.nextVector();
									for (int j = 0; j < codebook.dimensions && o < stride; j++) {
										output[index + o] += vec[j];
										o++;
									}
								}
							}
						}
						idx++;
					}
				}
			}
		}
	}

	/**
	 * No scaling is applied here; the body matches decodeSamples step for step.
	 */
	void decodeSamplesWithGain(float output[], int offset, boolean skip) {
		for (int i = 0; i < offset; i++) {
			output[i] = 0.0F;
		}
		if (!skip) {
			Codebook codebook = VorbisStream.codebooks[vectorIndex];
			int dim = codebook.dimensions;
			int limit = Math.min(end, output.length);
			int numPartitions = limit > start ? (limit - start) / stride : 0;
			int[] classifications = new int[numPartitions];
			for (int pass = 0; pass < 8; pass++) {
				for (int idx = 0; idx < numPartitions;) {
					if (pass == 0) {
						// Each readCodeword and nextVector call consumes bits from the shared
						// VorbisStream, so they must run in exactly this order.
						int cw = VorbisStream.codebooks[vectorIndex].readCodeword();
						for (int c = dim - 1; c >= 0; c--) {
							if (idx + c < numPartitions) {
								classifications[idx + c] = cw % entryCount;
							}
							cw /= entryCount;
						}
					}
					for (int d = 0; d < dim && idx < numPartitions; d++) {
						int classification = classifications[idx];
						int n = entryTable[classification * 8 + pass];
						if (n >= 0) {
							int index = start + idx * stride;
							codebook = VorbisStream.codebooks[n];
							if (interleaveMode == 0) {
								int step = stride / codebook.dimensions;
								for (int o = 0; o < step; o++) {
									float[] vec = codebook.nextVector();
									for (int j = 0; j < codebook.dimensions; j++) {
										output[index + o + j * step] += vec[j];
									}
								}
							} else {
								int o = 0;
								while (o < stride) {
									float[] vec = codebook.nextVector();
									// index + o stays below index + stride, which is where the
									// next partition starts.
									for (int j = 0; j < codebook.dimensions && o < stride; j++) {
										output[index + o] += vec[j];
										o++;
									}
								}
							}
						}
						idx++;
					}
				}
			}
		}
	}
}
