/*
 * Represents an OpenGL texture of fixed width and height. It uploads int, byte or float pixels at
 * construction, or copies from the current framebuffer, and can later overwrite sub-rectangles.
 * Every GL call is preceded by binding this texture through the shared GlStateManager, because
 * texture parameter and image calls act on the bound texture. Pixel-store state that a method
 * changes (GL_UNPACK_ROW_LENGTH 3314, GL_UNPACK_ALIGNMENT 3317) is put back to the GL defaults 0
 * and 4 afterwards, so later uploads elsewhere see default unpacking. Callers give y counted from
 * the top; the code converts it with height - y - h and can also flip the row order in a temporary
 * copy.
 */
package unnamed;

import jaggl.OpenGL;

public class TextureImage2 extends GlTexture implements MapTile2 {
	final int height;
	final int width;

	/**
	 * This method and the other create*View methods each wrap this texture and index i in a new
	 * TextureAttachment.
	 */
	Lifecycle createColorView(int i) {
		return new TextureAttachment(this, i);
	}

	/** Makes this texture the bound one of its context. */
	public void bind() {
		this.context.bindTexture(this);
	}

	/**
	 * Applies only to GL_TEXTURE_2D (3553); other targets keep their wrap modes. Each axis gets
	 * GL_REPEAT (10497) when its flag is true, otherwise GL_CLAMP_TO_EDGE (33071).
	 */
	void setWrapModes(boolean repeatS, boolean repeatT) {
		if(this.target == 3553) {
			this.context.bindTexture(this);
			OpenGL.glTexParameteri(this.target, 10242, repeatS ? 10497 : 33071);
			OpenGL.glTexParameteri(this.target, 10243, repeatT ? 10497 : 33071);
		}

	}

	/**
	 * Uploads int pixels as GL_BGRA (32993) using the context's intPixelType. When flip is set,
	 * rows are copied in reverse order into a new array; with h = 3, destination row 0 takes
	 * source row 2 and row 2 takes row 0.
	 */
	TextureImage2(GlStateManager glContext, int handle, int w, int h, boolean mipmaps, int[] pixels, int rowLength, int offset, boolean flip) {
		super(glContext, handle, PixelFormat.RGBA, ModeType.TYPE_4, w * h, mipmaps);
		this.width = w;
		this.height = h;
		int[] resolved = pixels;
		if(flip) {
			// Reverse the row order so the first row ends up at the bottom
			int[] flipped = new int[pixels.length];
			for(int t = 0; t < h; t++) {
				int dst = t * w;
				int src = (h - t - 1) * w;
				for(int x = 0; x < w; x++) {
					flipped[dst++] = pixels[src++];
				}
			}
			resolved = flipped;
		}

		this.context.bindTexture(this);
		// A single level without mipmaps is uploaded for GL_TEXTURE_RECTANGLE (34037), when
		// mipmaps are not requested, or when rowLength or offset is nonzero. Only the else branch
		// builds mipmaps, so a sub-image source always gets a single level.
		if(this.target == 34037 || !mipmaps || rowLength != 0 || offset != 0) {
			// A rowLength of 0 means rows are read back to back at the texture width. The value is
			// reset to 0 right after the upload. The offset is counted in ints and passed
			// multiplied by 4.
			OpenGL.glPixelStorei(3314, rowLength);
			OpenGL.glTexImage2Di(this.target, 0, GlStateManager.getInternalFormat(this.format, this.dataType), this.width, this.height, 0, 32993, this.context.intPixelType, resolved, offset * 4);
			OpenGL.glPixelStorei(3314, 0);
			this.setMipmapped(false);
		} else {
			this.uploadMipmapsInt(this.target, GlStateManager.getInternalFormat(this.format, this.dataType), this.width, this.height, 32993, this.context.intPixelType, resolved);
			this.setMipmapped(true);
		}

		this.setFiltered(true);
	}

