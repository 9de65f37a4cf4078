/*
 * Declares one shared int constant, readable through the interface or any implementing class.
 */
package unnamed;

public interface SynthConstants {

    public static final int CHANNEL_MODE = 2;
}
