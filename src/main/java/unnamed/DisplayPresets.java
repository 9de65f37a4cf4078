/*
 * Picks and applies display settings for the client and saves them. probeRenderTier and
 * probeRenderTierFallback run up to three render benchmarks, gated by OS, memory, GPU driver
 * checks and three public override flags, then pass the winning score to a tier selector. The
 * applyAutoDetail, applyScaledTier and applyTierFromRating families map a number to a tier from 1
 * to 4, apply that tier's defaults and then adjust the mode held in ClientState3.sharedState. The
 * preset methods write fixed values into the banks of that shared state and persist them through
 * saveConfigArchive, which loadConfigArchive reads back. Script stack handlers, a base-37 name
 * decoder, a text draw helper and archive group lookups share the class.
 */
package unnamed;

import java.io.IOException;

public class DisplayPresets {
   /**
    * Same value as the lowest bound in applyTierFromRating: a rating above 2011 reaches at least
    * tier 2. The methods compare against literals, so editing this field alone changes no
    * behaviour shown here.
    */
   static final int TIER_2_MIN_SCORE = 2011;
   /**
    * Same value as the tier 4 bound in the applyScaledTier methods: a score above 20078 gives tier
    * 4.
    */
   static final int TIER_4_MAX_SCORE = 20078;
   /**
    * Same value as the tier 3 bound in the applyScaledTier methods: a score above 10076 but not
    * above 20078 gives tier 3.
    */
   static final int TIER_3_MIN_SCORE_B = 10076;
   /**
    * Same value as the tier 3 bound in applyTierFromRating: a rating above 5032 but not above
    * 12078 gives tier 3.
    */
   static final int TIER_3_MIN_SCORE = 5032;
   /**
    * Same value as the tier 4 bound in applyTierFromRating: a rating above 12078 gives tier 4.
    */
   static final int TIER_4_MIN_SCORE = 12078;
   /**
    * Same value as the factor the probe methods apply to mode1Score and mode3Score before
    * comparing them with mode2Score.
    */
   static final float SCALE_FACTOR = 1.1F;
   /**
    * Same value as the driver-version threshold used in the probe methods for vendor case 4098.
    */
   static final long SMALL_MODE_NAME_HASH = 60129613779L;
   /**
    * Upper bound, inclusive, of the applyAutoDetail band that yields tier 4; lower benchmark
    * results give higher tiers there.
    */
   static final int LOW_BAND_MAX = 101;
   /**
    * Upper bound, inclusive, of the applyAutoDetail band that yields tier 3.
    */
   static final int MID_BAND_MAX = 501;
   /**
    * Upper bound, inclusive, of the applyAutoDetail band that yields tier 2; results above it fall
    * to tier 1.
    */
   static final int HIGH_BAND_MAX = 1004;
   /**
    * Same value as the driver-version threshold used in the probe methods for vendor case 4318.
    */
   static final long LARGE_MODE_NAME_HASH = 64425238954L;
   /**
    * Same value as the tier 2 bound in the applyScaledTier methods: a score above 5028 but not
    * above 10076 gives tier 2.
    */
   static final int TIER_3_MAX_SCORE = 5028;
   /**
    * When true, the probe methods clear enableMode1, which skips the benchmark of type 2.
    */
   public static boolean forceSafeMode = false;
   /**
    * When true, the probe methods clear quality, which skips the benchmark of type 1.
    */
   public static boolean skipSecondaryCheck = false;
   /**
    * When true, the probe methods clear enableMode2, which skips the type 3 benchmark and the
    * driver check even on Windows.
    */
   public static boolean skipWindowsCheck = false;

