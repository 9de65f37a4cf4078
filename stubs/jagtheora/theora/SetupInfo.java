package jagtheora.theora;

public class SetupInfo {
}
