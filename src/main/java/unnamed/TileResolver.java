/*
 * Finds a scene object for a stored world Coord. resolve subtracts client.world's base coordinate
 * to get scene-local x and y and rejects anything outside the scene size. It then picks a
 * boundary, boundary-decoration, interactive or ground-decoration lookup by the category
 * client.objectCategories holds for typeSlot. resolveIfCurrent also requires the found object's
 * getValue to match pendingLevel. Static helpers hand the active script frame to MarkerRenderer,
 * test a tile's map-scene definition and send a one-byte packet.
 */
package unnamed;

public class TileResolver {
  final Coord location;
  /**
   * An index into client.objectCategories that chooses which scene layer resolve queries.
   */
  final int typeSlot;
  /**
   * The value that resolveIfCurrent compares against the found object's getValue.
   */
  final int pendingLevel;
  
  /**
   * Reads the same category as getIndexAt, without the exception wrapping.
   */
  int getIndex() {
     return client.objectCategories[typeSlot * 1193798049];
  }
  
  int getIndexAt(int guard) {
     try {
        return client.objectCategories[typeSlot * 1193798049];
     } catch (RuntimeException ex) {
        throw ExceptionWrapper.wrap(ex, "qn.h(" + ')');
     }
  }
  
  public ChannelBuffer resolveIfCurrent(short guard) {
     try {
        ChannelBuffer buffer = resolve((byte)81);
        if (null == buffer) {
           return null;
        } else if (buffer.getValue(-1803573135) != 433546771 * pendingLevel) {
           if (guard < 2048) {
              return null;
           } else {
              throw new IllegalStateException();
           }
        } else {
           return buffer;
        }
     } catch (RuntimeException ex) {
        throw ExceptionWrapper.wrap(ex, "qn.e(" + ')');
     }
  }
  
  /** resolveIfCurrent under the name the retry tasks use. */
  public ChannelBuffer getMatchingEntry(short guard) {
     return resolveIfCurrent(guard);
  }

  // Looks up the object of this slot's category at the location, relative to the current scene base.
  ChannelBuffer resolve(byte guard) {
     try {
        int absX = -631072051 * location.x;
        int plane = location.plane * -1839642125;
        int absY = -202071359 * location.y;
        Coord base = client.world.getBaseCoord(1105212865);
        // Converts to scene-local by subtracting the scene base. For example, an x of 3200 against
        // a base x of 3136 gives localX 64, which is kept only if it is below getSizeX.
        int localX = absX - base.x * -631072051;
        int localY = absY - -202071359 * base.y;
        // Both local axes must fall in 0 to size minus 1, or the method returns null without
        // querying the scene; the plane is not range-checked.
        if (localX >= 0) {
           if (81 != guard) {
              while (true) {}
           }
           if (localY >= 0) {
              if (81 != guard) {
                 throw new IllegalStateException();
              }
              if (localX < client.world.getSizeX((byte)24)) {
                 if (81 != guard) {
                    throw new IllegalStateException();
                 }
                 if (localY < client.world.getSizeY((byte)69)) {
                    // Category 0 means boundary, 1 boundary decoration, 2 interactive (filtered by
                    // client.sceneFilter) and 3 ground decoration; any other category gives null.
                    switch (getIndexAt(-522002700)) {
                    case 0:
                       return (ChannelBuffer)client.world.getScene(821532626).getBoundary(plane, localX, localY, 1044574366);
                    case 1:
                       return (ChannelBuffer)client.world.getScene(1628678632).getBoundaryDecoration(plane, localX, localY, (byte)37);
                    case 2:
                       return (ChannelBuffer)client.world.getScene(2014609202).getInteractive(plane, localX, localY, client.sceneFilter, 1042176242);
                    case 3:
                       return (ChannelBuffer)client.world.getScene(-132568343).getGroundDecoration(plane, localX, localY, -653550255);
                    default:
                       return null;
                    }
                 }
              }
           }
        }
  
        return null;
     } catch (RuntimeException ex) {
        throw ExceptionWrapper.wrap(ex, "qn.r(" + ')');
     }
  }
  
