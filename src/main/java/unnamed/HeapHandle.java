package unnamed;

/**
 * A native memory heap made by a renderer. Only the renderer that made a handle can select it
 * for its buffers.
 */
public interface HeapHandle {
}
