/*
 * Holds a list of Frame2 entries loaded from an archive file, plus the bounding box of all of
 * them, and routes pointer-style events to those entries. Each handle method walks the list from
 * the head and gives the event to the first entry that accepts it, which writes into the caller's
 * result array; the method then returns true, and false means no entry matched. The static loaders
 * parse one record layout, build the region, link one Frame2 per entry and only then compute the
 * bounds. Bounds are derived from the entries alone, so they must be recomputed whenever entries
 * change.
 */
package unnamed;

public class InputRegion extends BaseComponent {


	public int width;
	int height;
	/**
	 * Frame2 entries in file order. Every walk takes the first match, so earlier entries win where
	 * entries overlap.
	 */
	NodeList entries;
	/**
	 * Stored through a multiplier; the constructor clears it to 0 when it reads as 255.
	 */
	public int flags;
	boolean visible;
	public String label;
	public String name;
	/**
	 * Bounding box over all entries, rebuilt by recomputeBounds and its copies; with no entries
	 * the fields keep their seed values.
	 */
	public int minLeft;
	public int maxRight;
	public int minTop;
	public int maxBottom;
	/**
	 * File index the region was loaded from, stored through a multiplier.
	 */
	public int id;

	/**
	 * True as soon as any entry contains the point; an empty list gives false.
	 */
	boolean hitTest(int x, int y) {
		// nextNode starts at the head and takeNext steps on. Both results are cast to Frame2, so
		// the list must hold only Frame2 nodes or the cast throws.
		for(Frame2 frame = (Frame2)entries.nextNode((byte) 1); null != frame; frame = (Frame2)entries.takeNext((byte) -10)) {
			if(frame.containsPoint(x, y, (byte) 3)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Rebuilds the bounding box with no guard; resetBounds and clearBounds do the same.
	 */
	void refreshBounds() {
		// Min fields start from fixed seeds and max fields from 0, so each entry can only lower a
		// min or raise a max.
		minLeft = 1352270336;
		maxRight = 0;
		minTop = -1703906816;
		maxBottom = 0;

		Frame2 frame;
		for(frame = (Frame2)entries.nextNode((byte) 1); frame != null; frame = (Frame2)entries.takeNext((byte) -69)) {
			// Each comparison reads the frame's and the region's fields through their own
			// multipliers, and a new extreme is stored back through a different one, so these
			// constants must be changed together.
			if(-1888544615 * frame.left < minLeft * 126974745) {
				minLeft = frame.left * -421283455;
			}

			if(-518632999 * frame.right > 1943348481 * maxRight) {
				maxRight = frame.right * 307096793;
			}

			if(-887499425 * frame.top < minTop * -296597791) {
				minTop = 1727718463 * frame.top;
			}

			if(362825007 * frame.bottom > maxBottom * 1306144487) {
				maxBottom = -1795303815 * frame.bottom;
			}
		}
	}

	public boolean handleKey(int x, int y, int[] result) {
		// Gives the point to the first entry that contains it; applyTouch fills result.
		Frame2 frame = (Frame2)entries.nextNode((byte) 1);

		while(frame != null) {
			if(frame.containsPoint(x, y, (byte) -29)) {
				frame.applyTouch(x, y, result, -716919003);
				return true;
			}

			frame = (Frame2)entries.takeNext((byte) -89);
		}

		return false;
	}

	public boolean handleScroll(int x, int y, int[] result) {
		// Same first-match walk as handleKey, using containsPoint and applyTouch.
		Frame2 frame = (Frame2)entries.nextNode((byte) 1);

		while(frame != null) {
			if(frame.containsPoint(x, y, (byte) -94)) {
				frame.applyTouch(x, y, result, -327603039);
				return true;
			}

			frame = (Frame2)entries.takeNext((byte) 59);
		}

		return false;
	}

	public boolean handleDrag(int kind, int x, int y, int[] result, byte guard) {
		try {
			// Matches with acceptsDrag, which also takes kind, instead of containsPoint.
			Frame2 frame = (Frame2)this.entries.nextNode((byte) 1);

			while(null != frame) {
				if(frame.acceptsDrag(kind, x, y, -973470292)) {
					frame.applyTouch(x, y, result, -1273617795);
					return true;
				}

				frame = (Frame2)this.entries.takeNext((byte) 4);
			}

			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ajb.o(" + ')');
		}
	}

	/**
	 * Guarded rebuild that every loader calls. Guard -677727797 stops the walk at the first raised
	 * right edge and throws at the first raised bottom edge, so the loaders pass other values.
	 */
	void recomputeBounds(int guard) {
		try {
			this.minLeft = 1352270336;
			this.maxRight = 0;
			this.minTop = -1703906816;
			this.maxBottom = 0;

			Frame2 frame = (Frame2)this.entries.nextNode((byte) 1);

			while(frame != null) {
				if(-1888544615 * frame.left < this.minLeft * 126974745) {
					this.minLeft = frame.left * -421283455;
				}

				if(-518632999 * frame.right > 1943348481 * this.maxRight) {
					if(guard == -677727797) {
						break;
					}

					this.maxRight = frame.right * 307096793;
				}

				if(-887499425 * frame.top < this.minTop * -296597791) {
					this.minTop = 1727718463 * frame.top;
				}

				if(362825007 * frame.bottom > this.maxBottom * 1306144487) {
					if(guard == -677727797) {
						throw new IllegalStateException();
					}

					this.maxBottom = -1795303815 * frame.bottom;
				}

				frame = (Frame2)this.entries.takeNext((byte) 24);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ajb.v(" + ')');
		}
	}

	InputRegion(int id, String name, String label, int width, int height, boolean visible, int flags, int code) {
		// Fields first get defaults, then are overwritten from the arguments, each stored through
		// its own multiplier.
		this.height = -1130173717;
		this.flags = -2047721175;
		this.minLeft = 1352270336;
		this.maxRight = 0;
		this.minTop = -1703906816;
		this.maxBottom = 0;
		this.visible = true;

		try {
			this.id = id * 1290689509;
			this.name = name;
			this.label = label;
			this.width = width * 1706729405;
			this.height = height * 1130173717;
			this.visible = visible;
			this.flags = flags * 2047721175;
			// A flags value that reads as 255 through this multiplier is cleared to 0.
			if(255 == -1529867033 * this.flags) {
				this.flags = 0;
			}

			SwitchState.findByCode(code, (byte) 0);
			// The entry list starts empty; loaders link entries after construction and then
			// rebuild the bounds.
			this.entries = new NodeList();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ajb.<init>(" + ')');
		}
	}

	public boolean handleUp(int x, int y, int[] result) {
		// Matches with acceptsEvent and hands the point on with applyEvent, rather than the touch
		// pair.
		Frame2 frame = (Frame2)entries.nextNode((byte) 1);

		while(frame != null) {
			if(frame.acceptsEvent(x, y, (byte) -10)) {
				frame.applyEvent(x, y, result, -505794415);
				return true;
			}

			frame = (Frame2)entries.takeNext((byte) -15);
		}

		return false;
	}

	public boolean handleDown(int x, int y, int[] result) {
		// Same acceptsEvent and applyEvent walk as handleUp.
		Frame2 frame = (Frame2)entries.nextNode((byte) 1);

		while(frame != null) {
			if(frame.acceptsEvent(x, y, (byte) 6)) {
				frame.applyEvent(x, y, result, -505794415);
				return true;
			}

			frame = (Frame2)entries.takeNext((byte) 86);
		}

		return false;
	}

	public boolean handleHover(int kind, int x, int y, int[] result) {
		// Same acceptsDrag match as handleDrag, without the exception wrapping.
		Frame2 frame = (Frame2)entries.nextNode((byte) 1);

		while(frame != null) {
			if(frame.acceptsDrag(kind, x, y, -1627312216)) {
				frame.applyTouch(x, y, result, -100495357);
				return true;
			}

			frame = (Frame2)entries.takeNext((byte) -18);
		}

		return false;
	}

	public boolean handleTouch(int x, int y, int[] result) {
		// Same containsPoint and applyTouch walk as handleKey.
		Frame2 frame = (Frame2)entries.nextNode((byte) 1);

		while(frame != null) {
			if(frame.containsPoint(x, y, (byte) -66)) {
				frame.applyTouch(x, y, result, 223158016);
				return true;
			}

			frame = (Frame2)entries.takeNext((byte) -52);
		}

		return false;
	}

	/**
	 * Same bounds rebuild as refreshBounds.
	 */
	void resetBounds() {
		minLeft = 1352270336;
		maxRight = 0;
		minTop = -1703906816;
		maxBottom = 0;

		Frame2 frame;
		for(frame = (Frame2)entries.nextNode((byte) 1); frame != null; frame = (Frame2)entries.takeNext((byte) 40)) {
			if(-1888544615 * frame.left < minLeft * 126974745) {
				minLeft = frame.left * -421283455;
			}

			if(-518632999 * frame.right > 1943348481 * maxRight) {
				maxRight = frame.right * 307096793;
			}

			if(-887499425 * frame.top < minTop * -296597791) {
				minTop = 1727718463 * frame.top;
			}

			if(362825007 * frame.bottom > maxBottom * 1306144487) {
				maxBottom = -1795303815 * frame.bottom;
			}
		}
	}

	/**
	 * Same bounds rebuild as refreshBounds.
	 */
	void clearBounds() {
		minLeft = 1352270336;
		maxRight = 0;
		minTop = -1703906816;
		maxBottom = 0;

		for(Frame2 frame = (Frame2)entries.nextNode((byte) 1); frame != null; frame = (Frame2)entries.takeNext((byte) 35)) {
			if(-1888544615 * frame.left < minLeft * 126974745) {
				minLeft = frame.left * -421283455;
			}

			if(-518632999 * frame.right > 1943348481 * maxRight) {
				maxRight = frame.right * 307096793;
			}

			if(-887499425 * frame.top < minTop * -296597791) {
				minTop = 1727718463 * frame.top;
			}

			if(362825007 * frame.bottom > maxBottom * 1306144487) {
				maxBottom = -1795303815 * frame.bottom;
			}
		}
	}

	/**
	 * Same test as hitTest, with exception wrapping.
	 */
	boolean containsPoint(int x, int y, int guard) {
		try {
			for(Frame2 frame = (Frame2)entries.nextNode((byte) 1); null != frame; frame = (Frame2)entries.takeNext((byte) 78)) {
				if(frame.containsPoint(x, y, (byte) -5)) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ajb.h(" + ')');
		}
	}

	static InputRegion loadLayout(Archive archive, int group, int file) {
		// Reads the whole file into a ByteBuffer, then parses in argument order: name and label
		// strings, width and height ints, a short that is 1 for visible, a flags short and a code
		// short.
		ByteBuffer buffer = new ByteBuffer(archive.readFileRaw(group, file, (short) 8532));
		InputRegion region = new InputRegion(file, buffer.readString(-627538728), buffer.readString(-839578742), buffer.readInt(1996578262), buffer.readInt(2116643487), 1 == buffer.readShort((short) 5796), buffer.readShort((short) 12194), buffer.readShort((short) 19317));
		// Entry count; 0 leaves the list empty and the bounds at their seeds.
		int count = buffer.readShort((short) 724);

		for(int index = 0; index < count; ++index) {
			// Each entry is one short followed by eight bytes, passed in order to the Frame2
			// constructor and linked at the tail so file order is kept.
			region.entries.linkLast(new Frame2(buffer.readShort((short) 26990), buffer.readByte((byte) -16), buffer.readByte((byte) -4), buffer.readByte((byte) -68), buffer.readByte((byte) 7), buffer.readByte((byte) 38), buffer.readByte((byte) 11), buffer.readByte((byte) 78), buffer.readByte((byte) -40)), 2086182946);
		}

		// Bounds are rebuilt only after all entries are linked, with a guard that lets the walk
		// run to the end.
		region.recomputeBounds(-311878465);
		return region;
	}

	static InputRegion loadRegion(Archive archive, int group, int file) {
		// Parses the same record layout as loadLayout.
		ByteBuffer buffer = new ByteBuffer(archive.readFileRaw(group, file, (short) 11905));
		InputRegion region = new InputRegion(file, buffer.readString(-2127952639), buffer.readString(-509034772), buffer.readInt(2010346658), buffer.readInt(1990562561), 1 == buffer.readShort((short) 17485), buffer.readShort((short) 766), buffer.readShort((short) 10749));
		int count = buffer.readShort((short) 29327);

		for(int index = 0; index < count; ++index) {
			region.entries.linkLast(new Frame2(buffer.readShort((short) 12730), buffer.readByte((byte) -40), buffer.readByte((byte) 69), buffer.readByte((byte) 47), buffer.readByte((byte) -62), buffer.readByte((byte) -13), buffer.readByte((byte) -34), buffer.readByte((byte) -41), buffer.readByte((byte) -26)), 2118726164);
		}

		region.recomputeBounds(1168846202);
		return region;
	}

	public boolean handleTap(int x, int y, int[] result, int guard) {
		try {
			// Same acceptsEvent walk as handleUp, but a matching entry is handled only when guard
			// equals -370761516.
			Frame2 frame = (Frame2)this.entries.nextNode((byte) 1);

			while(frame != null) {
				if(frame.acceptsEvent(x, y, (byte) -127)) {
					if(guard != -370761516) {
						while(true) {
							;
						}
					} else {
						frame.applyEvent(x, y, result, -505794415);
						return true;
					}
				}

				frame = (Frame2)this.entries.takeNext((byte) 59);
			}

			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ajb.e(" + ')');
		}
	}

	static InputRegion loadSprite(Archive archive, int group, int file) {
		// Parses the same record layout as loadLayout.
		ByteBuffer buffer = new ByteBuffer(archive.readFileRaw(group, file, (short) -1724));
		InputRegion region = new InputRegion(file, buffer.readString(-108997199), buffer.readString(-720702876), buffer.readInt(2051454348), buffer.readInt(2095221882), 1 == buffer.readShort((short) 21951), buffer.readShort((short) 22347), buffer.readShort((short) 15057));
		int count = buffer.readShort((short) 28702);

		for(int index = 0; index < count; ++index) {
			region.entries.linkLast(new Frame2(buffer.readShort((short) 18929), buffer.readByte((byte) 28), buffer.readByte((byte) -47), buffer.readByte((byte) 49), buffer.readByte((byte) 77), buffer.readByte((byte) 0), buffer.readByte((byte) -50), buffer.readByte((byte) -8), buffer.readByte((byte) -43)), 2099887912);
		}

		region.recomputeBounds(-691054475);
		return region;
	}

	static InputRegion loadPanel(Archive archive, int group, int file) {
		// Parses the same record layout as loadLayout.
		ByteBuffer buffer = new ByteBuffer(archive.readFileRaw(group, file, (short) -14753));
		InputRegion region = new InputRegion(file, buffer.readString(15764559), buffer.readString(-879575816), buffer.readInt(2059902900), buffer.readInt(2004327891), 1 == buffer.readShort((short) 13241), buffer.readShort((short) 10274), buffer.readShort((short) 16687));
		int count = buffer.readShort((short) 27516);

		for(int index = 0; index < count; ++index) {
			region.entries.linkLast(new Frame2(buffer.readShort((short) 5598), buffer.readByte((byte) -78), buffer.readByte((byte) -1), buffer.readByte((byte) 53), buffer.readByte((byte) 45), buffer.readByte((byte) 105), buffer.readByte((byte) -43), buffer.readByte((byte) -4), buffer.readByte((byte) 51)), 2043293016);
		}

		region.recomputeBounds(-1853889618);
		return region;
	}

	public boolean handleRelease(int x, int y, int[] result, byte guard) {
		try {
			// Needs guard 4 once the list holds any entry; an empty list returns false for any
			// guard.
			Frame2 frame = (Frame2)this.entries.nextNode((byte) 1);

			while(frame != null) {
				if(guard != 4) {
					while(true) {
						;
					}
				}

				if(frame.containsPoint(x, y, (byte) -95)) {
					if(guard != 4) {
						throw new IllegalStateException();
					} else {
						frame.applyTouch(x, y, result, 705375691);
						return true;
					}
				}

				frame = (Frame2)this.entries.takeNext((byte) 37);
			}

			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ajb.r(" + ')');
		}
	}
}
