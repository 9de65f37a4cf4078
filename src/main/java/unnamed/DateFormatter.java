/*
 * Formats dates through pools of reusable SimpleDateFormat objects, keeps a lock-guarded cache of
 * TimeZone objects keyed by zone id, and holds several script operations that read and write the
 * int and string stacks of a ScriptState. A format request gets the Europe/London zone from the
 * cache, takes a formatter from the queue for its ClientConfig (or builds one), sets pattern and
 * zone, formats, and puts the formatter back. zoneCache and formatPools are static state shared by
 * every caller. The rest builds a buffer of four random key ints and sorts opcodes into fixed
 * sets.
 */
package unnamed;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DateFormatter {
    public static final long MILLIS_PER_SECOND = 1000L;

    /**
     * Maps a zone id string to its TimeZone; cachedZone and lookupZone read and fill it only while
     * holding this map's own monitor.
     */
    final static HashMap zoneCache = new HashMap();
    /**
     * Maps each ClientConfig to a ConcurrentLinkedQueue of SimpleDateFormat objects; it stays null
     * until the first formatPooled call builds it.
     */
    static Map formatPools;

    public static IntMath intMath;

    static {
        // Runs when the class loads and puts Europe/London into zoneCache, so later London lookups
        // are cache hits.
        Calendar.getInstance(cachedZone("Europe/London", -43532641));
    }

    /**
     * Formats in the Europe/London zone with the default config; getLondonZoneByte does not use
     * its byte argument.
     */
    public static String formatDate(Date date, String pattern) {
        return formatPooled(date, pattern, getLondonZoneByte((byte) -5), ClientConfig.defaultConfig, (byte) -78);
    }

    /**
     * Construction always fails: an Error is not a RuntimeException, so it passes through the
     * catch unchanged.
     */
    DateFormatter() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "db.<init>(" + ')');
        }
    }

    /**
     * Every path gives a formatter to one caller at a time: poll takes it out of the shared queue,
     * and add puts it back only after format has returned.
     */
    static String formatPooled(Date date, String pattern, TimeZone zone, ClientConfig config, byte marker) {
        try {
            if (null == formatPools) {
                if (marker >= 5) {
                    throw new IllegalStateException();
                }

                // Each config gets its own queue because a formatter keeps the locale it was built
                // with, so it can only be reused for that config.
                formatPools = new HashMap(6);

                ClientConfig[] configs = ClientConfig.allValues(612452315);
                for (int i = 0; i < configs.length; ++i) {
                    if (marker >= 5) {
                        throw new IllegalStateException();
                    }

                    ClientConfig entry = configs[i];
                    formatPools.put(entry, new ConcurrentLinkedQueue());
                }
            }

            // A config that allValues did not return has no queue here, so the poll below fails
            // and the exception leaves wrapped by the catch.
            ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) formatPools.get(config);
            // SimpleDateFormat has mutable internal state, so a formatter must belong to only one
            // thread while it works; an empty queue gives null.
            SimpleDateFormat formatter = (SimpleDateFormat) queue.poll();
            if (null == formatter) {
                if (marker >= 5) {
                    for (; ; ) {
                    }
                }

                formatter = new SimpleDateFormat(pattern, config.getLocale(646457177));
            } else {
                // A reused formatter may still hold the last caller's pattern, so it gets the new
                // one; its locale stays the one it was built with.
                formatter.applyPattern(pattern);
            }

            // The zone is set on every call, new or reused, because a pooled formatter keeps
            // whatever zone it was given last.
            formatter.setTimeZone(zone);
            String formatted = formatter.format(date);
            // If format throws, this line is skipped and the formatter is dropped from the pool; a
            // later call builds a new one in its place.
            queue.add(formatter);

            return formatted;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "db.e(" + ')');
        }
    }

    public static String formatInDefaultZone(Date date, String pattern, int marker) {
        try {
            return formatPooled(date, pattern, getLondonZoneByte((byte) 10), ClientConfig.defaultConfig, (byte) -16);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "db.h(" + ')');
        }
    }

    /**
     * On a miss, TimeZone.getTimeZone returns GMT for an id it does not know, and that GMT zone is
     * cached under the unknown id.
     */
    static TimeZone cachedZone(String id, int marker) {
        try {
            // The lookup and the insert run under one lock, so two threads that miss at the same
            // moment cannot both store a zone, and each id keeps one shared instance.
            synchronized (zoneCache) {
                TimeZone zone = (TimeZone) zoneCache.get(id);
                if (zone == null) {
                    if (marker == -1513246718) {
                        for (; ; ) {
                        }
                    }

                    zone = TimeZone.getTimeZone(id);
                    zoneCache.put(id, zone);
                }

                return zone;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "db.o(" + ')');
        }
    }

    static TimeZone getLondonZone() {
        return cachedZone("Europe/London", 1663304341);
    }

    public static String formatLondon(Date date, String pattern) {
        return formatPooled(date, pattern, DateFormatter.getLondonZoneByte((byte) -45), ClientConfig.defaultConfig, (byte) -123);
    }

    static TimeZone getLondonZoneByte(byte marker) {
        try {
            return cachedZone("Europe/London", 1982475404);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "db.r(" + ')');
        }
    }

    /**
     * Uses the same cache and lock as cachedZone, but has no marker check and does not wrap
     * exceptions.
     */
    static TimeZone lookupZone(String id) {
        synchronized (zoneCache) {
            TimeZone zone = (TimeZone) zoneCache.get(id);
            if (null == zone) {
                zone = TimeZone.getTimeZone(id);
                zoneCache.put(id, zone);
            }

            return zone;
        }
    }

    /**
     * Reads two adjacent int slots at the position given by the moved stack pointer, then moves
     * the pointer again and writes computeWeightedSum of the pair into the slot just below it.
     */
    static final void execCompareOp(ScriptState state, int marker) {
        try {
            state.intStackPointer -= 1913051370;
            int left = state.intStack[state.intStackPointer * -1511128099];
            int right = state.intStack[state.intStackPointer * -1511128099 + 1];
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = NoOpBlurFilter.computeWeightedSum(left, right, true, false, (byte) 119);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "db.uy(" + ')');
        }
    }

    static final void setStringFieldEb(ObjectDefinition definition, TileGroup group, ScriptState state, int marker) {
        try {
            // Takes the string at the moved object-stack pointer.
            String str = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            if (ArchiveManager.popIntArray(str, state, -388047739) != null) {
                if (marker == 570295508) {
                    throw new IllegalStateException();
                }

                // Drops the last character only when popIntArray returns non-null; for an empty
                // string, substring(0, -1) throws and the catch wraps the exception.
                str = str.substring(0, str.length() - 1);
            }

            definition.valueEb = Archive.buildScriptArgs(str, state, 206190883);
            // The dirty flag is raised after valueEb is replaced, so it marks that a new value is
            // in place.
            definition.dirty = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "db.pa(" + ')');
        }
    }

    static final void opFlushPendingActions(ScriptState state, int marker) {
        try {
            SceneSetup.flushPendingActions(711114594);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "db.alg(" + ')');
        }
    }

    static final void pushFlagState(ScriptState state, int marker) {
        try {
            int[] stack = state.intStack;
            state.intStackPointer -= 1190957963;
            int slot = state.intStackPointer * -1511128099 - 1;
            int flag;
            // Writes 1 when the config flag state is exactly 1, and 0 for any other value, into
            // the slot worked out from the moved pointer.
            if (ClientState3.sharedState.config.getFlagState(-2147359059) == 1) {
                if (marker >= 1913051370) {
                    throw new IllegalStateException();
                }

                flag = 1;
            } else {
                flag = 0;
            }
            stack[slot] = flag;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "db.akx(" + ')');
        }
    }

    static final void setStringFieldFw(ObjectDefinition definition, TileGroup group, ScriptState state, int marker) {
        try {
            String str = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            if (ArchiveManager.popIntArray(str, state, 1352588096) != null) {
                str = str.substring(0, str.length() - 1);
            }

            definition.valueFw = Archive.buildScriptArgs(str, state, 1684183298);
            definition.dirty = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "db.oq(" + ')');
        }
    }

    /**
     * The buffer starts with the byte 10 and then has the four key ints in array order, and
     * LoginHandler.xteaKeys is replaced with the same four values.
     */
    static Buffer createRandomKey(byte marker) {
        try {
            Buffer buffer = new Buffer(518);
            SecureRandom random = new SecureRandom();
            LoginHandler.xteaKeys = new int[4];
            // nextDouble is below 1, so each key is truncated into the range 0 to 99,999,998 and
            // is never negative.
            LoginHandler.xteaKeys[0] = (int) (random.nextDouble() * 9.9999999E7D);
            LoginHandler.xteaKeys[1] = (int) (random.nextDouble() * 9.9999999E7D);
            LoginHandler.xteaKeys[2] = (int) (random.nextDouble() * 9.9999999E7D);
            LoginHandler.xteaKeys[3] = (int) (random.nextDouble() * 9.9999999E7D);
            buffer.writeByte(10, (byte) -23);
            buffer.writeInt(LoginHandler.xteaKeys[0], -1993172512);
            buffer.writeInt(LoginHandler.xteaKeys[1], -1993912195);
            buffer.writeInt(LoginHandler.xteaKeys[2], -1965953587);
            buffer.writeInt(LoginHandler.xteaKeys[3], -2050787751);
            return buffer;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "db.x(" + ')');
        }
    }

    /**
     * When marker is above 28, returns true only for opcodes 59, 2, 8, 17, 15, 16 and 58, and
     * false for all others.
     */
    static boolean isKeyOpcode(int opcode, byte marker) {
        try {
            if (opcode != 59) {
                if (marker <= 28) {
                    for (; ; ) {
                    }
                }

                if (2 != opcode && opcode != 8) {
                    if (marker <= 28) {
                        for (; ; ) {
                        }
                    }

                    if (17 != opcode) {
                        if (marker <= 28) {
                            throw new IllegalStateException();
                        }

                        if (opcode != 15) {
                            if (marker <= 28) {
                                throw new IllegalStateException();
                            }

                            if (opcode != 16) {
                                if (marker <= 28) {
                                    throw new IllegalStateException();
                                }

                                if (58 != opcode) {
                                    return false;
                                }

                                if (marker <= 28) {
                                    throw new IllegalStateException();
                                }
                            }
                        }
                    }
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "db.br(" + ')');
        }
    }
}
