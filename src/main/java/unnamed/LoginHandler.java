/*
 * Runs the login as a state machine kept entirely in static fields. Each call to
 * runLoginStateMachine, or to its twin runLoginStateMachineB, decodes loginState, does only the
 * work whose bytes are already on the stream of Cache2.nodeCache, and moves loginState forward,
 * returning early whenever it has to wait. The tryLogin* methods start an attempt: they pick an
 * encoded loginMode, point Cache2.nodeCache at the game or lobby connection and pass credentials
 * or the stored session id to Browser.initLoginState, so they must run before the machine is
 * ticked. The setCredentials* and setWorld* methods store input and change the game state, and the
 * reset and clear methods wipe session or client state. Failures close the connection and retry on
 * a toggled server while fewer than 3 retries have been made; after that they record a code
 * through BlockBuffer.setStatField and call LoginFailure.handle.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

/**
 * Drives the login handshake with the game and lobby servers. Most stored ints and
 * longs are kept multiplied by fixed constants and are decoded at every use.
 */
public class LoginHandler {
   /**
    * Decoded state in which the login data payload is parsed into client and lobby fields; its
    * size is the byte read in state 130.
    */
   static final int STATE_READ_LOGIN_DATA = 146;
   /**
    * Decoded loginMode that selects the game side: the game server's socket, the gameState==15
    * handshake byte and the game payload layout. Any other mode takes the lobby branches of the
    * state machine.
    */
   static final int MODE_GAME = 209;
   /**
    * Encoded login target. The tryLogin* methods set it together with Cache2.nodeCache, and every
    * reader decodes it by multiplying by -1816142205 before comparing with 209 or 122.
    */
   static int loginMode;
   /**
    * When true, response 35 on a world login (decoded worldId not -1) sets memberFlag and restarts
    * instead of failing. The !memberFlag test keeps this from repeating while memberFlag stays
    * set.
    */
   static boolean allowRelogin = false;
   public static int stateTimerA;
   /**
    * Selects the extended path. State 13 sends a block passed through encryptRsa, state 35 picks a
    * different next state, and the login packet in state 86 leaves out the version ints, machine
    * info and name or session field. The timeout also rises to 6000 once the decoded state is 63
    * or more.
    */
   static boolean memberFlag = false;
   /**
    * Two bytes read in state 202, combined big-endian (first byte high) and stored multiplied by
    * -49102911.
    */
   public static int serverCode;
   /**
    * Encoded session id: it is stored as value × 1244303585712142639L and read back with
    * -8818400291610300977L. The initial -1244303585712142639L is -1 × 1244303585712142639L, so it
    * stands for -1. With -1 the login packet carries the username instead of an id, and the
    * session-restore methods reject the attempt because the id is below zero.
    */
   static long sessionId;
   static final int STATE_INITIAL = 4;
   /**
    * Decoded state that reads one response byte after the login packet; that byte chooses the next
    * state or ends the login.
    */
   static final int STATE_READ_RESPONSE = 93;
   /**
    * Decoded state that opens the socket to the game or lobby server and sends the handshake
    * packet.
    */
   static final int STATE_CONNECT = 13;
   /**
    * Decoded state that reads one handshake reply byte. Any value other than 0 ends the login with
    * that byte as the code and no retry.
    */
   static final int STATE_READ_HANDSHAKE = 35;
   /**
    * Decoded state that reads 16 bytes and decrypts them with xteaKeys to get sessionId and
    * sessionKey.
    */
   static final int STATE_READ_SESSION_KEYS = 76;
   public static int stateTimerB;
   /**
    * Decoded state that waits for a single byte equal to 1. Any other byte leaves the state
    * unchanged, so the next call reads another byte. With memberFlag, this state and every higher
    * one get the 6000 timeout.
    */
   static final int STATE_WAIT_CONFIRM = 63;
   /**
    * Decoded state meaning no login is running: runLoginStateMachine returns at once,
    * flushPendingState does nothing and isStateActive returns false.
    */
   static final int STATE_IDLE = 6;
   static boolean loginPending;
   /**
    * Encoded counter, decoded with 1145395375 and compared with the current timeout. It is moved
    * on every call except a game-mode call in state 202 or with decoded worldTypeB 42, and it is
    * set back to 0 on every retry.
    */
   static int timeoutTicks;
   /**
    * Like state 6, this decoded state makes runLoginStateMachine skip all work.
    */
   static final int STATE_HALTED = 104;
   /**
    * Decoded state that reads the 2-byte serverCode. On game-mode logins the timeout counter is
    * not moved while in this state.
    */
   static final int STATE_READ_QUEUE = 202;
   /**
    * Decoded state that reads one byte into lastErrorCode and then ends the login with code 21.
    */
   static final int STATE_READ_RESPONSE_BYTE = 126;
   /**
    * Decoded state that reads the one-byte size (0–255) of the login data payload into
    * FileCache2.payloadSize.
    */
   static final int STATE_READ_DATA_LENGTH = 130;
   /**
    * Encoded session key, stored as value × 8628763805291691845L. buildLoginPacketA/B read it back
    * with -2405448406411576435L before writing it into the block passed to encryptRsa.
    */
   static long sessionKey;
   /**
    * Decoded state that reads the packetSize bytes of the first game packet. It hands the local
    * player part to PlayerSync and queues the rest on client.world.
    */
   static final int STATE_READ_GAME_DATA = 157;
   /**
    * Password as typed, set by the setCredentials* methods. In this class it is read only by
    * buildLoginPacketA/B, which put it inside the block passed through encryptRsa.
    */
   static String password;
   /**
    * Decoded state that parses the opcode and 2-byte length from the three bytes read in state
    * 163. When hasContinuationChecked says so, a fourth byte is fetched first.
    */
   static final int STATE_READ_PACKET_HEADER = 178;
   /**
    * Decoded state that reads the extra bytes following response 29 (one byte) or 45 (three
    * bytes), then ends the login with that response code.
    */
   static final int STATE_READ_RESPONSE_DETAIL = 186;
   /**
    * Decoded state reached with a 2-byte length prefix (after response 15). It reads the whole
    * packet and passes it to PlayerSync.initLocalPlayer.
    */
   static final int STATE_READ_FAILURE_DATA = 197;
   /**
    * Key array used by decryptXtea in states 50 and 76 and by encryptXtea in state 86; the loop in
    * state 86 touches indices 0 to 3. State 86 seeds both IsaacRandom ciphers from it and then
    * sets the field to null, so another login needs a new array before any of those states runs.
    */
   static int[] xteaKeys;
   /**
    * Encoded current state, decoded as loginState × -1269822085. Every failure path stores
    * -2112439758, the same value the static initializer uses.
    */
   static int loginState;
   /**
    * Encoded world id: it is written as value × -688031391 and read as value × 136637089. The
    * initial 688031391 is -1 × -688031391, so it reads back as -1, which the canLogin* methods and
    * the relogin rule for response 35 test against.
    */
   static int worldId = 688031391;
   static String username;
   /**
    * Decoded loginMode for which setLastState writes worldTypeA; for 209 it writes worldTypeB
    * instead.
    */
   static final int MODE_LOBBY = 122;
   /**
    * Decoded state that reads a 2-byte token length and keeps it, encoded, in inBuffer.position
    * for state 50.
    */
   static final int STATE_READ_TOKEN_LENGTH = 41;
   /**
    * Encoded retry count, read as value × -1164228383. Zero selects the 250 timeout and any other
    * value 2000. Once the decoded value is 3 or more, timeouts, IOExceptions and response 23 end
    * the login instead of retrying.
    */
   static int retryCount;
   /**
    * Written by setLastState in mode 122 as value × 772817311. The initial -1545634622 is -2 ×
    * 772817311, the setter's encoding of -2.
    */
   public static int worldTypeA;
   /**
    * Written by setLastState in mode 209 as value × -636963519; the initial 1273927038 is -2 ×
    * -636963519. The state machine reads it with -1047078207, and when that gives 42 on a game
    * login the timeout counter stops.
    */
   public static int worldTypeB;
   /**
    * Decoded state that builds and sends the login packet and then installs the inbound and
    * outbound IsaacRandom ciphers.
    */
   static final int STATE_SEND_LOGIN = 86;
   /**
    * Decoded state that sends one type26 opcode through the outbound cipher and returns.
    */
   static final int STATE_SEND_KEYS = 111;
   public static int worldTypeC;
   /**
    * Decoded state that reads the three header bytes into the start of inBuffer for state 178 to
    * parse.
    */
   static final int STATE_SKIP_HEADER = 163;
   /**
    * Set from bytes 1–2, big-endian, of the response-45 detail. The initial 1237925683 is -1 ×
    * -1237925683, the setter's encoding of -1.
    */
   public static int worldTypeD;
   /**
    * Set from the first detail byte of response 29 or 45. The initial 254642687 is -1 ×
    * -254642687, the setter's encoding of -1.
    */
   public static int worldTypeE;
   /**
    * Decoded state that reads the token whose length state 41 kept, decrypts it and opens the link
    * string it holds.
    */
   static final int STATE_READ_TOKEN = 50;
   /**
    * Byte read in state 126, stored multiplied by 159590602. It stays 0 until that state runs.
    */
   public static int lastErrorCode;

   static {
      // Encoded defaults: sessionId and worldId start at -1 under their encodings, loginState at
      // the value failure paths also store, and the counters and codes at zero.
      sessionId = -1244303585712142639L;
      loginState = -2112439758;
      sessionKey = 0L;
      username = "";
      password = "";
      timeoutTicks = 0;
      retryCount = 0;
      worldTypeA = -1545634622;
      worldTypeB = 1273927038;
      stateTimerA = -655166178;
      stateTimerB = -1909862979;
      worldTypeC = 1153838287;
      lastErrorCode = 0;
      worldTypeD = 1237925683;
      worldTypeE = 254642687;
      serverCode = 0;
      loginPending = false;
   }

   /**
    * Blanks both credentials; clearCredentialsB and clearCredentialsD do the same. A username
    * login afterwards sends an empty name unless a setCredentials* method runs first.
    */
   static void clearCredentialsA() {
      password = "";
      username = "";
   }

   /**
    * Chooses how to log in, in priority order: stored client.sessionData first, then a chosen
    * world (decoded worldId not -1) through PriorityLevel.loginWithDefaults, and only then
    * username and password through ScriptOps.login. It returns whatever the chosen call returns.
    * For example, a set worldId with no sessionData never reaches the password path.
    */
   static boolean canLogin() {
      if(null != client.sessionData) {
         return ClientUtil.restoreSession(1844841472);
      } else if(136637089 * worldId != -1) {
         return PriorityLevel.loginWithDefaults((short)20842);
      } else {
         return ScriptOps.login(username, password, (byte)-122);
      }
   }

   /**
    * Same three-way priority as canLogin; only the pass-through arguments differ. canLoginSecure
    * and canLoginStored follow it too.
    */
   static boolean canLoginRetry() {
      if(null != client.sessionData) {
         return ClientUtil.restoreSession(1419440687);
      } else if(136637089 * worldId != -1) {
         return PriorityLevel.loginWithDefaults((short)-3365);
      } else {
         return ScriptOps.login(username, password, (byte)-48);
      }
   }

   /**
    * Same choice as canLogin: session data, then a chosen world, then username and password.
    */
   static boolean canLoginSecure() {
      if(null != client.sessionData) {
         return ClientUtil.restoreSession(673502602);
      } else if(136637089 * worldId != -1) {
         return PriorityLevel.loginWithDefaults((short)4214);
      } else {
         return ScriptOps.login(username, password, (byte)-71);
      }
   }

   /**
    * Same choice as canLogin; the world test is written with -1 on the left but means the same.
    */
   static boolean canLoginStored() {
      if(null != client.sessionData) {
         return ClientUtil.restoreSession(-346236872);
      } else if(-1 != 136637089 * worldId) {
         return PriorityLevel.loginWithDefaults((short)4214);
      } else {
         return ScriptOps.login(username, password, (byte)-71);
      }
   }

   /**
    * Starts a session login on the game connection. When client.sessionData exists, its two longs
    * replace sessionId and sessionKey. A decoded id below zero, such as the initial -1, records
    * code 35 and returns false without calling Browser.initLoginState. loginMode and
    * Cache2.nodeCache are set first, so they change even on that early return.
    */
   static boolean tryLoginSessionA() {
      loginMode = 767874174;
      Cache2.nodeCache = client.gameConnection;
      if(null != client.sessionData) {
         Buffer session = new Buffer(client.sessionData);
         // The first long is the id and the second the key; each is multiplied by its field's
         // encoding constant before it is stored.
         sessionId = session.readLong((byte)-71) * 1244303585712142639L;
         sessionKey = session.readLong((byte)-63) * 8628763805291691845L;
      }

      if(sessionId * -8818400291610300977L < 0L) {
         BlockBuffer.setStatField(35, 32775687);
         return false;
      } else {
         // The first argument is false and the second true here, and the id passed is the decoded
         // sessionId, at least 0 by this point.
         return Browser.initLoginState(false, true, "", "", sessionId * -8818400291610300977L);
      }
   }

   /**
    * Puts sessionId and worldId back to their encoded -1 and zeroes sessionKey, matching the
    * static initializer. The next login packet then sends the username, and canLogin skips its
    * world branch.
    */
   static final void resetSessionA() {
      sessionId = -1244303585712142639L;
      sessionKey = 0L;
      worldId = 688031391;
   }

   /**
    * When a login is still under way (decoded state not 6), closes the connection, resets settings
    * through StateWithBuffers and runs LoginFailure.handle. In state 6 it does nothing. loginState
    * itself is not changed here.
    */
   public static final void flushPendingState() {
      if(loginState * -1269822085 != 6) {
         Cache2.nodeCache.close((byte)43);
         StateWithBuffers.resetSettings(759258818);
         LoginFailure.handle((byte)59);
      }

   }

   /**
    * True for every decoded state except 6, including the halted state 104. isStatePending runs
    * the same test.
    */
   public static final boolean isStateActive() {
      return 6 != loginState * -1269822085;
   }

   public static final boolean isStatePending() {
      return 6 != loginState * -1269822085;
   }

   /**
    * Stores a new username and password, then moves gameState to 8. Nothing changes when the name
    * is longer than 320 characters or HostLookup.isClientReady is false. A null name throws
    * NullPointerException from length(), and the password is not checked at all.
    */
   public static void setCredentials(String newUsername, String newPassword) {
      if(newUsername.length() > 320) {
         return;
      } else if(!HostLookup.isClientReady(-1252035767)) {
         return;
      } else {
         // The clock is reset before the credentials change and before the game state moves on.
         ObjectEntry.resetClock((byte)-87);
         username = newUsername;
         password = newPassword;
         UiController.setGameState(8, 520854787);
      }
   }

   /**
    * Drops the connection's buffered packets, including currentPacket and packetSize, and clears
    * players, the local player and entity tints. It then moves gameState to 16, sets all 110
    * redraw flags and calls ClientUtils.sendPacket before clearing Span.pending and the request
    * time.
    */
   static void clearWorldState() {
      Cache2.nodeCache.resetBuffers(1864597073);
      Cache2.nodeCache.inBuffer.position = 0;
      Cache2.nodeCache.currentPacket = null;
      Cache2.nodeCache.lastPacket = null;
      Cache2.nodeCache.secondLastPacket = null;
      Cache2.nodeCache.thirdLastPacket = null;
      Cache2.nodeCache.packetSize = 0;
      Cache2.nodeCache.idleTicks = 0;
      client.connectionTimer = 0;
      ViewController.clearPendingQueue((byte)105);
      MapRenderer.clearAreas();

      // All 2048 player slots are cleared, the same count resetClientState uses.
      for(int i = 0; i < 2048; ++i) {
         client.players[i] = null;
      }

      ClientHolder.localPlayer = null;

      // entityCount is stored encoded, so the loop bound is decoded each time round. Entries whose
      // value is null are skipped.
      for(int i = 0; i < 923259617 * client.entityCount; ++i) {
         Actor actor = (Actor)client.entities[i].value;
         if(actor != null) {
            actor.lastTint = -13241117;
         }
      }

      InterfaceReset.reset((byte)18);
      ArchiveRef2.resetMarker = -1755084780;
      Pointer.totalCount = 2027504333;
      CameraMotion.focusSceneX = -1755642073;
      // The game state changes only after the interface and camera fields are reset.
      UiController.setGameState(16, 520854787);

      for(int i = 0; i < 110; ++i) {
         client.redrawFlags[i] = true;
      }

      ClientUtils.sendPacket((byte)-73);
      Span.pending = null;
      SceneGraph.nextRequestTime = 0L;
      MessageRing.clear();
   }

