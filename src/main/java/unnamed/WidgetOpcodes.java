/*
 * Holds widget operation codes plus static helpers that act on a ScriptState's stacks and draw
 * inventory slots beside actors. drawInventorySlot keeps loaded sprites in the shared slotSprites
 * store, so later draws reuse them. It also adds a ClickArea for each drawn slot to
 * client.clickAreas.
 */
package unnamed;

public class WidgetOpcodes {

	/**
	 * Always throws an Error, which the RuntimeException catch does not wrap, so the class cannot
	 * be instantiated.
	 */
	WidgetOpcodes() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ig.<init>(" + ')');
		}
	}

	/**
	 * Each constant holds the number in its name. The 26 values cover 1 to 29 except 9, 12 and 18.
	 */
	public static final int WIDGET_OP_20 = 20;
	public static final int WIDGET_OP_4 = 4;
	public static final int WIDGET_OP_3 = 3;
	public static final int WIDGET_OP_28 = 28;
	public static final int WIDGET_OP_25 = 25;
	public static final int WIDGET_OP_14 = 14;
	public static final int WIDGET_OP_10 = 10;
	public static final int WIDGET_OP_5 = 5;
	public static final int WIDGET_OP_2 = 2;
	public static final int WIDGET_OP_29 = 29;
	public static final int WIDGET_OP_13 = 13;
	public static final int WIDGET_OP_24 = 24;
	public static final int WIDGET_OP_8 = 8;
	public static final int WIDGET_OP_16 = 16;
	public static final int WIDGET_OP_7 = 7;
	public static final int WIDGET_OP_6 = 6;
	public static final int WIDGET_OP_23 = 23;
	public static final int WIDGET_OP_27 = 27;
	public static final int WIDGET_OP_17 = 17;
	public static final int WIDGET_OP_21 = 21;
	public static final int WIDGET_OP_11 = 11;
	public static final int WIDGET_OP_26 = 26;
	public static final int WIDGET_OP_19 = 19;
	public static final int WIDGET_OP_22 = 22;
	public static final int WIDGET_OP_15 = 15;
	public static final int WIDGET_OP_1 = 1;
	
	static int pendingCount = 0;//defaults to 0
	
	static final void pushWidgetValue(ScriptState b, int check) {
		try{
			// Pushes the string at index hashSeed of soundSystem.objectValues onto the string stack.
			b.stringStack[(b.objectStackPointer += 1086428985) * 745023241 - 1] = b.soundSystem.objectValues[b.hashSeed 
					* 105907685];
		}catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ig.x(" + ')');
		}
	}
	
	static final void sendWidgetMessage(ScriptState b, int tick) {
		try{
			// Reads three ints. The first two are packed as (a << 16) | b, so 12 and 3 give
			// 786435. The third goes unchanged to menu action 5 with an empty string.
			b.intStackPointer -= 722093407;
			LocationDefinition.handleMenuAction(5,
					b.intStack[-1511128099 * b.intStackPointer] << 16
							| b.intStack[b.intStackPointer * -1511128099 + 1],
					b.intStack[2 + -1511128099 * b.intStackPointer], "", (-1624338807));
		}catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ig.amj(" + ')');
		}
	}
	
	
	/** Slot sprites by sprite id, each held in a CacheNode. */
	static final EntryStore slotSprites = new EntryStore(16);

	/**
	 * Draws the sprite of a slot and registers its click area.
	 */
	static final void drawInventorySlot(Actor anchor, 
			Actor target, int slot,
			int baseX, int baseY, int areaX, int areaY, int areaWidth, int areaHeight, int check) {
		
		try {
		
			// A spriteId of -1 means there is nothing to draw.
			int spriteId = target.getAnimation((1866640470));
			if(-1 == spriteId) {
				return;
			}
			
			Object o = null;
			CacheNode cachedSprite = (CacheNode) slotSprites.get(spriteId);
			RasterCanvas spriteRenderer = null == cachedSprite ? null : (RasterCanvas) cachedSprite.value;
			// On a cache miss the sprites are loaded from the archive. A null result returns
			// without drawing, so a later call tries again. Otherwise only blobs[0] becomes a
			// texture and is cached. check must be below -1287430741.
			if (null == spriteRenderer) {
				if (check >= -1287430741) {
					while (true) {
					}
				}
				GlyphData[] blobs = SpriteDecoder.loadSprites(
						Archives.sprites,
						spriteId, 0);
				if (null == blobs) {
					if (check >= -1287430741) {
						while (true) {
						}
					}
					return;
				}
	
				spriteRenderer = ByteIntSetting.modelCache.createTexture(blobs[0],
						true);
				slotSprites.put(new CacheNode(spriteRenderer),
						spriteId);
			}
	
			Renderer2.projectAboveActor(anchor, anchor.getHeightAt((byte) -84));
			// The grid is placed from client.screenPos, read after projecting above the anchor: 18
			// pixels left and 70 up.
			int xOffset = (int) (baseX + client.screenPos[0] - 18.0F);
			
			int yOffset = (int) (client.screenPos[1] + baseY - 16.0F - 54.0F);
			// Slots fill columns of four at an 18-pixel pitch. Slot 5 is column 1, row 1, so it
			// sits 18 right and 18 down from the grid origin.
			int xPos = xOffset + 18 * (slot / 4);
			int yPos = yOffset + 18 * (slot % 4);
			spriteRenderer.drawAt(xPos, yPos);
			// When the target is the anchor itself, an 18 by 18 rectangle is drawn starting one
			// pixel up and left of the sprite.
			if (anchor == target) {
				if (check >= -1287430741) {
					throw new IllegalStateException();
				}
				ByteIntSetting.modelCache.drawRect(xPos - 1, yPos - 1, 18, 18,
						-256, (byte) 50);
			}
	
			// The click area spans 16 pixels each way from the sprite's corner, and each bound is
			// stored scaled by its own constant.
			ClickArea interactionEvent = ClickAreaPool.obtain((byte) -80);
			interactionEvent.target = target;
			interactionEvent.minX = 2033561877 * xPos;
			interactionEvent.minY = -268240559 * yPos;
			interactionEvent.maxX = -1610026911 * (xPos + 16);
			interactionEvent.maxY = -1173381983 * (16 + yPos);
			client.clickAreas.add(interactionEvent, (byte) 104);
			
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ig.ic(" + ')');
		}
	}

}
