package unnamed;

/**
 * A placed location: the size and model kind of its config entry, the definitions resolved for the
 * entry's values, and the x, y, z it is placed at. Built by ModelLoader5.buildLocInfo.
 */
public class ScaleTable {
    public static Archive worldKey;
    final int width;
    final DefinitionEntry[] entries;
    final int height;
    final int x;
    final int y;
    final int z;
    final ModelKind model;
    final int depth;

    ScaleTable(int width, DefinitionEntry[] entries, int height, int x, int y, int z, ModelKind model, int depth) {
        this.width = width;
        this.entries = entries;
        this.height = height;
        this.x = x;
        this.y = y;
        this.z = z;
        this.model = model;
        this.depth = depth;
    }
}