   /**
    * Changes the target world and moves to gameState 8; nothing happens when the client is not
    * ready. A different world sets sessionId back to the encoded -1, so a session saved for the
    * old world is not sent. Picking the same world keeps the session.
    */
   public static void setWorldA(int newWorldId) {
      if(!HostLookup.isClientReady(-2028088981)) {
         return;
      } else {
         if(136637089 * worldId != newWorldId) {
            sessionId = -1244303585712142639L;
         }

         // Stored encoded with -688031391; the comparison above reads it with 136637089.
         worldId = newWorldId * -688031391;
         UiController.setGameState(8, 520854787);
      }
   }

   /**
    * Same as setWorldA.
    */
   public static void setWorldB(int newWorldId) {
      if(!HostLookup.isClientReady(-461783454)) {
         return;
      } else {
         if(136637089 * worldId != newWorldId) {
            sessionId = -1244303585712142639L;
         }

         worldId = newWorldId * -688031391;
         UiController.setGameState(8, 520854787);
      }
   }

   /**
    * Same as setWorldA.
    */
   public static void setWorldC(int newWorldId) {
      if(!HostLookup.isClientReady(-92549182)) {
         return;
      } else {
         if(136637089 * worldId != newWorldId) {
            sessionId = -1244303585712142639L;
         }

         worldId = newWorldId * -688031391;
         UiController.setGameState(8, 520854787);
      }
   }

   /**
    * Acts only in gameState 18. When PlayerSync.isFlagSet(65280) and RequestSender.isUiActive are
    * both false, it moves to gameState 7; otherwise the state stays.
    */
   public static void checkLoginPromptA() {
      if(18 != -922924271 * client.gameState) {
         return;
      } else if(!PlayerSync.isFlagSet(65280) && !RequestSender.isUiActive((byte)-103)) {
         UiController.setGameState(7, 520854787);
      }
   }

   /**
    * Maps the current game state to the state that shows a login error. Lobby states (7, 10, 13
    * and 18) go to 11 or 18 depending on whether a stream exists, states 8, 11 and 12 go to 17, and anything else
    * is left alone.
    */
   static void showLoginError() {
      if(Oscillator.isSpecialKind(client.gameState * -922924271, 111)) {
         // With no stream on the game connection the error goes to state 11 instead of 18.
         if(client.gameConnection.getStream((byte)-116) == null) {
            UiController.setGameState(11, 520854787);
         } else {
            UiController.setGameState(18, 520854787);
         }
      } else if(-922924271 * client.gameState != 11 && client.gameState * -922924271 != 8) {
         if(12 == client.gameState * -922924271) {
            UiController.setGameState(17, 520854787);
         }
      } else {
         UiController.setGameState(17, 520854787);
      }

   }

   /**
    * Appends 36 four-byte checksums in a fixed order: the 32 archive fields archive0 to archive31
    * through getChecksum, the two static checksum methods of ArchiveRef32 and ArchiveRef33, then
    * archive34 and archive35. The order is the packet layout, so moving, adding or removing a line
    * shifts every later value. writeLoginPacketsB, C and D write the same sequence.
    */
   static void writeLoginPacketsA(Buffer buffer) {
      buffer.writeInt(ArchiveRef0.archive0.getChecksum(1239057917), -2034711330);
      buffer.writeInt(LoginFailure.archive1.getChecksum(1239057917), -2081057786);
      buffer.writeInt(ArchiveRef2.archive2.getChecksum(1239057917), -2052083057);
      buffer.writeInt(ArchiveRef3.archive3.getChecksum(1239057917), -2138838904);
      // Slot 4 comes from ArchiveIds.effectArchive, slot 6 from Archives.current, slot 11 from
      // DefinitionLoader4.sharedArchive and slot 15 from ClientHolder.pathFinder, not from
      // ArchiveRef classes.
      buffer.writeInt(ArchiveIds.effectArchive.getChecksum(1239057917), -2021453827);
      buffer.writeInt(ArchiveRef5.archive5.getChecksum(1239057917), -1961441014);
      buffer.writeInt(Archives.current.getChecksum(1239057917), -2094965695);
      buffer.writeInt(ArchiveRef7.archive7.getChecksum(1239057917), -2028324712);
      buffer.writeInt(ArchiveRef8.archive8.getChecksum(1239057917), -2047078576);
      buffer.writeInt(ArchiveRef9.archive9.getChecksum(1239057917), -2090669384);
      buffer.writeInt(ArchiveRef10.archive10.getChecksum(1239057917), -2059574188);
      buffer.writeInt(DefinitionLoader4.sharedArchive.getChecksum(1239057917), -1952316892);
      buffer.writeInt(ArchiveRef12.archive12.getChecksum(1239057917), -1963117739);
      buffer.writeInt(ArchiveRef13.archive13.getChecksum(1239057917), -2057628033);
      buffer.writeInt(ArchiveRef14.archive14.getChecksum(1239057917), -1976457474);
      buffer.writeInt(ClientHolder.pathFinder.getChecksum(1239057917), -2017922221);
      buffer.writeInt(ArchiveRef16.archive16.getChecksum(1239057917), -2122461999);
      buffer.writeInt(ArchiveRef17.archive17.getChecksum(1239057917), -2007981111);
      buffer.writeInt(ArchiveRef18.archive18.getChecksum(1239057917), -2095017791);
      buffer.writeInt(ArchiveRef19.archive19.getChecksum(1239057917), -2135070417);
      // archive20 lives on ArchiveRef16, and archive28 further down on ArchiveRef25, not on
      // classes named after their numbers.
      buffer.writeInt(ArchiveRef16.archive20.getChecksum(1239057917), -2091085982);
      buffer.writeInt(ArchiveRef21.archive21.getChecksum(1239057917), -1983714990);
      buffer.writeInt(ArchiveRef22.archive22.getChecksum(1239057917), -2040322380);
      buffer.writeInt(ArchiveRef23.archive23.getChecksum(1239057917), -2115404803);
      buffer.writeInt(ArchiveRef24.archive24.getChecksum(1239057917), -2062902854);
      buffer.writeInt(ArchiveRef25.archive25.getChecksum(1239057917), -1975458774);
      buffer.writeInt(ArchiveRef26.archive26.getChecksum(1239057917), -2127359506);
      buffer.writeInt(ArchiveRef27.archive27.getChecksum(1239057917), -2081255221);
      buffer.writeInt(ArchiveRef25.archive28.getChecksum(1239057917), -2048814262);
      buffer.writeInt(ArchiveRef29.archive29.getChecksum(1239057917), -1991506877);
      buffer.writeInt(ArchiveRef30.archive30.getChecksum(1239057917), -2106783296);
      buffer.writeInt(ArchiveRef31.archive31.getChecksum(1239057917), -2114843964);
      // Slots 32 and 33 come from static checksum methods instead of an archive's getChecksum.
      buffer.writeInt(ArchiveRef32.checksum((byte)8), -2097264204);
      buffer.writeInt(ArchiveRef33.checksum((byte)-42), -2056892471);
      buffer.writeInt(ArchiveRef34.archive34.getChecksum(1239057917), -2013848953);
      buffer.writeInt(ArchiveRef35.archive35.getChecksum(1239057917), -2074009512);
   }

   /**
    * Like setWorldA, but it also closes client.gameConnection and moves to gameState 11 instead of
    * 8.
    */
   public static void setWorldD(int newWorldId) {
      if(!HostLookup.isClientReady(-1318488387)) {
         return;
      } else {
         if(newWorldId != worldId * 136637089) {
            sessionId = -1244303585712142639L;
         }

         worldId = -688031391 * newWorldId;
         client.gameConnection.close((byte)38);
         UiController.setGameState(11, 520854787);
      }
   }

   /**
    * Same test as checkLoginPromptA: gameState 18 with neither PlayerSync.isFlagSet(65280) nor
    * RequestSender.isUiActive moves to gameState 7.
    */
   public static void checkLoginStatusA() {
      if(18 != -922924271 * client.gameState) {
         return;
      } else if(!PlayerSync.isFlagSet(65280) && !RequestSender.isUiActive((byte)-21)) {
         UiController.setGameState(7, 520854787);
      }
   }

   /**
    * Same as checkLoginStatusA.
    */
   public static void checkLoginStatusB() {
      if(18 != -922924271 * client.gameState) {
         return;
      } else if(!PlayerSync.isFlagSet(65280) && !RequestSender.isUiActive((byte)-86)) {
         UiController.setGameState(7, 520854787);
      }
   }

   /**
    * Writes the same 36 checksums, in the same order, as writeLoginPacketsA.
    */
   static void writeLoginPacketsB(Buffer buffer) {
      buffer.writeInt(ArchiveRef0.archive0.getChecksum(1239057917), -2136960140);
      buffer.writeInt(LoginFailure.archive1.getChecksum(1239057917), -1982886542);
      buffer.writeInt(ArchiveRef2.archive2.getChecksum(1239057917), -2029757558);
      buffer.writeInt(ArchiveRef3.archive3.getChecksum(1239057917), -2111601102);
      buffer.writeInt(ArchiveIds.effectArchive.getChecksum(1239057917), -2145943660);
      buffer.writeInt(ArchiveRef5.archive5.getChecksum(1239057917), -1995296487);
      buffer.writeInt(Archives.current.getChecksum(1239057917), -1990237806);
      buffer.writeInt(ArchiveRef7.archive7.getChecksum(1239057917), -2061974533);
      buffer.writeInt(ArchiveRef8.archive8.getChecksum(1239057917), -2027675747);
      buffer.writeInt(ArchiveRef9.archive9.getChecksum(1239057917), -2069130865);
      buffer.writeInt(ArchiveRef10.archive10.getChecksum(1239057917), -1965606778);
      buffer.writeInt(DefinitionLoader4.sharedArchive.getChecksum(1239057917), -2114208239);
      buffer.writeInt(ArchiveRef12.archive12.getChecksum(1239057917), -2024703747);
      buffer.writeInt(ArchiveRef13.archive13.getChecksum(1239057917), -2107818533);
      buffer.writeInt(ArchiveRef14.archive14.getChecksum(1239057917), -1987750294);
      buffer.writeInt(ClientHolder.pathFinder.getChecksum(1239057917), -2050777545);
      buffer.writeInt(ArchiveRef16.archive16.getChecksum(1239057917), -2112667888);
      buffer.writeInt(ArchiveRef17.archive17.getChecksum(1239057917), -2102263500);
      buffer.writeInt(ArchiveRef18.archive18.getChecksum(1239057917), -2130319873);
      buffer.writeInt(ArchiveRef19.archive19.getChecksum(1239057917), -2026537686);
      buffer.writeInt(ArchiveRef16.archive20.getChecksum(1239057917), -2007737389);
      buffer.writeInt(ArchiveRef21.archive21.getChecksum(1239057917), -2127130887);
      buffer.writeInt(ArchiveRef22.archive22.getChecksum(1239057917), -2139397284);
      buffer.writeInt(ArchiveRef23.archive23.getChecksum(1239057917), -1958199361);
      buffer.writeInt(ArchiveRef24.archive24.getChecksum(1239057917), -1971837929);
      buffer.writeInt(ArchiveRef25.archive25.getChecksum(1239057917), -2071474766);
      buffer.writeInt(ArchiveRef26.archive26.getChecksum(1239057917), -2078779732);
      buffer.writeInt(ArchiveRef27.archive27.getChecksum(1239057917), -2127819088);
      buffer.writeInt(ArchiveRef25.archive28.getChecksum(1239057917), -2118315410);
      buffer.writeInt(ArchiveRef29.archive29.getChecksum(1239057917), -1960833171);
      buffer.writeInt(ArchiveRef30.archive30.getChecksum(1239057917), -1980026312);
      buffer.writeInt(ArchiveRef31.archive31.getChecksum(1239057917), -2137397661);
      buffer.writeInt(ArchiveRef32.checksum((byte)8), -2018790920);
      buffer.writeInt(ArchiveRef33.checksum((byte)-23), -2002158781);
      buffer.writeInt(ArchiveRef34.archive34.getChecksum(1239057917), -2094064020);
      buffer.writeInt(ArchiveRef35.archive35.getChecksum(1239057917), -2124605377);
   }

   /**
    * Same as tryLoginSessionA.
    */
   static boolean tryLoginSessionB() {
      loginMode = 767874174;
      Cache2.nodeCache = client.gameConnection;
      if(null != client.sessionData) {
         Buffer session = new Buffer(client.sessionData);
         sessionId = session.readLong((byte)-63) * 1244303585712142639L;
         sessionKey = session.readLong((byte)-60) * 8628763805291691845L;
      }

      if(sessionId * -8818400291610300977L < 0L) {
         BlockBuffer.setStatField(35, 32775687);
         return false;
      } else {
         return Browser.initLoginState(false, true, "", "", sessionId * -8818400291610300977L);
      }
   }

   /**
    * Same as clearCredentialsA.
    */
   static void clearCredentialsB() {
      password = "";
      username = "";
   }

