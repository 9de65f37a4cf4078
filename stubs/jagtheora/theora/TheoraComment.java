package jagtheora.theora;

public class TheoraComment {
}
