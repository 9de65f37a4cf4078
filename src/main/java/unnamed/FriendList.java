/*
 * Holds an enabled flag with a fixed array of map icons, and hosts two static helpers. addFriend
 * checks a candidate name against the config entry list, the friend entry list and the local
 * player's name, reports the first conflict through ModelGroup.reportError, and only when none is
 * found queues an outgoing packet carrying the name and a notify flag. resetClientState pops one
 * int from a script state's stack, stores it as a 0 or 1 setting, then resets the world, sends a
 * message and clears client.chatEnabled, in that order.
 */
package unnamed;

import java.io.FileOutputStream;

public class FriendList {

    final boolean enabled;
    final MapIcon[] items;
    static int counter;
    static FileOutputStream logStream;

    /**
     * Both fields are final and set once here; any RuntimeException is rethrown through
     * ExceptionWrapper tagged with the method, the pattern every method in these classes follows.
     */
    FriendList(boolean enabled, MapIcon[] items) {
        try {
            this.enabled = enabled;
            this.items = items;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "vf.<init>(" + ')');
        }
    }

    /**
     * A null name returns at once with no report, and every conflict check runs before the packet
     * is built, so a rejected name sends nothing.
     */
    public static final void addFriend(String name, boolean notify, int guard) {
        try {
            ScriptHandler2 entry;
            String normalized;
            if (null == name) return;
            // A list already holding 100 or more entries is reported as full without the name
            // being looked at.
            if (-927640519 * client.entryCount >= 100) {
                if (guard != 1377178634) return;
                ModelGroup.reportError(4, Walker.listFullText.getText(ClientUtils.renderer, -2051276187), -1637274550);
                return;
            }
            // Comparisons use the formatText form of each name, so two spellings that format to
            // the same text count as one; a name that formats to null is dropped without a report.
            String amount = ByteIntSetting.formatText(name, (byte) -3);
            if (amount == null) return;
            for (int index = 0; index < -927640519 * client.entryCount; ++index) {
                if (guard != 1377178634) return;
                entry = client.configEntries[index];
                normalized = ByteIntSetting.formatText(entry.description, (byte) -99);
                if (normalized != null) {
                    if (guard != 1377178634) while (true) {}
                    if (normalized.equals(amount)) {
                        // A config entry counts as a duplicate when either its description or,
                        // when present, its title formats to the same text.
                        ModelGroup.reportError(4, name + Walker.alreadyListedText.getText(ClientUtils.renderer, -1972726418), -1590220327);
                        return;
                    }
                }
                if (entry.title != null) {
                    if (guard != 1377178634) throw new IllegalStateException();
                    normalized = ByteIntSetting.formatText(entry.title, (byte) -6);
                    if (normalized != null && normalized.equals(amount)) {
                        if (guard != 1377178634) return;
                        ModelGroup.reportError(4, name + Walker.alreadyListedText.getText(ClientUtils.renderer, -1987458310), -2095745723);
                        return;
                    }
                }
            }
            ClientSettings otherEntry;
            for (int index = 0; index < -1737936795 * client.friendCount; ++index) {
                if (guard != 1377178634) while (true) {}
                otherEntry = client.friendEntries[index];
                normalized = ByteIntSetting.formatText(otherEntry.title, (byte) -90);
                if (null != normalized) {
                    if (guard != 1377178634) throw new IllegalStateException();
                    if (normalized.equals(amount)) {
                        if (guard != 1377178634) return;
                        // A match in the friend list gets a message wrapping the name in prefix
                        // and suffix texts instead of the already-listed text.
                        ModelGroup.reportError(4, Walker.otherListPrefix.getText(ClientUtils.renderer, -2084235167) + name + Walker.otherListSuffix.getText(ClientUtils.renderer, -2112294156), -2013610864);
                        return;
                    }
                }
                if (otherEntry.name != null) {
                    if (guard != 1377178634) return;
                    normalized = ByteIntSetting.formatText(otherEntry.name, (byte) -48);
                    if (null != normalized && normalized.equals(amount)) {
                        if (guard != 1377178634) while (true) {}
                        ModelGroup.reportError(4, Walker.otherListPrefix.getText(ClientUtils.renderer, -1904613694) + name + Walker.otherListSuffix.getText(ClientUtils.renderer, -2116977238), -1558818511);
                        return;
                    }
                }
            }
            // Adding the local player's own name is refused with its own message.
            if (ByteIntSetting.formatText(ClientHolder.localPlayer.name, (byte) -14).equals(amount)) {
                if (guard != 1377178634) while (true) {}
                ModelGroup.reportError(4, Walker.selfNameText.getText(ClientUtils.renderer, -1969380994), -1974430313);
                return;
            }
            PacketSender sender = MiscHelper.pickActiveView(772938732);
            CachedNode packet = PacketFactory.createPacket(ObjectTypeTable.type44, sender.cipher, -314391385);
            // The packet body is a byte holding the name's length plus one, the name string, then
            // a byte that is 1 when notify is set and 0 otherwise.
            packet.data.writeByte(ScriptRunner.stringLength(name, -2087874472) + 1, (byte) -93);
            packet.data.writeString(name, (byte) 119);
            int flag;
            if (notify) {
                if (guard != 1377178634) return;
                flag = 1;
            } else {
                flag = 0;
            }
            packet.data.writeByte(flag, (byte) -38);
            sender.insertPacket(packet, 986264392);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "vf.ms(" + ')');
        }
    }

    static final void resetClientState(ScriptState state, int guard) {
        try {
            // Pops the top int; only an exact 1 becomes 1, so a popped 2 or -1 stores 0.
            int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] == 1 ? 1 : 0;
            // The value is written under the shared state's own settingKey before the world is
            // reset.
            ClientState3.sharedState.setSetting(ClientState3.sharedState.settingKey, value, 753549598);
            client.world.reset(848751313);
            Timer.sendMessage(-143640409);
            client.chatEnabled = false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "vf.ain(" + ')');
        }
    }
}
