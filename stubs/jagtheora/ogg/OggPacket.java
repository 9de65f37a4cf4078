package jagtheora.ogg;

public class OggPacket {
}
