/*
 * Presents a native drawing surface through the RasterCanvas API. Each override is a one-line
 * pass-through that hands nativeid and its own arguments to one native method, and calls with
 * different names often share the same native. Three constructors each start a different native
 * initializer, and only the one taking a boolean can set pooled, which controls what the buffer
 * getters return. Releasing goes through NativeBridge.release from several methods and from
 * finalize, each guarded by a non-zero handle.
 */
package unnamed;

/**
 * This is the Java side of a native canvas. Each drawing or query call forwards to a native
 * method, with nativeid as the handle. Many overrides share one native getter: da, WA, GA or ba.
 * Getters that share a native, such as getWidth2, getLevel, getImageWidth and getViewportX, always
 * return the same value.
 */
public class NativeRasterizer extends RasterCanvas implements RenderCallbacks, Steppable {
	
	/**
	 * Set only by the four-argument constructor, so the other two constructors leave it false.
	 * When it is true, getTexture, getSpriteBuffer and getPixelBuffer return this instead of null,
	 * and the textured-polygon calls pass it to FA as their last argument.
	 */
	boolean pooled = false;

	/**
	 * Passed as the first argument of every instance-level native call here. No Java statement in
	 * this class assigns it. Each release path treats 0 as having no handle, so an instance still
	 * at 0 is never handed to NativeBridge.release.
	 */
	long nativeid;

	@Override
	public int getWidth2() {
		return da(nativeid);
	}

	native void aa(long handle, int x, int y, int w, int h, int color, int alpha, int flags);

	/**
	 * Passes every argument unchanged to the native initializer K. pooled stays false, so this
	 * instance's buffer getters return null.
	 */
	NativeRasterizer(World d, int w, int h, int rgb, int trans, boolean b) {
		this.K(d, w, h, rgb, trans, b);
	}

	/**
	 * drawRect and drawRoundRect also reach U with the same four values, so for one rectangle the
	 * three calls make identical native calls.
	 */
	@Override
	public void drawFilledRect(int x, int y, int w, int h) {
		this.U(this.nativeid, x, y, w, h);
	}

	native void db(long handle, float x0, float y0, float x1, float y1, float x2, float y2, int dx, int dy, int s1,
			int s2);

	native void K(World world, int w, int h, int rgb, int trans, boolean b);

	native void do__2(long handle, int x, int y, int w, int h, int color);

	@Override
	public void y(boolean enabled) {
		this.M(this.nativeid, enabled);
	}

	native void M(long handle, boolean enabled);

	@Override
	public void drawRect(int xd, int yd, int w, int h) {
		this.U(this.nativeid, xd, yd, w, h);
	}

	native void U(long handle, int x, int y, int w, int h);


	@Override
	public void fillPixels(int[] pixels) {
		this.F(this.nativeid, pixels);
	}

	native void F(long handle, int[] pixels);

	@Override
	public int getLevel() {
		return da(this.nativeid);
	}

	@Override
	public int getImageWidth() {
		return da(this.nativeid);
	}

	native int da(long handle);

	@Override
	public int getWidth() {
		return WA(this.nativeid);
	}

	native int WA(long handle);

	@Override
	public int getHeight2() {
		return GA(this.nativeid);
	}

	@Override
	public int getImageHeight() {
		return GA(this.nativeid);
	}

	native int GA(long handle);

	@Override
	public int getHeight() {
		return ba(this.nativeid);
	}

	native int ba(long handle);

	native int dq(long handle);

	@Override
	public void drawGradientQuad(int x, int y, int w, int h, int color, int alpha) {
		this.ea(this.nativeid, x, y, w, h, color, alpha);
	}

	native void ea(long handle, int x, int y, int w, int h, int color, int alpha);

	native void dx(long handle, int x, int y, int w, int h, int color, int alpha);

	native void j(long handle, int x, int y, int color);

	
	@Override
	public void drawImage(int xoff, int yoff, int idx, int sidx, int palid){
		this.Y(this.nativeid, xoff, yoff, idx, sidx, palid);
	}

