/*
 * Holds script-command handlers that read from a ScriptState's stacks and then update an
 * ObjectDefinition, return a random number or reset a shared cache, plus a routine that draws
 * blinking markers for entries of client.cachedPlanes. Each method catches any RuntimeException
 * and rethrows it through ExceptionWrapper.wrap, tagged with a short string naming that method.
 */
package unnamed;

public class MarkerRenderer {
    public static final int OP_SIX_MARKER = 6;


    /**
     * The constructor always throws an Error, so the class is only used through its static
     * members.
     */
    MarkerRenderer() throws Throwable {
        throw new Error();
    }

    /**
     * Takes a string from the string stack and passes it to ArchiveManager.popIntArray. When that
     * returns an array, the text loses its last character before Archive.buildScriptArgs turns it
     * into textArgs. The definition then gets both argument sets and is marked as having handlers.
     */
    static final void setTextCommand(ObjectDefinition def, TileGroup objParams, ScriptState state, int activeFlag) {
        try {
            String text = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            int[] intArgs = ArchiveManager.popIntArray(text, state, 66927751);
            if (null != intArgs) {
                if (activeFlag == 111786714) {
                    while (true) {}
                }
                // For empty text this substring call throws StringIndexOutOfBoundsException, which
                // leaves through the wrapping catch below.
                text = text.substring(0, text.length() - 1);
            }
            def.textArgs = Archive.buildScriptArgs(text, state, -68180132);
            def.intArgs = intArgs;
            def.hasHandlers = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("qb.mt(").append(')').toString());
        }
    }

    static final void pushRandomValue(ScriptState state, int dummy) {
        try {
            int max = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            // Math.random() is in [0, 1), so the truncated product is 0 to max-1 for a positive
            // max (max 10 gives 0 to 9), always 0 for max 0, and -9 to 0 for max -10.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (int) (Math.random() * max);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("qb.zs(").append(')').toString());
        }
    }

    static final void resetKeyState(ScriptState state, int dummy) {
        try {
            // The ScriptState is not read here; the only effect is the reset of the shared
            // ArrayMask.cache.
            ArrayMask.cache.reset();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("qb.ahu(").append(')').toString());
        }
    }

    /**
     * For each non-null entry with a nonzero rank, draws a marker: rank 1 follows an NPC found in
     * client.indexedNodes, rank 2 uses stored coordinates and a radius, and rank 10 follows an
     * entry of client.playerList. Target and player positions are each divided by 128 before
     * subtracting. For example, a target x of 6528 and a player x of 6400 give 51 - 50 = 1.
     */
    static void drawWorldMarkers(int playerX, int playerY, ObjectDefinition def, MapElement drawHandle, int dx, int dy, int guard) {
        try {
            GameUi[] gameUis = client.cachedPlanes;
            for (int i = 0; i < gameUis.length; i++) {
                GameUi gameUi = gameUis[i];
                if (null == gameUi) {
                    continue;
                }
                if (guard != -1240803142) {
                    return;
                }
                if (gameUi.rank * -1784301433 == 0) {
                    continue;
                }
                // markers blink: drawn during half of every 20 cycles
                if (client.tickCounter * -1428707635 % 20 < 10) {
                    if (-1784301433 * gameUi.rank == 1) {
                        CacheNode node = (CacheNode) client.indexedNodes.get(-1859214709 * gameUi.lastY);
                        if (null != node) {
                            Location worldCenter = ((NpcActor) node.value).getPosition().location;
                            // Rank 1 and rank 10 markers pass 360000, which is 600 squared, in the
                            // place where rank 2 passes its squared radius.
                            Clock.drawMarker(def, drawHandle, dx, dy, (int) worldCenter.x / 128 - playerX / 128, (int) worldCenter.z / 128 - playerY / 128, gameUi.gate * 1778736883, 360000L);
                        }
                    }
                    if (2 == -1784301433 * gameUi.rank) {
                        int x = gameUi.lastX * 412950017 / 128 - playerX / 128;
                        int y = gameUi.phase * -797669381 / 128 - playerY / 128;
                        // Shifting left by 7 multiplies by 128. For example, a mask value of 5
                        // gives 640, and 640 squared (409600) goes to drawMarker.
                        long radius = -302482787 * gameUi.mask << 7;
                        Clock.drawMarker(def, drawHandle, dx, dy, x, y, 1778736883 * gameUi.gate, radius * radius);
                    }
                    // The range check means a negative or too-large index skips the marker instead
                    // of throwing.
                    if (10 == -1784301433 * gameUi.rank && -1859214709 * gameUi.lastY >= 0 && -1859214709 * gameUi.lastY < client.playerList.length) {
                        SlotContext actor = client.playerList[gameUi.lastY * -1859214709];
                        if (null != actor) {
                            Location worldCenter = actor.getPosition().location;
                            Clock.drawMarker(def, drawHandle, dx, dy, (int) worldCenter.x / 128 - playerX / 128, (int) worldCenter.z / 128 - playerY / 128, 1778736883 * gameUi.gate, 360000L);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("qb.b(").append(')').toString());
        }
    }
}
