/*
 * Holds a RenderBase2 owner and four arrays assigned by position: the second constructor argument
 * goes to indices, the third to colors, the fourth to alphas and the fifth to uvs.
 */
package unnamed;

public class MeshData {
    final RenderBase2 owner;
    public int[] colors;

    public int[] alphas;

    public float[][] uvs;

    public int[] indices;

    MeshData(RenderBase2 renderBase2, int[] verts, int[] indices, int[] faces, float[][] parts) {
        owner = renderBase2;
        this.indices = verts;
        this.colors = indices;
        alphas = faces;
        uvs = parts;
    }
}
