/*
 * Generates rows of a two-level pattern where each pixel is 4096 or 0. A pixel is 4096 when it
 * falls inside either of two bands whose width varies with a cosine. Every row method follows one
 * path. It centers the lookup coordinates and makes two shifted copies, one moved by baseOffset
 * and lfoRateA and the other by lfoRateB and lfoStepB. It wraps both copies, then tests the first
 * with a sum band and the second with a difference band. The opcode readers set the seven
 * parameter fields that all of this shares, and the lifecycle hooks call Geometry.initTrig, whose
 * cosTable the band tests read.
 */
package unnamed;

public class ResonantFilter extends BaseLayer {
	/**
	 * Each parameter is stored in a scaled form: it is multiplied by one fixed constant when read
	 * from a buffer and by another fixed constant at every use, and every use of a given field
	 * applies that same constant.
	 */
	int baseOffset;
	int lfoRateA;
	int lfoRateB;
	int lfoStepB;
	int resonance;
	int cutoffScale;
	int bandWidth;

	@Override
	void onStart() {
		Geometry.initTrig((byte) -72);
	}

	@Override
	int[] getPixelRow(int row, byte check) {
		try {
			// The row comes from primaryBuffer, and its miss flag, read right after, decides
			// whether the pixels are computed here; without a miss the returned row is handed back
			// as it stands.
			int[] output = this.primaryBuffer.getRow(row, -1900603489);

			if(this.primaryBuffer.miss) {
				// y depends only on the row, so it is centered once by subtracting 2048 and reused
				// for every column.
				int y = Geometry.ratiosY[row] - 2048;

				// Every column of the row is rewritten on a miss; check must be 4 or the first
				// iteration throws before any pixel is written.
				for(int column = 0; column < Geometry.lengthX * -1068605701; ++column) {
					if(check != 4) {
						throw new IllegalStateException();
					}

					// offsets are wrapped back into the range -2048..2048
					int x = Geometry.ratiosX[column] - 2048;
					int offsetX1 = baseOffset * -1209784413 + x;
					int wrappedX1;
					// Example: x = -2000 shifted by -100 gives -2100, below -2048, so 4096 is
					// added for 1996; a shifted value of 2100 instead takes the later branch and
					// becomes -1996.
					if(offsetX1 < -2048) {
						if(check != 4) {
							throw new IllegalStateException();
						}

						wrappedX1 = 4096 + offsetX1;
					} else {
						wrappedX1 = offsetX1;
					}

					int x1 = wrappedX1;
					if(x1 > 2048) {
						if(check != 4) {
							throw new IllegalStateException();
						}

						x1 -= 4096;
					}

					// The first pair is shifted by baseOffset and lfoRateA, the second pair by
					// lfoRateB and lfoStepB, so the two bands can be moved independently.
					int offsetY1 = y + lfoRateA * 1264136599;
					int y1 = offsetY1 < -2048 ? offsetY1 + 4096 : offsetY1;
					if(y1 > 2048) {
						if(check != 4) {
							throw new IllegalStateException();
						}

						y1 -= 4096;
					}

					int x2 = x + lfoRateB * -2066408999;
					if(x2 < -2048) {
						x2 += 4096;
					}

					if(x2 > 2048) {
						if(check != 4) {
							while(true) {
								;
							}
						}

						x2 -= 4096;
					}

					int offsetY2 = y + 1617360879 * lfoStepB;
					int y2;
					if(offsetY2 < -2048) {
						if(check != 4) {
							throw new IllegalStateException();
						}

						y2 = 4096 + offsetY2;
					} else {
						y2 = offsetY2;
					}

					if(y2 > 2048) {
						if(check != 4) {
							while(true) {
								;
							}
						}

						y2 -= 4096;
					}

					int index = column;
					int value;
					// The sum band is tested first and the difference band only when it fails, so
					// the pixel is 4096 when either passes and 0 otherwise, the same result the
					// other row methods get from a single expression.
					if(!this.isSumInBandE(x1, y1, 2070323447)) {
						if(!this.isDiffInBandC(x2, y2, -930116836)) {
							value = 0;
						} else {
							if(check != 4) {
								throw new IllegalStateException();
							}

							value = 4096;
						}
					} else {
						value = 4096;
					}

					output[index] = value;
				}
			}

			return output;
		} catch (RuntimeException e) {
			// Any RuntimeException raised while building the row goes to
			// ExceptionWrapper.wrapException with a label string, and whatever that returns is
			// thrown.
			throw ExceptionWrapper.wrapException(e, "aia.v(" + ')');
		}
	}

