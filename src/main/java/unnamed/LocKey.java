/*
 * Holds an immutable origin, level and two sizes, each stored multiplied by its own constant. It
 * builds copies that keep the origin and sizes but take a new level. Each copy reads every field
 * back through a second constant before the constructor scales it again. The static
 * loadArchiveEntry turns one raw archive file into a SpriteFactory.
 */
package unnamed;

public class LocKey {
    public final int width;
    public final int originX;
    public final int plane;
    public final int height;

    LocKey(int x, int level, int sizeX, int sizeY) {
        try {
            originX = x * 1962329263;
            plane = -1070560319 * level;
            width = -1842307449 * sizeX;
            height = 882311627 * sizeY;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dx.<init>(" + ')');
        }
    }

    /**
     * Gives the same copy as withLevel and wraps any runtime failure with a tag.
     */
    LocKey copyWithLevel(int i, byte unused) {
        try {
            return new LocKey(764088911 * originX, i,
                    1792395063 * width, -1315234845 * height);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dx.h(" + ')');
        }
    }

    LocKey withLevel(int i) {
        return new LocKey(764088911 * originX, i, 1792395063 * width,
                -1315234845 * height);
    }

    /**
     * Gives the same result as withLevel and copyWithLevel: a new LocKey that differs only in its
     * level.
     */
    LocKey withLevelOverride(int i) {
        return new LocKey(764088911 * originX, i, 1792395063 * width,
                -1315234845 * height);
    }

    /**
     * Reads the raw bytes of file in group and wraps them in a new SpriteFactory, and gives null
     * when the archive returns no data.
     */
    public static SpriteFactory loadArchiveEntry(Archive archive, int group,
                                                 int file, int check) {
        try {
            byte[] data = archive.readFileRaw(group, file, (short) 2075);
            if (null == data) {
                if (check != 1150907918)
                    while (true) {}
                return null;
            }
            return new SpriteFactory(data);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    "dx.h(" + ')');
        }
    }
}
