package jagtheora.theora;

public class GranulePos {
}
