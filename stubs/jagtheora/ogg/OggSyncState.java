package jagtheora.ogg;

public class OggSyncState {
}
