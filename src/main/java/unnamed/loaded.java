/*
 * Holds static script handlers and a world-tile helper. The handlers read operands from a
 * ScriptState int stack or push results onto it, and pick the secondary or primary ScriptFrame by
 * useSecondaryLayer when they need the current entry. It also holds a one-time setter for
 * SpriteDrawer.handler; the constructor throws Error, so the class is not instantiated.
 */
package unnamed;

public class loaded {

	public static final int lowFlag = 1;
	public static final int limit = 732;

	loaded() throws Throwable {
		throw new Error();
	}

	/**
	 * Hands the current frame's entry and store, together with the whole state, to
	 * ArrayUtils.executeScriptOp.
	 */
	static final void dispatchHeldOp(ScriptState gameState, int i) {
		try {
			ScriptFrame scriptframe = (((gameState).useSecondaryLayer) ? (gameState.secondaryLayer)
					: (gameState.primaryLayer));
			ArrayUtils.executeScriptOp((scriptframe.entry),
					(scriptframe.store), gameState, 790436949);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ip.gf(" + ')');
		}
	}

	static final void pushItemValue(ScriptState gameState, byte b) {
		try {
			ScriptFrame scriptframe = ((gameState.useSecondaryLayer) ? (gameState.secondaryLayer) : (gameState.primaryLayer));
			ObjectDefinition component = scriptframe.entry;
			// Pushes itemQuantity when itemId is set (not -1), otherwise pushes 0.
			if (-1 != component.itemId * -558178663) {
				if (b >= 1)
					throw new IllegalStateException();
				gameState.intStack[(gameState.intStackPointer -= 1190957963) * -1511128099
						- 1] = component.itemQuantity * -1081778165;
			} else
				gameState.intStack[(gameState.intStackPointer -= 1190957963) * -1511128099
						- 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ip.qp(" + ')');
		}
	}

	/**
	 * Acts only on tiles at least one in from every world edge: tileX must be from 1 to width-2,
	 * and tileY from 1 to height-2. In a world 104 wide, for example, x runs from 1 to 102.
	 * Nothing happens without a world root or an entity at the location, and an entity of a type
	 * not tested here is ignored.
	 */
	static final void applyTileOp(int level, int layerIndex, int tileX, int tileY,
			SceneLoader3 listener, int i) {
		try {
			if (tileX >= 1) {
				if (i >= 1592810341)
					throw new IllegalStateException();
				if (tileY >= 1) {
					if (i >= 1592810341)
						return;
					if (tileX <= client.world.getWidth((byte) 24) - 2) {
						if (i >= 1592810341)
							for (;;) {

							}
						if (tileY <= client.world.getHeight((byte) 69) - 2) {
							if (client.world.getRoot(-1061469386) == null)
								return;
							SceneBase entity = (client.world.getLayer(
									-1419901725).getLocation(level, layerIndex, tileX,
									tileY, -733347211));
							if (entity != null) {
								if (i >= 1592810341)
									throw new IllegalStateException();
								if (entity instanceof SceneEntity) {
									if (i >= 1592810341)
										throw new IllegalStateException();
									((SceneEntity) entity).applyTransform(listener,
											(byte) 60);
								} else if (entity instanceof AnimatedEntity) {
									if (i >= 1592810341)
										throw new IllegalStateException();
									((AnimatedEntity) entity).processMessage(listener,
											241811778);
								} else if (entity instanceof SceneEntity2) {
									if (i >= 1592810341)
										throw new IllegalStateException();
									((SceneEntity2) entity).sendUpdate(listener,
											807105233);
								} else if (entity instanceof Decoration) {
									if (i >= 1592810341)
										return;
									((Decoration) entity).drawTo(listener,
											-1524699265);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ip.n(" + ')');
		}
	}

	/**
	 * Reads two operands from consecutive slots. The first picks the entry from
	 * NoiseGenerator.sharedPool and the second the position in its values array, and that value is
	 * pushed. A position outside the array throws ArrayIndexOutOfBoundsException, which the catch
	 * passes on for wrapping.
	 */
	static final void pushArrayElement(ScriptState state, int i) {
		try {
			int index = state.intStack[(state.intStackPointer -= 1913051370)
					* -1511128099];
			int element = state.intStack[1 + (state.intStackPointer *
					-1511128099)];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099
					- 1] = NoiseGenerator.sharedPool.get(index, 277706126).values[element];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ip.adk(" + ')');
		}
	}

	/**
	 * A call while SpriteDrawer.handler is already set does not replace it and can throw
	 * IllegalStateException, so the first handler installed stays.
	 */
	public static void setHandler(AccessChecker accessChecker, int i) {
		try {
			if (SpriteDrawer.handler != null) {
				if (i != -734732191)
					return;
				throw new IllegalStateException("");
			}
			SpriteDrawer.handler = accessChecker;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ip.h(" + ')');
		}
	}

	/**
	 * Divides the first operand by the one in the next slot using Java integer division, which
	 * truncates toward zero: 7 and 2 give 3, and -7 and 2 give -3. A zero divisor throws
	 * ArithmeticException, which the catch passes on for wrapping.
	 */
	static final void pushDivide(ScriptState state, int i) {
		try {
			int value = state.intStack[(state.intStackPointer -= 1913051370)
					* -1511128099];
			int value2 = (state.intStack[1 + (-1511128099 * (state.intStackPointer))]);
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099
					- 1] = value / value2;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ip.zb(" + ')');
		}
	}
}
