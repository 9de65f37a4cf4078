/*
 * A script task that stores five values read from a Buffer and, on each update, tick or render,
 * applies them through ViewController.setSceneState and LayerBase.applyLayer, then sets
 * client.followPlayer. The file also holds static int-stack helpers for the script interpreter,
 * and drawPanel. drawPanel draws a framed box with a heading and one text row per entry. The rows
 * come either from a flat list or from grouped entries, with an optional overlay box drawn on top.
 */
package unnamed;

import java.awt.Frame;

public class SceneViewTask extends ScriptTask {

   public static Frame frame;
   /**
    * Each of the five is stored scaled by one constant and read back through another; keep those
    * pairs when adding uses.
    */
   final int y;
   final int width;
   final int height;
   final int x;
   final int yOffset;
   static PacketRequest pendingTarget;


   @Override
   public void update() {
      // The fixed 100, 100 and false arguments are the same in all three callbacks, so every hook
      // applies the same state.
      ViewController.setSceneState(this.x * 1211146337, this.height * -1266767093, 1456241023 * this.width, 100, 100, false, -1259026182);
      LayerBase.applyLayer(-421915813 * this.y, 393894745 * this.yOffset, 0, 1231895986);
      client.followPlayer = true;
   }


   @Override
   public void onTick(int tick) {
      try {
         ViewController.setSceneState(this.x * 1211146337, this.height * -1266767093, 1456241023 * this.width, 100, 100, false, -1259026182);
         LayerBase.applyLayer(-421915813 * this.y, 393894745 * this.yOffset, 0, 1273675685);
         client.followPlayer = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xd.e(" + ')');
      }
   }


   @Override
   public void render() {
      ViewController.setSceneState(this.x * 1211146337, this.height * -1266767093, 1456241023 * this.width, 100, 100, false, -1259026182);
      LayerBase.applyLayer(-421915813 * this.y, 393894745 * this.yOffset, 0, 1240467682);
      client.followPlayer = true;
   }

   /**
    * The order of the five readValue calls decides which buffer value lands in which field: x,
    * width, height, y, then yOffset.
    */
   SceneViewTask(Buffer buffer) {
      super(buffer);

      try {
         this.x = buffer.readValue((byte)-34) * 1539965857;
         this.width = buffer.readValue((byte)-19) * 1848198783;
         this.height = buffer.readValue((byte)43) * -797292381;
         this.y = buffer.readValue((byte)68) * -887102253;
         this.yOffset = buffer.readValue((byte) -25) * -523617047;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xd.<init>(" + ')');
      }
   }

   /**
    * Pops an id and looks it up with UpdateThread.lookupEntry. It pushes the entry's count, or -1
    * when no entry exists, so the stack depth is unchanged.
    */
   static final void lookupItemIndex(ScriptState state, int guard) {
      try {
         ScriptEntry2 entry = UpdateThread.lookupEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], (byte) -28);
         int value = -1;
         if(null != entry) {
            if(guard == -515801140) {
               while(true) {
                  ;
               }
            }

            value = -706062071 * entry.count;
         }

         // Moves the pointer back up and writes one slot below it, pushing into the slot the pop
         // just freed.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xd.acr(" + ')');
      }
   }