	/**
	 * Uploads byte pixels as GL_UNSIGNED_BYTE (5121) in the layout given by pixelFormat. The
	 * optional flip reverses whole rows, whose byte length comes from the format's bytesPerPixel.
	 */
	TextureImage2(GlStateManager glContext, int handle, PixelFormat format, ModeType type, int w, int h, boolean mipmaps, byte[] pixels, PixelFormat pixelFormat, boolean flip) {
		super(glContext, handle, format, type, w * h, mipmaps);
		this.width = w;
		this.height = h;
		byte[] resolved = pixels;
		if(flip) {
			byte[] flipped = new byte[pixels.length];
			int rowBytes = w * (pixelFormat.bytesPerPixel * 312579365);
			for(int t = 0; t < h; t++) {
				int dst = t * rowBytes;
				int src = (h - t - 1) * rowBytes;
				for(int x = 0; x < rowBytes; x++) {
					flipped[dst++] = pixels[src++];
				}
			}
			resolved = flipped;
		}

		this.context.bindTexture(this);
		OpenGL.glPixelStorei(3317, 1);
		if(mipmaps && this.target != 34037) {
			this.uploadMipmapsByte(handle, GlStateManager.getInternalFormat(this.format, this.dataType), w, h, pixelFormat, resolved);
			this.setMipmapped(true);
		} else {
			OpenGL.glTexImage2Dub(this.target, 0, GlStateManager.getInternalFormat(this.format, this.dataType), this.width, this.height, 0, GlStateManager.getGlFormat(pixelFormat), 5121, resolved, 0);
			this.setMipmapped(false);
		}

		OpenGL.glPixelStorei(3317, 4);
		this.setFiltered(true);
	}

	/**
	 * Uploads float data as GL_FLOAT (5126); unlike the int and byte constructors, it has no flip
	 * option.
	 */
	TextureImage2(GlStateManager glContext, int handle, PixelFormat format, ModeType type, int w, int h, boolean mipmaps, float[] pixels, PixelFormat pixelFormat) {
		super(glContext, handle, format, type, w * h, mipmaps);
		this.width = w;
		this.height = h;
		this.context.bindTexture(this);
		if(mipmaps && this.target != 34037) {
			this.uploadMipmapsFloat(handle, GlStateManager.getInternalFormat(this.format, this.dataType), w, h, pixelFormat, pixels);
			this.setMipmapped(true);
		} else {
			OpenGL.glTexImage2Df(this.target, 0, GlStateManager.getInternalFormat(this.format, this.dataType), this.width, this.height, 0, GlStateManager.getGlFormat(pixelFormat), 5126, pixels, 0);
			this.setMipmapped(false);
		}

		this.setFiltered(true);
	}

	public void applyWrapModes(boolean repeatS, boolean repeatT) {
		if(this.target == 3553) {
			this.context.bindTexture(this);
			OpenGL.glTexParameteri(this.target, 10242, repeatS ? 10497 : 33071);
			OpenGL.glTexParameteri(this.target, 10243, repeatT ? 10497 : 33071);
		}

	}

	/**
	 * Overwrites a w by h region from bytes. A stride of 0 means rows are exactly w pixels wide.
	 * With 1 byte per pixel, w = 4, stride = 6, h = 2 and offset 0, a flip puts source bytes 6 to
	 * 9 in destination row 0 and bytes 0 to 3 in row 1. The flipped copy is packed, which is why
	 * offset and stride are then reset to 0 and w.
	 */
	void writeBytesRegion(int dstX, int dstY, int w, int h, byte[] pixels, PixelFormat format, int offset, int stride, boolean flip) {
		if(stride == 0) {
			stride = w;
		}

		byte[] buffer = pixels;
		if(flip) {
			int bytesPerPixel = format.bytesPerPixel * 312579365;
			int rowBytes = w * bytesPerPixel;
			int rowPadding = stride * bytesPerPixel;
			buffer = new byte[rowBytes * h];
			for(int row = 0; row < h; row++) {
				int dst = row * rowBytes;
				int src = (h - row - 1) * rowPadding + offset;
				for(int x = 0; x < rowBytes; x++) {
					buffer[dst++] = pixels[src++];
				}
			}
			offset = 0;
			stride = w;
		}

		this.context.bindTexture(this);
		OpenGL.glPixelStorei(3317, 1);
		// GL_UNPACK_ROW_LENGTH is only changed when rows are padded, and it is reset to 0 after
		// the upload.
		if(stride != w) {
			OpenGL.glPixelStorei(3314, stride);
		}

		// Converts y to GL's bottom-left origin; with height 256, dstY 0 and h 16, the region
		// starts at row 240.
		OpenGL.glTexSubImage2Dub(this.target, 0, dstX, this.height - dstY - h, w, h, GlStateManager.getGlFormat(format), 5121, buffer, offset);
		if(stride != w) {
			OpenGL.glPixelStorei(3314, 0);
		}

		OpenGL.glPixelStorei(3317, 4);
	}

