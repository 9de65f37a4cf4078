package unnamed;

/**
 * A sky/environment setting as the renderer makes it from six values (createChunk): the kind
 * SceneGrid caches by those values and scene states keep as their ScriptOps4 material.
 */
public abstract class Chunk extends ScriptOps4 {

    Chunk() {
    }
}
