/*
 * Declares an abstract channel type that keeps its owning GlStateManager and a running flag, and
 * leaves block processing, mixing, positioning, volume, pan, gain, speed, delay and most state
 * checks to subclasses. Its concrete methods return fixed defaults: 1 for the count, size and
 * index getters, false for looping and muted, and ModeType.TYPE_4 for state, mode and format, so a
 * subclass overrides only the ones that differ.
 */
package unnamed;

public abstract class AbstractChannel extends AudioSource {

	final GlStateManager owner;
	/**
	 * Read by isRunning; nothing in this class assigns it, so it stays false unless a subclass
	 * sets it.
	 */
	boolean running;
	abstract void processBlock(int offset, TextureImage2 source, TextureImage2 target);
	abstract void setPosition(int first, int second);
	abstract boolean hasData();
	abstract void reset();
	abstract void setVolume(int first, int second);
	abstract void mixBlock(int offset, TextureImage2 source, TextureImage2 target);
	abstract boolean isPaused();
	int getChannelCount() {
		return 1;
	}
	boolean isLooping() {
		return false;
	}
	ModeType getState() {
		return ModeType.TYPE_4;
	}
	boolean isRunning() {
		return this.running;
	}
	abstract boolean isReady();
	abstract boolean isStopped();
	abstract boolean isFull();
	abstract boolean isEmpty();
	abstract boolean hasPending();
	boolean isMuted() {
		return false;
	}
	ModeType getMode() {
		return ModeType.TYPE_4;
	}
	abstract boolean isBusy();
	abstract boolean isClosed();
	abstract void skip();
	abstract boolean canPlay();
	abstract void stop();
	int getBlockSize() {
		return 1;
	}
	abstract void setPan(int first, int second);
	abstract void setSpeed(int speed);
	abstract void setGain(int first, int second);
	abstract void mixOverlay(int offset, TextureImage2 source, TextureImage2 target);
	abstract void flush();
	abstract void setDelay(int delay);
	abstract void setOffset(int offset);
	int getStepSize() {
		return 1;
	}
	abstract void setRange(int first, int second);
	int getChannelIndex() {
		return 1;
	}
	int getFrameCount() {
		return 1;
	}
	abstract boolean isEnabled();
	ModeType getFormat() {
		return ModeType.TYPE_4;
	}
	AbstractChannel(GlStateManager owner) {
		this.owner = owner;
	}

}
