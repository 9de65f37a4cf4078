/*
 * Holds per-instance synthesizer state: mixers, filters, per-channel tables, route arrays, two
 * 10000-entry sample buffers and a SynthesizerRenderer built from the RenderState host and this
 * instance. The constructor allocates every array and fills both channel banks; layer stays null
 * until setLayer or assignLayer stores one. Several methods replace translate with a fresh
 * renderer for the same host. The static methods work on script stacks, interface components and
 * the game connection rather than on a Synthesizer.
 */
package unnamed;

/**
 * Holds per-channel tables sized by VoiceChannel.CHANNEL_COUNT, seven primary and seven secondary
 * VoiceChannel objects, eight-entry route arrays and a SynthesizerRenderer bound to this instance.
 */
public class Synthesizer {
	float[] vector;
	Runnable layer;
	SynthesizerRenderer translate;
	float[] levelTable;
	float volume;
	AudioMixer secondaryMixer;
	float scale;
	int sampleCount;
	boolean paused;
	int cursor;
	int tick;
	boolean enabled;
	AudioMixer primaryMixer;
	AudioFilter primaryFilter;
	boolean finished;
	AudioFilter secondaryFilter;
	float detune;
	AudioMixer outputMixer;
	int[] channelStates;
	float[] channelVolumes;
	float[] channelPitches;
	float[] velocityTable;
	float[] channelGains;
	int[] routeTargets;
	int[] routeSources;
	int[] bufferLeft;
	int[] bufferRight;
	int position;
	int[] routeMap;
	float attack;
	float decay;
	float pitch;
	float sustain;
	float maxVelocity;
	float release;
	RenderState host;
	int note;
	float[] weightTable;
	VoiceChannel[] primaryChannels;
	VoiceChannel[] secondaryChannels;
	static final float MAX_CHANNEL=255.0F;
	float[] scaleTable;
	float[] stereo;
	float[] offsetTable;
	float[] channelPans;
	int[] routeLevels;
	static int sharedCounter;