	/**
	 * Has the same steps as writeBytesRegion, including the flip and y conversion.
	 */
	void writeBytesRegionFlipped(int dstX, int dstY, int w, int h, byte[] pixels, PixelFormat format, int offset, int stride, boolean flip) {
		if(stride == 0) {
			stride = w;
		}

		byte[] buffer = pixels;
		if(flip) {
			int bytesPerPixel = format.bytesPerPixel * 312579365;
			int rowBytes = w * bytesPerPixel;
			int rowPadding = stride * bytesPerPixel;
			buffer = new byte[rowBytes * h];
			for(int t = 0; t < h; t++) {
				int dst = t * rowBytes;
				int src = (h - t - 1) * rowPadding + offset;
				for(int x = 0; x < rowBytes; x++) {
					buffer[dst++] = pixels[src++];
				}
			}
			offset = 0;
			stride = w;
		}

		this.context.bindTexture(this);
		OpenGL.glPixelStorei(3317, 1);
		if(stride != w) {
			OpenGL.glPixelStorei(3314, stride);
		}

		OpenGL.glTexSubImage2Dub(this.target, 0, dstX, this.height - dstY - h, w, h, GlStateManager.getGlFormat(format), 5121, buffer, offset);
		if(stride != w) {
			OpenGL.glPixelStorei(3314, 0);
		}

		OpenGL.glPixelStorei(3317, 4);
	}

	/**
	 * Allocates storage without pixel data by passing null, so the texel contents are left
	 * undefined, and never builds mipmaps.
	 */
	TextureImage2(GlStateManager glContext, int handle, PixelFormat format, ModeType type, int w, int h) {
		super(glContext, handle, format, type, w * h, false);
		this.width = w;
		this.height = h;
		this.context.bindTexture(this);
		OpenGL.glTexImage2Dub(this.target, 0, GlStateManager.getInternalFormat(this.format, this.dataType), w, h, 0, GlStateManager.getGlFormat(this.format), 5121, (byte[])null, 0);
		this.setFiltered(true);
	}

	Lifecycle createDepthView(int i) {
		return new TextureAttachment(this, i);
	}

	Steppable createStencilView(int i) {
		return new TextureAttachment(this, i);
	}

	/**
	 * Overwrites a region from int pixels in GL_BGRA. Stride and offset are counted in ints.
	 * Unpack alignment is left alone here because each pixel already occupies 4 bytes.
	 */
	void writeIntRegion(int dstX, int dstY, int w, int h, int[] pixels, int offset, int stride, boolean flip) {
		if(stride == 0) {
			stride = w;
		}

		int[] buffer = pixels;
		if(flip) {
			buffer = new int[w * h];
			for(int t = 0; t < h; t++) {
				int dst = t * w;
				int src = (h - t - 1) * stride + offset;
				for(int x = 0; x < w; x++) {
					buffer[dst++] = pixels[src++];
				}
			}
			offset = 0;
			stride = w;
		}

		this.context.bindTexture(this);
		if(w != stride) {
			OpenGL.glPixelStorei(3314, stride);
		}

		OpenGL.glTexSubImage2Di(this.target, 0, dstX, this.height - dstY - h, w, h, 32993, this.context.intPixelType, buffer, offset);
		if(w != stride) {
			OpenGL.glPixelStorei(3314, 0);
		}

	}

