package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Preference banks as the settings code changes them (WorldState2.writeTo): a value the bank refuses
 * (state 3) leaves it alone, and after every change the bank pass puts back values that other
 * preferences no longer allow.
 */
class PreferenceRulesTest {

	static WorldState2 defaults() {
		// The constructor runs with ScreenMode.baseUrl set; a value left by another test is kept.
		if (ScreenMode.baseUrl == null) {
			ScreenMode.baseUrl = "http://localhost/";
		}
		return new WorldState2(null, 0);
	}

	@Test
	void theMapSwitchFollowsTheBaseAndTierSettings() {
		WorldState2 prefs = defaults();
		assertEquals(1, prefs.baseSetting.getValue(0));
		// The defaults of base setting 1 and tier 0 leave the map switch on.
		assertEquals(1, prefs.mapBank.readState(1204815728));
		// Tier 2 does not allow the switch: the bank pass turns it off and a new request is refused.
		prefs.writeTo(prefs.tierSetting, 2, 0);
		assertEquals(2, prefs.tierSetting.getLevel((byte) 0));
		assertEquals(0, prefs.mapBank.readState(1204815728));
		prefs.writeTo(prefs.mapBank, 1, 0);
		assertEquals(0, prefs.mapBank.readState(1204815728));
		// Only once tier 0 is back does a new request for the switch hold.
		prefs.writeTo(prefs.tierSetting, 0, 0);
		prefs.writeTo(prefs.mapBank, 1, 0);
		assertEquals(1, prefs.mapBank.readState(1204815728));
		// With the base setting off the switch may be asked for, but the bank pass turns it off.
		prefs.writeTo(prefs.baseSetting, 0, 0);
		assertEquals(0, prefs.mapBank.readState(1204815728));
		prefs.writeTo(prefs.mapBank, 1, 0);
		assertEquals(0, prefs.mapBank.readState(1204815728));
	}

	@Test
	void aValueOutsideAPreferenceRangeIsRefused() {
		WorldState2 prefs = defaults();
		prefs.writeTo(prefs.tierSetting, 1, 0);
		// 3 and -1 lie outside the tier range, so both writes are refused and the 1 written before
		// stays.
		prefs.writeTo(prefs.tierSetting, 3, 0);
		prefs.writeTo(prefs.tierSetting, -1, 0);
		assertEquals(1, prefs.tierSetting.getLevel((byte) 0));
	}
}
