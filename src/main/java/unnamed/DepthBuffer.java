package unnamed;

/**
 * A depth image made by a renderer (createDepthBuffer and its other names) for the depth slot of
 * a render target; the target takes it through onEnter or attachDepth.
 */
public interface DepthBuffer extends Lifecycle {
}
