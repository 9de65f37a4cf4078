/*
 * Holds a host name, resolves it to an InetAddress, and repeatedly calls pingOnce while running is
 * true. Each call stores the ping outcome in the volatile pingResult, which getPingTime reads.
 * Every set-host method clears address and pingResult before resolving, so a failed lookup leaves
 * address null and pingOnce only sleeps. stop and halt clear running, and the loops end after the
 * current iteration. The static methods are script and packet helpers that use the shared script
 * stacks and the active connection.
 */
package unnamed;

import jaclib.ping.Ping;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Pings a host in a loop while running and keeps the latest result.
 */
public class PingMonitor implements Runnable {

    /**
     * Volatile because the pinging thread writes it while getPingTime may read it from another
     * thread.
     */
    volatile long pingResult;

    /**
     * Checked before each iteration, so clearing it ends a loop after at most one more ping and
     * sleep.
     */
    volatile boolean running;

    /**
     * Null when no host is set or the lookup failed, and in that case pingOnce skips the ping.
     */
    InetAddress address;

    String host;

    public static LayerBase nativeBase;

    static ObjectDefinition[] targets;

    void pingOnce(int guard) {
        try {
            if (null != address) {
                if (guard == -1999044414) {
                    throw new IllegalStateException();
                }
                try {
                    byte[] addr = address.getAddress();
                    // Ping.h receives the first four raw address bytes; any Throwable it raises is
                    // swallowed, so pingResult keeps its previous value.
                    pingResult = Ping.h(addr[0], addr[1], addr[2], addr[3], 10000L) * 3944333006033087927L;
                } catch (Throwable ex) {
                }
            }
            // The sleep runs whether or not a ping happened, so the loops poll once a second even
            // with no address.
            Scheduler.sleepMillis(1000L);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "e.o(" + ')');
        }
    }

    public void pingUntilStopped() {
        while (running) {
            // This loop, keepPinging, pingWhileRunning, pingRepeatedly, pingContinuously and run
            // all repeat pingOnce; they differ only in the guard value passed.
            pingOnce(-491943272);
        }
    }

    PingMonitor() {
        try {
            pingResult = -3944333006033087927L;
            running = true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "e.<init>(" + ')');
        }
    }

    void stop(int guard) {
        try {
            running = false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "e.r(" + ')');
        }
    }

    void resolveHost(String host, int guard) {
        try {
            this.host = host;
            // Clearing address and the result first stops a stale address from the previous host
            // from surviving a failed lookup.
            address = null;
            pingResult = -3944333006033087927L;
            if (null != this.host) {
                if (guard <= 1394125094) {
                    throw new IllegalStateException();
                }
                try {
                    // getByName may block on a DNS lookup on the caller's thread;
                    // UnknownHostException is swallowed and leaves address null.
                    address = InetAddress.getByName(this.host);
                } catch (UnknownHostException ex) {
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "e.h(" + ')');
        }
    }

    @Override
    public void run() {
        try {
            while (running) {
                pingOnce(-1676930750);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "e.run(" + ')');
        }
    }

    /**
     * resetHost, updateHost, changeHost and assignHost have the same body as resolveHost, without
     * its guard check.
     */
    void resetHost(String host) {
        this.host = host;
        address = null;
        pingResult = -3944333006033087927L;
        if (null != this.host) {
            try {
                address = InetAddress.getByName(this.host);
            } catch (UnknownHostException ex) {
            }
        }
    }

    void updateHost(String host) {
        this.host = host;
        address = null;
        pingResult = -3944333006033087927L;
        if (null != this.host) {
            try {
                address = InetAddress.getByName(this.host);
            } catch (UnknownHostException ex) {
            }
        }
    }

    void changeHost(String host) {
        this.host = host;
        address = null;
        pingResult = -3944333006033087927L;
        if (null != this.host) {
            try {
                address = InetAddress.getByName(this.host);
            } catch (UnknownHostException ex) {
            }
        }
    }

    void assignHost(String host) {
        this.host = host;
        address = null;
        pingResult = -3944333006033087927L;
        if (null != this.host) {
            try {
                address = InetAddress.getByName(this.host);
            } catch (UnknownHostException ex) {
            }
        }
    }

    long getPingTime() {
        return pingResult * -4875490556569452537L;
    }

    long getPingTimeChecked(byte flag) {
        try {
            return pingResult * -4875490556569452537L;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "e.e(" + ')');
        }
    }

    public void keepPinging() {
        while (running) {
            pingOnce(686192942);
        }
    }

    public void pingWhileRunning() {
        while (running) {
            pingOnce(320829657);
        }
    }

    /**
     * Does the same as stop, without the exception wrapper.
     */
    void halt() {
        running = false;
    }

    public void pingRepeatedly() {
        while (running) {
            pingOnce(187695447);
        }
    }

    public void pingContinuously() {
        while (running) {
            pingOnce(-452247206);
        }
    }

    static final void pushInt(ScriptState state, int guard) {
        try {
            // Writes ClientState3.sharedState.dynamic's value into the int stack slot just below
            // the updated pointer.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.dynamic.getValue(-1635777897);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "e.ajx(" + ')');
        }
    }

    static final void pushText(ScriptState state, int guard) {
        try {
            // state.canvas must be an NpcActor; any other type throws ClassCastException, which
            // gets wrapped.
            NpcActor actor = (NpcActor) state.canvas;
            String text = actor.defName;
            Definition2 definition = actor.npcDef;
            // With multiVarbitIds present, the name comes from the resolved child definition, and
            // a null child yields an empty string.
            if (definition.multiVarbitIds != null) {
                if (guard <= -809248294) {
                    return;
                }
                definition = definition.resolveChild(EntityDefinition2.defaultConfig, (byte) 106);
                if (definition == null) {
                    if (guard <= -809248294) {
                        throw new IllegalStateException();
                    }
                    text = "";
                } else {
                    text = definition.name;
                }
            }

            // A null name becomes "" so the string stack never receives null.
            if (null == text) {
                text = "";
            }

            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = text;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "e.apc(" + ')');
        }
    }

    public static final void queueMove(RenderBase2 renderer, SequencePlayer first, SequencePlayer second, int guard) {
        try {
            // Nothing is drawn unless both players have a ready frame.
            if (first.hasReadyFrame(-977192880)) {
                if (guard == -353245452) {
                    throw new IllegalStateException();
                }

                if (second.hasReadyFrame(-2099071637)) {
                    if (guard == -353245452) {
                        throw new IllegalStateException();
                    }

                    EntityDefinition2 firstSequence = first.sequence;
                    EntityDefinition2 secondSequence = second.sequence;
                    // Each player supplies its slot tiles and indices, its step offset and the
                    // model id picked by its step index. The first sequence's allowedSlots are
                    // used, and mirrored is ORed, so if either sequence is mirrored the pair is
                    // mirrored.
                    renderer.drawModelPair(first.primarySlot.primaryTile, 1242188115 * first.primarySlot.tileIndex, first.primarySlot.secondaryTile, -1060339061 * first.primarySlot.secondaryIndex, 749953153 * first.stepOffset, firstSequence.modelIds[first.stepIndex * -670674865], second.primarySlot.primaryTile, 1242188115 * second.primarySlot.tileIndex, second.primarySlot.secondaryTile, second.primarySlot.secondaryIndex * -1060339061, 749953153 * second.stepOffset, secondSequence.modelIds[-670674865 * second.stepIndex], firstSequence.allowedSlots, firstSequence.mirrored | secondSequence.mirrored);
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "e.g(" + ')');
        }
    }

    public static final void removeIgnore(String name, byte guard) {
        try {
            if (name == null) {
                if (guard >= 3) {
                    while (true) {
                    }
                }
                return;
            }
            // If formatting yields null, the method returns without changing the list.
            String formatted = ComponentIds.formatText(name, (byte) -51);
            if (null == formatted) {
                if (guard >= 3) {
                    throw new IllegalStateException();
                }
                return;
            }
            for (int index = 0; index < client.entryCount * -927640519; ++index) {
                String entryName = client.configEntries[index].description;
                // The match compares both the raw and the formatted forms of the two names.
                if (IntMath.matchesFilter(name, formatted, entryName, ComponentIds.formatText(entryName, (byte) -36), (byte) 81)) {
                    if (guard >= 3) {
                        return;
                    }
                    // The count drops and later entries shift left by one, overwriting the match;
                    // the old last slot keeps its reference.
                    client.entryCount -= 707025417;

                    for (int shift = index; shift < client.entryCount * -927640519; ++shift) {
                        client.configEntries[shift] = client.configEntries[shift + 1];
                    }

                    client.hookCountFl = client.tickCounter2 * 1067145799;
                    PacketSender connection = MiscHelper.pickActiveView(828991377);
                    Packet packet = PacketFactory.create(ConnectionInfo.type79, connection.cipher, 1937235579);
                    // The type79 packet carries the encoded length of the raw name, then the name
                    // itself.
                    packet.data.writeByte(ScriptRunner.encodedLength(name, -2110760555), (byte) -20);
                    packet.data.writeString(name, (byte) 68);
                    connection.insertPacket(packet, 1325166757);
                    // Only the first matching entry is removed.
                    break;
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "e.mm(" + ')');
        }
    }

    public static void sendValue(int value, short tag) {
        try {
            // tag is not used; the value is looked up together with 1, and the cached object
            // dispatches itself.
            PhaseState.lookupCached(1, value).dispatchSelf(1827632627);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "e.o(" + ')');
        }
    }

}
