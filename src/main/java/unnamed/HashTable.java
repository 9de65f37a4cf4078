/*
 * A long-keyed cache with a cost budget: EntryStore finds entries by key, Dispatcher keeps them in
 * usage order, and used holds the budget still free. Each put first removes any entry under the
 * same key, charges the new cost and then evicts from the head of the usage list until the budget
 * is no longer negative. Reads move the entry to the tail and reset its age field key2. Age passes
 * raise key2 and swap old entries for SoftObjectLink entries. Any entry whose getItem returns null
 * is unlinked and its cost added back to used. The static methods are separate helpers that work
 * on a ScriptState's stacks or on global flags.
 */
package unnamed;

public final class HashTable {

	/**
	 * Capacity fixed on init, not adjusted afterward
	 */
	int capacity;

	/**
	 * Remaining usable slots; increments on unlinking, decrements on insert
	 */
	int used;

	/**
	 * Address-keyed index over cached values
	 */
	EntryStore table;

	/**
	 * Usage order of the cached entries, least recently used first
	 */
	Dispatcher list;

	static GlyphData registry;

	/**
	 * Read with LRU promotion; entries whose payload is gone are dropped, expired ones are re-wrapped
	 */
	public Object getAndTouch(long key) {
		// A key with no entry returns null and changes nothing.
		BaseSlot entry = (BaseSlot)table.findByKey(key);
		if (null == entry) {
			return null;
		}

		Object payload = entry.getItem(556003354);
		// A null payload means the entry can no longer supply its value, so it is taken out and
		// its cost goes back into the free budget.
		if (payload == null) {
			entry.detach(-885011308);
			entry.unlink(1676109787);
			used += entry.index * 675790863;
		}
		else if (entry.isExpired((byte) 0)) {
			// An expired entry that still yields its payload is replaced by a fresh ObjectHolder
			// carrying the same cost. The replacement is indexed and queued before the old entry
			// is detached, so the key keeps a live entry throughout.
			BaseSlot reinserted = new ObjectHolder(payload, -1132868827 * entry.index);
			table.insertNode(reinserted, entry.key * -535558226296878409L);

			list.addLast(reinserted, -1490476746);
			// A key2 of zero marks the entry as just used, so the age passes count from here.
			reinserted.key2 = 0L;

			entry.detach(-885011308);
			entry.unlink(1897818084);
		}
		else {
			// A live entry is placed at the tail, the most recently used end, and its age is
			// reset.
			list.addLast(entry, -1490476746);
			entry.key2 = 0L;
		}

		return payload;
	}

