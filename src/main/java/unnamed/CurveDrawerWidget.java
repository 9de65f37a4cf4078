/*
 * Widget callbacks that each ask the owning WidgetHost for a player. When one is found, the
 * callback runs a script through DefinitionCache4.runScript, passing CacheMeta.kind, the inherited
 * y field scaled by its multiplier, the owner and the player, and then reports true. With no
 * player, nothing runs and the result is false. Despite their different names, the four
 * no-argument callbacks share this same body.
 */
package unnamed;

public class CurveDrawerWidget extends FlagRange {

    /**
     * Host that is queried for the player in every callback and also handed to the script; it is
     * set once in the constructor.
     */
    final WidgetHost owner;

    @Override
    public boolean isFocusable() {
        PlayerModel player = owner.findPlayer(2013483748);
        if (null != player) {
            DefinitionCache4.runScript(CacheMeta.kind, y * -347017045, -1, owner, player, -1040849547);
            return true;
        }
        return false;
    }

    @Override
    public boolean contains(int x) {
        try {
            PlayerModel player = owner.findPlayer(-117393294);
            if (null != player) {
                if (x != -202071359) {
                    while (true) {
                    }
                }
                DefinitionCache4.runScript(CacheMeta.kind, y * -347017045, -1, owner, player, 1533013836);
                return true;
            }
            return false;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "ajk.h(" + ')');
        }
    }

    @Override
    public boolean isClickable() {
        PlayerModel player = owner.findPlayer(1626189519);
        if (null != player) {
            DefinitionCache4.runScript(CacheMeta.kind, y * -347017045, -1, owner, player, 475348396);
            return true;
        }
        return false;
    }

    @Override
    public boolean isOpaque() {
        PlayerModel player = owner.findPlayer(179013857);
        if (null != player) {
            DefinitionCache4.runScript(CacheMeta.kind, y * -347017045, -1, owner, player, 451526628);
            return true;
        }
        return false;
    }

    /**
     * flags and stateId go straight to FlagRange; this class only adds the owner.
     */
    public CurveDrawerWidget(int flags, int stateId, WidgetHost owner) {
        super(flags, stateId);
        try {
            this.owner = owner;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "ajk.<init>(" + ')');
        }
    }

    @Override
    public boolean isEnabled() {
        PlayerModel player = owner.findPlayer(1822303315);
        if (null != player) {
            DefinitionCache4.runScript(CacheMeta.kind, y * -347017045, -1, owner, player, -380682221);
            return true;
        }
        return false;
    }
}
