/*
 * Decodes server packets and applies each one to client state, and defines a script task that
 * replays one stored overhead-text write. processTask reads the opcode, the optional length prefix
 * and then the body from the sender's socket stream into its inBuffer. Each stage may stop early,
 * so progress is kept in the PacketSender (currentPacket, packetSize and active) and a later call
 * resumes from it. Once the body is buffered, an if-chain compares currentPacket with ServerPacket
 * constants, and the matching handler updates widgets, chat, inventories, the scene, variables or
 * the friends, ignore and clan lists, then clears currentPacket. The return value tells the caller
 * whether to read another packet in this cycle; a packet that no handler matches is logged and
 * ends in logout. OutgoingMessage reads its slot, text, offset and length once from a Buffer, and
 * resetState restores defaults and clears the world.
 */
package unnamed;

import java.io.IOException;

/**
 * A script task that writes one stored text run into the target chosen by its slot. onTick, render
 * and update all make the same setOverheadText call with the same arguments, so calling any of them again
 * just applies the same write again.
 */
public class OutgoingMessage extends ScriptTask
{
  static int spareCount = 0;
  
  /**
   * These four values are read by the constructor and never change after it. onTick, render and
   * update use slot to pick the ArchiveManager.models entry, and pass text, offset and length to
   * setOverheadText.
   */
  final int length;
  final int offset;
  int slot;
  final String text;
  
  public static int globalCounter = 0;
  