	/**
	 * Walks table entries; returns first usable payload, discards stale ones on the way
	 */
	public Object peekFirst(byte panMode) {
		try {
			// Walks in table order, not usage order. The entry whose payload is returned is left
			// in place.
			BaseSlot node = (BaseSlot)table.firstNode((byte) 1);
			while(node != null) {
				Object candidate = node.getItem(-1799132490);
				if (null != candidate) {
					return candidate;
				}

				if (panMode <= 9) {
					throw new IllegalStateException();
				}

				// The cursor moves on before the stale node is detached, so the walk goes on from
				// a node that is still in the table.
				BaseSlot stale = node;
				node = (BaseSlot)table.nextNode(541265967);
				stale.detach(-885011308);
				stale.unlink(909217302);
				used += 675790863 * stale.index;
			}

			return null;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.b(" + ')');
		}
	}

	/**
	 * Explicit-cost insert, evicting enough LRU heads to fit
	 */
	public void putSized(Object payload, long key, int size, byte guard) {
		// A cost larger than the whole capacity could never fit, even with every other entry
		// evicted, so it is rejected before anything is changed.
		if (size > capacity * -1369029865) {
			throw new IllegalStateException();
		}

		// Removing an older entry under the same key first puts its cost back, so replacing a
		// value is not charged twice.
		removeKey(key);

		// Charging first and then evicting from the head drops the least recently used entries
		// until the budget is back at zero or above. For example, with 2 units free and a cost of
		// 5, the budget goes to -3, and heads costing 1 and 2 are evicted to bring it back to 0.
		used -= -1816595933 * size;
		while (1799376267 * used < 0) {
			unlinkNode((BaseSlot)list.pollFirst((short)-1660), (byte)-56);
		}

		// The holder records its cost, and removing it later adds that cost back to used.
		BaseSlot fresh = new ObjectHolder(payload, size);

		table.insertNode(fresh, key);
		list.addLast(fresh, -1490476746);
		fresh.key2 = 0L;
	}

	/**
	 * A key that is absent yields null from findByKey, which unlinkNode ignores, so removing a
	 * missing key does nothing.
	 */
	public void removeKey(long key) {
		try {
			unlinkNode((BaseSlot)table.findByKey(key), (byte)-98);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.e(" + ')');
		}
	}

	public HashTable(int maxSlots, int maxTables) {
		initTable(maxSlots, maxTables);
	}

	/**
	 * Insert with a cost of one
	 */
	public void put(Object payload, long key) {
		try {
			putInternal(payload, key, 1, (byte)-38);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.o(" + ')');
		}
	}

	/** clearTable under the name the request state calls it by when it empties its bucket. */
	public void reset(int pan) {
		this.clearTable(pan);
	}

	/** The age trim of trimExpired, sent with the same age as the other holders' trims. */
	public void apply(int promotionAge, int pan) {
		this.trimExpired(promotionAge, pan);
	}

	/**
	 * Both structures are emptied and the free budget is set back to full. clearQueue and
	 * clearCache do the same.
	 */
	public void clearTable(int pan) {
		try {
			list.clear(1429201565);

			table.clearNodes(-976097009);
			used = capacity * -252777947;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.s(" + ')');
		}
	}

	/**
	 * Age pass: drops expired entries whose payload is gone, replaces entries aged past promotionAge with soft links
	 */
	public void trimExpired(int promotionAge, int pan) {
		try {
			// Walks the usage list from its head.
			for (BaseSlot node = (BaseSlot)list.popHead(1898064349); null != node; node = (BaseSlot)list.takeNext(-1111704763)) {
				if (node.isExpired((byte) 0)) {
					if (pan <= -824257100) {
						while (true) {
						}
					}

					// Expired entries that still yield a payload are kept as they are.
					if (node.getItem(581418995) == null) {
						if (pan <= -824257100) {
							return;
						}

						node.detach(-885011308);
						node.unlink(940917829);

						used += 675790863 * node.index;
					}
				}
				else {
					// Each pass raises the age of every unexpired entry once, and the scaled age
					// is then compared with promotionAge.
					node.key2 += 7555739857556233691L;

					if (node.key2 * 3543997361948218963L > promotionAge) {
						// No cost is added back in this branch, because the link takes over the
						// old entry's cost and its key. The link is indexed and given with the old
						// node to LoadTask.insertNode before the old node is detached.
						SoftObjectLink promoted = new SoftObjectLink(node.getItem(648225640), node.index * -1132868827);
						table.insertNode(promoted, -535558226296878409L * node.key);
						LoadTask.insertNode(promoted, node, 1791902267);
						node.detach(-885011308);
						node.unlink(1709700549);
					}
				}
			}
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.a(" + ')');
		}
	}

	/**
	 * Uses maxSlots as the bucket bound as well.
	 */
	public HashTable(int maxSlots) {
		initTableDefault(maxSlots);
	}

	public int getCapacity(byte panMode) {
		try {
			return -1369029865 * capacity;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.n(" + ')');
		}
	}

	/**
	 * Returns the free budget, not the number of entries. getUsed, getCount, getLoad and getFill
	 * return the same value.
	 */
	public int getSize(int pan) {
		try {
			return this.used * 1799376267;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.w(" + ')');
		}
	}

	/**
	 * Counts the unexpired entries in the usage list without changing any of them. countIdle does
	 * the same without the guard.
	 */
	public int countPending(int pan) {
		try {
			int observed = 0;
			for (BaseSlot node = (BaseSlot)list.popHead(1898064349); node != null; node = (BaseSlot)list.takeNext(-1111704763)) {
				if (pan <= 1466525214) {
					while (true) {
					}
				}

				if (!node.isExpired((byte) 0)) {
					if (pan <= 1466525214) {
						throw new IllegalStateException();
					}

					++observed;
				}
			}

			return observed;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.z(" + ')');
		}
	}

	/**
	 * Drops every expired entry whether or not it still yields a payload, and adds each one's cost
	 * back. flushLinked does the same.
	 */
	public void flushInactive(int pan) {
		try {
			for (BaseSlot node = (BaseSlot)list.popHead(1898064349); node != null; node = (BaseSlot)list.takeNext(-1111704763)) {
				if (pan != 1095005445) {
					while (true) {
					}
				}

				if (node.isExpired((byte) 0)) {
					if (pan != 1095005445) {
						while (true) {
						}
					}

					node.detach(-885011308);
					node.unlink(1257089196);
					used += 675790863 * node.index;
				}
			}
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.t(" + ')');
		}
	}

	/**
	 * Walks entries; returns first usable payload, discards stale ones on the way
	 */
	public Object findAny(int pan) {
		try {
			BaseSlot node = (BaseSlot)table.firstNode((byte) 1);
			while(node != null) {
				Object candidate = node.getItem(-602305407);
				if (null != candidate) {
					return candidate;
				}

				if (pan <= -1485359679) {
					throw new IllegalStateException();
				}

				BaseSlot stale = node;
				node = (BaseSlot)table.nextNode(541265967);
				stale.detach(-885011308);
				stale.unlink(1725876393);
				used += 675790863 * stale.index;
			}

			return null;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.k(" + ')');
		}
	}

	public int getUsed() {
		return used * 1799376267;
	}

	/**
	 * A null slot is ignored. Otherwise detach and unlink take the node out, and its recorded cost
	 * goes back into used. releaseNode and discardNode follow the same steps.
	 */
	void unlinkNode(BaseSlot slot, byte pan) {
		try {
			if (slot != null) {
				if (pan >= 16) {
					while (true) {
					}
				}

				slot.detach(-885011308);
				slot.unlink(1004471457);
				used += 675790863 * slot.index;
			}
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.r(" + ')');
		}
	}

	public void unlinkByKey(long address) {
		unlinkNode((BaseSlot)table.findByKey(address), (byte)-58);
	}

	void releaseNode(BaseSlot node) {
		if (node != null) {
			node.detach(-885011308);

			node.unlink(521845368);
			used += 675790863 * node.index;
		}
	}

	void discardNode(BaseSlot node) {
		if (node != null) {
			node.detach(-885011308);

			node.unlink(1038435118);
			used += 675790863 * node.index;
		}
	}

	public void putDefault(Object payload, long key) {
		putInternal(payload, key, 1, (byte)10);
	}

	/**
	 * The shared insert path behind put, putDefault and putNew. putWithCost, putWithSpace and
	 * putBounded repeat it inline for any cost.
	 */
	public void putInternal(Object payload, long key, int size, byte reorder) {
		try {
			if (size > capacity * -1369029865) {
				if (reorder >= 22) {
					throw new IllegalStateException();
				}

				throw new IllegalStateException();
			}

			removeKey(key);
			used -= -1816595933 * size;

			while (1799376267 * used < 0) {
				if (reorder >= 22) {
					while (true) {
					}
				}

				unlinkNode((BaseSlot)list.pollFirst((short)-11479), (byte)-24);
			}

			BaseSlot fresh = new ObjectHolder(payload, size);
			table.insertNode(fresh, key);
			list.addLast(fresh, -1490476746);
			fresh.key2 = 0L;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.v(" + ')');
		}
	}

	/**
	 * The same age pass as trimExpired, without the guard or the exception wrapping.
	 */
	public void expireOld(int promotionAge) {
		for (BaseSlot node = (BaseSlot)list.popHead(1898064349); null != node; node = (BaseSlot)list.takeNext(-1111704763)) {
			if (node.isExpired((byte) 0)) {
				if (node.getItem(-417333889) == null) {
					node.detach(-885011308);

					node.unlink(387243890);
					used += 675790863 * node.index;
				}
			}
			else {
				node.key2 += 7555739857556233691L;
				if (node.key2 * 3543997361948218963L > promotionAge) {
					SoftObjectLink promoted = new SoftObjectLink(node.getItem(-1219565719), node.index * -1132868827);
					table.insertNode(promoted, -535558226296878409L * node.key);
					LoadTask.insertNode(promoted, node, 2039036129);
					node.detach(-885011308);

					node.unlink(1076099351);
				}
			}
		}
	}

	public void putWithCost(Object payload, long key, int size) {
		if (size > capacity * -1369029865) {
			throw new IllegalStateException();
		}

		removeKey(key);

		used -= -1816595933 * size;
		while (1799376267 * used < 0) {
			unlinkNode((BaseSlot)list.pollFirst((short)-21964), (byte)-109);
		}

		BaseSlot fresh = new ObjectHolder(payload, size);

		table.insertNode(fresh, key);
		list.addLast(fresh, -1490476746);
		fresh.key2 = 0L;
	}

	public void putWithSpace(Object payload, long key, int size) {
		if (size > capacity * -1369029865) {
			throw new IllegalStateException();
		}

		removeKey(key);
		used -= -1816595933 * size;

		while (1799376267 * used < 0) {
			unlinkNode((BaseSlot)list.pollFirst((short)-2197), (byte)-102);
		}

		BaseSlot fresh = new ObjectHolder(payload, size);

		table.insertNode(fresh, key);
		list.addLast(fresh, -1490476746);
		fresh.key2 = 0L;
	}

	public void putBounded(Object payload, long key, int size) {
		if (size > capacity * -1369029865) {
			throw new IllegalStateException();
		}

		removeKey(key);

		used -= -1816595933 * size;
		while (1799376267 * used < 0) {
			unlinkNode((BaseSlot)list.pollFirst((short)-29815), (byte)-26);
		}

		BaseSlot fresh = new ObjectHolder(payload, size);

		table.insertNode(fresh, key);
		list.addLast(fresh, -1490476746);
		fresh.key2 = 0L;
	}

	public void putNew(Object payload, long key) {
		putInternal(payload, key, 1, (byte)-107);
	}

	public void clearQueue() {
		list.clear(-1336683953);

		table.clearNodes(659189816);
		used = capacity * -252777947;
	}

	public void clearCache() {
		list.clear(-1079086064);
		table.clearNodes(-1391739789);
		used = capacity * -252777947;
	}

	/**
	 * Walks entries; returns first usable payload, discards stale ones on the way
	 */
	public Object peekAny() {
		BaseSlot node = (BaseSlot)table.firstNode((byte) 1);
		while(node != null) {
			Object candidate = node.getItem(1004219758);
			if (null != candidate) {
				return candidate;
			}

			BaseSlot stale = node;
			node = (BaseSlot)table.nextNode(541265967);
			stale.detach(-885011308);

			stale.unlink(1572980201);
			used += 675790863 * stale.index;
		}

		return null;
	}

	/**
	 * Same lookup, promotion and reinsertion as getAndTouch, with exception wrapping.
	 */
	public Object getByKey(long key) {
		try {
			BaseSlot entry = (BaseSlot)table.findByKey(key);
			if (null == entry) {
				return null;
			}

			Object payload = entry.getItem(-415924827);
			if (payload == null) {
				entry.detach(-885011308);

				entry.unlink(1106254821);
				used += entry.index * 675790863;
			}
			else if (entry.isExpired((byte) 0)) {
				BaseSlot reinserted = new ObjectHolder(payload, -1132868827 * entry.index);
				table.insertNode(reinserted, entry.key * -535558226296878409L);

				list.addLast(reinserted, -1490476746);
				reinserted.key2 = 0L;

				entry.detach(-885011308);

				entry.unlink(2020536126);
			}
			else {
				list.addLast(entry, -1490476746);
				entry.key2 = 0L;
			}

			return payload;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.h(" + ')');
		}
	}

	/**
	 * Each of getMaxSize, getLimit and getBound returns the same capacity value as getCapacity.
	 */
	public int getMaxSize() {
		return -1369029865 * capacity;
	}

	public int getCount() {
		return used * 1799376267;
	}

	public int getLimit() {
		return -1369029865 * capacity;
	}

	public int getLoad() {
		return used * 1799376267;
	}

	public int getFill() {
		return used * 1799376267;
	}

	public int countIdle() {
		int idleCount = 0;
		for (BaseSlot entry = (BaseSlot)list.popHead(1898064349); entry != null; entry = (BaseSlot)list.takeNext(-1111704763)) {
			if (!entry.isExpired((byte) 0)) {
				++idleCount;
			}
		}

		return idleCount;
	}

	public void flushLinked() {
		for (BaseSlot entry = (BaseSlot)list.popHead(1898064349); entry != null; entry = (BaseSlot)list.takeNext(-1111704763)) {
			if (entry.isExpired((byte) 0)) {
				entry.detach(-885011308);

				entry.unlink(356834792);
				used += 675790863 * entry.index;
			}
		}
	}

	public int getBound() {
		return -1369029865 * capacity;
	}

	public Object pollAny() {
		BaseSlot node = (BaseSlot)table.firstNode((byte) 1);
		while(node != null) {
			Object candidate = node.getItem(-226745156);
			if (null != candidate) {
				return candidate;
			}

			BaseSlot stale = node;
			node = (BaseSlot)table.nextNode(541265967);

			stale.detach(-885011308);
			stale.unlink(1139437238);

			used += 675790863 * stale.index;
		}

		return null;
	}

	static final void concatTop(ScriptState contextActive, int flag) {
		try {
			contextActive.objectStackPointer -= -2122109326;

			// Reads the two top strings, lower one first, so the result is left followed by right.
			String left = (String)contextActive.stringStack[745023241 * contextActive.objectStackPointer];
			String right = (String)contextActive.stringStack[1 + 745023241 * contextActive.objectStackPointer];

			// The concatenation is written back in their place as a single stack entry.
			contextActive.stringStack[(contextActive.objectStackPointer += 1086428985) * 745023241 - 1] = left + right;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.aav(" + ')');
		}
	}

	/**
	 * Sets one display flag chosen by ClientUtil.pendingCount: 2 sets forceSafeMode, 1 sets
	 * skipSecondaryCheck and 3 sets skipWindowsCheck. Any other value sets nothing, and no flag is
	 * ever cleared here.
	 */
	static final void setModeFlags(ScriptState contextActive, int flag) {
		try {
			if (2 == 1703313753 * ClientUtil.pendingCount) {
				if (flag <= -1102812663) {
					while (true) {
					}
				}

				DisplayPresets.forceSafeMode = true;
			}
			else if (1703313753 * ClientUtil.pendingCount == 1) {
				if (flag <= -1102812663) {
					return;
				}

				DisplayPresets.skipSecondaryCheck = true;
			}
			else if (1703313753 * ClientUtil.pendingCount == 3) {
				DisplayPresets.skipWindowsCheck = true;
			}
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.anv(" + ')');
		}
	}

	static final void applyFunction(ScriptState contextActive, short arg) {
		try {
			// Takes the top int, passes it through the shared converter and writes the converted
			// value back onto the int stack.
			int effective = contextActive.intStack[(contextActive.intStackPointer -= -1190957963) * -1511128099];
			contextActive.intStack[(contextActive.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.converter.convert(effective, 226714220);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.apo(" + ')');
		}
	}

	public static boolean checkSequence(CharSequence sequence, int defaultRadix) {
		try {
			// The defaultRadix parameter is ignored, and the sequence is always checked as a
			// base-10 number.
			int radix = 10;
			return MovementSync.isValidRadixNumber(sequence, radix, true, -1001488153);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.r(" + ')');
		}
	}

	static final void pushFlag(ScriptState contextActive, byte arg) {
		try {
			// Pushes 1 when the store's decoded flag is set and 0 otherwise.
			contextActive.intStack[(contextActive.intStackPointer -= 1190957963) * -1511128099 - 1] = contextActive.surface.flagged ? 1 : 0;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.xk(" + ')');
		}
	}

	/**
	 * Returns true for key codes 17, 18, 7 and 16, and false for any other code.
	 */
	static boolean isSpecialCode(int keyCode, int bypassFlags) {
		try {
			if (17 != keyCode) {
				if (bypassFlags <= -475424168) {
					while (true) {
					}
				}

				if (keyCode != 18) {
					if (bypassFlags <= -475424168) {
						throw new IllegalStateException();
					}

					if (keyCode != 7) {
						if (bypassFlags <= -475424168) {
							while (true) {
							}
						}

						if (keyCode != 16) {
							return false;
						}

						if (bypassFlags <= -475424168) {
							while (true) {
							}
						}
					}
				}
			}

			return true;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.er(" + ')');
		}
	}

	private void initTable(int maxSlots, int maxTables) {
		try {
			list = new Dispatcher();
			// The capacity and the starting free budget both come from maxSlots, so a new table
			// starts empty with its full budget free.
			capacity = -371383129 * maxSlots;
			used = -1816595933 * maxSlots;

			// bucket count: largest power of two below maxSlots, bounded by maxTables
			int tableCap;
			// The loop doubles tableCap while twice its value is still below maxSlots and it is
			// still below maxTables. With maxSlots 100 it stops at 64. With maxTables 20 it passes
			// 16 and stops at 32, so the result can reach the next power of two at or above
			// maxTables. With maxSlots of 2 or less it stays at 1.
			for (tableCap = 1; tableCap + tableCap < maxSlots && tableCap < maxTables; tableCap += tableCap) {
			}

			table = new EntryStore(tableCap);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.<init>(" + ')');
		}
	}

	private void initTableDefault(int maxSlots) {
		try {
			initTable(maxSlots, maxSlots);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ob.<init>(" + ')');
		}
	}
}
