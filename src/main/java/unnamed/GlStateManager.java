package unnamed;

import jaggl.OpenGL;

import java.awt.Canvas;
import java.nio.ByteOrder;

/**
 * The OpenGL toolkit (GlContext is the class the factory creates): the Loader3 state machine
 * driven through the jaggl binding. It keeps the GL context handle, the texture bound on each
 * unit, the byte order of packed int pixels and the GL names handed back by buffers, renderbuffers
 * and framebuffers, and maps the toolkit's pixel formats and component types to GL enums.
 */
public abstract class GlStateManager extends Loader3 {
	final OpenGL gl;
	final Canvas canvas;
	long contextHandle;
	final int samples;
	/** True on a big-endian machine: packed int pixels are then read with a reversed int type. */
	final boolean bigEndian;
	/**
	 * GL type of packed 0xAARRGGBB pixels uploaded as GL_BGRA: GL_UNSIGNED_BYTE (5121) reads them
	 * in little-endian memory order, GL_UNSIGNED_INT_8_8_8_8_REV (33639) on big-endian machines.
	 */
	final int intPixelType;
	/**
	 * True when GL buffer objects are used; otherwise AbstractBuffer keeps its data in native memory.
	 * Set once the context's extensions are known.
	 */
	boolean bufferObjects;
	/**
	 * True when the context has framebuffer objects (FrameBuffer refuses to start without them).
	 * Set, like bufferObjects, once the context's extensions are known.
	 */
	boolean supportsFramebuffers;
	/** Bytes held by buffers and renderbuffers, counted as they grow and taken off on release. */
	int usedBytes;
	/** Current alpha-test threshold. */
	float alpha = 1.0F;
	/** Animation clock of the scrolling and animated texture stages (TexGenState). */
	float time;
	/**
	 * One slot per texture unit, indexed by textureUnit: 16 units. null means nothing is bound on
	 * that unit as far as this class knows.
	 */
	final GlTexture[] boundTextures = new GlTexture[16];
	/** The material textures by texture id, built from the sampler's texture definitions. */
	final TextureCache textureCache;
	/** The program in use (glUseProgram), or null for the fixed-function pipeline. */
	ProgramEntry activeProgram;
	/**
	 * Scratch packet the terrain batches (BatchRenderer) gather their 16-bit indices in, in the
	 * machine's byte order, before uploading the written part to their index buffer. Sized like
	 * Loader3's raw scratch buffer.
	 */
	final Buffer indexPacket = new Buffer(4194304);
	/** True while the default material stage (FlagController) is turned on. */
	boolean materialStageActive;

	GlStateManager(OpenGL gl, Canvas canvas, long contextHandle, TileSampler sampler, Archive archive, int samples) {
		super(sampler, archive, 8, 8);
		this.gl = gl;
		this.canvas = canvas;
		this.contextHandle = contextHandle;
		this.samples = samples;
		this.bigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
		this.intPixelType = this.bigEndian ? 33639 : 5121;
		this.textureCache = new TextureCache(this, sampler);
	}

	/**
	 * Binds the texture on the active unit; null unbinds what the unit held. Nothing is sent when
	 * the unit already holds the texture.
	 */
	final void bindTexture(GlTexture texture) {
		GlTexture current = this.boundTextures[this.textureUnit];
		if (current != texture) {
			if (texture != null) {
				// On a change of target on the same unit, the old target's binding is cleared
				// first; otherwise the unit would keep a texture bound on both targets.
				if (current != null && current.target != texture.target) {
					OpenGL.glBindTexture(current.target, 0);
				}
				OpenGL.glBindTexture(texture.target, texture.textureId);
			} else {
				// current cannot be null here: texture is null and differs from current.
				OpenGL.glBindTexture(current.target, 0);
			}
			// The cache is recorded after the GL calls, so it matches what GL holds.
			this.boundTextures[this.textureUnit] = texture;
		}
	}

	/**
	 * Binds the texture of a texture id on the active unit, loading it through the texture cache
	 * on first use; -1 (or an id the cache cannot load) unbinds the unit.
	 */
	final void bindTexture(int textureId) {
		// A null result from the cache passes through the cast and unbinds the unit.
		this.bindTexture(textureId == -1 ? null : (GlTexture) this.textureCache.getTexture(textureId));
	}

	/**
	 * Texture setup of a ground batch (BatchRenderer): binds the texture of textureId on the active
	 * unit and sets lighting and fog for the batch. Which ground flag bits mean lit and fogged is
	 * not in the kept code (judgement: bits 0-2 lit, bit 3 fogged, in the order the batch passes them).
	 */
	final void setTexture(int textureId, boolean lit, boolean fogged) {
		this.bindTexture(textureId);
		this.setLightingEnabled(lit);
		this.setFog(fogged);
	}

