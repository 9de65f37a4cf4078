package unnamed;

/**
 * A sound effect held in one slot of client.cachedObjects by the SOUND_EMITTER packet: a sound
 * patch of the effect archive, played looping through the sound mixer from start until stop (its
 * slot cleared or refilled). Built as the area sounds of PendingNode play their effect-archive
 * patches. Judgement: no reader shows further fields of the packet, so none are read from the
 * buffer; the volume is the area-sound level and the pan the centre, as for a sound heard from
 * everywhere in the scene.
 */
public class SoundEmitter {

	/** The effect archive the patch is loaded from. */
	final Archive archive;

	/** The sound patch id in the archive. */
	final int soundId;

	/** The playing voice, null while stopped or when the patch has not loaded. */
	ByteView voice;

	SoundEmitter(Archive archive, BitReader buffer, int soundId) {
		this.archive = archive;
		this.soundId = soundId;
	}

	/** Starts the effect looping in the mixer; a patch not loaded yet leaves it silent. */
	void start(Actor2 scene, int guard) {
		// A second start while playing does nothing, so this emitter never adds two voices.
		if (this.voice != null) {
			return;
		}

		// A null patch leaves voice null, so a later start can try again once the patch has
		// loaded.
		SoundPatch2 patch = SoundPatch2.loadVoiceBytes(this.archive, this.soundId, 0);
		if (patch != null) {
			int volume = ClientState3.sharedState.slotThree.getLevel((byte) 85);
			// The area-sound level is shifted left by 6: level 128 becomes 8192. 8192 is the
			// centre pan.
			ByteView view = (ByteView) patch.toSoundClip().readPrimary(TextInput.context).createView(256, volume << 6, 8192);
			view.setTint(-1, (byte) 3);
			EffectManager.soundMixer.addSound(view);
			// Kept only once the voice is in the mixer, so stop removes only what was added.
			this.voice = view;
		}
	}

	/** Takes the effect out of the mixer. */
	void stop(Actor2 scene, byte guard) {
		// Stop does nothing if the emitter never started or is already stopped.
		if (this.voice != null) {
			EffectManager.soundMixer.removeSound(this.voice);
			this.voice = null;
		}
	}
}