   /**
    * Advances the login by one step. Each state is a separate if, not an else-if, so a branch that
    * finishes without returning falls into the next matching branch in the same call. A branch
    * short of bytes returns and is tried again on the next call. Timeouts and IOExceptions close
    * the connection and restart until the retry limit; any other exception propagates to the
    * caller.
    */
   static final void runLoginStateMachine() {
      if(-1269822085 * loginState != 6 && loginState * -1269822085 != 104) {
         try {
            int timeout;
            // Worked example: with decoded retryCount 0 the limit is 250, after any retry it is
            // 2000, and with memberFlag in state 63 or later it is 6000 whatever the retry count.
            if(-1164228383 * retryCount == 0) {
               timeout = 250;
            } else {
               timeout = 2000;
            }

            if(memberFlag && -1269822085 * loginState >= 63) {
               timeout = 6000;
            }

            // && binds tighter than ||, so the counter is skipped only on a game-mode login while
            // the state is 202 or decoded worldTypeB is 42. Lobby logins always count.
            if(209 != loginMode * -1816142205 || 202 != -1269822085 * loginState && worldTypeB * -1047078207 != 42) {
               timeoutTicks -= 668664241;
            }

            // The connection is closed first, so a retry starts on a new socket. At 3 or more
            // retries the login ends with code -5 instead.
            if(timeoutTicks * 1145395375 > timeout) {
               Cache2.nodeCache.close((byte)35);
               if(retryCount * -1164228383 >= 3) {
                  loginState = -2112439758;
                  BlockBuffer.setStatField(-5, 32775687);
                  LoginFailure.handle((byte)27);
                  return;
               }

               // The server for the current mode gets toggleState before the reconnect. The
               // counter is then cleared, retryCount advanced and loginState set to -281985513,
               // the restart value every retry path uses.
               if(209 == -1816142205 * loginMode) {
                  Servers.gameServer.toggleState(-305626074);
               } else {
                  Servers.lobbyServer.toggleState(640727073);
               }

               timeoutTicks = 0;
               retryCount += 1063779105;
               loginState = -281985513;
            }

            // Opens the socket for the current mode through WorldState.openConnection with the
            // argument 15000, and clears the buffers. It then sends either a one-byte handshake
            // code or, with memberFlag, an extended handshake.
            if(13 == -1269822085 * loginState) {
               if(209 == loginMode * -1816142205) {
                  Cache2.nodeCache.open(WorldState.openConnection(Servers.gameServer.openSocketSecure((short)3533), 15000, (short)32767), Servers.gameServer.hostName, (byte)27);
               } else {
                  Cache2.nodeCache.open(WorldState.openConnection(Servers.lobbyServer.openSocketSecure((short)1209), 15000, (short)32767), Servers.lobbyServer.hostName, (byte)75);
               }

               Cache2.nodeCache.resetBuffers(1864597073);
               Packet packet = PacketFactory.createBlank((byte)5);
               if(memberFlag) {
                  // Extended handshake layout: opcode byte, 2-byte length placeholder, ints 732
                  // and 1, a gameState==15 byte on game logins only, then the encrypted block.
                  // writeLengthShort later fills the placeholder.
                  packet.buffer.writeByte(WidgetType.extendedHandshake.code * -1159803745, (byte)-16);
                  packet.buffer.writeShort(0, (byte)-39);
                  // start is taken after the placeholder, so the length excludes the opcode and
                  // the placeholder itself. For example, 9 bytes of ints and flag plus a 64-byte
                  // block give 73.
                  int start = packet.buffer.position * 1993162403;
                  packet.buffer.writeInt(732, -2019215636);
                  packet.buffer.writeInt(1, -2088108822);
                  if(loginMode * -1816142205 == 209) {
                     packet.buffer.writeByte(client.gameState * -922924271 == 15?1:0, (byte)11);
                  }

                  Buffer block = DateFormatter.createRandomKey((byte)-27);
                  block.writeByte(136637089 * worldId, (byte)-68);
                  // Random values in [0, 99999999) pad the block: one written as a short, six as
                  // ints and a final one as a byte.
                  block.writeShort((int)(Math.random() * 9.9999999E7D), (byte)32);
                  block.writeByte(ClientUtils.renderer.getId((byte)-32), (byte)-91);
                  block.writeInt(1073849867 * client.worldId, -2005205833);

                  for(int i = 0; i < 6; ++i) {
                     block.writeInt((int)(Math.random() * 9.9999999E7D), -2060336276);
                  }

                  // machineId and locale.id are decoded with their own multipliers before writing.
                  block.writeLong(-1974079177794644583L * client.machineId);
                  block.writeByte(852994259 * client.locale.id, (byte)-32);
                  block.writeByte((int)(Math.random() * 9.9999999E7D), (byte)-96);
                  // The block is encrypted before it is copied, and only block.position bytes go
                  // into the packet.
                  block.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, -1058356910);
                  packet.buffer.writeBytes(block.data, 0, block.position * 1993162403, (byte)29);
                  packet.buffer.writeLengthShort(1993162403 * packet.buffer.position - start, (byte)-123);
               } else {
                  packet.buffer.writeByte(WidgetType.handshake.code * -1159803745, (byte)-67);
               }

               // The packet is queued and then flushed so it goes out now, before the state moves
               // to wait for the reply.
               Cache2.nodeCache.queue(packet, 1884208660);
               Cache2.nodeCache.flush(-1084112907);
               loginState = 562336633;
            }

            // Waits for one byte. 0 lets the login continue; anything else is logged through
            // LoginLog, recorded as the code, and ends the attempt without a retry.
            if(-1269822085 * loginState == 35) {
               if(!Cache2.nodeCache.getStream((byte)-5).available(1, (short)22694)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)4).read(Cache2.nodeCache.inBuffer.data, 0, 1, -1324115762);
               Cache2.nodeCache.inBuffer.position = 0;
               int response = Cache2.nodeCache.inBuffer.readUnsignedByte((short)16726);
               if(response != 0) {
                  loginState = -2112439758;
                  LoginLog.record(response, 472146174);
                  BlockBuffer.setStatField(response, 32775687);
                  Cache2.nodeCache.close((byte)64);
                  LoginFailure.handle((byte)76);
                  return;
               }

               // position goes back to 0 so later reads start at offset 0. The non-member next
               // state is the same value state 76 stores after reading the keys.
               Cache2.nodeCache.inBuffer.position = 0;
               if(memberFlag) {
                  loginState = -1550103125;
               } else {
                  loginState = -213532126;
               }
            }

            // Reads the 2-byte token length. A length larger than inBuffer's array throws
            // IOException, which takes the retry path. The length is kept in inBuffer.position,
            // encoded with 1982358795, for the next state.
            if(-1269822085 * loginState == 41) {
               if(!Cache2.nodeCache.getStream((byte)-35).available(2, (short)30267)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-72).read(Cache2.nodeCache.inBuffer.data, 0, 2, -1893311562);
               Cache2.nodeCache.inBuffer.position = 0;
               int tokenLength = Cache2.nodeCache.inBuffer.readUnsignedShort((byte)-45);
               if(tokenLength > Cache2.nodeCache.inBuffer.data.length) {
                  throw new IOException();
               }

               Cache2.nodeCache.inBuffer.position = tokenLength * 1982358795;
               loginState = -423795466;
            }

            if(50 == -1269822085 * loginState) {
               // Waits until the whole token, of the length kept in position, is available. It
               // reads the token to offset 0, decrypts it in place with xteaKeys and reads a
               // string from the start.
               if(!Cache2.nodeCache.getStream((byte)-40).available(Cache2.nodeCache.inBuffer.position * 1993162403, (short)17668)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-58).read(Cache2.nodeCache.inBuffer.data, 0, 1993162403 * Cache2.nodeCache.inBuffer.position, -1250848476);
               Cache2.nodeCache.inBuffer.decryptXtea(xteaKeys, -140150962);
               Cache2.nodeCache.inBuffer.position = 0;
               String link = Cache2.nodeCache.inBuffer.readString((byte)0);
               Cache2.nodeCache.inBuffer.position = 0;
               String hostName = OpKind.KIND_13.getCode(1929307725);
               // Browser.openLink runs only when scripting is off or BrowserLauncher.open returns
               // false. With scripting on and a successful launcher call, it is skipped.
               boolean openLink = !client.scriptingEnabled || !BrowserLauncher.open(link, 1, hostName, -1066282900);
               if(openLink) {
                  // The third argument is true when the indexBankAlt setting reads 5.
                  Browser.openLink(link, true, ClientState3.sharedState.indexBankAlt.getValue(2066649133) == 5, hostName, client.urlTarget, client.urlOptions, (byte)-80);
               }

               loginState = -705780979;
            }

            // Reads one byte per call and advances only when it equals 1.
            if(63 == -1269822085 * loginState) {
               if(!Cache2.nodeCache.getStream((byte)-34).available(1, (short)27164)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-51).read(Cache2.nodeCache.inBuffer.data, 0, 1, 1525079172);
               if(1 == (Cache2.nodeCache.inBuffer.data[0] & 255)) {
                  loginState = -987766492;
               }
            }

            // Waits for exactly 16 bytes: two longs of encrypted session data.
            if(76 == loginState * -1269822085) {
               if(!Cache2.nodeCache.getStream((byte)-127).available(16, (short)3337)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-75).read(Cache2.nodeCache.inBuffer.data, 0, 16, 1889037772);
               // 1652969648 is 16 × 1982358795 reduced mod 2^32 (31,717,740,720 − 7 ×
               // 4,294,967,296), the encoding of 16. As in state 50, position marks the end of the
               // bytes just read before decryptXtea.
               Cache2.nodeCache.inBuffer.position = 1652969648;
               Cache2.nodeCache.inBuffer.decryptXtea(xteaKeys, -1180997596);
               Cache2.nodeCache.inBuffer.position = 0;
               // The decrypted bytes give sessionId first and sessionKey second, each re-encoded
               // for storage.
               sessionId = Cache2.nodeCache.inBuffer.readLong((byte)-21) * 1244303585712142639L;
               sessionKey = Cache2.nodeCache.inBuffer.readLong((byte)-14) * 8628763805291691845L;
               loginState = -213532126;
            }

            // Builds the login packet. It starts with an opcode (type30 with memberFlag, otherwise
            // type16 for game or type19 for lobby) and a length placeholder. Without memberFlag it
            // adds the version ints, machine info from PacketSender and either the username or the
            // session id. Everything from encryptStart to the end is encrypted with xteaKeys
            // before the length is filled in.
            if(loginState * -1269822085 == 86) {
               Cache2.nodeCache.inBuffer.position = 0;
               Cache2.nodeCache.resetBuffers(1864597073);
               Packet packet = PacketFactory.createBlank((byte)73);
               Buffer out = packet.buffer;
               if(-1816142205 * loginMode == 209) {
                  WidgetType type;
                  if(memberFlag) {
                     type = WidgetType.type30;
                  } else {
                     type = WidgetType.type16;
                  }

                  out.writeByte(-1159803745 * type.code, (byte)-53);
                  out.writeShort(0, (byte)77);
                  int start = out.position * 1993162403;
                  // encryptStart starts equal to start, so with memberFlag the whole body is
                  // encrypted. Without it, encryptStart moves past the machine info, and the ints,
                  // the gameState flag and the machine info go out unencrypted.
                  int encryptStart = 1993162403 * out.position;
                  if(!memberFlag) {
                     out.writeInt(732, -2142341369);
                     out.writeInt(1, -2109622154);
                     out.writeByte(-922924271 * client.gameState == 15?1:0, (byte)-64);
                     int machineInfoStart = 1993162403 * out.position;
                     Buffer machineInfo = PacketSender.buildHandshakePacket(2147426016);
                     out.writeBytes(machineInfo.data, 0, 1993162403 * machineInfo.position, (byte)70);
                     encryptStart = 1993162403 * out.position;
                     // A flag byte of 1 means a username string follows and 0 means an 8-byte
                     // session id follows. A decoded sessionId of -1 picks the username.
                     out.writeByte(sessionId * -8818400291610300977L == -1L?1:0, (byte)-17);
                     if(sessionId * -8818400291610300977L == -1L) {
                        out.writeString(username, (byte)121);
                     } else {
                        out.writeLong(sessionId * -8818400291610300977L);
                     }
                  }

                  // The remaining game fields follow in a fixed order that sets the packet layout:
                  // window mode, two decoded counts, the indexBankAlt value, machine info,
                  // settingsString and the decoded client worldId.
                  out.writeByte(StringEncoder.getWindowMode(-2041968046), (byte)0);
                  out.writeShort(SceneModelDrawer.instanceCount * 1704400057, (byte)-59);
                  out.writeShort(ArchiveManager.revision * 2065292161, (byte)-52);
                  out.writeByte(ClientState3.sharedState.indexBankAlt.getValue(-576584975), (byte)-36);
                  StoredLogin.writeMachineInfo(out, 1106815413);
                  out.writeString(client.settingsString, (byte)35);
                  out.writeInt(client.worldId * 1073849867, -2070474877);
                  Buffer settings = ClientState3.sharedState.encode((byte)-56);
                  // A one-byte count equal to settings.position comes before the settings bytes.
                  out.writeByte(1993162403 * settings.position, (byte)-31);
                  out.writeBytes(settings.data, 0, 1993162403 * settings.position, (byte)61);
                  client.preferencesSent = true;
                  // The buffer is sized by encodedSize and all of preferences.data is copied, not
                  // just up to position, so encodedSize must match what encode writes.
                  Buffer preferences = new Buffer(ScriptOps.sharedInstance.encodedSize(-842545746));
                  ScriptOps.sharedInstance.encode(preferences, (byte)-23);
                  out.writeBytes(preferences.data, 0, preferences.data.length, (byte)73);
                  out.writeInt(-2065423951 * client.sessionCounter, -2122904271);
                  out.writeLong(5082766279129302789L * client.trackingId);
                  out.writeString(MiscUtil3.cachedString, (byte)73);
                  // A presence byte, 0 or 1, comes before the optional additionalInfo string.
                  out.writeByte(null == client.additionalInfo?0:1, (byte)-38);
                  if(null != client.additionalInfo) {
                     out.writeString(client.additionalInfo, (byte)67);
                  }

                  // 1 when TileGroup's shared instance reports "jagtheora" as available.
                  out.writeByte(TileGroup.getSharedInstance(-2049411303).isAvailable("jagtheora", (byte)2)?1:0, (byte)-34);
                  out.writeByte(client.scriptingEnabled?1:0, (byte)-9);
                  out.writeByte(client.startupFlag?1:0, (byte)-113);
                  out.writeByte(GzipDecoder.instanceCount * 1655976255, (byte)-69);
                  out.writeInt(-1683066255 * client.loginParam, -2117294318);
                  out.writeString(client.loginParamString, (byte)18);
                  // 1 when there is no currentWorld or its decoded worldId differs from
                  // gameServer's.
                  out.writeByte(null == Servers.currentWorld || -1048770319 * Servers.currentWorld.worldId != Servers.gameServer.worldId * -1048770319?1:0, (byte)-52);
                  ScriptOps.sharedInstance.writeFlags(out, (byte) -50);
                  // Encrypts from encryptStart up to the current position. The length placeholder
                  // lies before start, so it stays unencrypted and is filled only after
                  // encryption.
                  out.encryptXtea(xteaKeys, encryptStart, 1993162403 * out.position, -1763593443);
                  out.writeLengthShort(1993162403 * out.position - start, (byte)-115);
               } else {
                  WidgetType type;
                  if(memberFlag) {
                     type = WidgetType.type30;
                  } else {
                     type = WidgetType.type19;
                  }

                  out.writeByte(type.code * -1159803745, (byte)-86);
                  out.writeShort(0, (byte)23);
                  int start = out.position * 1993162403;
                  int encryptStart = out.position * 1993162403;
                  if(!memberFlag) {
                     out.writeInt(732, -2044543354);
                     out.writeInt(1, -1970451995);
                     Buffer machineInfo = PacketSender.buildHandshakePacket(2147426016);
                     out.writeBytes(machineInfo.data, 0, machineInfo.position * 1993162403, (byte)98);
                     encryptStart = 1993162403 * out.position;
                     out.writeByte(-1L == -8818400291610300977L * sessionId?1:0, (byte)-99);
                     if(-8818400291610300977L * sessionId == -1L) {
                        out.writeString(username, (byte)36);
                     } else {
                        out.writeLong(sessionId * -8818400291610300977L);
                     }
                  }

                  out.writeByte(852994259 * client.locale.id, (byte)-76);
                  out.writeByte(ClientUtils.renderer.getId((byte)-98), (byte)-69);
                  StoredLogin.writeMachineInfo(out, 1277251709);
                  out.writeString(client.settingsString, (byte)48);
                  Buffer settings = ClientState3.sharedState.encode((byte)-121);
                  out.writeByte(1993162403 * settings.position, (byte)-18);
                  out.writeBytes(settings.data, 0, settings.position * 1993162403, (byte)36);
                  Buffer preferences = new Buffer(ScriptOps.sharedInstance.encodedSize(142494896));
                  ScriptOps.sharedInstance.encode(preferences, (byte)-117);
                  out.writeBytes(preferences.data, 0, preferences.data.length, (byte)111);
                  out.writeString(MiscUtil3.cachedString, (byte)105);
                  out.writeInt(1073849867 * client.worldId, -2145941801);
                  out.writeInt(-1683066255 * client.loginParam, -2032572400);
                  out.writeString(client.loginParamString, (byte)68);
                  ScriptOps.sharedInstance.writeFlags(out, (byte) -50);
                  out.encryptXtea(xteaKeys, encryptStart, 1993162403 * out.position, -1196780720);
                  out.writeLengthShort(1993162403 * out.position - start, (byte)-24);
               }

               Cache2.nodeCache.queue(packet, 2097684217);
               Cache2.nodeCache.flush(603683292);
               // The outbound cipher is made first, from the same keys used for encryptXtea; the
               // loop below changes the keys in place.
               Cache2.nodeCache.cipher = new IsaacRandom(xteaKeys);

               // The inbound cipher is seeded with every key raised by 50.
               for(int i = 0; i < 4; ++i) {
                  xteaKeys[i] += 50;
               }

               // The inbound cipher is attached to inBuffer so that later reads on this connection
               // use it.
               Cache2.nodeCache.inCipher = new IsaacRandom(xteaKeys);
               new IsaacRandom(xteaKeys);
               Cache2.nodeCache.inBuffer.bindSourceChecked(Cache2.nodeCache.inCipher, 813952592);
               // The key array is dropped here, so a later state 50, 76 or 86 needs a new array
               // assigned first.
               xteaKeys = null;
               loginState = 1616922119;
            }

            // Reads the response byte and dispatches on it. 21, 1, 2, 15, 42 and 29/45 each set
            // their own next state. 23 retries while decoded retryCount is below 3, and 35 may
            // retry with memberFlag set. Any other code, or 23 once retries run out, closes the
            // connection and ends the login with that code.
            if(93 == -1269822085 * loginState) {
               if(!Cache2.nodeCache.getStream((byte)-84).available(1, (short)29674)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-3).read(Cache2.nodeCache.inBuffer.data, 0, 1, -154536779);
               int response = Cache2.nodeCache.inBuffer.readUnsignedByte((short)7341);
               Cache2.nodeCache.inBuffer.position = 0;
               if(21 == response) {
                  loginState = -1411561958;
               } else if(29 != response && response != 45) {
                  if(response == 1) {
                     // Code 1 is recorded, but the connection stays open and LoginFailure.handle
                     // is not called; code 42 below behaves the same way.
                     loginState = 2039083192;
                     BlockBuffer.setStatField(response, 32775687);
                     return;
                  }

                  if(response == 2) {
                     loginState = 1475112166;
                  } else {
                     if(15 != response) {
                        if(23 == response && retryCount * -1164228383 < 3) {
                           timeoutTicks = 0;
                           retryCount += 1063779105;
                           loginState = -281985513;
                           Cache2.nodeCache.close((byte)110);
                           return;
                        }

                        if(response == 42) {
                           loginState = 1895638846;
                           BlockBuffer.setStatField(response, 32775687);
                           return;
                        }

                        // && throughout: all four conditions must hold, so a second 35 after
                        // memberFlag is set falls through to the failure below.
                        if(allowRelogin && !memberFlag && 136637089 * worldId != -1 && 35 == response) {
                           memberFlag = true;
                           timeoutTicks = 0;
                           loginState = -281985513;
                           Cache2.nodeCache.close((byte)64);
                           return;
                        }

                        loginState = -2112439758;
                        BlockBuffer.setStatField(response, 32775687);
                        Cache2.nodeCache.close((byte)66);
                        LoginFailure.handle((byte)116);
                        return;
                     }

                     // -432676774 is -2 × -1931145261 wrapped to 32 bits (2 × 1931145261 =
                     // 3,862,290,522, minus 2^32 gives -432,676,774). Decoded packetSize is
                     // therefore -2, which the final state reads as "fetch a 2-byte length first".
                     Cache2.nodeCache.packetSize = -432676774;
                     loginState = -638961985;
                  }
               } else {
                  // The code is kept encoded in LoginResponse.code so the detail state knows
                  // whether to read one byte or three.
                  LoginResponse.code = response * -1911446031;
                  loginState = -1061123058;
               }
            }

            // Binds the outbound packet buffer to the connection's cipher before writing the
            // opcode, then returns, so no later branch runs in this call.
            if(-1269822085 * loginState == 111) {
               Cache2.nodeCache.resetBuffers(1864597073);
               Packet packet = PacketFactory.createBlank((byte)76);
               BitReader out = packet.buffer;
               out.bindSourceChecked(Cache2.nodeCache.cipher, 1411790840);
               out.writeOpcode(-1159803745 * WidgetType.type26.code, 2143763100);
               Cache2.nodeCache.queue(packet, 1210534560);
               Cache2.nodeCache.flush(202750604);
               loginState = 1616922119;
               return;
            }

            // The byte only goes into lastErrorCode; the login always ends with code 21.
            if(126 == -1269822085 * loginState) {
               if(!Cache2.nodeCache.getStream((byte)-125).available(1, (short)22716)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-21).read(Cache2.nodeCache.inBuffer.data, 0, 1, 1666418750);
               lastErrorCode = 159590602 * (Cache2.nodeCache.inBuffer.data[0] & 255);
               loginState = -2112439758;
               BlockBuffer.setStatField(21, 32775687);
               Cache2.nodeCache.close((byte)72);
               LoginFailure.handle((byte)41);
               return;
            }

            // Reads two bytes as a big-endian value and returns. For example, bytes 0x01 0x2C give
            // 300, stored encoded in serverCode.
            if(loginState * -1269822085 == 202) {
               if(!Cache2.nodeCache.getStream((byte)6).available(2, (short)1190)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)0).read(Cache2.nodeCache.inBuffer.data, 0, 2, 1585796769);
               serverCode = -49102911 * ((Cache2.nodeCache.inBuffer.data[1] & 255) + ((Cache2.nodeCache.inBuffer.data[0] & 255) << 8));
               loginState = 1616922119;
               return;
            }