	/** Binds an image texture on the active unit, as bindTexture for any texture. */
	final void bindTexture(TextureImage texture) {
		this.bindTexture((GlTexture) texture);
	}

	/** 33984 is GL_TEXTURE0: the unit calls that follow act on the selected unit. */
	@Override
	void updateActiveTextureUnit() {
		// For example, unit 3 selects 33987.
		OpenGL.glActiveTexture(33984 + this.textureUnit);
	}

	final void setActiveTexture(int unit) {
		this.setActiveTextureUnit(unit);
	}

	final void selectUnit(int unit) {
		this.setActiveTextureUnit(unit);
	}

	/**
	 * Turns the default material stage (FlagController) on or off: its mode change and texture
	 * restores turn it on; its texture resets turn it off, which unbinds every unit above 0.
	 */
	final void unloadWorld(boolean active) {
		if (active != this.materialStageActive) {
			this.materialStageActive = active;
			if (!active) {
				this.resetTextureState();
			}
		}
	}

	/**
	 * Unbinds every unit above 0 and leaves unit 0 selected, so a draw starts from one texture
	 * stage.
	 */
	final void resetTextureState() {
		// Walks from the top down and selects only units that hold a texture, so empty units cost
		// no GL call.
		for (int unit = this.boundTextures.length - 1; unit > 0; unit--) {
			if (this.boundTextures[unit] != null) {
				this.setActiveTextureUnit(unit);
				this.bindTexture((GlTexture) null);
			}
		}
		// This runs even when nothing was unbound, so unit 0 is always selected afterwards.
		this.setActiveTextureUnit(0);
	}

	/**
	 * Sets the combine functions of the selected unit's texture environment (8960): 34161
	 * GL_COMBINE_RGB and 34162 GL_COMBINE_ALPHA, e.g. 7681 GL_REPLACE or 8448 GL_MODULATE.
	 * 8704 GL_TEXTURE_ENV_MODE is set to 34160 GL_COMBINE.
	 */
	final void setCombine(int rgbFunction, int alphaFunction) {
		OpenGL.glTexEnvi(8960, 8704, 34160);
		OpenGL.glTexEnvi(8960, 34161, rgbFunction);
		OpenGL.glTexEnvi(8960, 34162, alphaFunction);
	}

	/**
	 * Sets the colour source of argument index (34176 GL_SOURCE0_RGB + index), e.g. 5890
	 * GL_TEXTURE or 34168 GL_PRIMARY_COLOR, and its operand (34192 GL_OPERAND0_RGB + index), e.g.
	 * 768 GL_SRC_COLOR.
	 */
	final void setSource(int index, int source, int operand) {
		OpenGL.glTexEnvi(8960, 34176 + index, source);
		OpenGL.glTexEnvi(8960, 34192 + index, operand);
	}

	/** Deletes a texture name; a unit still holding it forgets it. */
	final void deleteTexture(int textureId) {
		// Forgetting the name matters because GL may hand it out again; a later bind of the new
		// texture would otherwise be skipped as already bound.
		for (int unit = 0; unit < this.boundTextures.length; unit++) {
			if (this.boundTextures[unit] != null && this.boundTextures[unit].textureId == textureId) {
				this.boundTextures[unit] = null;
			}
		}
		OpenGL.glDeleteTextures(1, new int[] {textureId}, 0);
	}

	/** Deletes a framebuffer object name. */
	final void releaseFbo(int fboId) {
		OpenGL.glDeleteFramebuffersEXT(1, new int[] {fboId}, 0);
	}

	/** Deletes a renderbuffer name and takes its size off the byte count, as releaseBuffer. */
	final void releaseRenderbuffer(int renderbufferId, int size) {
		OpenGL.glDeleteRenderbuffersEXT(1, new int[] {renderbufferId}, 0);
		// size must be the same figure that was added when the renderbuffer grew, or usedBytes
		// drifts.
		this.usedBytes -= size;
	}

	/**
	 * A vertex buffer filled from a native buffer (null: storage of size bytes, filled later),
	 * vertices stride bytes apart. The buffer keeps its own copy, so the caller may free data.
	 */
	final GlBuffer createBuffer(int stride, jaclib.memory.Buffer data, int size, boolean dynamic) {
		return new VertexBuffer(this, stride, data, size, dynamic);
	}

	/** A vertex buffer filled from the first size bytes of data. */
	final GlBuffer createVertexBuffer(int stride, byte[] data, int size, boolean dynamic) {
		return new VertexBuffer(this, stride, data, size, dynamic);
	}

