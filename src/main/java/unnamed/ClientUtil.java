/*
 * Gathers static client helpers that keep no state of their own beyond the two public fields. One
 * restores a saved session into LoginHandler and starts login from it. Two act on a ScriptState's
 * frames or int stack, one reads a count from an InventoryContainer, and one measures a request's
 * label in pixels. Each method rethrows any RuntimeException through
 * ExceptionWrapper.wrapException with a short tag.
 */
package unnamed;

public abstract class ClientUtil extends AudioSource {

    public static int pendingCount;
    /**
     * The ObjectLoader that ItemDefinition.drawObject asks for an already built model before it
     * queues a load.
     */
    public static ObjectLoader renderer;


    ClientUtil() {
        try {
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "v.<init>(" + ')');
        }
    }

    /**
     * Copies client.gameConnection into Cache2.nodeCache, then reads two longs from
     * client.encryptionKey into LoginHandler.sessionId and sessionKey when that key is present;
     * with no key, the id from an earlier call stays. A negative id sets stat field 35 and returns
     * false, and any other id returns the result of Browser.initLoginState for it. A guard of
     * 1385004837 or more throws when a key is present or the id is negative.
     */
    static boolean restoreSession(int guard) {
        try {
            LoginHandler.loginMode = 767874174;
            Cache2.nodeCache = client.gameConnection;
            if (null != client.encryptionKey) {
                if (guard >= 1385004837)
                    throw new IllegalStateException();
                Buffer buffer = new Buffer(client.encryptionKey);
                LoginHandler.sessionId = buffer.readLong((byte) -22) * 1244303585712142639L;
                LoginHandler.sessionKey = buffer.readLong((byte) -13) * 8628763805291691845L;
            }
            if ((LoginHandler.sessionId * -8818400291610300977L) < 0L) {
                if (guard >= 1385004837)
                    throw new IllegalStateException();
                BlockBuffer.setStatField(35, 32775687);
                return false;
            } else
                return Browser.initLoginState(false, true, "", "", LoginHandler.sessionId * -8818400291610300977L);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "v.f(" + ')');
        }
    }

    /**
     * Uses secondaryLayer when useSecondaryLayer is set and primaryLayer otherwise, and hands that
     * frame's entry and store to Dispatcher.applyNameOption.
     */
    static final void runScript(ScriptState state, int guard) {
        try {
            ScriptFrame frame = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
            Dispatcher.applyNameOption(frame.entry, frame.store, state, -305916226);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "v.ni(" + ')');
        }
    }

    static final void pushGameTime(ScriptState state, byte flag) {
        try {
            // Moves the int stack pointer up one slot and writes client.worldId just below it, so
            // the value becomes the new top; pushLowerCase pushes the same way.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1073849867 * client.worldId;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "v.vx(" + ')');
        }
    }

    /**
     * Returns counts[index] from the container found for groupId and flag, and 0 when there is no
     * container or index lies outside 0..counts.length-1. With three counts, index 2 gives the
     * last one and index 3 or -1 gives 0. A seed of 166172054 or more throws unless a container
     * exists and index is negative.
     */
    public static int getTableEntry(int groupId, int index, boolean flag, int seed) {
        try {
            InventoryContainer container = InventoryContainer.find(groupId, flag, (byte) -95);
            if (null == container) {
                if (seed >= 166172054)
                    throw new IllegalStateException();
                return 0;
            } else if (index >= 0) {
                if (seed >= 166172054)
                    throw new IllegalStateException();
                if (index < container.counts.length) {
                    return container.counts[index];
                }
                if (seed >= 166172054) {
                    while (true) {}
                }
            }
            return 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "v.e(" + ')');
        }
    }

    /**
     * Measures the display name, with the image tags from buildImageTags appended when the request
     * has definition ids. buildImageTags also stores those sprites in IconSprites.icons, the table
     * measureStringWidth is given, so each tag is measured as its icon. hasIcon adds the cached
     * model's width plus 4, so a 50-pixel label with a 12-pixel icon gives 66. With any guard
     * other than 422465480, definition ids make it throw.
     */
    static int measureText(PacketRequest request, SpriteFactory factory, int guard) {
        try {
            String text = ScreenMode3.formatDisplayName(request, -458774866);
            int[] ids = NoiseGenerator.getDefinitionIds(request, (byte) -110);
            if (ids != null) {
                if (guard != 422465480)
                    throw new IllegalStateException();
                text = text + ObjectDefinition6.buildImageTags(ids, (byte) 74);
            }
            int width = factory.measureStringWidth(text, IconSprites.icons, -1878651296);
            if (request.hasIcon) {
                if (guard != 422465480) {
                    while (true) {}
                }
                width += IconSprites.cachedModel.getWidth() + 4;
            }
            return width;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "v.bd(" + ')');
        }
    }
}
