/*
 * Wraps an Archive, records its file count for the current encoding, and offers two static
 * helpers: a bit-field extractor and a script op that reports whether a file path exists.
 */
package unnamed;

import java.io.File;

public class ConfigLoader {
    final Archive source;

    public int count;

    /**
     * count stores the source's file count for the current encoding id, multiplied by
     * -1186962683.
     */
    public ConfigLoader(LoadMode loadMode, ClientConfig config, Archive source) {
        try {
            new HashTable(64);
            this.source = source;
            this.count = this.source.getFileCount(422155037 * Encoding.current.id, -782946439) * -1186962683;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("vl.<init>(").append(')').toString());
        }
    }

    static final int extractBitField(int compoundValue, int unused) {
        // Keeps the 7 bits from bit 11 through bit 17: for example, 0x1F800 >> 11 is 63, and the
        // mask keeps 63.
        return compoundValue >> 11 & 0x7f;
    }

    /**
     * Takes a path from the string stack and stores 1 on the int stack if that file exists, else
     * 0.
     */
    static final void pushFileExists(ScriptState scriptState, int unused) {
        try {
            String path = (String) scriptState.stringStack[(scriptState.objectStackPointer -= 1086428985) * 745023241];
            boolean exists = OggMediaDecoder.clientInstance.fileExists(new File(path), (byte) 1);
            scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = exists ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("vl.aga(").append(')').toString());
        }
    }
}
