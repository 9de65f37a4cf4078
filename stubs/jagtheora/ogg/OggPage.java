package jagtheora.ogg;

public class OggPage {
}
