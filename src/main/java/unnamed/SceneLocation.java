/*
 * Tracks pending changes to location slots, each keyed by plane, tile x, tile y and kind, in two
 * static NodeLists. Entries in primaryList carry a timeout; entries in secondaryList carry a
 * SceneLoader3 target. The add-or-update methods search a list for a matching key, create and
 * append an entry if none is found, and then overwrite its values and mark it active and not
 * pending. updateSceneObjects unlinks pending entries and reactivates the rest, and the refresh
 * methods pass every entry to FileUtil.processWidget with a flag that tells which list it came
 * from. The applyToLocation variants send a SceneLoader3 to the scene entity at a tile, chosen by
 * its runtime type. Integer fields are kept multiplied by keys, and every read multiplies by a
 * matching constant.
 */
package unnamed;

public final class SceneLocation extends AudioSource {
	/**
	 * Set only by the secondaryList add-or-update methods.
	 */
	SceneLoader3 target;
	/**
	 * A slot selector: loadModelInfo reads 0 as a wall object, 1 as a wall decoration, 2 as a
	 * scene object and 3 as a floor decoration.
	 */
	int kind;
	public int tileX;
	int animFrame;
	int animSeq;
	int animCount;
	int colour;
	/**
	 * updateSceneObjects unlinks an entry while this is true; every add-or-update call clears it.
	 */
	boolean pending;
	/**
	 * Written only by the two primaryList add-or-update methods.
	 */
	int timeout;
	int plane;
	public static NodeList primaryList = new NodeList();
	boolean active;
	public int tileY;
	int rotation;
	public static NodeList secondaryList = new NodeList();
	static long sceneKey = 4842866521884939243L;

	/**
	 * Only tiles from 1 to size minus 2 on each axis are handled, which skips the outer one-tile
	 * border. With a world 104 tiles wide, tileX must be 1 to 102. The instanceof checks run in
	 * order and the first match wins; an entity of none of the four types is left alone.
	 */
	static final void applyToLocation(int level, int sceneIndex, int tileX, int tileY, SceneLoader3 transform) {
		if (tileX >= 1 && tileY >= 1 && tileX <= client.world.getSizeX((byte) 24) - 2 && tileY <= client.world.getSizeY((byte) 17) - 2) {
			// Without a location store there is nothing to look up, so the call does nothing.
			if (client.world.getLocationStore(-194108080) == null)
				return;
			SceneBase entity = client.world.getLocationScene(-1198271061).getLocation(level, sceneIndex, tileX, tileY, 704823285);
			if (entity != null) {
				if (entity instanceof SceneEntity) {
					SceneEntity sceneEntity = (SceneEntity) entity;
					sceneEntity.applyTransform(transform, (byte) 98);
				} else if (entity instanceof AnimatedEntity) {
					AnimatedEntity animatedEntity = (AnimatedEntity) entity;
					animatedEntity.processMessage(transform, -471743387);
				} else if (entity instanceof SceneEntity2) {
					SceneEntity2 sceneEntity2 = (SceneEntity2) entity;
					sceneEntity2.sendUpdate(transform, 1648341425);
				} else if (entity instanceof Decoration) {
					Decoration decoration = (Decoration) entity;
					decoration.drawTo(transform, -2145829360);
				}
			}
		}
	}

	/**
	 * Finds the primaryList entry with the same plane, tiles and kind by a linear scan, or creates
	 * one. The colour argument is written to the rotation field and the rotation argument to the
	 * colour field. The timeout is replaced, and the entry becomes active and not pending.
	 */
	public static void addOrUpdateSceneObject(int plane, int tileX, int tileY, int kind, int colour, int rotation, int timeout, int guard) {
		SceneLocation sceneobject = null;
		for (SceneLocation next = (SceneLocation) SceneLocation.primaryList.nextNode((byte) 1); next != null; next = (SceneLocation) SceneLocation.primaryList.takeNext((byte) -46)) {
			if (next.plane * 311137909 == plane && -2114698391 * next.tileX == tileX && next.tileY * -1950717169 == tileY && kind == next.kind * 584649781) {
				sceneobject = next;
				break;
			}
		}
		if (null == sceneobject) {
			sceneobject = new SceneLocation();
			sceneobject.plane = plane * 734071261;
			sceneobject.kind = kind * -722803171;
			sceneobject.tileX = tileX * 2137816281;
			sceneobject.tileY = tileY * -1770183697;
			// Only a new entry whose tile lies inside the world is passed to updateSlot; it is
			// appended to primaryList either way.
			if (tileX >= 0 && tileY >= 0 && tileX < client.world.getSizeX((byte) 24) && tileY < client.world.getSizeY((byte) 24)) {
				WidgetDef.updateSlot(sceneobject, 119810843);
			}
			SceneLocation.primaryList.linkLast(sceneobject, 2127405644);
		}
		sceneobject.rotation = colour * -124621879;
		sceneobject.colour = rotation * 420226883;
		sceneobject.timeout = timeout * 1309845827;
		sceneobject.active = true;
		sceneobject.pending = false;
	}

