/*
 * A script task decoded from a Buffer with a level byte and a speed short. Its boolean hooks share
 * one lazily built MusicPlayer, created from Archives.current and the level on first use, and each
 * returns that player's prepare result; render, update and onTick hand the player and the speed to
 * ScreenStateManager.applyZoomTo. Static helpers pop a script id and dispatch it, animate or
 * rebuild the scene objects on one tile chosen by layer type, and hash a character sequence.
 */
package unnamed;

public class LocationTask extends ScriptTask {
	
	/**
	 * Kept in scaled form; every use multiplies it by the same constant, so a new use must apply
	 * that constant too.
	 */
	final int level;
	
	final int speed;
	
	/**
	 * Null until one of the boolean hooks first runs; render, update and onTick pass it on as is.
	 */
	MusicPlayer model;
	
	@Override
	public void render() {
		ScreenStateManager.applyZoomTo(this.model, speed * -81772591, (byte) 13);
	}
	
	@Override
	boolean isFocusable() {
		// Created once and reused, so later calls only repeat prepare on the same player.
		if (this.model == null) {
			this.model = new MusicPlayer(Archives.current,
					this.level * -827173165);
		}
		
		return this.model.prepare(1739694650);
	}
	
	@Override
	boolean isOpaque(byte guard) {
		try {
			if (this.model == null) {
				if (guard >= 4) {
					throw new IllegalStateException();
				}
				this.model = new MusicPlayer(Archives.current,
						this.level * -827173165);
			}
			
			return this.model.prepare(1739694650);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "yb.o(" + ')');
		}
	}
	
	/**
	 * The level byte must precede the speed short in the buffer, read after the fields the
	 * superclass constructor consumes.
	 */
	LocationTask(Buffer buffer) {
		super(buffer);
		try {
			this.level = buffer.readUnsignedByte((byte) -6) * 462975323;
			this.speed = buffer.readUnsignedShort((short) 23304) * 713718065;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "yb.<init>(" + ')');
		}
	}
	
	@Override
	public void update() {
		ScreenStateManager.applyZoomTo(this.model, speed * -81772591, (byte) 13);
	}
	
	@Override
	boolean isVisible() {
		if (this.model == null) {
			this.model = new MusicPlayer(Archives.current,
					this.level * -827173165);
		}
		
		return this.model.prepare(1739694650);
	}
	
	@Override
	boolean isEnabled() {
		if (this.model == null) {
			this.model = new MusicPlayer(Archives.current,
					this.level * -827173165);
		}
		
		return this.model.prepare(1739694650);
	}
	
	@Override
	public void onTick(int guard) {
		try {
			ScreenStateManager.applyZoomTo(this.model, speed * -81772591, (byte) 13);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "yb.e(" + ')');
		}
	}
	
	@Override
	boolean isDraggable() {
		if (this.model == null) {
			this.model = new MusicPlayer(Archives.current,
					this.level * -827173165);
		}
		
		return this.model.prepare(1739694650);
	}
	
	@Override
	boolean isResizable() {
		if (this.model == null) {
			this.model = new MusicPlayer(Archives.current,
					this.level * -827173165);
		}
		
		return this.model.prepare(1739694650);
	}
	
	static final void handleOpcode(ScriptState state, int guard) {
		try {
			// Pops one int; its top 16 bits pick the scriptTable entry, so id 0x00050003 uses
			// entry 5.
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			EngineBase.parseStringArg(Codec.getEntry(id, -2084102597),
					Tables2.scriptTable[id >> 16], state, -2143393267);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "yb.mq(" + ')');
		}
	}
	
	public static void processTileObjects(int plane, int x, int y, int layerType,
			int shape, int rotation, int animationId, int guard) {
		try {
			// The last row and column are excluded: on a 104-wide world x must be at most 102.
			if (x >= 0 && y >= 0
					&& x < client.world.getSizeX((byte) 24) - 1
					&& y < client.world.getSizeY((byte) -5) - 1) {
				if (guard == 1766573331) {
					while (true) {
					}
				} else if (client.world.getLayer(306340476) == null) {
					if (guard == 1766573331) {
						return;
					}
				} else if (0 == layerType) {
					ChannelBuffer wall = (ChannelBuffer) client.world.getLayer(-1202638585)
							.getWall(plane, x, y, 1257924962);
					ChannelBuffer decor = (ChannelBuffer) client.world.getLayer(-1175900997)
							.getDecor(plane, x, y, (byte) -89);
					
					if (null != wall) {
						if (guard == 1766573331) {
							throw new IllegalStateException();
						}
						
						// Shape 2 leaves the wall untouched, while the decor on the same tile is
						// still handled.
						if (2 != shape) {
							// An entity with its own model just has the animation set; any other
							// object is handed to interactWithTile with its value.
							if (wall instanceof SceneEntity2) {
								if (guard == 1766573331) {
									while (true) {
									}
								}
								
								((SceneEntity2) wall).model.setAnimation(animationId,
										571499740);
							} else {
								ClientUtils3.interactWithTile(plane, layerType, x, y,
										wall.getValue(-859134994),
										rotation, shape, animationId, 1117691381);
							}
						}
					}
					
					if (decor != null) {
						if (guard == 1766573331) {
							return;
						}
						
						if (decor instanceof SceneEntity2) {
							if (guard == 1766573331) {
								return;
							}
							
							((SceneEntity2) decor).model.setAnimation(animationId,
									447049935);
						} else {
							ClientUtils3.interactWithTile(plane, layerType, x, y,
									decor.getValue(-857982203), rotation,
									shape, animationId, 1117691381);
						}
					}
				} else if (layerType == 1) {
					if (guard == 1766573331) {
						while (true) {
						}
					}
					
					ChannelBuffer wallDecor = (ChannelBuffer) client.world.getLayer(425676084)
							.getWallDecor(plane, x, y, (byte) -80);
					
					if (null != wallDecor) {
						if (guard == 1766573331) {
							return;
						}
						
						if (wallDecor instanceof Decoration) {
							if (guard == 1766573331) {
								return;
							}
							
							((Decoration) wallDecor).renderState
									.setAnimation(animationId, 1620470452);
						} else {
							int value = wallDecor.getValue(-923380805);
							// Shapes 4 and 5 reach the call below with the given rotation; 6, 7
							// and 8 return after their own calls; any other shape does nothing.
							if (4 != shape) {
								if (guard == 1766573331) {
									throw new IllegalStateException();
								}
								
								if (5 != shape) {
									if (6 == shape) {
										if (guard == 1766573331) {
											throw new IllegalStateException();
										}
										
										ClientUtils3.interactWithTile(plane, layerType, x, y, value,
												4 + rotation, 4, animationId, 1117691381);
										return;
									}
									
									if (shape == 7) {
										if (guard == 1766573331) {
											throw new IllegalStateException();
										}
										
										// + binds tighter than &, so this is ((2 + rotation) & 3)
										// + 4: rotation 3 gives 5, the opposite side offset by 4.
										ClientUtils3.interactWithTile(plane, layerType, x, y, value,
												(2 + rotation & 3) + 4, 4, animationId, 1117691381);
										return;
									}
									
									// Shape 8 issues two calls, for the rotation and for its
									// opposite, both as shape 4.
									if (shape == 8) {
										ClientUtils3.interactWithTile(plane, layerType, x, y, value,
												4 + rotation, 4, animationId, 1117691381);
										ClientUtils3.interactWithTile(plane, layerType, x, y, value,
												4 + (rotation + 2 & 3), 4, animationId, 1117691381);
									}
									
									return;
								}
								
								if (guard == 1766573331) {
									throw new IllegalStateException();
								}
							}
							
							ClientUtils3.interactWithTile(plane, layerType, x, y, value,
									rotation, 4, animationId, 1117691381);
						}
					}
				} else if (layerType == 2) {
					if (guard == 1766573331) {
						while (true) {
						}
					} else {
						ChannelBuffer gameObject = (ChannelBuffer) client.world.getLayer(961537387)
								.getGameObject(plane, x, y, client.defaultFilter,
										-544352661);
						
						if (null != gameObject) {
							// Shape 11 is handled as shape 10 from here on.
							if (shape == 11) {
								if (guard == 1766573331) {
									throw new IllegalStateException();
								}
								
								shape = 10;
							}
							
							if (gameObject instanceof SceneEntity) {
								((SceneEntity) gameObject).state
										.setAnimation(animationId, 2064548154);
							} else {
								ClientUtils3.interactWithTile(plane, layerType, x, y,
										gameObject.getValue(-957755796), rotation,
										shape, animationId, 1117691381);
							}
						}
					}
				} else if (layerType == 3) {
					ChannelBuffer groundItem = (ChannelBuffer) client.world.getLayer(1411270007)
							.getGroundItem(plane, x, y, 1334107139);
					
					if (groundItem != null) {
						if (groundItem instanceof AnimatedEntity) {
							((AnimatedEntity) groundItem).renderState
									.setAnimation(animationId, 1160796042);
						} else {
							ClientUtils3.interactWithTile(plane, layerType, x, y,
									groundItem.getValue(-1409713865), rotation, shape,
									animationId, 1117691381);
						}
					}
				}
			}
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "yb.jb(" + ')');
		}
	}
	
	public static long hashString(CharSequence text, int guard) {
		try {
			int length = text.length();
			long hash = 0L;
			
			for (int i = 0; i < length; ++i) {
				if (guard != 676965451) {
					throw new IllegalStateException();
				}
				
				// (hash << 5) - hash is hash * 31, so each step is hash * 31 + char: "ab" gives 97
				// * 31 + 98 = 3105; empty text gives 0 and long overflow wraps.
				hash = (hash << 5) - hash + (long) text.charAt(i);
			}
			
			return hash;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "yb.k(" + ')');
		}
	}
	
}
