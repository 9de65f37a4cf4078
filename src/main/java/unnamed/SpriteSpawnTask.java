/*
 * Reads a projectile description and, each time the task is ticked, rendered or updated, builds a
 * Projectile from the current tick. It launches the projectile towards its end point and adds it
 * to client.spriteQueue inside a SceneModelDrawer. Each end is given either as a tile pair packed
 * in one int or as an actor slot; the two constructor mode arguments choose which form is read,
 * and the spawn methods tell the forms apart by the sign of the tile coordinate. Each readiness
 * check requires the type's entry in ShapeRenderer.sceneState to be ready and its sequence
 * definition to be loaded.
 */
package unnamed;

public class SpriteSpawnTask extends ScriptTask {

    /**
     * Source tile X; a negative value sends the spawn methods to the actor at baseIndex instead.
     */
    final int rotation;
    final int xOffsetHalf;
    /**
     * Source actor slot, read only when sourceMode is non-zero; it is passed to Projectile plus
     * one.
     */
    final int baseIndex;
    /**
     * Target actor slot, read only when targetMode is non-zero.
     */
    final int secondaryIndex;
    /**
     * Target tile X; a negative value sends the spawn methods to the actor at secondaryIndex
     * instead.
     */
    final int xOrigin;
    final int yOffset;
    /**
     * Read from the buffer only when both ends are tiles; otherwise it holds a fixed constant, and
     * a negative size falls back to the target actor's plane.
     */
    final int heightTiles;
    final int typeId;
    final int widthTiles;
    final int frameCount;
    final int colourMask;
    final int alpha;
    final int layer;

