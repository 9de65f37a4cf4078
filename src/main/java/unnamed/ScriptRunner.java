package unnamed;

/**
 * Holds the configured minimum tooltip height, set with the other tooltip settings; read as
 * tooltipMinHeight * -1215638197.
 */
public class ScriptRunner {
	static int tooltipMinHeight;
}
