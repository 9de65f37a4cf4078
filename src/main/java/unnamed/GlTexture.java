package unnamed;

import jaggl.OpenGL;

/**
 * A texture object of the OpenGL toolkit: the GL name, its target (GL_TEXTURE_2D,
 * GL_TEXTURE_RECTANGLE, GL_TEXTURE_3D or GL_TEXTURE_CUBE_MAP), the pixel format and component
 * type it is stored with, and the memory it takes, which is counted in the owning context's
 * textureMemory. The subclasses upload the texels; this class keeps the filter state and builds
 * mipmap chains by halving each level with a box filter.
 */
public abstract class GlTexture {
	final GlStateManager context;
	final int target;
	final PixelFormat format;
	final ModeType dataType;
	/** Texels of level 0: width * height (* depth, * 6 faces). */
	final int texelCount;
	/**
	 * This is 0 after dispose, which is how a second dispose is recognised.
	 */
	int textureId;
	/** Bytes counted in the context's textureMemory for this texture. */
	int memorySize;
	boolean mipmapped;
	boolean filtered;

	GlTexture(GlStateManager context, int target, PixelFormat format, ModeType dataType, int texelCount, boolean mipmapped) {
		this.context = context;
		this.target = target;
		this.format = format;
		this.dataType = dataType;
		this.texelCount = texelCount;
		this.mipmapped = mipmapped;
		int[] ids = new int[1];
		OpenGL.glGenTextures(1, ids, 0);
		this.textureId = ids[0];
		// memorySize is still 0 here, so the whole size is added to textureMemory.
		this.updateMemory();
	}

	/** Width of level 0 in texels. */
	abstract int getTextureWidth();

	/** Height of level 0 in texels. */
	abstract int getTextureHeight();

	/**
	 * Texel bytes: level 0 takes texelCount * bytes per pixel * bytes per component, and a mipmap
	 * chain adds a third of that.
	 */
	final int storageSize() {
		if (this.format == PixelFormat.DXT1 || this.format == PixelFormat.DXT5) {
			// A 4x4 block of 16 texels takes bytesPerPixel bytes.
			int size = this.texelCount * (this.format.bytesPerPixel * 312579365) / 16;
			// A third stands in for the quarter, sixteenth and smaller levels. For example, 65536
			// bytes adds 21845.
			return this.mipmapped ? size + size / 3 : size;
		}
		int size = this.texelCount * (this.format.bytesPerPixel * 312579365) * GlStateManager.componentSize(this.dataType);
		if (this.mipmapped) {
			size += size / 3;
		}
		return size;
	}

	final void updateMemory() {
		int size = this.storageSize();
		// Only the difference is applied, so repeated calls keep textureMemory equal to the sum of
		// memorySize.
		this.context.textureMemory += size - this.memorySize;
		this.memorySize = size;
	}

	/**
	 * Records whether the texture has a mipmap chain; the minifying filter and the memory count
	 * depend on it.
	 */
	void setMipmapped(boolean mipmapped) {
		if (this.mipmapped != mipmapped) {
			this.mipmapped = mipmapped;
			this.updateMemory();
			// applyFilter sets parameters on whatever texture is bound to target, so this texture
			// must be the bound one when the flag changes.
			this.applyFilter();
		}
	}

	/**
	 * Linear (true) or nearest (false) filtering. The texture is bound first, since the
	 * parameters apply to the bound texture.
	 */
	void setFiltered(boolean filtered) {
		this.filtered = filtered;
		this.context.bindTexture(this);
		this.applyFilter();
	}

	void setFiltering(boolean filtered) {
		this.setFiltered(filtered);
	}

	void applyParameters(boolean filtered) {
		this.setFiltered(filtered);
	}

