/*
 * Draws a bar split by a progress value through ByteIntSetting.modelCache, and also holds static
 * helpers for actors, outgoing packets, queued effects and the script int stack. drawFrame and
 * drawBorder paint a primaryColor outer quad with a color-0 quad inside it. drawOverlay and
 * drawIcon split the bar at a filled width derived from computeProgressPercent out of 10000. Most
 * methods rethrow a RuntimeException through ExceptionWrapper with a fixed method tag.
 */
package unnamed;

public class ShapeRenderer2 extends ProgressBarWidget {

    @Override
    void drawFrame(boolean flag, int x, int y, int extra) {
        try {
            // With layout width w and height h, the outer quad covers x-2 to x+w+2 and y to y+h+2.
            // The inner quad covers x-1 to x+w+1 and y+1 to y+h+1, leaving a 1-pixel primaryColor
            // border on every side.
            ByteIntSetting.modelCache.fillQuad(x - 2, y, -849671971 * layout.width + 4, 2 + layout.height * 1060407313, ((ShapeTarget) layout).primaryColor * -848298661, 0);
            ByteIntSetting.modelCache.fillQuad(x - 1, 1 + y, 2 + -849671971 * layout.width, layout.height * 1060407313, 0, 0);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("zn.w(").append(')').toString());
        }
    }

    @Override
    void drawOverlay(boolean flag, int x, int y, int extra) {
        try {
            // Example: a value of 5000 on a width of 120 gives 5000*120/10000 = 60 pixels filled.
            // Multiplying before dividing keeps the division from discarding the fraction early.
            int filled = computeProgressPercent(-1566738749) * (-849671971 * layout.width) / 10000;
            // Both rectangles start 2 pixels below y and are 2 pixels shorter than the layout. The
            // filled part uses secondaryColor, and the remainder from x+filled uses color 0, so
            // together they span the full width.
            ByteIntSetting.modelCache.drawRect(x, y + 2, filled, 1060407313 * layout.height - 2, ((ShapeTarget) layout).secondaryColor * 135111683, 0);
            ByteIntSetting.modelCache.drawRect(x + filled, y + 2, -849671971 * layout.width - filled, 1060407313 * layout.height - 2, 0, 0);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("zn.z(").append(')').toString());
        }
    }

    @Override
    void drawBorder(boolean flag, int x, int y) {
        ByteIntSetting.modelCache.fillQuad(x - 2, y, -849671971 * layout.width + 4, 2 + layout.height * 1060407313, ((ShapeTarget) layout).primaryColor * -848298661, 0);
        // This has the same geometry as drawFrame, without the exception wrapper.
        ByteIntSetting.modelCache.fillQuad(x - 1, 1 + y, 2 + -849671971 * layout.width, layout.height * 1060407313, 0, 0);
    }

    @Override
    void drawIcon(boolean flag, int x, int y) {
        // This is the same split as drawOverlay, without the exception wrapper.
        int filled = computeProgressPercent(-1593713553) * (-849671971 * layout.width) / 10000;
        ByteIntSetting.modelCache.drawRect(x, y + 2, filled, 1060407313 * layout.height - 2, ((ShapeTarget) layout).secondaryColor * 135111683, 0);
        ByteIntSetting.modelCache.drawRect(x + filled, y + 2, -849671971 * layout.width - filled, 1060407313 * layout.height - 2, 0, 0);
    }

    ShapeRenderer2(Archive archiveA, Archive archiveB, ShapeTarget target) {
        super(archiveA, archiveB, target);
    }

    static void updateSlot(Actor actor, int index, byte flag) {
        try {
            // Actors without animFrames are left untouched. Otherwise the frame comes from the
            // StepIndex found for index, at its next step.
            if (null != actor.animFrames) {
                StepIndex step = (StepIndex) RecordBase.findByIndex(ArrayDefs.pick(-1608968110), index, 840901279);
                int frame = actor.animFrames[step.nextStepFor(2110450222)];
                // When that sequence is already playing, nothing restarts. A flag of 115 or more
                // throws instead of switching.
                if (frame != actor.idleController.getSequenceId(-301861203)) {
                    if (flag >= 115) {
                        throw new IllegalStateException();
                    }
                    actor.idleController.playSequenceWithSteps(frame, actor.idleController.getMoveSteps(-1038000546), -1423063890);
                    // pathCursor is reset from pathIndex only when the sequence actually changes,
                    // and the current move steps are kept for the new sequence.
                    actor.pathCursor = actor.pathIndex * -570711717;
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("zn.hx(").append(')').toString());
        }
    }

    static final void sendInterfaceUpdate(ScriptState state, int i) {
        try {
            PacketSender sender = MiscHelper.pickActiveView(-331618280);
            CachedNode packet = PacketFactory.create(ConnectionInfo.protocol, sender.cipher, 744195459);
            packet.data.writeAt(0, (byte) -111);
            // start is taken after the first write, so setLength records the size of everything
            // written after it. For example, 6 bytes written past start gives a length of 6.
            int start = packet.data.position * 1993162403;
            packet.data.writeAt(1, (byte) -19);
            packet.data.writeValue(state.inputSource.index * 1291424321, (byte) 91);
            state.inputSource.data.applyWith(packet.data, state.inputSource.values, 761162998);
            packet.data.setLength(packet.data.position * 1993162403 - start, (byte) 0);
            // The packet is queued on the chosen sender only after its length is set.
            sender.insertPacket(packet, 1524212819);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("zn.adv(").append(')').toString());
        }
    }

    /**
     * Returns null unless the sound-effect level is nonzero, x is nonzero, the effect queue has
     * fewer than 50 entries and id is not -1.
     */
    public static SceneObject createNode(int id, int x, int y, int left, int top, int right, int bottom) {
        try {
            if (ClientState3.sharedState.slotTwo.getValue((byte) 34) != 0) {
                // A bottom of 747412893 or more never produces an object. Otherwise bottom is used
                // only in these guards.
                if (bottom >= 747412893) {
                    throw new IllegalStateException();
                }
                if (0 != x) {
                    if (bottom >= 747412893) {
                        throw new IllegalStateException();
                    }
                    if (-950560735 * EffectManager.queueCount < 50) {
                        if (bottom >= 747412893) {
                            throw new IllegalStateException();
                        }
                        if (id != -1) {
                            if (bottom >= 747412893) {
                                while (true) {
                                }
                            }
                            // right is passed to the constructor, but bottom is not, and the last
                            // constructor argument is null.
                            SceneObject object = new SceneObject((byte) 1, id, x, y, left, top, right, null);
                            // The queue count is updated before the store, and the same object is
                            // both queued and returned.
                            EffectManager.queue[(EffectManager.queueCount -= 1279398943) * -950560735 - 1] = object;
                            return object;
                        }
                    }
                }
            }
            return null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("zn.b(").append(')').toString());
        }
    }

    static final void pushStackValue(ScriptState state, int i) {
        try {
            // Stores worldTypeE into the int stack at the slot derived from the updated
            // intStackPointer. i is not read.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = LoginHandler.worldTypeE * -980317695;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("zn.ahx(").append(')').toString());
        }
    }
}