	/**
	 * Same search, creation and field assignment as addOrUpdateSceneObject, on primaryList; it
	 * differs only in the parameter name for the plane and the constants passed to the list and
	 * updateSlot calls.
	 */
	public static void addOrUpdateSceneObjectTimed(int level, int tileX, int tileY, int kind, int colour, int rotation, int timeout) {
		SceneLocation sceneobject = null;
		for (SceneLocation next = (SceneLocation) SceneLocation.primaryList.nextNode((byte) 1); next != null; next = (SceneLocation) SceneLocation.primaryList.takeNext((byte) 99)) {
			if (next.plane * 311137909 == level && -2114698391 * next.tileX == tileX && next.tileY * -1950717169 == tileY && kind == next.kind * 584649781) {
				sceneobject = next;
				break;
			}
		}
		if (null == sceneobject) {
			sceneobject = new SceneLocation();
			sceneobject.plane = level * 734071261;
			sceneobject.kind = kind * -722803171;
			sceneobject.tileX = tileX * 2137816281;
			sceneobject.tileY = tileY * -1770183697;
			if (tileX >= 0 && tileY >= 0 && tileX < client.world.getSizeX((byte) 24) && tileY < client.world.getSizeY((byte) 61)) {
				WidgetDef.updateSlot(sceneobject, -1797551576);
			}
			SceneLocation.primaryList.linkLast(sceneobject, 2101874843);
		}
		sceneobject.rotation = colour * -124621879;
		sceneobject.colour = rotation * 420226883;
		sceneobject.timeout = timeout * 1309845827;
		sceneobject.active = true;
		sceneobject.pending = false;
	}

	/**
	 * Works on secondaryList: no bounds check and no updateSlot call. It stores the transform as
	 * target and leaves timeout untouched.
	 */
	static void addOrUpdateLinked(int level, int tileX, int tileY, int kind, int colour, int rotation, SceneLoader3 transform) {
		SceneLocation sceneobject = null;
		for (SceneLocation next = (SceneLocation) SceneLocation.secondaryList.nextNode((byte) 1); null != next; next = (SceneLocation) SceneLocation.secondaryList.takeNext((byte) -59)) {
			if (next.plane * 311137909 == level && -2114698391 * next.tileX == tileX && tileY == -1950717169 * next.tileY && kind == next.kind * 584649781) {
				sceneobject = next;
				break;
			}
		}
		if (sceneobject == null) {
			sceneobject = new SceneLocation();
			sceneobject.plane = 734071261 * level;
			sceneobject.kind = -722803171 * kind;
			sceneobject.tileX = tileX * 2137816281;
			sceneobject.tileY = tileY * -1770183697;
			SceneLocation.secondaryList.linkLast(sceneobject, 2062712732);
		}
		sceneobject.rotation = colour * -124621879;
		sceneobject.colour = rotation * 420226883;
		sceneobject.target = transform;
		sceneobject.active = true;
		sceneobject.pending = false;
	}

	/**
	 * Same behaviour as addOrUpdateLinked, on secondaryList.
	 */
	static void addOrUpdateLinkedAlt(int level, int tileX, int tileY, int kind, int colour, int rotation, SceneLoader3 transform) {
		SceneLocation sceneobject = null;
		for (SceneLocation next = (SceneLocation) SceneLocation.secondaryList.nextNode((byte) 1); null != next; next = (SceneLocation) SceneLocation.secondaryList.takeNext((byte) -46)) {
			if (next.plane * 311137909 == level && -2114698391 * next.tileX == tileX && tileY == -1950717169 * next.tileY && kind == next.kind * 584649781) {
				sceneobject = next;
				break;
			}
		}
		if (sceneobject == null) {
			sceneobject = new SceneLocation();
			sceneobject.plane = 734071261 * level;
			sceneobject.kind = -722803171 * kind;
			sceneobject.tileX = tileX * 2137816281;
			sceneobject.tileY = tileY * -1770183697;
			SceneLocation.secondaryList.linkLast(sceneobject, 2142517955);
		}
		sceneobject.rotation = colour * -124621879;
		sceneobject.colour = rotation * 420226883;
		sceneobject.target = transform;
		sceneobject.active = true;
		sceneobject.pending = false;
	}