   /**
    * Runs the enabled benchmarks and returns the value from whichever selector gets the winning
    * score. If no mode is enabled, or every enabled benchmark throws, it returns
    * ScriptUtil.initPlatform with a fixed argument instead.
    */
   public static int probeRenderTier() {
      int enableMode1 = 1;
      int enableMode3 = 0;
      int enableMode2 = 0;
      // The stored memory size is scaled by a constant before the test. A scaled size of zero
      // leaves enableMode1 on; only a nonzero size below 512 turns it off.
      if(-107972767 * ScriptOps.sharedInstance.memorySize < 512 && -107972767 * ScriptOps.sharedInstance.memorySize != 0) {
         enableMode1 = 0;
      }

      int quality;
      // quality is 1 on both branches, so only enableMode2 depends on the OS name starting with
      // "win".
      if(CacheState.osName.startsWith("win")) {
         quality = 1;
         enableMode2 = 1;
      } else {
         quality = 1;
      }

      // The three override flags are applied after the automatic choices, so a set flag always
      // wins over the OS and memory results.
      if(forceSafeMode) {
         enableMode1 = 0;
      }

      if(skipSecondaryCheck) {
         quality = 0;
      }

      if(skipWindowsCheck) {
         enableMode2 = 0;
      }

      // No benchmark runs in this case; the fixed platform call is the result.
      if(enableMode1 == 0 && quality == 0 && enableMode2 == 0) {
         return ScriptUtil.initPlatform(16711935);
      } else {
         int mode1Score = -1;
         int mode2Score = -1;
         int mode3Score = -1;
         // Each benchmark has its own try, so one that throws leaves its score at -1 and the
         // others still run.
         if(enableMode1 != 0) {
            try {
               mode2Score = ScreenMode3.benchmarkRender(2, 1000, (byte)45);
            } catch (Exception e) {
               ;
            }
         }

         if(enableMode2 != 0) {
            try {
               mode1Score = ScreenMode3.benchmarkRender(3, 1000, (byte)76);
               // The driver check runs only while indexBankAlt reads 3. It comes before the type 1
               // benchmark because clearing quality here skips that benchmark.
               if(ClientState3.sharedState.indexBankAlt.getValue(2110672679) == 3) {
                  DeviceCaps deviceCaps = ByteIntSetting.modelCache.currentSurface();
                  // The mask keeps the low 48 bits of the scaled driver version.
                  long deviceCode = -5507609381372517445L * deviceCaps.driverVersion & 281474976710655L;
                  // minimum driver version per GPU vendor id
                  switch(deviceCaps.vendorId * -406560663) {
                  case 4098:
                     // The &= with 0 or 1 can only clear quality, never set it. A vendor id
                     // matching neither case leaves quality unchanged.
                     quality &= deviceCode >= 60129613779L?1:0;
                     break;
                  case 4318:
                     quality &= deviceCode >= 64425238954L?1:0;
                  }
               }
            } catch (Exception e) {
               ;
            }
         }

         if(quality != 0) {
            try {
               mode3Score = ScreenMode3.benchmarkRender(1, 1000, (byte)31);
            } catch (Exception e) {
               ;
            }
         }

         // All three scores are still -1, so every enabled benchmark threw and there is no score
         // to choose from.
         if(mode2Score == -1 && -1 == mode3Score && -1 == mode1Score) {
            return ScriptUtil.initPlatform(16711935);
         } else {
            // Scaling keeps a missing score at -1, since (int)(-1 * 1.1F) truncates -1.1 to -1. A
            // real score of 950 becomes 1045.
            mode1Score = (int)((float)mode1Score * 1.1F);
            mode3Score = (int)((float)mode3Score * 1.1F);
            // mode2Score wins only if it is strictly above both scaled scores. Otherwise
            // mode1Score must strictly beat mode3Score, so ties go to selectMode(1, ...). Example:
            // mode2Score 1000, mode1Score 950 scaled to 1045, mode3Score -1 gives selectMode(3,
            // 1045).
            return mode2Score > mode1Score && mode2Score > mode3Score?EntryStore.levelFor(mode2Score, -1193549415):(mode1Score > mode3Score?SoundPatch.selectMode(3, mode1Score, -1509578635):SoundPatch.selectMode(1, mode3Score, -982408442));
         }
      }
   }

   /**
    * Returns the preferences parsed from the file for client.domainInfo, or a default WorldState2
    * if opening, reading or parsing fails. Errors are swallowed, so callers cannot tell a default
    * from a loaded state.
    */
   static WorldState2 loadConfigArchive() {
      FileStream cfgFile = null;
      // Built first so a failure at any later step still returns a usable default.
      WorldState2 state = new WorldState2(client.domainInfo, 0);

      try {
         cfgFile = ArchiveFiles.openPreferencesFile("", client.domainInfo.name, false, 923370851);
         // The long length is cast to int to size the buffer. The loop repeats because readBytes
         // may fill only part of it per call.
         byte[] cfgBytes = new byte[(int)cfgFile.lengthOf(-1993899814)];

         int readCount;
         for(int cfgCount = 0; cfgCount < cfgBytes.length; cfgCount += readCount) {
            readCount = cfgFile.readBytes(cfgBytes, cfgCount, cfgBytes.length - cfgCount, -1293711726);
            // A -1 before the buffer is full ends the read with an IOException. The catch below
            // then keeps the default state.
            if(readCount == -1) {
               throw new IOException();
            }
         }

         // The default is replaced only after every byte is read. If parsing throws, the default
         // stays.
         state = new WorldState2(new ByteBuffer(cfgBytes), client.domainInfo, 0);
      } catch (Exception e) {
         ;
      }

      // Closing has its own try, so a close failure cannot discard a state that was already
      // loaded. The null check covers the case where opening failed.
      try {
         if(cfgFile != null) {
            cfgFile.close(1780858399);
         }
      } catch (Exception e) {
         ;
      }

      return state;
   }

   /**
    * Returns tier 4, 3, 2 or 1 from a benchmark, applies that tier's defaults, aligns indexBank,
    * then sends a message. In this method a lower benchmark result means a higher tier.
    */
   static int applyAutoDetail() {
      int benchmark = 1;
      // While the scaled progress is below 96 no benchmark runs; tier 1 settings are applied and 1
      // is returned.
      if(-430456533 * CacheState.progress >= 96) {
         int benchmarkResult = NodeHashTable.benchmark((byte)-4);
         // The bands are inclusive. A result of 101 gives tier 4, 300 gives tier 3, 1004 gives
         // tier 2, and 1005 falls to the tier 1 reset.
         if(benchmarkResult <= 101) {
            Tile.initVarpDefaults(1375078883);
            benchmark = 4;
         } else if(benchmarkResult <= 501) {
            DisplayMode2.applyDefaults(-2050743246);
            benchmark = 3;
         } else if(benchmarkResult <= 1004) {
            TileLayerBase.registerDefaults(566294197);
            benchmark = 2;
         } else {
            ShapeEntry.resetSettings(true, -2125828937);
         }
      } else {
         ShapeEntry.resetSettings(true, -2000283780);
      }

      // If indexBankAlt is nonzero, indexBank is set to 0 and the panel opened for mode 0. If it
      // is already 0, the current indexBankAlt state is applied again.
      if(ClientState3.sharedState.indexBankAlt.getValue(2091166167) != 0) {
         ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, 0, -446879747);
         MapRenderer.openPanel(0, false, (byte)-111);
      } else {
         ClientState3.sharedState.applyState(ClientState3.sharedState.indexBankAlt, true, (short)4096);
      }

