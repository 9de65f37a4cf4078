package unnamed;

/**
 * The projection the toolkit last set up (Loader3.renderMode): none yet, orthographic for 2D
 * drawing, or perspective for the 3D scene. Loader3 reloads its matrices when a draw needs the
 * other one.
 */
public enum RenderMode {
   /**
    * NONE matches neither projection, so the first draw always loads its matrices.
    */
   NONE,
   ORTHO,
   PERSPECTIVE
}