   /**
    * Pops a sprite index and pushes two ints, width then height of that sprite from
    * ArrayDefs.getAll. When DebugFlags.enabled is false it pushes two zeros instead. Either way
    * the stack grows by one.
    */
   static final void pushSpriteSize(ScriptState state, byte guard) {
      try {
         int spriteIndex = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         if(DebugFlags.enabled) {
            if(guard >= 1) {
               throw new IllegalStateException();
            }

            ClippedRasterizer[] sprites = ArrayDefs.getAll(1214042179);
            // spriteIndex must lie within the array; otherwise the ArrayIndexOutOfBoundsException
            // is rethrown through wrapException.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = sprites[spriteIndex].width * 1800097823;
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = sprites[spriteIndex].height * 1129882145;
         } else {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xd.afk(" + ')');
      }
   }

   /**
    * Draws the box at the position and size held in the four scaled statics, with the heading text
    * 3 px in and 14 px down. Rows start 31 px below the box top and step by entryHeight, and the
    * mouse position is passed to every row draw.
    */
   static void drawPanel(RenderContext renderer, int guard) {
      try {
         // One colour value reused for the box and every text call; the box call also receives
         // -16777216 as its second colour.
         int textColor = -10660793;
         ClientUtils2.drawFramedBox(renderer, 
               1295168547 * ModelLoader6.instanceCount, 1797405841 * CameraState.counter, ResourceCache5.lastIndex * 605460245, 
               ScriptOps6.counterA * 577120211, textColor, -16777216, 1715757535);
         ClientHolder2.holder
               .drawText(TextHelper.font.load(ClientUtils.renderer, -2063488409), 1295168547 * ModelLoader6.instanceCount + 3, 
                     14 + CameraState.counter * 1797405841, textColor, -1, -817201571);
         int xOffset = Input.mouse.getX(749398454);
         int itemHeight = Input.mouse.getY(-372598212);
         if (!ClientState2.useList) {
            if (guard <= 438943421) {
               while(true) {
                  ;
               }
            }

            PacketRequest entry = (PacketRequest) ClientState2.entryList.headEntry((byte) 1);
            int itemIndex = 0;

            while(null != entry) {
               if (guard <= 438943421) {
                  while(true) {
                     ;
                  }
               }

               // Flat list rows are laid out bottom-up: with columnCount 5, entry 0 goes in row 4
               // and entry 4 in row 0.
               int yPos = -318236815 * ClientState2.entryHeight * (ClientState2.columnCount * 2016834281 - 1 - itemIndex) +
                     (CameraState.counter * 1797405841 + 31);
               SceneSetup.drawTextOverlay(xOffset, itemHeight, 
                                           1295168547 * ModelLoader6.instanceCount, 
                                           1797405841 * CameraState.counter, 
                                           605460245 * ResourceCache5.lastIndex, 
                                           577120211 * ScriptOps6.counterA, 
                                           yPos, entry, ClientHolder2.holder, ArchiveFiles.sessionState, -1, -256, (byte) 98);
               entry = (PacketRequest) ClientState2.entryList.nextEntry((byte) -6);
               ++itemIndex;
            }
         } else {
            // Grouped mode walks pendingList top-down. A group whose countdown reads 1 draws the
            // request at entries.head.previous as a text row; other groups draw through
            // drawClippedSprite.
            CacheEntry scriptEntry = (CacheEntry) ClientState2.pendingList.first(1898064349);

            for(int itemIndex = 0; scriptEntry != null; scriptEntry = (CacheEntry) ClientState2.pendingList.next(-1111704763)) {
               if (guard <= 438943421) {
                  return;
               }

               // Here rows go top-down: item 2 sits 2 * entryHeight below the first row.
               int yPos = 31 + 
                     CameraState.counter * 1797405841 + 
                     -318236815 * ClientState2.entryHeight * itemIndex;
               if (1 == scriptEntry.countdown * -783336721) {
                  if (guard <= 438943421) {
                     return;
                  }

                  SceneSetup.drawTextOverlay(xOffset, itemHeight, 
                                              1295168547 * ModelLoader6.instanceCount, 
                                              CameraState.counter * 1797405841, 
                                              605460245 * ResourceCache5.lastIndex, 
                                              ScriptOps6.counterA * 577120211, 
                                              yPos, (PacketRequest) scriptEntry.entries.head.previous, ClientHolder2.holder, ArchiveFiles.sessionState, -1, -256, (byte) 12);
               } else {
                  DisplayPresets.drawClippedSprite(xOffset, itemHeight, 
                                                1295168547 * ModelLoader6.instanceCount, 
                                                1797405841 * CameraState.counter,  
                                                605460245 * ResourceCache5.lastIndex, 
                                                577120211 * ScriptOps6.counterA, 
                                                yPos, scriptEntry, ClientHolder2.holder, ArchiveFiles.sessionState, -1, -256, (byte) 8);
               }

               ++itemIndex;
            }

            // An open overlay gets its own framed box and name at overlayX and FrameSet.nextId.
            // Its entries are laid out top-down with the same 31 px base and row height.
            if(null != ClientState2.overlay) {
               if (guard <= 438943421) {
                  throw new IllegalStateException();
               }

               ClientUtils2.drawFramedBox(renderer, ClientState2.overlayX * 355422817, 
                                                         -84410565 * FrameSet.nextId, 
                                                         ClientState2.overlayWidth * 224719025, 
                                                         ObjectEntry.nextId * 1239897549, 
                                                         textColor, -16777216, 175821640);
               ClientHolder2.holder
               .drawText(ClientState2.overlay.name, 
                       ClientState2.overlayX * 355422817 + 3, 
                       14 + FrameSet.nextId * -84410565, textColor,
                       -1, -649259493);
               PacketRequest tileEntry = (PacketRequest) ClientState2.overlay.entries.first(1898064349);
               int itemIndex = 0;

               while(tileEntry != null) {
                  if (guard <= 438943421) {
                     return;
                  }

                  int yPos = 
                        FrameSet.nextId * -84410565 + 
                        31 + 
                        -318236815 * ClientState2.entryHeight * itemIndex;
                  SceneSetup.drawTextOverlay(xOffset, itemHeight, 
                                              ClientState2.overlayX * 355422817, 
                                              FrameSet.nextId * -84410565, 
                                              ClientState2.overlayWidth * 224719025, 
                                              ObjectEntry.nextId * 1239897549, yPos, tileEntry, ClientHolder2.holder, 
                                              ArchiveFiles.sessionState, -1, -256, (byte) 46);
                  tileEntry = (PacketRequest) ClientState2.overlay.entries.next(-1111704763);
                  ++itemIndex;
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "xd.ab(" + ')');
      }
   }

}
