/*
 * Abstract AudioSource subclass carrying one int index for subclasses.
 */
package unnamed;

public abstract class SampleBuffer extends AudioSource {
	
	int index;
	
	SampleBuffer() {}
	
}
