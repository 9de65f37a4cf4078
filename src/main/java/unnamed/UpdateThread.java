/*
 * Runs a polling loop on a thread: run and the five run...Loop methods share the same body. Each
 * marks finished true, then, while the running field stays false, calls process on every non-null
 * entry of slots 0 and 1, sleeps 10 ms and posts an action event; an exception ends the loop and
 * is reported, and finished is cleared in all cases. The static helpers reset the sequences of a
 * table entry's parts, look up one of the first 100 MessageRing slots, and forward a script frame
 * to CollisionMap2.loadLocTarget.
 */
package unnamed;

public class UpdateThread extends TaskRunner implements Runnable {

    public void runPollLoop() {
        this.finished = true;

        try {
            // The loop ends only when running becomes true or an exception escapes; slots are read
            // afresh each pass, so a slot set or cleared elsewhere takes effect on the next pass.
            while (!this.running) {
                for (int index = 0; index < 2; ++index) {
                    SampleRateConfig slot = this.slots[index];
                    if (null != slot) {
                        slot.process();
                    }
                }

                // The 10 ms sleep bounds how often the slots are processed, so a stop request
                // waits at most one pass plus this sleep.
                Scheduler.sleepMillis(10L);
                RandomUtil.postActionEvent(null, -44228945);
            }
        } catch (Exception error) {
            Logger.reportError(null, error, (byte) -99);
        } finally {
            // Runs even after an exception, so finished is false once the loop has exited by any
            // path.
            this.finished = false;
        }
    }

    @Override
    public void run() {
        try {
            // Same loop as runPollLoop; the inner handler catches every Exception, so the outer
            // wrapper sees only errors outside it.
            this.finished = true;

            try {
                while (!this.running) {
                    for (int index = 0; index < 2; ++index) {
                        SampleRateConfig slot = this.slots[index];
                        if (null != slot) {
                            slot.process();
                        }
                    }

                    Scheduler.sleepMillis(10L);
                    RandomUtil.postActionEvent(null, -44228945);
                }
            } catch (Exception error) {
                Logger.reportError(null, error, (byte) 17);
            } finally {
                this.finished = false;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "vi.run(" + ')');
        }
    }

    public void runUpdateLoop() {
        this.finished = true;

        try {
            while (!this.running) {
                for (int index = 0; index < 2; ++index) {
                    SampleRateConfig slot = this.slots[index];
                    if (null != slot) {
                        slot.process();
                    }
                }

                Scheduler.sleepMillis(10L);
                RandomUtil.postActionEvent(null, -44228945);
            }
        } catch (Exception error) {
            Logger.reportError(null, error, (byte) -116);
        } finally {
            this.finished = false;
        }
    }

    UpdateThread() {
        try {
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "vi.<init>(" + ')');
        }
    }

    public void runSyncLoop() {
        this.finished = true;

        try {
            while (!this.running) {
                for (int index = 0; index < 2; ++index) {
                    SampleRateConfig slot = this.slots[index];
                    if (null != slot) {
                        slot.process();
                    }
                }

                Scheduler.sleepMillis(10L);
                RandomUtil.postActionEvent(null, -44228945);
            }
        } catch (Exception error) {
            Logger.reportError(null, error, (byte) -95);
        } finally {
            this.finished = false;
        }
    }

    /**
     * Identical to runPollLoop apart from the tag passed to Logger.reportError.
     */
    public void runTickLoop() {
        this.finished = true;

        try {
            while (!this.running) {
                for (int index = 0; index < 2; ++index) {
                    SampleRateConfig slot = this.slots[index];
                    if (null != slot) {
                        slot.process();
                    }
                }

                Scheduler.sleepMillis(10L);
                RandomUtil.postActionEvent(null, -44228945);
            }
        } catch (Exception error) {
            Logger.reportError(null, error, (byte) -95);
        } finally {
            this.finished = false;
        }
    }

    public void runFrameLoop() {
        this.finished = true;

        try {
            while (!this.running) {
                for (int index = 0; index < 2; ++index) {
                    SampleRateConfig slot = this.slots[index];
                    if (null != slot) {
                        slot.process();
                    }
                }

                Scheduler.sleepMillis(10L);
                RandomUtil.postActionEvent(null, -44228945);
            }
        } catch (Exception error) {
            Logger.reportError(null, error, (byte) -74);
        } finally {
            this.finished = false;
        }
    }

    /**
     * When locId matches ids, restarts the model animation of every part of that table entry.
     * Null parts and parts without an animation are skipped.
     */
    static final void refreshLocModels(int locId, int[] ids, byte guard) {
        try {
            // When ensureGroupLoaded fails, the method returns with nothing reset.
            if (!ObjectDefinition.ensureGroupLoaded(locId, ids)) {
                if (guard >= 4) return;
                return;
            }
            // Parts come from Tables2.scriptTable at locId, so locId must be a valid index there
            // once the group check passes.
            ObjectDefinition[] parts = Tables2.scriptTable[locId].entries;
            for (int index = 0; index < parts.length; ++index) {
                if (guard >= 4) while (true) {}
                ObjectDefinition part = parts[index];
                if (part != null) {
                    if (guard >= 4) while (true) {}
                    if (null != part.sequence) {
                        if (guard >= 4) throw new IllegalStateException();
                        part.sequence.reset(745023241);
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "vi.lx(" + ')');
        }
    }

    public static ScriptEntry2 lookupEntry(int index, byte guard) {
        try {
            // Only 0 to 99 reach MessageRing.slots; -1 and 100 both return null, as does any empty
            // slot.
            if (index >= 0) {
                if (index < 100) {
                    return MessageRing.slots[index];
                }
                if (guard == 0) while (true) {}
            }
            return null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "vi.a(" + ')');
        }
    }

    static final void runScriptEntry(ScriptState state, byte guard) {
        try {
            // useSecondaryLayer picks which frame is used; that frame's entry and store go with
            // the whole state to loadLocTarget.
            ScriptFrame frame = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
            CollisionMap2.loadLocTarget(frame.entry, frame.store, state, 713008754);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "vi.ik(" + ')');
        }
    }
}