	/**
	 * 10241 is GL_TEXTURE_MIN_FILTER and 10240 GL_TEXTURE_MAG_FILTER; 9729 GL_LINEAR, 9728
	 * GL_NEAREST, 9987 GL_LINEAR_MIPMAP_LINEAR and 9984 GL_NEAREST_MIPMAP_NEAREST.
	 */
	final void applyFilter() {
		int minFilter;
		// Only a mipmap minifying filter samples below level 0; the magnifying filter never uses
		// the chain.
		if (this.mipmapped) {
			minFilter = this.filtered ? 9987 : 9984;
		} else {
			minFilter = this.filtered ? 9729 : 9728;
		}
		OpenGL.glTexParameteri(this.target, 10241, minFilter);
		OpenGL.glTexParameteri(this.target, 10240, this.filtered ? 9729 : 9728);
	}

	/**
	 * Uploads packed int pixels as level 0 and every smaller level down to 1x1, each level the
	 * average of the 2x2 texels above it.
	 */
	void uploadMipmaps(int target, int internalFormat, int width, int height, int glFormat, int glType, int[] pixels) {
		int[] level = pixels;
		int mip = 0;
		while (true) {
			OpenGL.glTexImage2Di(target, mip, internalFormat, width, height, 0, glFormat, glType, level, 0);
			// The 1x1 level is uploaded before the loop stops, so the chain always reaches 1x1.
			if (width <= 1 && height <= 1) {
				break;
			}
			// Each side halves on its own and stays at 1 once there. For example, 8x2 goes to 4x1,
			// then 2x1, then 1x1.
			int nextWidth = width > 1 ? width >> 1 : 1;
			int nextHeight = height > 1 ? height >> 1 : 1;
			int[] next = new int[nextWidth * nextHeight];
			for (int y = 0; y < nextHeight; y++) {
				// The clamp only matters when a side is already 1: then the same row or column is
				// read twice. For an odd side, the last row or column is left out of the next
				// level.
				int y0 = Math.min(y * 2, height - 1);
				int y1 = Math.min(y * 2 + 1, height - 1);
				for (int x = 0; x < nextWidth; x++) {
					int x0 = Math.min(x * 2, width - 1);
					int x1 = Math.min(x * 2 + 1, width - 1);
					int a = level[y0 * width + x0];
					int b = level[y0 * width + x1];
					int c = level[y1 * width + x0];
					int d = level[y1 * width + x1];
					int result = 0;
					// Each byte is averaged on its own, so channels do not bleed into one another.
					// >> 2 floors: 255, 255, 255 and 0 give 191.
					for (int shift = 0; shift < 32; shift += 8) {
						int sum = (a >>> shift & 0xff) + (b >>> shift & 0xff) + (c >>> shift & 0xff) + (d >>> shift & 0xff);
						// The sum is at most 1020, so the quarter fits in 8 bits and cannot spill
						// into the next channel.
						result |= (sum >> 2) << shift;
					}
					next[y * nextWidth + x] = result;
				}
			}
			level = next;
			width = nextWidth;
			height = nextHeight;
			mip++;
		}
	}

	void uploadMipmapsInt(int target, int internalFormat, int width, int height, int glFormat, int glType, int[] pixels) {
		this.uploadMipmaps(target, internalFormat, width, height, glFormat, glType, pixels);
	}

