package unnamed;

/**
 * The keyboard translation table: indexed by a Java virtual key code (0..520), it gives the
 * client's own key number; 0 stands for a key the client does not use. SceneObject2.initKeyTable
 * fills in the punctuation keys that differ between keyboard layouts.
 */
public class KeyTables {

	static int[] keyCodes = new int[521];
}
