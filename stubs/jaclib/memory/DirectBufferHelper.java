package jaclib.memory;

public class DirectBufferHelper {
}
