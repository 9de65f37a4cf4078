package unnamed;

/**
 * The crown shown before a moderator's name in chat: rank 2 gets crown 1 and rank 1 crown 0, as
 * the chat handlers choose it.
 */
public class Crowns {

	/**
	 * The image markup of the crown, for example 1 gives "<img=1>".
	 */
	static String prefix(int crown, byte check) {
		// Any int crown is passed on as is; for example, 0 gives "<img=0>".
		return QuadParams.imageTag(crown, check);
	}
}
