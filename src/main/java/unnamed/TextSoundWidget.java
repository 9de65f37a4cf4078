package unnamed;

/**
 * All three hooks play soundName with soundDelay on the current map level. Nothing plays while the
 * level is -1.
 */
public class TextSoundWidget extends ScriptTask {
   final String soundName;
   final int soundDelay;

   @Override
   public void render() {
      if(-1 != 1291372761 * client.currentMapLevel) {
         ClientState2.playSound(client.currentMapLevel * 1291372761, this.soundName, this.soundDelay * -2115424991, 1770591574);
      }

   }

   @Override
   public void onTick(int guard) {
      try {
         if(-1 != 1291372761 * client.currentMapLevel) {
            if(guard != -601201527) {
               while(true) {
               }
            }

            ClientState2.playSound(client.currentMapLevel * 1291372761, this.soundName, this.soundDelay * -2115424991, 1762737339);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yl.e(").append(')').toString());
      }
   }

   @Override
   public void update() {
      if(-1 != 1291372761 * client.currentMapLevel) {
         ClientState2.playSound(client.currentMapLevel * 1291372761, this.soundName, this.soundDelay * -2115424991, 1904744888);
      }

   }

   TextSoundWidget(Buffer buffer) {
      super(buffer);
      try {
         // Buffer layout is a string followed by a short, in that order.
         this.soundName = buffer.readString(-1848138832);
         this.soundDelay = buffer.readShort((byte) -86) * 803116769;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yl.<init>(").append(')').toString());
      }
   }

   static final void pushSoundName(ScriptState state, int guard) {
      try {
         // Both lookups must be in range: the widthTable entry at hashSeed indexes sharedValues,
         // and the result overwrites the top of the int stack.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ValueStore.sharedValues[state.widthTable[105907685 * state.hashSeed]];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yl.aa(").append(')').toString());
      }
   }

   static void initSoundTable(byte guard) {
      try {
         InventoryContainer.containers.refresh(645256644);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yl.z(").append(')').toString());
      }
   }

   /**
    * Loads three layers from the default font archive. Each layer load is paired with a length
    * load for the same id, and the two must keep using the same id.
    */
   public static void loadMediaAssets(RenderContext context, int guard) {
      try {
         PingMonitor.nativeBase = (LayerBase)IndexHolder.resourceIndex.getObject(client.defaultFont, -625727479 * ClientHolder2.p11Group, true, true, 1021318183);
         DefaultMetrics.scale = IndexHolder.resourceIndex.getMetaS(client.defaultFont, -625727479 * ClientHolder2.p11Group, 1238307565);
         OpKind.defaultHandler = (LayerBase)IndexHolder.resourceIndex.getObject(client.defaultFont, 2006586223 * ClientHolder2.p12Group, true, true, -24775339);
         // The console (AnimationFrame.drawMenu) draws its lines, build and input with the p12, p11
         // and b12 layers under these names (b12 as FontHolder.chatFont, below).
         ClientHolder2.primaryFont = OpKind.defaultHandler;
         FontSet.smallFont = PingMonitor.nativeBase;
         ExpiringCache.fallbackStore = IndexHolder.resourceIndex.getMetaS(client.defaultFont, 2006586223 * ClientHolder2.p12Group, 1238307565);
         ClientHolder2.tertiaryLayer = (LayerBase)IndexHolder.resourceIndex.getObject(client.defaultFont, -1672425681 * ClientHolder2.b12Group, true, true, 656266218);
         ArchiveFiles.sessionState = IndexHolder.resourceIndex.getMetaS(client.defaultFont, -1672425681 * ClientHolder2.b12Group, 1238307565);
         // The bold font under the names the entity labels and the chat input draw with (Renderer2,
         // AnimationFrame): its layer as ClientHolder2.textRenderer and FontHolder.chatFont, its
         // metrics as FontHolder.sessionState; and the right-click menu's (SceneViewTask.drawPanel)
         // layer as ClientHolder2.holder, beside its metrics ArchiveFiles.sessionState.
         ClientHolder2.textRenderer = FontHolder.chatFont = ClientHolder2.holder = ClientHolder2.tertiaryLayer;
         FontHolder.sessionState = ArchiveFiles.sessionState;
         // The p12 layer as the world map's loading text (ClientHolder2.loadingFont) and the p11
         // layer as the loading screens' news box (Fonts.regular, 12 pixels a line).
         ClientHolder2.loadingFont = OpKind.defaultHandler;
         Fonts.regular = PingMonitor.nativeBase;
         // The p11 layer as the world map's Fps and Mem lines (FileChooserTask.drawDebugOverlay).
         OpKind.debugFont = PingMonitor.nativeBase;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yl.o(").append(')').toString());
      }
   }
}