	/**
	 * Has the same steps as writeBytesRegion.
	 */
	void writeBytesRegionStrided(int dstX, int dstY, int w, int h, byte[] pixels, PixelFormat format, int offset, int stride, boolean flip) {
		if(stride == 0) {
			stride = w;
		}

		byte[] buffer = pixels;
		if(flip) {
			int bytesPerPixel = format.bytesPerPixel * 312579365;
			int rowBytes = w * bytesPerPixel;
			int rowPadding = stride * bytesPerPixel;
			buffer = new byte[rowBytes * h];
			for(int row = 0; row < h; row++) {
				int dst = row * rowBytes;
				int src = (h - row - 1) * rowPadding + offset;
				for(int x = 0; x < rowBytes; x++) {
					buffer[dst++] = pixels[src++];
				}
			}
			offset = 0;
			stride = w;
		}

		this.context.bindTexture(this);
		OpenGL.glPixelStorei(3317, 1);
		if(stride != w) {
			OpenGL.glPixelStorei(3314, stride);
		}

		OpenGL.glTexSubImage2Dub(this.target, 0, dstX, this.height - dstY - h, w, h, GlStateManager.getGlFormat(format), 5121, buffer, offset);
		if(stride != w) {
			OpenGL.glPixelStorei(3314, 0);
		}

		OpenGL.glPixelStorei(3317, 4);
	}

	Steppable createMipView(int i) {
		return new TextureAttachment(this, i);
	}

	/**
	 * Has the same steps as writeBytesRegion.
	 */
	void writeBytesRegionPadded(int dstX, int dstY, int w, int h, byte[] pixels, PixelFormat format, int offset, int stride, boolean flip) {
		if(stride == 0) {
			stride = w;
		}

		byte[] buffer = pixels;
		if(flip) {
			int bytesPerPixel = format.bytesPerPixel * 312579365;
			int rowBytes = w * bytesPerPixel;
			int rowPadding = stride * bytesPerPixel;
			buffer = new byte[rowBytes * h];
			for(int row = 0; row < h; row++) {
				int dst = row * rowBytes;
				int src = (h - row - 1) * rowPadding + offset;
				for(int x = 0; x < rowBytes; x++) {
					buffer[dst++] = pixels[src++];
				}
			}
			offset = 0;
			stride = w;
		}

		this.context.bindTexture(this);
		OpenGL.glPixelStorei(3317, 1);
		if(stride != w) {
			OpenGL.glPixelStorei(3314, stride);
		}

		OpenGL.glTexSubImage2Dub(this.target, 0, dstX, this.height - dstY - h, w, h, GlStateManager.getGlFormat(format), 5121, buffer, offset);
		if(stride != w) {
			OpenGL.glPixelStorei(3314, 0);
		}

		OpenGL.glPixelStorei(3317, 4);
	}

	/**
	 * Has the same steps as writeIntRegion.
	 */
	void writeIntRegionFlipped(int dstX, int dstY, int w, int h, int[] pixels, int offset, int stride, boolean flip) {
		if(stride == 0) {
			stride = w;
		}

		int[] buffer = pixels;
		if(flip) {
			buffer = new int[w * h];
			for(int t = 0; t < h; t++) {
				int dst = t * w;
				int src = (h - t - 1) * stride + offset;
				for(int x = 0; x < w; x++) {
					buffer[dst++] = pixels[src++];
				}
			}
			offset = 0;
			stride = w;
		}

		this.context.bindTexture(this);
		if(w != stride) {
			OpenGL.glPixelStorei(3314, stride);
		}

		OpenGL.glTexSubImage2Di(this.target, 0, dstX, this.height - dstY - h, w, h, 32993, this.context.intPixelType, buffer, offset);
		if(w != stride) {
			OpenGL.glPixelStorei(3314, 0);
		}

	}

