/*
 * Holds one flag and four signed bytes read from a Buffer and copies them into a VarStore; it also
 * holds a static step that starts music playback. flushBuffer, bindBuffer and drawBuffer decode
 * the same five-byte record, and prepare and update push the stored values out, so a read must
 * come first or the store gets false and zeros. playMusic works on shared static state: it builds
 * its inputs lazily over repeated calls and clears them once playback starts.
 */
package unnamed;

public class MusicTrack
    extends RenderBase
{

  boolean flagA;
  byte valueA;
  byte valueB;
  byte valueC;
  byte valueD;
  final SceneLoader sceneLoader;

  @Override
  void flushBuffer(Buffer buffer)
  {
    // Record layout: one unsigned byte where only 1 means true, then four signed bytes stored in
    // the order valueA, valueD, valueC, valueB. Keep this order in step with the other two
    // readers.
    this.flagA = buffer.readUnsignedByte((short) 10217) == 1;
    this.valueA = buffer.readByte(1161545009);
    this.valueD = buffer.readByte(-1071044414);
    this.valueC = buffer.readByte(-1798288325);
    this.valueB = buffer.readByte(-238128833);
  }

  @Override
  void bindBuffer(Buffer buffer, int check)
  {
    try
    {
      boolean flag;
      if (buffer.readUnsignedByte((short) 12081) == 1)
      {
        if (check == 623887773)
        {
          while (true)
          {
          }
        }
        flag = true;
      }
      else
      {
        flag = false;
      }
      this.flagA = flag;
      this.valueA = buffer.readByte(-18711137);
      this.valueD = buffer.readByte(-1557281274);
      this.valueC = buffer.readByte(-1448953742);
      this.valueB = buffer.readByte(-729031401);
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "aga.h(" + ')');
    }
  }

  @Override
  void prepare(VarStore store, byte check)
  {
    try
    {
      // The k-th byte read lands in the k-th store field, so the stream order becomes mode, kind,
      // group, level.
      store.flagged = this.flagA;
      store.mode = this.valueA;
      store.kind = this.valueD;
      store.group = this.valueC;
      store.level = this.valueB;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "aga.e(" + ')');
    }
  }

  MusicTrack(SceneLoader sceneLoader)
  {
    try
    {
      this.sceneLoader = sceneLoader;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "aga.<init>(" + ')');
    }
  }

  @Override
  void drawBuffer(Buffer buffer)
  {
    this.flagA = buffer.readUnsignedByte((short) 21868) == 1;
    this.valueA = buffer.readByte(414882453);
    this.valueD = buffer.readByte(2137356403);
    this.valueC = buffer.readByte(-2021906631);
    this.valueB = buffer.readByte(1013696448);
  }

  @Override
  void update(VarStore store)
  {
    store.flagged = this.flagA;
    store.mode = this.valueA;
    store.kind = this.valueD;
    store.group = this.valueC;
    store.level = this.valueB;
  }

  public static boolean playMusic(byte check)
  {
    try
    {
      try
      {
        // Returns false at once unless the shared load state equals STATE_READY; nothing is
        // fetched or created in that case.
        if (ClientState.STATE_READY != 1631671205 * ClientState.loadState) {
          return false;
        }
        if (check <= 7) {
          throw new IllegalStateException();
        }
        // The sequence and loader are built only when missing and are kept in static fields. When
        // fetchSequence or tryLoad is not ready, the method returns false and a later call resumes
        // from that point.
        if (ViewController.entryQueue == null) {
          if (check <= 7) {
            while (true) {
            }
          }
          ViewController.entryQueue = MidiSequence.fetchSequence(ClientState.pendingArchive, -1707349523 * ClientState.originX, -412706823 * SpawnTriggerWidget.pendingFlag);
          if (ViewController.entryQueue == null) {
            if (check <= 7) {
              while (true) {
              }
            }
            return false;
          }
        }
        if (CacheState.pendingLoader == null) {
          if (check <= 7) {
            while (true) {
            }
          }
          CacheState.pendingLoader = new ModelLoader4(ClientState.indexStore, ClientState.secondaryStore);
        }

        MixerState mixer = ClientHolder2.serviceHub;
        // A mixer placed in Helpers.fileCache takes priority over the current serviceHub; the
        // chosen one becomes serviceHub once it loads.
        if (Helpers.fileCache != null) {
          if (check <= 7) {
            throw new IllegalStateException();
          }
          mixer = Helpers.fileCache;
        }

        // A false result means try again later, and every pending field is left in place.
        if (!mixer.tryLoad(ViewController.entryQueue, ClientState.primaryStore, CacheState.pendingLoader, 22050, 498368735)) {
          return false;
        }
        if (check <= 7) {
          while (true) {
          }
        }
        ClientHolder2.serviceHub = mixer;
        ClientHolder2.serviceHub.initialize((byte) 41);
        // With a positive sharedCounter the volume is the smaller of the two counters: 40 and 100
        // give 40, and 150 and 100 give 100. Otherwise the load state drops to 0 and
        // GlyphStyle.counter is used as is.
        if (642477109 * PathGrid.sharedCounter > 0) {
          ClientState.loadState = -592178041;
          mixer = ClientHolder2.serviceHub;

          int volume;
          if (642477109 * PathGrid.sharedCounter > 628349519 * GlyphStyle.counter) {
            if (check <= 7) {
              throw new IllegalStateException();
            }
            volume = 628349519 * GlyphStyle.counter;
          } else {
            volume = 642477109 * PathGrid.sharedCounter;
          }

          mixer.setVolume(volume, 1971508140);

          // Each channel first gets its level from poolSizes, then that slot is reset to 255, so
          // pending levels are applied once.
          for (int channel = 0; channel < BufferPool.poolSizes.length; ++channel) {
            ClientHolder2.serviceHub.setChannelLevel(channel, BufferPool.poolSizes[channel], -1852922032);
            BufferPool.poolSizes[channel] = 255;
          }
        } else {
          ClientState.loadState = 0;
          ClientHolder2.serviceHub.setVolume(628349519 * GlyphStyle.counter, 644696048);

          for (int channel = 0; channel < BufferPool.poolSizes.length; ++channel) {
            if (check <= 7) {
              throw new IllegalStateException();
            }
            ClientHolder2.serviceHub.setChannelLevel(channel, BufferPool.poolSizes[channel], -1738093924);
            BufferPool.poolSizes[channel] = 255;
          }
        }
        // Playback starts here only when no fileCache mixer was supplied. A positive lastTime goes
        // to playFrom; otherwise play is used.
        if (Helpers.fileCache == null) {
          if (check <= 7) {
            while (true) {
            }
          }
          if (-2187172927586613945L * ResourceLoader.lastTime > 0L) {
            ClientHolder2.serviceHub.playFrom(ViewController.entryQueue, WidgetScriptHandler2.initialized, true, ResourceLoader.lastTime * -2187172927586613945L);
          } else {
            ClientHolder2.serviceHub.play(ViewController.entryQueue, WidgetScriptHandler2.initialized, (byte) -79);
          }
          if (null != FileUtil.archiveIndex) {
            if (check <= 7) {
              while (true) {
              }
            }
            FileUtil.archiveIndex.notifyStarted(-336570029);
          }
        }

        if (null != ClientState.listener) {
          ClientState.listener.onMixerReady(ClientHolder2.serviceHub);
        }

        // The pending inputs are cleared only after full success, so the next call begins a fresh
        // request.
        ViewController.entryQueue = null;
        CacheState.pendingLoader = null;
        ClientState.pendingArchive = null;
        ResourceLoader.lastTime = 0L;
        Helpers.fileCache = null;
        FileUtil.archiveIndex = null;
        return true;
      } catch (Exception e) {
        e.printStackTrace();
        ClientHolder2.serviceHub.halt((byte) 15);
        SocketConnection.clearStaticCaches(-1514332327);
        return false;
      }
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "aga.u(" + ')');
    }
  }
}
