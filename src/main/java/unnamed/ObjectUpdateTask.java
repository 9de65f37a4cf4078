/*
 * Reads a slot and four region values from a buffer and, on each tick, render or update, passes
 * them to setBounds on the ArchiveManager.spotAnims entry at that slot.
 */
package unnamed;

public class ObjectUpdateTask extends ScriptTask {

    final int slotIndex;
    final int regionW;
    final int regionX;
    final int regionH;
    final int regionY;

    ObjectUpdateTask(Buffer buffer) {
        super(buffer);
        try {
            slotIndex = buffer.readUnsignedShort((byte) 75) * -265232291;
            // One int carries two 16-bit values, the high half for regionY and the low half for
            // regionW, so 0x00200010 gives 32 and 16. regionX and regionH follow as single
            // unsigned bytes.
            int packed = buffer.readInt(2022792604);
            regionY = (packed >>> 16) * 1919094395;
            regionW = 2101442407 * (packed & 65535);
            regionX = buffer.readUnsignedByte((short)22332) * -1767669301;
            regionH = buffer.readUnsignedByte((short)7526) * 1421617021;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yz.<init>(" + ')');
        }
    }

    @Override
    public void onTick(int ip) {
        try {
            // setBounds takes regionX, regionY, regionW and regionH in that order, which differs
            // from the order they are read.
            ArchiveManager.spotAnims[slotIndex * -583666699].setBounds(-1567974429 * regionX, regionY * 1544593587, regionW * 1599386711, regionH * -186988075, 44226356);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yz.e(" + ')');
        }
    }

    @Override
    public void render() {
        ArchiveManager.spotAnims[slotIndex * -583666699].setBounds(regionX * -1567974429, regionY * 1544593587, regionW * 1599386711, regionH * -186988075, 44226356);
    }

    @Override
    public void update() {
        ArchiveManager.spotAnims[slotIndex * -583666699].setBounds(regionX * -1567974429, regionY * 1544593587, regionW * 1599386711, regionH * -186988075, 44226356);
    }

    public static DefinitionRef loadDefinitions(int segmentID) {
        try {
            // EntryTable.position is zeroed before Opcodes.popSceneItem runs, and that call's
            // result is returned.
            EntryTable.position = 0;
            return Opcodes.popSceneItem(771784622);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yz.a(" + ')');
        }
    }
}
