/*
 * Loads numbered records from GameState.session, decodes them into PolygonFiller objects and
 * derives their light color, length and speed. On a cache miss, fetch and its two twins read the
 * key's bytes, run the opcode stream through decodeBody and decodeOp until opcode 0, derive values
 * with updateMotionChecked and store the object in recordCache. A format-2 record is also appended
 * to instances and linked in linkedCache. setLoader picks the archive read on later misses, and
 * the clear methods empty recordCache. drawLine and pushItemSize touch no record state.
 */
package unnamed;

public class PolygonFiller {

	public int sizeFlag;
	static final int TYPE_PAIR = 2;
	static final int TYPE_NONE = 0;
	boolean hidden;
	public int lightColor;
	public static final int TYPE_FIXED = 0;
	static final int TYPE_SPLIT = 1;
	public static final int TYPE_BASE = 0;
	static final int TYPE_MASK = 1;
	/**
	 * Holds format-2 records in fetch order; its 16 slots are filled through instanceCount, which
	 * is stored scaled.
	 */
	public static PolygonFiller[] instances = new PolygonFiller[16];
	static int instanceCount = 0;
	/**
	 * Maps each format-2 key to a FrameCounter built from instanceCount as read before that
	 * record's increment.
	 */
	public static EntryStore linkedCache = new EntryStore(16);
	/**
	 * Holds every fetched record by key and is checked before any archive read.
	 */
	static HashTable recordCache = new HashTable(64);
	public int id;
	public int format;
	public int length;
	public static final int SHAPE_BOX = 1;
	public int dy;
	public int dz;
	public int dx;
	public int period;
	public static final int MODE_X = 1;
	public static final int MODE_Y = 2;
	public long speed;
	public int sizeMark;
	int colorIndex;
	public int motionMode;
	public static Archive textureLoader;

	/**
	 * Derives lightColor from TrigTable.COS at colorIndex times 8, length from the Euclidean norm
	 * of dx, dy and dz, and speed by motionMode; refreshMotion, resetMotion and
	 * updateMotionChecked repeat these steps.
	 */
	void updateMotion() {
		lightColor = TrigTable.COS[210775071 * colorIndex << 3]
				* 1439429755;
		// Each scaled component is widened to long so the squares are computed in 64 bits rather
		// than int; components 3, 4 and 0 give a root of 5.
		long vx = (long) (dx * -1976795095);
		long vy = (long) (1963470199 * dy);
		long vz = (long) (dz * 1656225131);
		length = (int) Math.sqrt((double) (vx * vx + vy * vy + vz
				* vz)) * 900449167;
		// A zero period is replaced by a preset whose scaled value is a product of two odd ints,
		// hence odd and nonzero, so the divisions below never divide by zero.
		if (period * 958591237 == 0) {
			period = -1462946867;
		}

		// Mode 0 takes a preset speed. Mode 1 scales length over period and then multiplies speed
		// by a scaled copy of itself. Mode 2 keeps the plain ratio, and any other mode leaves
		// speed unchanged.
		if (0 == 834818771 * motionMode)
			speed = 3127334222207106935L;
		else if (1 == motionMode * 834818771) {
			speed = (long) (1228921720 * length / (958591237 * period)) * 2616479631127888009L;
			speed *= -5574340810555443783L * speed;
		} else if (834818771 * motionMode == 2)
			speed = (long) (length * 1228921720 / (period * 958591237)) * 2616479631127888009L;

		// Negation comes after speed, so speed is derived from length before it is negated.
		if (hidden)
			length *= -1;

	}