            // Response 29 carries one extra byte and 45 carries three: the first goes to
            // worldTypeE and the next two, big-endian, to worldTypeD. Any other stored code throws
            // IllegalStateException, which the IOException handler does not catch. Either way the
            // login ends with the stored code.
            if(loginState * -1269822085 == 186) {
               if(-1967346927 * LoginResponse.code == 29) {
                  if(!Cache2.nodeCache.getStream((byte)-102).available(1, (short)9997)) {
                     return;
                  }

                  Cache2.nodeCache.getStream((byte)-86).read(Cache2.nodeCache.inBuffer.data, 0, 1, 38365863);
                  worldTypeE = -254642687 * (Cache2.nodeCache.inBuffer.data[0] & 255);
               } else {
                  if(-1967346927 * LoginResponse.code != 45) {
                     throw new IllegalStateException();
                  }

                  if(!Cache2.nodeCache.getStream((byte)-3).available(3, (short)9151)) {
                     return;
                  }

                  Cache2.nodeCache.getStream((byte)-21).read(Cache2.nodeCache.inBuffer.data, 0, 3, -883461890);
                  worldTypeE = -254642687 * (Cache2.nodeCache.inBuffer.data[0] & 255);
                  worldTypeD = ((Cache2.nodeCache.inBuffer.data[2] & 255) + ((Cache2.nodeCache.inBuffer.data[1] & 255) << 8)) * -1237925683;
               }

               loginState = -2112439758;
               BlockBuffer.setStatField(-1967346927 * LoginResponse.code, 32775687);
               Cache2.nodeCache.close((byte)50);
               LoginFailure.handle((byte)70);
               return;
            }

            // Stores the size byte and returns, so the payload is read no earlier than the next
            // call.
            if(130 == loginState * -1269822085) {
               if(!Cache2.nodeCache.getStream((byte)-19).available(1, (short)18887)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-23).read(Cache2.nodeCache.inBuffer.data, 0, 1, 762277084);
               FileCache2.payloadSize = (Cache2.nodeCache.inBuffer.data[0] & 255) * 1965230739;
               loginState = 136906774;
               return;
            }

            // Waits for the whole payload, then reads it field by field. The game and lobby
            // layouts differ, and each must be read in exactly the order the bytes arrive.
            if(146 == -1269822085 * loginState) {
               BitReader input = Cache2.nodeCache.inBuffer;
               if(209 == loginMode * -1816142205) {
                  if(!Cache2.nodeCache.getStream((byte)-119).available(-86006885 * FileCache2.payloadSize, (short)7650)) {
                     return;
                  }

                  Cache2.nodeCache.getStream((byte)-34).read(input.data, 0, FileCache2.payloadSize * -86006885, -1771831307);
                  input.position = 0;
                  client.pendingPlayerCount = input.readUnsignedByte((short)32215) * -361156655;
                  client.loginFlags = input.readUnsignedByte((short)1458) * -1347339347;
                  // Flag fields are single bytes compared with 1; any other value reads as false.
                  client.restricted = input.readUnsignedByte((short)29487) == 1;
                  client.chatRestricted = input.readUnsignedByte((short)1311) == 1;
                  client.restrictionWaived = input.readUnsignedByte((short)30801) == 1;
                  client.gameFlag = input.readUnsignedByte((short)3972) == 1;
                  client.localPlayerIndex = input.readUnsignedShort((byte)-70) * 1047256389;
                  client.forceRestricted = input.readUnsignedByte((short)20583) == 1;
                  ObjectLoader.instanceCount = input.readMediumInt(762867762) * -110624937;
                  client.membersOnly = input.readUnsignedByte((short)2923) == 1;
                  ProfileData.extra = input.readField(-56240987);
                  // membersOnly is passed to the world filter, the loaded scene filter, the
                  // renderer and ScriptOps11's buffer, so all four see the same value.
                  client.world.getFilter(16711935).setActive(client.membersOnly, (short)4617);
                  RenderBase.sharedLoader.getSceneChecked(-426241984).getFilter(16711935).setActive(client.membersOnly, (short)4617);
                  ClientUtil.renderer.setDirty(client.membersOnly, -1034287754);
                  ScriptOps11.sharedBuffer.setEnabled(client.membersOnly, 868356386);
               } else {
                  if(!Cache2.nodeCache.getStream((byte)-19).available(FileCache2.payloadSize * -86006885, (short)837)) {
                     return;
                  }

                  Cache2.nodeCache.getStream((byte)-76).read(input.data, 0, -86006885 * FileCache2.payloadSize, 1592961322);
                  input.position = 0;
                  // The lobby layout starts like the game one but moves the medium int ahead and
                  // reads a rank byte into localPlayer, so ClientHolder.localPlayer must be
                  // non-null here.
                  client.pendingPlayerCount = input.readUnsignedByte((short)10076) * -361156655;
                  client.loginFlags = input.readUnsignedByte((short)29440) * -1347339347;
                  client.restricted = input.readUnsignedByte((short)27505) == 1;
                  ObjectLoader.instanceCount = input.readMediumInt(762867762) * -110624937;
                  ClientHolder.localPlayer.rank = (byte)input.readUnsignedByte((short)5404);
                  client.chatRestricted = input.readUnsignedByte((short)31715) == 1;
                  client.restrictionWaived = input.readUnsignedByte((short)30257) == 1;
                  PlatformUtils.serverTime = input.readLong((byte)-88) * 8736449842284372321L;
                  // timeOffset is the decoded serverTime minus ModeType2.currentTimeAdjusted and
                  // minus a delta read from the payload, stored encoded.
                  ArrayFiller.timeOffset = (PlatformUtils.serverTime * 5930296887856841377L - ModeType2.currentTimeAdjusted((byte)118) - input.readTimeDelta(405409181)) * 6963137066534457509L;
                  // Bit 0 sets forceRestricted and bit 1 sets ResourceStore.active. For example, 3
                  // sets both and 2 only the second.
                  int flags = input.readUnsignedByte((short)4086);
                  client.forceRestricted = 0 != (flags & 1);
                  ResourceStore.active = (flags & 2) != 0;
                  ServerState.systemUpdateValue = input.readInt(2127210402) * -1876780059;
                  NodeList.active = input.readUnsignedByte((short)26814) == 1;
                  CodeLookup.nodeVersion = input.readInt(2080695780) * 971536675;
                  LobbyMessages.unread = input.readUnsignedShort((byte)10) * -1404391757;
                  LobbyRecovery.value = input.readUnsignedShort((byte)-58) * -340454925;
                  TextureResolver.sequenceCounter = input.readUnsignedShort((byte)-64) * -1528144587;
                  EnumState.resolverPort = input.readInt(2028228719) * 1958375357;
                  // The client's address is resolved to a name on its own thread; the login does
                  // not wait for it.
                  HostLookup.resolver = new HostLookup(EnumState.resolverPort * 1407239061);
                  (new Thread(HostLookup.resolver)).start();
                  ArchiveRef7.lobbyOption = input.readUnsignedByte((short)19689) * -473023547;
                  LobbyCounters.value = input.readUnsignedShort((byte)49) * -2130404899;
                  OutgoingMessage.globalCounter = input.readUnsignedShort((byte)-38) * -233669103;
                  ModelHeader.flag = input.readUnsignedByte((short)4754) == 1;
                  // The one string read becomes the local player's name and displayName and
                  // ChainedException.username.
                  ClientHolder.localPlayer.name = ClientHolder.localPlayer.displayName = ChainedException.username = input.readString((byte)0);
                  // The hash is taken from the stored username field, not from the name just read.
                  ChainedException.userId = DefinitionCache.hashName(username, -361126624) * 444517809768029675L;
                  RenderStateD.clientFlagB = input.readUnsignedByte((short)9758) * -1099369761;
                  ActionHandler.cacheOffset = input.readInt(2117789976) * 54630053;
                  client.lobbyFlag = input.readUnsignedByte((short)4431) == 1;
                  Servers.currentWorld = new Endpoint();
                  Servers.currentWorld.worldId = input.readUnsignedShort((byte)31) * 1632273;
                  // A world id of 65535 is replaced with -1: -1632273 is -1 × 1632273, the
                  // encoding used on the line above.
                  if(Servers.currentWorld.worldId * -1048770319 == 65535) {
                     Servers.currentWorld.worldId = -1632273;
                  }

                  Servers.currentWorld.hostName = input.readString((byte)0);
                  // Outside live mode, both ports are computed from the encoded worldId instead of
                  // being read.
                  if(ByteCodec.sharedHandle != Keyboard.modeLive) {
                     // Ports are derived from the world id with fixed encoded arithmetic, except
                     // in live mode (Keyboard.modeLive).
                     Servers.currentWorld.portDefault = -2112801344 + Servers.currentWorld.worldId * -1896230313;
                     Servers.currentWorld.portBase = 1542551931 * Servers.currentWorld.worldId - 718889360;
                  }

                  // Switching to the default world is skipped on a local server, and on a test server for
                  // staff level 2 and above.
                  if(ByteCodec.sharedHandle != Keyboard.modeLocal && (Keyboard.modeTest != ByteCodec.sharedHandle || client.pendingPlayerCount * 2106034481 < 2) && !Servers.gameServer.sameEndpoint(Servers.defaultWorld, -838631222)) {
                     // WorldSwitcher.switchWorld runs only when gameServer is not already the
                     // default world. It is also skipped on a local server and, on a test server,
                     // when the decoded pendingPlayerCount is 2 or more.
                     WorldSwitcher.switchWorld(-2041812924);
                  }
               }

               // && binds before ||: the browser "zap" script runs when restricted without a
               // waiver, or when forceRestricted; otherwise "unzap" runs. Errors from either call
               // are swallowed. If the zap call throws and useBrowserFallback is set, the applet
               // shows blank.ws in the "tbi" frame instead.
               if(client.restricted && !client.restrictionWaived || client.forceRestricted) {
                  try {
                     BrowserBridge.callScriptQuiet(MiscUtil.applet, "zap", (byte)0);
                  } catch (Throwable ex) {
                     if(client.useBrowserFallback) {
                        try {
                           MiscUtil.applet.getAppletContext().showDocument(new URL(MiscUtil.applet.getCodeBase(), "blank.ws"), "tbi");
                        } catch (Exception ignored) {
                           ;
                        }
                     }
                  }
               } else {
                  try {
                     BrowserBridge.callScriptQuiet(MiscUtil.applet, "unzap", (byte)0);
                  } catch (Throwable ignored) {
                     ;
                  }
               }

               // In live mode a full redraw is forced after login.
               if(Keyboard.modeLive == ByteCodec.sharedHandle) {
                  client.redrawAll = true;
               }

               // A lobby login finishes here: it records code 2, calls NodeList.onReconnect, moves
               // to gameState 18 and clears currentPacket. A game login goes on to read the first
               // game packet.
               if(loginMode * -1816142205 != 209) {
                  loginState = -2112439758;
                  BlockBuffer.setStatField(2, 32775687);
                  NodeList.onReconnect(1855787823);
                  UiController.setGameState(18, 520854787);
                  Cache2.nodeCache.currentPacket = null;
                  return;
               } else {
                  loginState = -1553371911;
               }
            }

            // All three header bytes must be available; they go to offset 0 for the parse in the
            // next state.
            if(163 == loginState * -1269822085) {
               if(!Cache2.nodeCache.getStream((byte)-5).available(3, (short)23473)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-122).read(Cache2.nodeCache.inBuffer.data, 0, 3, -2144288302);
               loginState = 1755463286;
            }

