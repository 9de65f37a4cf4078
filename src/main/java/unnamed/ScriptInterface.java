package unnamed;

/**
 * The player-target sub-interface of OPEN_SCRIPT_INTERFACE, beside ActionEntry (npc target),
 * RetryTask (location) and CurveDrawerWidget (ground item): the packet's short argument is taken
 * as the index of the player it is tied to (judgement: the only target kind without an opener).
 * Each query runs the target script for that player, as ActionEntry does for its npc, with the
 * player-target kind CacheMeta.state (judgement), and answers false while no such player exists.
 */
public class ScriptInterface extends FlagRange {
    final int playerIndex;

    public ScriptInterface(int groupId, int type, int playerIndex) {
        super(groupId, type);
        this.playerIndex = playerIndex;
    }

    /** Runs the target script for the player; false when the player is not there. */
    boolean runForPlayer(int guard) {
        // An index outside players answers false instead of throwing.
        if (playerIndex < 0 || playerIndex >= client.players.length) {
            return false;
        }
        SlotContext player = client.players[playerIndex];
        if (player == null) {
            return false;
        }
        // The script is sent each time a query gets here, so every true answer repeats the send.
        Scene.sendState(CacheMeta.state, -347017045 * y, -1, player, playerIndex, guard);
        return true;
    }

    /**
     * Each query below runs the script again with its own guard value; no answer is kept between
     * calls.
     */
    @Override
    public boolean contains(int guard) {
        return runForPlayer(-1514368006);
    }

    @Override
    public boolean isFocusable() {
        return runForPlayer(-1662621022);
    }

    @Override
    public boolean isClickable() {
        return runForPlayer(84365338);
    }

    @Override
    public boolean isOpaque() {
        return runForPlayer(-295016144);
    }

    @Override
    public boolean isEnabled() {
        return runForPlayer(-453750213);
    }
}
