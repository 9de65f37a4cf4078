package unnamed;

/**
 * Steppable control with lifecycle calls, where getOffset, getSequence and getLength each return a
 * 64-bit value.
 */
@ObfuscatedName("jg")
public interface ChannelControl extends Steppable {

	@ObfuscatedName("jg.e()J")
	long getOffset();

	@ObfuscatedName("jg.v()V")
	void update();

	@ObfuscatedName("jg.i()V")
	void begin();

	@ObfuscatedName("jg.w()V")
	void tick();

	@ObfuscatedName("jg.z()V")
	void release();

	@ObfuscatedName("jg.q()V")
	void finish();

	@ObfuscatedName("jg.t()J")
	long getSequence();

	@ObfuscatedName("jg.b()V")
	void stop();

	@ObfuscatedName("jg.o()V")
	void pause();

	@ObfuscatedName("jg.f()V")
	void resume();

	@ObfuscatedName("jg.u()V")
	void reset();

	@ObfuscatedName("jg.k()J")
	long getLength();

	/** Size of the surface in pixels; the attachments of one framebuffer must agree on it. */
	int getWidth();

	int getHeight();
}