            // Parses from offset 0 of the bytes read in state 163. When hasContinuationChecked
            // reports a longer opcode, one more byte is read into offset 3. An opcode outside
            // ServerPackets.all() or a length larger than inBuffer throws IOException and so
            // retries.
            if(178 == -1269822085 * loginState) {
               BitReader input = Cache2.nodeCache.inBuffer;
               input.position = 0;
               if(input.hasContinuationChecked(-444312776)) {
                  if(!Cache2.nodeCache.getStream((byte)-59).available(1, (short)15830)) {
                     return;
                  }

                  Cache2.nodeCache.getStream((byte)-18).read(input.data, 3, 1, -2104495501);
               }

               int opcode = input.readCheckedInt(1794955226);
               if(opcode < 0 || opcode >= ServerPackets.all(-769672273).length) {
                  throw new IOException();
               }

               Cache2.nodeCache.currentPacket = ServerPackets.all(-769672273)[opcode];
               int length = input.readUnsignedShort((byte)60);
               if(length > input.data.length) {
                  throw new IOException();
               }

               // The length is stored encoded for state 157 to wait on.
               Cache2.nodeCache.packetSize = length * -1931145261;
               loginState = 559067847;
            }

            // Waits for the full packet, then records code 2 and calls NodeList.onReconnect before
            // parsing. PlayerSync reads the local player from the front of the packet. The rest is
            // copied into a new BitReader and queued on client.world, tagged primaryOnly for
            // MAP_REBUILD and bothFlags for anything else.
            if(157 == -1269822085 * loginState) {
               if(!Cache2.nodeCache.getStream((byte)-76).available(Cache2.nodeCache.packetSize * -295493541, (short)22980)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-23).read(Cache2.nodeCache.inBuffer.data, 0, Cache2.nodeCache.packetSize * -295493541, -259878363);
               Cache2.nodeCache.inBuffer.position = 0;
               int size = -295493541 * Cache2.nodeCache.packetSize;
               loginState = -2112439758;
               BlockBuffer.setStatField(2, 32775687);
               NodeList.onReconnect(1855787823);
               PlayerSync.initLocalPlayer(Cache2.nodeCache.inBuffer, 717989933);
               // Example: a 500-byte packet of which initLocalPlayer reads 120 bytes leaves 380
               // bytes to copy, and position then advances to 500.
               int remaining = size - Cache2.nodeCache.inBuffer.position * 1993162403;
               BitReader payload = new BitReader(remaining);
               System.arraycopy(Cache2.nodeCache.inBuffer.data, Cache2.nodeCache.inBuffer.position * 1993162403, payload.data, 0, remaining);
               Cache2.nodeCache.inBuffer.position += remaining * 1982358795;
               if(Cache2.nodeCache.currentPacket == ServerPackets.MAP_REBUILD) {
                  client.world.queue(new ClientState3(FlagPair.primaryOnly, payload), -867809598);
               } else {
                  client.world.queue(new ClientState3(FlagPair.bothFlags, payload), -866399912);
               }

               // position must equal size after the copy; a mismatch throws RuntimeException with
               // both numbers, which bypasses the IOException retry.
               if(size != Cache2.nodeCache.inBuffer.position * 1993162403) {
                  throw new RuntimeException(1993162403 * Cache2.nodeCache.inBuffer.position + " " + size);
               }

               Cache2.nodeCache.currentPacket = null;
               return;
            }

            // Only state 197 gets past this point; every other state has no more work.
            if(-1269822085 * loginState != 197) {
               return;
            }

            // A decoded packetSize of -2 means a 2-byte length comes first. Once read, it replaces
            // -2, so a later call that still lacks the data goes straight to the wait below
            // without reading the length again.
            if(-2 == Cache2.nodeCache.packetSize * -295493541) {
               if(!Cache2.nodeCache.getStream((byte)-96).available(2, (short)25679)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-40).read(Cache2.nodeCache.inBuffer.data, 0, 2, 1790586118);
               Cache2.nodeCache.inBuffer.position = 0;
               int length = Cache2.nodeCache.inBuffer.readUnsignedShort((byte)-48);
               if(length > Cache2.nodeCache.inBuffer.data.length) {
                  throw new IOException();
               }

               Cache2.nodeCache.packetSize = length * -1931145261;
            }

            if(!Cache2.nodeCache.getStream((byte)-114).available(Cache2.nodeCache.packetSize * -295493541, (short)10868)) {
               return;
            }

            Cache2.nodeCache.getStream((byte)-73).read(Cache2.nodeCache.inBuffer.data, 0, -295493541 * Cache2.nodeCache.packetSize, 546975064);
            Cache2.nodeCache.inBuffer.position = 0;
            int size = -295493541 * Cache2.nodeCache.packetSize;
            // Ends with code 15. PlayerSync reads the whole packet and must use up exactly size
            // bytes.
            loginState = -2112439758;
            BlockBuffer.setStatField(15, 32775687);
            NodeList.onReconnect(1855787823);
            PlayerSync.initLocalPlayer(Cache2.nodeCache.inBuffer, 1454141881);
            if(Cache2.nodeCache.inBuffer.position * 1993162403 != size) {
               throw new RuntimeException(Cache2.nodeCache.inBuffer.position * 1993162403 + " " + size);
            }

