package unnamed;

/**
 * The reflection check tables waiting for their answer, oldest first.
 */
public class ReflectionCache2 {

	/** Tables appended by ReflectionRef.readReflectionTable; emptied by OpcodeHandlers.initCache. */
	public static NodeList cache;
}
