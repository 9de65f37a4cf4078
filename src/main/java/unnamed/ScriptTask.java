/*
 * Abstract base for tasks decoded from a Buffer, where the concrete subclass is picked by a type
 * id read from the same buffer. readWidget and readWidgetAlt read that id, look up its type and
 * switch on the scaled id to call a subclass constructor, which reads its own fields after this
 * base constructor has read the key. Most non-abstract hooks either do nothing or return true, so
 * subclasses override only what they need. pushBooleanFlag writes a 1 or 0 into a ScriptState int
 * stack.
 */
package unnamed;

/**
 * Base class for tasks decoded from an input buffer; the concrete subclass is chosen by type id.
 */
public abstract class ScriptTask {

    // ── Fields ────────────────────────────────────────────────────────

    /** Key read from the buffer at construction. */
    public final int key;

    /**
     * Runs before any subclass constructor body, so the key is always the first value taken from
     * the buffer and each subclass reads from where this left off.
     */
    ScriptTask(Buffer in) {
        try {
            // The raw value is stored multiplied by a fixed constant, so code reading key must use
            // the same scaled form.
            this.key = in.readValue((byte) 49) * -356374839;
            return;
        } catch (RuntimeException e) {
            // Any runtime failure while reading is rethrown through ExceptionWrapper with a label
            // naming this constructor, so the original exception is not thrown bare.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dn.<init>(").append(')').toString());
        }
    }

    /**
     * Default implementation is a no-op; subclasses may override.
     */
    void onAttach(byte flag) {
        // The try block cannot fail; the catch only gives the hook the same wrapping shape as the
        // constructor.
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dn.r(").append(')').toString());
        }
    }

    /**
     * Every concrete task must supply its own tick behaviour; the argument is passed through
     * unchanged.
     */
    public abstract void onTick(int worldview);

    /**
     * Default implementation always returns {@code true}; subclasses may override.
     *
     * @return {@code true} if the component is considered visible
     */
    boolean isVisible() {
        return true;
    }

    boolean isFocusable() {
        return true;
    }

    boolean isEnabled() {
        return true;
    }

