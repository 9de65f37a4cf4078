package unnamed;

/**
 * Takes the strength of the camera-target area effect (EffectManager/ObjectDefinition6 fade,
 * forwarded by ThresholdChannelFilter.sync as its 0..256 value without the low byte): 1 at full
 * strength, 0 once it has faded.
 */
public class NetController {

	/** The one receiver ThresholdChannelFilter.sync updates. */
	static final NetController netController = new NetController();

	/** The last strength given, full (1) until a fade is reported. */
	int level = 1;

	/**
	 * Any int is stored as given, 0 meaning faded; guard is not used.
	 */
	void update(int level, int guard) {
		this.level = level;
	}
}
