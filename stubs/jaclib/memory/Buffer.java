package jaclib.memory;

public class Buffer {
}
