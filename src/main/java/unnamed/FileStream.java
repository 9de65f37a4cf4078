package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileStream {

    RandomAccessFile file;
    // limit and position are held multiplied by fixed constants
    final long limit;
    long position;

    public static Archive spareArchiveA;
    public static ArchiveCache spareArchiveCache;
    public static Archive spareArchiveB;

    public FileStream(File target, String mode, long limit) throws IOException {
        try {
            if (limit == -1L) {
                limit = Long.MAX_VALUE;
            }
            if (target.length() > limit) {
                target.delete();
            }
            file = new RandomAccessFile(target, mode);
            this.limit = limit * 3947403891351511215L;
            position = 0;
            int read = file.read();
            if (read != -1 && !mode.equals("r")) {
                file.seek(0L);
                file.write(read);
            }
            file.seek(0L);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("tm.<init>(").append(')').toString());
        }
    }

    public final int readBytes(byte[] buf, int offset, int length, int check) throws IOException {
        try {
            int count = file.read(buf, offset, length);
            if (count > 0) {
                if (check >= -276825123) {
                    throw new IllegalStateException();
                }
                position += count * 8556233085322211441L;
            }
            return count;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("tm.v(").append(')').toString());
        }
    }

    public final void writeBytes(byte[] buf, int offset, int length) throws IOException {
        long writeEnd = position * -4946217296990138223L + length;
        if (writeEnd > limit * 5845009960935028303L) {
            file.seek(limit * 5845009960935028303L);
            file.write(1);
            throw new EOFException();
        }
        file.write(buf, offset, length);
        position += length * (8556233085322211441L);
    }

    public final int readPartial(byte[] buf, int offset, int length) throws IOException {
        int count = file.read(buf, offset, length);
        if (count > 0) {
            position += count * (8556233085322211441L);
        }
        return count;
    }

    public final void writeChecked(byte[] buf, int offset, int length, short marker) throws IOException {
        try {
            long writeEnd = position * -4946217296990138223L + length;
            if (writeEnd > limit * 5845009960935028303L) {
                if (marker != (short) 255) {
                    throw new IllegalStateException();
                }
                file.seek(limit * 5845009960935028303L);
                file.write(1);
                throw new EOFException();
            }
            file.write(buf, offset, length);
            position += length * (8556233085322211441L);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("tm.e(").append(')').toString());
        }
    }

    public final void closeStream() throws IOException {
        if (null != file) {
            file.close();
            file = null;
        }
    }

    final void seekTo(long target) throws IOException {
        try {
            file.seek(target);
            position = target * 8556233085322211441L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("tm.h(").append(')').toString());
        }
    }

    public final long size() throws IOException {
        return file.length();
    }

    public final long length() throws IOException {
        return file.length();
    }

    public final long fileLength() throws IOException {
        return file.length();
    }

    public final long totalLength() throws IOException {
        return file.length();
    }

    public final void close(int code) throws IOException {
        try {
            if (null != file) {
                if (code <= -1963321518) {
                    return;
                }
                file.close();
                file = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("tm.r(").append(')').toString());
        }
    }

    public final long lengthOf(int unused) throws IOException {
        try {
            return file.length();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("tm.o(").append(')').toString());
        }
    }

    final void moveTo(long target) throws IOException {
        file.seek(target);
        position = target * 8556233085322211441L;
    }

    final void jumpTo(long target) throws IOException {
        file.seek(target);
        position = target * 8556233085322211441L;
    }

    final void setPosition(long target) throws IOException {
        file.seek(target);
        position = target * 8556233085322211441L;
    }

    final void goTo(long target) throws IOException {
        file.seek(target);
        position = target * 8556233085322211441L;
    }

    void closeQuietly() throws Throwable {
        if (null != file) {
            System.out.println("");
            close(-1340000498);
        }
    }

    void closeSilently() throws Throwable {
        if (null != file) {
            System.out.println("");
            close(-680662410);
        }
    }

    void closeAndLog() throws Throwable {
        if (null != file) {
            System.out.println("");
            close(-1840377263);
        }
    }

    void closeWithPrint() throws Throwable {
        if (null != file) {
            System.out.println("");
            close(113906706);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (null != file) {
                System.out.println("");
                close(-255071491);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("tm.finalize(").append(')').toString());
        }
    }

    static final void pushVarbit(ScriptState state, int code) {
        try {
            int entryIndex = state.widthTable[105907685 * state.hashSeed];
            RecordReader2 record = SpriteDrawer.hitpointsCache.getFileChecked(entryIndex, 1842982770);
            if ('\u0001' != record.key) {
                if (code >= 668302083) {
                    return;
                }
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
                return;
            }
            Integer slotValue = (Integer) RecordBase.slotTable[record.count * -835832793];
            if (null == slotValue) {
                if (code >= 668302083) {
                    while (true) {}
                }
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            } else {
                int mask;
                if (-449152801 * record.index == 31) {
                    if (code >= 668302083) {
                        throw new IllegalStateException();
                    }
                    mask = -1;
                } else {
                    mask = (1 << -449152801 * record.index + 1) - 1;
                }
                int maskCopy = mask;
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (slotValue.intValue() & maskCopy) >>> 790891083 * record.mode;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("tm.bm(").append(')').toString());
        }
    }

    static final void pushScriptCall(ScriptState state, int code) {
        try {
            ScriptFrame selected;
            if (state.useSecondaryLayer) {
                if (code <= 1023378480) {
                    return;
                }
                selected = state.secondaryLayer;
            } else {
                selected = state.primaryLayer;
            }
            ScriptFrame frame = selected;
            ClientUtils.applyItemChange(frame.entry, frame.store, state, 1740263334);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("tm.gu(").append(')').toString());
        }
    }

    static final void refreshRegions(Actor actor, boolean forceUpdate, byte guard) {
        try {
            int stepValue = StepIndex.NEG_ONE.value;
            int pendingIndex = 0;
            if (actor.healthRatio * -1288778251 > -1428707635 * client.tickCounter) {
                if (guard >= 24) { while (true) {} }
                ServerEndpoint.moveTowardTarget(actor, -2110477867);
            } else if (actor.overlayHeight * 1138988781 >= client.tickCounter * -1428707635) {
                MessageSender.resetPosition(actor, 391151793);
            } else {
                TextureResolver.updateMovement(actor, forceUpdate, -1903400797);
                stepValue = SpriteFactory.cacheSeed * 2142279239;
                pendingIndex = ViewController.pendingToken * 1743780913;
            }

            Location location = actor.getPosition().location;
            l1: {
                if ((int) location.x >= 512) {
                    if (guard >= 24) { throw new IllegalStateException(); }
                    if ((int) location.z >= 512) {
                        if (guard >= 24) { while (true) {} }
                        if ((int) location.x < (client.world.getWidth((byte) 24) - 1) * 512) {
                            if ((int) location.z < (client.world.getHeight((byte) -81) - 1) * 512) {
                                break l1;
                            }
                            if (guard >= 24) { throw new IllegalStateException(); }
                        }
                    }
                }
                actor.idleController.resetSequence(-1, (byte) 84);
                for (int index = 0; index < actor.attachments.length; index++) {
                    if (guard >= 24) { while (true) {} }
                    actor.attachments[index].id = -108319387;
                    actor.attachments[index].animation.clearSlot(-1, (byte) 91);
                }
                actor.animFrames = null;
                actor.healthRatio = 0;
                actor.overlayHeight = 0;
                stepValue = StepIndex.NEG_ONE.value;
                pendingIndex = 0;
                actor.setPosition((actor.historyX[0] * 512) + actor.getDepth((byte) -39) * 256, location.y, (actor.historyY[0] * 512) + actor.getDepth((byte) -59) * 256);
                actor.resetPath(1447327060);
            }
            l2: {
                if (actor == ClientHolder.localPlayer) {
                    if (guard >= 24) { while (true) {} }
                    if ((int) location.x >= 6144) {
                        if (guard >= 24) { return; }
                        if ((int) location.z >= 6144) {
                            if (guard >= 24) { return; }
                            if ((int) location.x < (client.world.getWidth((byte) 24) - 12) * 512) {
                                if (guard >= 24) { return; }
                                if ((int) location.z < (client.world.getHeight((byte) 49) - 12) * 512) {
                                    break l2;
                                }
                                if (guard >= 24) { throw new IllegalStateException(); }
                            }
                        }
                    }
                    actor.idleController.resetSequence(-1, (byte) 121);
                    for (int index = 0; index < actor.attachments.length; index++) {
                        actor.attachments[index].id = -108319387;
                        actor.attachments[index].animation.clearSlot(-1, (byte) 86);
                    }
                    actor.animFrames = null;
                    actor.healthRatio = 0;
                    actor.overlayHeight = 0;
                    stepValue = StepIndex.NEG_ONE.value;
                    pendingIndex = 0;
                    actor.setPosition((actor.historyX[0] * 512) + actor.getDepth((byte) -108) * 256, location.y, (actor.historyY[0] * 512) + actor.getDepth((byte) -64) * 256);
                    actor.resetPath(1695168424);
                }
            }

            int angle = FileLoader.updateAngle(actor, -747356216);
            Rasteriser.updateFacingTargets(actor, -117890453);
            CacheManager.processMovement(actor, stepValue, pendingIndex, angle, -1129165870);
            ShapeRenderer2.updateSlot(actor, stepValue, (byte) -22);
            GameDefinition.updateEntities(actor, 1416974802);

            Quaternion quat = Quaternion.obtainIdentity();
            quat.rotateEuler(
                    TrigTable.toRadians(actor.movement.getAngle((byte) -18)),
                    TrigTable.toRadians(actor.targetStep.getAngle((byte) -108)),
                    TrigTable.toRadians(actor.primaryMove.getAngle((byte) -101))
            );
            actor.setRotation(quat);
            quat.release();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("tm.hb(").append(')').toString());
        }
    }

    public final int read(byte[] buf, int offset, int length, int check) throws IOException {
        return this.readBytes(buf, offset, length, check);
    }

    public final void write(byte[] buf, int offset, int length, short marker) throws IOException {
        this.writeChecked(buf, offset, length, marker);
    }

    final void seek(long target) throws IOException {
        this.seekTo(target);
    }

    public final long length(int unused) throws IOException {
        return this.lengthOf(unused);
    }
}
