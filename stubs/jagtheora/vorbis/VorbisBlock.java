package jagtheora.vorbis;

public class VorbisBlock {
}