	/**
	 * Reads unsigned-short opcodes until 0 and passes each to decodeOp with the one guard value
	 * that lets every branch run; its own guard is ignored.
	 */
	void decodeBody(Buffer reader, int guard) {
		try {
			int opcode;
			while (0 != (opcode = reader.readUnsignedShort((short) 13347)))
				decodeOp(reader, opcode, 195287315);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hr.r(" + ')');
		}
	}

	public static PolygonFiller fetch(int key) {
		PolygonFiller filler = (PolygonFiller) recordCache.getByKey(key);
		if (filler != null) {
			return filler;
		} else {
			byte[] data = GameState.session.readFileRaw(1, key, (short) -15220);
			filler = new PolygonFiller();
			filler.id = key * -1692394091;
			if (data != null) {
				filler.decodeBody(new Buffer(data), 42962325);
			}

			// When the archive returned null, dx, dy and dz stay 0, so length becomes 0, period
			// takes its preset and motionMode 0 selects the preset speed; an absent key still
			// yields a cached record.
			filler.updateMotionChecked(291236615);
			// findByKey only looks the key up and leaves the node linked, so a key that is
			// already linked is not registered again.
			if (2 == 1913856307 * filler.format
					&& null == PolygonFiller.linkedCache.findByKey(key)) {
				PolygonFiller.linkedCache.insertNode(
						new FrameCounter(400625587 * instanceCount), key);
				PolygonFiller.instances[(instanceCount += 1921660795) * 400625587 - 1] = filler;
			}

			// Storing comes last, so a second fetch of this key returns this object without
			// touching the archive or instances.
			recordCache.put(filler, key);
			return filler;
		}
	}

	/**
	 * Opcode 1 reads one byte, 3 reads three ints, 4 reads a short and an int, and 6 reads a
	 * short. Opcode 2 reads a short and discards it to keep the stream aligned. Opcodes 8, 9 and
	 * 10 only set fields, and any other value, such as 5 or 7, reads nothing. With a guard other
	 * than 195287315, opcodes 2, 4 and 10 throw and opcodes 3, 8 and 9 return without effect.
	 */
	void decodeOp(Buffer reader, int opcode, int guard) {
		try {
			if (1 == opcode) {
				colorIndex = reader.readUnsignedByte((byte) -30) * 364138463;
			} else if (2 == opcode) {
				if (guard != 195287315)
					throw new IllegalStateException();
				reader.readUnsignedShort((short) 18874);
			} else if (opcode == 3) {
				if (guard != 195287315)
					return;
				dx = reader.readInt(2035910055) * -823452647;
				dy = reader.readInt(2041403661) * -1217872825;
				dz = reader.readInt(2140024972) * -72333501;
			} else if (4 == opcode) {
				if (guard != 195287315)
					throw new IllegalStateException();
				motionMode = reader.readUnsignedShort((short) 2763) * -1156459173;
				period = reader.readInt(2142936985) * -1462946867;
			} else if (6 == opcode) {
				format = reader.readUnsignedShort((short) 8578) * 99467771;
			} else if (opcode == 8) {
				if (guard != 195287315)
					return;
				sizeMark = -1141113297;
			} else if (opcode == 9) {
				if (guard != 195287315)
					return;
				sizeFlag = 2132853253;
			} else if (10 == opcode) {
				if (guard != 195287315)
					throw new IllegalStateException();
				hidden = true;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hr.o(" + ')');
		}
	}

	/**
	 * Same loop as decodeBody without the exception wrapper; decodeLoop, readOpcodes and readAll
	 * are identical.
	 */
	void decodeAll(Buffer reader) {
		int opcode;
		while (0 != (opcode = reader.readUnsignedShort((short) 10613)))
			decodeOp(reader, opcode, 195287315);

	}

	/**
	 * Every fetch variant reads through this archive on a miss; records already cached are not
	 * reloaded.
	 */
	public static void setLoader(Archive loader) {
		GameState.session = loader;
	}

	/**
	 * Needs guard above -2087272971; at or below it, depending on the branch reached, the method
	 * returns early or never returns. The three fetch variants all pass values above that bound.
	 */
	void updateMotionChecked(int guard) {
		try {
			lightColor = TrigTable.COS[210775071 * colorIndex << 3]
					* 1439429755;
			long vx = (long) (dx * -1976795095);
			long vy = (long) (1963470199 * dy);
			long vz = (long) (dz * 1656225131);
			length = (int) Math.sqrt((double) (vx * vx + vy * vy + vz
					* vz)) * 900449167;
			if (period * 958591237 == 0) {
				if (guard <= -2087272971) {
					while (true) {
					}
				}
				period = -1462946867;
			}

			if (0 == 834818771 * motionMode) {
				if (guard <= -2087272971)
					return;
				speed = 3127334222207106935L;
			} else if (1 == motionMode * 834818771) {
				if (guard <= -2087272971) {
					while (true) {
					}
				}
				speed = (long) (1228921720 * length / (958591237 * period)) * 2616479631127888009L;
				speed *= -5574340810555443783L * speed;
			} else if (834818771 * motionMode == 2) {
				if (guard <= -2087272971)
					return;
				speed = (long) (length * 1228921720 / (period * 958591237)) * 2616479631127888009L;
			}

			if (hidden) {
				if (guard <= -2087272971) {
					while (true) {
					}
				}
				length *= -1;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hr.v(" + ')');
		}
	}

	/**
	 * Uses decodeOp's opcode table without guard checks or wrapper; decodeOpVariantA and
	 * decodeOpVariantB match it.
	 */
	void decodeOpSimple(Buffer reader, int opcode) {
		if (1 == opcode) {
			colorIndex = reader.readUnsignedByte((byte) -22) * 364138463;
		} else if (2 == opcode) {
			reader.readUnsignedShort((short) 18486);
		} else if (opcode == 3) {
			dx = reader.readInt(1986439466) * -823452647;
			dy = reader.readInt(2017261214) * -1217872825;
			dz = reader.readInt(2085057694) * -72333501;
		} else if (4 == opcode) {
			motionMode = reader.readUnsignedShort((short) 12735) * -1156459173;
			period = reader.readInt(2114306130) * -1462946867;
		} else if (6 == opcode) {
			format = reader.readUnsignedShort((short) 30150) * 99467771;
		} else if (opcode == 8) {
			sizeMark = -1141113297;
		} else if (opcode == 9) {
			sizeFlag = 2132853253;
		} else if (10 == opcode) {
			hidden = true;
		}

	}

	/**
	 * Same steps as fetch, with different guard values that still pass every check; fetchPrecached
	 * is identical too.
	 */
	public static PolygonFiller fetchNoStamp(int key) {
		PolygonFiller filler = (PolygonFiller) recordCache.getByKey(key);
		if (filler != null) {
			return filler;
		} else {
			byte[] data = GameState.session.readFileRaw(1, key, (short) 1358);
			filler = new PolygonFiller();
			filler.id = key * -1692394091;
			if (data != null) {
				filler.decodeBody(new Buffer(data), -561983876);
			}

			filler.updateMotionChecked(2040331271);
			if (2 == 1913856307 * filler.format
					&& null == PolygonFiller.linkedCache.findByKey(key)) {
				PolygonFiller.linkedCache.insertNode(
						new FrameCounter(400625587 * instanceCount), key);
				PolygonFiller.instances[(instanceCount += 1921660795) * 400625587 - 1] = filler;
			}

			recordCache.put(filler, key);
			return filler;
		}
	}

	public static PolygonFiller fetchPrecached(int key) {
		PolygonFiller filler = (PolygonFiller) recordCache.getByKey(key);
		if (filler != null) {
			return filler;
		} else {
			byte[] data = GameState.session.readFileRaw(1, key, (short) 26607);
			filler = new PolygonFiller();
			filler.id = key * -1692394091;
			if (data != null) {
				filler.decodeBody(new Buffer(data), -1492644551);
			}

			filler.updateMotionChecked(1637669144);
			if (2 == 1913856307 * filler.format
					&& null == PolygonFiller.linkedCache.findByKey(key)) {
				PolygonFiller.linkedCache.insertNode(
						new FrameCounter(400625587 * instanceCount), key);
				PolygonFiller.instances[(instanceCount += 1921660795) * 400625587 - 1] = filler;
			}

			recordCache.put(filler, key);
			return filler;
		}
	}

	/**
	 * Empties recordCache but not instances or linkedCache. A format-2 key fetched again is
	 * decoded anew, but because findByKey still finds it, it is not appended, and its slot keeps
	 * the old object.
	 */
	public static void clearCache() {
		recordCache.clearTable(1148925631);
	}

	void decodeLoop(Buffer reader) {
		int opcode;
		while (0 != (opcode = reader.readUnsignedShort((short) 29282)))
			decodeOp(reader, opcode, 195287315);

	}

	void readOpcodes(Buffer reader) {
		int opcode;
		while (0 != (opcode = reader.readUnsignedShort((short) 28942)))
			decodeOp(reader, opcode, 195287315);

	}

	void readAll(Buffer reader) {
		int opcode;
		while (0 != (opcode = reader.readUnsignedShort((short) 18353)))
			decodeOp(reader, opcode, 195287315);

	}

	void decodeOpVariantA(Buffer reader, int opcode) {
		if (1 == opcode) {
			colorIndex = reader.readUnsignedByte((byte) 70) * 364138463;
		} else if (2 == opcode) {
			reader.readUnsignedShort((short) 8297);
		} else if (opcode == 3) {
			dx = reader.readInt(2061369202) * -823452647;
			dy = reader.readInt(2064045420) * -1217872825;
			dz = reader.readInt(2053520145) * -72333501;
		} else if (4 == opcode) {
			motionMode = reader.readUnsignedShort((short) 31650) * -1156459173;
			period = reader.readInt(2082175261) * -1462946867;
		} else if (6 == opcode) {
			format = reader.readUnsignedShort((short) 28200) * 99467771;
		} else if (opcode == 8) {
			sizeMark = -1141113297;
		} else if (opcode == 9) {
			sizeFlag = 2132853253;
		} else if (10 == opcode) {
			hidden = true;
		}

	}

	void decodeOpVariantB(Buffer reader, int opcode) {
		if (1 == opcode) {
			colorIndex = reader.readUnsignedByte((byte) 49) * 364138463;
		} else if (2 == opcode) {
			reader.readUnsignedShort((short) 1609);
		} else if (opcode == 3) {
			dx = reader.readInt(2075238923) * -823452647;
			dy = reader.readInt(2081585211) * -1217872825;
			dz = reader.readInt(2015662417) * -72333501;
		} else if (4 == opcode) {
			motionMode = reader.readUnsignedShort((short) 27807) * -1156459173;
			period = reader.readInt(2103914340) * -1462946867;
		} else if (6 == opcode) {
			format = reader.readUnsignedShort((short) 5614) * 99467771;
		} else if (opcode == 8) {
			sizeMark = -1141113297;
		} else if (opcode == 9) {
			sizeFlag = 2132853253;
		} else if (10 == opcode) {
			hidden = true;
		}

	}

	/**
	 * Only these three fields get explicit defaults, which opcodes 8, 9 and 10 override; all other
	 * fields start at zero.
	 */
	PolygonFiller() {
		try {
			sizeMark = 0;
			sizeFlag = 0;
			hidden = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hr.<init>(" + ')');
		}
	}

	void refreshMotion() {
		lightColor = TrigTable.COS[210775071 * colorIndex << 3]
				* 1439429755;
		long vx = (long) (dx * -1976795095);
		long vy = (long) (1963470199 * dy);
		long vz = (long) (dz * 1656225131);
		length = (int) Math.sqrt((double) (vx * vx + vy * vy + vz
				* vz)) * 900449167;
		if (period * 958591237 == 0) {
			period = -1462946867;
		}

		if (0 == 834818771 * motionMode)
			speed = 3127334222207106935L;
		else if (1 == motionMode * 834818771) {
			speed = (long) (1228921720 * length / (958591237 * period)) * 2616479631127888009L;
			speed *= -5574340810555443783L * speed;
		} else if (834818771 * motionMode == 2)
			speed = (long) (length * 1228921720 / (period * 958591237)) * 2616479631127888009L;

		if (hidden)
			length *= -1;

	}

	void resetMotion() {
		lightColor = TrigTable.COS[210775071 * colorIndex << 3]
				* 1439429755;
		long vx = (long) (dx * -1976795095);
		long vy = (long) (1963470199 * dy);
		long vz = (long) (dz * 1656225131);
		length = (int) Math.sqrt((double) (vx * vx + vy * vy + vz
				* vz)) * 900449167;
		if (period * 958591237 == 0) {
			period = -1462946867;
		}

		if (0 == 834818771 * motionMode)
			speed = 3127334222207106935L;
		else if (1 == motionMode * 834818771) {
			speed = (long) (1228921720 * length / (958591237 * period)) * 2616479631127888009L;
			speed *= -5574340810555443783L * speed;
		} else if (834818771 * motionMode == 2)
			speed = (long) (length * 1228921720 / (period * 958591237)) * 2616479631127888009L;

		if (hidden)
			length *= -1;

	}

	public static void setLoaderAlt(Archive loader) {
		GameState.session = loader;
	}

	public static void resetCache() {
		recordCache.clearTable(1148925631);
	}

	public static void flushCache() {
		recordCache.clearTable(1148925631);
	}

	// Bresenham line into LineRasterizer.pixels; axis-aligned lines go to the span helpers.
	static final void drawLine(int x0, int y0, int x1, int y1, int color,
			int guard) {
		// Any guard other than 930939528 makes the call return early, throw or spin forever,
		// depending on the branch. Nothing clips, so both endpoints must lie inside
		// LineRasterizer.pixels.
		try {
			int deltaY = y1 - y0;
			int deltaX = x1 - x0;
			// A zero-length line, where both deltas are 0, draws nothing.
			if (deltaX == 0) {
				if (guard != 930939528)
					throw new IllegalStateException();

				if (0 != deltaY)
					VerticalLines.drawSpan(x0, y0, y1, color, (byte) 73);

				return;
			}

			if (0 == deltaY) {
				if (guard != 930939528) {
					while (true) {
					}
				}

				SpriteSlot.fillSpan(x0, x1, y0, color, -611298916);
				return;
			}

			// Absolute deltas are needed only to decide whether the line is steep.
			if (deltaY < 0) {
				deltaY = -deltaY;
			}

			if (deltaX < 0) {
				if (guard != 930939528)
					return;

				deltaX = -deltaX;
			}

			boolean steep;
			if (deltaY > deltaX) {
				if (guard != 930939528)
					return;

				steep = true;
			} else {
				steep = false;
			}
			// Swapping x and y for a steep line makes the loop walk the longer axis, one pixel per
			// step; (0,0) to (2,5) becomes (0,0) to (5,2).
			if (steep) {
				int oldX0 = x0;
				int oldX1 = x1;
				x0 = y0;
				y0 = oldX0;
				x1 = y1;
				y1 = oldX1;
			}

			int run;
			// Swaps the endpoints so the loop always counts upward along the major axis.
			if (x0 > x1) {
				if (guard != 930939528)
					return;

				run = x0;
				x0 = x1;
				x1 = run;
				run = y0;
				y0 = y1;
				y1 = run;
			}

			int minor = y0;

			run = x1 - x0;
			int rise = y1 - y0;
			// Starting the error at minus half the run steps the minor axis at midpoints; run 5
			// and rise 2 give minor values 0, 0, 1, 1, 2, 2.
			int error = -(run >> 1);
			int step;
			if (y0 < y1) {
				if (guard != 930939528)
					return;

				step = 1;
			} else {
				step = -1;
			}

			if (rise < 0) {
				rise = -rise;
			}

			int major;
			if (steep) {
				if (guard != 930939528) {
					while (true) {
					}
				}

				// With axes swapped, major is the original y and minor the original x, so both
				// loops index pixels as [y][x].
				for (major = x0; major <= x1; ++major) {
					LineRasterizer.pixels[major][minor] = color;
					error += rise;
					if (error > 0) {
						if (guard != 930939528)
							return;

						minor += step;
						error -= run;
					}
				}
			} else {
				for (major = x0; major <= x1; ++major) {
					if (guard != 930939528)
						return;

					LineRasterizer.pixels[minor][major] = color;
					error += rise;
					if (error > 0) {
						minor += step;
						error -= run;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hr.g(" + ')');
		}
	}

	/**
	 * Pops a packed value whose bits 14 to 27 and 0 to 13 give the two findArea arguments; (5 <<
	 * 14) | 9 = 81929 gives 5 and 9. It pushes the scaled region id, or -1 when no area is found.
	 * With guard 2 or less, a missing area pushes nothing.
	 */
	static final void pushItemSize(ScriptState scriptState, byte guard) {
		try {
			int packed = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099];
			InputRegion region = MapRenderer.findArea(packed >> 14 & 16383,
					packed & 16383);
			if (null == region) {
				if (guard <= 2)
					return;

				scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
			} else
				scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = -1563137555 * region.id;

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hr.aeu(" + ')');
		}
	}
}