	/** An index buffer of the given index type (5123 GL_UNSIGNED_SHORT) from the first size bytes. */
	final ByteAccess createIndexBuffer(int type, byte[] data, int size, boolean dynamic) {
		return new IndexBuffer2(this, type, data, size, dynamic);
	}

	/** Binds a vertex buffer to GL_ARRAY_BUFFER (34962); 0 while it has no buffer object. */
	final void bindArrayBuffer(AbstractBuffer buffer) {
		if (this.bufferObjects) {
			// A handle of 0 or below binds 0, so the pointer calls that follow take client
			// addresses.
			OpenGL.glBindBufferARB(34962, buffer.handle > 0 ? buffer.handle : 0);
		}
	}

	/** Binds an index buffer to GL_ELEMENT_ARRAY_BUFFER (34963); 0 while it has no buffer object. */
	final void bindElementBuffer(AbstractBuffer buffer) {
		if (this.bufferObjects) {
			OpenGL.glBindBufferARB(34963, buffer.handle > 0 ? buffer.handle : 0);
		}
	}

	/**
	 * Points the fixed-function vertex arrays at the attributes: position (32884
	 * GL_VERTEX_ARRAY), normal (32885), colour (32886) and texture coordinates (32888). A null
	 * attribute turns its array off. The normal always has three components.
	 */
	final void bindBuffers(VertexPointer position, VertexPointer normal, VertexPointer color, VertexPointer texCoord) {
		if (position != null) {
			this.bindArray(position.array);
			// getCount is passed as the stride. The pointer is the array's offset plus the
			// attribute's own offset, a byte offset when a buffer object is bound.
			OpenGL.glVertexPointer(position.components, position.type, position.array.getCount(),
					position.array.getOffset() + position.offset);
			// Each array is bound before its pointer call, because the pointer reads from whatever
			// is bound to GL_ARRAY_BUFFER at that moment.
			OpenGL.glEnableClientState(32884);
		} else {
			OpenGL.glDisableClientState(32884);
		}
		if (normal != null) {
			this.bindArray(normal.array);
			// glNormalPointer takes no component count, hence the fixed three.
			OpenGL.glNormalPointer(normal.type, normal.array.getCount(), normal.array.getOffset() + normal.offset);
			OpenGL.glEnableClientState(32885);
		} else {
			OpenGL.glDisableClientState(32885);
		}
		if (color != null) {
			this.bindArray(color.array);
			OpenGL.glColorPointer(color.components, color.type, color.array.getCount(),
					color.array.getOffset() + color.offset);
			OpenGL.glEnableClientState(32886);
		} else {
			OpenGL.glDisableClientState(32886);
		}
		if (texCoord != null) {
			this.bindArray(texCoord.array);
			OpenGL.glTexCoordPointer(texCoord.components, texCoord.type, texCoord.array.getCount(),
					texCoord.array.getOffset() + texCoord.offset);
			OpenGL.glEnableClientState(32888);
		} else {
			OpenGL.glDisableClientState(32888);
		}
	}

	final void bindVertexAttributes(VertexPointer position, VertexPointer normal, VertexPointer color, VertexPointer texCoord) {
		this.bindBuffers(position, normal, color, texCoord);
	}

	/** Binds the buffer an attribute reads from; arrays that are no buffer object unbind it. */
	private void bindArray(GlBuffer array) {
		if (array instanceof AbstractBuffer) {
			this.bindArrayBuffer((AbstractBuffer) array);
		} else if (this.bufferObjects) {
			// Unbinding keeps an array that is no buffer object from being read out of a buffer
			// left bound by an earlier attribute.
			OpenGL.glBindBufferARB(34962, 0);
		}
	}

	/** Draws count vertices of the bound arrays from first on, e.g. mode 7 GL_QUADS. */
	final void drawElements(int mode, int first, int count) {
		OpenGL.glDrawArrays(mode, first, count);
	}

	/**
	 * Draws count 16-bit indices of the index buffer from index first on, e.g. mode 4
	 * GL_TRIANGLES; the index buffers are made of GL_UNSIGNED_SHORT (5123) indices.
	 */
	final void drawElements(ByteAccess indices, int mode, int first, int count) {
		if (indices instanceof AbstractBuffer) {
			this.bindElementBuffer((AbstractBuffer) indices);
		}
		// first counts indices of 2 bytes each: first 10 starts 20 bytes past the buffer's offset.
		// 2L keeps the product a long. For other index objects the element binding is left as it
		// was.
		OpenGL.glDrawElements(mode, count, 5123, indices.getOffset() + first * 2L);
	}

	/** Sets the current vertex colour from a packed 0xAARRGGBB value. */
	final void setColor(int argb) {
		// GL wants red, green, blue, alpha, so alpha comes from the top byte. For example,
		// 0x80FF0000 sends 255, 0, 0, 128.
		OpenGL.glColor4ub((byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >>> 24));
	}