	/**
	 * Byte pixels of the given format (bytesPerPixel components each), averaged per component.
	 * 5121 is GL_UNSIGNED_BYTE.
	 */
	void uploadMipmapsByte(int target, int internalFormat, int width, int height, PixelFormat pixelFormat, byte[] pixels) {
		int components = pixelFormat.bytesPerPixel * 312579365;
		int glFormat = GlStateManager.getGlFormat(pixelFormat);
		byte[] level = pixels;
		int mip = 0;
		while (true) {
			OpenGL.glTexImage2Dub(target, mip, internalFormat, width, height, 0, glFormat, 5121, level, 0);
			if (width <= 1 && height <= 1) {
				break;
			}
			int nextWidth = width > 1 ? width >> 1 : 1;
			int nextHeight = height > 1 ? height >> 1 : 1;
			byte[] next = new byte[nextWidth * nextHeight * components];
			for (int y = 0; y < nextHeight; y++) {
				// Unlike the int version, y0 and y1 are row starts already multiplied by width.
				int y0 = Math.min(y * 2, height - 1) * width;
				int y1 = Math.min(y * 2 + 1, height - 1) * width;
				for (int x = 0; x < nextWidth; x++) {
					int x0 = Math.min(x * 2, width - 1);
					int x1 = Math.min(x * 2 + 1, width - 1);
					for (int c = 0; c < components; c++) {
						int sum = (level[(y0 + x0) * components + c] & 0xff) + (level[(y0 + x1) * components + c] & 0xff)
								+ (level[(y1 + x0) * components + c] & 0xff) + (level[(y1 + x1) * components + c] & 0xff);
						// sum >> 2 is at most 255; the byte cast keeps it, read back through &
						// 0xff.
						next[(y * nextWidth + x) * components + c] = (byte) (sum >> 2);
					}
				}
			}
			level = next;
			width = nextWidth;
			height = nextHeight;
			mip++;
		}
	}

	/** As uploadMipmapsByte for float components; 5126 is GL_FLOAT. */
	void uploadMipmapsFloat(int target, int internalFormat, int width, int height, PixelFormat pixelFormat, float[] pixels) {
		int components = pixelFormat.bytesPerPixel * 312579365;
		int glFormat = GlStateManager.getGlFormat(pixelFormat);
		float[] level = pixels;
		int mip = 0;
		while (true) {
			OpenGL.glTexImage2Df(target, mip, internalFormat, width, height, 0, glFormat, 5126, level, 0);
			if (width <= 1 && height <= 1) {
				break;
			}
			int nextWidth = width > 1 ? width >> 1 : 1;
			int nextHeight = height > 1 ? height >> 1 : 1;
			float[] next = new float[nextWidth * nextHeight * components];
			for (int y = 0; y < nextHeight; y++) {
				int y0 = Math.min(y * 2, height - 1) * width;
				int y1 = Math.min(y * 2 + 1, height - 1) * width;
				for (int x = 0; x < nextWidth; x++) {
					int x0 = Math.min(x * 2, width - 1);
					int x1 = Math.min(x * 2 + 1, width - 1);
					for (int c = 0; c < components; c++) {
						// The float average is not rounded.
						next[(y * nextWidth + x) * components + c] = (level[(y0 + x0) * components + c] + level[(y0 + x1) * components + c]
								+ level[(y1 + x0) * components + c] + level[(y1 + x1) * components + c]) * 0.25F;
					}
				}
			}
			level = next;
			width = nextWidth;
			height = nextHeight;
			mip++;
		}
	}

	/** 6408 is GL_RGBA and 32993 GL_BGRA, the layout of the packed int pixels. */
	void buildIntMipmaps(int target, int width, int height, int[] pixels) {
		// intPixelType matches the machine's byte order, so 0xAARRGGBB ints read as BGRA on either
		// endianness.
		this.uploadMipmaps(target, 6408, width, height, 32993, this.context.intPixelType, pixels);
		// This is set after the upload so the memory count and the minifying filter follow the new
		// chain.
		this.setMipmapped(true);
	}

	void buildFloatMipmaps(int target, int width, int height, float[] pixels) {
		this.uploadMipmapsFloat(target, GlStateManager.getInternalFormat(this.format, this.dataType), width, height, this.format, pixels);
		this.setMipmapped(true);
	}

	void buildByteMipmaps(int target, int width, int height, byte[] pixels) {
		this.uploadMipmapsByte(target, GlStateManager.getInternalFormat(this.format, this.dataType), width, height, this.format, pixels);
		this.setMipmapped(true);
	}

	/**
	 * Frees the GL texture and its memory count. A second call does nothing.
	 */
	void dispose() {
		if (this.textureId != 0) {
			// deleteTexture also clears any unit that still holds the name.
			this.context.deleteTexture(this.textureId);
			this.context.textureMemory -= this.memorySize;
			this.memorySize = 0;
			this.textureId = 0;
		}
	}
}
