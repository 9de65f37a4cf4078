package unnamed;

import java.nio.charset.Charset;

/**
 * The byte encoding of the client's text: windows-1252, the same mapping the string encoder in
 * PooledNode writes (0x80 is the euro sign, Latin-1 above 0xA0). Fonts map their 256 glyphs
 * through it.
 */
public class FontConfig {
    /**
     * Charset.forName throws when this class loads if the platform has no windows-1252 charset.
     */
    static final Charset charset = Charset.forName("windows-1252");
}
