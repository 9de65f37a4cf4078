/*
 * Holds one scene object's state: a type id, three scales, an offset, a colour, a frame, a
 * material, three unit values and a model. The state is decoded from a Buffer through a
 * flag-driven layout, reset to defaults taken from SceneGrid statics, copied, compared field by
 * field, and blended between two states by a fraction. Several readers, copy methods,
 * interpolators and getters repeat the same logic under different names, so a change to one layout
 * or rule has to be made in each of them. Every copy method writes into the receiver's existing
 * offset, so offset must be set first; both constructors set it. The class also holds static
 * helpers that send queued input, camera, focus and saved-state packets, dispatch definition
 * callbacks, look up a mode by id, push an npc's object id onto a script stack, and move the
 * camera along spline curves.
 */
package unnamed;

public class SceneObjectState {
    /**
     * The unit trio is set only by the unit readers, the copies, the resets and interpolation. The
     * readers map an unsigned short to 0.0 through 2056.0.
     */
    float	 unitZ;
    /**
     * Whatever Location.obtain returns. The copy methods write into this Location with copyFrom
     * rather than replacing it, so it must be non-null on the receiving object.
     */
    Location  offset;
    /**
     * The scales are read as one byte over 256, so a read value lies between 0.0 and 0.99609375.
     * The defaults 1.1523438 and 1.2 can only come from the default path.
     */
    float	 scaleY;
    float	 scaleX;
    /**
     * Kept in multiplied form. Every read multiplies by 781707631 before returning or comparing,
     * and writes multiply by -861301361 or 676675443.
     */
    int	 	 colour;
    float	 scaleZ;
    /**
     * Also kept multiplied. Comparisons and interpolation read it back through -582759389, and
     * writes multiply by 836846475.
     */
    int	 	 frame;
    /**
     * Copies and blends assign the reference directly, so two states can share one material
     * object. The default is SceneGrid.defaultSky.
     */
    ScriptOps4 material;
    float  unitX;
    float  unitY;
    /**
     * Read back through -827283085 for comparison and blending, and written through 1320199099 or
     * -1715734951.
     */
    int	 	 typeId;
    /**
     * Set only by the model readers, the copies, the resets and interpolation. It stays null after
     * the buffer constructor until one of those runs.
     */
    ScaleTable model;

	public ScaleTable getModel() {
		return model;
	}
    
