/*
 * Keeps the world's shared static state: a list of WorldLayer objects, a 1024-slot TileEntry
 * array, a reusable EntryStore buffer, and a pool of retired layers in ObjectCache.layers indexed
 * as a ring. One of the resetWorld methods must run first, because the static initialiser leaves
 * entities null and any advance, render or flush call would then throw NullPointerException. Each
 * advance call moves layers whose advance returns false from the list into the pool. The flush
 * methods swap in a fresh buffer and dispose every layer's contents in place. Script stack
 * handlers, an RGB-to-packed-colour converter and small decoding helpers share the class.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class GameState {
    static int mode = 0;
    static int nextId = 0;
    /**
     * Raw list of WorldLayer objects. Each resetWorld variant replaces it with an empty
     * LinkedList, dropping the earlier layers without calling disposeAll on them.
     */
    static List entities;
    static TileEntry[] slots;
    static int activeCount = 0;
    /**
     * Next write position in the ObjectCache.layers ring. It is stored through the multiplier
     * -786546925 and read through 290022171, so any edit must keep that pairing intact.
     */
    static int freeIndex = 0;
    static int tickCounter = 0;
    static int lastTickCount = 0;
    /**
     * Both flush methods replace this store instead of clearing it, so code still holding the old
     * reference keeps the old contents.
     */
    static EntryStore buffer = new EntryStore(8);
    static int bufferOffset = 0;
    static Archive session;
    /**
     * Only ever used as 17644627 * hashSeed, which picks the CollisionMap3.bitMasks entry that
     * both sizes and wraps the layer pool.
     */
    static int hashSeed = 636538806;
    /** Particles emitted during the current tick, read as totalParticleCount * -1756256027. */
    static int totalParticleCount = 0;
    /** Particles emitted during the last tick, read as lastParticleCount * -227254305. */
    static int lastParticleCount = 0;

    /**
     * The class is used only through its static members; construction always throws Error.
     */
    GameState() throws Throwable {
        throw new Error();
    }

    /**
     * The buffer is replaced and bufferOffset zeroed before any layer is touched, so the fresh
     * buffer is already in place even if a disposeAll call throws. Layers stay in entities after
     * disposal.
     */
    public static void flushPending() {
        buffer = new EntryStore(8);
        bufferOffset = 0;

        // Unchecked cast: an element that is not a WorldLayer fails here with ClassCastException.
        for (WorldLayer layer : (List<WorldLayer>) entities) {
            layer.disposeAll();
        }
    }

    /**
     * Rebuilds every per-world container from scratch, then hands the archive to SpriteFactory and
     * NearestFinder. resetWorldAlt, resetWorldSecond and resetWorldThird run the same steps and
     * differ only in the second argument to SpriteFactory.setResource.
     */
    public static void resetWorld(Archive archive) {
        mode = 0;
        nextId = 0;
        entities = new LinkedList();
        slots = new TileEntry[1024];
        // The pool is one longer than the CollisionMap3.bitMasks entry. Freed slots are wrapped
        // with that same mask, so the index never runs past the end.
        ObjectCache.layers = new WorldLayer[1 + CollisionMap3.bitMasks[17644627 * hashSeed]];
        activeCount = 0;
        freeIndex = 0;
        SpriteFactory.setResource(archive, -520283891);
        NearestFinder.assignSource(archive, 1921834881);
    }

    public static void resetWorldAlt(Archive archive) {
        mode = 0;
        nextId = 0;
        entities = new LinkedList();
        slots = new TileEntry[1024];
        ObjectCache.layers = new WorldLayer[1 + CollisionMap3.bitMasks[17644627 * hashSeed]];
        activeCount = 0;
        freeIndex = 0;
        SpriteFactory.setResource(archive, -577924661);
        NearestFinder.assignSource(archive, 1921834881);
    }

    public static void resetWorldSecond(Archive archive) {
        mode = 0;
        nextId = 0;
        entities = new LinkedList();
        slots = new TileEntry[1024];
        ObjectCache.layers = new WorldLayer[1 + CollisionMap3.bitMasks[17644627 * hashSeed]];
        activeCount = 0;
        freeIndex = 0;
        SpriteFactory.setResource(archive, -1589780090);
        NearestFinder.assignSource(archive, 1921834881);
    }

    public static void resetWorldThird(Archive archive) {
        mode = 0;
        nextId = 0;
        entities = new LinkedList();
        slots = new TileEntry[1024];
        ObjectCache.layers = new WorldLayer[1 + CollisionMap3.bitMasks[17644627 * hashSeed]];
        activeCount = 0;
        freeIndex = 0;
        SpriteFactory.setResource(archive, -1289286851);
        NearestFinder.assignSource(archive, 1921834881);
    }

    /**
     * Moves the tick counter into lastTickCount and zeroes it, then advances every layer. Layers
     * whose advance returns false leave the list and go into ObjectCache.layers.
     */
    public static void advanceEntities(RenderContext context, long time) {
        // The count must be copied before it is zeroed; swapping these two lines would leave
        // lastTickCount at zero on every tick.
        lastTickCount = 1802573399 * tickCounter;
        tickCounter = 0;
        ModeType2.currentTimeAdjusted((byte) 71);
        Iterator iterator = entities.iterator();

        while (iterator.hasNext()) {
            WorldLayer layer = (WorldLayer) iterator.next();
            if (!layer.advance(context, time)) {
                // Removal has to go through the iterator. Calling entities.remove inside this loop
                // would make the LinkedList iterator throw ConcurrentModificationException.
                iterator.remove();
                // Once the index has wrapped, this overwrites a layer retired earlier, so the pool
                // keeps only the most recent ones.
                ObjectCache.layers[freeIndex * 290022171] = layer;
                // Wraps with the same mask used to size ObjectCache.layers, so the pool is reused
                // as a ring.
                freeIndex = (freeIndex * 290022171 + 1 & CollisionMap3.bitMasks[hashSeed * 17644627]) * -786546925;
            }
        }

    }

    /**
     * Draws sprites for the given actor only from layers whose reverse flag is set, in list order.
     * Other layers are skipped but not removed.
     */
    public static void renderVisible(Actor2 actor, RenderContext context) {
        for (Object entity : entities) {
            WorldLayer layer = (WorldLayer) entity;
            if (layer.reverse) {
                layer.drawSprites(actor, context);
            }
        }
    }

    /**
     * Same steps as advanceEntities; only the byte passed to ModeType2.currentTimeAdjusted
     * differs.
     */
    public static void advanceEntitiesAlt(RenderContext context, long time) {
        lastTickCount = 1802573399 * tickCounter;
        tickCounter = 0;
        ModeType2.currentTimeAdjusted((byte) 115);
        Iterator iterator = entities.iterator();

        while (iterator.hasNext()) {
            WorldLayer layer = (WorldLayer) iterator.next();
            if (!layer.advance(context, time)) {
                iterator.remove();
                ObjectCache.layers[freeIndex * 290022171] = layer;
                freeIndex = (freeIndex * 290022171 + 1 & CollisionMap3.bitMasks[hashSeed * 17644627]) * -786546925;
            }
        }

    }

    /**
     * Same steps as flushPending: a fresh buffer, a zeroed offset, then disposeAll on every layer.
     */
    public static void flushQueue() {
        buffer = new EntryStore(8);
        bufferOffset = 0;

        for (WorldLayer layer : (List<WorldLayer>) entities) {
            layer.disposeAll();
        }
    }

    /**
     * Same expression used to index CollisionMap3.bitMasks when sizing and wrapping the layer pool.
     */
    public static int getHashKey() {
        return 17644627 * hashSeed;
    }

    /**
     * Returns the same value as getHashKey.
     */
    public static int getHashKeyAlt() {
        return 17644627 * hashSeed;
    }

    /**
     * Converts 24-bit RGB to HSL, then packs hue into bits 10-15, saturation into 7-9 and
     * lightness into 0-6. Example 0xFF0000: lightness 0.498, saturation 1.0, hue 0, giving satInt
     * 255 and lightInt 127. The result is 7*128 + 63 = 959.
     */
    public static int rgbToHsl(int rgb, short check) {
        // Channels are divided by 256 rather than 255, so full intensity becomes 255/256.
        double red = (double) (rgb >> 16 & 255) / 256.0D;
        double green = (double) (rgb >> 8 & 255) / 256.0D;
        double blue = (double) (rgb & 255) / 256.0D;
        double min = red;
        if (green < red) {
            min = green;
        }

        if (blue < min) {
            min = blue;
        }

        double max = red;
        if (green > red) {
            max = green;
        }

        if (blue > max) {
            max = blue;
        }

        double hue = 0.0D;
        double saturation = 0.0D;
        double lightness = (min + max) / 2.0D;
        if (min != max) {
            if (lightness < 0.5D) {
                saturation = (max - min) / (min + max);
            }

            if (lightness >= 0.5D) {
                saturation = (max - min) / (2.0D - max - min);
            }

            if (red == max) {
                // This is negative when red is the maximum and blue exceeds green. For example,
                // hue -0.5 becomes hueInt -21, which & 255 later wraps to 235, giving hue bits 58.
                hue = (green - blue) / (max - min);
            } else if (max == green) {
                hue = 2.0D + (blue - red) / (max - min);
            } else if (blue == max) {
                hue = 4.0D + (red - green) / (max - min);
            }
        }

        hue /= 6.0D;
        int hueInt = (int) (hue * 256.0D);
        int satInt = (int) (saturation * 256.0D);
        int lightInt = (int) (lightness * 256.0D);
        if (satInt < 0) {
            satInt = 0;
        } else if (satInt > 255) {
            satInt = 255;
        }

        if (lightInt < 0) {
            lightInt = 0;
        } else if (lightInt > 255) {
            lightInt = 255;
        }

        // Saturation is cut more as lightness rises: above 243 it keeps 1/16, above 217 1/8, above
        // 192 1/4, and above 179 1/2.
        if (lightInt > 243) {
            satInt >>= 4;
        } else if (lightInt > 217) {
            satInt >>= 3;
        } else if (lightInt > 192) {
            satInt >>= 2;
        } else if (lightInt > 179) {
            satInt >>= 1;
        }

        // The top 3 bits of saturation and the top 6 bits of hue are kept; lightness loses its
        // lowest bit to fit 7 bits.
        int satBits = (satInt >> 5) * 128;
        int hueSixBits = (hueInt & 255) >> 2;
        int hueBits = hueSixBits * 1024;
        int colourBits = satBits + hueBits;
        int lightBits = lightInt >> 1;
        int packed = colourBits + lightBits;
        return packed;
    }

    /**
     * Moves intStackPointer in the opposite direction from popAndCall, then writes the active
     * entry's worldId into the slot just below the adjusted pointer.
     */
    static final void pushConstant(ScriptState script, int ignored) {
        script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = EntryTable.activeEntry.worldId * -1048770319;
    }

    /**
     * Reads the int at the adjusted pointer and passes it to ChecksumKey.setZoomLevel.
     */
    static final void popAndCall(ScriptState script, int ignored) {
        int value = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
        ChecksumKey.setZoomLevel(value, (byte) 9);
    }

    /**
     * Reads a definition id, looks it up in ScriptOps5.sharedConfig and writes its loadPriority
     * back. The two pointer moves cancel, so intStackPointer ends as it was on entry.
     */
    static final void pushItemField(ScriptState script, int ignored) {
        int id = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
        GameDefinition definition = ScriptOps5.sharedConfig.getDefinition(id, (byte) 88);
        script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = definition.loadPriority * -716689953;
    }

    /**
     * Field order follows the stream: the base entry is read first, then two ints. Each base field
     * passes through its own multiplier into the ShapeTarget, and the two ints are appended
     * unchanged.
     */
    public static ShapeEntry decodeDefinition(Buffer reader, int ignored) {
        ShapeEntry base = EntryReaderB.read(reader, 1360520340);
        int first = reader.readInt(2117252553);
        int second = reader.readInt(2116608883);
        return new ShapeTarget(base.shape, base.type, -312883395 * base.offsetX, base.offsetY * 305074279, base.width * -849671971, base.height * 1060407313, base.rotation * -1807130799, base.flags * 1768665055, base.extraData * 1930821205, first, second);
    }

    /**
     * Looks up three groups by name in the archive and stores their ids, each through its own
     * multiplier, in ClientHolder2.
     */
    public static void loadFileIndices(Archive archive, int ignored) {
        ClientHolder2.p11Group = archive.getGroupIdByName("p11_full", 1939022737) * 2136204857;
        ClientHolder2.p12Group = archive.getGroupIdByName("p12_full", 1939022737) * 256682895;
        ClientHolder2.b12Group = archive.getGroupIdByName("b12_full", 1939022737) * -1546070065;
    }

    /**
     * Reads three consecutive ints from the adjusted pointer upward and queues them through
     * ObjectDefinition.queueEvent with the fixed values 255 and 256. Nothing is drawn here
     * directly.
     */
    static final void drawSprite(ScriptState script, int ignored) {
        int index = (script.intStackPointer -= 722093407) * -1511128099;
        int first = script.intStack[index];
        ++index;
        int second = script.intStack[index];
        ++index;
        int third = script.intStack[index];
        ObjectDefinition.queueEvent(first, second, third, 255, 256, 1986928922);
    }

    static {
        // This block runs after every field initialiser above, so it repeats their values and
        // builds a second EntryStore. It leaves mode and entities alone, so entities stays null.
        nextId = 0;
        slots = null;
        activeCount = 0;
        freeIndex = 0;
        tickCounter = 0;
        lastTickCount = 0;
        buffer = new EntryStore(8);
        bufferOffset = 0;
        session = null;
        hashSeed = 636538806;
    }
}