    /**
     * The byte argument is not read; the result is always true.
     */
    boolean isOpaque(byte unused) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dn.o(").append(')').toString());
        }
    }

    /**
     * Abstract, so each subclass decides what an update does.
     */
    public abstract void update();

    /**
     * Default no-op; subclasses may override.
     */
    void onDetach() {
        // no-op
    }

    /**
     * Default implementation always returns {@code true}.
     *
     * @return {@code true} if the component is resizable
     */
    boolean isResizable() {
        return true;
    }

    /**
     * Default implementation always returns {@code true}.
     *
     * @return {@code true} if the component is draggable
     */
    boolean isDraggable() {
        return true;
    }

    /**
     * Default no-op; subclasses may override.
     */
    void onReset() {
        // no-op
    }

    /** Decodes a task from the buffer; returns null for an unknown type id. */
    static ScriptTask readWidget(Buffer in) {
        // The type id is read from the buffer first, before any subclass field, and is resolved to
        // a type object whose id drives the switch.
        OpcodeA type = IntLongSetting.findLocTypeById(in.readTypeId((short) 28821), -818149186);
        // Stays null when the scaled id has no case, such as 8, 16, 29 or any value above 30, so
        // callers must handle a null result.
        ScriptTask result = null;
        // The stored id is multiplied by a constant before matching, so the case labels compare
        // against that product, not the raw field.
        switch (-997111129 * type.id) {
            case 0:
                result = new ObjectEventTask(in);
                break;
            case 1:
                // The same class serves ids 1, 11, 15 and 30; only its two int flags differ, as
                // (1,0), (0,0), (1,1) and (0,1).
                result = new SpriteSpawnTask(in, 1, 0);
                break;
            case 2:
                result = new TimedSound(in);
                break;
            case 3:
                result = new ActorFaceTask(in);
                break;
            case 4:
                result = new LogWriterWidget(in);
                break;
            case 5:
                result = new PositionTask(in);
                break;
            case 6:
                result = new SpawnTriggerWidget(in);
                break;
            case 7:
                result = new DelegatingTask(in);
                break;
            case 9:
                result = new SceneViewTask(in);
                break;
            case 10:
                result = new WorldEntryTask(in);
                break;
            case 11:
                result = new SpriteSpawnTask(in, 0, 0);
                break;
            case 12:
                result = new RegionUpdateTask(in);
                break;
            case 13:
                result = new ActorSpawnTask(in);
                break;
            case 14:
                result = new ObjectUpdateTask(in);
                break;
            case 15:
                result = new SpriteSpawnTask(in, 1, 1);
                break;
            case 17:
                result = new OutgoingMessage(in);
                break;
            case 18:
                result = new RectLayer(in);
                break;
            case 19:
                result = new ActorMoveTask(in);
                break;
            case 20:
                result = new ColourStateTask(in);
                break;
            case 21:
                result = new LocationTask(in);
                break;
            case 22:
                result = new DisplayModeSetter(in);
                break;
            case 23:
                result = new ActorRespawnTask(in);
                break;
            case 24:
                result = new TextSoundWidget(in);
                break;
            case 25:
                // Ids 25 and 28 share this class and differ only in the boolean passed.
                result = new SceneObjectSpawn(in, true);
                break;
            case 26:
                result = new SceneObjectTask(in);
                break;
            case 27:
                result = new SceneXY(in);
                break;
            case 28:
                result = new SceneObjectSpawn(in, false);
                break;
            case 30:
                result = new SpriteSpawnTask(in, 0, 1);
                break;
        }
        // The subclass constructor has already consumed its fields, so the buffer now sits after
        // this task's data.
        return result;
    }

    /** Same decoding as {@link #readWidget}. */
    static ScriptTask readWidgetAlt(Buffer in) {
        // Decodes exactly like readWidget; only the constant arguments passed to the lookup and to
        // readTypeId differ.
        OpcodeA type = IntLongSetting.findLocTypeById(in.readTypeId((short) 14620), -2073564562);
        ScriptTask result = null;
        switch (-997111129 * type.id) {
            case 0:
                result = new ObjectEventTask(in);
                break;
            case 1:
                result = new SpriteSpawnTask(in, 1, 0);
                break;
            case 2:
                result = new TimedSound(in);
                break;
            case 3:
                result = new ActorFaceTask(in);
                break;
            case 4:
                result = new LogWriterWidget(in);
                break;
            case 5:
                result = new PositionTask(in);
                break;
            case 6:
                result = new SpawnTriggerWidget(in);
                break;
            case 7:
                result = new DelegatingTask(in);
                break;
            case 9:
                result = new SceneViewTask(in);
                break;
            case 10:
                result = new WorldEntryTask(in);
                break;
            case 11:
                result = new SpriteSpawnTask(in, 0, 0);
                break;
            case 12:
                result = new RegionUpdateTask(in);
                break;
            case 13:
                result = new ActorSpawnTask(in);
                break;
            case 14:
                result = new ObjectUpdateTask(in);
                break;
            case 15:
                result = new SpriteSpawnTask(in, 1, 1);
                break;
            case 17:
                result = new OutgoingMessage(in);
                break;
            case 18:
                result = new RectLayer(in);
                break;
            case 19:
                result = new ActorMoveTask(in);
                break;
            case 20:
                result = new ColourStateTask(in);
                break;
            case 21:
                result = new LocationTask(in);
                break;
            case 22:
                result = new DisplayModeSetter(in);
                break;
            case 23:
                result = new ActorRespawnTask(in);
                break;
            case 24:
                result = new TextSoundWidget(in);
                break;
            case 25:
                result = new SceneObjectSpawn(in, true);
                break;
            case 26:
                result = new SceneObjectTask(in);
                break;
            case 27:
                result = new SceneXY(in);
                break;
            case 28:
                result = new SceneObjectSpawn(in, false);
                break;
            case 30:
                result = new SpriteSpawnTask(in, 0, 1);
                break;
        }
        return result;
    }

    /**
     * Abstract, so each task supplies its own drawing.
     */
    public abstract void render();

    /** Pushes 1 onto the int stack, or 0 if in debug mode the lookup yields false. */
    static final void pushBooleanFlag(ScriptState scriptState, byte depth) {
        try {
            // Defaults to true, so outside debug mode the pushed value is decided only by depth.
            boolean active = true;
            if (client.debugMode) {
                try {
                    // A null result leaves active at true; any throwable, including a failed cast
                    // of a non-Boolean result, is swallowed, and active keeps its last value.
                    Object loadResult = OpKind.KIND_12.invokeNoArgs(379914473);
                    if (null != loadResult) {
                        active = (Boolean) loadResult;
                    }
                } catch (Throwable ignored) {
                }
            }
            int[] intStack = scriptState.intStack;
            // The compound assignment writes the new pointer back into the ScriptState and also
            // hands it to sliceStart, so the stack shrinks by one step before the slot index is
            // derived.
            int sliceStart = scriptState.intStackPointer -= 1190957963;
            // The stored pointer is kept in scaled form, so it is multiplied back by a paired
            // constant; subtracting 1 picks the slot just below the new top.
            int idx = sliceStart * -1511128099 - 1;
            if (active) {
                // When active is true and depth is 0, nothing is written; the
                // IllegalStateException is a RuntimeException, so the outer catch wraps it.
                if (depth == 0) {
                    throw new IllegalStateException();
                }
                intStack[idx] = 1;
            } else {
                intStack[idx] = 0;
            }
        } catch (RuntimeException e) {
            // Failures, including an out-of-range stack index, leave as an ExceptionWrapper result
            // labelled with this method's tag.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dn.aoq(").append(')').toString());
        }
    }
}
