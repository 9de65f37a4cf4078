package jaclib.memory;

public class Stream {
}
