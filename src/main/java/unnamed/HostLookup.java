/*
 * Resolves an IPv4 address, given as a packed int, to a host name, and also holds a few
 * script-engine and client-state helpers. The constructor turns the int into an InetAddress
 * without any lookup. Then run or one of the resolve-style methods performs the reverse lookup and
 * stores the result in a volatile field, which the getters return. Until a lookup has finished,
 * every getter returns null, so code polling for the result must handle that.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostLookup implements Runnable {
    /**
     * Written by whichever thread performs the lookup and read by others; volatile makes the
     * finished name visible to them without locking.
     */
    volatile String hostName;
    InetAddress address;

    /** The lookup of the client's own address, started when a login response arrives. */
    static HostLookup resolver;
    public String getHostName() {
        return hostName;
    }

    public String getHostNameAt(int unused) {
        try {
            return this.hostName;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "c.h(" + ')');
        }
    }

    @Override
    public void run() {
        // InetAddress.getHostName may block on a reverse DNS query, so running this Runnable on
        // its own thread keeps the caller from waiting.
        try {
            this.hostName = this.address.getHostName();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "c.run(" + ')');
        }
    }

    HostLookup(int ip) throws UnknownHostException{
        try {
            // Splits the int big-endian, high byte first, so 0xC0A80001 gives the bytes 192, 168,
            // 0, 1.
            byte[] addressBytes = new byte[]{(byte)(ip >> 24 & 255), (byte)(ip >> 16 & 255), (byte)(ip >> 8 & 255), (byte)(ip & 255)};
            this.address = InetAddress.getByAddress(addressBytes);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "c.<init>(" + ')');
        }
    }

    public void resolveHostName() {
        hostName = address.getHostName();
    }

    public void reloadHostName() {
        hostName = address.getHostName();
    }

    public void updateHostName() {
        hostName = address.getHostName();
    }

    public String getCachedHostName() {
        return hostName;
    }

    public String getHostNameNow() {
        return hostName;
    }

    public void lookupHostName() {
        hostName = address.getHostName();
    }

    public String getLastHostName() {
        return hostName;
    }

    public void refreshHostName() {
        hostName = address.getHostName();
    }

    static final void parseStringArgument(ScriptState state, int unused) {
        try {
            // The flag selects which of the two frames supplies the entry and store used to parse
            // the string argument.
            ScriptFrame frame = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
            SlotType.parseStringArg(frame.entry, frame.store, state, 1493286282);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "c.md(" + ')');
        }
    }

    static final void pushFullName(ScriptState state, int unused) {
        try {
            // The stack pointer is advanced before the write, so the name lands in the slot just
            // below the new pointer; both the step and the index go through multiplication
            // constants.
            state.objectStackPointer += 1086428985;
            state.stringStack[-1 + state.objectStackPointer * 745023241] = ((SlotContext)state.canvas).getFullName(true, -1758854118);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "c.apl(" + ')');
        }
    }

    /**
     * Returns true only when client.gameState times -922924271 equals 17, flag 65280 is clear and
     * the UI check reports false; every other case returns false.
     */
    static boolean isClientReady(int guard) {
        try {
            if(17 != client.gameState * -922924271) {
                while(guard >= -16777216) {
                    ;
                }

                return false;
            } else if(PlayerSync.isFlagSet(65280)) {
                return false;
            } else {
                while(guard >= -16777216) {
                    ;
                }

                if(RequestSender.isUiActive((byte)-59)) {
                    if(guard >= -16777216) {
                        throw new IllegalStateException();
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "c.al(" + ')');
        }
    }
}