	Synthesizer(RenderState host) {
		try {
			this.scale = 0.85F;
			// pitch is derived from scale: 1.0F - 0.85F, about 0.15 in float arithmetic.
			this.pitch = 1.0F - this.scale;
			this.position = 0;
			this.sampleCount = 0;
			this.paused = false;
			this.cursor = 0;
			this.tick = 0;
			this.enabled = true;
			this.primaryMixer = new AudioMixer(null);
			this.primaryFilter = new AudioFilter();
			this.secondaryFilter = new AudioFilter();
			this.secondaryMixer = new AudioMixer(null);
			this.outputMixer = new AudioMixer(null);
			this.channelStates = new int[VoiceChannel.CHANNEL_COUNT];
			this.channelVolumes = new float[VoiceChannel.CHANNEL_COUNT];
			this.channelPitches = new float[VoiceChannel.CHANNEL_COUNT];
			this.channelPans = new float[VoiceChannel.CHANNEL_COUNT];
			this.channelGains = new float[VoiceChannel.CHANNEL_COUNT];
			this.routeTargets = new int[8];
			this.routeSources = new int[8];
			this.routeLevels = new int[8];
			this.bufferRight = new int[10000];
			this.bufferLeft = new int[10000];
			this.volume = 1.0F;
			this.detune = 0.0F;
			this.maxVelocity = 1.0F;
			this.stereo = new float[2];
			// Seven slots per bank; the loop below fills every one with its own VoiceChannel, so
			// no slot is null after construction.
			this.primaryChannels = new VoiceChannel[7];
			this.secondaryChannels = new VoiceChannel[7];
			this.velocityTable = new float[64];
			this.scaleTable = new float[64];
			this.levelTable = new float[64];
			this.offsetTable = new float[64];
			this.weightTable = new float[64];
			this.vector = new float[3];
			this.host = host;
			// host must be assigned first, because the SynthesizerRenderer is built from this.host and from
			// this instance.
			this.translate = new SynthesizerRenderer(this.host, this);
			for(int index = 0; index < 7; ++index) {
				this.primaryChannels[index] = new VoiceChannel(this.host);
				this.secondaryChannels[index] = new VoiceChannel(this.host);
			}

			// routeMap is sized by VoiceChannel.ROUTE_COUNT rather than 8 like the other route
			// arrays, and each entry starts at -1.
			this.routeMap = new int[VoiceChannel.ROUTE_COUNT];

			for(int index = 0; index < VoiceChannel.ROUTE_COUNT; ++index) {
				this.routeMap[index] = -1;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ai.<init>(" + ')');
		}
	}

	/**
	 * Drops the current SynthesizerRenderer and builds a new one for the same host. The check argument is not
	 * read.
	 */
	void resetRenderer(int check) {
		try {
			this.translate = new SynthesizerRenderer(this.host, this);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ai.h(" + ')');
		}
	}

	void setLayer(Runnable layer, int check) {
		try {
			this.layer = layer;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ai.e(" + ')');
		}
	}

	/**
	 * rebuildRenderer, recreateRenderer, refreshRenderer and reloadRenderer all do what
	 * resetRenderer does without exception wrapping: translate then refers to a new renderer bound
	 * to the same host and this instance.
	 */
	void rebuildRenderer() {
		this.translate = new SynthesizerRenderer(this.host, this);
	}

	void recreateRenderer() {
		this.translate = new SynthesizerRenderer(this.host, this);
	}

	/**
	 * Same store as setLayer; passing null clears the layer.
	 */
	void assignLayer(Runnable layer) {
		this.layer = layer;
	}

	void refreshRenderer() {
		this.translate = new SynthesizerRenderer(this.host, this);
	}

	void reloadRenderer() {
		this.translate = new SynthesizerRenderer(this.host, this);
	}

	/**
	 * Shows the local player's head (model type 5, the player's index as model id). The component change is sent only when the timeSlice test
	 * matches and info is not hidden. In that branch, a check at or below 1741212402 throws
	 * IllegalStateException.
	 */
	static final void resetComponentTimer(ObjectDefinition component, TileGroup info, ScriptState script, int check) {
		try {
			// These three fields are set whatever the branch below decides.
			component.modelType = 1405788633;
			component.modelId = -970248111 * client.localPlayerIndex;
			component.frameIndex = 0;
			// The interface is opened only when scaled idKey equals -1, check exceeds 1741212402
			// and info is not read-only; openInterface receives the scaled idHash.
			if(-1 == -1252490165 * component.idKey) {
				if(check <= 1741212402) {
					throw new IllegalStateException();
				}

				if(!info.readOnly) {
					if(check <= 1741212402) {
						throw new IllegalStateException();
					}

					Definition.openInterface(1933656117 * component.idHash, -134102267);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ai.if(" + ')');
		}
	}

	static final void pushLookupValue(ScriptState script, byte check) {
		try {
			// Pops one index; the push below moves the raw pointer by the opposite amount, so the
			// call consumes one int and produces one.
			int index = script.intStack[(script.intStackPointer = script.intStackPointer - -1190957963) * -1511128099];

			// The friend's flags are pushed only when the scaled dialogueCycle is 2 and 0 <= index
			// < scaled friendCount, and only when check is below 1.
			if(2 == -796565943 * client.dialogueCycle) {
				if(check >= 1) {
					return;
				}

				if(index >= 0) {
					if(check >= 1) {
						return;
					}

					if(index < -1737936795 * client.friendCount) {
						if(check >= 1) {
							while(true) {
								;
							}
						}

						script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = -1731939341 * client.friends[index].flags;
						return;
					}
				}
			}

			// Fallback push of 0. Example: with 3 friends, index 3 fails index < 3 and lands here.
			script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ai.xi(" + ')');
		}
	}

	public static void openOverlay(int overlayId, int check) {
		try {
			// The packet, carrying the int -1, is sent before ChecksumKey.sharedTable is replaced
			// by a MusicPlayer for overlayId on the current archive.
			Packet packet = PacketFactory.create(ObjectTypeTable.type60, client.gameConnection.cipher, -2072444853);
			packet.buffer.writeInt(-1, -2012112317);
			client.gameConnection.sendPacket(packet, 789930142);
			ChecksumKey.sharedTable = new MusicPlayer(Archives.current, overlayId);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ai.ah(" + ')');
		}
	}

	static final void pushLocalPlayerField(ScriptState script, int check) {
		try {
			ScriptFrame selected;
			// Reads from the secondary frame when useSecondaryLayer is set, otherwise from the
			// primary; in the secondary case a check of 519765041 returns without pushing.
			if(script.useSecondaryLayer) {
				if(check == 519765041) {
					return;
				}

				selected = script.secondaryLayer;
			} else {
				selected = script.primaryLayer;
			}

			ScriptFrame frame = selected;
			ObjectDefinition component = frame.entry;
			// Pushes the frame component's scaled shiftY as one int.
			script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = component.shiftY * -1985658927;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ai.qe(" + ')');
		}
	}
}