	/** Deletes a buffer object name and takes its size off the buffer count. */
	final void releaseBuffer(int bufferId, int size) {
		OpenGL.glDeleteBuffersARB(1, new int[] {bufferId}, 0);
		this.usedBytes -= size;
	}

	/** The surface the context draws to, as getCurrentContext. */
	final EntityRenderer getActiveSurface(int guard) {
		// guard is not read.
		return this.currentContext;
	}

	/**
	 * The framebuffer the toolkit draws into, or null when it draws to a surface.
	 */
	final Framebuffer currentFramebuffer(int guard) {
		Object top = this.surface;
		// Any current surface that is not a Framebuffer gives null.
		return top instanceof Framebuffer ? (Framebuffer) top : null;
	}

	final Framebuffer getCurrentFramebuffer(int guard) {
		return this.currentFramebuffer(guard);
	}

	/**
	 * A surface was made current: GL state belongs to the context, but what the toolkit sent
	 * while another surface was current is applied again, and the viewport follows the surface.
	 */
	final void onSurfaceBound() {
		this.resetProjectionViewport();
		this.refreshAllState();
	}

	/** The current surface changed size: the viewport is reset to the new size. */
	final void onSurfaceResized() {
		this.resetProjectionViewport();
	}

	/** Sets the alpha-test threshold: 516 is GL_GREATER, 3008 GL_ALPHA_TEST. */
	final void setAlphaThreshold(float threshold) {
		this.alpha = threshold;
		// Fragments pass only with alpha strictly above the threshold. This sets the function only
		// and does not turn GL_ALPHA_TEST (3008) on.
		OpenGL.glAlphaFunc(516, threshold);
	}

	/**
	 * Bytes per component of a component type: the type's group (1, 2, 3 or 4).
	 */
	static int componentSize(ModeType type) {
		return type.group * -1344198817;
	}

	/**
	 * GL format of pixel data: 6407 GL_RGB, 6408 GL_RGBA, 6406 GL_ALPHA; the compressed formats
	 * are uploaded as RGBA.
	 */
	static int getGlFormat(PixelFormat format) {
		if (format == PixelFormat.RGB) {
			return 6407;
		}
		if (format == PixelFormat.ALPHA) {
			return 6406;
		}
		// Every format other than RGB and ALPHA, DXT1 and DXT5 included, gives GL_RGBA.
		return 6408;
	}

	static int getFormat(PixelFormat format) {
		return getGlFormat(format);
	}

	static int toGlFormat(PixelFormat format) {
		return getGlFormat(format);
	}

	static int glFormat(PixelFormat format) {
		return getGlFormat(format);
	}

	/**
	 * GL component type: 5121 GL_UNSIGNED_BYTE for one-byte components, 5131 GL_HALF_FLOAT for
	 * two, 5126 GL_FLOAT for four.
	 */
	static int glDataType(ModeType type) {
		int size = componentSize(type);
		// Sizes 1 and 3, and any other size, fall through to GL_UNSIGNED_BYTE.
		if (size == 2) {
			return 5131;
		}
		if (size == 4) {
			return 5126;
		}
		return 5121;
	}

	/**
	 * Internal format for a pixel format stored with a component type: 8-bit formats are GL_RGB
	 * (6407), GL_RGBA (6408) and GL_ALPHA (6406); the 16-bit float ones GL_RGB16F (34843),
	 * GL_RGBA16F (34842) and GL_ALPHA16F (34844); the 32-bit float ones GL_RGB32F (34837),
	 * GL_RGBA32F (34836) and GL_ALPHA32F (34838). DXT1 and DXT5 are 33777 and 33779.
	 */
	static int getInternalFormat(PixelFormat format, ModeType type) {
		// The compressed formats are checked first, so their component type is never consulted.
		if (format == PixelFormat.DXT1) {
			return 33777;
		}
		if (format == PixelFormat.DXT5) {
			return 33779;
		}
		int size = componentSize(type);
		if (size == 2) {
			// Formats other than RGB and ALPHA take the RGBA variant at either size.
			return format == PixelFormat.RGB ? 34843 : format == PixelFormat.ALPHA ? 34844 : 34842;
		}
		if (size == 4) {
			return format == PixelFormat.RGB ? 34837 : format == PixelFormat.ALPHA ? 34838 : 34836;
		}
		return getGlFormat(format);
	}

	static int toInternalFormat(PixelFormat format, ModeType type) {
		return getInternalFormat(format, type);
	}

	static int glInternalFormat(PixelFormat format, ModeType type) {
		return getInternalFormat(format, type);
	}
}