    SpriteSpawnTask(Buffer buffer, int sourceMode, int targetMode) {
        super(buffer);
        try {
            // Buffer order is the source (an int or an unsigned short), the target (an int or an
            // unsigned short), a height byte only when both modes are 0, then type, width, frame
            // count, colour mask, alpha and layer. With sourceMode 0 and targetMode 1 the height
            // byte is absent, so the type follows the target slot directly.
            if(0 == sourceMode) {
                // The high and low 16 bits give the source tile pair, so 0x00320040 gives 50 and
                // 64.
                int packed = buffer.readInt(2142814880);
                rotation = 1542375139 * (packed >>> 16);
                xOffsetHalf = (packed & '\uffff') * -17463213;
                baseIndex = -268235391;
            } else {
                rotation = -1542375139;
                xOffsetHalf = 17463213;
                baseIndex = buffer.readUnsignedShort((byte)-66) * 268235391;
            }

            if(targetMode == 0) {
                int packedTarget = buffer.readInt(2020332390);
                xOrigin = -813642711 * (packedTarget >>> 16);
                yOffset = (packedTarget & '\uffff') * -1600166107;
                secondaryIndex = -1945746883;
            } else {
                xOrigin = 813642711;
                yOffset = 1600166107;
                secondaryIndex = buffer.readUnsignedShort((byte)-49) * 1945746883;
            }

            if(sourceMode == 0 && 0 == targetMode) {
                heightTiles = buffer.readUnsignedByte((short)15265) * 116336223;
            } else {
                heightTiles = -116336223;
            }

            typeId = buffer.readUnsignedShort((byte)25) * -2064017313;
            widthTiles = buffer.readUnsignedByte((short)2666) * 1711168731;
            frameCount = buffer.readUnsignedByte((short)11098) * -752823417;
            colourMask = buffer.readShort((byte)-68) * 1151097057;
            alpha = buffer.readUnsignedShort((byte)61) * 729168753;
            layer = buffer.readUnsignedByte((short)24402) * -1039685919;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yy.<init>(" + ')');
        }
    }

    @Override
    public void onTick(int ip) {
        try {
            int targetX;
            int targetY;
            int size;
            // The source is a tile when its X tests non-negative. Otherwise the source actor's
            // translation x and z become the start X and Y, and its plane becomes the size.
            if(rotation * -1497452853 >= 0) {
                if(ip != -601201527) {
                    return;
                }

                targetX = rotation * 2103285248 + 256;
                targetY = 1408742912 * xOffsetHalf + 256;
                size = heightTiles * 1214952863;
            } else {
                Actor sourceActor = ArchiveManager.models[baseIndex * 1789709695].getActor(1515271434);
                Location sourcePosition = sourceActor.getTransform().translation;
                targetX = (int)sourcePosition.x;
                targetY = (int)sourcePosition.z;
                size = sourceActor.plane;
            }

            int endX;
            int endY;
            // The end point is chosen the same way. The target actor's plane replaces size only
            // when the source step left it negative, so a source actor's plane takes precedence.
            if(xOrigin * -7499751 >= 0) {
                if(ip != -601201527) {
                    while (true) {}
                }

                endX = 256 + xOrigin * 455094784;
                endY = -54961664 * yOffset + 256;
            } else {
                Actor targetActor = ArchiveManager.models[secondaryIndex * 487791339].getActor(1418264303);
                Location targetPosition = targetActor.getTransform().translation;
                endX = (int)targetPosition.x;
                endY = (int)targetPosition.z;
                if(size < 0) {
                    if(ip != -601201527) {
                        while (true) {}
                    }

                    size = targetActor.plane;
                }
            }

            // The shift multiplies layer by 4 (5 becomes 20); widthTiles and frameCount are scaled
            // by 4 the same way below.
            int layerOffset = 781983009 * layer << 2;
            // The projectile starts at the current tick and ends at tickCounter plus colourMask,
            // the same end tick given to launchTowards. Slot arguments are passed plus one, so
            // slot 0 arrives as 1.
            Projectile layerModel = new Projectile(client.world.getTerrain(2058424528), typeId * 643220383, size, size, targetX, targetY, widthTiles * -1721090221 << 2, -1428707635 * client.tickCounter, client.tickCounter * -1428707635 + -2138903775 * colourMask, alpha * 268510609, layerOffset, 1789709695 * baseIndex + 1, 1 + secondaryIndex * 487791339, 1966637623 * frameCount << 2, false, 0);
            layerModel.launchTowards(endX, endY, frameCount * 1966637623 << 2, -2138903775 * colourMask + client.tickCounter * -1428707635, (byte)0);
            // A new drawer is queued on every call, so each tick, render or update adds another
            // projectile.
            client.spriteQueue.add(new SceneModelDrawer(layerModel), 2048853100);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yy.e(" + ')');
        }
    }

    @Override
    boolean isFocusable() {
        RequestSender definition = ShapeRenderer.sceneState.lookupEntry(643220383 * typeId, -2131980346);
        // The & operator evaluates both sides, so the definition lookup runs even when isReady is
        // false.
        return definition.isReady(-1134800901) & ConfigLookup.definitions.get(definition.sequenceId * -1748861597, -1128568636).isLoaded((byte)-105);
    }

    @Override
    boolean isEnabled() {
        RequestSender definition = ShapeRenderer.sceneState.lookupEntry(643220383 * typeId, -2086871434);
        return definition.isReady(-1047022336) & ConfigLookup.definitions.get(definition.sequenceId * -1748861597, -854729653).isLoaded((byte)-11);
    }

    boolean isAvailable() {
        RequestSender definition = ShapeRenderer.sceneState.lookupEntry(643220383 * typeId, -2144497265);
        return definition.isReady(895496028) & ConfigLookup.definitions.get(definition.sequenceId * -1748861597, 621297379).isLoaded((byte)(-11));
    }

    @Override
    boolean isOpaque(byte mode) {
        try {
            RequestSender definition = ShapeRenderer.sceneState.lookupEntry(643220383 * typeId, -2077523461);
            return definition.isReady(-1714422669) & ConfigLookup.definitions.get(definition.sequenceId * -1748861597, -41720358).isLoaded((byte)-16);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yy.o(" + ')');
        }
    }

    boolean isAllowed() {
        RequestSender definition = ShapeRenderer.sceneState.lookupEntry(typeId * 643220383, -2120179884);
        return definition.isReady(-1640394968) & ConfigLookup.definitions.get(definition.sequenceId * -1748861597, 1559701674).isLoaded((byte)-82);
    }

    @Override
    boolean isVisible() {
        RequestSender definition = ShapeRenderer.sceneState.lookupEntry(typeId * 643220383, -2123362702);
        return definition.isReady(-366679499) & ConfigLookup.definitions.get(definition.sequenceId * -1748861597, 119821050).isLoaded((byte)-17);
    }

    @Override
    public void render() {
        int targetX;
        int targetY;
        int size;
        if(rotation * -1497452853 >= 0) {
            targetX = 2103285248 * rotation + 256;
            targetY = 1408742912 * xOffsetHalf + 256;
            size = heightTiles * 1214952863;
        } else {
            Actor sourceActor = ArchiveManager.models[baseIndex * 1789709695].getActor(-845954368);
            Location sourcePosition = sourceActor.getTransform().translation;
            targetX = (int)sourcePosition.x;
            targetY = (int)sourcePosition.z;
            size = sourceActor.plane;
        }

        int endX;
        int endY;
        if(xOrigin * -7499751 >= 0) {
            endX = 256 + xOrigin * 455094784;
            endY = -54961664 * yOffset + 256;
        } else {
            Actor targetActor = ArchiveManager.models[secondaryIndex * 487791339].getActor(290443867);
            Location targetPosition = targetActor.getTransform().translation;
            endX = (int)targetPosition.x;
            endY = (int)targetPosition.z;
            if(size < 0) {
                size = targetActor.plane;
            }
        }

        int layerOffset = layer * 781983009 << 2;
        // Same construction as onTick without the exception wrapping; update repeats it again, so
        // changes belong in all three methods.
        Projectile layerModel = new Projectile(client.world.getTerrain(934176413), typeId * 643220383, size, size, targetX, targetY, widthTiles * -1721090221 << 2, -1428707635 * client.tickCounter, client.tickCounter * -1428707635 + -2138903775 * colourMask, 268510609 * alpha, layerOffset, 1789709695 * baseIndex + 1, 1 + secondaryIndex * 487791339, 1966637623 * frameCount << 2, false, 0);
        layerModel.launchTowards(endX, endY, frameCount * 1966637623 << 2, -2138903775 * colourMask + client.tickCounter * -1428707635, (byte)0);
        client.spriteQueue.add(new SceneModelDrawer(layerModel), 2116231364);
    }

    @Override
    public void update() {
        int targetX;
        int targetY;
        int size;
        if(rotation * -1497452853 >= 0) {
            targetX = 2103285248 * rotation + 256;
            targetY = 1408742912 * xOffsetHalf + 256;
            size = heightTiles * 1214952863;
        } else {
            Actor sourceActor = ArchiveManager.models[baseIndex * 1789709695].getActor(1314206404);
            Location sourcePosition = sourceActor.getTransform().translation;
            targetX = (int)sourcePosition.x;
            targetY = (int)sourcePosition.z;
            size = sourceActor.plane;
        }

        int endX;
        int endY;
        if(xOrigin * -7499751 >= 0) {
            endX = 256 + xOrigin * 455094784;
            endY = -54961664 * yOffset + 256;
        } else {
            Actor targetActor = ArchiveManager.models[secondaryIndex * 487791339].getActor(-1984177402);
            Location targetPosition = targetActor.getTransform().translation;
            endX = (int)targetPosition.x;
            endY = (int)targetPosition.z;
            if(size < 0) {
                size = targetActor.plane;
            }
        }

        int layerOffset = layer * 781983009 << 2;
        Projectile layerModel = new Projectile(client.world.getTerrain(-941761357), typeId * 643220383, size, size, targetX, targetY, widthTiles * -1721090221 << 2, -1428707635 * client.tickCounter, client.tickCounter * -1428707635 + -2138903775 * colourMask, 268510609 * alpha, layerOffset, 1789709695 * baseIndex + 1, 1 + secondaryIndex * 487791339, 1966637623 * frameCount << 2, false, 0);
        layerModel.launchTowards(endX, endY, frameCount * 1966637623 << 2, -2138903775 * colourMask + client.tickCounter * -1428707635, (byte)0);
        client.spriteQueue.add(new SceneModelDrawer(layerModel), 2104549337);
    }

    public static String lastMessage;

    static final void advanceStack(ScriptState state, int ignored) {
        try {
            // hashSeed advances by the widthTable entry found at its current value, so repeated
            // calls walk forward through the table by the stored widths.
            state.hashSeed += 1982312429 * state.widthTable[state.hashSeed * 105907685];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yy.l(" + ')');
        }
    }

    final static int FLAG_NONE = 0;
    final static int FLAG_SET = 1;
}
