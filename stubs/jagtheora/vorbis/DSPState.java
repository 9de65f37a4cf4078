package jagtheora.vorbis;

public class DSPState {
}