  /**
   * super(buffer) runs first, so the reads below follow whatever the superclass took from the same
   * buffer. The order slot, text, offset, length decides which bytes each field receives, so
   * reordering these reads changes every field's value.
   */
  OutgoingMessage(Buffer buffer) {
    super(buffer);
    try {
      // slot is stored through a multiplication and always read back through a matching
      // multiplication in the three replay methods, so it must not be used raw.
      slot = buffer.readUnsignedShort((byte) 81) * -305256765;
      text = buffer.readString(-2142743174);
      offset = buffer.readInt(2089196651) * -2065815103;
      length = buffer.readUnsignedShort((byte) -1) * 887294081;
    } catch (RuntimeException runtimeexception) {
      // Any RuntimeException from the reads is rethrown through ExceptionWrapper.wrap with a tag
      // naming the constructor. Every method in this file wraps its body the same way, so stack
      // reports carry a method tag.
      throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("yx.<init>(").append(')').toString());
    }
  }
  
  @Override
  public void onTick(int tick) {
    try {
      // The slot selects the entry in ArchiveManager.models, and resolve picks the target object.
      // setOverheadText then receives the text together with the stored offset and length. The same call
      // appears in render and update, so a change to it must be made in all three.
      ArchiveManager.models[-1505019413 * this.slot].resolve(-2061702131).setOverheadText(text, this.offset * 655681089, 0, 1212495745 * this.length, (byte) 12);
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("yx.e(").append(')').toString());
    }
  }
  
  @Override
  public void render() {
    // Same write as onTick; only the constant passed to resolve and the trailing byte argument of
    // setOverheadText differ.
    ArchiveManager.models[-1505019413 * slot].resolve(54571971).setOverheadText(text, this.offset * 655681089, 0, 1212495745 * this.length, (byte) 126);
  }
  
  @Override
  public void update() {
    ArchiveManager.models[-1505019413 * this.slot].resolve(341301036).setOverheadText(text, this.offset * 655681089, 0, 1212495745 * this.length, (byte) 68);
  }
  
  // Reads and handles one server packet; returns false when nothing more should be read this cycle
  static final boolean processTask(PacketSender packetsender, int i) throws IOException {
    try {
      // A packet is handled only once its whole body is buffered. If the header or body is still
      // incomplete, the method returns false. The partly read header stays in packetsender
      // (currentPacket, packetSize, active), so the next call resumes where this one stopped.
      SocketStream nobuffer = packetsender.getStream((byte) -83);
      // inBuffer is the scratch area for every stage: opcode bytes, length prefixes and the body
      // are all written from data[0]. Because each stage starts at index 0, no bytes of an earlier
      // packet carry over into the next packet's parse.
      BitReader buffer = packetsender.inBuffer;
      // Without a stream nothing can be read, so the caller is told to stop for this cycle and no
      // sender state changes.
      if (nobuffer == null) {
        if (i == 525126973) while (true) {}
        return false;
      }
      // A null currentPacket means no packet is in progress and the next bytes are an opcode. A
      // non-null currentPacket means the opcode was already read on an earlier call and only the
      // length or body is still pending.
      if (packetsender.currentPacket == null) {
        if (i == 525126973) throw new IllegalStateException();
        // active is true while the first opcode byte of a new packet is still unread. It is
        // cleared as soon as that byte is in data[0], so when the second opcode byte is missing,
        // the next call skips this read and goes straight to the continuation check instead of
        // taking a fresh first byte.
        if (packetsender.active) {
          if (!nobuffer.available(1, (short) 8721)) {
            if (i == 525126973) throw new IllegalStateException();
            return false;
          }
          nobuffer.read(packetsender.inBuffer.data, 0, 1, -561071776);
          packetsender.readCount -= 492390221;
          // Each successful read adjusts readCount and sets idleTicks to 0, so the idle count
          // always starts from the last byte received. The same pair of updates follows every read
          // below.
          packetsender.idleTicks = 0;
          packetsender.active = false;
        }
        // Both opcode bytes always sit at the start of inBuffer. The position is rewound so
        // hasContinuationChecked and readCheckedInt look at byte 0.
        buffer.position = 0;
        // When hasContinuationChecked finds that the first byte calls for a second opcode byte,
        // that byte goes to data[1]. If it has not arrived, the method returns false with active
        // already false, so the first byte is kept for the next call.
        if (buffer.hasContinuationChecked(-209892342)) {
          if (i == 525126973) throw new IllegalStateException();
          if (!nobuffer.available(1, (short) 5896)) {
            if (i == 525126973) throw new IllegalStateException();
            return false;
          }
          nobuffer.read(packetsender.inBuffer.data, 1, 1, 62351900);
          packetsender.readCount -= 492390221;
          packetsender.idleTicks = 0;
        }
        // Set here, after the whole opcode is in data, so that the next packet starts again with a
        // first-byte read.
        packetsender.active = true;
        // The opcode indexes the array from ServerPackets.all. Any opcode below 0 or at or past
        // the array length throws an IOException whose message holds the opcode and the buffer
        // position, and no packet state is stored for it.
        ServerPacket[] packets = ServerPackets.all(737905169);
        int opcode = buffer.readCheckedInt(1794955226);
        if (opcode >= 0) {
          if (i == 525126973) while (true) {}
          if (opcode >= packets.length) {
            if (i == 525126973) throw new IllegalStateException();
          }
        }
        if (opcode < 0 || opcode >= packets.length) {
          throw new IOException(opcode + " " + 1993162403 * buffer.position);
        }
        // currentPacket is set before the size stages, so a return of false from any of them
        // leaves it non-null and the next call resumes at the size stage without reading the
        // opcode again.
        packetsender.currentPacket = packets[opcode];
        // packetSize starts as the descriptor's size. A positive value is the fixed body length and 0
        // means no body. -1 means a one-byte length prefix follows, and -2 a two-byte prefix.
        packetsender.packetSize = 1378204329 * packetsender.currentPacket.size;
      }
      // One-byte length prefix: the byte is read into data[0] and replaces packetSize with the real
      // length, 0 to 255.
      if (-1 == -295493541 * packetsender.packetSize) {
        if (!nobuffer.available(1, (short) 29364)) {
          if (i == 525126973) while (true) {}
          return false;
        }
        // Once packetSize holds the real length, a later call that resumes here no longer sees -1,
        // so the prefix byte is read only once. E.g. a prefix byte of 0xC8 gives a body length of
        // 200.
        nobuffer.read(buffer.data, 0, 1, 207730596);
        packetsender.packetSize = (buffer.data[0] & 0xff) * -1931145261;
        packetsender.readCount -= 492390221;
        packetsender.idleTicks = 0;
      }
      // Two-byte length prefix, read into data[0] and data[1] and decoded as an unsigned short
      // from position 0, so the length runs from 0 to 65535. As with the one-byte form, replacing
      // packetSize means the prefix is never read twice.
      if (-2 == packetsender.packetSize * -295493541) {
        if (i == 525126973) while (true) {}
        if (!nobuffer.available(2, (short) 5912)) {
          if (i == 525126973) while (true) {}
          return false;
        }
        nobuffer.read(buffer.data, 0, 2, -1659459875);
        buffer.position = 0;
        packetsender.packetSize = buffer.readUnsignedShort((byte) -14) * -1931145261;
        packetsender.readCount -= 984780442;
        packetsender.idleTicks = 0;
      }
      // The body is read in one piece, and only when all packetSize bytes are available; otherwise
      // false is returned and the whole body is waited for on a later call. A size of 0 skips this
      // and the handler sees no body.
      if (-295493541 * packetsender.packetSize > 0) {
        if (i == 525126973) while (true) {}
        if (!nobuffer.available(packetsender.packetSize * -295493541, (short) 1215)) {
          if (i == 525126973) throw new IllegalStateException();
          return false;
        }
        buffer.position = 0;
        // position is reset just before the read so every handler parses from the first body byte.
        // Handlers that stop early leave unread bytes that the next packet simply overwrites.
        nobuffer.read(buffer.data, 0, packetsender.packetSize * -295493541, 466651095);
        packetsender.readCount += packetsender.packetSize * 1066600353;
        packetsender.idleTicks = 0;
      }
      // The packet history shifts on each handled packet. lastPacket becomes the current
      // packet, secondLastPacket the previous one, and thirdLastPacket the one before that. The
      // unknown-packet log at the end reports these three.
      packetsender.thirdLastPacket = packetsender.secondLastPacket;
      packetsender.secondLastPacket = packetsender.lastPacket;
      packetsender.lastPacket = packetsender.currentPacket;
      // One int is read per StatTypes entry, so the body has to carry exactly that many. The
      // values are parsed even when the npc is not in entityTable, and are then dropped.
      if (packetsender.currentPacket == ServerPacket.NPC_STATS_UPDATE) {
        if (i == 525126973) throw new IllegalStateException();
        // The npc index and flags come first, then the stat values, so the body is 3 bytes plus 4
        // per StatTypes entry.
        int npcIndex = buffer.readUnsignedShortLE((byte) 1);
        int flags = buffer.readUnsignedByteNeg(-479726913);
        // The array is sized from ArrayDefs.getDefaults and filled in the same order, one
        // little-endian int per entry; e.g. three entries consume 12 bytes after the index and
        // flags.
        int[] values = new int[ArrayDefs.getDefaults(-1608968110).length];
        for (int index = 0; index < ArrayDefs.getDefaults(-1608968110).length; index++) {
          if (i == 525126973) while (true) {}
          values[index] = buffer.readIntLE((byte) 0);
        }
        // entityTable is keyed by npc index. When no entry exists for that index the values were
        // still read, so the buffer was fully consumed, and are then dropped.
        CacheNode acgclient = (CacheNode) client.entityTable.get(npcIndex);
        if (acgclient != null) {
          if (i == 525126973) throw new IllegalStateException();
          ObjectEventTask.syncSelection((NpcActor) acgclient.value, values, flags, true, 1794769003);
        }
        // Clearing currentPacket marks the packet as consumed so the next call reads a new opcode.
        // Every handler below does the same. Returning true lets the caller read another packet in
        // this cycle.
        packetsender.currentPacket = null;
        return true;
      }
      // A keep-alive has no body. Returning false stops reading for this cycle right after it.
      if (packetsender.currentPacket == ServerPacket.KEEP_ALIVE) {
        if (i == 525126973) while (true) {}
        packetsender.currentPacket = null;
        return false;
      }
      if (ServerPacket.WIDGET_TEXT == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The component id here is an unsigned short. SET_STRING_VALUE makes the same
        // WidgetText.setText call with a full int key.
        int componentId = buffer.readUnsignedShort((byte) -9);
        String string = buffer.readString(-1290318053);
        // WidgetUpdates.prepare runs before each handler that changes a widget, and always before
        // the change itself; the same call precedes every widget mutation below.
        WidgetUpdates.prepare((byte) 50);
        WidgetText.setText(componentId, string, -1921467461);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.STATUS_UPDATE) {
        if (i == 525126973) while (true) {}
        // The status byte is mapped through StatusCodes.lookup and the result replaces
        // LoginState.status outright.
        LoginState.status = StatusCodes.lookup(buffer.readUnsignedByte((short) 3732), 813393772);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.ENERGY_UPDATE) {
        if (i == 525126973) while (true) {}
        // When PlayerSync.isSupportedMode accepts the current gameState, the raw value is scaled
        // by 2.5 and truncated; e.g. 41 becomes 102.5 and is stored as 102. Otherwise the raw
        // value is kept. Either way statsUpdateCycle is stamped with the current tick.
        if (PlayerSync.isSupportedMode(client.gameState * -922924271, 469012013)) {
          client.energyValue = (int) (buffer.readUnsignedShort((byte) -20) * 2.5F) * -297777063;
        } else {
          client.energyValue = buffer.readUnsignedShort((byte) -15) * -297777063;
        }
        client.statsUpdateCycle = client.tickCounter * -527857137;
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.NPC_INFO) {
        if (i == 525126973) throw new IllegalStateException();
        // The NPC decoder reads the body from the connection's buffer and checks its length there.
        ColourStateTask.resetEntities(false, 1);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.CHANNEL_QUICKCHAT == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        boolean bool;
        // A first byte of 1 selects BaseSlot.sharedCache as the channel table instead of
        // ItemEntry.cache. The same choice later picks chat type 42 or 45.
        if (buffer.readUnsignedByte((short) 526) == 1) {
          if (i == 525126973) while (true) {}
          bool = true;
        } else {
          bool = false;
        }
        String string = buffer.readString(-1260920506);
        // messageId joins a 16-bit high part and a 24-bit low part; e.g. high 1 and low 2 give (1
        // << 32) + 2 = 4294967298. It is the key for dropping repeated messages.
        long high = buffer.readUnsignedShort((byte) 36);
        long low = buffer.readMedium((byte) 11);
        int rank = buffer.readUnsignedByte((short) 30858);
        int phraseId = buffer.readUnsignedShort((byte) -75);
        long messageId = (high << 32) + low;
        boolean ignored = false;
        NamedEntryTable _thealfatwedget;
        if (bool) {
          if (i == 525126973) throw new IllegalStateException();
          _thealfatwedget = BaseSlot.sharedCache;
        } else {
          _thealfatwedget = ItemEntry.cache;
        }
        // With no table for the chosen channel the message is ignored. Otherwise all 100
        // recentHashes entries are scanned; any match ignores it. Only when nothing matches do
        // ranks 0 and 1 get the ignore-list check by sender name; ranks 2 and up skip it.
        if (_thealfatwedget != null) {
          int index = 0;
          while (true) {
            if (index >= 100) {
              if (rank <= 1) {
                if (i == 525126973) throw new IllegalStateException();
                if (IgnoreList.isIgnored(string, 1059850171)) {
                  if (i == 525126973) throw new IllegalStateException();
                  ignored = true;
                }
              }
              break;
            }
            if (i == 525126973) throw new IllegalStateException();
            if (messageId == client.recentHashes[index]) {
              if (i == 525126973) while (true) {}
              ignored = true;
              break;
            }
            index++;
          }
        } else {
          if (i == 525126973) throw new IllegalStateException();
          ignored = true;
        }
        if (!ignored) {
          if (i == 525126973) while (true) {}
          // An accepted id is written at recentHashIndex, and the index then moves one slot on,
          // modulo 100. recentHashes thus holds the last 100 accepted ids, with the oldest
          // overwritten first; after slot 99 the next write goes to slot 0.
          client.recentHashes[-795086337 * client.recentHashIndex] = messageId;
          client.recentHashIndex = -157282817 * ((client.recentHashIndex * -795086337 + 1) % 100);
          // The phrase definition for phraseId builds the text by reading its own arguments from
          // the rest of the body, so this must run after every fixed field has been read. For
          // ignored messages those bytes are simply left unread.
          String message = LoadProgress.paramLoader.loadDefinition(phraseId, 269482849).buildString(buffer, (byte) 12);
          int type;
          if (bool) {
            if (i == 525126973) throw new IllegalStateException();
            type = 42;
          } else {
            type = 45;
          }
          if (2 != rank) {
            if (i == 525126973) throw new IllegalStateException();
          }
          // Ranks 2 and 3 get crown prefix 1 and rank 1 gets prefix 0, on both name forms; any
          // other rank shows the bare name. The channel table's name is passed as the channel
          // label.
          if (2 == rank || 3 == rank) {
            ChatBox.addMessage(type, 0, Crowns.prefix(1, (byte) -82) + string, Crowns.prefix(1, (byte) -91) + string, string, message, _thealfatwedget.name, phraseId, -257343205);
          } else if (1 == rank) {
            if (i == 525126973) while (true) {}
            ChatBox.addMessage(type, 0, Crowns.prefix(0, (byte) -70) + string, Crowns.prefix(0, (byte) -29) + string, string, message, _thealfatwedget.name, phraseId, -1647676633);
          } else {
            ChatBox.addMessage(type, 0, string, string, string, message, _thealfatwedget.name, phraseId, -472784519);
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.OPEN_TARGET_INTERFACE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The fields arrive in a fixed interleaved order with mixed byte orders. The four keys are
        // gathered back into key0 to key3 order for openSubInterface whatever order they were read
        // in.
        int parentId = buffer.readIntMiddle((byte) 65);
        int key3 = buffer.readIntInverseMiddle((short) 18739);
        int key0 = buffer.readInt(2015974939);
        int targetId = buffer.readUnsignedShort((byte) -8);
        // The Coordinate is built from a packed int and paired with targetId in a WidgetHost,
        // which the CurveDrawerWidget carries as the target of the opened interface.
        Coordinate dualnodedefinition = new Coordinate(buffer.readIntInverseMiddle((short) 17485));
        int key1 = buffer.readIntLE((byte) 0);
        int groupId = buffer.readUnsignedShort((byte) 19);
        int key2 = buffer.readIntInverseMiddle((short) 26119);
        int type = buffer.readUnsignedByteAdd(986653176);
        WidgetUpdates.prepare((byte) 50);
        // The final false and byte arguments are the same kind of fixed flag passed by every
        // openSubInterface call in this file; only the widget object and the keys vary per packet.
        InterfaceOpener.openSubInterface(parentId, new CurveDrawerWidget(groupId, type, new WidgetHost(dualnodedefinition, targetId)), new int[]{key0, key1, key2, key3}, false, (byte) 61);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.TAB_SELECT) {
        // The tab index is read with readUnsignedByteSub and stored in selectedTab after the
        // widget preparation call.
        int tab = buffer.readUnsignedByteSub(421107855);
        WidgetUpdates.prepare((byte) 50);
        client.selectedTab = -1854435399 * tab;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.STATUS_BYTE_UPDATE == packetsender.currentPacket) {
        // Like ENERGY_UPDATE and WEIGHT_UPDATE, this stamps statsUpdateCycle with the current tick
        // so stat displays can tell a value changed this tick.
        client.statusByte = buffer.readUnsignedByte((short) 7660) * 396881287;
        client.statsUpdateCycle = client.tickCounter * -527857137;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_SETTINGS_TARGET == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        // targetMask is the value this packet sets; the other half of each setting is kept from
        // the previous entry.
        int targetMask = buffer.readUnsignedShort((byte) -8);
        int end = buffer.readUnsignedShortLE((byte) 1);
        if (end == 65535) {
          end = -1;
        }
        int componentId = buffer.readIntInverseMiddle((short) 31098);
        int start = buffer.readUnsignedShortA((byte) -34);
        if (65535 == start) {
          start = -1;
        }
        WidgetUpdates.prepare((byte) 50);
        // The range is inclusive and 65535 in either bound becomes -1, so with both bounds -1 the
        // loop runs once, for child -1. Each key puts componentId in the high 32 bits and the
        // child in the low; e.g. component 3, child 5 gives (3 << 32) + 5 = 12884901893.
        for (int child = start; child <= end; child++) {
          if (i == 525126973) while (true) {}
          long key = child + ((long) componentId << 32);
          ModifierFlags previous = (ModifierFlags) client.widgetSettings.get(key);
          ModifierFlags setting;
          // A new setting keeps the packet's target mask. Its flags come from the previous entry
          // when there is one, from the component definition's default setting for child -1, and
          // are 0 for any other child with no entry.
          if (null == previous) {
            if (i == 525126973) throw new IllegalStateException();
            if (child == -1) {
              if (i == 525126973) while (true) {}
              setting = new ModifierFlags(Codec.getEntry(componentId, -1734668884).defaultSetting.flags * -558127705, targetMask);
            } else {
              setting = new ModifierFlags(0, targetMask);
            }
          } else {
            setting = new ModifierFlags(previous.flags * -558127705, targetMask);
            // The old node is unlinked before the replacement is put under the same key, so the
            // table holds one node per key.
            previous.unlinkChecked(-885011308);
          }
          client.widgetSettings.put(setting, key);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_ITEM == packetsender.currentPacket) {
        int componentId = buffer.readIntMiddle((byte) 97);
        int itemId = buffer.readUnsignedShortLE((byte) 1);
        WidgetUpdates.prepare((byte) 50);
        // The component id is an int in middle byte order and the item id a little-endian short;
        // WidgetItem.setItem applies both after preparation.
        WidgetItem.setItem(componentId, itemId, -1076367818);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.NAMED_CHANNEL_MESSAGE) {
        // A first byte of 1 means a separate display name follows the sender name; otherwise both
        // names are the same string.
        boolean bool = buffer.readUnsignedByte((short) 13551) == 1;
        String string = buffer.readString(-1254002989);
        String displayName = string;
        if (bool) {
          if (i == 525126973) throw new IllegalStateException();
          displayName = buffer.readString(-70036793);
        }
        // channelName is a packed long that Base37Codec.decodeDisplayName turns into the channel
        // label shown beside the message.
        long channelName = buffer.readLong((byte) -125);
        long high = buffer.readUnsignedShort((byte) 89);
        long low = buffer.readMedium((byte) -37);
        int rank = buffer.readUnsignedByte((short) 13062);
        long messageId = low + (high << 32);
        boolean ignored = false;
        // The duplicate scan runs first and covers all 100 recentHashes slots; a match ends it and
        // marks the message ignored before any filter is consulted.
        for (int index = 0; index < 100; index++) {
          if (client.recentHashes[index] == messageId) {
            ignored = true;
            break;
          }
        }
        // For ranks 0 and 1: with chatFilterEnabled set and chatFilterStrict clear the message is
        // dropped; otherwise chatHidden drops it; otherwise the ignore list decides by display
        // name. Ranks 2 and up pass straight through.
        if (!ignored && rank <= 1) {
          if (i == 525126973) throw new IllegalStateException();
          if (client.chatFilterEnabled) {
            if (i == 525126973) throw new IllegalStateException();
            if (!client.chatFilterStrict) {
              ignored = true;
            } else {
              if (i == 525126973) while (true) {}
            }
          }
          if (!ignored) {
            if (!client.chatHidden) {
              if (IgnoreList.isIgnored(displayName, -992301022)) {
                ignored = true;
              }
            } else {
              if (i == 525126973) while (true) {}
              ignored = true;
            }
          }
        }
        if (!ignored) {
          if (i == 525126973) throw new IllegalStateException();
          client.recentHashes[-795086337 * client.recentHashIndex] = messageId;
          client.recentHashIndex = -157282817 * ((-795086337 * client.recentHashIndex + 1) % 100);
          // The text is read only for accepted messages, through NetUtils.readString, and
          // escapeAngles is applied before it reaches the chat box.
          String message = StateHandler.escapeAngles(NetUtils.readString(buffer), -1175272264);
          if (rank != 2) {
            if (i == 525126973) throw new IllegalStateException();
          }
          // Named channel messages always use chat type 9. Ranks 2 and 3 get crown 1 and rank 1
          // crown 0, added to both the sender and display name forms.
          if (2 == rank || 3 == rank) {
            ChatBox.addMessage(9, 0, Crowns.prefix(1, (byte) 76) + string, Crowns.prefix(1, (byte) -71) + displayName, string, message, Base37Codec.decodeDisplayName(channelName), -1, -1682183444);
          } else if (1 == rank) {
            if (i == 525126973) while (true) {}
            ChatBox.addMessage(9, 0, Crowns.prefix(0, (byte) -70) + string, Crowns.prefix(0, (byte) -66) + displayName, string, message, Base37Codec.decodeDisplayName(channelName), -1, -1322739479);
          } else {
            ChatBox.addMessage(9, 0, string, displayName, string, message, Base37Codec.decodeDisplayName(channelName), -1, -943867015);
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.SET_VARBIT_SMALL) {
        if (i == 525126973) throw new IllegalStateException();
        // Same store as SET_VARBIT, but the value is a single unsigned byte, so only 0 to 255 can
        // be set through this packet.
        int varbitId = buffer.readUnsignedShortLEA(-955672247);
        int value = buffer.readUnsignedByteAdd(986653176);
        EntityDefinition2.defaultConfig.setBitFieldCached(varbitId, value, 2112355414);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.ZONE_OBJECT_ADD == packetsender.currentPacket) {
        // Zone handlers pass only the ZoneUpdate kind; ScenePacketHandler.dispatchPacket reads
        // that kind's fields from the body itself. Every ZONE_* handler below follows this
        // pattern.
        ScenePacketHandler.dispatchPacket(ZoneUpdate.OBJECT_ADD, (byte) -25);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_ROTATION == packetsender.currentPacket) {
        // setView takes zoom, pitch and yaw in that order. This packet sends zoom first and yaw
        // before pitch, so the locals are reordered in the call.
        int componentId = buffer.readIntLE((byte) 0);
        int zoom = buffer.readUnsignedByteNeg(-678255390);
        int yaw = buffer.readUnsignedShortLEA(552741908);
        int pitch = buffer.readUnsignedShortLE((byte) 1);
        WidgetUpdates.prepare((byte) 50);
        WidgetModelView.setView(componentId, zoom, pitch, yaw, -257937338);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.WIDGET_PLAYER_HEAD) {
        int componentId = buffer.readIntMiddle((byte) 98);
        WidgetUpdates.prepare((byte) 50);
        // Model type 3 with the local player's index as the id. WIDGET_PLAYER_MODEL uses the same
        // type 3 with an id and amount from the packet.
        WidgetMedia.setModel(componentId, 3, 873082253 * client.localPlayerIndex, 0, 633874773);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.ZONE_OBJECT_REMOVE) {
        if (i == 525126973) throw new IllegalStateException();
        ScenePacketHandler.dispatchPacket(ZoneUpdate.OBJECT_REMOVE, (byte) -85);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.SOUND_EMITTER) {
        int emitterSlot = buffer.readUnsignedByte((short) 26777);
        int soundId = buffer.readNullableShort((byte) 114);
        // An emitter already in the slot is stopped at the world's current timestamp and cleared
        // first, so a new one never runs alongside it. A soundId of -1 only clears the slot.
        if (client.cachedObjects[emitterSlot] != null) {
          if (i == 525126973) while (true) {}
          client.cachedObjects[emitterSlot].stop(client.world.getTimestamp(-860180530), (byte) -66);
          client.cachedObjects[emitterSlot] = null;
        }
        if (-1 != soundId) {
          // The SoundEmitter constructor takes the buffer, so it reads its own settings from the
          // remaining body before start is called.
          client.cachedObjects[emitterSlot] = new SoundEmitter(ArchiveIds.effectArchive, buffer, soundId);
          client.cachedObjects[emitterSlot].start(client.world.getTimestamp(1312428039), 1832069003);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.WIDGET_VISIBILITY) {
        if (i == 525126973) throw new IllegalStateException();
        boolean bool;
        // A first byte of 1 is passed as true to ScriptEntry3.setFlagState; any other value as
        // false.
        if (buffer.readUnsignedByteNeg(221329763) == 1) {
          if (i == 525126973) while (true) {}
          bool = true;
        } else {
          bool = false;
        }
        int componentId = buffer.readIntInverseMiddle((short) 11698);
        WidgetUpdates.prepare((byte) 50);
        ScriptEntry3.setFlagState(componentId, bool, 641653301);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.HINT_ARROW == packetsender.currentPacket) {
        // The header byte holds the arrow slot in its upper 3 bits and the kind in its lower 5;
        // e.g. 0x43 (67) gives slot 2, kind 3. Kind 0 clears the slot and reads nothing more.
        int header = buffer.readUnsignedByte((short) 10047);
        int arrowIndex = header >> 5;
        int kind = header & 0x1f;
        if (kind == 0) {
          if (i == 525126973) throw new IllegalStateException();
          client.hintArrows[arrowIndex] = null;
          packetsender.currentPacket = null;
          return true;
        }
        HintArrow arrow = new HintArrow();
        arrow.type = -286945993 * kind;
        arrow.spriteIndex = buffer.readUnsignedByte((short) 28494) * 1348725307;
        // The arrow is stored only when iconIndex falls inside Archive2.orbSprites. Otherwise the
        // packet is dropped, and the slot keeps whatever arrow it had.
        if (1778736883 * arrow.spriteIndex >= 0) {
          if (i == 525126973) while (true) {}
          if (1778736883 * arrow.spriteIndex < Archive2.orbSprites.length) {
            if (arrow.type * -1784301433 != 1) {
              if (i == 525126973) while (true) {}
            }
            // Kinds 1 and 10 aim at an entity: its index and a second short are read, and the
            // position is then moved back.
            if (arrow.type * -1784301433 == 1 || 10 == -1784301433 * arrow.type) {
              arrow.targetIndex = buffer.readUnsignedShort((byte) 28) * -385141469;
              arrow.targetHash = buffer.readUnsignedShort((byte) -72) * -1195410277;
              buffer.position -= 660499412;
            } else if (arrow.type * -1784301433 >= 2) {
              if (i == 525126973) throw new IllegalStateException();
              if (-1784301433 * arrow.type <= 6) {
                if (i == 525126973) throw new IllegalStateException();
                if (2 == -1784301433 * arrow.type) {
                  arrow.x = -421396224;
                  arrow.y = 1768633088;
                }
                if (arrow.type * -1784301433 == 3) {
                  if (i == 525126973) throw new IllegalStateException();
                  arrow.x = 0;
                  arrow.y = 1768633088;
                }
                if (4 == arrow.type * -1784301433) {
                  if (i == 525126973) while (true) {}
                  arrow.x = -842792448;
                  arrow.y = 1768633088;
                }
                if (5 == -1784301433 * arrow.type) {
                  if (i == 525126973) throw new IllegalStateException();
                  arrow.x = -421396224;
                  arrow.y = 0;
                }
                if (6 == arrow.type * -1784301433) {
                  if (i == 525126973) throw new IllegalStateException();
                  arrow.x = -421396224;
                  arrow.y = -757701120;
                }
                arrow.type = -573891986;
                arrow.plane = buffer.readUnsignedByte((short) 22341) * 552948431;
                Coord dualnodedefinition = client.world.getBase(1105212865);
                // Coordinates are taken relative to the world base and shifted left 9, 512 units
                // per tile, then added to the preset offset; e.g. a tile 3 past the base adds 3 <<
                // 9 = 1536.
                arrow.x += ((buffer.readUnsignedShort((byte) -14) - dualnodedefinition.x * -631072051) << 9) * 1055318529;
                arrow.y += ((buffer.readUnsignedShort((byte) 11) - -202071359 * dualnodedefinition.y) << 9) * -1704367309;
                arrow.height = (buffer.readUnsignedByte((short) 709) << 2) * 462602361;
                arrow.radius = buffer.readUnsignedShort((byte) -46) * 303160245;
              }
            }
            // Every stored arrow ends with an int id, read here for all kinds, so the slot only
            // receives a fully parsed arrow.
            arrow.arrowId = buffer.readInt(2009427959) * 1821806239;
            client.hintArrows[arrowIndex] = arrow;
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.SYSTEM_UPDATE_VALUE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // applyUpdate runs only when the value differs from the stored one, so a repeated value
        // triggers no refresh.
        int value = buffer.readIntInverseMiddle((short) 21138);
        if (ServerState.systemUpdateValue * 1294346733 != value) {
          if (i == 525126973) while (true) {}
          ServerState.systemUpdateValue = -1876780059 * value;
          CollisionMap.applyUpdate(Emblem.serverState, -1, -1, 423957011);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.OPEN_URL_NEW_WINDOW == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        if (DebugFlags.enabled && SceneViewTask.frame != null) {
          if (i == 525126973) while (true) {}
          Clock.sendState(ClientState3.sharedState.langBankAlt.getValueAt(1548246453), -1, -1, false, -631533562);
        }
        // The whole body is the URL, decoded as CP1252 over packetSize bytes; no length prefix or
        // terminator is read.
        byte[] bytes = new byte[packetsender.packetSize * -295493541];
        buffer.readBytes(bytes, 0, packetsender.packetSize * -295493541, -947670590);
        String string = ShapeEntry.decodeCp1252(bytes, 0, packetsender.packetSize * -295493541, 2103490848);
        String target = "opensn";
        boolean opened = false;
        // BrowserLauncher is tried only when a browser is available; its result decides whether
        // the fallback below runs.
        if (client.browserAvailable) {
          if (i == 525126973) throw new IllegalStateException();
          opened = BrowserLauncher.open(string, 1, target, 742147537);
          if (!opened) {
            if (i == 525126973) throw new IllegalStateException();
          }
        }
        // If there is no browser, or opening one fails, the link goes to Browser.openLink.
        // Display mode 5 turns on the launcher's third argument.
        if (!opened) {
          boolean bool;
          if (ClientState3.sharedState.indexBankAlt.getValue(2146097048) == 5) {
            if (i == 525126973) throw new IllegalStateException();
            bool = true;
          } else {
            bool = false;
          }
          Browser.openLink(string, true, bool, target, client.browserHost, client.browserContext, (byte) -86);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.OPEN_TOP_LEVEL == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // openRoot receives the interface id and a null second argument.
        int interfaceId = buffer.readUnsignedShortLE((byte) 1);
        WidgetUpdates.prepare((byte) 50);
        InterfaceOpener.openRoot(interfaceId, null, (short) -4841);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.ZONE_OBJECT_COUNT == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        ScenePacketHandler.dispatchPacket(ZoneUpdate.OBJECT_COUNT, (byte) -33);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.RESET_OVERHEAD_TEXT) {
        if (i == 525126973) throw new IllegalStateException();
        // Every player and every npc in entities has its overhead text cleared and its
        // animation reset.
        for (int index = 0; index < client.players.length; index++) {
          if (i == 525126973) while (true) {}
          if (client.players[index] != null) {
            if (i == 525126973) while (true) {}
            client.players[index].speechBubble = null;
            client.players[index].idleController.resetSequence(-1, (byte) 15);
          }
        }
        // Only the first entityCount entries of entities are visited, while every slot of players
        // is checked for null.
        for (int index = 0; index < client.entityCount * 923259617; index++) {
          Actor npc = (Actor) client.entities[index].value;
          npc.speechBubble = null;
          npc.idleController.resetSequence(-1, (byte) 61);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.WIDGET_SETTINGS_FLAGS) {
        if (i == 525126973) throw new IllegalStateException();
        // Mirror of WIDGET_SETTINGS_TARGET with the halves swapped: the packet supplies the flags
        // and the second value is kept. A new entry takes that value from the definition default
        // for child -1, or -1 for any other child.
        int start = buffer.readUnsignedShort((byte) 18);
        if (start == 65535) {
          if (i == 525126973) throw new IllegalStateException();
          start = -1;
        }
        int end = buffer.readUnsignedShort((byte) -8);
        if (65535 == end) {
          if (i == 525126973) throw new IllegalStateException();
          end = -1;
        }
        int componentId = buffer.readIntLE((byte) 0);
        int flags = buffer.readIntInverseMiddle((short) 30028);
        WidgetUpdates.prepare((byte) 50);
        for (int child = start; child <= end; child++) {
          if (i == 525126973) while (true) {}
          long key = child + ((long) componentId << 32);
          ModifierFlags previous = (ModifierFlags) client.widgetSettings.get(key);
          ModifierFlags setting;
          if (null == previous) {
            if (i == 525126973) throw new IllegalStateException();
            if (-1 == child) {
              if (i == 525126973) while (true) {}
              setting = new ModifierFlags(flags, Codec.getEntry(componentId, -1476852361).defaultSetting.secondary * -1648031681);
            } else {
              setting = new ModifierFlags(flags, -1);
            }
          } else {
            setting = new ModifierFlags(flags, previous.secondary * -1648031681);
            previous.unlinkChecked(-885011308);
          }
          client.widgetSettings.put(setting, key);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.ZONE_LOCATION_ADD == packetsender.currentPacket) {
        ScenePacketHandler.dispatchPacket(ZoneUpdate.LOCATION_ADD, (byte) -128);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.CHANNEL_MESSAGE == packetsender.currentPacket) {
        // Same overall flow as CHANNEL_QUICKCHAT, but ranks 0 and 1 also meet the chat filter and
        // chatHidden before the ignore list, and the text is a plain string.
        boolean bool = buffer.readUnsignedByte((short) 7953) == 1;
        String string = buffer.readString(-1860497373);
        long high = buffer.readUnsignedShort((byte) -111);
        long low = buffer.readMedium((byte) 2);
        int rank = buffer.readUnsignedByte((short) 18288);
        long messageId = (high << 32) + low;
        boolean ignored = false;
        // The first byte picks the channel table as in CHANNEL_QUICKCHAT; a null table ignores the
        // message, and a non-null one supplies the channel label.
        NamedEntryTable _thealfatwedget = bool ? BaseSlot.sharedCache : ItemEntry.cache;
        if (null != _thealfatwedget) {
          int index = 0;
          while (true) {
            if (index >= 100) {
              if (rank <= 1) {
                if (i == 525126973) while (true) {}
                if (client.chatFilterEnabled) {
                  if (i == 525126973) throw new IllegalStateException();
                  if (!client.chatFilterStrict) {
                    ignored = true;
                  } else {
                    if (i == 525126973) throw new IllegalStateException();
                  }
                }
                if (!ignored) {
                  if (!client.chatHidden) {
                    if (IgnoreList.isIgnored(string, -309107972)) {
                      if (i == 525126973) throw new IllegalStateException();
                      ignored = true;
                    }
                  } else {
                    if (i == 525126973) while (true) {}
                    ignored = true;
                  }
                }
              }
              break;
            }
            if (i == 525126973) while (true) {}
            if (client.recentHashes[index] == messageId) {
              if (i == 525126973) while (true) {}
              ignored = true;
              break;
            }
            index++;
          }
        } else {
          if (i == 525126973) while (true) {}
          ignored = true;
        }
        if (!ignored) {
          client.recentHashes[-795086337 * client.recentHashIndex] = messageId;
          client.recentHashIndex = (1 + -795086337 * client.recentHashIndex) % 100 * -157282817;
          String message = StateHandler.escapeAngles(NetUtils.readString(buffer), -1175272264);
          int type;
          if (bool) {
            if (i == 525126973) throw new IllegalStateException();
            // Chat types are 41 for the shared table and 44 for the other, one below the quickchat
            // pair 42 and 45.
            type = 41;
          } else {
            type = 44;
          }
          if (rank != 2) {
            if (i == 525126973) throw new IllegalStateException();
          }
          if (2 == rank || 3 == rank) {
            ChatBox.addMessage(type, 0, Crowns.prefix(1, (byte) -60) + string, Crowns.prefix(1, (byte) 71) + string, string, message, _thealfatwedget.name, -1, -315726415);
          } else if (rank == 1) {
            if (i == 525126973) while (true) {}
            ChatBox.addMessage(type, 0, Crowns.prefix(0, (byte) 84) + string, Crowns.prefix(0, (byte) -4) + string, string, message, _thealfatwedget.name, -1, -205463516);
          } else {
            ChatBox.addMessage(type, 0, string, string, string, message, _thealfatwedget.name, -1, -833361646);
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.FRIENDS_LIST_LOADING) {
        if (i == 525126973) throw new IllegalStateException();
        // dialogueCycle takes a fixed value here; FRIENDS_LIST later stores a different fixed
        // value in the same field, and both stamp friendsUpdateCycle with the tick.
        client.dialogueCycle = -2021067783;
        client.friendsUpdateCycle = 1067145799 * client.tickCounter;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.LOGOUT_RECONNECT == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The logout keeps the reconnect flag from ReconnectState.pending. The method returns false
        // because the connection is going away.
        Client.logout(ReconnectState.pending, (byte) 90);
        packetsender.currentPacket = null;
        return false;
      }
      if (packetsender.currentPacket == ServerPacket.AREA_SOUND) {
        // Fields are read in the order delay, loops, radius, sound id, then the packed position,
        // and passed to AreaSounds.play in a different order.
        int soundDelay = buffer.readUnsignedByteNeg(-233247244);
        int loops = buffer.readUnsignedByteAdd(986653176);
        int radius = buffer.readUnsignedByteAdd(986653176);
        int soundId = buffer.readIntInverseMiddle((short) 6182);
        int position = buffer.readIntLE((byte) 0);
        // The position holds plane from bit 28 up, x in bits 14 to 27 and y in bits 0 to 13; e.g.
        // plane 1, x 3200, y 3200 pack to 268435456 + 52428800 + 3200 = 320867456.
        AreaSounds.play(position >> 28, position >> 14 & 0x3fff, position & 0x3fff, radius, loops, soundId, soundDelay, (short) 128);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.PROJECTILE) {
        if (i == 525126973) throw new IllegalStateException();
        // startHeight is scaled by 4 here and by 4 again (<< 2) in the call, 16 in all; e.g. 10
        // becomes 160.
        int startHeight = buffer.readUnsignedByteSub(287058927) * 4;
        byte al = buffer.readByte(612844462);
        int slope = buffer.readShortA((byte) -48);
        int speed = buffer.readUnsignedShort((byte) 48);
        int targetSlot = buffer.readUnsignedByte((short) 9283);
        if (targetSlot == 255) {
          if (i == 525126973) throw new IllegalStateException();
          targetSlot = -1;
        }
        int graphicId = buffer.readUnsignedShortLE((byte) 1);
        int flags = buffer.readUnsignedByteAdd(986653176);
        int endHeight = buffer.readUnsignedByte((short) 12524);
        int startY = buffer.readUnsignedShortA((byte) -98);
        int startX = buffer.readUnsignedShortA((byte) -95);
        int delay = buffer.readUnsignedShortA((byte) -21);
        int targetIndex = buffer.readShortLE(251688525);
        int duration = buffer.readUnsignedShortLE((byte) 1);
        byte deltaY = buffer.readByteNeg(245490710);
        // flags bit 0 gives the final boolean and bit 1 marks a source. With a source, sourceIndex
        // is flags >> 2 and endHeight is read as a signed byte; without one it is scaled by 4.
        // E.g. endHeight 200 gives -56 with a source and 800 without.
        boolean bool = (flags & 1) != 0;
        boolean hasSource;
        if ((flags & 2) != 0) {
          if (i == 525126973) while (true) {}
          hasSource = true;
        } else {
          hasSource = false;
        }
        int sourceIndex;
        if (hasSource) {
          if (i == 525126973) throw new IllegalStateException();
          sourceIndex = flags >> 2;
        } else {
          sourceIndex = -1;
        }
        int endValue;
        if (hasSource) {
          if (i == 525126973) throw new IllegalStateException();
          endValue = (byte) endHeight;
        } else {
          endValue = endHeight * 4;
        }
        // Start coordinates are made relative to the world base, and the end is the start plus the
        // two signed byte deltas. Nothing is queued unless both ends pass the range checks below.
        Coord dualnodedefinition = client.world.getBase(1105212865);
        int fromX = startX - dualnodedefinition.x * -1262144102;
        int fromY = startY - -404142718 * dualnodedefinition.y;
        int toX = al + fromX;
        int toY = deltaY + fromY;
        if (fromX >= 0) {
          if (i == 525126973) throw new IllegalStateException();
          if (fromY >= 0) {
            if (i == 525126973) while (true) {}
            if (fromX < client.world.getWidth((byte) 24) * 2) {
              if (i == 525126973) throw new IllegalStateException();
              if (fromY < client.world.getWidth((byte) 24) * 2) {
                if (i == 525126973) throw new IllegalStateException();
                if (toX >= 0 && toY >= 0) {
                  if (i == 525126973) while (true) {}
                  if (toX < client.world.getHeight((byte) -77) * 2 && toY < client.world.getHeight((byte) 14) * 2) {
                    if (i == 525126973) while (true) {}
                    // A graphicId of 65535 queues nothing; otherwise positions are passed
                    // multiplied by 256 and speed and both heights shifted left 2.
                    if (65535 != graphicId) {
                      if (i == 525126973) throw new IllegalStateException();
                      MiscHelper.enqueueWidget(graphicId, targetIndex, slope, sourceIndex, endValue << 2, startHeight << 2, 256 * fromX, fromY * 256, toX * 256, 256 * toY, delay, duration, targetSlot, speed << 2, bool, 200350573);
                    }
                  }
                }
              }
            }
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.CAMERA_SHAKE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        int shakeCycle = buffer.readUnsignedShortLE((byte) 1);
        int shakeSpeed = buffer.readUnsignedByte((short) 5665);
        int shakeIntensity = buffer.readUnsignedByte((short) 4537);
        int shakeAmplitude = buffer.readUnsignedByteAdd(986653176);
        int shakeType = buffer.readUnsignedByte((short) 3267);
        WidgetUpdates.prepare((byte) 50);
        // shakeType indexes five parallel arrays, all written together, so the active flag and its
        // four parameters always belong to the same packet.
        client.shakeActive[shakeType] = true;
        client.shakeIntensity[shakeType] = shakeIntensity;
        client.shakeAmplitude[shakeType] = shakeAmplitude;
        client.shakeSpeed[shakeType] = shakeSpeed;
        client.shakeCycle[shakeType] = shakeCycle;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_SCROLL == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The scroll value is an unsigned short in A form; WIDGET_SCROLL_SMALL sends a signed byte
        // instead and passes its arguments to setScroll in a different order.
        int componentId = buffer.readIntLE((byte) 0);
        int scroll = buffer.readUnsignedShortA((byte) -33);
        WidgetUpdates.prepare((byte) 50);
        WidgetScroll.setScroll(scroll, componentId, (byte) 3);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.ZONE_LOCATION_REMOVE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        ScenePacketHandler.dispatchPacket(ZoneUpdate.LOCATION_REMOVE, (byte) -19);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.CLEAR_INVENTORY) {
        // The low bit of the next byte is passed as closeWidgetLayer's flag for the inventory.
        int inventoryId = buffer.readUnsignedShortLE((byte) 1);
        RecordDef.closeWidgetLayer(inventoryId, 1 == (buffer.readUnsignedByte((short) 32287) & 1), -2120648611);
        // The inventory id is recorded in changedInventories at a slot masked with 0x1f, so
        // whatever the counter holds, the slot stays within 0 to 31 and older records are
        // overwritten.
        client.changedInventories[(client.changedInventoryCount -= 1719370003) * -1056993563 - 1 & 0x1f] = inventoryId;
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.ZONE_LOCATION_ANIMATION) {
        if (i == 525126973) throw new IllegalStateException();
        ScenePacketHandler.dispatchPacket(ZoneUpdate.LOCATION_ANIMATION, (byte) -56);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_MODEL == packetsender.currentPacket) {
        int componentId = buffer.readIntLE((byte) 0);
        int modelId = buffer.readIntLE((byte) 0);
        WidgetUpdates.prepare((byte) 50);
        WidgetMedia.setModel(componentId, 2, modelId, -1, 588501182);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.CALL_BROWSER_FUNCTION) {
        if (i == 525126973) while (true) {}
        // The body is the whole string, decoded as CP1252 over packetSize bytes and handed to the
        // browser function when a browser is available.
        byte[] bytes = new byte[-295493541 * packetsender.packetSize];
        buffer.readBytes(bytes, 0, packetsender.packetSize * -295493541, 546767231);
        String string = ShapeEntry.decodeCp1252(bytes, 0, packetsender.packetSize * -295493541, -1104250662);
        if (client.browserAvailable) {
          if (i == 525126973) throw new IllegalStateException();
          // Any Throwable from the invocation is swallowed, so a failing browser call still
          // consumes the packet and reading continues.
          try {
            OpKind.KIND_2.invokeChecked(new Object[] { string }, -1096407559);
          } catch (Throwable throwable) {
            /* empty */
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_POSITION == packetsender.currentPacket) {
        int componentId = buffer.readIntMiddle((byte) 86);
        int positionX = buffer.readShortA((byte) -13);
        int positionY = buffer.readShortLE(930727270);
        WidgetUpdates.prepare((byte) 50);
        // x is read before y, but setPosition takes the y value first.
        WidgetPosition.setPosition(componentId, positionY, positionX, -701756185);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.FULL_INVENTORY) {
        if (i == 525126973) throw new IllegalStateException();
        // The low bit of the byte after the inventory id becomes the flag used both by resetSlots
        // and by each slot write.
        int inventoryId = buffer.readUnsignedShort((byte) -3);
        boolean bool;
        if ((buffer.readUnsignedByte((short) 14914) & 1) == 1) {
          if (i == 525126973) throw new IllegalStateException();
          bool = true;
        } else {
          bool = false;
        }
        // resetSlots runs before any item is stored, so slots not listed in this packet do not
        // keep old contents from before it.
        Renderer2.resetSlots(inventoryId, bool, 929869526);
        int itemCount = buffer.readUnsignedShort((byte) -5);
        for (int itemSlot = 0; itemSlot < itemCount; itemSlot++) {
          if (i == 525126973) throw new IllegalStateException();
          int itemId = buffer.readUnsignedShort((byte) -36);
          // Each amount is one byte, and 255 means a full int follows; e.g. byte 255 then int 1000
          // gives amount 1000, while byte 7 gives 7.
          int amount = buffer.readUnsignedByteNeg(-1179011133);
          if (amount == 255) {
            if (i == 525126973) while (true) {}
            amount = buffer.readInt(2120553518);
          }
          // Item ids are sent one higher than stored, so a sent 0 stores -1. Slots are filled in
          // order from 0 to itemCount - 1.
          EntryStore.putIntArrays(inventoryId, itemSlot, itemId - 1, amount, bool, 1131565123);
        }
        client.changedInventories[(client.changedInventoryCount -= 1719370003) * -1056993563 - 1 & 0x1f] = inventoryId;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.CLEAR_ZONE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The plane and the zone's corner go into the same statics that SET_ZONE and ZONE_BATCH
        // set. Each corner byte is shifted left 3, so a zone spans 8 tiles; e.g. byte 5 gives
        // tiles 40 to 47.
        ScriptOpcodes3.pendingCount = buffer.readUnsignedByteNeg(224823961) * -951787589;
        MapBase.baseX = (buffer.readByteAdd(-480606466) << 3) * 80539339;
        LocEntity.instanceCount = (buffer.readByte(241955292) << 3) * 363707093;
        Coord dualnodedefinition = client.world.getBase(1105212865);
        // Each LocationCell in spriteCache whose key gives the zone's plane and a tile in its 8×8
        // area is unlinked; placeLocation then runs for that tile when it lies inside the world's
        // width and height.
        for (LocationCell pile = (LocationCell) client.spriteCache.first((byte) 1); pile != null; pile = (LocationCell) client.spriteCache.next(541265967)) {
          int pilePlane = (int) (pile.key * -535558226296878409L >> 28 & 3L);
          int localX = (int) (-535558226296878409L * pile.key & 0x3fffL) - -631072051 * dualnodedefinition.x;
          int localY = (int) (pile.key * -535558226296878409L >> 14 & 0x3fffL) - dualnodedefinition.y * -202071359;
          if (-1687614093 * ScriptOpcodes3.pendingCount == pilePlane) {
            if (i == 525126973) throw new IllegalStateException();
            if (localX >= MapBase.baseX * 1218348771) {
              if (i == 525126973) throw new IllegalStateException();
              if (localX < 8 + 1218348771 * MapBase.baseX) {
                if (i == 525126973) while (true) {}
                if (localY >= LocEntity.instanceCount * -1980518787) {
                  if (i == 525126973) throw new IllegalStateException();
                  if (localY < 8 + LocEntity.instanceCount * -1980518787) {
                    if (i == 525126973) while (true) {}
                    pile.unlinkChecked(-885011308);
                    if (localX >= 0 && localY >= 0 && localX < client.world.getWidth((byte) 24) && localY < client.world.getHeight((byte) 10)) {
                      if (i == 525126973) throw new IllegalStateException();
                      Dispatcher.placeLocation(-1687614093 * ScriptOpcodes3.pendingCount, localX, localY, -1505214564);
                    }
                  }
                }
              }
            }
          }
        }
        // SceneLocation entries in both lists that lie in the zone on its plane are flagged
        // pending rather than removed.
        for (SceneLocation varp = (SceneLocation) SceneLocation.primaryList.peekFirst((byte) 1); varp != null; varp = (SceneLocation) SceneLocation.primaryList.peekNext((byte) 33)) {
          if (i == 525126973) throw new IllegalStateException();
          if (varp.tileX * -2114698391 >= 1218348771 * MapBase.baseX) {
            if (i == 525126973) throw new IllegalStateException();
            if (varp.tileX * -2114698391 < 8 + MapBase.baseX * 1218348771) {
              if (i == 525126973) while (true) {}
              if (-1950717169 * varp.tileY >= LocEntity.instanceCount * -1980518787) {
                if (i == 525126973) throw new IllegalStateException();
                if (-1950717169 * varp.tileY < LocEntity.instanceCount * -1980518787 + 8 && varp.plane * 311137909 == ScriptOpcodes3.pendingCount * -1687614093) {
                  if (i == 525126973) throw new IllegalStateException();
                  varp.pending = true;
                }
              }
            }
          }
        }
        for (SceneLocation varp = (SceneLocation) SceneLocation.secondaryList.peekFirst((byte) 1); null != varp; varp = (SceneLocation) SceneLocation.secondaryList.peekNext((byte) 4)) {
          if (i == 525126973) throw new IllegalStateException();
          if (-2114698391 * varp.tileX >= MapBase.baseX * 1218348771 && varp.tileX * -2114698391 < MapBase.baseX * 1218348771 + 8) {
            if (i == 525126973) throw new IllegalStateException();
            if (-1950717169 * varp.tileY >= -1980518787 * LocEntity.instanceCount) {
              if (i == 525126973) throw new IllegalStateException();
              if (varp.tileY * -1950717169 < 8 + -1980518787 * LocEntity.instanceCount) {
                if (i == 525126973) throw new IllegalStateException();
                if (311137909 * varp.plane == ScriptOpcodes3.pendingCount * -1687614093) {
                  varp.pending = true;
                }
              }
            }
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.COMPONENT_VALUES == packetsender.currentPacket) {
        // Here end is exclusive, unlike the inclusive ranges of the widget settings handlers.
        int groupId = buffer.readUnsignedShort((byte) 24);
        int start = buffer.readUnsignedShort((byte) -41);
        int end = buffer.readUnsignedShort((byte) 38);
        WidgetUpdates.prepare((byte) 50);
        if (Tables2.scriptTable[groupId] != null) {
          if (i == 525126973) throw new IllegalStateException();
          // One medium value is read per child even when the entry is missing or beyond the array,
          // which keeps later values aligned; those values are discarded. With no table for the
          // group, no values are read at all.
          for (int child = start; child < end; child++) {
            int value = buffer.readMedium((byte) -21);
            if (child < Tables2.scriptTable[groupId].entries.length && Tables2.scriptTable[groupId].entries[child] != null) {
              if (i == 525126973) throw new IllegalStateException();
              Tables2.scriptTable[groupId].entries[child].itemId = value * -509548331;
            }
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.RUN_SCRIPT == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The string lists argument types. It is walked from its last character to its first: each
        // 's' reads a string and any other character an int, stored at index + 1. The script id is
        // read last into slot 0. E.g. "is" reads a string into objects[2], then an int into
        // objects[1], then the id.
        String string = buffer.readString(-1187520372);
        Object[] objects = new Object[string.length() + 1];
        for (int index = string.length() - 1; index >= 0; index--) {
          if (string.charAt(index) == 's') {
            if (i == 525126973) while (true) {}
            objects[index + 1] = buffer.readString(-2047404288);
          } else {
            objects[index + 1] = new Integer(buffer.readInt(2040446033));
          }
        }
        objects[0] = new Integer(buffer.readInt(2003175173));
        WidgetUpdates.prepare((byte) 50);
        Request event = new Request();
        event.args = objects;
        // The Request carries only the argument array, with the script id at index 0, to
        // submitRequest.
        SocketConnection.submitRequest(event, (byte) -106);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.SET_STRING_VALUE) {
        if (i == 525126973) throw new IllegalStateException();
        // The key is a full int here; WIDGET_TEXT and WIDGET_TEXT_ALT make the same setText call
        // with unsigned short ids.
        int key = buffer.readInt(2011390836);
        String string = buffer.readString(-1261584747);
        WidgetUpdates.prepare((byte) 50);
        WidgetText.setText(key, string, 1444463148);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_SCROLL_SMALL == packetsender.currentPacket) {
        // A signed byte, so the scroll value ranges from -128 to 127.
        byte al = buffer.readByteSub(129427340);
        int componentId = buffer.readUnsignedShortLE((byte) 1);
        WidgetUpdates.prepare((byte) 50);
        WidgetScroll.setScroll(componentId, al, (byte) 3);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.CLAN_MEMBER_UPDATE) {
        if (i == 525126973) throw new IllegalStateException();
        // The second name, when flagged, becomes member.name and is what removal and localRank
        // matching compare against; name becomes the display name.
        String name = buffer.readString(-1343193863);
        String modName;
        if (buffer.readUnsignedByte((short) 26164) == 1) {
          if (i == 525126973) throw new IllegalStateException();
          modName = buffer.readString(-1362293608);
        } else {
          modName = name;
        }
        int modWorldId = buffer.readUnsignedShort((byte) 24);
        byte al = buffer.readByte(-894035263);
        boolean removed = false;
        // A rank of -128 marks a member leaving the channel
        if (al == -128) {
          if (i == 525126973) throw new IllegalStateException();
          removed = true;
        }
        // Removal matches both name and world. With no match, index ends at the count and nothing
        // changes; with a match, later entries shift down one.
        if (removed) {
          if (-1572113741 * ClanMemberCount.value == 0) {
            if (i == 525126973) throw new IllegalStateException();
            packetsender.currentPacket = null;
            return true;
          }
          int index;
          for (index = 0; index < ClanMemberCount.value * -1572113741; index++) {
            if (i == 525126973) while (true) {}
            if (ClanMembers.entries[index].name.equals(modName)) {
              if (i == 525126973) while (true) {}
              if (ClanMembers.entries[index].world * 1133336289 == modWorldId) {
                if (i == 525126973) throw new IllegalStateException();
                break;
              }
            }
          }
          // After the shift the member count is lowered and the now repeated last slot is cleared.
          if (index < ClanMemberCount.value * -1572113741) {
            if (i == 525126973) throw new IllegalStateException();
            for (; index < ClanMemberCount.value * -1572113741 - 1; index++) {
              if (i == 525126973) throw new IllegalStateException();
              ClanMembers.entries[index] = ClanMembers.entries[index + 1];
            }
            ClanMemberCount.value -= -69038981;
            ClanMembers.entries[ClanMemberCount.value * -1572113741] = null;
          }
        } else {
          String worldName = buffer.readString(-1599424725);
          ClanMember member = new ClanMember();
          member.displayName = name;
          member.name = modName;
          member.sortKey = ByteIntSetting.formatText(member.name, (byte) -32);
          member.world = -1207276255 * modWorldId;
          member.rank = al;
          member.worldName = worldName;
          // Insertion scans from the last entry backwards while entries sort after the new key. An
          // equal key updates world, rank and world name in place. Otherwise later entries shift
          // up one and the member goes after the first smaller entry; e.g. keys a, c, e with new
          // d: e moves to slot 3 and d takes slot 2.
          int index = ClanMemberCount.value * -1572113741 - 1;
          while (index >= 0) {
            if (i == 525126973) throw new IllegalStateException();
            int comparison = ClanMembers.entries[index].sortKey.compareTo(member.sortKey);
            if (0 == comparison) {
              if (i == 525126973) throw new IllegalStateException();
              ClanMembers.entries[index].world = -1207276255 * modWorldId;
              ClanMembers.entries[index].rank = al;
              ClanMembers.entries[index].worldName = worldName;
              if (modName.equals(ClientHolder.localPlayer.name)) {
                if (i == 525126973) throw new IllegalStateException();
                ClanMembers.localRank = al;
              }
              client.clanUpdateCycle = client.tickCounter * 1084260147;
              packetsender.currentPacket = null;
              return true;
            }
            if (comparison >= 0) {
              index--;
              continue;
            }
            if (i == 525126973) throw new IllegalStateException();
            break;
          }
          // A full array drops the new member and stores nothing.
          if (ClanMemberCount.value * -1572113741 >= ClanMembers.entries.length) {
            if (i == 525126973) throw new IllegalStateException();
            packetsender.currentPacket = null;
            return true;
          }
          for (int shift = ClanMemberCount.value * -1572113741 - 1; shift > index; shift--) {
            if (i == 525126973) while (true) {}
            ClanMembers.entries[shift + 1] = ClanMembers.entries[shift];
          }
          // With no members the array is replaced by a fresh 100-slot array; the shift loop above
          // did nothing because index is -1, so the member goes to slot 0.
          if (ClanMemberCount.value * -1572113741 == 0) {
            if (i == 525126973) throw new IllegalStateException();
            ClanMembers.entries = new ClanMember[100];
          }
          ClanMembers.entries[1 + index] = member;
          ClanMemberCount.value -= 69038981;
          // localRank follows the local player's own rank whenever their entry is added or
          // updated.
          if (modName.equals(ClientHolder.localPlayer.name)) {
            if (i == 525126973) throw new IllegalStateException();
            ClanMembers.localRank = al;
          }
        }
        client.clanUpdateCycle = 1084260147 * client.tickCounter;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.OPEN_LOCATION_INTERFACE == packetsender.currentPacket) {
        // The position is packed as in AREA_SOUND: plane from bit 28 up, x in bits 14 to 27, y in
        // bits 0 to 13.
        int position = buffer.readIntLE((byte) 0);
        Coord location = new Coord(position >> 28, position >> 14 & 0x3fff, position & 0x3fff);
        int locationId = buffer.readIntLE((byte) 0);
        int key2 = buffer.readIntMiddle((byte) 69);
        int groupId = buffer.readUnsignedShortA((byte) -89);
        // The upper six bits give the shape and the low two the rotation; e.g. 42 gives shape 10
        // and rotation 2.
        int packed = buffer.readUnsignedByteAdd(986653176);
        int shape = packed >> 2;
        int rotation = packed & 3;
        int key1 = buffer.readIntMiddle((byte) 93);
        int key3 = buffer.readIntMiddle((byte) 126);
        int parentId = buffer.readIntInverseMiddle((short) 12785);
        int key0 = buffer.readInt(2067261693);
        int type = buffer.readUnsignedByteAdd(986653176);
        WidgetUpdates.prepare((byte) 50);
        InterfaceOpener.openSubInterface(parentId, new RetryTask(groupId, type, new TileResolver(location, shape, rotation, locationId)), new int[] { key0, key1, key2, key3 }, false, (byte) 66);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.ZONE_MAP_GRAPHIC) {
        if (i == 525126973) throw new IllegalStateException();
        ScenePacketHandler.dispatchPacket(ZoneUpdate.MAP_GRAPHIC, (byte) -109);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.SOUND_EFFECT == packetsender.currentPacket) {
        // 65535 becomes -1 before the effect is queued.
        int soundId = buffer.readUnsignedShort((byte) -62);
        if (65535 == soundId) {
          if (i == 525126973) throw new IllegalStateException();
          soundId = -1;
        }
        // The remaining four fields are read inside the call, left to right as Java evaluates
        // arguments. SOUND_EFFECT_FULL_VOLUME reads only three and passes true and 256 instead of
        // false and a read value.
        EffectManager.queueSpotEffect(soundId, buffer.readUnsignedByte((short) 23015), buffer.readUnsignedShort((byte) -5), buffer.readUnsignedByte((short) 4304), false, buffer.readUnsignedShort((byte) 101));
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.ACTOR_GRAPHIC) {
        // settings holds rotation in bits 0 to 2, the layer in bits 3 to 6 with 15 meaning -1, and
        // a flag in bit 7; e.g. 251 gives rotation 3, layer -1 and the flag set.
        int settings = buffer.readUnsignedByteSub(964464699);
        int target = buffer.readIntLE((byte) 0);
        int delay = buffer.readUnsignedShort((byte) -8);
        int graphicId = buffer.readUnsignedShortLE((byte) 1);
        if (65535 == graphicId) {
          graphicId = -1;
        }
        int height = buffer.readUnsignedShortA((byte) -25);
        int effectSlot = buffer.readUnsignedByteAdd(986653176);
        int rotation = settings & 7;
        int layer = settings >> 3 & 0xf;
        if (layer == 15) {
          layer = -1;
        }
        boolean bool;
        if ((settings >> 7 & 1) == 1) {
          if (i == 525126973) throw new IllegalStateException();
          bool = true;
        } else {
          bool = false;
        }
        // The top bits of target choose the kind: bit 30 or 31 set means a tile, else bit 29 an
        // npc, else bit 28 a player. The npc and player forms keep the index in the low 16 bits; a
        // target with none of these bits does nothing.
        if (target >> 30 != 0) {
          if (i == 525126973) throw new IllegalStateException();
          Coord dualnodedefinition = client.world.getBase(1105212865);
          int plane = target >> 28 & 3;
          int localX = (target >> 14 & 0x3fff) - dualnodedefinition.x * -631072051;
          int localY = (target & 0x3fff) - dualnodedefinition.y * -202071359;
          if (localX >= 0) {
            if (i == 525126973) throw new IllegalStateException();
            if (localY >= 0) {
              if (i == 525126973) while (true) {}
              if (localX < client.world.getWidth((byte) 24)) {
                if (i == 525126973) throw new IllegalStateException();
                if (localY < client.world.getHeight((byte) 4)) {
                  if (i == 525126973) throw new IllegalStateException();
                  // For a tile, graphicId -1 removes the GraphicNode keyed by (localX << 16) |
                  // localY and releases its model; e.g. x 10, y 20 give key 655380. Any other id
                  // puts a new node under that key.
                  if (graphicId == -1) {
                    if (i == 525126973) while (true) {}
                    GraphicNode node = (GraphicNode) client.pendingWidgets.get(localX << 16 | localY);
                    if (null != node) {
                      node.graphic.releaseModel((byte) 112);
                      node.unlinkChecked(-885011308);
                    }
                  } else {
                    // Tile centres sit 512 units apart with 256 as the midpoint; e.g. localX 10
                    // gives 5376. Below plane 3 a bridge tile raises the level by one, while plane
                    // itself is still passed too.
                    int fineX = localX * 512 + 256;
                    int fineY = localY * 512 + 256;
                    int level = plane;
                    if (level < 3) {
                      if (i == 525126973) throw new IllegalStateException();
                      if (client.world.getTileSettings((byte) 106).isBridge(localX, localY, 1167998210)) {
                        level++;
                      }
                    }
                    // The vertical position is the terrain height at the tile centre minus the
                    // sent height.
                    AnimatedLocEntity entity = new AnimatedLocEntity(client.world.getTimestamp(452840806), graphicId, delay, plane, level, fineX, Terrain.getHeight(fineX, fineY, plane, 380908727) - height, fineY, localX, localX, localY, localY, rotation, bool);
                    client.pendingWidgets.put(new GraphicNode(entity), localX << 16 | localY);
                  }
                }
              }
            }
          }
        } else if (0 != target >> 29) {
          if (i == 525126973) throw new IllegalStateException();
          // The npc is looked up in entityTable by the low 16 bits; an unknown index changes
          // nothing.
          CacheNode acgclient = (CacheNode) client.entityTable.get(target & 0xffff);
          if (null != acgclient) {
            SlotInfo effect = ((Actor) acgclient.value).attachments[effectSlot];
            if (65535 == graphicId) {
              if (i == 525126973) throw new IllegalStateException();
              graphicId = -1;
            }
            // replace decides whether the new graphic takes the slot. For the same looping graphic
            // with a sequence, restart mode 0 or 2 keeps the current one and mode 1 replaces it.
            // For different graphics that both have sequences, a lower playPriority keeps the
            // current one. Sending -1 always replaces.
            boolean replace = true;
            int currentGraphic = effect.id * -806501485;
            if (graphicId != -1) {
              if (i == 525126973) throw new IllegalStateException();
              if (currentGraphic != -1) {
                if (i == 525126973) while (true) {}
                if (graphicId == currentGraphic) {
                  if (i == 525126973) while (true) {}
                  RequestSender definition = ShapeRenderer.sceneState.lookupEntry(graphicId, -2139735144);
                  if (definition.looping && -1 != definition.sequenceId * -1748861597) {
                    if (i == 525126973) throw new IllegalStateException();
                    int restartMode = ConfigLookup.resolvers.getRecord(-1748861597 * definition.sequenceId, 994119409).contrast * 1876304203;
                    if (restartMode != 0) {
                      if (i == 525126973) throw new IllegalStateException();
                      if (2 != restartMode) {
                        if (restartMode == 1) {
                          if (i == 525126973) throw new IllegalStateException();
                          replace = true;
                        }
                      } else {
                        if (i == 525126973) throw new IllegalStateException();
                        replace = false;
                      }
                    } else {
                      replace = false;
                    }
                  }
                } else {
                  RequestSender definition = ShapeRenderer.sceneState.lookupEntry(graphicId, -2118993136);
                  RequestSender currentDefinition = ShapeRenderer.sceneState.lookupEntry(currentGraphic, -2091691957);
                  if (definition.sequenceId * -1748861597 != -1 && currentDefinition.sequenceId * -1748861597 != -1) {
                    EntityDefinition2 sequence = ConfigLookup.resolvers.getRecord(-1748861597 * definition.sequenceId, -1988477289);
                    EntityDefinition2 currentSequence = ConfigLookup.resolvers.getRecord(-1748861597 * currentDefinition.sequenceId, 357895803);
                    if (sequence.playPriority * 287254545 < currentSequence.playPriority * 287254545) {
                      if (i == 525126973) throw new IllegalStateException();
                      replace = false;
                    }
                  }
                }
              }
            }
            // On replacement id, height and layer are stored first; then the animation starts for
            // the new graphic's sequence, or resets when the id is -1.
            if (replace) {
              if (i == 525126973) throw new IllegalStateException();
              effect.id = 108319387 * graphicId;
              effect.height = -481558795 * height;
              effect.boneGroup = 877315803 * layer;
              if (-1 != graphicId) {
                if (i == 525126973) throw new IllegalStateException();
                RequestSender definition = ShapeRenderer.sceneState.lookupEntry(graphicId, -2110343765);
                int mode;
                if (definition.looping) {
                  if (i == 525126973) while (true) {}
                  mode = 0;
                } else {
                  mode = 2;
                }
                if (bool) {
                  if (i == 525126973) throw new IllegalStateException();
                  mode = 1;
                }
                // mode is 0 for looping graphics and 2 otherwise, and the flag from bit 7 of
                // settings forces 1.
                effect.animation.start(-1748861597 * definition.sequenceId, delay, mode, false, (byte) -43);
              } else {
                effect.animation.reset(-1, (byte) 55);
              }
            }
          }
        } else if (0 != target >> 28) {
          if (i == 525126973) throw new IllegalStateException();
          // The player index is the low 16 bits of target and picks the local player or a players
          // slot, as in OVERHEAD_CHAT.
          int playerIndex = target & 0xffff;
          SlotContext player;
          // The local player's index resolves to ClientHolder.localPlayer, not to the players array.
          if (873082253 * client.localPlayerIndex == playerIndex) {
            player = ClientHolder.localPlayer;
          } else {
            player = client.players[playerIndex];
          }
          if (player != null) {
            if (i == 525126973) throw new IllegalStateException();
            SlotInfo effect = player.attachments[effectSlot];
            if (65535 == graphicId) {
              if (i == 525126973) throw new IllegalStateException();
              graphicId = -1;
            }
            // Same replacement rules as the npc branch above.
            boolean replace = true;
            int currentGraphic = effect.id * -806501485;
            if (graphicId != -1) {
              if (i == 525126973) throw new IllegalStateException();
              if (currentGraphic != -1) {
                if (currentGraphic == graphicId) {
                  if (i == 525126973) throw new IllegalStateException();
                  RequestSender definition = ShapeRenderer.sceneState.lookupEntry(graphicId, -2086933286);
                  if (definition.looping) {
                    if (i == 525126973) while (true) {}
                    if (-1 != definition.sequenceId * -1748861597) {
                      int restartMode = 1876304203 * ConfigLookup.resolvers.getRecord(-1748861597 * definition.sequenceId, 41671903).contrast;
                      if (restartMode != 0) {
                        if (i == 525126973) throw new IllegalStateException();
                        if (2 != restartMode) {
                          if (1 == restartMode) {
                            if (i == 525126973) throw new IllegalStateException();
                            replace = true;
                          }
                        } else {
                          if (i == 525126973) throw new IllegalStateException();
                          replace = false;
                        }
                      } else {
                        replace = false;
                      }
                    }
                  }
                } else {
                  RequestSender definition = ShapeRenderer.sceneState.lookupEntry(graphicId, -2121600620);
                  RequestSender currentDefinition = ShapeRenderer.sceneState.lookupEntry(currentGraphic, -2143108149);
                  if (-1748861597 * definition.sequenceId != -1 && currentDefinition.sequenceId * -1748861597 != -1) {
                    if (i == 525126973) throw new IllegalStateException();
                    EntityDefinition2 sequence = ConfigLookup.resolvers.getRecord(definition.sequenceId * -1748861597, 58039840);
                    EntityDefinition2 currentSequence = ConfigLookup.resolvers.getRecord(-1748861597 * currentDefinition.sequenceId, -1153041624);
                    if (287254545 * sequence.playPriority < currentSequence.playPriority * 287254545) {
                      replace = false;
                    }
                  }
                }
              }
            }
            if (replace) {
              if (i == 525126973) throw new IllegalStateException();
              effect.id = graphicId * 108319387;
              effect.height = -481558795 * height;
              effect.boneGroup = 877315803 * layer;
              // Unlike the npc branch, the player branch also stores the rotation in effect.rotation.
              effect.rotation = rotation * -1679966975;
              if (-1 != graphicId) {
                if (i == 525126973) throw new IllegalStateException();
                RequestSender definition = ShapeRenderer.sceneState.lookupEntry(graphicId, -2135062642);
                int mode = definition.looping ? 0 : 2;
                if (bool) {
                  if (i == 525126973) while (true) {}
                  mode = 1;
                }
                effect.animation.start(definition.sequenceId * -1748861597, delay, mode, false, (byte) -7);
              } else {
                effect.animation.reset(-1, (byte) 34);
              }
            }
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.PARTIAL_INVENTORY == packetsender.currentPacket) {
        // The low bit of the byte after the inventory id is passed to each slot write as its flag.
        int inventoryId = buffer.readUnsignedShort((byte) 63);
        boolean bool = 1 == (buffer.readUnsignedByte((short) 23297) & 1);
        // Entries run until the position reaches the body length. Each has a smart slot index and
        // an item id one higher than stored; id 0 reads no amount and stores item -1 with amount
        // 0, otherwise an amount byte follows, 255 meaning an int.
        while (buffer.position * 1993162403 < packetsender.packetSize * -295493541) {
          if (i == 525126973) throw new IllegalStateException();
          int itemSlot = buffer.readSmart(-1462102481);
          int itemId = buffer.readUnsignedShort((byte) -4);
          int amount = 0;
          if (0 != itemId) {
            if (i == 525126973) while (true) {}
            amount = buffer.readUnsignedByte((short) 27975);
            if (255 == amount) {
              amount = buffer.readInt(2063232774);
            }
          }
          EntryStore.putIntArrays(inventoryId, itemSlot, itemId - 1, amount, bool, 588207199);
        }
        // Recorded in changedInventories in the same masked 32-slot way as FULL_INVENTORY.
        client.changedInventories[(client.changedInventoryCount -= 1719370003) * -1056993563 - 1 & 0x1f] = inventoryId;
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.VARC_BYTE) {
        if (i == 525126973) while (true) {}
        // The varc id indexes slotTable directly, so it has to be below the table's length.
        int varcId = buffer.readUnsignedShort((byte) 24);
        byte al = buffer.readByte(1243935140);
        // slotTable is allocated on first use with one slot per hitpointsCache entry; VARC_INT,
        // VARC_LONG and VARC_STRING do the same.
        if (RecordBase.slotTable == null) {
          if (i == 525126973) throw new IllegalStateException();
          RecordBase.slotTable = new Object[SpriteDrawer.hitpointsCache.size * -362672719];
        }
        // The signed byte is boxed as an Integer, so 0xFF is stored as -1. The id is then recorded
        // in changedVarcs at a slot masked to 0 to 31.
        RecordBase.slotTable[varcId] = new Integer(al);
        client.changedVarcs[(client.changedVarcCount += 1730529951) * -2068655777 - 1 & 0x1f] = varcId;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.ZONE_PROJECTILE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        ScenePacketHandler.dispatchPacket(ZoneUpdate.PROJECTILE, (byte) -18);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_ITEM_MODEL == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        int componentId = buffer.readIntLE((byte) 0);
        int amount = buffer.readIntInverseMiddle((short) 9218);
        int itemId = buffer.readUnsignedShort((byte) -69);
        WidgetUpdates.prepare((byte) 50);
        // Model type 5 with the item id and an amount; WIDGET_LOCAL_MODEL uses type 5 with the
        // local player's index instead.
        WidgetMedia.setModel(componentId, 5, itemId, amount, 1014748748);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_MOVE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // Source and destination component ids are ints in different byte orders; moveComponent
        // receives them in that order.
        int fromId = buffer.readIntInverseMiddle((short) 6425);
        int toId = buffer.readIntLE((byte) 0);
        WidgetUpdates.prepare((byte) 50);
        WidgetMove.moveComponent(fromId, toId, (byte) 109);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.OPEN_URL == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        if (DebugFlags.enabled) {
          if (i == 525126973) throw new IllegalStateException();
          if (SceneViewTask.frame != null) {
            Clock.sendState(ClientState3.sharedState.langBankAlt.getValueAt(1124152569), -1, -1, false, 1121099568);
          }
        }
        // The first body byte is the flag, so the strings fill packetSize - 1 bytes.
        byte[] bytes = new byte[packetsender.packetSize * -295493541 - 1];
        boolean bool;
        if (buffer.readUnsignedByte((short) 12011) == 1) {
          if (i == 525126973) while (true) {}
          bool = true;
        } else {
          bool = false;
        }
        buffer.readBytes(bytes, 0, -295493541 * packetsender.packetSize - 1, -1527347246);
        // The string bytes get a Buffer of their own, so both strings are parsed within exactly
        // those bytes.
        Buffer urlBuffer = new Buffer(bytes);
        String string = urlBuffer.readString(-77325068);
        // With the flag set, a second string is the fallback, empty meaning the first again. The
        // first is opened through BrowserLauncher when a browser is available and the OS name does
        // not start with mac; otherwise, or when that fails, the fallback goes to openJsUrl.
        if (bool) {
          String fallback = urlBuffer.readString(-990204765);
          if (fallback.length() == 0) {
            fallback = string;
          }
          boolean opened = false;
          if (client.browserAvailable) {
            if (i == 525126973) while (true) {}
            if (!CacheState.osName.startsWith("mac")) {
              if (i == 525126973) throw new IllegalStateException();
              opened = BrowserLauncher.open(string, 1, OpKind.KIND_13.getCode(1929307725), -15945756);
            }
          }
          if (!opened) {
            boolean windowed;
            if (ClientState3.sharedState.indexBankAlt.getValue(2110726034) == 5) {
              if (i == 525126973) throw new IllegalStateException();
              windowed = true;
            } else {
              windowed = false;
            }
            ScenePacketHandler.openJsUrl(fallback, true, windowed, client.browserHost, client.browserContext, (byte) -56);
          }
        } else {
          // Without the flag the URL goes straight to openJsUrl. Display mode 5 makes the call
          // windowed in both branches.
          boolean windowed;
          if (ClientState3.sharedState.indexBankAlt.getValue(2099326266) == 5) {
            if (i == 525126973) while (true) {}
            windowed = true;
          } else {
            windowed = false;
          }
          ScenePacketHandler.openJsUrl(string, true, windowed, client.browserHost, client.browserContext, (byte) 27);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_MODEL_ID == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        // Model type 1 with an int model id and -1 as the last value.
        int componentId = buffer.readIntMiddle((byte) 122);
        int modelId = buffer.readIntInverseMiddle((short) 17890);
        WidgetUpdates.prepare((byte) 50);
        WidgetMedia.setModel(componentId, 1, modelId, -1, 1325843146);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_ANIMATION == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        int componentId = buffer.readIntLE((byte) 0);
        // The animation id is an unsigned short in LEA form, applied to the component through
        // WidgetAnimation.setAnimation.
        int animationId = buffer.readUnsignedShortLEA(-1131904404);
        WidgetUpdates.prepare((byte) 50);
        WidgetAnimation.setAnimation(componentId, animationId, -909406654);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.QUICKCHAT_SYSTEM == packetsender.currentPacket) {
        // No duplicate, filter or ignore checks: chat type 19, the same name in all three name
        // fields, no channel, and the phrase text built from the rest of the body.
        final String TextinString = buffer.readString(-131509110);
        int TextinInt = buffer.readUnsignedShort((byte) 15);
        
        ChatBox.addMessage(19, 0, TextinString, TextinString, TextinString, LoadProgress.paramLoader.loadDefinition(TextinInt, 269482849)
            .buildString(buffer, (byte) 12), null, TextinInt, -1914193776);
        
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WEIGHT_UPDATE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // readSignedSmart allows a negative weight.
        client.weightValue = buffer.readSignedSmart(-1827370237) * 1534234633;
        client.statsUpdateCycle = -527857137 * client.tickCounter;
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.ZONE_AREA_SOUND) {
        ScenePacketHandler.dispatchPacket(ZoneUpdate.AREA_SOUND, (byte) -19);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.OPEN_NPC_INTERFACE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The four keys arrive as key0, key3, key2, key1 and are put back in order for
        // openSubInterface, together with an ActionEntry built from group, type and npc index.
        int key0 = buffer.readIntInverseMiddle((short) 32093);
        int key3 = buffer.readIntMiddle((byte) 67);
        int npcIndex = buffer.readUnsignedShort((byte) -5);
        int key2 = buffer.readIntMiddle((byte) 65);
        int key1 = buffer.readInt(2141974857);
        int type = buffer.readUnsignedByteAdd(986653176);
        int groupId = buffer.readUnsignedShortLEA(-1223566841);
        int parentId = buffer.readIntInverseMiddle((short) 17545);
        WidgetUpdates.prepare((byte) 50);
        InterfaceOpener.openSubInterface(parentId, new ActionEntry(groupId, type, npcIndex), new int[] { key0, key1, key2, key3 }, false, (byte) 74);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.WIDGET_FONT) {
        // The font id is a single byte, so only fonts 0 to 255 can be set.
        int fontId = buffer.readUnsignedByteNeg(-1088425085);
        int componentId = buffer.readIntInverseMiddle((short) 16317);
        WidgetUpdates.prepare((byte) 50);
        WidgetFonts.setFont(componentId, fontId, (byte) 25);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.PRIVATE_QUICKCHAT == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // As PRIVATE_MESSAGE but with a phrase id: chat type 18 for every rank, and ranks 0 and 1
        // meet only the ignore list, with no chat filter or chatHidden check.
        boolean bool = buffer.readUnsignedByte((short) 3297) == 1;
        String string = buffer.readString(-763651016);
        String displayName = string;
        if (bool) {
          if (i == 525126973) while (true) {}
          displayName = buffer.readString(-1538074438);
        }
        long high = buffer.readUnsignedShort((byte) 5);
        long low = buffer.readMedium((byte) -24);
        int rank = buffer.readUnsignedByte((short) 1331);
        int phraseId = buffer.readUnsignedShort((byte) 70);
        long messageId = low + (high << 32);
        boolean ignored = false;
        int index = 0;
        while (true) {
          if (index >= 100) {
            if (rank <= 1) {
              if (i == 525126973) throw new IllegalStateException();
              if (IgnoreList.isIgnored(displayName, 1251886981)) {
                ignored = true;
              }
            }
            break;
          }
          if (i == 525126973) while (true) {}
          if (messageId == client.recentHashes[index]) {
            ignored = true;
            break;
          }
          index++;
        }
        if (!ignored) {
          if (i == 525126973) throw new IllegalStateException();
          client.recentHashes[client.recentHashIndex * -795086337] = messageId;
          client.recentHashIndex = -157282817 * ((1 + -795086337 * client.recentHashIndex) % 100);
          String message = LoadProgress.paramLoader.loadDefinition(phraseId, 269482849).buildString(buffer, (byte) 12);
          // Only ranks 2 and 1 get crowns here; rank 3 shows bare names, unlike the channel
          // handlers.
          if (2 == rank) {
            ChatBox.addMessage(18, 0, Crowns.prefix(1, (byte) 61) + string, Crowns.prefix(1, (byte) -112) + displayName, string, message, null, phraseId, -1189459316);
          } else if (rank == 1) {
            if (i == 525126973) while (true) {}
            ChatBox.addMessage(18, 0, Crowns.prefix(0, (byte) 71) + string, Crowns.prefix(0, (byte) -91) + displayName, string, message, null, phraseId, -1037954020);
          } else {
            ChatBox.addMessage(18, 0, string, displayName, string, message, null, phraseId, -388684386);
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.SOUND_EFFECT_FULL_VOLUME) {
        if (i == 525126973) throw new IllegalStateException();
        int soundId = buffer.readUnsignedShort((byte) 40);
        if (65535 == soundId) {
          if (i == 525126973) throw new IllegalStateException();
          soundId = -1;
        }
        // Same layout as SOUND_EFFECT but with the last value fixed at 256 and true passed in
        // place of false.
        EffectManager.queueSpotEffect(soundId, buffer.readUnsignedByte((short) 3620), buffer.readUnsignedShort((byte) -8), buffer.readUnsignedByte((short) 16354), true, 256);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.RESET_MAP) {
        // No body; the scene's render state is cleared.
        SceneRenderer.clearRenderState();
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.PRIVATE_MESSAGE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // A first byte of 1 means a display name follows; otherwise the sender name is used for
        // both.
        boolean bool = buffer.readUnsignedByte((short) 8192) == 1;
        String string = buffer.readString(-1695881146);
        String displayName = string;
        if (bool) {
          if (i == 525126973) throw new IllegalStateException();
          displayName = buffer.readString(-1364282082);
        }
        long high = buffer.readUnsignedShort((byte) -80);
        long low = buffer.readMedium((byte) -88);
        int rank = buffer.readUnsignedByte((short) 28911);
        long messageId = low + (high << 32);
        boolean ignored = false;
        int index = 0;
        // The whole of recentHashes is scanned first; a match ignores the message before any
        // filter runs.
        while (true) {
          if (index >= 100) {
            if (rank <= 1) {
              if (client.chatFilterEnabled) {
                if (i == 525126973) throw new IllegalStateException();
                if (!client.chatFilterStrict) {
                  ignored = true;
                } else {
                  if (i == 525126973) throw new IllegalStateException();
                }
              }
              if (!ignored) {
                if (!client.chatHidden) {
                  if (IgnoreList.isIgnored(displayName, 1721323290)) {
                    ignored = true;
                  }
                } else {
                  if (i == 525126973) throw new IllegalStateException();
                  ignored = true;
                }
              }
            }
            break;
          }
          if (i == 525126973) throw new IllegalStateException();
          if (client.recentHashes[index] != messageId) {
            index++;
            continue;
          }
          if (i == 525126973) while (true) {}
          ignored = true;
          break;
        }
        if (!ignored) {
          client.recentHashes[-795086337 * client.recentHashIndex] = messageId;
          client.recentHashIndex = (-795086337 * client.recentHashIndex + 1) % 100 * -157282817;
          String message = StateHandler.escapeAngles(NetUtils.readString(buffer), -1175272264);
          // Ranks 1 and 2 use chat type 7 with a crown; any other rank uses type 3 with bare
          // names.
          if (2 == rank) {
            if (i == 525126973) while (true) {}
            ChatBox.addMessage(7, 0, Crowns.prefix(1, (byte) 86) + string, Crowns.prefix(1, (byte) 33) + displayName, string, message, null, -1, -910002012);
          } else if (rank == 1) {
            if (i == 525126973) throw new IllegalStateException();
            ChatBox.addMessage(7, 0, Crowns.prefix(0, (byte) -20) + string, Crowns.prefix(0, (byte) -7) + displayName, string, message, null, -1, -1896054945);
          } else {
            ChatBox.addMessage(3, 0, string, displayName, string, message, null, -1, -1475067072);
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.PUBLIC_CHAT_MODE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The byte is stored in SceneRenderer.stateCode with no other effect.
        SceneRenderer.stateCode = buffer.readUnsignedByte((short) 890) * -458310965;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_COLOR == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // Component id then a full int colour, passed unchanged to WidgetColor.setColor.
        int componentId = buffer.readIntInverseMiddle((short) 4462);
        int color = buffer.readInt(2033148302);
        WidgetUpdates.prepare((byte) 50);
        WidgetColor.setColor(componentId, color, 2131489360);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_OBJECT_MODEL == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The 32-bit id is built from two shorts sent apart, high first; e.g. high 1 and low 5
        // give 65541. WIDGET_OBJECT sends the same halves low first.
        int highPart = buffer.readUnsignedShortLE((byte) 1);
        int amount = buffer.readUnsignedShortA((byte) -67);
        int lowPart = buffer.readUnsignedShort((byte) -8);
        int componentId = buffer.readIntInverseMiddle((short) 8650);
        WidgetUpdates.prepare((byte) 50);
        WidgetMedia.setModel(componentId, 7, highPart << 16 | lowPart, amount, 1574071195);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.PRIVATE_CHAT_MODE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // A signed short goes to ObjectLoader.instanceCount before the flag byte.
        ObjectLoader.instanceCount = buffer.readShort(762867762) * -110624937;
        boolean bool;
        if (buffer.readUnsignedByte((short) 19096) == 1) {
          if (i == 525126973) throw new IllegalStateException();
          bool = true;
        } else {
          bool = false;
        }
        // chatFilterEnabled is what the chat handlers above consult for ranks 0 and 1.
        client.chatFilterEnabled = bool;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.BINARY_UPDATE == packetsender.currentPacket) {
        boolean bool;
        if (buffer.readUnsignedByte((short) 6228) == 1) {
          if (i == 525126973) throw new IllegalStateException();
          bool = true;
        } else {
          bool = false;
        }
        // After the flag byte, the remaining packetSize - 1 bytes are copied with
        // readBytesReversed and passed with the flag to BinaryUpdates.apply.
        byte[] bytes = new byte[-295493541 * packetsender.packetSize - 1];
        buffer.readBytesReversed(bytes, 0, packetsender.packetSize * -295493541 - 1, -2085116094);
        BinaryUpdates.apply(bool, bytes, (byte) 73);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WORLD_LIST == packetsender.currentPacket) {
        // The world list, in chunks, the flag byte 1 marking the last, the rest reversed as
        // BINARY_UPDATE's (judgement: a packet kind of its own, see ServerPacket.WORLD_LIST).
        boolean last = buffer.readUnsignedByte((short) 6228) == 1;
        byte[] bytes = new byte[-295493541 * packetsender.packetSize - 1];
        buffer.readBytesReversed(bytes, 0, packetsender.packetSize * -295493541 - 1, -2085116094);
        // Same body layout as BINARY_UPDATE, handed to EntryTable.readEntryTable instead.
        EntryTable.readEntryTable(last, bytes);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.VARC_LONG == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // Stored as a boxed Long; the table is allocated first if needed and the id recorded like
        // the other varc handlers.
        int varcId = buffer.readUnsignedShort((byte) 97);
        long value = buffer.readLong((byte) -83);
        if (null == RecordBase.slotTable) {
          if (i == 525126973) throw new IllegalStateException();
          RecordBase.slotTable = new Object[-362672719 * SpriteDrawer.hitpointsCache.size];
        }
        RecordBase.slotTable[varcId] = new Long(value);
        client.changedVarcs[(client.changedVarcCount += 1730529951) * -2068655777 - 1 & 0x1f] = varcId;
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.MINIMAP_STATE) {
        // Two bytes in A and S forms, stored in minimapState and minimapFlags.
        client.minimapState = buffer.readUnsignedByteAdd(986653176) * 1843963475;
        client.minimapFlags = buffer.readUnsignedByteSub(1368461748) * 920965275;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.CLAN_CHANNEL_FULL == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // clanUpdateCycle is stamped before any early return, so even a clearing packet marks the
        // clan as changed.
        client.clanUpdateCycle = client.tickCounter * 1084260147;
        // An empty body clears the clan name, owner, member count and member array.
        if (0 == packetsender.packetSize * -295493541) {
          if (i == 525126973) while (true) {}
          client.clanOwner = null;
          client.clanName = null;
          ClanMemberCount.value = 0;
          ClanMembers.entries = null;
          packetsender.currentPacket = null;
          return true;
        }
        client.clanName = buffer.readString(-1934028612);
        boolean bool;
        if (buffer.readUnsignedByte((short) 28392) == 1) {
          if (i == 525126973) while (true) {}
          bool = true;
        } else {
          bool = false;
        }
        // The optional string is read and discarded only to move past it.
        if (bool) {
          if (i == 525126973) throw new IllegalStateException();
          buffer.readString(-760936458);
        }
        // The owner arrives as a packed long and is decoded with Base37Codec.decodeName.
        client.clanOwner = Base37Codec.decodeName(buffer.readLong((byte) -62));
        ClanMembers.kickRank = buffer.readByte(1425799257);
        int memberCount = buffer.readUnsignedByte((short) 4727);
        // A count of 255 stops after name, owner and kickRank are stored, leaving the previous
        // member array and count untouched.
        if (memberCount == 255) {
          packetsender.currentPacket = null;
          return true;
        }
        ClanMemberCount.value = -69038981 * memberCount;
        // Members go into a fresh 100-slot array that replaces ClanMembers.entries only after
        // sorting.
        ClanMember[] members = new ClanMember[100];
        for (int index = 0; index < ClanMemberCount.value * -1572113741; index++) {
          if (i == 525126973) throw new IllegalStateException();
          members[index] = new ClanMember();
          members[index].displayName = buffer.readString(-1177941380);
          boolean hasName;
          if (buffer.readUnsignedByte((short) 27984) == 1) {
            if (i == 525126973) throw new IllegalStateException();
            hasName = true;
          } else {
            hasName = false;
          }
          if (hasName) {
            if (i == 525126973) throw new IllegalStateException();
            members[index].name = buffer.readString(-933743259);
          } else {
            members[index].name = members[index].displayName;
          }
          // sortKey is derived from name by formatText and is the key both the sort below and
          // CLAN_MEMBER_UPDATE's insertion compare.
          members[index].sortKey = ByteIntSetting.formatText(members[index].name, (byte) -24);
          members[index].world = buffer.readUnsignedShort((byte) -20) * -1207276255;
          members[index].rank = buffer.readByte(-426600590);
          members[index].worldName = buffer.readString(-1821669080);
          if (members[index].name.equals(ClientHolder.localPlayer.name)) {
            if (i == 525126973) while (true) {}
            ClanMembers.localRank = members[index].rank;
          }
        }
        // Bubble sort by canonical name
        int remaining = ClanMemberCount.value * -1572113741;
        while (remaining > 0) {
          if (i == 525126973) while (true) {}
          // Each pass moves the largest remaining key to the end; a pass with no swap ends the
          // sort early.
          boolean sorted = true;
          remaining--;
          for (int index = 0; index < remaining; index++) {
            if (i == 525126973) throw new IllegalStateException();
            if (members[index].sortKey.compareTo(members[index + 1].sortKey) > 0) {
              ClanMember member = members[index];
              members[index] = members[index + 1];
              members[1 + index] = member;
              sorted = false;
            }
          }
          if (!sorted) {
            continue;
          }
          if (i == 525126973) while (true) {}
          break;
        }
        ClanMembers.entries = members;
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.DELAYED_TASK) {
        int address = buffer.readInt(2023345969);
        // The lookup runs on its own thread at priority 1, the lowest Thread priority, so the
        // packet loop does not wait on it.
        HostLookup.resolver = new HostLookup(address);
        Thread thread = new Thread(HostLookup.resolver);
        thread.setPriority(1);
        thread.start();
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.OPEN_SUB_INTERFACE) {
        if (i == 525126973) throw new IllegalStateException();
        // The keys arrive as key3, key1, key2, key0 and are reordered for openSubInterface.
        int key3 = buffer.readIntMiddle((byte) 102);
        int key1 = buffer.readIntMiddle((byte) 81);
        int groupId = buffer.readUnsignedShortA((byte) -37);
        int key2 = buffer.readIntLE((byte) 0);
        int key0 = buffer.readIntLE((byte) 0);
        int parentId = buffer.readIntInverseMiddle((short) 1224);
        int type = buffer.readUnsignedByteSub(416734474);
        WidgetUpdates.prepare((byte) 50);
        InterfaceOpener.openSubInterface(parentId, new FlagRange(groupId, type), new int[] { key0, key1, key2, key3 }, false, (byte) 81);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.CHANNEL_DELTA) {
        // channelUpdateCycle is stamped before the delta is parsed.
        client.channelUpdateCycle = -1001651287 * client.tickCounter;
        boolean bool;
        if (buffer.readUnsignedByte((short) 28136) == 1) {
          if (i == 525126973) throw new IllegalStateException();
          bool = true;
        } else {
          bool = false;
        }
        NodeGroup delta = new NodeGroup(buffer);
        NamedEntryTable _thealfatwedget;
        if (bool) {
          if (i == 525126973) throw new IllegalStateException();
          _thealfatwedget = BaseSlot.sharedCache;
        } else {
          _thealfatwedget = ItemEntry.cache;
        }
        // The delta is parsed from the body by the NodeGroup constructor, then applied to the
        // channel table the flag chose.
        delta.update(_thealfatwedget, 1404059657);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.COMPASS_VALUE == packetsender.currentPacket) {
        // Signed short in A form.
        client.compassValue = buffer.readShortA((byte) -68) * 1402760619;
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.PLAY_SONG) {
        if (i == 525126973) while (true) {}
        // 65535 becomes -1 before MusicPlayer.playSong.
        int songId = buffer.readUnsignedShortLEA(796836253);
        if (songId == 65535) {
          if (i == 525126973) throw new IllegalStateException();
          songId = -1;
        }
        MusicPlayer.playSong(songId, 1884170842);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.CLOSE_WIDGETS) {
        if (i == 525126973) throw new IllegalStateException();
        // No body; every widget is closed after preparation.
        WidgetUpdates.prepare((byte) 50);
        WidgetReset.closeAll((byte) 24);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.FORWARD_EVENT) {
        if (i == 525126973) while (true) {}
        // The body is copied into a buffer of its own because inBuffer is overwritten by the
        // next packet. The copy starts at the current position and is exactly the body length.
        BitReader copy = new BitReader(packetsender.packetSize * -295493541);
        System.arraycopy(packetsender.inBuffer.data, 1993162403 * packetsender.inBuffer.position, copy.data, 0, packetsender.packetSize * -295493541);
        Profiler.mark((byte) -51);
        // Event mode 1 sends the event to the event thread's queue. Any other mode hands it to the
        // world's map build queue as a normal rebuild (FORWARD_STATE_EVENT: a region rebuild).
        if (ClientState3.sharedState.eventMode.getValue(2147052375) == 1) {
          if (i == 525126973) throw new IllegalStateException();
          EventThread.queue.push(new ClientEvent(EventKind.WORLD, copy), 1939614403);
        } else {
          client.world.queue(new ClientState3(FlagPair.primaryOnly, copy), -768837352);
        }
        packetsender.currentPacket = null;
        // Returns false so no further packet is read in this cycle after the event is handed off.
        return false;
      }
      if (packetsender.currentPacket == ServerPacket.WIDGET_VIEW) {
        if (i == 525126973) throw new IllegalStateException();
        // Unlike WIDGET_ROTATION, all three view values are full shorts, sent pitch, zoom, yaw.
        int componentId = buffer.readInt(2007279669);
        int pitch = buffer.readUnsignedShort((byte) 26);
        int zoom = buffer.readUnsignedShort((byte) -86);
        int yaw = buffer.readUnsignedShortLE((byte) 1);
        WidgetUpdates.prepare((byte) 50);
        WidgetModelView.setView(componentId, zoom, pitch, yaw, 1469468470);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_SPRITE == packetsender.currentPacket) {
        // The sprite id is an unsigned short in LEA form.
        int componentId = buffer.readIntInverseMiddle((short) 18123);
        int spriteId = buffer.readUnsignedShortLEA(-1593819142);
        WidgetUpdates.prepare((byte) 50);
        WidgetSprite.setSprite(componentId, spriteId, -1966689737);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.FRIENDS_LIST) {
        // Entries repeat until the position reaches the body length; this comparison works because
        // the body starts at index 0.
        while (buffer.position * 1993162403 < -295493541 * packetsender.packetSize) {
          if (i == 525126973) while (true) {}
          boolean bool;
          // A first byte of 1 marks a rename: the entry whose title equals previousName takes the
          // new name. Otherwise the entry whose title equals the name gets every field.
          if (buffer.readUnsignedByte((short) 30925) == 1) {
            if (i == 525126973) throw new IllegalStateException();
            bool = true;
          } else {
            bool = false;
          }
          String string = buffer.readString(-1658401704);
          String previousName = buffer.readString(-404986657);
          int world = buffer.readUnsignedShort((byte) -42);
          int rank = buffer.readUnsignedByte((short) 16109);
          boolean referrer = buffer.readUnsignedByte((short) 19207) == 1;
          String worldName = "";
          int worldFlags = -1;
          int worldProperties = 0;
          // World details follow only for a non-zero world; otherwise the world name is empty,
          // flags -1 and properties 0.
          if (world > 0) {
            if (i == 525126973) while (true) {}
            worldName = buffer.readString(-101697169);
            worldFlags = buffer.readUnsignedByte((short) 10301);
            worldProperties = buffer.readInt(2057577957);
          }
          for (int index = 0; index < -1737936795 * client.friendCount; index++) {
            if (i == 525126973) while (true) {}
            ClientSettings friend = client.friends[index];
            if (!bool) {
              if (i == 525126973) throw new IllegalStateException();
              if (string.equals(friend.title)) {
                if (i == 525126973) while (true) {}
                // A changed world queues a status event unless an opposite queued event for the
                // same name cancels it: one with status 0 is removed when the new world is
                // non-zero, and one with non-zero status is removed when the world is 0. Either
                // removal suppresses the new event.
                if (world != -383329847 * friend.width) {
                  if (i == 525126973) throw new IllegalStateException();
                  boolean addEvent = true;
                  for (ChatNode event = (ChatNode) client.friendList.first(-1625450865); event != null; event = (ChatNode) client.friendList.next(2137598961)) {
                    if (i == 525126973) while (true) {}
                    if (event.name.equals(string)) {
                      if (i == 525126973) throw new IllegalStateException();
                      if (0 != world && event.status == 0) {
                        event.remove(-1948430838);
                        addEvent = false;
                      } else if (0 == world) {
                        if (i == 525126973) throw new IllegalStateException();
                        if (0 != event.status) {
                          event.remove(-2123391670);
                          addEvent = false;
                        }
                      }
                    }
                  }
                  if (addEvent) {
                    if (i == 525126973) throw new IllegalStateException();
                    client.friendList.add(new ChatNode(string, world), (byte) 114);
                  }
                  friend.width = world * -1844277127;
                }
                friend.name = previousName;
                friend.host = worldName;
                friend.version = 1267335981 * rank;
                friend.flags = 781720891 * worldFlags;
                friend.enabled = referrer;
                friend.port = worldProperties * -1991528813;
                // string set to null marks the entry as matched, so the append step below skips
                // it.
                string = null;
                break;
              }
            } else if (previousName.equals(friend.title)) {
              if (i == 525126973) throw new IllegalStateException();
              friend.title = string;
              friend.name = previousName;
              string = null;
              break;
            }
          }
          if (string != null) {
            if (i == 525126973) throw new IllegalStateException();
            // Unmatched names are appended while fewer than 200 friends are stored; any further
            // names are dropped.
            if (-1737936795 * client.friendCount < 200) {
              if (i == 525126973) throw new IllegalStateException();
              ClientSettings friend = new ClientSettings();
              client.friends[client.friendCount * -1737936795] = friend;
              friend.title = string;
              friend.name = previousName;
              friend.width = world * -1844277127;
              friend.host = worldName;
              friend.version = 1267335981 * rank;
              friend.flags = 781720891 * worldFlags;
              friend.enabled = referrer;
              friend.port = -1991528813 * worldProperties;
              client.friendCount -= 762445459;
            }
          }
        }
        // A different fixed dialogueCycle from FRIENDS_LIST_LOADING, with friendsUpdateCycle
        // stamped as there.
        client.dialogueCycle = 252831730;
        client.friendsUpdateCycle = client.tickCounter * 1067145799;
        // Bubble sort: friends on the current world first, then online, then referrers
        int remaining = -1737936795 * client.friendCount;
        while (remaining > 0) {
          if (i == 525126973) throw new IllegalStateException();
          boolean sorted = true;
          remaining--;
          for (int index = 0; index < remaining; index++) {
            if (i == 525126973) throw new IllegalStateException();
            boolean swap = false;
            ClientSettings first = client.friends[index];
            ClientSettings second = client.friends[index + 1];
            // A pair swaps when the second is on the current world and the first is not; failing
            // that, when only the second has a non-zero world; failing that, when only the second
            // is a referrer. E.g. a friend at world 0 followed by one online elsewhere swap, so
            // the online one moves up.
            if (-1048770319 * Servers.gameServer.worldId != first.width * -383329847 && second.width * -383329847 == Servers.gameServer.worldId * -1048770319) {
              if (i == 525126973) throw new IllegalStateException();
              swap = true;
            }
            if (!swap) {
              if (i == 525126973) throw new IllegalStateException();
              if (first.width * -383329847 == 0 && 0 != -383329847 * second.width) {
                swap = true;
              }
            }
            if (!swap) {
              if (i == 525126973) throw new IllegalStateException();
              if (!first.enabled) {
                if (i == 525126973) while (true) {}
                if (second.enabled) {
                  if (i == 525126973) throw new IllegalStateException();
                  swap = true;
                }
              }
            }
            if (swap) {
              ClientSettings friend = client.friends[index];
              client.friends[index] = client.friends[index + 1];
              client.friends[index + 1] = friend;
              sorted = false;
            }
          }
          if (!sorted) {
            continue;
          }
          if (i == 525126973) throw new IllegalStateException();
          break;
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.SKILL_UPDATE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // Level, skill id and experience arrive in that order; the level is stored as the current
        // level.
        int level = buffer.readUnsignedByte((short) 10724);
        int skillId = buffer.readUnsignedByteSub(1429286876);
        int experience = buffer.readIntInverseMiddle((short) 28489);
        client.skillXp[skillId] = experience;
        client.skillLevels[skillId] = level;
        client.skillBaseLevels[skillId] = 1;
        // The base level starts at 1 and becomes index + 2 for every xpTable threshold reached
        // among the first maxLevel - 1 entries, so the last one reached wins; e.g. reaching
        // entries 0 to 2 but not 3 gives 4.
        int maxIndex = GameConstants.skillMaxLevels[skillId] - 1;
        for (int index = 0; index < maxIndex; index++) {
          if (i == 525126973) throw new IllegalStateException();
          if (experience >= GameConstants.xpTable[index]) {
            if (i == 525126973) throw new IllegalStateException();
            client.skillBaseLevels[skillId] = index + 2;
          }
        }
        // The skill id is recorded in changedSkills at a slot masked to 0 to 31.
        client.changedSkills[(client.changedSkillCount -= 512217311) * -1414523679 - 1 & 0x1f] = skillId;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.PLAYER_OPTION == packetsender.currentPacket) {
        // Slots 1 to 8 map to indices 0 to 7 and any other slot is ignored. The text "null" in any
        // letter case clears the option, 65535 for the cursor becomes -1, and a rank byte of 0
        // sets the option's priority flag.
        int friendSlot = buffer.readUnsignedByteSub(531719864);
        String username = buffer.readString(-1717168823);
        int rank = buffer.readUnsignedByte((short) 30356);
        int cursor = buffer.readUnsignedShortLE((byte) 1);
        if (cursor == 65535) {
          if (i == 525126973) throw new IllegalStateException();
          cursor = -1;
        }
        if (friendSlot >= 1) {
          if (i == 525126973) while (true) {}
          if (friendSlot <= 8) {
            if (username.equalsIgnoreCase("null")) {
              if (i == 525126973) throw new IllegalStateException();
              username = null;
            }
            client.playerOptions[friendSlot - 1] = username;
            client.playerOptionCursors[friendSlot - 1] = cursor;
            boolean priority;
            if (0 == rank) {
              if (i == 525126973) throw new IllegalStateException();
              priority = true;
            } else {
              priority = false;
            }
            client.playerOptionPriorities[friendSlot - 1] = priority;
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.FILTERED_GAME_MESSAGE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // Type 6 with the sender in all three name fields; the escaped message goes through no
        // ignore check.
        String string = buffer.readString(-444191281);
        SpriteFactory.sendMessage(6, 0, string, string, string, StateHandler.escapeAngles(NetUtils.readString(buffer), -1175272264), (short) -8777);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.SERVER_FLAGS == packetsender.currentPacket) {
        boolean bool;
        if (buffer.readUnsignedByteSub(1470860167) == 1) {
          if (i == 525126973) throw new IllegalStateException();
          bool = true;
        } else {
          bool = false;
        }
        int value = buffer.readInt(2004627878);
        if (bool == NodeList.active) {
          if (i == 525126973) throw new IllegalStateException();
          if (1210941067 * CodeLookup.nodeVersion != value) {
            if (i == 525126973) while (true) {}
          }
        }
        // The new flag and value are stored, and applyUpdate runs, only when either differs from
        // what is held.
        if (bool != NodeList.active || 1210941067 * CodeLookup.nodeVersion != value) {
          NodeList.active = bool;
          CodeLookup.nodeVersion = value * 971536675;
          CollisionMap.applyUpdate(Emblem.serverFlags, -1, -1, 423957011);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.RESET_VARPS == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        // After the tables reset, varUpdateCycle is advanced so variable-driven displays refresh.
        EntityDefinition2.defaultConfig.resetTablesChecked(2080177475);
        client.varUpdateCycle += 1275674336;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_SWAP == packetsender.currentPacket) {
        // The second id is read first; InterfaceSwap.swap receives them as first, second.
        int secondId = buffer.readIntInverseMiddle((short) 32205);
        int firstId = buffer.readIntLE((byte) 0);
        WidgetUpdates.prepare((byte) 50);
        InterfaceSwap.swap(firstId, secondId, (byte) 111);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.SUB_INTERFACE_MOVE) {
        int toParent = buffer.readIntInverseMiddle((short) 7337);
        int fromParent = buffer.readIntMiddle((byte) 116);
        WidgetUpdates.prepare((byte) 50);
        // npcTable maps parent component ids to attached sub-interfaces; fromParent's node is
        // moved and toParent's, if any, is displaced.
        FlagRange moved = (FlagRange) client.npcTable.get(fromParent);
        FlagRange existing = (FlagRange) client.npcTable.get(toParent);
        // A node already at toParent is relinked first, with the flag true unless the moved node
        // has the same y value.
        if (null != existing) {
          if (i == 525126973) throw new IllegalStateException();
          boolean bool;
          if (null != moved) {
            if (moved.y * -347017045 == -347017045 * existing.y) {
              bool = false;
            } else {
              if (i == 525126973) while (true) {}
              bool = true;
            }
          } else {
            bool = true;
          }
          LogWriterWidget.relinkObjects(existing, bool, false, 327690659);
        }
        // The moved node is unlinked and put back under toParent, so it leaves its old key.
        if (moved != null) {
          if (i == 525126973) while (true) {}
          moved.unlinkChecked(-885011308);
          client.npcTable.put(moved, toParent);
        }
        ObjectDefinition fromWidget = Codec.getEntry(fromParent, -1466853595);
        if (null != fromWidget) {
          if (i == 525126973) while (true) {}
          ClientState.markEntitySeen(fromWidget, 16342619);
        }
        ObjectDefinition toWidget = Codec.getEntry(toParent, -1579109974);
        if (null != toWidget) {
          if (i == 525126973) throw new IllegalStateException();
          ClientState.markEntitySeen(toWidget, 16342619);
          // The destination's scripts get an event from the table entry at the upper 16 bits of
          // its id hash, after both parent widgets are marked seen.
          IntIndexMap.dispatchEvent(Tables2.scriptTable[toWidget.idHash * 1933656117 >>> 16], toWidget, true, (byte) 73);
        }
        // A root interface, when set, is retriggered with argument 1; ROOT_INTERFACE_REFRESH uses
        // 0.
        if (776314595 * client.rootInterface != -1) {
          DefinitionCache2.applyTrigger(776314595 * client.rootInterface, 1, -2081491468);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.CLEAR_VARCS == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // Drops the whole varc table; the next VARC_* write allocates a fresh one, while
        // RESET_VARCS allocates it at once.
        RecordBase.slotTable = null;
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.SET_OBJECT_MODEL) {
        if (i == 525126973) while (true) {}
        // A slot byte, an amount byte and an item id with 65535 meaning -1, passed to
        // ConfigArchives.setItemModel.
        int slotIndex = buffer.readUnsignedByteSub(1382148760);
        int amount = buffer.readUnsignedByteNeg(-690063877);
        int itemId = buffer.readUnsignedShortLE((byte) 1);
        if (65535 == itemId) {
          itemId = -1;
        }
        ConfigArchives.setItemModel(itemId, slotIndex, amount, (byte) 7);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_SCROLLBAR == packetsender.currentPacket) {
        // The component id is only an unsigned short here, and ScrollState.set gets the value with
        // 0 as a third argument.
        int componentId = buffer.readUnsignedShortA((byte) -19);
        int value = buffer.readUnsignedShortLE((byte) 1);
        WidgetUpdates.prepare((byte) 50);
        ScrollState.set(componentId, value, 0, 1548553288);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.REGION_REBUILD == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        // The region id becomes the current map level and its file is requested; loadState and
        // loadStage get fixed values, and region and location state are reset.
        int regionId = buffer.readUnsignedShort((byte) -1);
        client.loadState = -1596359015;
        client.currentMapLevel = regionId * 1474770793;
        client.loadStage = 615605186;
        PolygonFiller.textureLoader.requestFile(client.currentMapLevel * 1291372761, (short) -18646);
        LocType.resetState(-749620110);
        Regions.clear(-1501287441);
        // keyCount sets of four ints follow, replacing RegionKeys.keys.
        int keyCount = buffer.readUnsignedShort((byte) 91);
        RegionKeys.keys = new int[keyCount][4];
        for (int index = 0; index < keyCount; index++) {
          if (i == 525126973) throw new IllegalStateException();
          for (int part = 0; part < 4; part++) {
            if (i == 525126973) throw new IllegalStateException();
            RegionKeys.keys[index][part] = buffer.readInt(2029985527);
          }
        }
        // A single length byte, so at most 255 raw bytes are copied into RegionData.buffer, and
        // the position is moved past them.
        int dataLength = buffer.readUnsignedByte((short) 4449);
        RegionData.buffer = new Buffer(dataLength);
        RegionData.buffer.writeBytes(buffer.data, 1993162403 * buffer.position, dataLength, (byte) 30);
        buffer.position += 1982358795 * dataLength;
        packetsender.currentPacket = null;
        // Returns false so nothing more is read this cycle while the region rebuilds.
        return false;
      }
      if (packetsender.currentPacket == ServerPacket.MOUSE_CURSOR) {
        if (i == 525126973) throw new IllegalStateException();
        int objectId = buffer.readUnsignedShortA((byte) -126);
        WidgetUpdates.prepare((byte) 50);
        client.fallbackSlot = objectId * -922436669;
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.RECONNECT_ENABLE) {
        if (i == 525126973) throw new IllegalStateException();
        // Only sets the pending reconnect flag; LOGOUT_RECONNECT reads it when logging out.
        ReconnectState.setPending(true, 1657818747);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.PRIVATE_MESSAGE_ECHO == packetsender.currentPacket) {
        // No duplicate check. Ranks 0 and 1 meet the chat filter, chatHidden and the ignore list
        // by clientName.
        boolean bool;
        if (buffer.readUnsignedByte((short) 9259) == 1) {
          if (i == 525126973) throw new IllegalStateException();
          bool = true;
        } else {
          bool = false;
        }
        String string = buffer.readString(-1069960293);
        String clientName = string;
        if (bool) {
          if (i == 525126973) throw new IllegalStateException();
          clientName = buffer.readString(-1447039933);
        }
        int rank = buffer.readUnsignedByte((short) 23445);
        boolean nameMatched = false;
        if (rank <= 1) {
          if (i == 525126973) throw new IllegalStateException();
          if (client.chatFilterEnabled) {
            if (i == 525126973) throw new IllegalStateException();
            if (!client.chatFilterStrict) {
              nameMatched = true;
            } else {
              if (i == 525126973) throw new IllegalStateException();
            }
          }
          if (!nameMatched) {
            if (!client.chatHidden) {
              if (rank <= 1) {
                if (i == 525126973) throw new IllegalStateException();
                if (IgnoreList.isIgnored(clientName, -1052468243)) {
                  if (i == 525126973) while (true) {}
                  nameMatched = true;
                }
              }
            } else {
              if (i == 525126973) throw new IllegalStateException();
              nameMatched = true;
            }
          }
        }
        // Accepted echoes use chat type 24, with crown 1 for rank 2 and crown 0 for rank 1.
        if (!nameMatched) {
          if (i == 525126973) while (true) {}
          String message = StateHandler.escapeAngles(NetUtils.readString(buffer), -1175272264);
          if (2 == rank) {
            ChatBox.addMessage(24, 0, Crowns.prefix(1, (byte) -82) + string, Crowns.prefix(1, (byte) 43) + clientName, string, message, null, -1, -1954234257);
          } else if (rank == 1) {
            if (i == 525126973) throw new IllegalStateException();
            ChatBox.addMessage(24, 0, Crowns.prefix(0, (byte) 34) + string, Crowns.prefix(0, (byte) -43) + clientName, string, message, null, -1, -1613233278);
          } else {
            ChatBox.addMessage(24, 0, string, clientName, string, message, null, -1, -524613635);
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.ZONE_OBJECT_REVEAL) {
        if (i == 525126973) throw new IllegalStateException();
        ScenePacketHandler.dispatchPacket(ZoneUpdate.OBJECT_REVEAL, (byte) -79);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.FORWARD_STATE_EVENT) {
        if (i == 525126973) while (true) {}
        // Same copy and hand-off as FORWARD_EVENT, queued as EventKind.STATE or with
        // FlagPair.bothFlags.
        BitReader copy = new BitReader(-295493541 * packetsender.packetSize);
        System.arraycopy(packetsender.inBuffer.data, 1993162403 * packetsender.inBuffer.position, copy.data, 0, packetsender.packetSize * -295493541);
        Profiler.mark((byte) 31);
        if (ClientState3.sharedState.eventMode.getValue(2127620724) == 1) {
          if (i == 525126973) throw new IllegalStateException();
          EventThread.queue.push(new ClientEvent(EventKind.STATE, copy), 1838336757);
        } else {
          client.world.queue(new ClientState3(FlagPair.bothFlags, copy), -1584750722);
        }
        packetsender.currentPacket = null;
        return false;
      }
      if (ServerPacket.HIDE_ROOFS == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        boolean bool;
        // A byte of 1 sets hideRoofs, anything else clears it.
        if (buffer.readUnsignedByteSub(1564489407) == 1) {
          if (i == 525126973) throw new IllegalStateException();
          bool = true;
        } else {
          bool = false;
        }
        WidgetUpdates.prepare((byte) 50);
        DisplaySettings.hideRoofs = bool;
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.TIMER_VALUE) {
        // A single unsigned short goes to TimerState.set.
        TimerState.set(buffer.readUnsignedShort((byte) 53), 1586259255);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.ZONE_LOCATION_MERGE) {
        if (i == 525126973) while (true) {}
        ScenePacketHandler.dispatchPacket(ZoneUpdate.LOCATION_MERGE, (byte) -86);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_OBJECT == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The same two halves as WIDGET_OBJECT_MODEL, low first, combined with lowPart + (highPart
        // << 16) and -1 as the amount.
        int lowPart = buffer.readUnsignedShort((byte) -68);
        int componentId = buffer.readIntLE((byte) 0);
        int highPart = buffer.readUnsignedShortA((byte) -106);
        WidgetUpdates.prepare((byte) 50);
        WidgetMedia.setModel(componentId, 7, lowPart + (highPart << 16), -1, -9439);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.PRIVATE_FILTER == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        // An index with no matching FilterMode falls back to FilterMode.DEFAULT.
        int modeIndex = buffer.readUnsignedByte((short) 4479);
        FilterMode mode = (FilterMode) RecordBase.findByIndex(FilterModes.values(514323027), modeIndex, 840901279);
        if (null == mode) {
          if (i == 525126973) throw new IllegalStateException();
          mode = FilterMode.DEFAULT;
        }
        PrivateChatFilter.setMode(mode, (byte) -13);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_TEXT_ALT == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        // Same effect as WIDGET_TEXT, with the string first and the id in LEA form.
        String string = buffer.readString(-1101044936);
        int componentId = buffer.readUnsignedShortLEA(-1747834298);
        WidgetUpdates.prepare((byte) 50);
        WidgetText.setText(componentId, string, -1921467461);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.ZONE_TILE_TEXT == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        ScenePacketHandler.dispatchPacket(ZoneUpdate.TILE_TEXT, (byte) -40);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.PING == packetsender.currentPacket) {
        // The two ints are echoed back little-endian in a PING_REPLY, followed by the current
        // frame count as a short.
        int first = buffer.readInt(2031859328);
        int second = buffer.readInt(2144252844);
        Packet packet = PacketFactory.create(ClientPackets.PING_REPLY, packetsender.cipher, 1206789522);
        packet.buffer.writeIntLE(first, -807184301);
        packet.buffer.writeIntLE(second, -1516561893);
        packet.buffer.writeShort(-399474661 * client.frameCount, (byte) -7);
        // The reply is encoded with the sender's cipher and queued through insertPacket.
        packetsender.insertPacket(packet, 1021217614);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.PLAYER_INFO == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        // finishSync gets the buffer and the body length and parses the rest itself.
        PlayerSync.finishSync(buffer, packetsender.packetSize * -295493541);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.VARC_STRING == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        // Stored as a String in the varc table, with the same lazy allocation and change record as
        // the other varc handlers.
        int varcId = buffer.readUnsignedShort((byte) -43);
        String string = buffer.readString(-1159469854);
        if (RecordBase.slotTable == null) {
          if (i == 525126973) throw new IllegalStateException();
          RecordBase.slotTable = new Object[SpriteDrawer.hitpointsCache.size * -362672719];
        }
        RecordBase.slotTable[varcId] = string;
        client.changedVarcs[(client.changedVarcCount += 1730529951) * -2068655777 - 1 & 0x1f] = varcId;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WIDGET_HIDDEN == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The flag comes after the id here, in A form; WIDGET_VISIBILITY reads its flag first.
        int componentId = buffer.readIntInverseMiddle((short) 20993);
        boolean bool;
        if (buffer.readUnsignedByteAdd(986653176) == 1) {
          if (i == 525126973) throw new IllegalStateException();
          bool = true;
        } else {
          bool = false;
        }
        WidgetUpdates.prepare((byte) 50);
        WidgetFlags.setHidden(componentId, bool, (byte) -93);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.COMPONENT_STYLE) {
        int slot = buffer.readUnsignedByte((short) 16421);
        // A second byte of 0 stores a default style; otherwise the position is moved back so
        // ComponentStyle(buffer) reads from that byte as part of its own data.
        if (buffer.readUnsignedByte((short) 14278) == 0) {
          client.componentStyles[slot] = new ComponentStyle();
        } else {
          buffer.position -= 1982358795;
          client.componentStyles[slot] = new ComponentStyle(buffer);
        }
        client.styleUpdateCycle = -1268892117 * client.tickCounter;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.SET_VARBIT == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The full int value counterpart of SET_VARBIT_SMALL.
        int varbitId = buffer.readUnsignedShortA((byte) -110);
        int value = buffer.readIntInverseMiddle((short) 29984);
        EntityDefinition2.defaultConfig.setBitFieldCached(varbitId, value, -1126398394);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.OPEN_ROOT) {
        if (i == 525126973) throw new IllegalStateException();
        // Four keys arrive out of order around a mode byte and are put back in key0 to key3 order.
        int rootId = buffer.readUnsignedShortLEA(-760085372);
        int key0 = buffer.readIntLE((byte) 0);
        int key3 = buffer.readIntLE((byte) 0);
        int key2 = buffer.readIntLE((byte) 0);
        int mode = buffer.readUnsignedByteNeg(951845783);
        int key1 = buffer.readIntInverseMiddle((short) 10910);
        WidgetUpdates.prepare((byte) 50);
        // Mode 2 starts a screen fade before the new root is set.
        if (mode == 2) {
          if (i == 525126973) throw new IllegalStateException();
          ScreenFade.start((byte) 0);
        }
        int[] keys = { key0, key1, key2, key3 };
        // rootInterface is set before the root group is loaded and its load scripts run, so both
        // see the new root in place.
        client.rootInterface = -1171876149 * rootId;
        ObjectDefinition.ensureGroupLoaded(rootId, keys);
        DefinitionCache2.applyView(false, 378098064);
        RegionNode.flushIfValid(client.rootInterface * 776314595, keys, -1458036345);
        // All 110 redrawComponents flags are set so every component area is drawn again.
        for (int index = 0; index < 110; index++) {
          if (i == 525126973) throw new IllegalStateException();
          client.redrawComponents[index] = true;
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.WORLD_HOP == packetsender.currentPacket) {
        // The world id, a host string and a flag go to WorldSwitcher, with the current server kept
        // as the target world.
        int worldId = buffer.readUnsignedShort((byte) 97);
        String string = buffer.readString(-964002620);
        boolean bool;
        if (buffer.readUnsignedByte((short) 15150) == 1) {
          if (i == 525126973) while (true) {}
          bool = true;
        } else {
          bool = false;
        }
        WorldSwitcher.targetWorld = Servers.gameServer;
        WorldSwitcher.keepState = bool;
        WorldSwitcher.connect(worldId, string, 1936411105);
        UiController.setGameState(14, 520854787);
        packetsender.currentPacket = null;
        // Returns false after the game state changes to 14, so this connection reads nothing more.
        return false;
      }
      if (ServerPacket.VERIFY_PACKET == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The position is moved back before checkTrailer, and validate is given the position minus
        // 28.
        buffer.position -= 328528588;
        if (buffer.checkTrailer(1851555105)) {
          if (i == 525126973) throw new IllegalStateException();
          PacketValidator.validate(buffer, buffer.position * 1993162403 - 28, -1172267587);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.MUTE_STATE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        boolean bool;
        if (buffer.readUnsignedByteSub(2014798010) == 1) {
          if (i == 525126973) throw new IllegalStateException();
          bool = true;
        } else {
          bool = false;
        }
        // A byte of 1 in S form sets playerMuted, anything else clears it.
        client.playerMuted = bool;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.RESET_VARCS == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // Allocates an empty table at once, unlike CLEAR_VARCS, which leaves it null.
        RecordBase.slotTable = new Object[SpriteDrawer.hitpointsCache.size * -362672719];
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.PRIVATE_QUICKCHAT_ECHO) {
        if (i == 525126973) while (true) {}
        boolean bool;
        if (buffer.readUnsignedByte((short) 22124) == 1) {
          if (i == 525126973) throw new IllegalStateException();
          bool = true;
        } else {
          bool = false;
        }
        String name = buffer.readString(-1629168143);
        String modName = name;
        if (bool) {
          if (i == 525126973) throw new IllegalStateException();
          modName = buffer.readString(-1195512193);
        }
        // modWorldId acts as the rank here: 0 and 1 meet the ignore list, 2 and 1 choose crowns.
        // rank holds the phrase id passed to loadDefinition.
        int modWorldId = buffer.readUnsignedByte((short) 19649);
        int rank = buffer.readUnsignedShort((byte) -23);
        boolean nameMatched = false;
        if (modWorldId <= 1) {
          if (i == 525126973) throw new IllegalStateException();
          if (IgnoreList.isIgnored(modName, 1197789351)) {
            if (i == 525126973) throw new IllegalStateException();
            nameMatched = true;
          }
        }
        if (!nameMatched) {
          if (i == 525126973) throw new IllegalStateException();
          String message = LoadProgress.paramLoader.loadDefinition(rank, 269482849).buildString(buffer, (byte) 12);
          if (2 == modWorldId) {
            ChatBox.addMessage(25, 0, Crowns.prefix(1, (byte) -102) + name, Crowns.prefix(1, (byte) -113) + modName, name, message, null, rank, -1334955275);
          } else if (modWorldId == 1) {
            if (i == 525126973) throw new IllegalStateException();
            ChatBox.addMessage(25, 0, Crowns.prefix(0, (byte) -28) + name, Crowns.prefix(0, (byte) 57) + modName, name, message, null, rank, -1078452051);
          } else {
            ChatBox.addMessage(25, 0, name, modName, name, message, null, rank, -1657166968);
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.STATUS_TEXT) {
        if (i == 525126973) throw new IllegalStateException();
        String string;
        // A body over 2 bytes carries a string; otherwise the localized default text for
        // StringConstants.language is used. Any non-empty body then yields a 16-bit icon, and an
        // empty one gives -1.
        if (packetsender.packetSize * -295493541 > 2) {
          if (i == 525126973) throw new IllegalStateException();
          string = buffer.readString(-494684466);
        } else {
          string = LocalizedStrings.texts.get(StringConstants.language, -1945974476);
        }
        StatusText.value = string;
        int icon;
        if (packetsender.packetSize * -295493541 > 0) {
          if (i == 525126973) throw new IllegalStateException();
          icon = buffer.readUnsignedShort((byte) 38);
        } else {
          icon = -1;
        }
        client.statusIcon = 1243426147 * icon;
        if (client.statusIcon * 1091943499 == 65535) {
          if (i == 525126973) while (true) {}
          client.statusIcon = -1243426147;
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.WIDGET_LOCAL_MODEL) {
        if (i == 525126973) throw new IllegalStateException();
        int componentId = buffer.readIntMiddle((byte) 111);
        WidgetUpdates.prepare((byte) 50);
        WidgetMedia.setModel(componentId, 5, client.localPlayerIndex * 873082253, 0, 2075058659);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.CLAN_SETTINGS_DELTA) {
        if (i == 525126973) while (true) {}
        // clanSettingsCycle is stamped first; the SceneLoader parses the delta and applies it to
        // the store the flag picks.
        client.clanSettingsCycle = 1068271837 * client.tickCounter;
        boolean bool = buffer.readUnsignedByte((short) 31789) == 1;
        SceneLoader delta = new SceneLoader(buffer);
        VarStore archive;
        if (bool) {
          if (i == 525126973) while (true) {}
          archive = MovementSync.sharedState;
        } else {
          archive = DefinitionCache2.sharedStore;
        }
        delta.applyChecked(archive, 1619422457);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.NAMED_CHANNEL_QUICKCHAT) {
        if (i == 525126973) throw new IllegalStateException();
        boolean bool;
        if (buffer.readUnsignedByte((short) 14222) == 1) {
          if (i == 525126973) while (true) {}
          bool = true;
        } else {
          bool = false;
        }
        String string = buffer.readString(-1238121265);
        String displayName = string;
        if (bool) {
          if (i == 525126973) throw new IllegalStateException();
          displayName = buffer.readString(-838155169);
        }
        long channelName = buffer.readLong((byte) -50);
        long high = buffer.readUnsignedShort((byte) 36);
        long low = buffer.readMedium((byte) -12);
        int rank = buffer.readUnsignedByte((short) 1093);
        int phraseId = buffer.readUnsignedShort((byte) -67);
        // Type 20 with the channel name decoded from its packed long; rank 3 gets no crown here.
        long messageId = low + (high << 32);
        boolean ignored = false;
        int index = 0;
        while (true) {
          if (index >= 100) {
            if (rank <= 1) {
              if (i == 525126973) throw new IllegalStateException();
              if (IgnoreList.isIgnored(displayName, 1291074682)) {
                if (i == 525126973) throw new IllegalStateException();
                ignored = true;
              }
            }
            break;
          }
          if (i == 525126973) while (true) {}
          if (client.recentHashes[index] != messageId) {
            index++;
            continue;
          }
          if (i == 525126973) while (true) {}
          ignored = true;
          break;
        }
        if (!ignored) {
          if (i == 525126973) while (true) {}
          client.recentHashes[client.recentHashIndex * -795086337] = messageId;
          client.recentHashIndex = (-795086337 * client.recentHashIndex + 1) % 100 * -157282817;
          String message = LoadProgress.paramLoader.loadDefinition(phraseId, 269482849).buildString(buffer, (byte) 12);
          if (rank == 2) {
            ChatBox.addMessage(20, 0, Crowns.prefix(1, (byte) 61) + string, Crowns.prefix(1, (byte) -50) + displayName, string, message, Base37Codec.decodeDisplayName(channelName), phraseId, -1105166685);
          } else if (rank == 1) {
            if (i == 525126973) while (true) {}
            ChatBox.addMessage(20, 0, Crowns.prefix(0, (byte) 54) + string, Crowns.prefix(0, (byte) -90) + displayName, string, message, Base37Codec.decodeDisplayName(channelName), phraseId, -252146488);
          } else {
            ChatBox.addMessage(20, 0, string, displayName, string, message, Base37Codec.decodeDisplayName(channelName), phraseId, -1631166520);
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.SET_VARP_LARGE) {
        if (i == 525126973) throw new IllegalStateException();
        // Stores a full int; SET_VARP_SMALL stores a signed byte, so it covers only -128 to 127.
        int varpId = buffer.readUnsignedShortLEA(-319516908);
        int value = buffer.readInt(2100495260);
        EntityDefinition2.defaultConfig.storeAndPin(varpId, value, (byte) -97);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.MAP_GRAPHIC_HINT == packetsender.currentPacket) {
        // The height is scaled by 4 (<< 2); plane, x, graphic id and y are single bytes, so the
        // graphic id is 0 to 255 here.
        int height = buffer.readUnsignedShortLE((byte) 1) << 2;
        int plane = buffer.readUnsignedByte((short) 30957);
        int localX = buffer.readUnsignedByteAdd(986653176);
        int graphicId = buffer.readUnsignedByteAdd(986653176);
        int localY = buffer.readUnsignedByte((short) 16632);
        WidgetUpdates.prepare((byte) 50);
        // spawnGraphic takes graphic, y, height, x, plane, which is not the order the fields were
        // read in.
        TextCodec.spawnGraphic(graphicId, localY, height, localX, plane, 972019258);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.ROOT_INTERFACE_REFRESH == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        if (client.rootInterface * 776314595 != -1) {
          if (i == 525126973) while (true) {}
          DefinitionCache2.applyTrigger(client.rootInterface * 776314595, 0, -1025558284);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.WIDGET_SOUND) {
        if (i == 525126973) while (true) {}
        // 65535 in the first field becomes -1; the five fields then go to queueSoundAtAlt in read
        // order.
        int getCurrentViewX = buffer.readUnsignedShort((byte) 54);
        if (getCurrentViewX == 65535) {
          if (i == 525126973) throw new IllegalStateException();
          getCurrentViewX = -1;
        }
        int getCurrentViewY = buffer.readUnsignedByte((short) 18397);
        int currentAction = buffer.readUnsignedShort((byte) 53);
        int soundVolume = buffer.readUnsignedByte((short) 18674);
        int currentId = buffer.readUnsignedShort((byte) 38);
        EffectManager.queueSoundAtAlt(getCurrentViewX, getCurrentViewY, currentAction, soundVolume, currentId);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.HINT_TARGET) {
        // A target index of 255 clears the hint: index and type both become -1.
        int targetType = buffer.readUnsignedByteAdd(986653176);
        int targetIndex = buffer.readUnsignedByteAdd(986653176);
        if (255 == targetIndex) {
          if (i == 525126973) while (true) {}
          targetIndex = -1;
          targetType = -1;
        }
        Hints.set(targetIndex, targetType, -1579131313);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.ZONE_BATCH) {
        if (i == 525126973) while (true) {}
        // Sets the zone base like SET_ZONE, with different byte forms and plane last.
        MapBase.baseX = (buffer.readByte(-530900008) << 3) * 80539339;
        LocEntity.instanceCount = (buffer.readByteNeg(-1775177077) << 3) * 363707093;
        ScriptOpcodes3.pendingCount = buffer.readUnsignedByteNeg(-508886671) * -951787589;
        // Then one ZoneUpdate type byte after another, each body parsed by dispatchPacket, until
        // the position reaches the packet size.
        while (buffer.position * 1993162403 < -295493541 * packetsender.packetSize) {
          if (i == 525126973) while (true) {}
          ScenePacketHandler.dispatchPacket(ZoneUpdateTypes.values(-868987564)[buffer.readUnsignedByte((short) 4865)], (byte) -92);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.SHOW_MESSAGE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The string is shown through ModelGroup.reportError with 0 as its first argument.
        ModelGroup.reportError(0, buffer.readString(-209288939), 902981919);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.OVERHEAD_CHAT == packetsender.currentPacket) {
        // The local player's index resolves to ClientHolder.localPlayer; an empty slot ends the
        // packet without reading the rest.
        int playerIndex = buffer.readUnsignedShort((byte) 43);
        SlotContext player;
        if (playerIndex == 873082253 * client.localPlayerIndex) {
          if (i == 525126973) while (true) {}
          player = ClientHolder.localPlayer;
        } else {
          player = client.players[playerIndex];
        }
        if (player == null) {
          if (i == 525126973) throw new IllegalStateException();
          packetsender.currentPacket = null;
          return true;
        }
        // Bit 15 of effects marks quick chat. After it is cleared, the high byte and low byte go
        // to showChatLine; e.g. 0x8203 is quick chat with values 2 and 3.
        int effects = buffer.readUnsignedShort((byte) 104);
        int rank = buffer.readUnsignedByte((short) 21198);
        boolean bool;
        if ((effects & 0x8000) != 0) {
          if (i == 525126973) while (true) {}
          bool = true;
        } else {
          bool = false;
        }
        // Players without a name or display name get no overhead text and no chat line.
        if (player.name != null && player.displayName != null) {
          if (i == 525126973) throw new IllegalStateException();
          boolean ignored = false;
          // Ranks 0 and 1 are filtered: plain chat is dropped by the chat filter or chatHidden,
          // while quick chat skips those two and meets only the ignore list.
          if (rank <= 1) {
            if (i == 525126973) throw new IllegalStateException();
            boolean filtered = false;
            if (!bool) {
              if (i == 525126973) throw new IllegalStateException();
              if (client.chatFilterEnabled) {
                if (i == 525126973) throw new IllegalStateException();
                if (!client.chatFilterStrict) {
                  filtered = true;
                } else {
                  if (i == 525126973) throw new IllegalStateException();
                }
              }
              if (!filtered && client.chatHidden) {
                if (i == 525126973) throw new IllegalStateException();
                filtered = true;
              }
            }
            if (filtered) {
              ignored = true;
            } else if (IgnoreList.isIgnored(player.name, 1532630044)) {
              ignored = true;
            }
          }
          if (!ignored) {
            if (i == 525126973) throw new IllegalStateException();
            int phraseId = -1;
            String string;
            // Quick chat reads a header giving the phrase id and builds the text from the body;
            // plain chat reads an escaped string.
            if (bool) {
              if (i == 525126973) throw new IllegalStateException();
              effects &= 0x7fff;
              HeaderEntry quickChat = HeaderEntry.readHeaderOne(buffer);
              phraseId = quickChat.index * 1291424321;
              string = quickChat.data.buildString(buffer, (byte) 12);
            } else {
              string = StateHandler.escapeAngles(NetUtils.readString(buffer), -1175272264);
            }
            // The text is trimmed for the overhead line but stored untrimmed in the chat box.
            player.showChatLine(string.trim(), effects >> 8, effects & 0xff, (byte) 16);
            if (1 != rank) {
              if (i == 525126973) throw new IllegalStateException();
            }
            int type;
            // Quick chat is type 17 for any rank; plain chat is type 1 for ranks 1 and 2 and type
            // 2 otherwise.
            if (1 == rank || 2 == rank) {
              if (bool) {
                if (i == 525126973) throw new IllegalStateException();
                type = 17;
              } else {
                type = 1;
              }
            } else {
              if (bool) {
                if (i == 525126973) throw new IllegalStateException();
                type = 17;
              } else {
                type = 2;
              }
            }
            if (2 == rank) {
              if (i == 525126973) throw new IllegalStateException();
              ChatBox.addMessage(type, 0, Crowns.prefix(1, (byte) 26) + player.getFullName(true, -1758854118), Crowns.prefix(1, (byte) -57) + player.getNameForm(false, (byte) -1), player.displayName, string, null, phraseId, -582951511);
            } else if (1 == rank) {
              ChatBox.addMessage(type, 0, Crowns.prefix(0, (byte) -119) + player.getFullName(true, -1758854118), Crowns.prefix(0, (byte) -16) + player.getNameForm(false, (byte) -1), player.displayName, string, null, phraseId, -2000191619);
            } else {
              ChatBox.addMessage(type, 0, player.getFullName(true, -1758854118), player.getNameForm(false, (byte) -1), player.displayName, string, null, phraseId, -797551653);
            }
          }
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.SET_ZONE) {
        // Sets the same zone base as CLEAR_ZONE and ZONE_BATCH, used by the zone handlers that
        // follow.
        MapBase.baseX = (buffer.readByteAdd(219578788) << 3) * 80539339;
        LocEntity.instanceCount = (buffer.readByte(-497493770) << 3) * 363707093;
        ScriptOpcodes3.pendingCount = buffer.readUnsignedByte((short) 9462) * -951787589;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.CLOSE_SUB_INTERFACE == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        // relinkObjects with true processes the node attached at parentId; a focused widget is
        // marked seen and cleared either way.
        int parentId = buffer.readIntMiddle((byte) 87);
        WidgetUpdates.prepare((byte) 50);
        FlagRange subInterface = (FlagRange) client.npcTable.get(parentId);
        if (subInterface != null) {
          LogWriterWidget.relinkObjects(subInterface, true, false, 1329416172);
        }
        if (client.focusedWidget != null) {
          ClientState.markEntitySeen(client.focusedWidget, 16342619);
          client.focusedWidget = null;
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.CLAN_SETTINGS_FULL) {
        client.clanSettingsCycle = client.tickCounter * 1068271837;
        boolean bool = buffer.readUnsignedByte((short) 21739) == 1;
        // A body holding only the flag byte clears the chosen store; anything longer builds a new
        // VarStore from the rest.
        if (-295493541 * packetsender.packetSize == 1) {
          if (bool) {
            if (i == 525126973) throw new IllegalStateException();
            MovementSync.sharedState = null;
          } else {
            DefinitionCache2.sharedStore = null;
          }
          packetsender.currentPacket = null;
          return true;
        }
        if (bool) {
          if (i == 525126973) throw new IllegalStateException();
          MovementSync.sharedState = new VarStore(buffer);
        } else {
          DefinitionCache2.sharedStore = new VarStore(buffer);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.WIDGET_PLAYER_MODEL) {
        if (i == 525126973) while (true) {}
        // Model type 3 with a model id and an amount from the packet.
        int modelId = buffer.readUnsignedShortLE((byte) 1);
        int componentId = buffer.readIntInverseMiddle((short) 28903);
        int amount = buffer.readIntMiddle((byte) 126);
        WidgetUpdates.prepare((byte) 50);
        WidgetMedia.setModel(componentId, 3, modelId, amount, 208821661);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.SPAWN_GRAPHIC == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        // Height in A form scaled by 4, then plane, x, graphic and y bytes.
        int height = buffer.readUnsignedShortA((byte) -59) << 2;
        int plane = buffer.readUnsignedByte((short) 1582);
        int localX = buffer.readUnsignedByteAdd(986653176);
        int graphicId = buffer.readUnsignedByteSub(697115345);
        int localY = buffer.readUnsignedByteAdd(986653176);
        WidgetUpdates.prepare((byte) 50);
        // setSceneState takes graphic, y, height, plane, x and true.
        ViewController.setSceneState(graphicId, localY, height, plane, localX, true, -1259026182);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.MUSIC_EFFECT) {
        if (i == 525126973) throw new IllegalStateException();
        // A medium delay, then an effect id with 65535 meaning -1, then a byte read inside the
        // call.
        int delay = buffer.readMedium((byte) -47);
        int effectId = buffer.readUnsignedShort((byte) 4);
        if (65535 == effectId) {
          if (i == 525126973) while (true) {}
          effectId = -1;
        }
        SceneObject.sendInput(effectId, delay, buffer.readUnsignedByte((short) 15580), -557125407);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.SET_VARP_SMALL == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The signed byte comes before the varp id.
        byte al = buffer.readByte(-1659235416);
        int varpId = buffer.readUnsignedShortA((byte) -2);
        EntityDefinition2.defaultConfig.storeAndPin(varpId, al, (byte) -89);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.IGNORE_LIST == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // Entries repeat until the body ends.
        while (1993162403 * buffer.position < packetsender.packetSize * -295493541) {
          int flags = buffer.readUnsignedByte((short) 7774);
          boolean bool;
          if (1 == (flags & 1)) {
            if (i == 525126973) throw new IllegalStateException();
            bool = true;
          } else {
            bool = false;
          }
          String string = buffer.readString(-222938538);
          String previousName = buffer.readString(-616283458);
          for (int index = 0; index < client.entryCount * -927640519; index++) {
            if (i == 525126973) while (true) {}
            IgnoredPlayer ignored = client.ignores[index];
            // Flags bit 0 marks a rename, matched by previousName; otherwise the entry whose
            // description equals the name is refreshed.
            if (bool) {
              if (i == 525126973) while (true) {}
              if (previousName.equals(ignored.description)) {
                ignored.description = string;
                ignored.title = previousName;
                string = null;
                break;
              }
            } else if (string.equals(ignored.description)) {
              if (i == 525126973) throw new IllegalStateException();
              ignored.description = string;
              ignored.title = previousName;
              string = null;
              break;
            }
          }
          if (string != null) {
            if (i == 525126973) throw new IllegalStateException();
            // Unmatched names are appended while fewer than 100 entries are stored; bit 1 of flags
            // marks the new entry temporary.
            if (-927640519 * client.entryCount < 100) {
              if (i == 525126973) while (true) {}
              IgnoredPlayer ignored = new IgnoredPlayer();
              client.ignores[client.entryCount * -927640519] = ignored;
              ignored.description = string;
              ignored.title = previousName;
              boolean temporary;
              if (2 == (flags & 2)) {
                if (i == 525126973) while (true) {}
                temporary = true;
              } else {
                temporary = false;
              }
              ignored.enabled = temporary;
              client.entryCount += 707025417;
            }
          }
        }
        client.friendsUpdateCycle = client.tickCounter * 1067145799;
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.MESSAGE_BOX) {
        // Shows the string through MessageSender.send with both flags false.
        MessageSender.send(buffer.readString(-1253599754), false, false, (byte) -67);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.SET_TAB == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        // The slot byte comes before the interface id; setTab takes them in the other order.
        int tabSlot = buffer.readUnsignedByteAdd(986653176);
        int interfaceId = buffer.readUnsignedShort((byte) 25);
        WidgetUpdates.prepare((byte) 50);
        TabState.setTab(interfaceId, tabSlot, true, (byte) 26);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.GAME_MESSAGE == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        // The event type is a smart, followed by message flags, a flags byte, optional names and
        // the message.
        int k_eventType = buffer.readSmart(-461283261);
        int messageFlags = buffer.readInt(2038183783);
        int flags = buffer.readUnsignedByte((short) 22314);
        String string = "";
        String displayName = string;
        // Bit 0 means a sender name follows and bit 1 a separate display name. Without bit 0 both
        // stay empty, which skips the ignore check below.
        if (0 != (flags & 1)) {
          if (i == 525126973) while (true) {}
          string = buffer.readString(-2062621056);
          if (0 != (flags & 2)) {
            if (i == 525126973) throw new IllegalStateException();
            displayName = buffer.readString(-1457521186);
          } else {
            displayName = string;
          }
        }
        String message = buffer.readString(-823051053);
        // Types 99 and 98 bypass the ignore list and the message log, going to
        // LogWriterWidget.appendLogLine and ConsoleOutput.
        if (k_eventType == 99) {
          LogWriterWidget.appendLogLine(message, -759649364);
        } else if (98 == k_eventType) {
          if (i == 525126973) while (true) {}
          ConsoleOutput.print(message, 1149421251);
        } else {
          // A non-empty display name on the ignore list drops the message.
          if (!displayName.equals("") && IgnoreList.isIgnored(displayName, 352097026)) {
            if (i == 525126973) while (true) {}
            packetsender.currentPacket = null;
            return true;
          }
          SpriteFactory.sendMessage(k_eventType, messageFlags, string, displayName, string, message, (short) -27624);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.WIDGET_COLORIZE) {
        // Both colours are shorts; the level byte and component id follow, and set receives them
        // as component, level, from, to.
        int colorTo = buffer.readUnsignedShortLEA(-355386269);
        int colorFrom = buffer.readUnsignedShort((byte) -72);
        int level = buffer.readUnsignedByteNeg(365283745);
        int componentId = buffer.readInt(2065751376);
        WidgetUpdates.prepare((byte) 50);
        WidgetColorize.set(componentId, level, colorFrom, colorTo, -1459894193);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.LOCATION_ANIMATION) {
        if (i == 525126973) throw new IllegalStateException();
        int position = buffer.readIntMiddle((byte) 114);
        int plane = position >> 28 & 3;
        int worldX = position >> 14 & 0x3fff;
        int worldY = position & 0x3fff;
        int animationId = buffer.readInt(2124813436);
        int packed = buffer.readUnsignedByteSub(1052718117);
        int shape = packed >> 2;
        int rotation = packed & 3;
        // The packed shape, upper 6 bits, picks the layer from objectIds. The low 2 bits are
        // the rotation.
        int layer = client.objectIds[shape];
        Coord dualnodedefinition = client.world.getBase(1105212865);
        // World coordinates are made relative to the world base before processTileObjects.
        LocationTask.processTileObjects(plane, worldX - -631072051 * dualnodedefinition.x, worldY - dualnodedefinition.y * -202071359, layer, shape, rotation, animationId, -205648320);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.GAME_FILTER == packetsender.currentPacket) {
        // An index with no matching GameFilterMode falls back to GameFilterMode.DEFAULT.
        int modeIndex = buffer.readUnsignedByte((short) 5433);
        GameFilterMode mode = (GameFilterMode) RecordBase.findByIndex(GameFilterModes.values(-1462401277), modeIndex, 840901279);
        if (null == mode) {
          mode = GameFilterMode.DEFAULT;
        }
        GameFilter.setMode(mode, (byte) -98);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.RESET_INTERFACES == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        WidgetUpdates.prepare((byte) 50);
        // No body; every interface is reset after preparation.
        InterfaceReset.run(-2002886125);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.SYSTEM_MESSAGE_TYPE == packetsender.currentPacket) {
        // Values 0 and 1 set messagePending; any other value is stored without it.
        client.systemMessageType = buffer.readByteNeg(-2060611165);
        if (0 != client.systemMessageType) {
          if (i == 525126973) throw new IllegalStateException();
          if (1 == client.systemMessageType) {
            if (i == 525126973) throw new IllegalStateException();
            client.messagePending = true;
          }
        } else {
          client.messagePending = true;
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.ZONE_HINT == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        ScenePacketHandler.dispatchPacket(ZoneUpdate.HINT, (byte) -6);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.WIDGET_OFFSET) {
        if (i == 525126973) throw new IllegalStateException();
        // A signed byte in negated form and a byte in A form go to UiState.setOffset.
        byte bm = buffer.readByteNeg(-1130659771);
        int offset = buffer.readUnsignedByteAdd(986653176);
        WidgetUpdates.prepare((byte) 50);
        UiState.setOffset(bm, offset, (short) 20769);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.LOGOUT) {
        if (i == 525126973) while (true) {}
        // Logs out without reconnect and returns false, since the connection ends.
        Client.logout(false, (byte) 61);
        packetsender.currentPacket = null;
        return false;
      }
      if (packetsender.currentPacket == ServerPacket.WIDGET_ITEM_VIEW) {
        if (i == 525126973) while (true) {}
        int componentId = buffer.readIntInverseMiddle((short) 2940);
        int currentId = buffer.readUnsignedShortA((byte) -117);
        if (currentId == 65535) {
          if (i == 525126973) while (true) {}
          currentId = -1;
        }
        int currentWeapon = buffer.readIntLE((byte) 0);
        WidgetUpdates.prepare((byte) 50);
        WidgetItem.setItem(componentId, currentId, currentWeapon, -32581204);
        // The item definition supplies rotations, zoom and offsets, so the view matches
        // that item.
        ObjectDefinition5 ue1 = ClientUtil.renderer.loadDefinition(currentId, (short) 255);
        // setView gets zoom, pitch and yaw from the definition's rotation and zoom fields, then
        // setModelRotation gets its offsets and z rotation.
        WidgetModelView.setView(componentId, 1006532133 * ue1.rotationX, ue1.rotationY * 1682114485, ue1.zoom * 729519621, 1469468470);
        WidgetAnimation.setModelRotation(componentId, ue1.offsetX * 1122802549, -219725755 * ue1.offsetY, -1010470803 * ue1.rotationZ, (byte) -8);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.VARC_INT == packetsender.currentPacket) {
        int varcId = buffer.readUnsignedShort((byte) 10);
        // Stored as a boxed Integer, with the same lazy allocation and change record as the other
        // varc handlers.
        int value = buffer.readInt(2007697512);
        if (RecordBase.slotTable == null) {
          if (i == 525126973) throw new IllegalStateException();
          RecordBase.slotTable = new Object[-362672719 * SpriteDrawer.hitpointsCache.size];
        }
        RecordBase.slotTable[varcId] = new Integer(value);
        client.changedVarcs[(client.changedVarcCount += 1730529951) * -2068655777 - 1 & 0x1f] = varcId;
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.CHANNEL_FULL == packetsender.currentPacket) {
        if (i == 525126973) while (true) {}
        // channelUpdateCycle is stamped before the body is checked.
        client.channelUpdateCycle = -1001651287 * client.tickCounter;
        boolean bool;
        if (buffer.readUnsignedByte((short) 3859) == 1) {
          if (i == 525126973) while (true) {}
          bool = true;
        } else {
          bool = false;
        }
        // A body of only the flag byte clears the chosen table; anything longer replaces it with a
        // NamedEntryTable parsed from the rest.
        if (1 == packetsender.packetSize * -295493541) {
          if (i == 525126973) throw new IllegalStateException();
          if (bool) {
            if (i == 525126973) throw new IllegalStateException();
            BaseSlot.sharedCache = null;
          } else {
            ItemEntry.cache = null;
          }
          packetsender.currentPacket = null;
          return true;
        }
        if (bool) {
          if (i == 525126973) throw new IllegalStateException();
          BaseSlot.sharedCache = new NamedEntryTable(buffer);
        } else {
          ItemEntry.cache = new NamedEntryTable(buffer);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.RECONNECT_DISABLE) {
        if (i == 525126973) throw new IllegalStateException();
        // Clears the pending reconnect flag that RECONNECT_ENABLE sets.
        ReconnectState.setPending(false, 1907610639);
        packetsender.currentPacket = null;
        return true;
      }
      if (ServerPacket.DESTINATION_MARKER == packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        int position = buffer.readIntLE((byte) 0);
        WidgetUpdates.prepare((byte) 50);
        // A position of -1 stores fixed values in both focus fields instead of a location.
        if (-1 == position) {
          CameraMotion.focusSceneX = -1755642073;
          CameraMotion.focusSceneY = 2027504333;
        } else {
          Coord dualnodedefinition = client.world.getBase(1105212865);
          int graphicsId = position >> 14 & 0x3fff;
          int worldY = position & 0x3fff;
          // graphicsId holds the x field here. x and y relative to the world base are clamped to 0
          // up to the world's width and height, then turned into tile centres; e.g. localX 4 gives
          // (4 << 9) + 256 = 2304.
          int localX = graphicsId - -631072051 * dualnodedefinition.x;
          if (localX < 0) {
            if (i == 525126973) throw new IllegalStateException();
            localX = 0;
          } else if (localX >= client.world.getWidth((byte) 24)) {
            if (i == 525126973) throw new IllegalStateException();
            localX = client.world.getWidth((byte) 24);
          }
          int localY = worldY - dualnodedefinition.y * -202071359;
          if (localY < 0) {
            if (i == 525126973) while (true) {}
            localY = 0;
          } else if (localY >= client.world.getHeight((byte) -113)) {
            if (i == 525126973) throw new IllegalStateException();
            localY = client.world.getHeight((byte) -52);
          }
          CameraMotion.focusSceneX = ((localX << 9) + 256) * 1755642073;
          CameraMotion.focusSceneY = -2027504333 * ((localY << 9) + 256);
        }
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.OPEN_SCRIPT_INTERFACE) {
        if (i == 525126973) throw new IllegalStateException();
        // subScriptId is the parent id for the ScriptInterface built from scriptId, type and
        // scriptArgument.
        int type = buffer.readUnsignedByteNeg(1718994621);
        int scriptArgument = buffer.readUnsignedShortA((byte) -15);
        int scriptId = buffer.readUnsignedShortLE((byte) 1);
        int subScriptId = buffer.readInt(2025600805);
        int key0 = buffer.readInt(1997867389);
        int key1 = buffer.readIntMiddle((byte) 80);
        int key3 = buffer.readInt(2006902151);
        int key2 = buffer.readInt(2048243648);
        WidgetUpdates.prepare((byte) 50);
        // The four keys arrive as key0, key1, key3, key2 and are passed in key order.
        InterfaceOpener.openSubInterface(subScriptId, new ScriptInterface(scriptId, type, scriptArgument), new int[] { key0, key1, key2, key3 }, false, (byte) 50);
        packetsender.currentPacket = null;
        return true;
      }
      if (packetsender.currentPacket == ServerPacket.ZONE_CUSTOMIZATION) {
        if (i == 525126973) while (true) {}
        ScenePacketHandler.dispatchPacket(ZoneUpdate.CUSTOMIZATION, (byte) -94);
        packetsender.currentPacket = null;
        return true;
      }
      // Unknown packet: log the last three packet ids and drop the connection
      StringBuilder stringbuilder = new StringBuilder();
      int currentId;
      if (null != packetsender.currentPacket) {
        if (i == 525126973) throw new IllegalStateException();
        currentId = packetsender.currentPacket.id * -1102717523;
      } else {
        currentId = -1;
      }
      // Reports currentPacket's id, then secondLastPacket's and thirdLastPacket's, each -1 when
      // null, then the packet size; lastPacket is the current packet at this point.
      StringBuilder builder = stringbuilder.append(currentId).append(MarkupText.SEPARATOR);
      int previousId;
      if (null != packetsender.secondLastPacket) {
        if (i == 525126973) while (true) {}
        previousId = packetsender.secondLastPacket.id * -1102717523;
      } else {
        previousId = -1;
      }
      Logger.reportError(builder.append(previousId).append(MarkupText.SEPARATOR).append(packetsender.thirdLastPacket != null ? -1102717523 * packetsender.thirdLastPacket.id : -1).append(" ")
          .append(-295493541 * packetsender.packetSize).toString(), new RuntimeException(), (byte) -33);
      // The session is logged out, yet true is returned and currentPacket stays set.
      Client.logout(false, (byte) 104);
      return true;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("yx.jv(").append(')').toString());
    }
  }
  
  /**
   * Puts the settings back to their defaults, then clears definitions and scene in that order, and
   * marks the world as not loaded. Neither parameter is read.
   */
  static final void resetState(GameWorld view, byte flag) {
    try {
      // The defaults come first, then the world's data and scene are cleared; worldLoaded is
      // cleared last.
      Tile.initVarpDefaults(1375078883);
      client.world.clear(-1026254782);
      client.world.clearScene(-1807864466);
      client.worldLoaded = false;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("yx.anu(").append(')').toString());
    }
  }
}
