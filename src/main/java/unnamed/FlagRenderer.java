/*
 * Produces the inverse of input 0, turning each value v into 4096 - v, either for a single row
 * held in primaryBuffer or for red, green and blue rows held in altBuffer. Each row getter asks
 * its buffer for the row and recomputes only when primaryBuffer reports miss or altBuffer reports
 * dirty; otherwise it returns the arrays as they are. The decode hooks each read a flag for opcode
 * 0 into packed. A static script helper reports how many values a pooled SpawnCondition holds.
 */
package unnamed;

public class FlagRenderer extends BaseLayer {
	
	static final boolean debugEnabled = false;
	
	public FlagRenderer() {
		super(1, false);
	}
	
	@Override
	void readNodeEntry(int opcode, Buffer buffer, int check) {
		try {
			// Only opcode 0 is decoded. packed becomes true when the unsigned short read equals
			// exactly 1, and any other value, such as 0 or 2, sets it false. Other opcodes leave
			// packed and the buffer untouched.
			if (0 == opcode) {
				boolean value;
				
				if (buffer.readUShort((short) 494) == 1) {
					if (check == 2079652754) {
						while (true) {
							
						}
					}
					
					value = true;
				} else {
					value = false;
				}
				
				this.packed = value;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahb.z(" + ')');
		}
	}
	
	// Values are fixed point with 4096 as 1.0, so each channel is inverted
	@Override
	int[] getPixelRow(int row, byte check) {
		try {
			int[] tables = this.primaryBuffer.getRow(row, -1947754759);
			
			// Only a miss triggers recomputation; on a hit the row array from primaryBuffer is
			// returned without reading the input.
			if (this.primaryBuffer.miss) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				
				int[] source = this.getChildRow(0, row, (short) -17287);
				
				for (int x = 0; x < -1068605701 * Geometry.targetSize; x++) {
					// For example, an input value of 1024 becomes 3072 and 4096 becomes 0; the
					// loop spans the target width taken from Geometry.targetSize.
					tables[x] = 4096 - source[x];
				}
			}
			
			return tables;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahb.v(" + ')');
		}
	}
	
	/**
	 * Same opcode 0 rule as readNodeEntry; onDetach, onAttach, onSetup and onUpdate repeat it as
	 * well.
	 */
	@Override
	void onLink(int opcode, Buffer buffer) {
		if (0 == opcode) {
			boolean value;
			
			if (buffer.readUShort((short) 2457) == 1) {
				value = true;
			} else {
				value = false;
			}
			
			this.packed = value;
		}
	}
	
	@Override
	int[] getAltRow(int row) {
		// Same inversion as getPixelRow, reached without the extra argument; getColumnData below
		// does the same.
		int[] tables = this.primaryBuffer.getRow(row, -2076059351);
		
		if (this.primaryBuffer.miss) {
			int[] source = this.getChildRow(0, row, (short) -28220);
			
			for (int x = 0; x < Geometry.targetSize * -1068605701; x++) {
				tables[x] = 4096 - source[x];
			}
		}
		
		return tables;
	}
	
	@Override
	void onDetach(int opcode, Buffer buffer) {
		if (0 == opcode) {
			boolean value;
			
			if (buffer.readUShort((short) 14311) == 1) {
				value = true;
			} else {
				value = false;
			}
			
			this.packed = value;
		}
	}
	
	@Override
	void onAttach(int opcode, Buffer buffer) {
		if (0 == opcode) {
			boolean value;
			
			if (buffer.readUShort((short) 1987) == 1) {
				value = true;
			} else {
				value = false;
			}
			
			this.packed = value;
		}
	}
	
	@Override
	int[][] getGroupRows(int row) {
		int[][] tables = this.altBuffer.getRows(row, (byte) -11);
		
		if (this.altBuffer.dirty) {
			// Index 0, 1 and 2 of both input and output are used as red, green and blue, and each
			// channel is inverted on its own, so a pixel of 4096, 0, 2048 becomes 0, 4096, 2048.
			int[][] source = this.getChildRows(0, row, -143796823);
			int[] sourceRed = source[0];
			int[] sourceGreen = source[1];
			int[] sourceBlue = source[2];
			int[] red = tables[0];
			int[] green = tables[1];
			int[] blue = tables[2];
			
			for (int x = 0; x < -1068605701 * Geometry.targetSize; x++) {
				red[x] = 4096 - sourceRed[x];
				green[x] = 4096 - sourceGreen[x];
				blue[x] = 4096 - sourceBlue[x];
			}
		}
		
		return tables;
	}
	
	@Override
	void onSetup(int opcode, Buffer buffer) {
		if (0 == opcode) {
			boolean value;
			
			if (buffer.readUShort((short) 30947) == 1) {
				value = true;
			} else {
				value = false;
			}
			
			this.packed = value;
		}
	}
	
	@Override
	void onUpdate(int opcode, Buffer buffer) {
		if (0 == opcode) {
			boolean value;
			
			if (buffer.readUShort((short) 31810) == 1) {
				value = true;
			} else {
				value = false;
			}
			
			this.packed = value;
		}
	}
	
	@Override
	int[][] getChildRows(int row, byte check) {
		try {
			// The three-argument getChildRows called below is a different overload that reads
			// input 0, so this method does not call itself.
			int[][] tables = this.altBuffer.getRows(row, (byte) -72);
			
			if (this.altBuffer.dirty) {
				int[][] source = this.getChildRows(0, row, -591262621);
				int[] sourceRed = source[0];
				int[] sourceGreen = source[1];
				int[] sourceBlue = source[2];
				int[] red = tables[0];
				int[] green = tables[1];
				int[] blue = tables[2];
				
				for (int x = 0; x < -1068605701 * Geometry.targetSize; x++) {
					red[x] = 4096 - sourceRed[x];
					green[x] = 4096 - sourceGreen[x];
					blue[x] = 4096 - sourceBlue[x];
				}
			}
			
			return tables;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahb.a(" + ')');
		}
	}
	
	@Override
	int[] getColumnData(int row) {
		int[] tables = this.primaryBuffer.getRow(row, -2095631992);
		
		if (this.primaryBuffer.miss) {
			int[] source = this.getChildRow(0, row, (short) -7795);
			
			for (int x = 0; x < Geometry.targetSize * -1068605701; x++) {
				tables[x] = 4096 - source[x];
			}
		}
		
		return tables;
	}
	
	@Override
	int[][] getGroupBlocks(int row) {
		// Identical to getGroupRows; both recompute only when altBuffer is dirty.
		int[][] tables = this.altBuffer.getRows(row, (byte) -93);
		
		if (this.altBuffer.dirty) {
			int[][] source = this.getChildRows(0, row, 182277341);
			int[] sourceRed = source[0];
			int[] sourceGreen = source[1];
			int[] sourceBlue = source[2];
			int[] red = tables[0];
			int[] green = tables[1];
			int[] blue = tables[2];
			
			for (int x = 0; x < -1068605701 * Geometry.targetSize; x++) {
				red[x] = 4096 - sourceRed[x];
				green[x] = 4096 - sourceGreen[x];
				blue[x] = 4096 - sourceBlue[x];
			}
		}
		
		return tables;
	}
	
	static final void pushItemLength(ScriptState state, int r) {
		try {
			// Reads an item id from the script int stack and looks up its SpawnCondition in
			// NoiseGenerator.sharedPool.
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			SpawnCondition item = NoiseGenerator.sharedPool.get(id, 277706126);
			
			// An item with no values array reports length 0; otherwise the array length is written
			// back into the int stack.
			if (null == item.values) {
				if (r != 1851099153) {
					return;
				}
				
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
			} else {
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] =
						item.values.length;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ahb.adi(" + ')');
		}
	}
}