	/**
	 * Hands every primaryList entry to processWidget with false, then every secondaryList entry
	 * with true.
	 */
	static final void refreshAllObjects() {
		for (SceneLocation next = (SceneLocation) SceneLocation.primaryList.nextNode((byte) 1); null != next; next = (SceneLocation) SceneLocation.primaryList.takeNext((byte) 97))
			FileUtil.processWidget(next, false, -259239480);
		for (SceneLocation next = (SceneLocation) SceneLocation.secondaryList.nextNode((byte) 1); next != null; next = (SceneLocation) SceneLocation.secondaryList.takeNext((byte) 11))
			FileUtil.processWidget(next, true, -259239480);
	}

	static final void applyToLocationB(int level, int sceneIndex, int tileX, int tileY, SceneLoader3 transform) {
		if (tileX >= 1 && tileY >= 1 && tileX <= client.world.getSizeX((byte) 24) - 2 && tileY <= client.world.getSizeY((byte) -54) - 2) {
			if (client.world.getLocationStore(657124401) == null)
				return;
			SceneBase entity = client.world.getLocationScene(-492546949).getLocation(level, sceneIndex, tileX, tileY, 179549465);
			if (entity != null) {
				if (entity instanceof SceneEntity) {
					SceneEntity sceneEntity = (SceneEntity) entity;
					sceneEntity.applyTransform(transform, (byte) 71);
				} else if (entity instanceof AnimatedEntity) {
					AnimatedEntity animatedEntity = (AnimatedEntity) entity;
					animatedEntity.processMessage(transform, -1537048190);
				} else if (entity instanceof SceneEntity2) {
					SceneEntity2 sceneEntity2 = (SceneEntity2) entity;
					sceneEntity2.sendUpdate(transform, 805728665);
				} else if (entity instanceof Decoration) {
					Decoration decoration = (Decoration) entity;
					decoration.drawTo(transform, -2072195679);
				}
			}
		}
	}

	/**
	 * Copies three values from the scene entity in the slot selected by kind into animSeq,
	 * animCount and animFrame, each multiplied by its key.
	 */
	static final void loadModelInfo(SceneLocation loc) {
		Actor2 objectDefSource = client.world.getLocationStore(-97408367);
		if (null == objectDefSource)
			return;
		ChannelBuffer entity = null;
		// kind selects which location slot of the tile is read
		if (584649781 * loc.kind == 0)
			entity = (ChannelBuffer) objectDefSource.getWallObject(311137909 * loc.plane, -2114698391 * loc.tileX, -1950717169 * loc.tileY, 811140610);
		if (loc.kind * 584649781 == 1)
			entity = (ChannelBuffer) objectDefSource.getWallDecoration(loc.plane * 311137909, -2114698391 * loc.tileX, -1950717169 * loc.tileY, (byte) -27);
		if (2 == loc.kind * 584649781)
			entity = (ChannelBuffer) objectDefSource.getSceneObject(loc.plane * 311137909, -2114698391 * loc.tileX, loc.tileY * -1950717169, client.defaultFilter, -1668849301);
		if (3 == loc.kind * 584649781)
			entity = (ChannelBuffer) objectDefSource.getFloorDecoration(311137909 * loc.plane, loc.tileX * -2114698391, loc.tileY * -1950717169, 1628763374);
		// When kind is outside 0 to 3 or the slot is empty, animSeq gets a fixed stored value and
		// the other two get zero.
		if (entity != null) {
			loc.animSeq = entity.getValue(-1580805548) * -699636679;
			loc.animCount = entity.findByte((byte) -1) * -484392093;
			loc.animFrame = entity.getSlot(1879033381) * 1942754087;
		} else {
			loc.animSeq = 699636679;
			loc.animCount = 0;
			loc.animFrame = 0;
		}
	}

	/**
	 * A third copy of the secondaryList add-or-update logic, with the same key match and field
	 * assignment.
	 */
	static void addOrUpdateLinkedB(int level, int tileX, int tileY, int kind, int colour, int rotation, SceneLoader3 transform) {
		SceneLocation sceneobject = null;
		for (SceneLocation next = (SceneLocation) SceneLocation.secondaryList.nextNode((byte) 1); null != next; next = (SceneLocation) SceneLocation.secondaryList.takeNext((byte) 25)) {
			if (next.plane * 311137909 == level && -2114698391 * next.tileX == tileX && tileY == -1950717169 * next.tileY && kind == next.kind * 584649781) {
				sceneobject = next;
				break;
			}
		}
		if (sceneobject == null) {
			sceneobject = new SceneLocation();
			sceneobject.plane = 734071261 * level;
			sceneobject.kind = -722803171 * kind;
			sceneobject.tileX = tileX * 2137816281;
			sceneobject.tileY = tileY * -1770183697;
			SceneLocation.secondaryList.linkLast(sceneobject, 2030932720);
		}
		sceneobject.rotation = colour * -124621879;
		sceneobject.colour = rotation * 420226883;
		sceneobject.target = transform;
		sceneobject.active = true;
		sceneobject.pending = false;
	}