	native void Y(long handle, int x, int y, int w, int h, int color);

	@Override
	public void drawModelTextured(int flags, int depth, GlyphStyle style, int octaves, int submode) {
		// Only a NativeRenderer style works here. Any other GlyphStyle throws ClassCastException,
		// and a null style throws NullPointerException when its nativeid is read. Both handles
		// then go to o together.
		long otherId = ((NativeRenderer)style).nativeid;
		o(this.nativeid, flags, depth, otherId, octaves, submode);
	}

	native void o(long handle, int x, int y, long styleHandle, int octaves, int persistence);

	@Override
	void drawSpriteRaw(int x, int y, int w, int h, int r, int g, int b, int a) {
		this.ha(this.nativeid, x, y, w, h, r, g, b, a);
	}

	native void ha(long handle, int x, int y, int r, int g, int b, int a, int flags, int mask);

	@Override
	public void ma(boolean antialiasing) {
		this.M(this.nativeid, antialiasing);
	}

	@Override
	void drawShearedTexturedPolygon(float x0, float y0, float x1, float y1, float x2, float y2, int dir,
			GlyphStyle style, int w, int h) {
		// Unlike the plain pass-throughs, this adds pooled as the last argument to FA.
		// drawTexturedPolygonRaw makes the identical call.
		long otherId = ((NativeRenderer)style).nativeid;
		this.FA(this.nativeid, x0, y0, x1, y1, x2, y2, dir, otherId, w, h, this.pooled);
	}

	@Override
	void drawTexturedTriangleRaw(float x0, float y0, float x1, float y1, float x2, float y2, int dx, int dy, int s1, int s2) {
		// drawShearedQuad, drawShearedPolygon and drawShearedTriangle pass the same ten values to
		// e unchanged, and none of these calls takes a style handle.
		this.e(this.nativeid, x0, y0, x1, y1, x2, y2, dx, dy, s1, s2);
	}

	native void ch(long handle, int x, int y, int w, int h);


	@Override
	void drawTexturedPolygonRaw(float x0, float y0, float x1, float y1, float x2, float y2, int dir, GlyphStyle style, int w, int h) {
		long otherId = ((NativeRenderer)style).nativeid;
		this.FA(this.nativeid, x0, y0, x1, y1, x2, y2, dir, otherId, w, h, this.pooled);
	}

	native void RA(World world, int[] pixels, int w, int h, int r, int g, boolean a);


	@Override
	public int getViewportY() {
		return GA(this.nativeid);
	}

	@Override
	public void copyRegion(int x, int y, int w, int h, int color, int alpha) {
		this.ea(this.nativeid, x, y, w, h, color, alpha);
	}

	@Override
	public void drawFilledEllipse(int x, int y, int w, int h, int color, int alpha) {
		this.ea(this.nativeid, x, y, w, h, color, alpha);
	}

	/**
	 * Builds the surface from a caller-supplied pixel array through RA. Like the dimension
	 * constructor, it leaves pooled false.
	 */
	NativeRasterizer(World d, int[] data, int w, int h, int r, int g, boolean a) {
		this.RA(d, data, w, h, r, g, a);
	}

	@Override
	public void drawHorizontal(int x, int y, int color) {
		// drawHorizontal, drawLine, drawVertical and drawPixel all reduce to j with one point and
		// one colour. None of them sends a length or an end point to native code.
		this.j(this.nativeid, x, y, color);
	}

	@Override
	public void drawLine(int xd, int yd, int rgb) {
		this.j(this.nativeid, xd, yd, rgb);
	}

	/**
	 * onAttach, onDetach and onTick have empty bodies, so these lifecycle calls change nothing on
	 * the Java side.
	 */
	@Override
	public void onDetach() {
	}

	native void dv(long handle, int x, int y, int color);

	@Override
	public Steppable getTexture() {
		// Returns either this or null, never another object. getSpriteBuffer and getPixelBuffer
		// apply the same test.
		return this.pooled ? this : null;
	}

