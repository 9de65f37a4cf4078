package unnamed;

import java.io.IOException;

/**
 * The media (video, audio and subtitle) stream of one ResourceLoader request: an Ogg file read
 * block by block from the media archive, as ArchiveBlockSource does. The methods here are the
 * names ResourceLoader and EntryQueue call the decoder's steps by.
 */
public class MediaStream extends ArchiveBlockSource {

    MediaStream(int bufferSize, Archive archive, int archiveId) {
        super(bufferSize, archive, archiveId);
    }

    /** Fetches the block files the archive has loaded since the last call (prefetchBlocks). */
    public void poll(int guard) {
        // The guard argument is not passed on; prefetchBlocks always gets its own fixed value.
        this.prefetchBlocks(1943788295);
    }

    /** One decoding pass (decodeAll); nothing while paused or after close. */
    public void decode(byte guard) throws IOException {
        this.decodeAll(guard);
    }

    /** True once the input is finished and no decoded audio is left (isDrained). */
    public boolean isFinished(byte guard) {
        return this.isDrained(guard);
    }

    /** Closes the decoder (close). */
    public void stop(int guard) {
        this.close(guard);
    }

    /**
     * The same close as stop, so afterwards nothing tells a cancel from a normal stop.
     */
    public void cancel(int guard) {
        this.close(guard);
    }

    /**
     * Follows the subtitle stream of the client language with this id: setKateTrack with the
     * language's tag (Kate streams name their language by tag); an unknown id clears the choice.
     */
    public void attach(int languageId, byte guard) {
        // The id is an index into this array, which is fetched again on every call.
        ClientConfig[] languages = ClientConfig.allValues(0);
        // A negative or too-large id clears the subtitle choice instead of throwing.
        if (languageId >= 0 && languageId < languages.length) {
            this.setKateTrack(languages[languageId].getLocale(0).toLanguageTag(), guard);
        } else {
            this.setKateTrack(null, guard);
        }
    }

    /** Pauses or resumes decoding with the request's held flag (setPaused). */
    public void setDirty(boolean held, int guard) {
        this.setPaused(held, guard);
    }

    public VorbisDecoder getAudio(int guard) {
        return this.getVorbisStream(guard);
    }

    public TheoraVideoDecoder getVideo(int guard) {
        return this.getTheoraStreamAt(guard);
    }

    /** The Kate stream of the chosen subtitle language, or null. */
    public KateSubtitleDecoder getSubtitles(int guard) {
        return this.getKateStream(guard);
    }

    /**
     * Returns the same stream as getSubtitles; no separate range object is kept.
     */
    public KateSubtitleDecoder getCurrentRange(int guard) {
        return this.getKateStream(guard);
    }

    /** The playback clock in seconds (getPlaybackTime). */
    public double getPosition(int guard) {
        // Seconds as a double, as the decoder's clock gives them.
        return this.getPlaybackTime(guard);
    }
}