	@Override
	void onPrepare(int check) {
		try {
			Geometry.initTrig((byte) -7);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aia.w(" + ')');
		}
	}

	/**
	 * Tests whether x + y lies strictly between -limit and limit, where limit varies with y - x.
	 * The angle is y - x times scaled resonance, shifted right 12; angle * 255 >> 12 masked with
	 * 255 picks one of 256 cosTable slots, so any angle gives an index from 0 to 255. Examples:
	 * angle 2048 gives 522240 >> 12 = 127; angle -1 gives -1, masked to 255.
	 */
	boolean isSumInBandA(int x, int y) {
		int angle = (y - x) * (resonance * 2099489383) >> 12;
		// The cosine value is shifted up 12, divided by scaled resonance, shifted up 12 again,
		// divided by scaled bandWidth, multiplied by scaled cutoffScale and shifted down 12. A
		// zero scaled resonance or bandWidth makes the division throw ArithmeticException, and a
		// limit of zero or less makes the test false for every point.
		int limit = ((Geometry.cosTable[angle * 255 >> 12 & 255] << 12) / (resonance * 2099489383) << 12) / (-1001018999 * bandWidth) * (cutoffScale * 419625453) >> 12;
		return x + y < limit && x + y > -limit;
	}

	@Override
	void onLink(int opcode, Buffer buffer) {
		// Opcodes 0 to 6 each read one value from buffer into one parameter field, scaled; any
		// other opcode reads nothing and leaves every field unchanged.
		switch (opcode) {
			case 0:
				baseOffset = buffer.readValue((byte) 35) * -581352437;
				break;
			case 1:
				lfoRateA = buffer.readValue((byte) -65) * 585915943;
				break;
			case 2:
				lfoRateB = buffer.readValue((byte) 77) * 1170593385;
				break;
			case 3:
				lfoStepB = buffer.readValue((byte) 49) * 1751062287;
				break;
			case 4:
				resonance = buffer.readValue((byte) 11) * 189124951;
				break;
			case 5:
				cutoffScale = buffer.readValue((byte) 55) * -1982444571;
				break;
			case 6:
				bandWidth = buffer.readValue((byte) 32) * 658611385;
		}

	}

	/**
	 * Same limit formula as the sum tests with the roles swapped: the angle comes from x + y and
	 * the bounded quantity is y - x. Both callers pass -930116836, the only check value that lets
	 * a true result through.
	 */
	boolean isDiffInBandC(int x, int y, int check) {
		try {
			int angle = (x + y) * (2099489383 * resonance) >> 12;
			int limit = ((Geometry.cosTable[angle * 255 >> 12 & 255] << 12) / (resonance * 2099489383) << 12) / (bandWidth * -1001018999) * (cutoffScale * 419625453) >> 12;
			if(y - x < limit) {
				if(check != -930116836) {
					while(true) {
						;
					}
				}

				if(y - x > -limit) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aia.bn(" + ')');
		}
	}

	@Override
	int[] getAltRow(int row) {
		int[] output = this.primaryBuffer.getRow(row, -2049211331);
		if(this.primaryBuffer.miss) {
			int y = Geometry.ratiosY[row] - 2048;

			// Same per-pixel path as getPixelRow without the check guards: shift each coordinate,
			// wrap it at most once in each direction, then set the pixel from the two band tests.
			for(int column = 0; column < Geometry.lengthX * -1068605701; ++column) {
				int x = Geometry.ratiosX[column] - 2048;
				int offsetX1 = baseOffset * -1209784413 + x;
				int x1 = offsetX1 < -2048 ? offsetX1 + 4096 : offsetX1;
				x1 = x1 > 2048 ? x1 - 4096 : x1;
				int offsetY1 = y + lfoRateA * 1264136599;
				int y1 = offsetY1 < -2048 ? offsetY1 + 4096 : offsetY1;
				y1 = y1 > 2048 ? y1 - 4096 : y1;
				int offsetX2 = x + lfoRateB * -2066408999;
				int x2 = offsetX2 < -2048 ? offsetX2 + 4096 : offsetX2;
				x2 = x2 > 2048 ? x2 - 4096 : x2;
				int offsetY2 = y + 1617360879 * lfoStepB;
				int y2 = offsetY2 < -2048 ? offsetY2 + 4096 : offsetY2;
				y2 = y2 > 2048 ? y2 - 4096 : y2;
				// The || short-circuits, so the difference test runs only for pixels the sum test
				// rejects.
				output[column] = this.isSumInBandE(x1, y1, -1406101870) || this.isDiffInBandC(x2, y2, -930116836) ? 4096 : 0;
			}
		}

		return output;
	}

	@Override
	int[] getColumnData(int row) {
		int[] output = this.primaryBuffer.getRow(row, -1734169683);
		if(this.primaryBuffer.miss) {
			int y = Geometry.ratiosY[row] - 2048;

			// Computes the same row as getAltRow; only the check value passed to isSumInBandE
			// differs, and neither value is the one that method rejects.
			for(int column = 0; column < Geometry.lengthX * -1068605701; ++column) {
				int x = Geometry.ratiosX[column] - 2048;
				int offsetX1 = baseOffset * -1209784413 + x;
				int x1 = offsetX1 < -2048 ? offsetX1 + 4096 : offsetX1;
				x1 = x1 > 2048 ? x1 - 4096 : x1;
				int offsetY1 = y + lfoRateA * 1264136599;
				int y1 = offsetY1 < -2048 ? offsetY1 + 4096 : offsetY1;
				y1 = y1 > 2048 ? y1 - 4096 : y1;
				int offsetX2 = x + lfoRateB * -2066408999;
				int x2 = offsetX2 < -2048 ? offsetX2 + 4096 : offsetX2;
				x2 = x2 > 2048 ? x2 - 4096 : x2;
				int offsetY2 = y + 1617360879 * lfoStepB;
				int y2 = offsetY2 < -2048 ? offsetY2 + 4096 : offsetY2;
				y2 = y2 > 2048 ? y2 - 4096 : y2;
				output[column] = this.isSumInBandE(x1, y1, 1604408188) || this.isDiffInBandC(x2, y2, -930116836) ? 4096 : 0;
			}
		}

		return output;
	}

	/**
	 * Same arithmetic as isSumInBandA, with the same index and divisor rules.
	 */
	boolean isSumInBandB(int x, int y) {
		int angle = (y - x) * (resonance * 2099489383) >> 12;
		int limit = ((Geometry.cosTable[angle * 255 >> 12 & 255] << 12) / (resonance * 2099489383) << 12) / (-1001018999 * bandWidth) * (cutoffScale * 419625453) >> 12;
		return x + y < limit && x + y > -limit;
	}

	@Override
	void onDetach(int opcode, Buffer buffer) {
		// Same opcode-to-field mapping and scaling as onLink; only the byte passed to readValue
		// differs.
		switch (opcode) {
			case 0:
				baseOffset = buffer.readValue((byte) 65) * -581352437;
				break;
			case 1:
				lfoRateA = buffer.readValue((byte) -79) * 585915943;
				break;
			case 2:
				lfoRateB = buffer.readValue((byte) 71) * 1170593385;
				break;
			case 3:
				lfoStepB = buffer.readValue((byte) -14) * 1751062287;
				break;
			case 4:
				resonance = buffer.readValue((byte) 44) * 189124951;
				break;
			case 5:
				cutoffScale = buffer.readValue((byte) -26) * -1982444571;
				break;
			case 6:
				bandWidth = buffer.readValue((byte) 6) * 658611385;
		}

	}

	@Override
	void onStop() {
		Geometry.initTrig((byte) -23);
	}

	/**
	 * Passes 0 and true to BaseLayer and stores each parameter already in scaled form, so these
	 * literals are what the band tests use until an opcode reader runs; lfoRateA and lfoRateB
	 * start at 0, leaving y1 and x2 unshifted.
	 */
	public ResonantFilter() {
		super(0, true);
		this.baseOffset = -903849984;
		this.lfoRateA = 0;
		this.lfoRateB = 0;
		this.lfoStepB = -122128384;
		this.resonance = 390090752;
		this.cutoffScale = 1690193920;
		this.bandWidth = 865542144;
	}

	/**
	 * Same computation as isSumInBandA.
	 */
	boolean isSumInBandC(int x, int y) {
		int angle = (y - x) * (resonance * 2099489383) >> 12;
		int limit = ((Geometry.cosTable[angle * 255 >> 12 & 255] << 12) / (resonance * 2099489383) << 12) / (-1001018999 * bandWidth) * (cutoffScale * 419625453) >> 12;
		return x + y < limit && x + y > -limit;
	}

	@Override
	void onAttach(int opcode, Buffer buffer) {
		// Same field mapping as onLink and onDetach.
		switch (opcode) {
			case 0:
				baseOffset = buffer.readValue((byte) -67) * -581352437;
				break;
			case 1:
				lfoRateA = buffer.readValue((byte) -66) * 585915943;
				break;
			case 2:
				lfoRateB = buffer.readValue((byte) -33) * 1170593385;
				break;
			case 3:
				lfoStepB = buffer.readValue((byte) 50) * 1751062287;
				break;
			case 4:
				resonance = buffer.readValue((byte) 43) * 189124951;
				break;
			case 5:
				cutoffScale = buffer.readValue((byte) -5) * -1982444571;
				break;
			case 6:
				bandWidth = buffer.readValue((byte) 65) * 658611385;
		}

	}

	@Override
	void onSetup(int opcode, Buffer buffer) {
		// Same field mapping as the other opcode readers.
		switch (opcode) {
			case 0:
				baseOffset = buffer.readValue((byte) -8) * -581352437;
				break;
			case 1:
				lfoRateA = buffer.readValue((byte) 24) * 585915943;
				break;
			case 2:
				lfoRateB = buffer.readValue((byte) 6) * 1170593385;
				break;
			case 3:
				lfoStepB = buffer.readValue((byte) -49) * 1751062287;
				break;
			case 4:
				resonance = buffer.readValue((byte) -41) * 189124951;
				break;
			case 5:
				cutoffScale = buffer.readValue((byte) 93) * -1982444571;
				break;
			case 6:
				bandWidth = buffer.readValue((byte) 17) * 658611385;
		}

	}

	@Override
	void onUpdate(int opcode, Buffer buffer) {
		// Same field mapping as the other opcode readers.
		switch (opcode) {
			case 0:
				baseOffset = buffer.readValue((byte) -18) * -581352437;
				break;
			case 1:
				lfoRateA = buffer.readValue((byte) -14) * 585915943;
				break;
			case 2:
				lfoRateB = buffer.readValue((byte) 74) * 1170593385;
				break;
			case 3:
				lfoStepB = buffer.readValue((byte) -26) * 1751062287;
				break;
			case 4:
				resonance = buffer.readValue((byte) -71) * 189124951;
				break;
			case 5:
				cutoffScale = buffer.readValue((byte) 37) * -1982444571;
				break;
			case 6:
				bandWidth = buffer.readValue((byte) 87) * 658611385;
		}

	}

	/**
	 * Same result as isDiffInBandC, with no check argument and no exception wrapping.
	 */
	boolean isDiffInBandA(int x, int y) {
		int angle = (x + y) * (2099489383 * resonance) >> 12;
		int limit = ((Geometry.cosTable[angle * 255 >> 12 & 255] << 12) / (resonance * 2099489383) << 12) / (bandWidth * -1001018999) * (cutoffScale * 419625453) >> 12;
		return y - x < limit && y - x > -limit;
	}

	/**
	 * Same computation as isSumInBandA.
	 */
	boolean isSumInBandD(int x, int y) {
		int angle = (y - x) * (resonance * 2099489383) >> 12;
		int limit = ((Geometry.cosTable[angle * 255 >> 12 & 255] << 12) / (resonance * 2099489383) << 12) / (-1001018999 * bandWidth) * (cutoffScale * 419625453) >> 12;
		return x + y < limit && x + y > -limit;
	}

	@Override
	void onReset() {
		Geometry.initTrig((byte) -109);
	}

	@Override
	void readNodeEntry(int opcode, Buffer buffer, int check) {
		try {
			// Same field mapping again; a RuntimeException from readValue is rethrown through
			// ExceptionWrapper.wrapException.
			switch (opcode) {
				case 0:
					baseOffset = buffer.readValue((byte) -32) * -581352437;
					break;
				case 1:
					lfoRateA = buffer.readValue((byte) -17) * 585915943;
					break;
				case 2:
					lfoRateB = buffer.readValue((byte) -109) * 1170593385;
					break;
				case 3:
					lfoStepB = buffer.readValue((byte) 60) * 1751062287;
					break;
				case 4:
					resonance = buffer.readValue((byte) 44) * 189124951;
					break;
				case 5:
					cutoffScale = buffer.readValue((byte) -24) * -1982444571;
					break;
				case 6:
					bandWidth = buffer.readValue((byte) -8) * 658611385;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aia.z(" + ')');
		}
	}

	/**
	 * Same computation as isDiffInBandA.
	 */
	boolean isDiffInBandB(int x, int y) {
		int angle = (x + y) * (2099489383 * resonance) >> 12;
		int limit = ((Geometry.cosTable[angle * 255 >> 12 & 255] << 12) / (resonance * 2099489383) << 12) / (bandWidth * -1001018999) * (cutoffScale * 419625453) >> 12;
		return y - x < limit && y - x > -limit;
	}

	/**
	 * The sum test the row methods use; for any check other than 1040662584 it returns what
	 * isSumInBandA would, and with that value it throws as soon as x + y < limit.
	 */
	boolean isSumInBandE(int x, int y, int check) {
		try {
			int angle = (y - x) * (resonance * 2099489383) >> 12;
			int limit = ((Geometry.cosTable[angle * 255 >> 12 & 255] << 12) / (resonance * 2099489383) << 12) / (-1001018999 * bandWidth) * (cutoffScale * 419625453) >> 12;
			if(x + y < limit) {
				if(check == 1040662584) {
					throw new IllegalStateException();
				}

				if(x + y > -limit) {
					if(check == 1040662584) {
						while(true) {
							;
						}
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aia.bg(" + ')');
		}
	}

	/**
	 * Pops one string from the object stack and passes it to FriendList.addFriend with false.
	 */
	static final void sendStoredMessage(ScriptState script, byte check) {
		try {
			// The pointer field is changed before it is used as an index, so that change is what
			// pops the string that gets read.
			FriendList.addFriend((String) script.stringStack[(script.objectStackPointer -= 1086428985) * 745023241], false, 1377178634);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aia.we(" + ')');
		}
	}

	/**
	 * Pops one name from the object stack. The size is written before the string, using
	 * ScriptRunner.encodedLength on the same name so the two agree.
	 */
	static final void sendNameRequest(ScriptState script, int check) {
		try {
			String name = (String) script.stringStack[(script.objectStackPointer -= 1086428985) * 745023241];
			// The packet is created with the game connection's cipher before any payload is
			// written; the length byte must come first, then the string.
			Packet packet = PacketFactory.create(ObjectTypeTable.NAME_REQUEST, client.gameConnection.cipher, -880063002);
			packet.buffer.writeByte(ScriptRunner.encodedLength(name, -1886990155), (byte) 1);
			packet.buffer.writeString(name, (byte) 89);
			// Nothing is sent if building the packet throws; the exception is wrapped and rethrown
			// instead.
			client.gameConnection.sendPacket(packet, 1336359243);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "aia.wf(" + ')');
		}
	}
}
