/*
 * Holds an int array and a byte array passed in together.
 */
package unnamed;

public class ArrayPair extends AudioSource {

    int[] intData;

    byte[] byteData;

    ArrayPair(int[] intData, byte[] byteData) {
        this.intData = intData;
        this.byteData = byteData;
    }
}
