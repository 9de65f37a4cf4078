package jaclib.memory.heap;

public class NativeHeapBuffer {
}