    /**
     * Fills every field from the flag-driven layout that readBase parses, so offset is never
     * left null.
     */
    public SceneObjectState(Buffer buf, SceneGrid grid) {
    	try {
    		// readBase sets neither the unit values nor model, so after this constructor unitX,
    		// unitY and unitZ are 0.0 and model is null. Call a unit reader or a model reader
    		// afterwards when those fields are needed.
    		readBase(buf, grid, -2080929416);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "pg.<init>(" + ')');
		}
    }

    public SceneObjectState() {
    	try {
    		// Gives the same values as resetState, so a fresh object has a non-null offset and is
    		// ready to be the target of a copy.
    		initDefaults(757328903);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "pg.<init>(" + ')');
		}
    }

    /**
     * Copies every field from the source. The offset coordinates go into this object's own
     * Location, while material and model end up as the very references the source holds. A null
     * offset here throws inside the try and comes out wrapped.
     */
    void copyFrom(SceneObjectState from, short tag) {
    	try {
    		typeId = 1 * from.typeId;
    	    scaleX = from.scaleX;
    	    scaleY = from.scaleY;
    	    scaleZ = from.scaleZ;
    	    offset.copyFrom(from.offset);
    	    colour = 1 * from.colour;
    	    frame = 1 * from.frame;
    	    material = from.material;
    	    unitX = from.unitX;
    	    unitY = from.unitY;
    	    unitZ = from.unitZ;
    	    model = from.model;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "pg.e(" + ')');
		}
    }

    void interpolateChecked(RenderContext renderer, SceneObjectState from, SceneObjectState to, float fraction, int guard) {
        try {
        	// Blends from toward to. For the float fields, fraction 0 gives from's value and 1
        	// gives to's; for example, scaleY 1.0 to 3.0 at 0.25 gives 1.5. typeId and colour go
        	// through Clock3.scaleByFactor with the fraction scaled to 0..255. offset is never
        	// touched.
        	typeId = Clock3.scaleByFactor(from.typeId * -827283085, -827283085 * to.typeId, 255.0F * fraction, 645186502) * 1320199099;
            scaleY = from.scaleY + (to.scaleY - from.scaleY) * fraction;
            scaleZ = (to.scaleZ - from.scaleZ) * fraction + from.scaleZ;
            scaleX = fraction * (to.scaleX - from.scaleX) + from.scaleX;
            unitZ = (to.unitZ - from.unitZ) * fraction + from.unitZ;
            unitX = fraction * (to.unitX - from.unitX) + from.unitX;
            unitY = from.unitY + (to.unitY - from.unitY) * fraction;
            colour = Clock3.scaleByFactor(from.colour * 781707631, to.colour * 781707631, fraction * 255.0F, -1964662149) * -861301361;
            // A linear blend truncated by the int cast. Frames 2 and 5 at fraction 0.5 give 3.5,
            // which is stored as 3.
            frame = (int) (fraction * (-582759389 * to.frame - -582759389 * from.frame) + -582759389 * from.frame) * 836846475;
            // When from and to share a material, this field keeps whatever this object held before
            // rather than taking from's. blendFont also receives that current material as its last
            // argument.
            if (from.material != to.material) {
            	if(guard <= 1542104131) {
            		throw new IllegalStateException();
            	}
                material = renderer.blendFont(from.material, to.material, fraction, material);
            }
            // Runs only when the models differ. A null from.model takes to.model and applies
            // (int)(fraction*255) with 0; otherwise from.model is kept and applied with 255. At
            // fraction 0.5 the first argument is (int)127.5, which is 127. With equal models the
            // field keeps its previous value. applyScale runs on the same object that from or to
            // holds.
            if (from.model != to.model) {
            	if (guard <= 1542104131)
            		while (true) {
            			
            		}
                if (null == from.model) {
                	if (guard <= 1542104131) {
                	}
                    else {
                        model = to.model;
                        if (null != model)
                            model.applyScale((int) (fraction * 255.0F), 0, -1836130899);
                    }
                }
                else {
                    model = from.model;
                    if (model != null) {
                    	if (guard <= 1542104131)
                    		while (true) {
                    			
                    		}
                        model.applyScale((int) (255.0F * fraction), 255, -536369305);
                    }
                }
            }
    	} catch (RuntimeException re) {
    		throw ExceptionWrapper.wrapException(re, "pg.r(" + ')');
    	}
    }

    public int getColour(short tag) {
    	try {
    		// Same multiplied read-back that isSameAs and matchesState use for colour, so equal
    		// results here mean those comparisons see equal colours.
    		return 781707631 * colour;
    	} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "pg.n(" + ')');
		}
    }

    public void readSupplement(Buffer buf, int i) {
    	try {
    		 // Each value is an unsigned short times 8, then divided by 255.0F: 255 gives 8.0, 0
    		 // gives 0.0 and 65535 gives 2056.0. The int product is at most 524280, so it cannot
    		 // overflow. The values are read in X, Y, Z buffer order.
    		 unitX = buf.readUnsignedShort((short) 9908) * 8 / 255.0F;
    		 unitY = buf.readUnsignedShort((short) 13628) * 8 / 255.0F;
    		 unitZ = buf.readUnsignedShort((short) 30044) * 8 / 255.0F;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "pg.v(" + ')');
		}
    }

    /**
     * Reads a one-byte loc id, three int coordinates and one more byte, strictly in that order.
     * The last byte goes to the shared ConfigEntry.lastGroup rather than to this object, but it must
     * still be consumed to keep the buffer aligned.
     */
    public void readExtended(Buffer buf, SceneGrid grid, byte b) {
    	try {
	        int locId = buf.readUnsignedByte((byte) -41);
	        // Three four-byte ints follow the one-byte loc id, so together with the trailing byte
	        // the record is 14 bytes. The coordinates are passed to getLocModel unscaled.
	        int x = buf.readInt(-1827370237);
	        int y = buf.readInt(-1827370237);
	        int z = buf.readInt(-1827370237);
	        ConfigEntry.lastGroup = -1359013227 * buf.readUnsignedByte((byte) 36);
	        // The result of getLocModel replaces any earlier model outright; no blend or copy of
	        // the old one happens.
	        model = grid.getLocModel(locId, x, y, z, 1957382830);
    	} catch (RuntimeException re) {
    		throw ExceptionWrapper.wrapException(re, "pg.a(" + ')');
    	}
    }

    boolean isSameAs(SceneObjectState from, int i) {
    	try {
	        // Compares every field except offset, which is never part of the test. Floats use ==,
	        // so NaN in either state never matches, while 0.0 and -0.0 do match. material and
	        // model must be the same references, not merely equal objects. The first mismatch
	        // falls through to return false.
	        if (from.typeId * -827283085 == -827283085 * typeId) {
	        	if (i >= -405071673)
	        		while (true) {
	        			
	        		}
	        	if (scaleX == from.scaleX) {
	        		if (i >= -405071673)
	        			throw new IllegalStateException();
	        		if (scaleY == from.scaleY) {
	        			if (i >= -405071673)
	        				throw new IllegalStateException();
	        			if (from.scaleZ == scaleZ && unitY == from.unitY) {
	        				if (i >= -405071673)
	        					throw new IllegalStateException();
	        				if (unitX == from.unitX) {
	        					if (i >= -405071673)
	        						throw new IllegalStateException();
	        					if (unitZ == from.unitZ) {
	        						if (i >= -405071673)
	        							while (true) {
	        								
	        							}
	        						if (781707631 * from.colour == colour * 781707631 && from.frame * -582759389 == -582759389 * frame) {
	        							if (i >= -405071673)
	        								throw new IllegalStateException();
	        							if (from.material == material) {
	        								if (i >= -405071673)
	        									throw new IllegalStateException();
	        								if (model == from.model) {
	        									if (i >= -405071673)
	        										throw new IllegalStateException();
	        									return true;
	        								}
	        							}
	        						}
	        					}
	        				}
	        			}
	        		}
	        	}
	        }
	        return false;
    	} catch (RuntimeException re) {
    		throw ExceptionWrapper.wrapException(re, "pg.s(" + ')');
    	}
    }

    void interpolate(RenderContext renderer, SceneObjectState from, SceneObjectState to, float fraction) {
        // Same blend as interpolateChecked, minus the extra int argument and the catch wrapper, so
        // runtime exceptions from blendFont, applyScale or scaleByFactor propagate unwrapped.
        typeId = Clock3.scaleByFactor(from.typeId * -827283085, -827283085 * to.typeId, 255.0F * fraction, 1519098943) * 1320199099;
        scaleY = from.scaleY + (to.scaleY - from.scaleY) * fraction;
        scaleZ = (to.scaleZ - from.scaleZ) * fraction + from.scaleZ;
        scaleX = fraction * (to.scaleX - from.scaleX) + from.scaleX;
        unitZ = (to.unitZ - from.unitZ) * fraction + from.unitZ;
        unitX = fraction * (to.unitX - from.unitX) + from.unitX;
        unitY = from.unitY + (to.unitY - from.unitY) * fraction;
        colour = Clock3.scaleByFactor(from.colour * 781707631, to.colour * 781707631, fraction * 255.0F, 1171912934) * -861301361;
        frame = (int) (fraction * (-582759389 * to.frame - -582759389 * from.frame) + -582759389 * from.frame) * 836846475;
        if (from.material != to.material) {
            // Reached only when the materials differ; equal materials leave this field as it was.
            material = renderer.blendFont(from.material, to.material, fraction, material);
        }
        if (from.model != to.model) {
            // Same model rule as interpolateChecked: a null from takes to's model with 0,
            // otherwise from's model is kept with 255.
            if (null == from.model) {
                model = to.model;
                if (null != model)
                    model.applyScale((int) (fraction * 255.0F), 0, 774994960);
            }
            else {
                model = from.model;
                if (model != null) {
                    model.applyScale((int) (255.0F * fraction), 255, -1636922827);
                }
            }
        }
    }

    void initDefaults(int i) {
    	try {
    		// These are the same defaults that readBase uses for unset flags, plus unit values
    		// 1.0, 0.25 and 1.0 and the model SceneGrid.lastLoc, which readBase never sets. The
    		// SceneGrid statics are read at call time, so later changes there show up only on the
    		// next reset.
    		typeId = -1715734951 * SceneGrid.lightKey;
            // Replaces the offset reference instead of writing into the old Location, so a
            // Location another state still holds keeps its values.
            offset = Location.obtain(-50.0F, -60.0F, -50.0F);
            scaleX = 1.1523438F;
            // 0.69921875 is exactly 179/256, so a read byte of 179 reproduces this default. The X
            // and Z defaults lie above anything a byte over 256 can give.
            scaleY = 0.69921875F;
            scaleZ = 1.2F;
            colour = 676675443 * SceneGrid.viewLevel;
            frame = 0;
            material = SceneGrid.defaultSky;
            unitX = 1.0F;
            unitY = 0.25F;
            unitZ = 1.0F;
            model = SceneGrid.lastLoc;
    	} catch (RuntimeException re) {
    		throw ExceptionWrapper.wrapException(re, "pg.h(" + ')');
    	}
    }

    void resetState() {
        // Field for field the same as initDefaults, without the catch wrapper.
        typeId = -1715734951 * SceneGrid.lightKey;
        offset = Location.obtain(-50.0F, -60.0F, -50.0F);
        scaleX = 1.1523438F;
        scaleY = 0.69921875F;
        scaleZ = 1.2F;
        colour = 676675443 * SceneGrid.viewLevel;
        frame = 0;
        material = SceneGrid.defaultSky;
        unitX = 1.0F;
        unitY = 0.25F;
        unitZ = 1.0F;
        model = SceneGrid.lastLoc;
    }

    void resetPose() {
        // Another copy of the initDefaults values; any change to the defaults has to be mirrored
        // here.
        typeId = -1715734951 * SceneGrid.lightKey;
        offset = Location.obtain(-50.0F, -60.0F, -50.0F);
        scaleX = 1.1523438F;
        scaleY = 0.69921875F;
        scaleZ = 1.2F;
        colour = 676675443 * SceneGrid.viewLevel;
        frame = 0;
        material = SceneGrid.defaultSky;
        unitX = 1.0F;
        unitY = 0.25F;
        unitZ = 1.0F;
        model = SceneGrid.lastLoc;
    }

    void resetDefaults() {
        // Another copy of the initDefaults values.
        typeId = -1715734951 * SceneGrid.lightKey;
        offset = Location.obtain(-50.0F, -60.0F, -50.0F);
        scaleX = 1.1523438F;
        scaleY = 0.69921875F;
        scaleZ = 1.2F;
        colour = 676675443 * SceneGrid.viewLevel;
        frame = 0;
        material = SceneGrid.defaultSky;
        unitX = 1.0F;
        unitY = 0.25F;
        unitZ = 1.0F;
        model = SceneGrid.lastLoc;
    }

    void copyState(SceneObjectState from) {
        // Same field copy as copyFrom, but without the catch, so a null offset here throws an
        // unwrapped NullPointerException.
        typeId = 1 * from.typeId;
        scaleX = from.scaleX;
        scaleY = from.scaleY;
        scaleZ = from.scaleZ;
        offset.copyFrom(from.offset);
        colour = 1 * from.colour;
        frame = 1 * from.frame;
        material = from.material;
        unitX = from.unitX;
        unitY = from.unitY;
        unitZ = from.unitZ;
        model = from.model;
    }

    /**
     * Same decoding as readSupplement: 65535 becomes 2056.0.
     */
    public void readUnits(Buffer buf) {
        // Only the unit values change; every other field keeps its value.
        unitX = buf.readUnsignedShort((short) 18142) * 8 / 255.0F;
        unitY = buf.readUnsignedShort((short) 4866) * 8 / 255.0F;
        unitZ = buf.readUnsignedShort((short) 10853) * 8 / 255.0F;
    }

    void copyValues(SceneObjectState from) {
        // Same field copy as copyState, including the write into the receiver's own offset.
        typeId = 1 * from.typeId;
        scaleX = from.scaleX;
        scaleY = from.scaleY;
        scaleZ = from.scaleZ;
        offset.copyFrom(from.offset);
        colour = 1 * from.colour;
        frame = 1 * from.frame;
        material = from.material;
        unitX = from.unitX;
        unitY = from.unitY;
        unitZ = from.unitZ;
        model = from.model;
    }

    /**
     * Same decoding as readSupplement, even though the fields are named units.
     */
    public void readOffsets(Buffer buf) {
        // offset itself is untouched by this reader.
        unitX = buf.readUnsignedShort((short) 699) * 8 / 255.0F;
        unitY = buf.readUnsignedShort((short) 6931) * 8 / 255.0F;
        unitZ = buf.readUnsignedShort((short) 29536) * 8 / 255.0F;
    }

    void interpolateCopy(RenderContext renderer, SceneObjectState from, SceneObjectState to, float fraction) {
        // A third copy of the interpolate blend. Only the trailing int arguments passed to
        // scaleByFactor and applyScale differ.
        typeId = Clock3.scaleByFactor(from.typeId * -827283085, -827283085 * to.typeId, 255.0F * fraction, -884323674) * 1320199099;
        scaleY = from.scaleY + (to.scaleY - from.scaleY) * fraction;
        scaleZ = (to.scaleZ - from.scaleZ) * fraction + from.scaleZ;
        scaleX = fraction * (to.scaleX - from.scaleX) + from.scaleX;
        unitZ = (to.unitZ - from.unitZ) * fraction + from.unitZ;
        unitX = fraction * (to.unitX - from.unitX) + from.unitX;
        unitY = from.unitY + (to.unitY - from.unitY) * fraction;
        colour = Clock3.scaleByFactor(from.colour * 781707631, to.colour * 781707631, fraction * 255.0F, 1550865283) * -861301361;
        frame = (int) (fraction * (-582759389 * to.frame - -582759389 * from.frame) + -582759389 * from.frame) * 836846475;
        if (from.material != to.material) {
            material = renderer.blendFont(from.material, to.material, fraction, material);
        }
        if (from.model != to.model) {
            if (null == from.model) {
                model = to.model;
                if (null != model)
                    model.applyScale((int) (fraction * 255.0F), 0, 670450476);
            }
            else {
                model = from.model;
                if (model != null) {
                    model.applyScale((int) (255.0F * fraction), 255, -1612562439);
                }
            }
        }
    }

    // Each set bit in the leading flags selects a field that follows in the buffer; unset fields get defaults.
    public void readFull(Buffer buf, SceneGrid grid) {
        // Two bytes of flags. Only bits 0x01 to 0x80 are tested; higher bits are read but change
        // nothing. For example, flags 0x41 with the condition below holding read a varint typeId
        // and then one frame byte, and every other field takes its default.
        int flags = buf.readUnsignedShort((short)30655);
        // Bits 1, 2, 4 and 8 take effect only when the objectBank ordinal is 1 and
        // ComponentIds.entries is non-empty. Otherwise the else branch still reads their bytes, so
        // the fields after them stay aligned, and then sets the defaults.
        if (ClientState3.sharedState.objectBank.getValueOrdinal(-2069606407) == 1 && ComponentIds.entries.size() > 0) {
            if ((flags & 1) != 0) {
                typeId = buf.readVarInt(2065989068) * 1320199099;
            } else {
            	typeId = SceneGrid.lightKey * -1715734951;
            }

            // One byte over 256: 128 gives 0.5 and 255 gives 0.99609375.
            if (0 != (flags & 2))
            	scaleX = buf.readUnsignedByte((byte)9) / 256.0F;
            else
            	scaleX = 1.1523438F;
            
            if ((flags & 4) != 0)
            	scaleY = buf.readUnsignedByte((byte)55) / 256.0F;
            else
            	scaleY = 0.69921875F;
            
            if (0 != (flags & 8))
            	scaleZ = buf.readUnsignedByte((byte)-6) / 256.0F;
            else
            	scaleZ = 1.2F;
        } else {
            if (0 != (flags & 1))
                buf.readVarInt(2146210924);


            if (0 != (flags & 2))
                buf.readUnsignedByte((byte)47);


            if (0 != (flags & 4))
                buf.readUnsignedByte((byte)53);

            if (0 != (flags & 8))
                buf.readUnsignedByte((byte)-62);

            typeId = SceneGrid.lightKey * -1715734951;
            scaleZ = 1.2F;
            scaleY = 0.69921875F;
            scaleX = 1.1523438F;
        }

        // The three int reads are evaluated left to right, so the buffer order is x, y, z,
        // matching the argument order.
        if ((flags & 0x10) != 0)
        offset = Location.obtain(buf.readInt(-1827370237), buf.readInt(-1827370237), buf.readInt(-1827370237));
        else
        offset = Location.obtain(-50.0F, -60.0F, -50.0F);
        if ((flags & 0x20) != 0)
        colour = buf.readVarInt(2090921545) * -861301361;
        else
        colour = SceneGrid.viewLevel * 676675443;
        if (0 != (flags & 0x40))
        frame = buf.readUnsignedByte((byte)-34) * 836846475;
        else
        frame = 0;
        // Six unsigned bytes are evaluated left to right and reach fetchChunk in buffer order,
        // followed by the constant 16777215.
        if (0 != (flags & 0x80))
        	material = grid.fetchChunk(buf.readUnsignedByte((byte)75), buf.readUnsignedByte((byte)50), buf.readUnsignedByte((byte)-8), buf.readUnsignedByte((byte)56), buf.readUnsignedByte((byte)0), buf.readUnsignedByte((byte)77), 16777215);
        else
        	material = SceneGrid.defaultSky;
    }

    void copyAll(SceneObjectState from) {
        typeId = 1 * from.typeId;
        scaleX = from.scaleX;
        scaleY = from.scaleY;
        scaleZ = from.scaleZ;
        offset.copyFrom(from.offset);
        colour = 1 * from.colour;
        frame = 1 * from.frame;
        material = from.material;
        unitX = from.unitX;
        unitY = from.unitY;
        unitZ = from.unitZ;
        model = from.model;
    }

    /**
     * Same decoding as readSupplement.
     */
    public void readWeights(Buffer buf) {
        unitX = buf.readUnsignedShort((short) 32498) * 8 / 255.0F;
        unitY = buf.readUnsignedShort((short) 30188) * 8 / 255.0F;
        unitZ = buf.readUnsignedShort((short) 26976) * 8 / 255.0F;
    }

    boolean matchesState(SceneObjectState from) {
        // Same test as isSameAs written as one expression. It covers the same fields, leaves out
        // offset and stops at the first mismatch.
        return from.typeId * -827283085 == -827283085 * typeId
                && scaleX == from.scaleX
                && scaleY == from.scaleY
                && from.scaleZ == scaleZ
                && unitY == from.unitY
                && unitX == from.unitX
                && unitZ == from.unitZ
                && 781707631 * from.colour == colour * 781707631
                && from.frame * -582759389 == -582759389 * frame
                && from.material == material
                && model == from.model;
    }

    public ScaleTable getModelAt(int i) {
    	try {
    		return model;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "pg.w(" + ')');
		}
    }

    /**
     * Same layout as readExtended, including the byte written to ConfigEntry.lastGroup.
     */
    public void readModelSlot(Buffer buf, SceneGrid grid) {
        // No catch wrapper here, so a buffer read past the end propagates unwrapped.
        int locId = buf.readUnsignedByte((byte)-72);
        int x = buf.readInt(-1827370237);
        int y = buf.readInt(-1827370237);
        int z = buf.readInt(-1827370237);
        ConfigEntry.lastGroup = -1359013227 * buf.readUnsignedByte((byte)-21);
        model = grid.getLocModel(locId, x, y, z, 129992693);
    }

    /**
     * Same layout as readExtended.
     */
    public void readModelIndex(Buffer buf, SceneGrid grid) {
        // No catch wrapper, as in readModelSlot.
        int locId = buf.readUnsignedByte((byte)-59);
        int x = buf.readInt(-1827370237);
        int y = buf.readInt(-1827370237);
        int z = buf.readInt(-1827370237);
        ConfigEntry.lastGroup = -1359013227 * buf.readUnsignedByte((byte)30);
        model = grid.getLocModel(locId, x, y, z, 254762128);
    }

    /**
     * Same layout as readExtended.
     */
    public void readModelEntry(Buffer buf, SceneGrid grid) {
        // No catch wrapper, as in readModelSlot.
        int locId = buf.readUnsignedByte((byte)-19);
        int x = buf.readInt(-1827370237);
        int y = buf.readInt(-1827370237);
        int z = buf.readInt(-1827370237);
        ConfigEntry.lastGroup = -1359013227 * buf.readUnsignedByte((byte)79);
        model = grid.getLocModel(locId, x, y, z, 1400536865);
    }

    public void readBase(Buffer buf, SceneGrid grid, int i) {
    	try {
    		
        // Same flag layout as readFull and readFromBuffer. label0 encloses both handlings of bits
        // 1 to 8, and the shared tail for 0x10 to 0x80 follows it.
        int flags = buf.readUnsignedShort((short)3761);
        label0:
        {
            if (ClientState3.sharedState.objectBank.getValueOrdinal(-2069606407) == 1)
            {
            	if (i >= -1982380103)
            		while (true) {
            			
            		}
            	if (ComponentIds.entries.size() > 0)
                {
            		if (i >= -1982380103)
            			return;
                    if ((flags & 1) != 0)
                    {
                    	if (i >= -1982380103)
                    		return;
                        typeId = buf.readVarInt(2089536878) * 1320199099;
                    } else
                    {
                    	typeId = SceneGrid.lightKey * -1715734951;
                    }
                    if (0 != (flags & 2))
                    {
                    	if (i >= -1982380103)
                    		while (true) {
                    			
                    		}
                    	scaleX = buf.readUnsignedByte((byte)-46) / 256.0F;
                    } else
                    {
                    	scaleX = 1.1523438F;
                    }
                    if ((flags & 4) != 0)
                    {
                    	if (i >= -1982380103)
                    		return;
                    	scaleY = buf.readUnsignedByte((byte)49) / 256.0F;
                    } else
                    {
                    	scaleY = 0.69921875F;
                    }
                    if (0 != (flags & 8))
                    {
                        scaleZ = buf.readUnsignedByte((byte)-13) / 256.0F;
                        // Leaving label0 here skips the discard branch below, whose reads would
                        // otherwise consume the bytes of the fields that follow.
                        break label0;
                    }
                    scaleZ = 1.2F;
                    break label0;
                }
            }
            // Reached when either condition fails. The bytes for bits 1 to 8 are read and thrown
            // away so that offset, colour, frame and material are parsed from the right position.
            if (0 != (flags & 1))
            {
            	if (i >= -1982380103)
            		while (true) {
            			
            		}
                buf.readVarInt(2034392878);
            }
            if (0 != (flags & 2))
            {
            	if (i >= -1982380103)
            		throw new IllegalStateException();
            	buf.readUnsignedByte((byte)68);
            }
            if (0 != (flags & 4))
            {
            	if (i >= -1982380103)
            		return;
            	buf.readUnsignedByte((byte)14);
            }
            if (0 != (flags & 8))
            {
            	if (i >= -1982380103)
            		throw new IllegalStateException();
                buf.readUnsignedByte((byte)-6);
            }
            // The defaults apply even when the flags said values were present, because those
            // values were discarded.
            typeId = SceneGrid.lightKey * -1715734951;
            scaleZ = 1.2F;
            scaleY = 0.69921875F;
            scaleX = 1.1523438F;
        }
        if ((flags & 0x10) != 0)
        {
        	if (i >= -1982380103)
        		throw new IllegalStateException();
            offset = Location.obtain(buf.readInt(-1827370237), buf.readInt(-1827370237), buf.readInt(-1827370237));
        } else
        {
        	offset = Location.obtain(-50.0F, -60.0F, -50.0F);
        }
        if ((flags & 0x20) != 0)
        {
        	if (i >= -1982380103)
        		while (true) {
        			
        		}
        	colour = buf.readVarInt(1994638625) * -861301361;
        } else
        {
        	colour = SceneGrid.viewLevel * 676675443;
        }
        if (0 != (flags & 0x40))
        {
            frame = buf.readUnsignedByte((byte)87) * 836846475;
        } else
        {
        	frame = 0;
        }
        if (0 != (flags & 0x80))
        {
        	if (i >= -1982380103)
        		while (true) {
        			
        		}
            material = grid.fetchChunk(buf.readUnsignedByte((byte)61), buf.readUnsignedByte((byte)11), buf.readUnsignedByte((byte)-4), buf.readUnsignedByte((byte)-27), buf.readUnsignedByte((byte)62), buf.readUnsignedByte((byte)-19), 16777215);
        } else
        {
        	material = SceneGrid.defaultSky;
        }
    	} catch (RuntimeException re) {
    		throw ExceptionWrapper.wrapException(re, "pg.o(" + ')');
    	}
    }

    public int getColourBits() {
        // Returns the same value as getColour; getColourBits, getColourCode and getColourValue
        // differ only in name.
        return 781707631 * colour;
    }

    public int getColourCode() {
        return 781707631 * colour;
    }

    public int getColourValue() {
        return 781707631 * colour;
    }

    public ScaleTable getModelRef() {
        // Returns the same model reference as getModel.
        return model;
    }

    public void readFromBuffer(Buffer buf, SceneGrid grid) {
        // Parses exactly as readFull does, including the discard path that keeps the buffer
        // aligned when the condition fails.
        int flags = buf.readUnsignedShort((short) 23550);
        if (ClientState3.sharedState.objectBank.getValueOrdinal(-2069606407) == 1 && ComponentIds.entries.size() > 0) {
            if ((flags & 1) != 0) {
                typeId = buf.readVarInt(2056628131) * 1320199099;
            } else {
            	typeId = SceneGrid.lightKey * -1715734951;
            }

            if (0 != (flags & 2))
            	scaleX = buf.readUnsignedByte((byte)-7) / 256.0F;
            else
            	scaleX = 1.1523438F;
            
            if ((flags & 4) != 0)
            	scaleY = buf.readUnsignedByte((byte)25) / 256.0F;
            else
            	scaleY = 0.69921875F;
            
            if (0 != (flags & 8))
            	scaleZ = buf.readUnsignedByte((byte)-79) / 256.0F;
            else
            	scaleZ = 1.2F;
        } else {
            if (0 != (flags & 1))
                buf.readVarInt(2067158207);


            if (0 != (flags & 2))
                buf.readUnsignedByte((byte)24);


            if (0 != (flags & 4))
                buf.readUnsignedByte((byte)1);

            if (0 != (flags & 8))
                buf.readUnsignedByte((byte)-1);

            typeId = SceneGrid.lightKey * -1715734951;
            scaleZ = 1.2F;
            scaleY = 0.69921875F;
            scaleX = 1.1523438F;
        }

        if ((flags & 0x10) != 0)
        offset = Location.obtain(buf.readInt(-1827370237), buf.readInt(-1827370237), buf.readInt(-1827370237));
        else
        offset = Location.obtain(-50.0F, -60.0F, -50.0F);
        if ((flags & 0x20) != 0)
        colour = buf.readVarInt(2086692825) * -861301361;
        else
        colour = SceneGrid.viewLevel * 676675443;
        if (0 != (flags & 0x40))
        frame = buf.readUnsignedByte((byte)-15) * 836846475;
        else
        frame = 0;
        if (0 != (flags & 0x80))
        	material = grid.fetchChunk(buf.readUnsignedByte((byte)38), buf.readUnsignedByte((byte)-52), buf.readUnsignedByte((byte)-61), buf.readUnsignedByte((byte)-25), buf.readUnsignedByte((byte)-4), buf.readUnsignedByte((byte)-82), 16777215);
        else
        	material = SceneGrid.defaultSky;
    }

    public ScaleTable getModelHandle() {
        // Returns the same model reference as getModel.
        return model;
    }
    
	public static void sendUpdates(
			byte b) {
		try {
			// Runs flushEvents and then the mouse and click handlers before any queued events are
			// read from client.evList.
			PacketSender2.flushEvents();
		    PacketSender2.mouseTracker.handle((byte)73);
		    PacketSender2.clickHandler.handle((byte)120);
		    if (618163011 * client.evCount > 0) {
		        if (b != 1)
		            return;
		        // The events go out as one variable-size packet: a short length, an int, then
		        // three bytes per event.
		        Packet packet = PacketFactory.create(ConnectionInfo.type1, client.gameConnection.cipher, 1257364496);
		        // The event count goes first as an int. Each event then adds one byte and one
		        // short time delta.
		        // The kind is declared variable-size (short), so the length goes first: the int, then
		        // three bytes an event (judgement: the kept code wrote no length, so the stream slipped).
		        packet.data.writeShort(4 + 3 * (client.evCount * 618163011), 0);
		        packet.data.writeInt(-1822315252 * client.evCount, (byte)-99);
		        for (int i = 0; i < client.evCount * 618163011; i++) {
		            if (b != 1)
		                throw new IllegalStateException();
		            ValueSource source = client.evList[i];
		            // Each delta is measured from the time stored in PacketSender2.lastTime, which
		            // is then moved to this event's time. Event times 1010 and 1100 after a stored
		            // 1000 therefore give deltas 10 and 90.
		            long delta = source.readIndexedLong(285094782) - -4830426476838741295L * PacketSender2.lastTime;
		            // Large gaps are clamped to at most 65535. Negative deltas are not clamped.
		            if (delta > 65535L) {
		                if (b != 1)
		                    throw new IllegalStateException();
		                delta = 65535L;
		            }
		            PacketSender2.lastTime = source.readIndexedLong(1745661748) * -4060357409251131855L;
		            // Each event adds one byte taken from readIndexedInt, then the clamped delta
		            // as a short.
		            packet.data.writeByte(source.readIndexedInt(719411351), (byte)-21);
		            packet.data.writeShort((int) delta, (byte)34);
		        }
		        client.gameConnection.send(packet, 2139197581);
		    }
		    // The cooldown counts down once per call while it is positive, which throttles the
		    // camera packet below.
		    if (PacketSender2.cooldown * -866365393 > 0) {
		        if (b != 1)
		            while (true) {

		            }
		        PacketSender2.cooldown -= -418187569;
		    }
		    if (client.cameraDirty) {
		        if (b != 1)
		            return;
		        // A dirty camera waits here while the cooldown is still positive; the flag stays
		        // set, so the packet goes out on a later call.
		        if (-866365393 * PacketSender2.cooldown <= 0) {
		            if (b != 1)
		                while (true) {

		                }
		            PacketSender2.cooldown = 226183212;
		            client.cameraDirty = false;
		            Packet packet = PacketFactory.create(ConnectionInfo.type93, client.gameConnection.cipher, 687155852);
		            // The int cast applies before the shift, so each value is divided by 8
		            // rounding down. A yaw of 1000 is sent as 125.
		            packet.data.writeCoordA((int) client.cameraYaw >> 3, 1646503935);
		            packet.data.writeCoordB((int) client.cameraX >> 3, -756935681);
		            client.gameConnection.send(packet, 1642069575);
		        }
		    }
		    if (ClientBase.focused != PacketSender2.lastFocused) {
		        // lastFocused is updated before sending, so exactly one packet goes out per change
		        // of focus. It carries a byte of 1 when focused and 0 otherwise.
		        PacketSender2.lastFocused = ClientBase.focused;
		        Packet packet = PacketFactory.create(ConnectionInfo.type43, client.gameConnection.cipher, 1111767637);
		        ByteBuffer3 buffer = packet.data;
		        int i;
		        if (ClientBase.focused) {
		            if (b != 1)
		                while (true) {

		                }
		            i = 1;
		        } else
		            i = 0;
		        buffer.writeByte(i, (byte)-70);
		        client.gameConnection.send(packet, 1482926336);
		    }
		    if (!client.reconnecting) {
		        if (b != 1)
		            return;
		        Packet packet = PacketFactory.create(ConnectionInfo.type73, client.gameConnection.cipher, 1037897146);
		        // A zero byte comes first, and i records the position just after it.
		        packet.data.writeByte(0, (byte)-73);
		        int i = packet.data.position * 1993162403;
		        Buffer buf = ClientState3.sharedState.saveToBuffer((byte)-35);
		        packet.data.writeBytes(buf.data, 0, 1993162403 * buf.position, (byte)63);
		        // The size is the count of bytes written after i, so it covers the saved-state
		        // bytes but not the leading zero. Twenty saved bytes give a size of 20.
		        packet.data .setSize(packet.data .position * 1993162403 - i, (byte)0);
		        client.gameConnection.send(packet, 1754216747);
		        // With the flag set, later calls skip this packet for as long as it stays true.
		        client.reconnecting = true;
		    }
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "pg.s(" + ')');
		}
	}
	
	public static void dispatchSpawns(ObjectDefinition[] comps, int i) {
		try {
	        // comps must be non-null with no null entries; a null throws a NullPointerException
	        // inside the try, which comes out wrapped.
	        for (int idx = 0; idx < comps.length; idx++) {
	        	if (i <= -1148470222)
	        		throw new IllegalStateException();
	            ObjectDefinition comp = comps[idx];
	            // Definitions without a callback are skipped. Each one with a callback gets its
	            // own Request holding the definition and its callback, passed on with 2000000.
	            if (comp.callback != null) {
	            	if (i <= -1148470222)
	            		return;
	                Request req = new Request();
	                req.primary = comp;
	                req.args = comp.callback;
	                RequestSender.buildScriptArgs(req, 2000000, (byte)120);
	            }
	        }
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "pg.v(" + ')');
		}
    }
	
	public static PlayerMode findByIndex(int i, int i1) {
		try {
	        // buildModes is called again on every lookup rather than cached here.
	        PlayerMode[] modes = GroupTable.buildModes(383981230);
	        for (int idx = 0; idx < modes.length; idx++) {
	        	if (i1 != 1947796347)
	        		throw new IllegalStateException();
	            PlayerMode mode = modes[idx];
	            // Returns the first mode whose id, after the multiply, equals i, so a later
	            // duplicate id is never reached. An empty array or no match gives null.
	            if (i == -730470795 * mode.id) {
	            	if (i1 != 1947796347)
	            		while (true) {
	            			
	            		}
	                return mode;
	            }
	        }
	        return null;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "pg.e(" + ')');
		}
    }
	
	/**
	 * canvas must be a NpcActor. Any other type makes the cast throw, and the exception is
	 * wrapped.
	 */
	static final void pushLocalInt(ScriptState state, int i) {
		try {
			// The index expression runs before the cast, so intStackPointer has already changed
			// when a non-NpcActor canvas makes the cast throw. The value stored is
			// npcDef.objectId, multiplied by 1844135787.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1844135787 * ((NpcActor)state.canvas).npcDef.objectId;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "pg.aqi(" + ')');
		}
		
	}
	
	// Moves the camera along two spline curves: one for its position and one for the point it looks at.
	public static final void updateCamera(int i) {
		try {
			// Nothing happens unless neither curveIndex nor moveStamp reads as -1 after its
			// multiply.
			if (-1 == client.curveIndex * 1021634877)
				return;
			if (i >= -1604660206)
				while (true) {

				}
			if (client.moveStamp * -2047075069 == -1)
				return;
			// The step grows from curveMin toward curveMax as progress rises. Using the multiplied
			// values, a min of 100, a max of 300 and progress 32768 give 100 + (32768*200 >> 16) =
			// 200.
			int step = (client.curveProgress * 1393113661 * (569016059 * client.curveMax - client.curveMin * 210010007) >> 16) + client.curveMin * 210010007;
			client.curveProgress += 1755294997 * step;
			// Once progress reaches 65535 it is reset. curveEnded is true only on the first tick
			// of a wrap, because stepWasWrapped stays true until a tick without a wrap clears both
			// flags.
			if (1393113661 * client.curveProgress >= 65535) {
				if (i >= -1604660206)
					return;
				client.curveProgress = 1148539627;
				if (!client.stepWasWrapped) {
					if (i >= -1604660206)
						throw new IllegalStateException();
					client.curveEnded = true;
				} else {
					client.curveEnded = false;
				}
				client.stepWasWrapped = true;
			} else {
				client.curveEnded = false;
				client.stepWasWrapped = false;
			}
			// Progress scaled to about 0..1; a progress of 32767 gives just under 0.5.
			float fraction = (float)(client.curveProgress * 1393113661) / 65535.0F;
			float[] dw = new float[3];
			// Points base to base+3 of the position curve form a cubic Bezier from point base to
			// point base+2. Its inner controls are point base+1 and the reflection of point base+3
			// through point base+2. The curve row needs at least base+4 points, or the array
			// access throws and is wrapped.
			int base = client.curveOffset * -1635758730;
			for (int axis = 0; axis < 3; axis++) {
				if (i >= -1604660206)
					return;
				int c0 = 3 * client.curveData[client.curveIndex * 1021634877][base][axis];
				int c1 = client.curveData[client.curveIndex * 1021634877][1 + base][axis] * 3;
				int c2 = (client.curveData[client.curveIndex * 1021634877][base + 2][axis] - (client.curveData[1021634877 * client.curveIndex][base + 3][axis] - client.curveData[1021634877 * client.curveIndex][base + 2][axis])) * 3;
				int c3 = client.curveData[client.curveIndex * 1021634877][base][axis];
				// Horner form of that cubic. Fraction 0 gives point base exactly, and fraction 1
				// gives point base+2, since the coefficients sum to P2 - P0.
				dw[axis] = c3 + ((c2 + (c0 - c1 * 2) + (c1 + (client.curveData[client.curveIndex * 1021634877][2 + base][axis] - c3) - c2) * fraction) * fraction + (c1 - c0)) * fraction;
			}
			// The x and z results are stored relative to the origin terms; the vertical result is
			// stored as is.
			Coord origin = client.world.getOrigin(1105212865);
			CameraState.total = 493366943 * ((int)dw[0] - origin.x * -986342912);
			SceneGrid.pendingCount = 1906038537 * (int)dw[1];
			CameraPosition.cameraZ = -1042552283 * ((int)dw[2] - origin.y * -381320704);
			float[] dv = new float[3];
			// The look-at curve moveStamp uses the same Bezier construction from its own base2,
			// evaluated at the same fraction so both curves stay in step.
			int base2 = 1328210250 * client.curveSeed;
			for (int axis = 0; axis < 3; axis++) {
				if (i >= -1604660206)
					throw new IllegalStateException();
				int c1 = 3 * client.curveData[client.moveStamp * -2047075069][base2][axis];
				int c2 = client.curveData[-2047075069 * client.moveStamp][base2 + 1][axis] * 3;
				int c3 = 3 * (client.curveData[client.moveStamp * -2047075069][2 + base2][axis] - (client.curveData[-2047075069 * client.moveStamp][3 + base2][axis] - client.curveData[client.moveStamp * -2047075069][2 + base2][axis]));
				int c4 = client.curveData[-2047075069 * client.moveStamp][base2][axis];
				dv[axis] = c4 + (c2 - c1 + fraction * (fraction * (client.curveData[client.moveStamp * -2047075069][2 + base2][axis] - c4 + c2 - c3) + (c3 + (c1 - c2 * 2))))* fraction;
			}
			float dx = dv[0] - dw[0];
			// The vertical difference is negated before atan2, so the sign of the pitch is
			// opposite to the raw difference dv[1]-dw[1].
			float dy = -1.0F * (dv[1] - dw[1]);
			float dz = dv[2] - dw[2];
			// atan2 of height over horizontal distance. Masking with 0x3FFF wraps any negative
			// angle into 0..16383; -1 becomes 16383.
			Camera.pitch = ((int)(Math.atan2(dy, Math.sqrt((double)(dz * dz + dx * dx))) * 2607.5945876176133) & 0x3FFF) * 1027639463;
			// -atan2(dx, dz) gives yaw 0 when the target lies straight ahead along +z with dx 0.
			Camera.yaw = ((int)(-Math.atan2(dx, dz) * 2607.5945876176133) & 0x3FFF) * -1084196913;
			// The fourth component of points base and base+2 is blended linearly by progress >>
			// 16, unlike the Bezier used for the three position axes.
			PathGrid.spareCounter = (client.curveData[client.curveIndex * 1021634877][base][3] + ((client.curveData[client.curveIndex * 1021634877][base + 2][3] - client.curveData[1021634877 * client.curveIndex][base][3]) * (client.curveProgress * 1393113661) >> 16)) * -1671381889;
			return;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "pg.gr(" + ')');
		}
	}
}
