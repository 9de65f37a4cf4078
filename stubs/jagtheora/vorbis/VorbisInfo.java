package jagtheora.vorbis;

public class VorbisInfo {
}
