/*
 * Holds a seconds constant and a script op that puts the shared calendar setting's value on the
 * int stack; the constructor always throws Error.
 */
package unnamed;

public class TimeConstants {

	// Three years, in seconds.
	public static final long THREE_YEARS = 94608000L;

	TimeConstants() throws Throwable {
		throw new Error();
	}

	static final void pushCalendarValue(ScriptState state, int guard) {
		try {
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.calendarSetting.getValue((byte) -57);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vm.akm(").append(')').toString());
		}
	}
}
