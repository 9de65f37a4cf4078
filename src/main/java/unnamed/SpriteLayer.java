/*
 * A SceneRowRenderer holding four 16-bit factors plus xOrigin, yOrigin and span. Each row callback
 * scales its strip coordinates by those factors, dividing by 4096, and passes the four results on.
 * The results go to ObjectLoader.drawIfVisible, Position.dispatchRegion or
 * CollisionMap.fillRegion, depending on the callback. The three decode methods read the same
 * layout from a buffer. loadSprite fetches a model buffer from GameUi.cache, building and caching
 * it from Model2 on a miss. It then applies mode, rotation, height and offset to the result of
 * createLayerC.
 */
package unnamed;

public class SpriteLayer extends SceneRowRenderer {
	/**
	 * loadSprite uses this shift for models whose version is below 13.
	 */
	static final int SCALE_SHIFT = 2;

	final int originX;
	final int originY;
	final int width;
	final int height;

	@Override
	void scrollRow(int stripX, int stripY) {

		// stripX is scaled by the originX and height factors, and stripY by the width and originY
		// factors, in 4.12 fixed point. For example, stripX 100 with a factor of 2048 gives
		// 100*2048>>12 = 50. The shift is arithmetic, so negative products round towards minus
		// infinity.
		int tx = stripX * (originX * 1911266247) >> 12;
		int rx = stripX * (height * -394764831) >> 12;
		int ty = stripY * (1458097619 * width) >> 12;
		int ry = stripY * (-951936179 * originY) >> 12;

		ObjectLoader.drawIfVisible(tx, rx, ty, ry, -443482045 * xOrigin, 16711935);
	}

