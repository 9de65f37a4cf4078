package jagtheora.vorbis;

public class VorbisComment {
}
