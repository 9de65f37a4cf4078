package unnamed;

/**
 * One technique of an effect: a named program that the owning binding can select. A handle whose
 * program failed to build on this device is not active, and the binding refuses to select it.
 */
public abstract class ProgramHandle {

	/**
	 * The technique's name from its definition; null when the definition gives none.
	 */
	String name;

	ProgramHandle(String name) {
		this.name = name;
	}

	public String getName(int dummy) {
		return this.name;
	}

	/**
	 * True once the program is built and usable on the current device.
	 */
	public abstract boolean isActive();

	public boolean isLoaded() {
		return isActive();
	}

	public boolean isValid() {
		return isActive();
	}
}
