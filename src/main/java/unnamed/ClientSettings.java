package unnamed;

/**
 * One entry of the friends list: title is the friend's name and name the name they had before, or
 * null; width is the world they are on (read as width * -383329847, 0 when offline) and host that
 * world's name; version is their rank (read with -1803271003), flags the world flags (read with
 * -1731939341), port the world properties and enabled whether they were referred.
 */
public class ClientSettings {
	
	public String name;
	public int version;
	public int width;
	public String host;
	public int port;
	public int flags;
	public boolean enabled;
	public String title;
	public static int sequence;
	
	/**
	 * Pops one int and pushes its bitwise complement, so the stack depth is unchanged.
	 */
	static final void bitwiseNotStack(ScriptState state, int guard) {
		try {
			int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ~value;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "y.aas(" + ')');
		}
	}
	
	/**
	 * Pops an item id and pushes the weight from that item's definition.
	 */
	static final void pushItemWeight(ScriptState state, int guard) {
		try {
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientUtil.renderer.lookupDefinition(
					id, (short) 255).weight * 562811869;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "y.abp(" + ')');
		}
	}
	
	/**
	 * Looks up the key (scene index << 16 | id) and always pushes one string, using "" when the
	 * lookup gives null.
	 */
	static final void pushStringOrEmpty(ScriptState state, int guard) {
		try {
			int id = state.widthTable[105907685 * state.hashSeed];
			String text = state.surface
					.fetchString(
							852994259 * client.activeScene.id
									<< 16 | id,
							1512269853);
			String result;
			if (text == null) {
				result = "";
			} else {
				result = text;
			}
			
			state.stringStack[(state.objectStackPointer += 1086428985)
					* 745023241 - 1] = result;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "y.be(" + ')');
		}
	}
	
	ClientSettings() {
		try {
			
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "y.<init>(" + ')');
		}
	}
	
	
}
