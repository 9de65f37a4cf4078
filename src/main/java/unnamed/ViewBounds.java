/*
 * Holds two axis-aligned rectangles tied to a MapEntity owner. The containment tests return true
 * when a point lies inside either one, with edges inclusive. The first rectangle spans x in
 * minX0..maxX0 and y in minX1..maxX1. The second spans x in minX2..maxY2 and y in
 * minY2..maxY2Limit. The static helpers are unrelated to these bounds: one removes a matching name
 * from the client friends list and queues a packet naming it, and one pops a script string into
 * ResourceCache.entryNames.
 */
package unnamed;

public class ViewBounds extends AudioSource {
	int maxX0;
	int maxY2;
	int minX1;
	int maxX1;
	int minX2;
	int minX0;
	int minY2;
	int maxY2Limit;
	MapEntity owner;

	/**
	 * Tests the first rectangle and then the second. Example: with the first spanning x 0..10 and
	 * y 0..10, point (10, 5) passes on the edge. Point (11, 5) fails it and is checked against the
	 * second.
	 */
	boolean isInBounds(int i, int i_0_) {
		if (i >= minX0 * 1570387807 && i <= -1496418979 * maxX0 && i_0_ >= 136751925 * minX1
				&& i_0_ <= 951721895 * maxX1)
			return true;
		if (i >= minX2 * 527238843 && i <= maxY2 * 1729418583 && i_0_ >= minY2 * -1344819779
				&& i_0_ <= maxY2Limit * 2024081701)
			return true;
		return false;
	}

	/**
	 * Same two-rectangle test as isInBounds, with guard checks on i_2_ between comparisons.
	 */
	boolean isInBoundsChecked(int i, int i_1_, byte i_2_) {
		try {
			if (i >= minX0 * 1570387807 && i <= -1496418979 * maxX0) {
				if (i_2_ != 1)
					while (true) {}
				if (i_1_ >= 136751925 * minX1) {
					if (i_2_ != 1)
						throw new IllegalStateException();
					if (i_1_ <= 951721895 * maxX1)
						return true;
				}
			}
			if (i >= minX2 * 527238843) {
				if (i_2_ != 1)
					throw new IllegalStateException();
				if (i <= maxY2 * 1729418583 && i_1_ >= minY2 * -1344819779) {
					if (i_2_ != 1)
						throw new IllegalStateException();
					if (i_1_ <= maxY2Limit * 2024081701) {
						if (i_2_ != 1)
							throw new IllegalStateException();
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abn.h(" + ')');
		}
	}

	boolean isInBoundsAlt(int i, int i_3_) {
		if (i >= minX0 * 1570387807 && i <= -1496418979 * maxX0 && i_3_ >= 136751925 * minX1
				&& i_3_ <= 951721895 * maxX1)
			return true;
		if (i >= minX2 * 527238843 && i <= maxY2 * 1729418583 && i_3_ >= minY2 * -1344819779
				&& i_3_ <= maxY2Limit * 2024081701)
			return true;
		return false;
	}

	boolean isInBoundsSecond(int i, int i_4_) {
		if (i >= minX0 * 1570387807 && i <= -1496418979 * maxX0 && i_4_ >= 136751925 * minX1
				&& i_4_ <= 951721895 * maxX1)
			return true;
		if (i >= minX2 * 527238843 && i <= maxY2 * 1729418583 && i_4_ >= minY2 * -1344819779
				&& i_4_ <= maxY2Limit * 2024081701)
			return true;
		return false;
	}

	/**
	 * Every max field starts at Integer.MIN_VALUE. Multiplying that by an odd constant leaves it
	 * at Integer.MIN_VALUE, so a new instance contains no point with x above Integer.MIN_VALUE
	 * until the maxima are raised.
	 */
	ViewBounds(MapEntity def) {
		try {
			minX0 = -679077023;
			maxX0 = Integer.MIN_VALUE;
			minX1 = -361533213;
			maxX1 = Integer.MIN_VALUE;
			minX2 = 1193587085;
			maxY2 = Integer.MIN_VALUE;
			minY2 = 1927613035;
			maxY2Limit = Integer.MIN_VALUE;
			owner = def;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abn.<init>(" + ')');
		}
	}

	boolean isInBoundsThird(int i, int i_5_) {
		if (i >= minX0 * 1570387807 && i <= -1496418979 * maxX0 && i_5_ >= 136751925 * minX1
				&& i_5_ <= 951721895 * maxX1)
			return true;
		if (i >= minX2 * 527238843 && i <= maxY2 * 1729418583 && i_5_ >= minY2 * -1344819779
				&& i_5_ <= maxY2Limit * 2024081701)
			return true;
		return false;
	}

	/**
	 * A null name, or a name that ByteIntSetting.formatText turns to null, returns with nothing
	 * changed. Otherwise each friend is compared on both raw and formatted names through
	 * IntMath.matchesFilter. Only the first match is handled, because of the break.
	 */
	public static final void removeNamedEntry(String string, int i) {
		try {
			if (string == null) {
				if (i >= 16777472)
					while (true) {}
				return;
			}
			String string_6_ = ByteIntSetting.formatText(string, (byte) -29);
			if (null == string_6_) {
				if (i >= 16777472)
					while (true) {}
				return;
			}
			for (int i_7_ = 0; i_7_ < -1737936795 * client.friendCount; i_7_++) {
				String string_8_ = client.friends[i_7_].title;
				String string_9_ = ByteIntSetting.formatText(string_8_, (byte) -99);
				if (IntMath.matchesFilter(string, string_6_, string_8_, string_9_, (byte) -46)) {
					if (i >= 16777472)
						return;
					// Shrinks the count first, then shifts the later entries left one slot.
					// Example: with a count of 5 and a match at index 1, the count becomes 4 and
					// entries 2 to 4 move to slots 1 to 3. Slot 4 still references the old last
					// friend.
					client.friendCount -= -762445459;
					for (int i_10_ = i_7_; i_10_ < -1737936795 * client.friendCount; i_10_++) {
						if (i >= 16777472)
							return;
						client.friends[i_10_] = client.friends[i_10_ + 1];
					}
					// Records the current tick value in hookCountFl once the list has changed.
					client.hookCountFl = client.tickCounter2 * 1067145799;
					PacketSender publicsocket = MiscHelper.pickActiveView(620092881);
					// The packet body is the name's size as one byte followed by the name. It is
					// queued on the view returned by MiscHelper.pickActiveView.
					CachedNode hook = PacketFactory.createPacket(ObjectTypeTable.type62,
							publicsocket.cipher, -261689729);
					hook.data.writeByte(ScriptRunner.getStringSize(string, -2093549093), (byte) -17);
					hook.data.writeString(string, (byte) 35);
					publicsocket.insertPacket(hook, 1208339674);
					break;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abn.mu(" + ')');
		}
	}

	/**
	 * Reads a slot index from widthTable at hashSeed and pops the top string into
	 * ResourceCache.entryNames at that slot. It then calls PacketFactory.refreshEntry for the
	 * slot. An index outside entryNames throws and is wrapped.
	 */
	static final void storeStringSlot(ScriptState scriptstate, int i) {
		try {
			int i_11_ = (scriptstate.widthTable[105907685 * scriptstate.hashSeed]);
			ResourceCache.entryNames[i_11_]
					= ((String) scriptstate.stringStack[(scriptstate.objectStackPointer -= 1086428985)
					* 745023241]);
			PacketFactory.refreshEntry(i_11_, (byte) 122);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "abn.aw(" + ')');
		}
	}
}