      // Runs on every path, after the tier and mode changes are made.
      Timer.sendMessage(-669095138);
      return benchmark;
   }

   /**
    * Writes the serialized shared state to the preferences file for client.domainInfo, opened with
    * true as the last flag. Any failure is swallowed, and the file is closed if it was opened.
    */
   public static void saveConfigArchive() {
      FileStream cfgFile = null;

      try {
         cfgFile = ArchiveFiles.openPreferencesFile("", client.domainInfo.name, true, 923370851);
         Buffer stateBuffer = ClientState3.sharedState.saveToBuffer((byte)-6);
         // The length is the buffer's scaled position, so only the bytes serialized into the
         // buffer are written.
         cfgFile.writeChecked(stateBuffer.data, 0, 1993162403 * stateBuffer.position, (short)255);
      } catch (Exception e) {
         ;
      }

      try {
         if(null != cfgFile) {
            cfgFile.close(-570556157);
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Follows the same logic as probeRenderTier: same gates, benchmark order, scaling and
    * selection. Only the trailing constant arguments of the calls differ.
    */
   public static int probeRenderTierFallback() {
      int enableMode1 = 1;
      int enableMode3 = 0;
      int enableMode2 = 0;
      if(-107972767 * ScriptOps.sharedInstance.memorySize < 512 && -107972767 * ScriptOps.sharedInstance.memorySize != 0) {
         enableMode1 = 0;
      }

      int quality;
      if(CacheState.osName.startsWith("win")) {
         quality = 1;
         enableMode2 = 1;
      } else {
         quality = 1;
      }

      if(forceSafeMode) {
         enableMode1 = 0;
      }

      if(skipSecondaryCheck) {
         quality = 0;
      }

      if(skipWindowsCheck) {
         enableMode2 = 0;
      }

      // With every mode disabled it returns the fixed platform result without running any
      // benchmark.
      if(enableMode1 == 0 && quality == 0 && enableMode2 == 0) {
         return ScriptUtil.initPlatform(16711935);
      } else {
         int mode1Score = -1;
         int mode2Score = -1;
         int mode3Score = -1;
         if(enableMode1 != 0) {
            try {
               mode2Score = ScreenMode3.benchmarkRender(2, 1000, (byte)121);
            } catch (Exception e) {
               ;
            }
         }

         if(enableMode2 != 0) {
            try {
               mode1Score = ScreenMode3.benchmarkRender(3, 1000, (byte)119);
               // As in probeRenderTier, this check can clear quality before the type 1 benchmark
               // runs.
               if(ClientState3.sharedState.indexBankAlt.getValue(2124445411) == 3) {
                  DeviceCaps deviceCaps = ByteIntSetting.modelCache.currentSurface();
                  long deviceCode = -5507609381372517445L * deviceCaps.driverVersion & 281474976710655L;
                  // minimum driver version per GPU vendor id
                  switch(deviceCaps.vendorId * -406560663) {
                  case 4098:
                     quality &= deviceCode >= 60129613779L?1:0;
                     break;
                  case 4318:
                     quality &= deviceCode >= 64425238954L?1:0;
                  }
               }
            } catch (Exception e) {
               ;
            }
         }

         if(quality != 0) {
            try {
               mode3Score = ScreenMode3.benchmarkRender(1, 1000, (byte)63);
            } catch (Exception e) {
               ;
            }
         }

         if(mode2Score == -1 && -1 == mode3Score && -1 == mode1Score) {
            return ScriptUtil.initPlatform(16711935);
         } else {
            // Scaling by 1.1 truncates toward zero, so a score of -1 stays -1 and still loses
            // every comparison.
            mode1Score = (int)((float)mode1Score * 1.1F);
            mode3Score = (int)((float)mode3Score * 1.1F);
            // Selection matches probeRenderTier: mode2Score needs a strict win over both scaled
            // scores, and ties between mode1Score and mode3Score go to mode 1.
            return mode2Score > mode1Score && mode2Score > mode3Score?EntryStore.levelFor(mode2Score, -160835627):(mode1Score > mode3Score?SoundPatch.selectMode(3, mode1Score, -1867343739):SoundPatch.selectMode(1, mode3Score, -1024763441));
         }
      }
   }

   /**
    * Writes one fixed value into each bank of the shared state, resets the model cache if needed,
    * then refreshes world state and flags. Finally it saves the preferences and marks the scene
    * ready.
    */
   public static void applyPresetLow() {
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBank, 2, -462802380);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBankAlt, 2, 367450798);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.itemBank, 1, 1533507760);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.fontBank, 1, 871005470);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.npcBank, 1, -367234345);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.animBank, 1, 522059034);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.enumBank, 1, 2015663262);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.trackBank, 1, 2110430824);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.floorBank, 1, 155769574);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.objectBank, 1, 1599715928);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.widgetBank, 0, -141035016);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.mapBank, 1, -584823078);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.primaryCache, 0, 1151381622);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.secondaryCache, 0, 1717653201);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.stateBank, 1, 186971953);
      // The sound bank takes ScreenMode2.SMALL's scaled code rather than a literal.
      ClientState3.sharedState.writeTo(ClientState3.sharedState.soundBank, ScreenMode2.SMALL.code * -139232345, 1255617620);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.textureBank, 0, 983799891);
      // The reset runs only when the cache exists, is initialized and reports that it needs one. A
      // null cache is skipped.
      if(null != ByteIntSetting.modelCache && ByteIntSetting.modelCache.isInitialized() && ByteIntSetting.modelCache.needsReset()) {
         ByteIntSetting.modelCache.reset();
      }

      ClientState3.sharedState.writeTo(ClientState3.sharedState.keyBank, 1, 1894435031);
      TextUtil2.refreshWorldState(239892566);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.configBank, 1, 978146527);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.statBank, 3, 56497239);
      ComponentMatcher.updateFlags(-2143321455);
      // Saving comes after every write, so the persisted buffer includes all of them. sceneReady
      // is set only once the save attempt is done.
      saveConfigArchive();
      client.sceneReady = true;
   }

   /**
    * Same logic as applyAutoDetail: benchmark bands of 101, 501 and 1004 inclusive, a progress
    * gate of 96, and a mode 0 alignment. Only the constant call arguments differ.
    */
   static int applyAutoDetailRetry() {
      int benchmark = 1;
      if(-430456533 * CacheState.progress >= 96) {
         int benchmarkResult = NodeHashTable.benchmark((byte) -25);
         if (benchmarkResult <= 101) {
            Tile.initVarpDefaults(1375078883);
            benchmark = 4;
         } else if (benchmarkResult <= 501) {
            DisplayMode2.applyDefaults(-2020674797);
            benchmark = 3;
         } else if (benchmarkResult <= 1004) {
            TileLayerBase.registerDefaults(-451318730);
            benchmark = 2;
         } else {
            ShapeEntry.resetSettings(true, -2082587541);
         }
      } else {
         ShapeEntry.resetSettings(true, -2114525004);
      }

      // Same mode 0 alignment as applyAutoDetail: write and open the panel only when indexBankAlt
      // is not already 0.
      if(ClientState3.sharedState.indexBankAlt.getValue(2044831685) != 0) {
         ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, 0, -544223708);
         MapRenderer.openPanel(0, false, (byte)-8);
      } else {
         ClientState3.sharedState.applyState(ClientState3.sharedState.indexBankAlt, true, (short)4096);
      }

      Timer.sendMessage(-1822020992);
      return benchmark;
   }

   /**
    * Same sequence as applyPresetLow. It differs in floorBank 2, widgetBank 2, stateBank 2,
    * configBank 0 and statBank 4.
    */
   public static void applyPresetMedium() {
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBank, 2, 1114785214);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBankAlt, 2, 1255885449);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.itemBank, 1, 2142728495);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.fontBank, 1, 1656533212);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.npcBank, 1, -394536905);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.animBank, 1, 117534198);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.enumBank, 1, -304355932);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.trackBank, 1, 1833525627);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.floorBank, 2, -320894604);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.objectBank, 1, 1986637690);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.widgetBank, 2, -156456699);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.mapBank, 1, -318987289);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.primaryCache, 0, 1350247347);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.secondaryCache, 0, 2122386799);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.stateBank, 2, -142267941);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.soundBank, -139232345 * ScreenMode2.SMALL.code, 287074752);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.textureBank, 0, -269708092);
      if(null != ByteIntSetting.modelCache && ByteIntSetting.modelCache.isInitialized() && ByteIntSetting.modelCache.needsReset()) {
         ByteIntSetting.modelCache.reset();
      }

      ClientState3.sharedState.writeTo(ClientState3.sharedState.keyBank, 1, 492662264);
      TextUtil2.refreshWorldState(-1776073850);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.configBank, 0, 1220298692);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.statBank, 4, 1773923244);
      ComponentMatcher.updateFlags(-294798650);
      saveConfigArchive();
      client.sceneReady = true;
   }

   /**
    * Maps a score to a tier, where a higher score means a higher tier. All bounds are exclusive.
    * For example, 10076 is not above 10076 but is above 5028, so it gives tier 2. It then makes
    * indexBank equal the given mode.
    */
   static int applyScaledTier(int mode, int score) {
      int tier = 1;
      if(score > 20078) {
         Tile.initVarpDefaults(1375078883);
         tier = 4;
      } else if(score > 10076) {
         DisplayMode2.applyDefaults(-1450638641);
         tier = 3;
      } else if(score > 5028) {
         TileLayerBase.registerDefaults(-438209026);
         tier = 2;
      } else {
         ShapeEntry.resetSettings(true, -2142396655);
      }

      // If indexBankAlt already holds the requested mode, its state is applied again instead of
      // writing and opening a panel.
      if(ClientState3.sharedState.indexBankAlt.getValue(2141875149) != mode) {
         ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, mode, 1916134293);
         MapRenderer.openPanel(mode, false, (byte)-38);
      } else {
         ClientState3.sharedState.applyState(ClientState3.sharedState.indexBankAlt, true, (short)4096);
      }

      Timer.sendMessage(-1068057786);
      return tier;
   }

   /**
    * Maps a rating to a tier with exclusive bounds of 12078, 5032 and 2011. For example, 5033
    * gives tier 3 and 2011 gives tier 1. The target mode is always 2.
    */
   static int applyTierFromRating(int rating) {
      int tier = 1;
      if(rating > 12078) {
         Tile.initVarpDefaults(1375078883);
         tier = 4;
      } else if(rating > 5032) {
         DisplayMode2.applyDefaults(-1688322065);
         tier = 3;
      } else if(rating > 2011) {
         TileLayerBase.registerDefaults(397891067);
         tier = 2;
      } else {
         ShapeEntry.resetSettings(true, -2099262610);
      }

      // Mode 2 is written, and its panel opened, only when indexBankAlt does not already hold 2.
      if(ClientState3.sharedState.indexBankAlt.getValue(2034232465) != 2) {
         ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, 2, 408329234);
         MapRenderer.openPanel(2, false, (byte)-99);
      } else {
         ClientState3.sharedState.applyState(ClientState3.sharedState.indexBankAlt, true, (short)4096);
      }

      Timer.sendMessage(-765413567);
      return tier;
   }

   /**
    * Same as loadConfigArchive: it reads the whole file, parses it, and falls back to the default
    * state on any failure.
    */
   static WorldState2 loadConfigArchiveB() {
      FileStream cfgFile = null;
      WorldState2 state = new WorldState2(client.domainInfo, 0);

      try {
         cfgFile = ArchiveFiles.openPreferencesFile("", client.domainInfo.name, false, 923370851);
         byte[] cfgBytes = new byte[(int)cfgFile.lengthOf(-1660474012)];

         int readCount;
         for(int cfgCount = 0; cfgCount < cfgBytes.length; cfgCount += readCount) {
            readCount = cfgFile.readBytes(cfgBytes, cfgCount, cfgBytes.length - cfgCount, -1357697007);
            if(readCount == -1) {
               throw new IOException();
            }
         }

         // The parsed state replaces the default only after a full read with no exception.
         state = new WorldState2(new ByteBuffer(cfgBytes), client.domainInfo, 0);
      } catch (Exception e) {
         ;
      }
      try {
         if(cfgFile != null) {
            cfgFile.close(-1953918637);
         }
      } catch (Exception e) {
         ;
      }
      return state;
   }

   /**
    * Same bounds and mode handling as applyScaledTier; only constant call arguments differ.
    */
   static int applyScaledTierB(int mode, int score) {
      int tier = 1;
      if(score > 20078) {
         Tile.initVarpDefaults(1375078883);
         tier = 4;
      } else if(score > 10076) {
         DisplayMode2.applyDefaults(-2142533288);
         tier = 3;
      } else if(score > 5028) {
         TileLayerBase.registerDefaults(1410473699);
         tier = 2;
      } else {
         ShapeEntry.resetSettings(true, -2038438702);
      }

      if(ClientState3.sharedState.indexBankAlt.getValue(2104276472) != mode) {
         ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, mode, 2109928920);
         MapRenderer.openPanel(mode, false, (byte)-48);
      } else {
         ClientState3.sharedState.applyState(ClientState3.sharedState.indexBankAlt, true, (short)4096);
      }

      Timer.sendMessage(-273233357);
      return tier;
   }

   /**
    * Same bounds and mode handling as applyScaledTier; only constant call arguments differ.
    */
   static int applyScaledTierC(int mode, int score) {
      int tier = 1;
      if(score > 20078) {
         Tile.initVarpDefaults(1375078883);
         tier = 4;
      } else if(score > 10076) {
         DisplayMode2.applyDefaults(-1628237606);
         tier = 3;
      } else if(score > 5028) {
         TileLayerBase.registerDefaults(-888432208);
         tier = 2;
      } else {
         ShapeEntry.resetSettings(true, -1977323583);
      }

      if(ClientState3.sharedState.indexBankAlt.getValue(2044865074) != mode) {
         ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, mode, 1629036857);
         MapRenderer.openPanel(mode, false, (byte)-121);
      } else {
         ClientState3.sharedState.applyState(ClientState3.sharedState.indexBankAlt, true, (short)4096);
      }

      Timer.sendMessage(-1070662974);
      return tier;
   }

   /**
    * Same bounds and mode handling as applyScaledTier; only constant call arguments differ.
    */
   static int applyScaledTierD(int mode, int score) {
      int tier = 1;
      if(score > 20078) {
         Tile.initVarpDefaults(1375078883);
         tier = 4;
      } else if(score > 10076) {
         DisplayMode2.applyDefaults(-1606023320);
         tier = 3;
      } else if(score > 5028) {
         TileLayerBase.registerDefaults(92190214);
         tier = 2;
      } else {
         ShapeEntry.resetSettings(true, -2032571244);
      }

      if(ClientState3.sharedState.indexBankAlt.getValue(2107608583) != mode) {
         ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, mode, 724327049);
         MapRenderer.openPanel(mode, false, (byte)-78);
      } else {
         ClientState3.sharedState.applyState(ClientState3.sharedState.indexBankAlt, true, (short)4096);
      }

      Timer.sendMessage(-716505228);
      return tier;
   }

   /**
    * Writes the same bank values as applyPresetMedium, in the same order, followed by the save and
    * sceneReady.
    */
   public static void applyPresetHigh() {
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBank, 2, 1136581380);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBankAlt, 2, 1191235640);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.itemBank, 1, 1484247108);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.fontBank, 1, -161682034);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.npcBank, 1, 1993173389);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.animBank, 1, -408819529);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.enumBank, 1, 214747030);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.trackBank, 1, 1561167151);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.floorBank, 2, 93876378);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.objectBank, 1, 397810596);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.widgetBank, 2, -334810737);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.mapBank, 1, -316427376);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.primaryCache, 0, 295029201);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.secondaryCache, 0, 1662227054);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.stateBank, 2, 770798890);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.soundBank, -139232345 * ScreenMode2.SMALL.code, 63871065);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.textureBank, 0, 1502196659);
      if(null != ByteIntSetting.modelCache && ByteIntSetting.modelCache.isInitialized() && ByteIntSetting.modelCache.needsReset()) {
         ByteIntSetting.modelCache.reset();
      }

      ClientState3.sharedState.writeTo(ClientState3.sharedState.keyBank, 1, 2083254248);
      TextUtil2.refreshWorldState(-1023210280);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.configBank, 0, 612000116);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.statBank, 4, 1098754862);
      ComponentMatcher.updateFlags(-872293719);
      saveConfigArchive();
      client.sceneReady = true;
   }

   /**
    * Writes the same bank values as applyPresetHigh, in the same order, followed by the save and
    * sceneReady.
    */
   public static void applyPresetUltra() {
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBank, 2, 1508621396);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBankAlt, 2, 1988728834);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.itemBank, 1, -339425947);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.fontBank, 1, 549845684);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.npcBank, 1, 2036609615);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.animBank, 1, 76540126);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.enumBank, 1, 102755245);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.trackBank, 1, 349890494);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.floorBank, 2, -154378541);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.objectBank, 1, -465602902);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.widgetBank, 2, 369360037);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.mapBank, 1, 1993063762);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.primaryCache, 0, 1553890439);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.secondaryCache, 0, 251228711);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.stateBank, 2, 1846003929);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.soundBank, -139232345 * ScreenMode2.SMALL.code, 1684977576);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.textureBank, 0, 1244805758);
      if(null != ByteIntSetting.modelCache && ByteIntSetting.modelCache.isInitialized() && ByteIntSetting.modelCache.needsReset()) {
         ByteIntSetting.modelCache.reset();
      }

      ClientState3.sharedState.writeTo(ClientState3.sharedState.keyBank, 1, -328128627);
      TextUtil2.refreshWorldState(-1373065435);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.configBank, 0, -324392933);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.statBank, 4, 1055907617);
      ComponentMatcher.updateFlags(-1393124557);
      saveConfigArchive();
      client.sceneReady = true;
   }

   /**
    * Creating an instance always throws an Error. The handler catches only RuntimeException, so
    * the Error passes through unwrapped.
    */
   DisplayPresets() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "at.<init>(" + ')');
      }
   }

   /**
    * Writes the same bank values as applyPresetLow, in the same order.
    */
   public static void applyPresetMediumB() {
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBank, 2, 57227193);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBankAlt, 2, -239230035);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.itemBank, 1, 745811486);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.fontBank, 1, 1706483542);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.npcBank, 1, 1688302912);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.animBank, 1, 483378469);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.enumBank, 1, 1010122635);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.trackBank, 1, 578145481);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.floorBank, 1, -253388598);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.objectBank, 1, 2095392768);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.widgetBank, 0, 2015814318);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.mapBank, 1, 247306499);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.primaryCache, 0, 1874823055);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.secondaryCache, 0, -589511084);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.stateBank, 1, -394996166);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.soundBank, ScreenMode2.SMALL.code * -139232345, 195896515);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.textureBank, 0, 1593398873);
      if(null != ByteIntSetting.modelCache && ByteIntSetting.modelCache.isInitialized() && ByteIntSetting.modelCache.needsReset()) {
         ByteIntSetting.modelCache.reset();
      }

      ClientState3.sharedState.writeTo(ClientState3.sharedState.keyBank, 1, 1692330564);
      TextUtil2.refreshWorldState(-363583686);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.configBank, 1, 14481045);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.statBank, 3, 477364951);
      ComponentMatcher.updateFlags(-122012599);
      saveConfigArchive();
      client.sceneReady = true;
   }

   /**
    * Sets skillBank to 4 when the scaled processor count is above 1, and to 2 otherwise.
    */
   static void applyTextureQuality() {
      if(1576559271 * ClientBase.processorCount > 1) {
         ClientState3.sharedState.writeTo(ClientState3.sharedState.skillBank, 4, -176899534);
      } else {
         ClientState3.sharedState.writeTo(ClientState3.sharedState.skillBank, 2, 886897438);
      }

   }

   /**
    * Writes the same bank values as applyPresetLow, in the same order.
    */
   public static void applyPresetMediumC() {
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBank, 2, 517550557);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBankAlt, 2, 582036838);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.itemBank, 1, 609910580);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.fontBank, 1, 1824251202);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.npcBank, 1, 193991279);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.animBank, 1, 702470650);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.enumBank, 1, -99681761);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.trackBank, 1, -68644108);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.floorBank, 1, 2001381919);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.objectBank, 1, 420041149);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.widgetBank, 0, 644588035);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.mapBank, 1, -354977312);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.primaryCache, 0, 548630209);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.secondaryCache, 0, 562639016);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.stateBank, 1, 418156230);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.soundBank, ScreenMode2.SMALL.code * -139232345, 401386757);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.textureBank, 0, 1649404267);
      if(null != ByteIntSetting.modelCache && ByteIntSetting.modelCache.isInitialized() && ByteIntSetting.modelCache.needsReset()) {
         ByteIntSetting.modelCache.reset();
      }

      ClientState3.sharedState.writeTo(ClientState3.sharedState.keyBank, 1, 1835331033);
      TextUtil2.refreshWorldState(525337539);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.configBank, 1, 530478450);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.statBank, 3, -231980319);
      ComponentMatcher.updateFlags(29652496);
      saveConfigArchive();
      client.sceneReady = true;
   }

   /**
    * Same bounds and mode 2 alignment as applyTierFromRating.
    */
   static int applyTierFromRatingB(int rating) {
      int tier = 1;
      if(rating > 12078) {
         Tile.initVarpDefaults(1375078883);
         tier = 4;
      } else if(rating > 5032) {
         DisplayMode2.applyDefaults(-1475587804);
         tier = 3;
      } else if(rating > 2011) {
         TileLayerBase.registerDefaults(1059841987);
         tier = 2;
      } else {
         ShapeEntry.resetSettings(true, -2043935701);
      }

      if(ClientState3.sharedState.indexBankAlt.getValue(2047595934) != 2) {
         ClientState3.sharedState.writeTo(ClientState3.sharedState.indexBank, 2, 1389574410);
         MapRenderer.openPanel(2, false, (byte)-121);
      } else {
         ClientState3.sharedState.applyState(ClientState3.sharedState.indexBankAlt, true, (short)4096);
      }

      Timer.sendMessage(-1445456364);
      return tier;
   }

   /**
    * Writes 0 to most banks, with playerBank and playerBankAlt at 1, configBank at 2 and statBank
    * at 1. It then follows the same reset, refresh, save and sceneReady steps as the other
    * presets.
    */
   public static void applyPresetCustom(boolean flag) {
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBank, 1, -346065111);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBankAlt, 1, 2029977347);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.itemBank, 0, -362787379);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.mapBank, 0, 1244055757);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.fontBank, 0, 881743393);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.npcBank, 0, -61584797);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.animBank, 0, 993817118);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.enumBank, 0, 1891994092);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.floorBank, 0, 1427072261);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.trackBank, 0, 1665083875);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.objectBank, 0, 142983722);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.widgetBank, 0, 1205572403);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.primaryCache, 0, 1507691263);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.secondaryCache, 0, 1097557785);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.stateBank, 0, 990773015);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.soundBank, ScreenMode2.SMALL.code * -139232345, 1065886786);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.textureBank, 0, 1167844854);
      if(ByteIntSetting.modelCache != null && ByteIntSetting.modelCache.isInitialized() && ByteIntSetting.modelCache.needsReset()) {
         ByteIntSetting.modelCache.reset();
      }

      ClientState3.sharedState.writeTo(ClientState3.sharedState.keyBank, 0, -358429130);
      TextUtil2.refreshWorldState(-524415664);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.configBank, 2, 672073795);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.statBank, 1, 738349049);
      ComponentMatcher.updateFlags(-1182078682);
      saveConfigArchive();
      client.sceneReady = true;
   }

   /**
    * Same rule as applyTextureQuality: skillBank becomes 4 with more than one processor by the
    * scaled count, and 2 otherwise.
    */
   static void applyTextureQualityAlt() {
      if(1576559271 * ClientBase.processorCount > 1) {
         ClientState3.sharedState.writeTo(ClientState3.sharedState.skillBank, 4, 2000518628);
      } else {
         ClientState3.sharedState.writeTo(ClientState3.sharedState.skillBank, 2, 221536673);
      }

   }

   /**
    * Writes the same bank values as applyPresetLow, in the same order.
    */
   public static void applyPresetLowB() {
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBank, 2, -368898198);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBankAlt, 2, -495002179);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.itemBank, 1, 1023621167);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.fontBank, 1, 571739293);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.npcBank, 1, -423889675);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.animBank, 1, -500383867);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.enumBank, 1, 1130184987);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.trackBank, 1, 1691994999);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.floorBank, 1, -606336531);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.objectBank, 1, 1176086638);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.widgetBank, 0, 2098153224);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.mapBank, 1, -582377056);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.primaryCache, 0, 566357924);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.secondaryCache, 0, 1226045475);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.stateBank, 1, 12717980);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.soundBank, ScreenMode2.SMALL.code * -139232345, 1876062802);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.textureBank, 0, 1530789139);
      if(null != ByteIntSetting.modelCache && ByteIntSetting.modelCache.isInitialized() && ByteIntSetting.modelCache.needsReset()) {
         ByteIntSetting.modelCache.reset();
      }

      ClientState3.sharedState.writeTo(ClientState3.sharedState.keyBank, 1, -377944027);
      TextUtil2.refreshWorldState(-193092152);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.configBank, 1, 594026727);
      ClientState3.sharedState.writeTo(ClientState3.sharedState.statBank, 3, -80385854);
      ComponentMatcher.updateFlags(-1836597484);
      saveConfigArchive();
      client.sceneReady = true;
   }

   /**
    * Replaces an id on the int stack with the scaled value of the renderer entry for that id.
    */
   static final void lookupValueOp(ScriptState scriptState, short flags) {
      try {
         // This adjustment moves the pointer, and the id is read from the resulting position.
         int id = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099];
         // The opposite adjustment puts the pointer back where it started. The result goes into
         // the slot just below that position, so the stack depth is unchanged overall.
         scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientUtil.renderer.get(id, (short)255).value * -1792874373;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "at.abz(" + ')');
      }
   }

   /**
    * Decodes a base-37 number into a display name, or returns null when the value is out of range
    * or its lowest digit is zero.
    */
   public static String decodeNameHash(long nameHash) {
      try {
         // The upper bound is 37 to the 12th power, so a value is accepted only if it is positive
         // with at most twelve base-37 digits.
         if(nameHash > 0L && nameHash < 6582952005840035281L) {
            // A lowest digit of zero would decode to a trailing ALPHABET[0] character; such values
            // give null instead.
            if(0L == nameHash % 37L) {
               return null;
            } else {
               int length = 0;

               long remaining;
               // Counts the digits to size the builder. For example, 77 becomes 2 and then 0, so
               // the length is 2.
               for(remaining = nameHash; 0L != remaining; remaining /= 37L) {
                  ++length;
               }

               StringBuilder builder = new StringBuilder(length);

               while(0L != nameHash) {
                  long previous = nameHash;
                  nameHash /= 37L;
                  // previous minus 37 times the quotient is the remainder, so this takes the
                  // lowest digit. For 77 it picks ALPHABET[3] first, then ALPHABET[2].
                  char c = Base37Codec.ALPHABET[(int)(previous - 37L * nameHash)];
                  // An underscore uppercases the character already appended, which comes right
                  // after it in the final string. The underscore itself is stored as char 160, a
                  // non-breaking space.
                  if('_' == c) {
                     int lastIndex = builder.length() - 1;
                     builder.setCharAt(lastIndex, Character.toUpperCase(builder.charAt(lastIndex)));
                     c = 160;
                  }

                  builder.append(c);
               }

               // Digits come out least significant first, so reversing puts them in order. The
               // first character is then capitalized.
               builder.reverse();
               builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
               return builder.toString();
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "at.r(" + ')');
      }
   }

   /**
    * Pops a script id and hands the entry for that id, together with the table entry chosen by its
    * upper bits, to the string-operand reader.
    */
   static final void runOpHandler(ScriptState scriptState, int flags) {
      try {
         int id = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099];
         // id >> 16 takes the high 16 bits to index scriptTable, while getEntry receives the full
         // id.
         ResourceLoader.readStringOperand(Codec.getEntry(id, -1552268913), Tables2.scriptTable[id >> 16], scriptState, -226982025);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "at.ol(" + ')');
      }
   }

   /**
    * Resolves twelve named groups in the display archive and stores each group id in a static
    * field.
    */
   public static void loadDisplayConfig(Archive displayArchive, int flags) {
      try {
         // Each id is multiplied by a field-specific constant before storing, so the fields do not
         // hold the raw value returned by getGroupIdByName.
         ArchiveCache.headIconsPkGroup = displayArchive.getGroupIdByName("headicons_pk", 1939022737) * 427020999;
         ClientHolder2.headIconsPrayerGroup = displayArchive.getGroupIdByName("headicons_prayer", 1939022737) * 694281885;
         OggFrameRenderer.counter = displayArchive.getGroupIdByName("hint_headicons", 1939022737) * -385147095;
         ScriptInterpreter.guardValue = displayArchive.getGroupIdByName("hint_mapmarkers", 1939022737) * 470188031;
         ClientHolder2.mapFlagGroup = displayArchive.getGroupIdByName("mapflag", 1939022737) * -121927309;
         CacheLoader.pendingIndex = displayArchive.getGroupIdByName("cross", 1939022737) * -1415597559;
         RandomUtil.instanceCount = displayArchive.getGroupIdByName("mapdots", 1939022737) * -1294464707;
         ModelLoader5.lastIndex = displayArchive.getGroupIdByName("name_icons", 1939022737) * -496207469;
         ClientHolder2.floorShadowsGroup = displayArchive.getGroupIdByName("floorshadows", 1939022737) * 491676461;
         SystemInfo.clientFlagC = displayArchive.getGroupIdByName("compass", 1939022737) * 1041901157;
         PacketBuffer.sharedSlot = displayArchive.getGroupIdByName("otherlevel", 1939022737) * 1986289047;
         ClientHolder2.hintMapEdgeGroup = displayArchive.getGroupIdByName("hint_mapedge", 1939022737) * 365423551;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "at.e(" + ')');
      }
   }

   /**
    * Pops two ints from the script stack and stores them as the target's model X and Y offsets,
    * then marks the target as seen.
    */
   static final void setCoordinatesOp(ObjectDefinition target, TileGroup tileGroup, ScriptState scriptState, int flags) {
      try {
         // One pointer adjustment covers both values, which are then read from the slot at the
         // pointer and the one after it.
         scriptState.intStackPointer -= 1913051370;
         target.modelOffsetX = -1846114647 * scriptState.intStack[-1511128099 * scriptState.intStackPointer];
         target.modelOffsetY = -781706605 * scriptState.intStack[1 + -1511128099 * scriptState.intStackPointer];
         // Runs only after both offsets are stored, so the seen mark follows the complete update.
         ClientState.markEntitySeen(target, 16342619);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "at.fr(" + ')');
      }
   }

   /**
    * When it returns, the result is false for modes 1 and 7 and true for every other mode.
    */
   public static boolean checkModeAllowed(int mode, short guard) {
      try {
         if(1 != mode) {
            if(guard <= 1003) {
               while(true) {
               }
            }

            if(7 != mode) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "at.h(" + ')');
      }
   }

   /**
    * Draws the text describing entry at x + 3 on line textY, using hoverColor instead of color
    * while the mouse is over that line.
    */
   static void drawClippedSprite(int mouseX, int mouseY, int x, int boxY, int width, int boxHeight, int textY, CacheEntry entry, LayerBase font, SpriteFactory metrics, int color, int hoverColor, byte check) {
      try {
         // use the hover colour while the mouse is over the text line
         if(mouseX > x) {
            if(check != 8) {
               while(true) {
               }
            }

            // The horizontal test is exclusive at both ends: mouseX must be above x and below x +
            // width.
            if(mouseX < x + width) {
               if(check != 8) {
                  throw new IllegalStateException();
               }

               // The vertical test is exclusive too. It spans from one pixel above the line's top,
               // given by the scaled baseOffset, to the scaled extraHeight below textY.
               if(mouseY > textY - metrics.baseOffset * 510623935 - 1 && mouseY < textY + metrics.extraHeight * 797956435) {
                  if(check != 8) {
                     throw new IllegalStateException();
                  }

                  color = hoverColor;
               }
            }
         }

         // The text comes from MapRenderer.describeEntity, and the icon sprites and scratch
         // indices are passed along to the font.
         font.drawString(MapRenderer.describeEntity(entry, -1317618507), 3 + x, textY, color, 0, client.random, Position.instanceCount * 1869578761, IconSprites.icons, ArrayUtils.scratchIndices, (byte)1);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "at.an(" + ')');
      }
   }

   /**
    * Pops a string from the script stack, builds handler arguments from it, and stores them on the
    * target.
    */
   static final void setStringFieldOp(ObjectDefinition target, TileGroup tileGroup, ScriptState scriptState, int flags) {
      try {
         // The string is read through objectStackPointer after a one-step adjustment, the same way
         // the int handlers pop ids.
         String value = (String) scriptState.stringStack[(scriptState.objectStackPointer -= 1086428985) * 745023241];
         // When popIntArray returns non-null, the last character is dropped before the arguments
         // are built. For example, "abc" becomes "ab".
         if(ArchiveManager.popIntArray(value, scriptState, 864829844) != null) {
            if(flags <= 528172613) {
               throw new IllegalStateException();
            }

            value = value.substring(0, value.length() - 1);
         }

         target.handlerArgs = Archive.buildScriptArgs(value, scriptState, 251600447);
         // Set only after the arguments are built, so a failure leaves hasHandlers unchanged.
         target.hasHandlers = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "at.oh(" + ')');
      }
   }
}