	/**
	 * Has the same steps as writeBytesRegion.
	 */
	void writeBytesRegionAligned(int dstX, int dstY, int w, int h, byte[] pixels, PixelFormat format, int offset, int stride, boolean flip) {
		if(stride == 0) {
			stride = w;
		}

		byte[] buffer = pixels;
		if(flip) {
			int bytesPerPixel = format.bytesPerPixel * 312579365;
			int rowBytes = w * bytesPerPixel;
			int rowPadding = stride * bytesPerPixel;
			buffer = new byte[rowBytes * h];
			for(int row = 0; row < h; row++) {
				int dst = row * rowBytes;
				int src = (h - row - 1) * rowPadding + offset;
				for(int x = 0; x < rowBytes; x++) {
					buffer[dst++] = pixels[src++];
				}
			}
			offset = 0;
			stride = w;
		}

		this.context.bindTexture(this);
		OpenGL.glPixelStorei(3317, 1);
		if(stride != w) {
			OpenGL.glPixelStorei(3314, stride);
		}

		OpenGL.glTexSubImage2Dub(this.target, 0, dstX, this.height - dstY - h, w, h, GlStateManager.getGlFormat(format), 5121, buffer, offset);
		if(stride != w) {
			OpenGL.glPixelStorei(3314, 0);
		}

		OpenGL.glPixelStorei(3317, 4);
	}

	/**
	 * Does nothing when no framebuffer is current. Otherwise copies from it into the texture,
	 * flipping both y values to GL's origin; a 600-high framebuffer with srcY 0 and h 100 reads
	 * from row 500. glFlush then submits the copy.
	 */
	void copyFromFramebuffer(int dstX, int dstY, int w, int h, int srcX, int srcY) {
		Framebuffer fbo = this.context.getCurrentFramebuffer(-2140732529);
		if(fbo != null) {
			// Framebuffer rows are counted from the bottom
			int ty = fbo.getHeight() - (srcY + h);
			this.context.bindTexture(this);
			OpenGL.glCopyTexSubImage2D(this.target, 0, dstX, this.height - (dstY + h), srcX, ty, w, h);
			OpenGL.glFlush();
		}
	}

	/**
	 * Creates an RGB texture whose image is copied from the current framebuffer. When no
	 * framebuffer is current, no image is defined, but filtering is still set.
	 */
	TextureImage2(GlStateManager glContext, int handle, int x, int y, int w, int h) {
		super(glContext, handle, PixelFormat.RGB, ModeType.TYPE_4, w * h, false);
		this.width = w;
		this.height = h;
		this.context.bindTexture(this);
		Framebuffer fbo = this.context.getCurrentFramebuffer(-1892592372);
		if(fbo != null) {
			int ty = fbo.getHeight() - (y + h);
			int format = GlStateManager.getInternalFormat(this.format, this.dataType);
			OpenGL.glCopyTexImage2D(this.target, 0, format, x, ty, w, h, 0);
		}

		this.setFiltered(true);
	}

	Steppable createLayerView(int i) {
		return new TextureAttachment(this, i);
	}

	Steppable createSliceView(int i) {
		return new TextureAttachment(this, i);
	}

	/**
	 * Has the same steps as copyFromFramebuffer.
	 */
	void copyFromFramebufferSub(int dstX, int dstY, int w, int h, int srcX, int srcY) {
		Framebuffer fbo = this.context.getCurrentFramebuffer(-2133374025);
		if(fbo != null) {
			int ty = fbo.getHeight() - (srcY + h);
			this.context.bindTexture(this);
			OpenGL.glCopyTexSubImage2D(this.target, 0, dstX, this.height - (dstY + h), srcX, ty, w, h);
			OpenGL.glFlush();
		}
	}

	/**
	 * Returns the width given at construction, which never changes.
	 */
	@Override
	int getTextureWidth() {
		return this.width;
	}

	/**
	 * Returns the height given at construction; the region writes and framebuffer copies use it to
	 * convert y.
	 */
	@Override
	int getTextureHeight() {
		return this.height;
	}
}
