package jaclib.memory.heap;

public class NativeHeap {
}