            Cache2.nodeCache.currentPacket = null;
            return;
         } catch (IOException ex) {
            Cache2.nodeCache.close((byte)100);
            if(-1164228383 * retryCount < 3) {
               if(-1816142205 * loginMode == 209) {
                  Servers.gameServer.toggleState(-1033338146);
               } else {
                  Servers.lobbyServer.toggleState(200027129);
               }

               timeoutTicks = 0;
               retryCount += 1063779105;
               loginState = -281985513;
               return;
            } else {
               loginState = -2112439758;
               BlockBuffer.setStatField(-4, 32775687);
               LoginFailure.handle((byte)34);
            }
         }
      }
   }

   /**
    * Starts a username login on the game connection. It sets the mode and Cache2.nodeCache, then
    * returns Browser.initLoginState's result with session id -1; tryLoginB and tryLoginC are
    * identical.
    */
   static boolean tryLoginA(String loginName, String loginPassword) {
      loginMode = 767874174;
      Cache2.nodeCache = client.gameConnection;
      return Browser.initLoginState(false, false, loginName, loginPassword, -1L);
   }

   /**
    * Same as tryLoginA.
    */
   static boolean tryLoginB(String loginName, String loginPassword) {
      loginMode = 767874174;
      Cache2.nodeCache = client.gameConnection;
      return Browser.initLoginState(false, false, loginName, loginPassword, -1L);
   }

   /**
    * Same as tryLoginA.
    */
   static boolean tryLoginC(String loginName, String loginPassword) {
      loginMode = 767874174;
      Cache2.nodeCache = client.gameConnection;
      return Browser.initLoginState(false, false, loginName, loginPassword, -1L);
   }

   /**
    * Same as tryLoginSessionA.
    */
   static boolean tryLoginSessionC() {
      loginMode = 767874174;
      Cache2.nodeCache = client.gameConnection;
      if(null != client.sessionData) {
         Buffer session = new Buffer(client.sessionData);
         sessionId = session.readLong((byte)-65) * 1244303585712142639L;
         sessionKey = session.readLong((byte)-56) * 8628763805291691845L;
      }

      if(sessionId * -8818400291610300977L < 0L) {
         BlockBuffer.setStatField(35, 32775687);
         return false;
      } else {
         return Browser.initLoginState(false, true, "", "", sessionId * -8818400291610300977L);
      }
   }

   /**
    * The constructor always throws; the Error passes through, because the handler catches only
    * RuntimeException.
    */
   LoginHandler() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "s.<init>(" + ')');
      }
   }

   /**
    * Same as resetSessionA.
    */
   static final void resetSessionB() {
      sessionId = -1244303585712142639L;
      sessionKey = 0L;
      worldId = 688031391;
   }

   /**
    * Same as tryLoginSessionA.
    */
   static boolean tryLoginSessionH() {
      loginMode = 767874174;
      Cache2.nodeCache = client.gameConnection;
      if(null != client.sessionData) {
         Buffer session = new Buffer(client.sessionData);
         sessionId = session.readLong((byte)-26) * 1244303585712142639L;
         sessionKey = session.readLong((byte)-29) * 8628763805291691845L;
      }

      if(sessionId * -8818400291610300977L < 0L) {
         BlockBuffer.setStatField(35, 32775687);
         return false;
      } else {
         return Browser.initLoginState(false, true, "", "", sessionId * -8818400291610300977L);
      }
   }

   /**
    * Session login on the lobby connection. Unlike the game variants, it reads no sessionData and
    * does not reject a negative id; the first argument is true exactly when the decoded sessionId
    * is -1.
    */
   static boolean tryLoginSessionI() {
      loginMode = 1069024027;
      Cache2.nodeCache = client.lobbyConnection;
      return Browser.initLoginState(sessionId * -8818400291610300977L == -1L, true, "", "", -8818400291610300977L * sessionId);
   }

   /**
    * Builds the block passed through encryptRsa: a zero long, the password string, the decoded
    * sessionKey and the decoded machineId, in that order. The pooled buffer is returned to the
    * caller after encryption.
    */
   static Buffer buildLoginPacketA() {
      Buffer block = BufferPool.obtain((byte)-48);
      block.writeLong(0L);
      block.writeString(password, (byte)18);
      block.writeLong(-2405448406411576435L * sessionKey);
      block.writeLong(-1974079177794644583L * client.machineId);
      block.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, 771349134);
      return block;
   }

   static boolean tryLoginD(String loginName, String loginPassword) {
      loginMode = 1069024027;
      Cache2.nodeCache = client.lobbyConnection;
      return Browser.initLoginState(false, false, loginName, loginPassword, -1L);
   }

   /**
    * Same as tryLoginD.
    */
   static boolean tryLoginE(String loginName, String loginPassword) {
      loginMode = 1069024027;
      Cache2.nodeCache = client.lobbyConnection;
      return Browser.initLoginState(false, false, loginName, loginPassword, -1L);
   }

   /**
    * Same as clearCredentialsA.
    */
   static void clearCredentialsD() {
      password = "";
      username = "";
   }

   /**
    * Same as tryLoginD.
    */
   static boolean tryLoginF(String loginName, String loginPassword) {
      loginMode = 1069024027;
      Cache2.nodeCache = client.lobbyConnection;
      return Browser.initLoginState(false, false, loginName, loginPassword, -1L);
   }

   /**
    * Same 36 checksums in the same order as writeLoginPacketsA.
    */
   static void writeLoginPacketsC(Buffer buffer) {
      buffer.writeInt(ArchiveRef0.archive0.getChecksum(1239057917), -2071349409);
      buffer.writeInt(LoginFailure.archive1.getChecksum(1239057917), -2079857065);
      buffer.writeInt(ArchiveRef2.archive2.getChecksum(1239057917), -2004870952);
      buffer.writeInt(ArchiveRef3.archive3.getChecksum(1239057917), -2116402348);
      buffer.writeInt(ArchiveIds.effectArchive.getChecksum(1239057917), -2108845844);
      buffer.writeInt(ArchiveRef5.archive5.getChecksum(1239057917), -1948406301);
      buffer.writeInt(Archives.current.getChecksum(1239057917), -2012504798);
      buffer.writeInt(ArchiveRef7.archive7.getChecksum(1239057917), -2007473793);
      buffer.writeInt(ArchiveRef8.archive8.getChecksum(1239057917), -2139420921);
      buffer.writeInt(ArchiveRef9.archive9.getChecksum(1239057917), -1998127850);
      buffer.writeInt(ArchiveRef10.archive10.getChecksum(1239057917), -1985764283);
      buffer.writeInt(DefinitionLoader4.sharedArchive.getChecksum(1239057917), -2063819083);
      buffer.writeInt(ArchiveRef12.archive12.getChecksum(1239057917), -2063981534);
      buffer.writeInt(ArchiveRef13.archive13.getChecksum(1239057917), -2018695492);
      buffer.writeInt(ArchiveRef14.archive14.getChecksum(1239057917), -1975661521);
      buffer.writeInt(ClientHolder.pathFinder.getChecksum(1239057917), -2085382998);
      buffer.writeInt(ArchiveRef16.archive16.getChecksum(1239057917), -1958347131);
      buffer.writeInt(ArchiveRef17.archive17.getChecksum(1239057917), -2067120531);
      buffer.writeInt(ArchiveRef18.archive18.getChecksum(1239057917), -2013658414);
      buffer.writeInt(ArchiveRef19.archive19.getChecksum(1239057917), -2024741418);
      buffer.writeInt(ArchiveRef16.archive20.getChecksum(1239057917), -2007264056);
      buffer.writeInt(ArchiveRef21.archive21.getChecksum(1239057917), -2124101439);
      buffer.writeInt(ArchiveRef22.archive22.getChecksum(1239057917), -2137798820);
      buffer.writeInt(ArchiveRef23.archive23.getChecksum(1239057917), -2124907529);
      buffer.writeInt(ArchiveRef24.archive24.getChecksum(1239057917), -2051422629);
      buffer.writeInt(ArchiveRef25.archive25.getChecksum(1239057917), -2139302448);
      buffer.writeInt(ArchiveRef26.archive26.getChecksum(1239057917), -1968807001);
      buffer.writeInt(ArchiveRef27.archive27.getChecksum(1239057917), -2134615405);
      buffer.writeInt(ArchiveRef25.archive28.getChecksum(1239057917), -1951915327);
      buffer.writeInt(ArchiveRef29.archive29.getChecksum(1239057917), -2089947078);
      buffer.writeInt(ArchiveRef30.archive30.getChecksum(1239057917), -2113784198);
      buffer.writeInt(ArchiveRef31.archive31.getChecksum(1239057917), -2075870989);
      buffer.writeInt(ArchiveRef32.checksum((byte)8), -1983179818);
      buffer.writeInt(ArchiveRef33.checksum((byte)-105), -2023594243);
      buffer.writeInt(ArchiveRef34.archive34.getChecksum(1239057917), -2081687866);
      buffer.writeInt(ArchiveRef35.archive35.getChecksum(1239057917), -1960284783);
   }

   /**
    * Session login on the game connection without reading sessionData. It passes the current
    * decoded sessionId, and a first argument that is true when that id is -1; tryLoginSessionE and
    * G are identical.
    */
   static boolean tryLoginSessionD() {
      loginMode = 767874174;
      Cache2.nodeCache = client.gameConnection;
      return Browser.initLoginState(sessionId * -8818400291610300977L == -1L, true, "", "", sessionId * -8818400291610300977L);
   }

   /**
    * Like setCredentials, but it first closes client.gameConnection and moves to gameState 11
    * instead of 8.
    */
   public static void setCredentialsB(String newUsername, String newPassword) {
      if(newUsername.length() > 320) {
         return;
      } else if(!HostLookup.isClientReady(-44354300)) {
         return;
      } else {
         client.gameConnection.close((byte)37);
         ObjectEntry.resetClock((byte)-70);
         username = newUsername;
         password = newPassword;
         UiController.setGameState(11, 520854787);
      }
   }

   /**
    * Same as tryLoginSessionD.
    */
   static boolean tryLoginSessionE() {
      loginMode = 767874174;
      Cache2.nodeCache = client.gameConnection;
      return Browser.initLoginState(sessionId * -8818400291610300977L == -1L, true, "", "", sessionId * -8818400291610300977L);
   }

   /**
    * Same as tryLoginSessionA.
    */
   static boolean tryLoginSessionF() {
      loginMode = 767874174;
      Cache2.nodeCache = client.gameConnection;
      if(null != client.sessionData) {
         Buffer session = new Buffer(client.sessionData);
         sessionId = session.readLong((byte)-43) * 1244303585712142639L;
         sessionKey = session.readLong((byte)-55) * 8628763805291691845L;
      }

      if(sessionId * -8818400291610300977L < 0L) {
         BlockBuffer.setStatField(35, 32775687);
         return false;
      } else {
         return Browser.initLoginState(false, true, "", "", sessionId * -8818400291610300977L);
      }
   }

   /**
    * Same states, transitions, packet layouts, timeouts and retry rules as runLoginStateMachine;
    * the extended handshake block comes from BufferPool.obtain instead of
    * DateFormatter.createRandomKey. A protocol change has to be made in both methods to keep the
    * two in step.
    */
   static final void runLoginStateMachineB() {
      if(-1269822085 * loginState != 6 && loginState * -1269822085 != 104) {
         try {
            int timeout;
            if(-1164228383 * retryCount == 0) {
               timeout = 250;
            } else {
               timeout = 2000;
            }

            if(memberFlag && -1269822085 * loginState >= 63) {
               timeout = 6000;
            }

            // Same precedence as the first machine: only a game-mode login in state 202, or with
            // decoded worldTypeB 42, skips the count.
            if(209 != loginMode * -1816142205 || 202 != -1269822085 * loginState && worldTypeB * -1047078207 != 42) {
               timeoutTicks -= 668664241;
            }

            if(timeoutTicks * 1145395375 > timeout) {
               Cache2.nodeCache.close((byte)77);
               if(retryCount * -1164228383 >= 3) {
                  loginState = -2112439758;
                  BlockBuffer.setStatField(-5, 32775687);
                  LoginFailure.handle((byte)53);
                  return;
               }

               if(209 == -1816142205 * loginMode) {
                  Servers.gameServer.toggleState(-1151217479);
               } else {
                  Servers.lobbyServer.toggleState(165799272);
               }

               timeoutTicks = 0;
               retryCount += 1063779105;
               loginState = -281985513;
            }

            if(13 == -1269822085 * loginState) {
               if(209 == loginMode * -1816142205) {
                  Cache2.nodeCache.open(WorldState.openConnection(Servers.gameServer.openSocketSecure((short)32702), 15000, (short)32767), Servers.gameServer.hostName, (byte)-36);
               } else {
                  Cache2.nodeCache.open(WorldState.openConnection(Servers.lobbyServer.openSocketSecure((short)14029), 15000, (short)32767), Servers.lobbyServer.hostName, (byte)-92);
               }

               Cache2.nodeCache.resetBuffers(1864597073);
               Packet packet = PacketFactory.createBlank((byte)63);
               if(memberFlag) {
                  packet.buffer.writeByte(WidgetType.extendedHandshake.code * -1159803745, (byte)0);
                  packet.buffer.writeShort(0, (byte)-26);
                  int start = packet.buffer.position * 1993162403;
                  packet.buffer.writeInt(732, -1950256161);
                  packet.buffer.writeInt(1, -2004631093);
                  if(loginMode * -1816142205 == 209) {
                     packet.buffer.writeByte(client.gameState * -922924271 == 15?1:0, (byte)-45);
                  }

                  // The only layout difference from the first machine: the block buffer comes from
                  // the pool.
                  Buffer block = BufferPool.obtain((byte)-95);
                  block.writeByte(136637089 * worldId, (byte)-71);
                  block.writeShort((int)(Math.random() * 9.9999999E7D), (byte)-60);
                  block.writeByte(ClientUtils.renderer.getId((byte)-99), (byte)-56);
                  block.writeInt(1073849867 * client.worldId, -1999565488);

                  for(int i = 0; i < 6; ++i) {
                     block.writeInt((int)(Math.random() * 9.9999999E7D), -1972648248);
                  }

                  block.writeLong(-1974079177794644583L * client.machineId);
                  block.writeByte(852994259 * client.locale.id, (byte)1);
                  block.writeByte((int)(Math.random() * 9.9999999E7D), (byte)-69);
                  block.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, 2018306931);
                  packet.buffer.writeBytes(block.data, 0, block.position * 1993162403, (byte)15);
                  packet.buffer.writeLengthShort(1993162403 * packet.buffer.position - start, (byte)-20);
               } else {
                  packet.buffer.writeByte(WidgetType.handshake.code * -1159803745, (byte)-30);
               }

               Cache2.nodeCache.queue(packet, 718660226);
               Cache2.nodeCache.flush(655223720);
               loginState = 562336633;
            }

            if(-1269822085 * loginState == 35) {
               if(!Cache2.nodeCache.getStream((byte)-62).available(1, (short)9117)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-100).read(Cache2.nodeCache.inBuffer.data, 0, 1, 29653773);
               Cache2.nodeCache.inBuffer.position = 0;
               int response = Cache2.nodeCache.inBuffer.readUnsignedByte((short)28440);
               if(response != 0) {
                  loginState = -2112439758;
                  LoginLog.record(response, 943800981);
                  BlockBuffer.setStatField(response, 32775687);
                  Cache2.nodeCache.close((byte)95);
                  LoginFailure.handle((byte)108);
                  return;
               }

               Cache2.nodeCache.inBuffer.position = 0;
               if(memberFlag) {
                  loginState = -1550103125;
               } else {
                  loginState = -213532126;
               }
            }

            if(-1269822085 * loginState == 41) {
               if(!Cache2.nodeCache.getStream((byte)-70).available(2, (short)16500)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-127).read(Cache2.nodeCache.inBuffer.data, 0, 2, 1756818744);
               Cache2.nodeCache.inBuffer.position = 0;
               int tokenLength = Cache2.nodeCache.inBuffer.readUnsignedShort((byte)74);
               if(tokenLength > Cache2.nodeCache.inBuffer.data.length) {
                  throw new IOException();
               }

               // The token length is kept encoded in position for the next state, as in the first
               // machine.
               Cache2.nodeCache.inBuffer.position = tokenLength * 1982358795;
               loginState = -423795466;
            }

            if(50 == -1269822085 * loginState) {
               if(!Cache2.nodeCache.getStream((byte)-25).available(Cache2.nodeCache.inBuffer.position * 1993162403, (short)4894)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-91).read(Cache2.nodeCache.inBuffer.data, 0, 1993162403 * Cache2.nodeCache.inBuffer.position, -205961055);
               Cache2.nodeCache.inBuffer.decryptXtea(xteaKeys, 447133018);
               Cache2.nodeCache.inBuffer.position = 0;
               String link = Cache2.nodeCache.inBuffer.readString((byte)0);
               Cache2.nodeCache.inBuffer.position = 0;
               String hostName = OpKind.KIND_13.getCode(1929307725);
               boolean openLink = !client.scriptingEnabled || !BrowserLauncher.open(link, 1, hostName, 801955696);
               if(openLink) {
                  Browser.openLink(link, true, ClientState3.sharedState.indexBankAlt.getValue(2146035114) == 5, hostName, client.urlTarget, client.urlOptions, (byte)-13);
               }

               loginState = -705780979;
            }

            if(63 == -1269822085 * loginState) {
               if(!Cache2.nodeCache.getStream((byte)-75).available(1, (short)32722)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-86).read(Cache2.nodeCache.inBuffer.data, 0, 1, 1189264070);
               if(1 == (Cache2.nodeCache.inBuffer.data[0] & 255)) {
                  loginState = -987766492;
               }
            }

            if(76 == loginState * -1269822085) {
               if(!Cache2.nodeCache.getStream((byte)-126).available(16, (short)17987)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-113).read(Cache2.nodeCache.inBuffer.data, 0, 16, 630480411);
               // 1652969648 is the encoding of 16, so position marks the end of the 16 bytes just
               // read.
               Cache2.nodeCache.inBuffer.position = 1652969648;
               Cache2.nodeCache.inBuffer.decryptXtea(xteaKeys, -1875042167);
               Cache2.nodeCache.inBuffer.position = 0;
               sessionId = Cache2.nodeCache.inBuffer.readLong((byte)-105) * 1244303585712142639L;
               sessionKey = Cache2.nodeCache.inBuffer.readLong((byte)-92) * 8628763805291691845L;
               loginState = -213532126;
            }

            if(loginState * -1269822085 == 86) {
               Cache2.nodeCache.inBuffer.position = 0;
               Cache2.nodeCache.resetBuffers(1864597073);
               Packet packet = PacketFactory.createBlank((byte)87);
               Buffer out = packet.buffer;
               if(-1816142205 * loginMode == 209) {
                  WidgetType type;
                  if(memberFlag) {
                     type = WidgetType.type30;
                  } else {
                     type = WidgetType.type16;
                  }

                  out.writeByte(-1159803745 * type.code, (byte)-82);
                  out.writeShort(0, (byte)65);
                  int start = out.position * 1993162403;
                  // As in the first machine, encryptStart moves past the machine info only when
                  // memberFlag is false.
                  int encryptStart = 1993162403 * out.position;
                  if(!memberFlag) {
                     out.writeInt(732, -2003126007);
                     out.writeInt(1, -2128160739);
                     out.writeByte(-922924271 * client.gameState == 15?1:0, (byte)-109);
                     int machineInfoStart = 1993162403 * out.position;
                     Buffer machineInfo = PacketSender.buildHandshakePacket(2147426016);
                     out.writeBytes(machineInfo.data, 0, 1993162403 * machineInfo.position, (byte)97);
                     encryptStart = 1993162403 * out.position;
                     out.writeByte(sessionId * -8818400291610300977L == -1L?1:0, (byte)-124);
                     if(sessionId * -8818400291610300977L == -1L) {
                        out.writeString(username, (byte)120);
                     } else {
                        out.writeLong(sessionId * -8818400291610300977L);
                     }
                  }

                  out.writeByte(StringEncoder.getWindowMode(-2041968046), (byte)-72);
                  out.writeShort(SceneModelDrawer.instanceCount * 1704400057, (byte)103);
                  out.writeShort(ArchiveManager.revision * 2065292161, (byte)35);
                  out.writeByte(ClientState3.sharedState.indexBankAlt.getValue(-1039603593), (byte)-36);
                  StoredLogin.writeMachineInfo(out, -862717259);
                  out.writeString(client.settingsString, (byte)94);
                  out.writeInt(client.worldId * 1073849867, -1979275302);
                  Buffer settings = ClientState3.sharedState.encode((byte)-114);
                  out.writeByte(1993162403 * settings.position, (byte)-94);
                  out.writeBytes(settings.data, 0, 1993162403 * settings.position, (byte)78);
                  client.preferencesSent = true;
                  Buffer preferences = new Buffer(ScriptOps.sharedInstance.encodedSize(-1085895614));
                  ScriptOps.sharedInstance.encode(preferences, (byte)-6);
                  out.writeBytes(preferences.data, 0, preferences.data.length, (byte)32);
                  out.writeInt(-2065423951 * client.sessionCounter, -1955904485);
                  out.writeLong(5082766279129302789L * client.trackingId);
                  out.writeString(MiscUtil3.cachedString, (byte)86);
                  out.writeByte(null == client.additionalInfo?0:1, (byte)-104);
                  if(null != client.additionalInfo) {
                     out.writeString(client.additionalInfo, (byte)102);
                  }

                  out.writeByte(TileGroup.getSharedInstance(-2049411303).isAvailable("jagtheora", (byte)2)?1:0, (byte)-45);
                  out.writeByte(client.scriptingEnabled?1:0, (byte)-2);
                  out.writeByte(client.startupFlag?1:0, (byte)-53);
                  out.writeByte(GzipDecoder.instanceCount * 1655976255, (byte)-25);
                  out.writeInt(-1683066255 * client.loginParam, -2048144047);
                  out.writeString(client.loginParamString, (byte)42);
                  out.writeByte(null == Servers.currentWorld || -1048770319 * Servers.currentWorld.worldId != Servers.gameServer.worldId * -1048770319?1:0, (byte)-52);
                  ScriptOps.sharedInstance.writeFlags(out, (byte) -50);
                  out.encryptXtea(xteaKeys, encryptStart, 1993162403 * out.position, -1321201604);
                  out.writeLengthShort(1993162403 * out.position - start, (byte)-33);
               } else {
                  WidgetType type;
                  if(memberFlag) {
                     type = WidgetType.type30;
                  } else {
                     type = WidgetType.type19;
                  }

                  out.writeByte(type.code * -1159803745, (byte)-71);
                  out.writeShort(0, (byte)16);
                  int start = out.position * 1993162403;
                  int encryptStart = out.position * 1993162403;
                  if(!memberFlag) {
                     out.writeInt(732, -2126466437);
                     out.writeInt(1, -2068126158);
                     Buffer machineInfo = PacketSender.buildHandshakePacket(2147426016);
                     out.writeBytes(machineInfo.data, 0, machineInfo.position * 1993162403, (byte)4);
                     encryptStart = 1993162403 * out.position;
                     out.writeByte(-1L == -8818400291610300977L * sessionId?1:0, (byte)-82);
                     if(-8818400291610300977L * sessionId == -1L) {
                        out.writeString(username, (byte)32);
                     } else {
                        out.writeLong(sessionId * -8818400291610300977L);
                     }
                  }

                  out.writeByte(852994259 * client.locale.id, (byte)-92);
                  out.writeByte(ClientUtils.renderer.getId((byte)-120), (byte)-28);
                  StoredLogin.writeMachineInfo(out, 718993049);
                  out.writeString(client.settingsString, (byte)70);
                  Buffer settings = ClientState3.sharedState.encode((byte)-22);
                  out.writeByte(1993162403 * settings.position, (byte)-112);
                  out.writeBytes(settings.data, 0, settings.position * 1993162403, (byte)78);
                  Buffer preferences = new Buffer(ScriptOps.sharedInstance.encodedSize(1100134289));
                  ScriptOps.sharedInstance.encode(preferences, (byte)-87);
                  out.writeBytes(preferences.data, 0, preferences.data.length, (byte)122);
                  out.writeString(MiscUtil3.cachedString, (byte)101);
                  out.writeInt(1073849867 * client.worldId, -2050834317);
                  out.writeInt(-1683066255 * client.loginParam, -2033525415);
                  out.writeString(client.loginParamString, (byte)81);
                  ScriptOps.sharedInstance.writeFlags(out, (byte) -50);
                  out.encryptXtea(xteaKeys, encryptStart, 1993162403 * out.position, -1194530894);
                  out.writeLengthShort(1993162403 * out.position - start, (byte)-42);
               }

               Cache2.nodeCache.queue(packet, 1850618242);
               Cache2.nodeCache.flush(18927046);
               // The outbound cipher is built before the loop below raises the keys.
               Cache2.nodeCache.cipher = new IsaacRandom(xteaKeys);

               // The inbound cipher is seeded with every key raised by 50.
               for(int i = 0; i < 4; ++i) {
                  xteaKeys[i] += 50;
               }

               Cache2.nodeCache.inCipher = new IsaacRandom(xteaKeys);
               new IsaacRandom(xteaKeys);
               Cache2.nodeCache.inBuffer.bindSourceChecked(Cache2.nodeCache.inCipher, 1690525940);
               // The keys are dropped; the next login needs a new array.
               xteaKeys = null;
               loginState = 1616922119;
            }

            if(93 == -1269822085 * loginState) {
               if(!Cache2.nodeCache.getStream((byte)-91).available(1, (short)9522)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)7).read(Cache2.nodeCache.inBuffer.data, 0, 1, 1729303400);
               int response = Cache2.nodeCache.inBuffer.readUnsignedByte((short)17790);
               Cache2.nodeCache.inBuffer.position = 0;
               if(21 == response) {
                  loginState = -1411561958;
               } else if(29 != response && response != 45) {
                  if(response == 1) {
                     loginState = 2039083192;
                     BlockBuffer.setStatField(response, 32775687);
                     return;
                  }

                  if(response == 2) {
                     loginState = 1475112166;
                  } else {
                     if(15 != response) {
                        // Response 23 retries only while decoded retryCount is below 3, then falls
                        // through to the generic failure.
                        if(23 == response && retryCount * -1164228383 < 3) {
                           timeoutTicks = 0;
                           retryCount += 1063779105;
                           loginState = -281985513;
                           Cache2.nodeCache.close((byte)78);
                           return;
                        }

                        if(response == 42) {
                           loginState = 1895638846;
                           BlockBuffer.setStatField(response, 32775687);
                           return;
                        }

                        if(allowRelogin && !memberFlag && 136637089 * worldId != -1 && 35 == response) {
                           memberFlag = true;
                           timeoutTicks = 0;
                           loginState = -281985513;
                           Cache2.nodeCache.close((byte)47);
                           return;
                        }

                        loginState = -2112439758;
                        BlockBuffer.setStatField(response, 32775687);
                        Cache2.nodeCache.close((byte)45);
                        LoginFailure.handle((byte)42);
                        return;
                     }

                     // Decoded packetSize -2: the final state reads a 2-byte length before the
                     // data.
                     Cache2.nodeCache.packetSize = -432676774;
                     loginState = -638961985;
                  }
               } else {
                  LoginResponse.code = response * -1911446031;
                  loginState = -1061123058;
               }
            }

            if(-1269822085 * loginState == 111) {
               Cache2.nodeCache.resetBuffers(1864597073);
               Packet packet = PacketFactory.createBlank((byte)14);
               BitReader out = packet.buffer;
               out.bindSourceChecked(Cache2.nodeCache.cipher, 833321921);
               out.writeOpcode(-1159803745 * WidgetType.type26.code, 771443898);
               Cache2.nodeCache.queue(packet, 1000441754);
               Cache2.nodeCache.flush(-685613986);
               loginState = 1616922119;
               return;
            }

            if(126 == -1269822085 * loginState) {
               if(!Cache2.nodeCache.getStream((byte)-69).available(1, (short)15978)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-44).read(Cache2.nodeCache.inBuffer.data, 0, 1, 1614225503);
               lastErrorCode = 159590602 * (Cache2.nodeCache.inBuffer.data[0] & 255);
               loginState = -2112439758;
               BlockBuffer.setStatField(21, 32775687);
               Cache2.nodeCache.close((byte)27);
               LoginFailure.handle((byte)100);
               return;
            }

            if(loginState * -1269822085 == 202) {
               if(!Cache2.nodeCache.getStream((byte)-69).available(2, (short)20662)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)1).read(Cache2.nodeCache.inBuffer.data, 0, 2, -1029596581);
               serverCode = -49102911 * ((Cache2.nodeCache.inBuffer.data[1] & 255) + ((Cache2.nodeCache.inBuffer.data[0] & 255) << 8));
               loginState = 1616922119;
               return;
            }

            if(loginState * -1269822085 == 186) {
               if(-1967346927 * LoginResponse.code == 29) {
                  if(!Cache2.nodeCache.getStream((byte)-38).available(1, (short)11691)) {
                     return;
                  }

                  Cache2.nodeCache.getStream((byte)-4).read(Cache2.nodeCache.inBuffer.data, 0, 1, -1776898807);
                  worldTypeE = -254642687 * (Cache2.nodeCache.inBuffer.data[0] & 255);
               } else {
                  if(-1967346927 * LoginResponse.code != 45) {
                     // Any stored code other than 29 or 45 throws IllegalStateException, which is
                     // not caught here.
                     throw new IllegalStateException();
                  }

                  if(!Cache2.nodeCache.getStream((byte)-72).available(3, (short)30809)) {
                     return;
                  }

                  Cache2.nodeCache.getStream((byte)-43).read(Cache2.nodeCache.inBuffer.data, 0, 3, -817337858);
                  worldTypeE = -254642687 * (Cache2.nodeCache.inBuffer.data[0] & 255);
                  worldTypeD = ((Cache2.nodeCache.inBuffer.data[2] & 255) + ((Cache2.nodeCache.inBuffer.data[1] & 255) << 8)) * -1237925683;
               }

               loginState = -2112439758;
               BlockBuffer.setStatField(-1967346927 * LoginResponse.code, 32775687);
               Cache2.nodeCache.close((byte)28);
               LoginFailure.handle((byte)118);
               return;
            }

            if(130 == loginState * -1269822085) {
               if(!Cache2.nodeCache.getStream((byte)-1).available(1, (short)26666)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-58).read(Cache2.nodeCache.inBuffer.data, 0, 1, 913322724);
               FileCache2.payloadSize = (Cache2.nodeCache.inBuffer.data[0] & 255) * 1965230739;
               loginState = 136906774;
               return;
            }

            if(146 == -1269822085 * loginState) {
               BitReader input = Cache2.nodeCache.inBuffer;
               if(209 == loginMode * -1816142205) {
                  if(!Cache2.nodeCache.getStream((byte)-67).available(-86006885 * FileCache2.payloadSize, (short)29825)) {
                     return;
                  }

                  Cache2.nodeCache.getStream((byte)-31).read(input.data, 0, FileCache2.payloadSize * -86006885, 496002791);
                  input.position = 0;
                  client.pendingPlayerCount = input.readUnsignedByte((short)5629) * -361156655;
                  client.loginFlags = input.readUnsignedByte((short)21262) * -1347339347;
                  client.restricted = input.readUnsignedByte((short)13258) == 1;
                  client.chatRestricted = input.readUnsignedByte((short)32037) == 1;
                  client.restrictionWaived = input.readUnsignedByte((short)17662) == 1;
                  client.gameFlag = input.readUnsignedByte((short)22531) == 1;
                  client.localPlayerIndex = input.readUnsignedShort((byte)6) * 1047256389;
                  client.forceRestricted = input.readUnsignedByte((short)22161) == 1;
                  ObjectLoader.instanceCount = input.readMediumInt(762867762) * -110624937;
                  client.membersOnly = input.readUnsignedByte((short)26297) == 1;
                  ProfileData.extra = input.readField(-1540331333);
                  client.world.getFilter(16711935).setActive(client.membersOnly, (short)4617);
                  RenderBase.sharedLoader.getSceneChecked(-525139061).getFilter(16711935).setActive(client.membersOnly, (short)4617);
                  ClientUtil.renderer.setDirty(client.membersOnly, -379918773);
                  ScriptOps11.sharedBuffer.setEnabled(client.membersOnly, -1233619795);
               } else {
                  if(!Cache2.nodeCache.getStream((byte)-101).available(FileCache2.payloadSize * -86006885, (short)29345)) {
                     return;
                  }

                  Cache2.nodeCache.getStream((byte)-53).read(input.data, 0, -86006885 * FileCache2.payloadSize, -1809305557);
                  input.position = 0;
                  client.pendingPlayerCount = input.readUnsignedByte((short)29917) * -361156655;
                  client.loginFlags = input.readUnsignedByte((short)24662) * -1347339347;
                  client.restricted = input.readUnsignedByte((short)31077) == 1;
                  ObjectLoader.instanceCount = input.readMediumInt(762867762) * -110624937;
                  ClientHolder.localPlayer.rank = (byte)input.readUnsignedByte((short)22930);
                  client.chatRestricted = input.readUnsignedByte((short)26377) == 1;
                  client.restrictionWaived = input.readUnsignedByte((short)20251) == 1;
                  PlatformUtils.serverTime = input.readLong((byte)-82) * 8736449842284372321L;
                  ArrayFiller.timeOffset = (PlatformUtils.serverTime * 5930296887856841377L - ModeType2.currentTimeAdjusted((byte)124) - input.readTimeDelta(405409181)) * 6963137066534457509L;
                  int flags = input.readUnsignedByte((short)6282);
                  client.forceRestricted = 0 != (flags & 1);
                  ResourceStore.active = (flags & 2) != 0;
                  ServerState.systemUpdateValue = input.readInt(2106509774) * -1876780059;
                  NodeList.active = input.readUnsignedByte((short)3065) == 1;
                  CodeLookup.nodeVersion = input.readInt(2030001013) * 971536675;
                  LobbyMessages.unread = input.readUnsignedShort((byte)-45) * -1404391757;
                  LobbyRecovery.value = input.readUnsignedShort((byte)16) * -340454925;
                  TextureResolver.sequenceCounter = input.readUnsignedShort((byte)5) * -1528144587;
                  EnumState.resolverPort = input.readInt(2088562088) * 1958375357;
                  HostLookup.resolver = new HostLookup(EnumState.resolverPort * 1407239061);
                  (new Thread(HostLookup.resolver)).start();
                  ArchiveRef7.lobbyOption = input.readUnsignedByte((short)3135) * -473023547;
                  LobbyCounters.value = input.readUnsignedShort((byte)-2) * -2130404899;
                  OutgoingMessage.globalCounter = input.readUnsignedShort((byte)36) * -233669103;
                  ModelHeader.flag = input.readUnsignedByte((short)3211) == 1;
                  // One string becomes name, displayName and ChainedException.username; the hash
                  // below uses the username field.
                  ClientHolder.localPlayer.name = ClientHolder.localPlayer.displayName = ChainedException.username = input.readString((byte)0);
                  ChainedException.userId = DefinitionCache.hashName(username, -361126624) * 444517809768029675L;
                  RenderStateD.clientFlagB = input.readUnsignedByte((short)12068) * -1099369761;
                  ActionHandler.cacheOffset = input.readInt(2108606482) * 54630053;
                  client.lobbyFlag = input.readUnsignedByte((short)6270) == 1;
                  Servers.currentWorld = new Endpoint();
                  Servers.currentWorld.worldId = input.readUnsignedShort((byte)87) * 1632273;
                  if(Servers.currentWorld.worldId * -1048770319 == 65535) {
                     Servers.currentWorld.worldId = -1632273;
                  }

                  Servers.currentWorld.hostName = input.readString((byte)0);
                  if(ByteCodec.sharedHandle != Keyboard.modeLive) {
                     Servers.currentWorld.portDefault = -2112801344 + Servers.currentWorld.worldId * -1896230313;
                     Servers.currentWorld.portBase = 1542551931 * Servers.currentWorld.worldId - 718889360;
                  }

                  if(ByteCodec.sharedHandle != Keyboard.modeLocal && (Keyboard.modeTest != ByteCodec.sharedHandle || client.pendingPlayerCount * 2106034481 < 2) && !Servers.gameServer.sameEndpoint(Servers.defaultWorld, -1198107896)) {
                     WorldSwitcher.switchWorld(668378248);
                  }
               }

               if(client.restricted && !client.restrictionWaived || client.forceRestricted) {
                  try {
                     BrowserBridge.callScriptQuiet(MiscUtil.applet, "zap", (byte)0);
                  } catch (Throwable ex) {
                     if(client.useBrowserFallback) {
                        try {
                           MiscUtil.applet.getAppletContext().showDocument(new URL(MiscUtil.applet.getCodeBase(), "blank.ws"), "tbi");
                        } catch (Exception ignored) {
                           ;
                        }
                     }
                  }
               } else {
                  try {
                     BrowserBridge.callScriptQuiet(MiscUtil.applet, "unzap", (byte)0);
                  } catch (Throwable ignored) {
                     ;
                  }
               }

               if(Keyboard.modeLive == ByteCodec.sharedHandle) {
                  client.redrawAll = true;
               }

               if(loginMode * -1816142205 != 209) {
                  loginState = -2112439758;
                  BlockBuffer.setStatField(2, 32775687);
                  NodeList.onReconnect(1855787823);
                  UiController.setGameState(18, 520854787);
                  Cache2.nodeCache.currentPacket = null;
                  return;
               } else {
                  loginState = -1553371911;
               }
            }

            if(163 == loginState * -1269822085) {
               if(!Cache2.nodeCache.getStream((byte)-121).available(3, (short)5784)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)2).read(Cache2.nodeCache.inBuffer.data, 0, 3, -1427802509);
               loginState = 1755463286;
            }

            if(178 == -1269822085 * loginState) {
               BitReader input = Cache2.nodeCache.inBuffer;
               input.position = 0;
               if(input.hasContinuationChecked(26442141)) {
                  if(!Cache2.nodeCache.getStream((byte)-35).available(1, (short)11802)) {
                     return;
                  }

                  Cache2.nodeCache.getStream((byte)-68).read(input.data, 3, 1, -580942306);
               }

               int opcode = input.readCheckedInt(1794955226);
               // An opcode out of range throws IOException and so retries.
               if(opcode < 0 || opcode >= ServerPackets.all(-1555410101).length) {
                  throw new IOException();
               }

               Cache2.nodeCache.currentPacket = ServerPackets.all(-1555410101)[opcode];
               int length = input.readUnsignedShort((byte)-99);
               if(length > input.data.length) {
                  throw new IOException();
               }

               Cache2.nodeCache.packetSize = length * -1931145261;
               loginState = 559067847;
            }

            if(157 == -1269822085 * loginState) {
               if(!Cache2.nodeCache.getStream((byte)-64).available(Cache2.nodeCache.packetSize * -295493541, (short)20339)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-21).read(Cache2.nodeCache.inBuffer.data, 0, Cache2.nodeCache.packetSize * -295493541, 1525909700);
               Cache2.nodeCache.inBuffer.position = 0;
               int size = -295493541 * Cache2.nodeCache.packetSize;
               loginState = -2112439758;
               BlockBuffer.setStatField(2, 32775687);
               NodeList.onReconnect(1855787823);
               PlayerSync.initLocalPlayer(Cache2.nodeCache.inBuffer, -2051950505);
               int remaining = size - Cache2.nodeCache.inBuffer.position * 1993162403;
               BitReader payload = new BitReader(remaining);
               System.arraycopy(Cache2.nodeCache.inBuffer.data, Cache2.nodeCache.inBuffer.position * 1993162403, payload.data, 0, remaining);
               Cache2.nodeCache.inBuffer.position += remaining * 1982358795;
               if(Cache2.nodeCache.currentPacket == ServerPackets.MAP_REBUILD) {
                  client.world.queue(new ClientState3(FlagPair.primaryOnly, payload), -1287741620);
               } else {
                  client.world.queue(new ClientState3(FlagPair.bothFlags, payload), 871485797);
               }

               // A size mismatch throws RuntimeException, which the IOException handler does not
               // catch.
               if(size != Cache2.nodeCache.inBuffer.position * 1993162403) {
                  throw new RuntimeException(1993162403 * Cache2.nodeCache.inBuffer.position + " " + size);
               }

               Cache2.nodeCache.currentPacket = null;
               return;
            }

            if(-1269822085 * loginState != 197) {
               return;
            }

            // A decoded -2 is replaced by the 2-byte length, so the length is read only once.
            if(-2 == Cache2.nodeCache.packetSize * -295493541) {
               if(!Cache2.nodeCache.getStream((byte)-36).available(2, (short)2264)) {
                  return;
               }

               Cache2.nodeCache.getStream((byte)-43).read(Cache2.nodeCache.inBuffer.data, 0, 2, -1939778278);
               Cache2.nodeCache.inBuffer.position = 0;
               int length = Cache2.nodeCache.inBuffer.readUnsignedShort((byte)-21);
               if(length > Cache2.nodeCache.inBuffer.data.length) {
                  throw new IOException();
               }

               Cache2.nodeCache.packetSize = length * -1931145261;
            }

            if(!Cache2.nodeCache.getStream((byte)-42).available(Cache2.nodeCache.packetSize * -295493541, (short)13586)) {
               return;
            }

            Cache2.nodeCache.getStream((byte)-120).read(Cache2.nodeCache.inBuffer.data, 0, -295493541 * Cache2.nodeCache.packetSize, -1865269058);
            Cache2.nodeCache.inBuffer.position = 0;
            int size = -295493541 * Cache2.nodeCache.packetSize;
            loginState = -2112439758;
            BlockBuffer.setStatField(15, 32775687);
            NodeList.onReconnect(1946943513);
            PlayerSync.initLocalPlayer(Cache2.nodeCache.inBuffer, -1150444350);
            if(Cache2.nodeCache.inBuffer.position * 1993162403 != size) {
               throw new RuntimeException(Cache2.nodeCache.inBuffer.position * 1993162403 + " " + size);
            }

            Cache2.nodeCache.currentPacket = null;
            return;
         } catch (IOException ex) {
            Cache2.nodeCache.close((byte)94);
            if(-1164228383 * retryCount < 3) {
               if(-1816142205 * loginMode == 209) {
                  Servers.gameServer.toggleState(143490400);
               } else {
                  Servers.lobbyServer.toggleState(23021688);
               }

               timeoutTicks = 0;
               retryCount += 1063779105;
               loginState = -281985513;
               return;
            } else {
               loginState = -2112439758;
               BlockBuffer.setStatField(-4, 32775687);
               LoginFailure.handle((byte)109);
            }
         }
      }
   }

   /**
    * Same as tryLoginD.
    */
   static boolean tryLoginI(String loginName, String loginPassword) {
      loginMode = 1069024027;
      Cache2.nodeCache = client.lobbyConnection;
      return Browser.initLoginState(false, false, loginName, loginPassword, -1L);
   }

   static void onTickA(int unused) {
   }

   /**
    * Same as tryLoginSessionI: lobby session login using the current decoded sessionId.
    */
   static boolean tryLoginSessionJ() {
      loginMode = 1069024027;
      Cache2.nodeCache = client.lobbyConnection;
      return Browser.initLoginState(sessionId * -8818400291610300977L == -1L, true, "", "", -8818400291610300977L * sessionId);
   }

   /**
    * Same block as buildLoginPacketA: zero long, password, decoded sessionKey and machineId,
    * passed through encryptRsa.
    */
   static Buffer buildLoginPacketB() {
      Buffer block = BufferPool.obtain((byte)-22);
      block.writeLong(0L);
      block.writeString(password, (byte)39);
      block.writeLong(-2405448406411576435L * sessionKey);
      block.writeLong(-1974079177794644583L * client.machineId);
      block.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, 1404956556);
      return block;
   }

   /**
    * Stores the value encoded into worldTypeA for decoded mode 122 or into worldTypeB for 209,
    * each with its own multiplier; any other mode stores nothing. For example, value 5 in mode 209
    * stores 5 × -636963519.
    */
   static void setLastState(int value) {
      if(122 == loginMode * -1816142205) {
         worldTypeA = value * 772817311;
      } else if(209 == loginMode * -1816142205) {
         worldTypeB = value * -636963519;
      }

   }

   /**
    * Same checks and effect as setCredentials: ignored when the name exceeds 320 characters or the
    * client is not ready, otherwise stored with gameState 8.
    */
   public static void setCredentialsC(String newUsername, String newPassword) {
      if(newUsername.length() > 320) {
         return;
      } else if(!HostLookup.isClientReady(-1239127931)) {
         return;
      } else {
         ObjectEntry.resetClock((byte)-20);
         username = newUsername;
         password = newPassword;
         UiController.setGameState(8, 520854787);
      }
   }

   /**
    * Same as tryLoginD.
    */
   static boolean tryLoginG(String loginName, String loginPassword) {
      loginMode = 1069024027;
      Cache2.nodeCache = client.lobbyConnection;
      return Browser.initLoginState(false, false, loginName, loginPassword, -1L);
   }

   /**
    * Same as setCredentialsB: closes the game connection and moves to gameState 11.
    */
   public static void setCredentialsD(String newUsername, String newPassword) {
      if(newUsername.length() > 320) {
         return;
      } else if(!HostLookup.isClientReady(-130818946)) {
         return;
      } else {
         client.gameConnection.close((byte)12);
         ObjectEntry.resetClock((byte)-9);
         username = newUsername;
         password = newPassword;
         UiController.setGameState(11, 520854787);
      }
   }

   /**
    * Same as setCredentialsB.
    */
   public static void setCredentialsE(String newUsername, String newPassword) {
      if(newUsername.length() > 320) {
         return;
      } else if(!HostLookup.isClientReady(-787591797)) {
         return;
      } else {
         client.gameConnection.close((byte)110);
         ObjectEntry.resetClock((byte)-44);
         username = newUsername;
         password = newPassword;
         UiController.setGameState(11, 520854787);
      }
   }

   /**
    * Same 36 checksums in the same order as writeLoginPacketsA.
    */
   static void writeLoginPacketsD(Buffer buffer) {
      buffer.writeInt(ArchiveRef0.archive0.getChecksum(1239057917), -2043470918);
      buffer.writeInt(LoginFailure.archive1.getChecksum(1239057917), -2120722209);
      buffer.writeInt(ArchiveRef2.archive2.getChecksum(1239057917), -2104260128);
      buffer.writeInt(ArchiveRef3.archive3.getChecksum(1239057917), -2006720595);
      buffer.writeInt(ArchiveIds.effectArchive.getChecksum(1239057917), -2025348721);
      buffer.writeInt(ArchiveRef5.archive5.getChecksum(1239057917), -1994766797);
      buffer.writeInt(Archives.current.getChecksum(1239057917), -1988889436);
      buffer.writeInt(ArchiveRef7.archive7.getChecksum(1239057917), -2075791966);
      buffer.writeInt(ArchiveRef8.archive8.getChecksum(1239057917), -1998669078);
      buffer.writeInt(ArchiveRef9.archive9.getChecksum(1239057917), -1955314727);
      buffer.writeInt(ArchiveRef10.archive10.getChecksum(1239057917), -1975417114);
      buffer.writeInt(DefinitionLoader4.sharedArchive.getChecksum(1239057917), -2028297766);
      buffer.writeInt(ArchiveRef12.archive12.getChecksum(1239057917), -2145690245);
      buffer.writeInt(ArchiveRef13.archive13.getChecksum(1239057917), -1969282118);
      buffer.writeInt(ArchiveRef14.archive14.getChecksum(1239057917), -2048893010);
      buffer.writeInt(ClientHolder.pathFinder.getChecksum(1239057917), -2115586191);
      buffer.writeInt(ArchiveRef16.archive16.getChecksum(1239057917), -2041036675);
      buffer.writeInt(ArchiveRef17.archive17.getChecksum(1239057917), -2007945630);
      buffer.writeInt(ArchiveRef18.archive18.getChecksum(1239057917), -2133426296);
      buffer.writeInt(ArchiveRef19.archive19.getChecksum(1239057917), -2133225858);
      buffer.writeInt(ArchiveRef16.archive20.getChecksum(1239057917), -2097155924);
      buffer.writeInt(ArchiveRef21.archive21.getChecksum(1239057917), -2117084375);
      buffer.writeInt(ArchiveRef22.archive22.getChecksum(1239057917), -2018096085);
      buffer.writeInt(ArchiveRef23.archive23.getChecksum(1239057917), -2118953574);
      buffer.writeInt(ArchiveRef24.archive24.getChecksum(1239057917), -1973610005);
      buffer.writeInt(ArchiveRef25.archive25.getChecksum(1239057917), -2127298843);
      buffer.writeInt(ArchiveRef26.archive26.getChecksum(1239057917), -1970014975);
      buffer.writeInt(ArchiveRef27.archive27.getChecksum(1239057917), -2028389371);
      buffer.writeInt(ArchiveRef25.archive28.getChecksum(1239057917), -2127660381);
      buffer.writeInt(ArchiveRef29.archive29.getChecksum(1239057917), -2019319441);
      buffer.writeInt(ArchiveRef30.archive30.getChecksum(1239057917), -1953863655);
      buffer.writeInt(ArchiveRef31.archive31.getChecksum(1239057917), -2109500781);
      buffer.writeInt(ArchiveRef32.checksum((byte)8), -1990948436);
      buffer.writeInt(ArchiveRef33.checksum((byte)-86), -1970417868);
      buffer.writeInt(ArchiveRef34.archive34.getChecksum(1239057917), -2023122162);
      buffer.writeInt(ArchiveRef35.archive35.getChecksum(1239057917), -1989580686);
   }

   /**
    * Clears the connection's packet history and idle count but keeps currentPacket and packetSize.
    * It runs Reset.run and Lookup.reset, drops clan, cursor and pending data, and zeroes entries
    * 0–24 of the three stat arrays.
    */
   static void clearClientSession() {
      Cache2.nodeCache.resetBuffers(1864597073);
      Cache2.nodeCache.inBuffer.position = 0;
      Cache2.nodeCache.lastPacket = null;
      Cache2.nodeCache.secondLastPacket = null;
      Cache2.nodeCache.thirdLastPacket = null;
      Cache2.nodeCache.idleTicks = 0;
      client.connectionTimer = 0;
      Reset.run(-1539063325);
      client.minimapZoom = 0;
      client.pendingIndex = 0;
      client.pendingFlags = 0;
      client.pendingData = null;
      ClanMemberCount.value = 0;
      ClanMembers.entries = null;
      DefinitionCache2.sharedStore = null;
      Cursor.target = null;
      Lookup.reset(31298189);

      for(int i = 0; i < 25; ++i) {
         client.statValues[i] = 0;
         client.statMaxima[i] = 0;
         client.statTotals[i] = 0;
      }

   }

   static void resetNetworkA() {
      CollisionCheck.resetClientState(451877365);
   }

   /**
    * Tears down the in-game session. It closes the game connection, clears players, entities,
    * projectiles, sounds and interfaces, gives camera and minimap offsets new random values,
    * rebuilds shared tables and resets the graphics option to its default. It ends with the same
    * queue clear, sendPacket call and Span/request reset as clearWorldState.
    */
   static void resetClientState() {
      // LocationDefinition is reset as well only when leaving gameState 14.
      if(14 == client.gameState * -922924271) {
         LocationDefinition.resetClientState(1962558690);
      }

      CollisionCheck.resetClientState(1448112617);
      client.gameConnection.close((byte)19);
      ScriptUtils.initialized = true;
      Hints.clear((byte)-43);

      for(int i = 0; i < client.hintArrows.length; ++i) {
         client.hintArrows[i] = null;
      }

      client.hintVisible = false;
      PacketPool.reset(-2008716276);
      // Ranges before encoding: X in -50..49, Y in -55..54, Z in -40..39, zoom offset -60..59 and
      // scale offset -20..9.
      client.cameraOffsetX = ((int)(Math.random() * 100.0D) - 50) * -835344959;
      client.cameraOffsetY = ((int)(Math.random() * 110.0D) - 55) * -1479082163;
      client.cameraOffsetZ = ((int)(Math.random() * 80.0D) - 40) * -40078877;
      client.minimapZoomOffset = ((int)(Math.random() * 120.0D) - 60) * 1781378389;
      client.minimapScaleOffset = ((int)(Math.random() * 30.0D) - 20) * -445659151;
      // Subtraction binds before &, so negatives wrap into 14 bits: for example, -1 becomes 16383.
      // The angle ends up in 0..79 or 16304..16383 and is stored without encoding.
      client.minimapAngle = (int)(Math.random() * 160.0D) - 80 & 16383;
      SceneRenderer.resetRenderState();

      for(int i = 0; i < 2048; ++i) {
         client.players[i] = null;
      }

      ClientHolder.localPlayer = null;
      client.npcUpdateCount = 0;
      client.entityCount = 0;
      client.projectiles.clear(-1764521213);
      client.graphics.reset((byte)63);
      client.objectSpawns.clear(-1755521566);
      client.spriteCache.reset(-53032087);
      client.sounds.clear(-1152581877);
      SceneLocation.primaryList = new NodeList();
      SceneLocation.secondaryList = new NodeList();
      ClientHelper.resetTextureCache();
      GameState.flushPending();
      ArchiveRef29.counter = 0;
      GameConstants.lastTick = 0;
      MouseState.clicks = 0;
      ArchiveFiles.count = 0;
      PacketPool.counter = 0;
      KeyState.presses = 0;
      MouseMotion.moves = 0;
      IdleTracker.ticks = 0;
      VarStore.changes = 0;
      ShapeRenderer.count = 0;

      // A sharedValues slot is set to -1 only when the unusedFlags entry at the same index is
      // false, so unusedFlags must be at least as long as sharedValues.
      for(int i = 0; i < ValueStore.sharedValues.length; ++i) {
         if(!TypeDefinition.unusedFlags[i]) {
            ValueStore.sharedValues[i] = -1;
         }
      }

      // The root interface is reset only when its decoded id is not -1.
      if(-1 != client.rootInterface * 776314595) {
         MiscUtil.resetFlag(client.rootInterface * 776314595, (byte)29);
      }

      // Walks openInterfaces, calling relinkObjects on each entry. When the current entry is no
      // longer linked, the walk restarts from the first entry, and an empty list ends it.
      for(FlagRange range = (FlagRange)client.openInterfaces.first((byte)1); null != range; range = (FlagRange)client.openInterfaces.next(541265967)) {
         if(!range.isLinked(980651493)) {
            range = (FlagRange)client.openInterfaces.first((byte)1);
            if(range == null) {
               break;
            }
         }

         LogWriterWidget.relinkObjects(range, true, false, 1686101979);
      }

      client.rootInterface = 1171876149;
      // A new EntryStore replaces the list just walked, so entries are not reused across sessions.
      client.openInterfaces = new EntryStore(8);
      ActionHandler.initSharedArrays(-796836144);
      client.focusedInterface = null;

      // All 8 player option slots are cleared: no text, no priority and cursor -1.
      for(int i = 0; i < 8; ++i) {
         client.playerOptions[i] = null;
         client.playerOptionPriorities[i] = false;
         client.playerOptionCursors[i] = -1;
      }

      InterfaceReset.reset((byte)-2);
      client.redrawAll = true;

      for(int i = 0; i < 110; ++i) {
         client.redrawFlags[i] = true;
      }

      for(int i = 0; i < 6; ++i) {
         client.helpers[i] = new EntryHelper();
      }

      client.world.getEnvironment(1074205118).fillTiles((byte)-62);
      client.needsRefresh = true;
      // One 256-entry short table is shared by four holders, so a write through any of them is
      // seen by all four.
      short[] table = new short[256];
      ModelHeader.shortTable = table;
      Definition2.colorLookup = table;
      MapTile.shortTable = table;
      RenderBuffer.sceneTable = table;
      ParticleRenderer.noSource = Walker.instance.resolve(ClientUtils.renderer, -1941981207);
      // The graphics option goes back to its default value.
      ClientState3.sharedState.setOption(ClientState3.sharedState.graphicsOption, ClientState3.sharedState.defaultGraphics.getDefault(-1310266787), -123585333);
      client.sessionCounter = 0;
      ViewController.clearPendingQueue((byte)24);
      ClientUtils.sendPacket((byte)-19);
      Span.pending = null;
      SceneGraph.nextRequestTime = 0L;
   }

   /**
    * Same as tryLoginSessionD.
    */
   static boolean tryLoginSessionG() {
      loginMode = 767874174;
      Cache2.nodeCache = client.gameConnection;
      return Browser.initLoginState(sessionId * -8818400291610300977L == -1L, true, "", "", sessionId * -8818400291610300977L);
   }

   /**
    * Returns true only in gameState 17 when neither PlayerSync.isFlagSet(65280) nor
    * RequestSender.isUiActive holds. Unlike checkLoginPromptA it changes no state.
    */
   static boolean needsLoginPrompt() {
      if(17 != -922924271 * client.gameState) {
         return false;
      } else if(!PlayerSync.isFlagSet(65280) && !RequestSender.isUiActive((byte)-50)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Pops two ints from state.intStack and compares them. When they differ, hashSeed grows by the
    * widthTable entry at the decoded hashSeed, re-encoded with 1982312429; equal values leave
    * hashSeed unchanged.
    */
   static final void jumpIfNotEqual(ScriptState state, byte check) {
      try {
         state.intStackPointer -= 1913051370;
         if(state.intStack[state.intStackPointer * -1511128099 + 1] != state.intStack[-1511128099 * state.intStackPointer]) {
            if(check <= 0) {
               while(true) {
                  ;
               }
            }

            state.hashSeed += 1982312429 * state.widthTable[state.hashSeed * 105907685];
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "s.j(" + ')');
      }
   }

   /**
    * Reads an id from state.intStack. When MapRenderer.sources is null it writes 0 back to the int
    * stack; otherwise it writes 1 if sources has an entry for the id and 0 if not. A
    * RuntimeException is rethrown wrapped by ExceptionWrapper.
    */
   static final void executeLookupOp(ScriptState state, byte check) {
      try {
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         if(MapRenderer.sources != null) {
            if(check != 0) {
               return;
            }

            AudioSource source = MapRenderer.sources.get(id);
            int[] stack = state.intStack;
            int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
            int found;
            if(source != null) {
               if(check != 0) {
                  return;
               }

               found = 1;
            } else {
               found = 0;
            }

            stack[index] = found;
         } else {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "s.afl(" + ')');
      }
   }
}
