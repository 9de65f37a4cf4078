package unnamed;

/**
 * Colours of the level shown after a name in the menu (Cp1252Codec, StepIndex): the further the
 * other level is above the local player's, the redder; the further below, the greener; yellow
 * when they are equal.
 */
public class WindowLocator {

	/**
	 * The colour choices ObjectDefinition3.resolveValue reads: an explicit colour, else the value
	 * of a sprite entry not yet loaded, else the fallback. Both overrides are -1 for none (read as
	 * primaryOverride * 787015573, secondaryOverride * 1135832313, fallbackValue * 1479935805).
	 */
	int primaryOverride = -751512509;
	int secondaryOverride = -1441895753;
	int fallbackValue;

	/**
	 * The colour tag for the other level against the local player's own level. The steps of
	 * three levels are a judgement: no kept code shows the scale.
	 */
	static String levelColorTag(int otherLevel, int ownLevel, byte guard) {
		// The difference is positive when the other level is lower. For example, own 50 and other
		// 55 give -5, which falls in the 0xff7000 band.
		int difference = ownLevel - otherLevel;
		int colour;
		// Each band starts past its boundary value, so -10 and below is pure red, +10 and above
		// pure green, and 0 alone is yellow.
		if (difference < -9) {
			colour = 0xff0000;
		} else if (difference < -6) {
			colour = 0xff3000;
		} else if (difference < -3) {
			colour = 0xff7000;
		} else if (difference < 0) {
			colour = 0xffb000;
		} else if (difference > 9) {
			colour = 0x00ff00;
		} else if (difference > 6) {
			colour = 0x40ff00;
		} else if (difference > 3) {
			colour = 0x80ff00;
		} else if (difference > 0) {
			colour = 0xc0ff00;
		} else {
			colour = 0xffff00;
		}
		return SceneRowRenderer.colorTag(colour, 0);
	}
}