  /**
   * Same lookup as resolve, without the exception wrapping.
   */
  ChannelBuffer resolveFast() {
     int absX = -631072051 * location.x;
     int plane = location.plane * -1839642125;
     int absY = -202071359 * location.y;
     Coord base = client.world.getBaseCoord(1105212865);
     int localX = absX - base.x * -631072051;
     int localY = absY - -202071359 * base.y;
     if (localX >= 0) {
        if (localY >= 0) {
           if (localX < client.world.getSizeX((byte)24)) {
              if (localY < client.world.getSizeY((byte)-29)) {
                 switch (getIndexAt(-216542970)) {
                 case 0:
                    return (ChannelBuffer)client.world.getScene(-1234730918).getBoundary(plane, localX, localY, 1436774656);
                 case 1:
                    return (ChannelBuffer)client.world.getScene(393192533).getBoundaryDecoration(plane, localX, localY, (byte)-10);
                 case 2:
                    return (ChannelBuffer)client.world.getScene(-293927371).getInteractive(plane, localX, localY, client.sceneFilter, 737972839);
                 case 3:
                    return (ChannelBuffer)client.world.getScene(-421154221).getGroundDecoration(plane, localX, localY, -136331352);
                 default:
                    return null;
                 }
              }
           }
        }
     }
  
     return null;
  }
  
  /**
   * The slot and level are stored for later lookups; the third argument is not kept.
   */
  public TileResolver(Coord location, int slot, int unused, int level) {
     try {
        this.location = location;
        this.typeSlot = slot * 1840396897;
        pendingLevel = level * 1699632155;
     } catch (RuntimeException ex) {
        throw ExceptionWrapper.wrap(ex, "qn.<init>(" + ')');
     }
  }
  
  /**
   * Same lookup as resolveFast.
   */
  ChannelBuffer resolveBounded() {
     int absX = -631072051 * location.x;
     int plane = location.plane * -1839642125;
     int absY = -202071359 * location.y;
     Coord base = client.world.getBaseCoord(1105212865);
     int localX = absX - base.x * -631072051;
     int localY = absY - -202071359 * base.y;
     if (localX >= 0) {
        if (localY >= 0) {
           if (localX < client.world.getSizeX((byte)24)) {
              if (localY < client.world.getSizeY((byte)-76)) {
                 switch (getIndexAt(1276095957)) {
                 case 0:
                    return (ChannelBuffer)client.world.getScene(222859614).getBoundary(plane, localX, localY, 1502844544);
                 case 1:
                    return (ChannelBuffer)client.world.getScene(1988145131).getBoundaryDecoration(plane, localX, localY, (byte)-67);
                 case 2:
                    return (ChannelBuffer)client.world.getScene(-78230974).getInteractive(plane, localX, localY, client.sceneFilter, -83705050);
                 case 3:
                    return (ChannelBuffer)client.world.getScene(467279563).getGroundDecoration(plane, localX, localY, 214167178);
                 default:
                    return null;
                 }
              }
           }
        }
     }
  
     return null;
  }
  
  static final void applyTarget(ScriptState state, int guard) {
     try {
        ScriptFrame target;
        // The secondary layer is used when useSecondaryLayer is set, otherwise the primary one.
        // The chosen frame's entry and store go to MarkerRenderer.setTextCommand with the state.
        if (state.useSecondaryLayer) {
           if (guard != -295366816) {
              throw new IllegalStateException();
           }
  
           target = state.secondaryLayer;
        } else {
           target = state.primaryLayer;
        }
  
        ScriptFrame frame = target;
        MarkerRenderer.setTextCommand(frame.entry, frame.store, state, -1984226307);
     } catch (RuntimeException ex) {
        throw ExceptionWrapper.wrap(ex, "qn.mv(" + ')');
     }
  }
  
  static boolean isTileBlocked(ChannelBuffer buffer, int guard) {
     try {
        // The tile is found in the world's tile cache by the object's getValue.
        MapTile tile = client.world.getTileCache(16711935).get(buffer.getValue(-1195057341), (byte)-3);
        // Returns true when the tile has no map scene or its definition carries no id; only
        // otherwise does it defer to the definition's isReady.
        if (tile.mapSceneId * 2106882233 == -1) {
           return true;
        } else {
           ObjectDefinition6 definition = ScriptHandler2.screenState.getDefinition(tile.mapSceneId * 2106882233, (short)-32768);
           if (definition.definitionId * -1609807453 == -1) {
              if (guard != 156246779) {
                 ;
              } else {
                 throw new IllegalStateException();
              }
  
              return true;
           } else {
              return definition.isReady((byte)81);
           }
        }
     } catch (RuntimeException ex) {
        throw ExceptionWrapper.wrap(ex, "qn.s(" + ')');
     }
  }
  
  public static final void sendMessage(int guard) {
     try {
        // The packet is built with the active connection's cipher, carries a single zero byte as
        // payload and is sent on that same connection.
        PacketSender connection = MiscHelper.pickActiveView(445104406);
        Packet packet = PacketFactory.create(ConnectionInfo.messageType, connection.cipher, 1636422550);
        packet.buffer.writeByte(0, (byte)-78);
        connection.send(packet, 1432559926);
     } catch (RuntimeException ex) {
        throw ExceptionWrapper.wrap(ex, "qn.mv(" + ')');
     }
  }
}