	@Override
	void drawGouraud(int x, int y, int r, int g, int b, int a, int flags, int mask) {
		// All eight values reach ha in order. drawSpriteRaw uses the same native.
		this.ha(this.nativeid, x, y, r, g, b, a, flags, mask);
	}

	@Override
	public void drawCheckerboard(int x, int y, int w, int h, int color) {
		this.Y(this.nativeid, x, y, w, h, color);
	}

	@Override
	public void drawModelAlt(int x, int y, GlyphStyle style, int octaves, int persistence) {
		long otherId = ((NativeRenderer)style).nativeid;
		
		this.o(this.nativeid, x, y, otherId, octaves, persistence);
	}

	native void cf(World world, int[] pixels, int w, int h, int r, int g, boolean a);

	native void e(long handle, float x0, float y0, float x1, float y1, float x2, float y2, int dx, int dy, int s1,
			int s2);

	
	@Override
	public int getX() {
		return GA(this.nativeid);
	}

	
	@Override
	public int getY() {
		return GA(this.nativeid);
	}

	@Override
	public void onAttach() {
	}

	/**
	 * The four release methods and finalize differ only in the int they pass to
	 * NativeBridge.release. Each one skips the call when the handle is 0, so calling it on a
	 * surface with no handle does nothing.
	 */
	void releaseNativeResources() {
		if (this.nativeid != 0L) {
			NativeBridge.release(this, -1122788933);
		}
	}

	native int dr(long handle);

	
	@Override
	public void drawTransformedImage(int x, int y, int w, int h, int color, int alpha, int flags) {
		// drawAlphaQuad, drawBox and drawImageTransformed pass the same seven values to aa, so
		// these four calls differ only by name.
		this.aa(this.nativeid, x, y, w, h, color, alpha, flags);
	}

	
	@Override
	public int getViewportX() {
		return da(this.nativeid);
	}

	native void cw(World world, int w, int h, int rgb, int trans, boolean b);

	@Override
	public int getClipWidth() {
		return WA(this.nativeid);
	}

	@Override
	public int getClipHeight() {
		return WA(this.nativeid);
	}

	@Override
	public int getViewportHeight() {
		return WA(this.nativeid);
	}

	@Override
	public int getViewportWidth() {
		return WA(this.nativeid);
	}

	native void df(long handle, int x, int y, int color);

	@Override
	public int getClipX() {
		return WA(this.nativeid);
	}

	@Override
	public int getTextureCount() {
		return ba(this.nativeid);
	}

	@Override
	public void drawAlphaQuad(int x, int y, int w, int h, int color, int alpha, int flags) {
		this.aa(this.nativeid, x, y, w, h, color, alpha, flags);
	}

	@Override
	public void drawBox(int x, int y, int w, int h, int color, int alpha, int flags) {
		this.aa(this.nativeid, x, y, w, h, color, alpha, flags);
	}

	@Override
	public void drawImageTransformed(int x, int y, int w, int h, int color, int alpha, int flags) {
		this.aa(this.nativeid, x, y, w, h, color, alpha, flags);
	}

	native void dl(long handle, int x, int y, long styleHandle, int octaves, int persistence);

	@Override
	void drawShearedQuad(float x0, float y0, float x1, float y1, float x2, float y2, int dx, int dy, int s1, int s2) {
		this.e(this.nativeid, x0, y0, x1, y1, x2, y2, dx, dy, s1, s2);
	}

	@Override
	void drawShearedPolygon(float x0, float y0, float x1, float y1, float x2, float y2, int dx, int dy, int s1, int s2) {
		this.e(this.nativeid, x0, y0, x1, y1, x2, y2, dx, dy, s1, s2);
	}

	@Override
	public void onTick() {
	}

	void releaseNativeHandle() {
		if (this.nativeid != 0L) {
			NativeBridge.release(this, -1639338569);
		}
	}

	void freeNative() {
		if (this.nativeid != 0L) {
			NativeBridge.release(this, -1906401062);
		}
	}

	/**
	 * Only this constructor can make pooled true, and it assigns pooled before UA runs. Only the
	 * World and the two ints reach the native.
	 */
	NativeRasterizer(World d, int id, int ctx, boolean a) {
		this.pooled = a;
		this.UA(d, id, ctx);
	}