	@Override
	void emitSegment(int stripX, int stripY, byte guard) {
		try {
			// The same four scaled values go to dispatchRegion together with yOrigin and span.
			// beginSegment makes the same call.
			int tx = stripX * (originX * 1911266247) >> 12;
			int rx = stripX * (height * -394764831) >> 12;
			int ty = stripY * (1458097619 * width) >> 12;
			int ry = stripY * (originY * -951936179) >> 12;

			Position.dispatchRegion(tx, rx, ty, ry, this.yOrigin * -2029329837, span * -1558027517, (byte) 101);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ye.h(" + ')');
		}
	}

	@Override
	void addSpan(int stripX, int stripY, int z) {
		try {
			int tx = stripX * (originX * 1911266247) >> 12;
			int rx = stripX * (height * -394764831) >> 12;
			int ty = stripY * (1458097619 * width) >> 12;
			int ry = stripY * (-951936179 * originY) >> 12;

			ObjectLoader.drawIfVisible(tx, rx, ty, ry, -443482045 * xOrigin, 16711935);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ye.e(" + ')');
		}
	}

	@Override
	void addRect(int stripX, int stripY, int z) {
		try {
			int tx = stripX * (originX * 1911266247) >> 12;
			int rx = stripX * (height * -394764831) >> 12;
			int ty = stripY * (1458097619 * width) >> 12;
			int ry = stripY * (-951936179 * originY) >> 12;

			// addRect, clearRow and flushRow all pass the scaled values with xOrigin, yOrigin and
			// span to fillRegion.
			CollisionMap.fillRegion(tx, rx, ty, ry, xOrigin * -443482045, -2029329837 * this.yOrigin, -1558027517 * span, 1745870465);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ye.r(" + ')');
		}
	}

	@Override
	void beginSegment(int stripX, int stripY) {

		int tx = stripX * (originX * 1911266247) >> 12;
		int rx = stripX * (height * -394764831) >> 12;
		int ty = stripY * (1458097619 * width) >> 12;
		int ry = stripY * (originY * -951936179) >> 12;

		Position.dispatchRegion(tx, rx, ty, ry, yOrigin * -2029329837, span * -1558027517, (byte) -5);
	}

	@Override
	void clearRow(int stripX, int stripY) {

		int tx = stripX * (originX * 1911266247) >> 12;
		int rx = stripX * (height * -394764831) >> 12;
		int ty = stripY * (1458097619 * width) >> 12;
		int ry = stripY * (-951936179 * originY) >> 12;

		CollisionMap.fillRegion(tx, rx, ty, ry, xOrigin * -443482045, -2029329837 * yOrigin, -1558027517 * span, 1745870465);
	}

	/**
	 * The decode methods pass the four shorts in the order originX, width, height, originY. The
	 * pairing in the callbacks is therefore originX and height with stripX, and width and originY
	 * with stripY.
	 */
	SpriteLayer(int originX, int width, int height, int originY, int xOrigin, int yOrigin, int span) {

		super(xOrigin, yOrigin, span);
		try {
			this.originX = originX * -516966921;
			this.width = width * 107090523;
			this.height = height * -1759730143;
			this.originY = originY * -1371007611;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ye.<init>(" + ')');
		}
	}

	@Override
	void setRow(int stripX, int stripY) {

		int tx = stripX * (originX * 1911266247) >> 12;
		int rx = stripX * (height * -394764831) >> 12;
		int ty = stripY * (1458097619 * width) >> 12;
		int ry = stripY * (-951936179 * originY) >> 12;

		ObjectLoader.drawIfVisible(tx, rx, ty, ry, -443482045 * xOrigin, 16711935);
	}

	@Override
	void flushRow(int stripX, int stripY) {

		int tx = stripX * (originX * 1911266247) >> 12;
		int rx = stripX * (height * -394764831) >> 12;
		int ty = stripY * (1458097619 * width) >> 12;
		int ry = stripY * (-951936179 * originY) >> 12;

		CollisionMap.fillRegion(tx, rx, ty, ry, xOrigin * -443482045, -2029329837 * yOrigin, -1558027517 * span, 1745870465);
	}

	@Override
	void fillRow(int stripX, int stripY) {

		int tx = stripX * (originX * 1911266247) >> 12;
		int rx = stripX * (height * -394764831) >> 12;
		int ty = stripY * (1458097619 * width) >> 12;
		int ry = stripY * (-951936179 * originY) >> 12;

		ObjectLoader.drawIfVisible(tx, rx, ty, ry, -443482045 * xOrigin, 16711935);
	}

	/**
	 * The layout is four unsigned shorts for the factors, then two readMedium values for xOrigin
	 * and yOrigin, then an unsigned byte for span. Changing this order changes which factor each
	 * value feeds.
	 */
	static SpriteLayer decodeFirst(Buffer buf) {

		return new SpriteLayer(buf.readUnsignedShort(-1827370237), buf.readUnsignedShort(-1827370237), buf.readUnsignedShort(-1827370237), buf.readUnsignedShort(-1827370237), buf.readMedium((byte) 59), buf.readMedium((byte) -29), buf.readUnsignedByte((short) 4908));
	}

	/**
	 * This reads the same layout as decodeFirst.
	 */
	static SpriteLayer decodeSecond(Buffer buf) {

		return new SpriteLayer(buf.readUnsignedShort(-1827370237), buf.readUnsignedShort(-1827370237), buf.readUnsignedShort(-1827370237), buf.readUnsignedShort(-1827370237), buf.readMedium((byte) -76), buf.readMedium((byte) -20), buf.readUnsignedByte((short) 3991));
	}

	/**
	 * This reads the same layout as decodeFirst.
	 */
	static SpriteLayer decodeThird(Buffer buf) {
		return new SpriteLayer(buf.readUnsignedShort(-1827370237), buf.readUnsignedShort(-1827370237), buf.readUnsignedShort(-1827370237), buf.readUnsignedShort(-1827370237), buf.readMedium((byte) -16), buf.readMedium((byte) 43), buf.readUnsignedByte((short) 15403));
	}

	public static RenderBase2 loadSprite(RenderContext context, int mode, int rotX, int height, int offsetZ, int modelId, int guard) {
		try {
			// The cache key is the model id alone, so every call for one id shares a single built
			// buffer.
			long key = (long) modelId;
			RenderBase2 model2 = (RenderBase2) GameUi.cache.getByKey(key);
			int flags = 2055;
			if (model2 == null) {
				if (guard >= 1351076167) {
					throw new IllegalStateException();
				}
				Model2 model = Model2.loadModelAlt3(ModelLocation.defaultLoader, modelId, 0);
				if (null == model) {
					// A model that fails to load returns null without caching anything, so a later
					// call tries again.
					return null;
				}

				if (model.version < 13) {
					if (guard >= 1351076167) {
						throw new IllegalStateException();
					}
					// Models older than version 13 have their coordinates shifted by SCALE_SHIFT
					// before the buffer is built.
					model.shiftCoordsAlt(SCALE_SHIFT);
				}
				model2 = context.createBufferAlt(model, flags, -1923124483 * GameUi.seed, 64, 768);
				GameUi.cache.put(model2, key);
			}

			// Each transform below is applied only when its argument is non-zero. With all four at
			// zero, the createLayerC result is returned as is.
			model2 = model2.createLayerC((byte) 6, flags, true);
			if (0 != mode) {
				if (guard >= 1351076167) {
					throw new IllegalStateException();
				}
				model2.setMode(mode);
			}

			if (rotX != 0) {
				if (guard >= 1351076167) {
					throw new IllegalStateException();
				}
				model2.rotateX(rotX);
			}

			if (height != 0) {
				model2.setHeight(height);
			}

			if (0 != offsetZ) {
				if (guard >= 1351076167) {
					throw new IllegalStateException();
				}
				model2.translate(0, offsetZ, 0);
			}

			return model2;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ye.h(" + ')');
		}
	}
}