	/**
	 * Same two passes as refreshAllObjects, primary entries first.
	 */
	static final void refreshAllObjectsCopy() {
		for (SceneLocation next = (SceneLocation) SceneLocation.primaryList.nextNode((byte) 1); null != next; next = (SceneLocation) SceneLocation.primaryList.takeNext((byte) 43))
			FileUtil.processWidget(next, false, -259239480);
		for (SceneLocation next = (SceneLocation) SceneLocation.secondaryList.nextNode((byte) 1); next != null; next = (SceneLocation) SceneLocation.secondaryList.takeNext((byte) -32))
			FileUtil.processWidget(next, true, -259239480);
	}

	/**
	 * Unlinks every pending entry from both lists. Non-pending entries are marked active, and
	 * primary ones inside the world bounds are passed to updateSlot again.
	 */
	public static final void updateSceneObjects() {
		for (SceneLocation next = (SceneLocation) SceneLocation.primaryList.nextNode((byte) 1); null != next; next = (SceneLocation) SceneLocation.primaryList.takeNext((byte) -11)) {
			if (!next.pending) {
				next.active = true;
				if (-2114698391 * next.tileX >= 0 && next.tileY * -1950717169 >= 0 && next.tileX * -2114698391 < client.world.getSizeX((byte) 24) && -1950717169 * next.tileY < client.world.getSizeY((byte) -16)) {
					WidgetDef.updateSlot(next, 726029112);
				}
			} else
				next.unlinkChecked(-885011308);
		}
		for (SceneLocation next = (SceneLocation) SceneLocation.secondaryList.nextNode((byte) 1); next != null; next = (SceneLocation) SceneLocation.secondaryList.takeNext((byte) 17)) {
			if (!next.pending)
				next.active = true;
			else
				next.unlinkChecked(-885011308);
		}
	}

	/**
	 * Same border check, store check and type dispatch as applyToLocation.
	 */
	static final void applyToLocationAt(int level, int sceneIndex, int tileX, int tileY, SceneLoader3 transform) {
		if (tileX >= 1 && tileY >= 1 && tileX <= client.world.getSizeX((byte) 24) - 2 && tileY <= client.world.getSizeY((byte) 33) - 2) {
			if (client.world.getLocationStore(1924181178) == null)
				return;
			SceneBase entity = client.world.getLocationScene(-803087240).getLocation(level, sceneIndex, tileX, tileY, -694147363);
			if (entity != null) {
				if (entity instanceof SceneEntity) {
					SceneEntity sceneEntity = (SceneEntity) entity;
					sceneEntity.applyTransform(transform, (byte) 105);
				} else if (entity instanceof AnimatedEntity) {
					AnimatedEntity animatedEntity = (AnimatedEntity) entity;
					animatedEntity.processMessage(transform, -1866256135);
				} else if (entity instanceof SceneEntity2) {
					SceneEntity2 sceneEntity2 = (SceneEntity2) entity;
					sceneEntity2.sendUpdate(transform, 967799228);
				} else if (entity instanceof Decoration) {
					Decoration decoration = (Decoration) entity;
					decoration.drawTo(transform, -1892900458);
				}
			}
		}
	}

	/**
	 * New entries start active and not pending, the same flags the add-or-update methods set.
	 */
	SceneLocation() {
		super();
		try {
			active = true;
			pending = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aae.<init>(" + ')');
		}
	}

	/**
	 * Chooses the layer the same way as runScriptOp2, then moves the stored int stack pointer and
	 * writes the layer entry's transparency, decoded by its key, into the slot indexed from the
	 * moved pointer.
	 */
	static final void pushLocationValue(ScriptState frame, short i) {
		try {
			ScriptFrame scene;
			if (frame.useSecondaryLayer) {
				if (i <= 255) {
					while (true) {}
				}
				scene = frame.secondaryLayer;
			} else
				scene = frame.primaryLayer;
			ScriptFrame layer = scene;
			ObjectDefinition def = layer.entry;
			frame.intStack[(frame.intStackPointer -= 1190957963) * -1511128099 - 1] = 639322761 * def.transparency;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aae.py(" + ')');
		}
	}

	/**
	 * Advances the stored object stack pointer and puts into stringStack the objectStack element
	 * whose index is read from widthTable at the decoded hashSeed.
	 */
	static final void pushVarValue(ScriptState frame, byte b) {
		try {
			frame.stringStack[(frame.objectStackPointer += 1086428985) * 745023241 - 1] = frame.objectStack[frame.widthTable[frame.hashSeed * 105907685]];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "aae.ae(" + ')');
		}
	}

	/** Drops the change from its list once it has been applied (unlinkChecked under the callers' name). */
	void resetState(int guard) {
		unlinkChecked(guard);
	}

	/** unlinkChecked under the name the other list walk uses. */
	void recycle(int guard) {
		unlinkChecked(guard);
	}
}
