/*
 * Abstract type over AudioSource whose subclasses implement update and prepare against a VarStore,
 * plus bind, flush and draw hooks for a Buffer. Both static helpers catch any RuntimeException and
 * rethrow it through ExceptionWrapper.wrapException with a short tag string, so callers see the
 * wrapped form.
 */
package unnamed;

public abstract class RenderBase extends AudioSource {
    abstract void update(VarStore sink);

    abstract void prepare(VarStore sink, byte unused);

    /**
     * Scans the array from ModelType.allTypes and returns the first entry whose stored code,
     * multiplied by -823739847, equals the argument; returns null when no entry matches or the
     * array is empty.
     */
    public static ModelType findByCode(int code, int guard) {
        try {
            ModelType[] types = ModelType.allTypes((byte) -121);

            for (int index = 0; index < types.length; ++index) {
                if (guard >= -635911783) {
                    while (true) {
                    }
                }

                if (types[index].code * -823739847 == code) {
                    if (guard >= -635911783) {
                        while (true) {
                        }
                    }

                    return types[index];
                }
            }

            return null;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "abg.e(" + ')');
        }
    }

    public static AudioMixer2 sharedLoader;
    abstract void bindBuffer(Buffer buffer, int unused);

    public static int sharedCounter;
    abstract void flushBuffer(Buffer buffer);

    /**
     * Writes 1 into the int stack when the ArrayMask cache reports flag 82 set, else 0; the slot
     * comes from adjusting the stored stack pointer, multiplying by -1511128099 and stepping back
     * one. In the set case the write happens only when guard equals 543915540, otherwise stack and
     * pointer stay unchanged.
     */
    static final void pushBooleanFlag(ScriptState state, int guard) {
        try {
            if (ArrayMask.cache.hasFlag(82, 1221739581)) {
                if (guard != 543915540) {
                    return;
                }
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1;
            } else {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "abg.aen(" + ')');
        }
    }

    RenderBase() {
    }

    abstract void drawBuffer(Buffer buffer);
}
