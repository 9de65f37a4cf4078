package jagtheora.ogg;

public class OggStreamState {
}
