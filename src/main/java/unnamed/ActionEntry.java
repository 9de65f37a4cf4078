/*
 * Acts as a FlagRange whose every query (contains, isFocusable, isClickable, isOpaque, isEnabled)
 * does the same thing. It looks up client.objectCache by the stored slot. If an entry is there, it
 * passes that entry's Actor, the inherited y and the slot to Scene.sendState and answers true.
 * With no entry it answers false and sends nothing, so each query has a side effect only when it
 * succeeds.
 */
package unnamed;

public class ActionEntry extends FlagRange {
    /**
     * Stored multiplied by the constructor's constant; each read multiplies by -1510303185 to get
     * both the cache key and the value handed to sendState.
     */
    final int slot;

    @Override
    public boolean contains(int guard) {
        try {
            // The casts assume the cache holds CacheNode values whose value field is an Actor; any
            // other type throws ClassCastException, which is wrapped below with the method tag.
            CacheNode entry = (CacheNode) client.objectCache.get(slot * -1510303185 );
            if (entry != null) {
                Actor actor = (Actor) entry.value;
                Scene.sendState(CacheMeta.defaultState, -347017045 * y, -1, actor, -1510303185 * slot, -1514368006);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajv.h(").append(')').toString());
        }
    }

    @Override
    public boolean isFocusable() {
        CacheNode entry = (CacheNode) client.objectCache.get(slot * -1510303185 );
        if (entry != null) {
            Actor actor = (Actor) entry.value;
            Scene.sendState(CacheMeta.defaultState, -347017045 * y, -1, actor, -1510303185 * slot, -1662621022);
            return true;
        }
        return false;
    }

    @Override
    public boolean isClickable() {
        CacheNode entry = (CacheNode) client.objectCache.get(slot * -1510303185);
        if (entry != null) {
            Actor entity = (Actor) entry.value;
            Scene.sendState(CacheMeta.defaultState, -347017045 * y, -1, entity, -1510303185 * slot, 84365338);
            return true;
        }
        return false;
    }

    @Override
    public boolean isOpaque() {
        CacheNode entry = (CacheNode) client.objectCache.get(slot * -1510303185);
        if (entry != null) {
            Actor actor = (Actor) entry.value;
            Scene.sendState(CacheMeta.defaultState, -347017045 * y, -1, actor,-1510303185 * slot, -295016144);
            return true;
        }
        return false;
    }

    public ActionEntry(int start, int end, int slot) {
        super(start, end);
        this.slot = 585559247 * slot;
    }

    @Override
    public boolean isEnabled() {
        CacheNode entry = (CacheNode) client.objectCache.get(-1510303185 * slot);
        if (entry != null) {
            Scene.sendState(CacheMeta.defaultState, -347017045 * y, -1, (Actor) entry.value, -1510303185 * slot, -453750213);
            return true;
        }
        return false;
    }
}
