/*
 * Reads a time offset and a packed 32-bit colour from a buffer and starts a colour fade whenever
 * the task is ticked, rendered or updated. Each fade first copies the four current fadeStart
 * channels into static fields of NodeDeque, MessageCodes, SettingsDecoder and RenderStateD. It
 * then sets dragDelta from tickCounter, sets fadeEndTime to tickCounter plus the offset, and
 * splits the new colour into the fadeStart channels. Static helpers alongside process an entity
 * update packet and check the entity table against it, fill a clipped band of raster rows, and
 * queue a ClientEventHandler when ObjectEntry.startDaemon succeeds.
 */
package unnamed;

import java.util.Iterator;

public class ColourStateTask extends ScriptTask {

    /**
     * Read as an unsigned short and added to tickCounter when a fade starts, giving fadeEndTime.
     */
    final int timeOffset;
    /**
     * Full 32-bit colour whose bytes, from high to low, become the red, green, blue and alpha
     * start channels.
     */
    final int packedColour;

    ColourStateTask(Buffer buffer) {
        super(buffer);
        try {
            // The offset comes before the colour in the buffer.
            timeOffset = buffer.readUnsignedShort((byte)66) * 310150749;
            packedColour = buffer.readInt(2031491470) * 1564448639;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yv.<init>(" + ')');
        }
    }

    @Override
    public void onTick(int ip) {
        try {
            client.dragDelta = client.tickCounter * 1877662881;
            client.fadeEndTime = client.tickCounter * 207969311 + timeOffset * -1943858857;
            // The old channel values are copied out before the assignments below overwrite them;
            // moving those assignments up would copy the new colour instead of the old one.
            NodeDeque.fadeFromAlpha = 409989129 * client.fadeStartRed;
            MessageCodes.fadeEndGreen = 554949275 * client.fadeStartGreen;
            SettingsDecoder.instanceCount = client.fadeStartBlue * 818606311;
            RenderStateD.clientFlagA = client.fadeStartAlpha * -95111;
            // The unsigned shift leaves only the top byte, so red needs no mask; for a colour
            // value of 0xFF804020 the channels come out as 255, 128, 64 and 32.
            client.fadeStartRed = (packedColour * 1446520959 >>> 24) * -1207220289;
            client.fadeStartGreen = ((packedColour * 1446520959 >>> 16) & 255) * 1627691133;
            client.fadeStartBlue = ((packedColour * 1446520959 >>> 8) & 255) * 1032282889;
            client.fadeStartAlpha = (packedColour * 1446520959 & 255) * -1833271861;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yv.e(" + ')');
        }
    }

    public static Archive sharedFlags;

    @Override
    public void render() {
        client.dragDelta = client.tickCounter * 1877662881;
        client.fadeEndTime = client.tickCounter * 207969311 + timeOffset * -1943858857;
        NodeDeque.fadeFromAlpha = 409989129 * client.fadeStartRed;
        MessageCodes.fadeEndGreen = 554949275 * client.fadeStartGreen;
        SettingsDecoder.instanceCount = client.fadeStartBlue * 818606311;
        RenderStateD.clientFlagA = client.fadeStartAlpha * -95111;
        client.fadeStartRed = (packedColour * 1446520959 >>> 24) * -1207220289;
        client.fadeStartGreen = ((packedColour * 1446520959 >>> 16) & 255) * 1627691133;
        client.fadeStartBlue = ((packedColour * 1446520959 >>> 8) & 255) * 1032282889;
        client.fadeStartAlpha = (packedColour * 1446520959 & 255) * -1833271861;
    }

    @Override
    public void update() {
        // Identical to render and onTick, so a change to the fade logic has to be made in all
        // three methods.
        client.dragDelta = client.tickCounter * 1877662881;
        client.fadeEndTime = client.tickCounter * 207969311 + timeOffset * -1943858857;
        NodeDeque.fadeFromAlpha = 409989129 * client.fadeStartRed;
        MessageCodes.fadeEndGreen = 554949275 * client.fadeStartGreen;
        SettingsDecoder.instanceCount = client.fadeStartBlue * 818606311;
        RenderStateD.clientFlagA = client.fadeStartAlpha * -95111;
        client.fadeStartRed = (packedColour * 1446520959 >>> 24) * -1207220289;
        client.fadeStartGreen = ((packedColour * 1446520959 >>> 16) & 255) * 1627691133;
        client.fadeStartBlue = ((packedColour * 1446520959 >>> 8) & 255) * 1032282889;
        client.fadeStartAlpha = (packedColour * 1446520959 & 255) * -1833271861;
    }

    /**
     * Zeroes both update counts, steps currentCycle and runs the three update decoders; the loop
     * after them reads only as many playerUpdateIndices as playerUpdateCount holds once they
     * return. Any entity whose cameraShake stamp differs from the new cycle is dropped, and if any
     * were dropped the dense entities array is rebuilt from entityTable. The checks at the end
     * throw a RuntimeException when the packet was not read exactly to its size, a tracked id is
     * missing from the table, entityCount differs from trackedCount, or a listed entity carries a
     * stale stamp.
     */
    static final void resetEntities(boolean players, int rp) {
        try {
            client.playerUpdateCount = 0;
            client.extraUpdateCount = 0;
            // Changing currentCycle makes every earlier stamp stale, so only entities whose
            // cameraShake is set to match it again during this pass survive the removal loop.
            client.currentCycle -= 302844679;
            DefinitionLoader3.processSyncPackets(1174816839);
            TypedValue.readEntityUpdates(players, (byte)-2);
            AssetGroup.decodeEntityUpdates((byte)1);
            boolean cleanNPCs = false;

            for(int playerCounter = 0; playerCounter < client.playerUpdateCount * 2140301457; ++playerCounter) {
                int entityIndex = client.playerUpdateIndices[playerCounter];
                // The lookup result is used without a null check, so each update index must name
                // an entry present in entityTable.
                CacheNode node = (CacheNode)client.entityTable.get(entityIndex);
                NpcActor player = (NpcActor)node.value;
                // Entities not touched in this update cycle are removed
                if(player.cameraShake * 152315193 != client.currentCycle * -52196023) {
                    if(rp <= -4673862) {
                        throw new IllegalStateException();
                    }

                    if(ClientState2.enabled) {
                        if(rp <= -4673862) {
                            throw new IllegalStateException();
                        }

                        // The extra LocType.resetState call happens only when ClientState2.enabled
                        // is set and the index is a cached entry.
                        if(ObjectDefinition3.isCachedEntry(entityIndex, -436637566)) {
                            if(rp <= -4673862) {
                                while (true) {}
                            }

                            LocType.resetState(-749620110);
                        }
                    }

                    if(player.movement.isActive(-422068206)) {
                        if(rp <= -4673862) {
                            while (true) {}
                        }

                        MiscUtil.removeEntries(player, 829343395);
                    }

                    // Clearing the definition and unlinking the node removes the entity; cleanNPCs
                    // records that the entities array now holds a removed node and must be
                    // rebuilt.
                    player.setDef(null, 2016610637);
                    node.unlinkChecked(-885011308);
                    cleanNPCs = true;
                }
            }

            if(cleanNPCs) {
                if(rp <= -4673862) {
                    throw new IllegalStateException();
                }

                // previousCount is kept so that slots past the new count can be cleared; with 10
                // entities and 3 removed, entityCount becomes 7 and slots 7 to 9 are set to null.
                int previousCount = client.entityCount * 923259617;
                client.entityCount = client.entityTable.size(-329205744) * -780603103;
                int slot = 0;

                // The update clause does the copying, filling entities from slot 0 in the table's
                // iteration order.
                for(Iterator iterator = client.entityTable.iterator(); iterator.hasNext(); client.entities[slot++] = (CacheNode)iterator.next()) {
                    if(rp <= -4673862) {
                        throw new IllegalStateException();
                    }
                }

                for(int index = client.entityCount * 923259617; index < previousCount; ++index) {
                    client.entities[index] = null;
                }
            }

            // Consistency checks on the packet and the entity table
            if(client.gameConnection.packetSize * -295493541 != 1993162403 * client.gameConnection.inBuffer.position) {
                if(rp <= -4673862) {
                    while (true) {}
                }

                throw new RuntimeException(1993162403 * client.gameConnection.inBuffer.position + " " + client.gameConnection.packetSize * -295493541);
            } else {
                // Every tracked id must still resolve in entityTable; the message gives the
                // failing index and the tracked count.
                for(int index = 0; index < client.trackedCount * -581940065; ++index) {
                    if(rp <= -4673862) {
                        return;
                    }

                    if(client.entityTable.get(client.trackedIds[index]) == null) {
                        if(rp <= -4673862) {
                            return;
                        }

                        throw new RuntimeException(index + " " + client.trackedCount * -581940065);
                    }
                }

                // After the rebuild, the entities array and the tracked list must hold the same
                // number of entries; the message gives the difference.
                if(client.entityCount * 923259617 - client.trackedCount * -581940065 != 0) {
                    if(rp <= -4673862) {
                        while (true) {}
                    }

                    throw new RuntimeException("" + (client.entityCount * 923259617 - client.trackedCount * -581940065));
                } else {
                    for(int index = 0; index < client.entityCount * 923259617; ++index) {
                        if(rp <= -4673862) {
                            while (true) {}
                        }

                        // Each listed entity must carry the current cycle's stamp; the message
                        // gives that entity's index.
                        if(((Actor)client.entities[index].value).cameraShake * 152315193 != -52196023 * client.currentCycle) {
                            if(rp <= -4673862) {
                                while (true) {}
                            }

                            throw new RuntimeException("" + -1555217709 * ((Actor)client.entities[index].value).index);
                        }
                    }

                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yv.je(" + ')');
        }
    }

    /**
     * x2 and ip each go through EntryQueue.clamp with clipTop and clipBottom and give the first
     * and last row. x1 and y1 go through the same call with clipLeft and clipRight and give the
     * column bounds handed to ArrayFiller.fill. Rows run inclusively from the first to the last,
     * so a first row greater than the last fills nothing.
     */
    static void redrawRegion(int x1, int y1, int x2, int ip, int colour, int y2) {
        try {

            int end = EntryQueue.clamp(x2, -1173741243 * Rasterizer.clipTop, 2083002123 * Rasterizer.clipBottom, -1573668656);
            int start = EntryQueue.clamp(ip, Rasterizer.clipTop * -1173741243, 2083002123 * Rasterizer.clipBottom, -609349412);
            int startX = EntryQueue.clamp(x1, Rasterizer.clipLeft * 334973857, -1314184171 * Rasterizer.clipRight, -2034676405);
            int endX = EntryQueue.clamp(y1, 334973857 * Rasterizer.clipLeft, -1314184171 * Rasterizer.clipRight, -535644974);

            for(int x = end; x <= start; ++x) {
                if(y2 >= -777602581) {
                    while (true) {}
                }

                ArrayFiller.fill(Rasterizer.rows[x], startX, endX, colour, (byte)-31);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yv.g(" + ')');
        }
    }

    public static void openPanel(int ip) {
        try {
            // Nothing is queued unless ObjectEntry.startDaemon returns true.
            if(ObjectEntry.startDaemon((short)-29078)) {
                if(ip != -1484337030) {
                    while (true) {}
                }

                TimedAnimation.addToQueue(new ClientEventHandler(), 1845248704);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "yv.h(" + ')');
        }
    }
}
