/*
 * Carries one tile position and a small index read from a network Buffer, and turns them into an
 * animated scene entity. The constructor reads a packed int whose upper 16 bits give originX and
 * lower 16 bits give originY, then one unsigned byte for sizeIndex, each stored after multiplying
 * by a constant. render, update and onTick each build an AnimatedLocEntity for that tile, using
 * fields inherited from AbstractNpcSpawn, and register it in client.pendingWidgets under a key
 * packed the same way.
 */
package unnamed;

public class RegionUpdateTask extends AbstractNpcSpawn {
    final int sizeIndex;
    final int originY;
    final int originX;

    @Override
    public void render() {
        int centerX = 1517544960 * originX + 256;
        int centerY = originY * -1505959424 + 256;
        int level = sizeIndex * -1125524345;
        // The level goes up by one only while it is below 3 and isBridge returns true for this
        // tile: 2 becomes 3 on such a tile, while 3 stays 3.
        if (level < 3 && client.world.getMapFlags((byte) 99).isBridge(originX * 489503219, 55778929 * originY, 239223260)) {
            level++;
        }
        AnimatedLocEntity entity = new AnimatedLocEntity(client.world.getScene(1622363579), 307243897 * baseSlot, 0, sizeIndex * -1125524345, level, centerX, SceneObjectTask.getSceneObject(centerX, centerY, sizeIndex * -1125524345, 150111729) - 1194771159 * maxHealth, centerY, originX * 489503219, 489503219 * originX, originY * 55778929, 55778929 * originY, stepCount * 351629513, false);
        // Shift binds tighter than |, so the key is (x product << 16) | y product, the layout read
        // in the constructor; for products 50 and 60 the key is 50 * 65536 + 60 = 3276860.
        client.pendingWidgets.put(new GraphicNode(entity), 489503219 * originX << 16 | originY * 55778929);
    }

    @Override
    public void onTick(int dummy) {
        try {
            int centerX = 1517544960 * originX + 256;
            int centerY = originY * -1505959424 + 256;
            int level = sizeIndex * -1125524345;
            if (level < 3) {
                if (dummy != -601201527) {
                    return;
                }
                if (client.world.getMapFlags((byte) 45).isBridge(originX * 489503219, 55778929 * originY, 1111633533)) {
                    level++;
                }
            }
            AnimatedLocEntity entity = new AnimatedLocEntity(client.world.getScene(1013891839), 307243897 * this.baseSlot, 0, sizeIndex * -1125524345, level, centerX, SceneObjectTask.getSceneObject(centerX, centerY, sizeIndex * -1125524345, 5508233) - 1194771159 * maxHealth, centerY, originX * 489503219, 489503219 * originX, originY * 55778929, 55778929 * originY, stepCount * 351629513, false);
            client.pendingWidgets.put(new GraphicNode(entity), 489503219 * originX << 16 | originY * 55778929);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aff.e(" + ')');
        }
    }

    RegionUpdateTask(Buffer net) {
        super(net);
        try {
            int packed = net.readInt(2048095662);
            originX = (packed >>> 16) * 1066010427;
            originY = (packed & '\uffff') * -1412636015;
            sizeIndex = net.readUnsignedByte((short) 9123) * -1425004233;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aff.<init>(" + ')');
        }
    }

    @Override
    public void update() {
        int centerX = 1517544960 * originX + 256;
        int centerY = originY * -1505959424 + 256;
        int level = sizeIndex * -1125524345;
        if (level < 3 && client.world.getMapFlags((byte) 21).isBridge(originX * 489503219, 55778929 * originY, 1801466780)) {
            level++;
        }
        AnimatedLocEntity entity = new AnimatedLocEntity(client.world.getScene(828137185), 307243897 * baseSlot, 0, sizeIndex * -1125524345, level, centerX, SceneObjectTask.getSceneObject(centerX, centerY, sizeIndex * -1125524345, -1931461073) - 1194771159 * maxHealth, centerY, originX * 489503219, 489503219 * originX, originY * 55778929, 55778929 * originY, stepCount * 351629513, false);
        client.pendingWidgets.put(new GraphicNode(entity), 489503219 * originX << 16 | originY * 55778929);
    }
}