	void disposeNative() {
		if (this.nativeid != 0L) {
			NativeBridge.release(this, -1299038034);
		}
	}

	native void ca(long handle, boolean enabled);

	@Override
	public void drawVertical(int x, int y, int r) {
		this.j(this.nativeid, x, y, r);
	}

	native void cd(World world, int w, int h);

	native void cn(World world, int w, int h);

	native void cq(World world, int w, int h);

	@Override
	public Steppable getSpriteBuffer() {
		return this.pooled ? this : null;
	}

	native void co(World world, int[] pixels, int w, int h, int r, int g, boolean a);

	native void cr(World world, int[] pixels, int w, int h, int r, int g, boolean a);

	
	/**
	 * drawCheckerboard also passes its five values to Y in order.
	 */
	@Override
	public void drawGradientRect(int x, int y, int w, int h, int color) {
		this.Y(this.nativeid, x, y, w, h, color);
	}

	native void cz(World world, int w, int h, int rgb, int trans, boolean b);

	native int dk(long handle);

	native void cm(World world, int w, int h, int rgb, int trans, boolean b);

	@Override
	public void copyPixels(int[] pixels) {
		this.F(this.nativeid, pixels);
	}

	native void cy(long handle, int x, int y, int w, int h);

	@Override
	void drawShearedTriangle(float x0, float y0, float x1, float y1, float x2, float y2, int dx, int dy, int s1, int s2) {
		this.e(this.nativeid, x0, y0, x1, y1, x2, y2, dx, dy, s1, s2);
	}

	native void cs(long handle, int x, int y, int w, int h);

	native void dd(long handle, int[] pixels);

	native int dp(long handle);

	native int dy(long handle);

	native int dm(long handle);

	native void cj(World world, int w, int h, int rgb, int trans, boolean b);

	native int di(long handle);

	@Override
	public void drawCircle(int x, int y, int w, int h, int color, int alpha) {
		this.ea(this.nativeid, x, y, w, h, color, alpha);
	}

	native void UA(World world, int w, int h);

	native int dj(long handle);

	@Override
	public void drawPixel(int x, int y, int rgb) {
		this.j(this.nativeid, x, y, rgb);
	}

	native int dz(long handle);

	@Override
	public Steppable getPixelBuffer() {
		return this.pooled ? this : null;
	}

	native int dg(long handle);

	@Override
	public int getClipY() {
		return WA(this.nativeid);
	}

	@Override
	public void drawModel(int x, int y, GlyphStyle style, int octaves, int persistence) {
		// Follows the same path as drawModelTextured and drawModelAlt: the style cast, then o,
		// with x and y in the first two slots.
		long otherId = ((NativeRenderer)style).nativeid;
		
		this.o(this.nativeid, x, y, otherId, octaves, persistence);
	}

	native void de(long handle, int x, int y, long styleHandle, int octaves, int persistence);

	native void dh(long handle, int x, int y, long styleHandle, int octaves, int persistence);

	@Override
	public void drawRoundRect(int xd, int yd, int w, int h) {
		this.U(this.nativeid, xd, yd, w, h);
	}

	native void du(long handle, int x, int y, int r, int g, int b, int a, int flags, int mask);

	native void dn(long handle, int x, int y, int r, int g, int b, int a, int flags, int mask);

	native void dt(long handle, int x, int y, int w, int h, int color, int alpha, int flags);

	native void dw(long handle, int x, int y, int w, int h, int color, int alpha, int flags);

	native void dc(long handle, float x0, float y0, float x1, float y1, float x2, float y2, int dir,
			long styleHandle, int w, int h, boolean pooled);

	@Override
	protected void finalize() {
		if (this.nativeid != 0L) {
			NativeBridge.release(this, -1575768378);
		}
	}

	native void FA(long handle, float x0, float y0, float x1, float y1, float x2, float y2, int dir,
			long styleHandle, int w, int h, boolean pooled);
}
