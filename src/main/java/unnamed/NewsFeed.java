/*
 * Downloads a plain-text news list over HTTP from the current world host and turns each group of
 * three lines into one NewsEntry. run() does the download on a background thread that
 * startLoading, checkLoaded, tryLoad and ensureStarted start once and then poll through the
 * volatile loaded flag. newsEntries is written before loaded, so a caller that sees loaded as true
 * also sees the entries. The public methods loadNews, refreshNews, reloadNews, updateNews,
 * fetchNews and updateNewsAlt repeat the same download on the calling thread. getEntry, entryAt
 * and fetchEntry read entries by index and return null before any entries exist or when the index
 * is out of range. The static helpers read script stacks, files and global client state.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class NewsFeed implements Runnable {
    /**
     * Set once, by the first poll that finds loaded false. While it is non-null, later polls do
     * not start another thread.
     */
    Thread loadThread;
    NewsEntry[] newsEntries;
    /**
     * Volatile, so the value written by the loader thread is seen by the threads that poll it. An
     * IOException still sets it to true. A response whose line count is not a multiple of three
     * returns before it is set.
     */
    volatile boolean loaded;
    static int pendingCount;
    public static ObjectDefinition4 sharedLoader;

    public void loadNews() {
        try {
            int port;
            // Uses port 80 on the matching platform mode. Otherwise the port is 7000 plus the
            // product of worldId and a constant, so a product of 5 gives port 7005.
            if(Keyboard.platformMode == ByteCodec.sharedHandle) {
                port = 80;
            } else {
                port = 7000 + -1048770319 * EntryTable.retryEntry.worldId;
            }

            // The query string carries the active scene id multiplied by a constant. A malformed
            // URL is an IOException, so it is caught below like a connection failure.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream((new URL("http://" + EntryTable.retryEntry.hostName + ":" + port + "/news.ws?game=" + client.activeScene.id * 852994259)).openStream())));
            String line = reader.readLine();

            ArrayList tempNewsList;
            String[] lines;
            // Collects lines until readLine returns null at the end of the stream. An empty
            // response gives zero lines, which passes the multiple-of-three test.
            for(tempNewsList = new ArrayList(); line != null; line = reader.readLine()) {
                tempNewsList.add(line);
            }

            lines = new String[tempNewsList.size()];
            tempNewsList.toArray(lines);

            // Each entry spans three lines; a malformed response leaves the feed unloaded.
            if(lines.length % 3 != 0) {
                return;
            }

            this.newsEntries = new NewsEntry[lines.length / 3];

            for(int index = 0; index < lines.length; index += 3) {
                this.newsEntries[index / 3] = new NewsEntry(lines[index], lines[1 + index], lines[index + 2]);
            }
        } catch (IOException ignored) {
            ;
        }

        this.loaded = true;
    }

    /**
     * Returns the entry at index when entries exist and 0 <= index < length, and null otherwise.
     * The check value expected is 151948194.
     */
    NewsEntry getEntry(int index, int check) {
        NewsEntry entry;
        try {
            if(this.newsEntries != null) {
                if(check != 151948194) {
                    throw new IllegalStateException();
                }

                if(index >= 0) {
                    if(check != 151948194) {
                        throw new IllegalStateException();
                    }

                    if(index < this.newsEntries.length) {
                        entry = this.newsEntries[index];
                        return entry;
                    }

                    if(check != 151948194) {
                        while (true) {
                            ;
                        }
                    }
                }
            }

            entry = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fm.h(" + ')');
        }

        return entry;
    }

    boolean startLoading(short check) {
        try {
            // With any check other than 314, a feed that is already loaded returns true right
            // away.
            if(this.loaded) {
                if(check != 314) {
                    return true;
                } else {
                    throw new IllegalStateException();
                }
            } else {
                // Starts the loader thread only once. The value returned is the current flag,
                // which is usually still false just after the thread starts.
                if(null == this.loadThread) {
                    if(check != 314) {
                        this.loadThread = new Thread(this);
                        this.loadThread.start();
                    } else {
                        throw new IllegalStateException();
                    }
                }

                return this.loaded;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fm.e(" + ')');
        }
    }

    /**
     * Uses the same synchronous download as loadNews. If entries were parsed earlier, a failed or
     * malformed download leaves them in place.
     */
    public void refreshNews() {
        try {
            int port;
            if(Keyboard.platformMode == ByteCodec.sharedHandle) {
                port = 80;
            } else {
                port = 7000 + -1048770319 * EntryTable.retryEntry.worldId;
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream((new URL("http://" + EntryTable.retryEntry.hostName + ":" + port + "/news.ws?game=" + client.activeScene.id * 852994259)).openStream())));
            String line = reader.readLine();

            ArrayList tempNewsList;
            String[] lines;
            for(tempNewsList = new ArrayList(); line != null; line = reader.readLine()) {
                tempNewsList.add(line);
            }

            lines = new String[tempNewsList.size()];
            tempNewsList.toArray(lines);

            if(lines.length % 3 != 0) {
                return;
            }

            this.newsEntries = new NewsEntry[lines.length / 3];

            for(int index = 0; index < lines.length; index += 3) {
                this.newsEntries[index / 3] = new NewsEntry(lines[index], lines[1 + index], lines[index + 2]);
            }
        } catch (IOException ignored) {
            ;
        }

        this.loaded = true;
    }

    /**
     * Has the same bounds rule as getEntry but no check argument. It returns null while
     * newsEntries is still null.
     */
    NewsEntry entryAt(int index) {
        return this.newsEntries != null && index >= 0 && index < this.newsEntries.length?this.newsEntries[index]:null;
    }

    public void reloadNews() {
        // The port is chosen before the try block. Apart from that, this is the same download and
        // parsing as loadNews.
        int port;
        if(Keyboard.platformMode == ByteCodec.sharedHandle) {
            port = 80;
        } else {
            port = 7000 + -1048770319 * EntryTable.retryEntry.worldId;
        }

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream((new URL("http://" + EntryTable.retryEntry.hostName + ":" + port + "/news.ws?game=" + client.activeScene.id * 852994259)).openStream())));
            String line = reader.readLine();

            ArrayList tempNewsList;
            String[] newsContent;
            for(tempNewsList = new ArrayList(); line != null; line = reader.readLine()) {
                tempNewsList.add(line);
            }

            newsContent = new String[tempNewsList.size()];
            tempNewsList.toArray(newsContent);
            if(newsContent.length % 3 != 0) {
                return;
            }

            // A successful parse replaces the whole array rather than adding to it, so earlier
            // entries are dropped.
            this.newsEntries = new NewsEntry[newsContent.length / 3];

            for(int x = 0; x < newsContent.length; x += 3) {
                this.newsEntries[x / 3] = new NewsEntry(newsContent[x], newsContent[1 + x], newsContent[2 + x]);
            }
        } catch (IOException ignored) {
            ;
        }

        this.loaded = true;
    }

    /**
     * Uses the same download as loadNews. A RuntimeException here is not caught and reaches the
     * caller unwrapped.
     */
    public void updateNews() {
        try {
            int port;
            if(Keyboard.platformMode == ByteCodec.sharedHandle) {
                port = 80;
            } else {
                port = 7000 + -1048770319 * EntryTable.retryEntry.worldId;
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream((new URL("http://" + EntryTable.retryEntry.hostName + ":" + port + "/news.ws?game=" + client.activeScene.id * 852994259)).openStream())));
            String line = reader.readLine();

            ArrayList tempNewsList;
            String[] lines;
            for(tempNewsList = new ArrayList(); line != null; line = reader.readLine()) {
                tempNewsList.add(line);
            }

            lines = new String[tempNewsList.size()];
            tempNewsList.toArray(lines);

            if(lines.length % 3 != 0) {
                return;
            }

            this.newsEntries = new NewsEntry[lines.length / 3];

            for(int index = 0; index < lines.length; index += 3) {
                this.newsEntries[index / 3] = new NewsEntry(lines[index], lines[1 + index], lines[index + 2]);
            }
        } catch (IOException ignored) {
            ;
        }

        this.loaded = true;
    }

    /**
     * Starts with no entries, no loader thread and loaded false. The first poll starts the
     * download.
     */
    NewsFeed() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fm.<init>(" + ')');
        }
    }

    /**
     * Uses the same synchronous download and three-line grouping as loadNews.
     */
    public void fetchNews() {
        try {
            int port;
            if(Keyboard.platformMode == ByteCodec.sharedHandle) {
                port = 80;
            } else {
                port = 7000 + -1048770319 * EntryTable.retryEntry.worldId;
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream((new URL("http://" + EntryTable.retryEntry.hostName + ":" + port + "/news.ws?game=" + client.activeScene.id * 852994259)).openStream())));
            String line = reader.readLine();

            ArrayList lineList;
            String[] lines;
            for(lineList = new ArrayList(); line != null; line = reader.readLine()) {
                lineList.add(line);
            }

            lines = new String[lineList.size()];
            lineList.toArray(lines);

            if(lines.length % 3 != 0) {
                return;
            }

            this.newsEntries = new NewsEntry[lines.length / 3];

            for(int index = 0; index < lines.length; index += 3) {
                this.newsEntries[index / 3] = new NewsEntry(lines[index], lines[1 + index], lines[index + 2]);
            }
        } catch (IOException ignored) {
            ;
        }

        this.loaded = true;
    }

    /**
     * Uses the same synchronous download and three-line grouping as loadNews.
     */
    public void updateNewsAlt() {
        try {
            int port;
            if(Keyboard.platformMode == ByteCodec.sharedHandle) {
                port = 80;
            } else {
                port = 7000 + -1048770319 * EntryTable.retryEntry.worldId;
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream((new URL("http://" + EntryTable.retryEntry.hostName + ":" + port + "/news.ws?game=" + client.activeScene.id * 852994259)).openStream())));
            String line = reader.readLine();

            ArrayList lineList;
            String[] lines;
            for(lineList = new ArrayList(); line != null; line = reader.readLine()) {
                lineList.add(line);
            }

            lines = new String[lineList.size()];
            lineList.toArray(lines);

            if(lines.length % 3 != 0) {
                return;
            }

            this.newsEntries = new NewsEntry[lines.length / 3];

            for(int index = 0; index < lines.length; index += 3) {
                this.newsEntries[index / 3] = new NewsEntry(lines[index], lines[1 + index], lines[index + 2]);
            }
        } catch (IOException ignored) {
            ;
        }

        this.loaded = true;
    }

    @Override
    public void run() {
        try {
            try {
                int port;
                if(Keyboard.platformMode == ByteCodec.sharedHandle) {
                    port = 80;
                } else {
                    port = 7000 + -1048770319 * EntryTable.retryEntry.worldId;
                }

                BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream((new URL("http://" + EntryTable.retryEntry.hostName + ":" + port + "/news.ws?game=" + client.activeScene.id * 852994259)).openStream())));
                String line = reader.readLine();

                ArrayList lineList;
                String[] lines;
                for(lineList = new ArrayList(); line != null; line = reader.readLine()) {
                    lineList.add(line);
                }

                lines = new String[lineList.size()];
                lineList.toArray(lines);

                if(lines.length % 3 != 0) {
                    return;
                }

                this.newsEntries = new NewsEntry[lines.length / 3];

                for(int index = 0; index < lines.length; index += 3) {
                    this.newsEntries[index / 3] = new NewsEntry(lines[index], lines[1 + index], lines[index + 2]);
                }
            } catch (IOException ignored) {
                ;
            }

            this.loaded = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fm.run(" + ')');
        }
    }

    /**
     * Has the same lookup rule as entryAt.
     */
    NewsEntry fetchEntry(int index) {
        return this.newsEntries != null && index >= 0 && index < this.newsEntries.length?this.newsEntries[index]:null;
    }

    /**
     * A non-blocking poll: it returns true once loaded is set, and otherwise makes sure the single
     * loader thread is running and returns false.
     */
    boolean checkLoaded() {
        if(this.loaded) {
            return true;
        } else {
            if(null == this.loadThread) {
                this.loadThread = new Thread(this);
                this.loadThread.start();
            }

            return this.loaded;
        }
    }

    /**
     * Behaves the same as checkLoaded and shares the same loadThread and loaded state, so any of
     * the poll methods starts at most one thread.
     */
    boolean tryLoad() {
        if(this.loaded) {
            return true;
        } else {
            if(null == this.loadThread) {
                this.loadThread = new Thread(this);
                this.loadThread.start();
            }

            return this.loaded;
        }
    }

    /**
     * Behaves the same as checkLoaded and tryLoad.
     */
    boolean ensureStarted() {
        if(this.loaded) {
            return true;
        } else {
            if(null == this.loadThread) {
                this.loadThread = new Thread(this);
                this.loadThread.start();
            }

            return this.loaded;
        }
    }

    static final void runScript(ScriptState state, byte check) {
        try {
            // Pops one int. The whole value looks up the definition, and value >> 16 picks the
            // scriptTable slot, so 196613 >> 16 = 3 selects slot 3.
            int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            ObjectDefinition definition = Codec.getEntry(value, -1353105990);
            MiscUtil2.setEntityBounds(definition, Tables2.scriptTable[value >> 16], state, (byte) 14);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fm.et(" + ')');
        }
    }

    static final void pushSetting(ScriptState state, byte check) {
        try {
            // Raises the int stack pointer and writes the script bank value into the new top slot.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.scriptBank.getValue((byte) 91);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fm.akh(" + ')');
        }
    }

    static final void pushWidgetValue(ScriptState state, int check) {
        try {
            ScriptFrame layer;
            // On the secondary layer, a check of 16711680 or more does not reach the push.
            if(state.useSecondaryLayer) {
                if(check >= 16711680) {
                    while(true) {
                        ;
                    }
                }

                layer = state.secondaryLayer;
            } else {
                layer = state.primaryLayer;
            }

            ScriptFrame frame = layer;
            ObjectDefinition definition = frame.entry;
            // Pushes the selected frame entry's fontId, multiplied by a constant, onto the int
            // stack.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -330785295 * definition.fontId;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fm.qv(" + ')');
        }
    }

    static byte[] readFile(File file, int size, int check) {
        try {
            byte[] bytes;
            try {
                // Allocates size bytes and fills them from the file. An IOException returns null.
                // A negative size throws NegativeArraySizeException, which is rethrown wrapped.
                bytes = new byte[size];
                ConstantFilter.readFileBytes(file, bytes, size, -1953402575);
            } catch (IOException ignored) {
                bytes = null;
                return bytes;
            }

            return bytes;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fm.e(" + ')');
        }
    }

    public static ShapeDescriptor decodeRecord(Buffer reader, int check) {
        try {
            // Reads the descriptor first and the medium value after it, matching the order of the
            // stream. The returned LocationEntry combines the descriptor's level, kind, category,
            // width and height with that medium.
            ShapeDescriptor descriptor = RenderState.readDescriptor(reader, (byte) 9);
            int medium = reader.readMedium(762867762);
            return new LocationEntry(69976747 * descriptor.level, descriptor.kind, descriptor.category, descriptor.width * -1793238677, -2090375349 * descriptor.height, medium);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fm.z(" + ')');
        }
    }

    static void sendDisplaySize(byte check) {
        try {
            // Width and height each start from a shared value and are reduced to the upper limits
            // from MapIcon.sharedIndex and viewportHeight. Example: a width of 1200 with a limit
            // of 1024 becomes 1024.
            int width = 1704400057 * SceneModelDrawer.instanceCount;
            int height = 2065292161 * ArchiveManager.revision;
            if(-180892381 * MapIcon.sharedIndex < width) {
                // When the width must be reduced, a check of 20 or less throws, and the exception
                // is rethrown wrapped.
                if(check <= 20) {
                    throw new IllegalStateException();
                }

                width = -180892381 * MapIcon.sharedIndex;
            }

            if(930057727 * client.viewportHeight < height) {
                height = 930057727 * client.viewportHeight;
            }

            try {
                // Sends the width, the height, the window mode and the device info together. Any
                // Throwable is ignored, so a failed call does not interrupt the caller.
                OpKind.KIND_3.invokeSafe(new Object[]{Integer.valueOf(width), Integer.valueOf(height), StringEncoder.getWindowMode(-2041968046), ClientState3.sharedState.platform.getDeviceInfo((byte) -52)}, -147510447);
            } catch (Throwable ignored) {
                ;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fm.fr(" + ')');
        }
    }

    /**
     * Returns null when the cached definition's flag is 0. A useText that is non-blank after
     * trim is returned as it is. A null or blank name falls back to "Hidden-use" only when
     * alphaCapEnabled is set, otherwise null.
     */
    static String getDisplayName(ObjectDefinition definition, int check) {
        try {
            // Only a flag of 0 returns null at this point. Any other flag goes on to the text
            // checks.
            if(client.getCachedDefinition(definition).getFlag((byte) -108) == 0) {
                if(check == 2084496866) {
                    while(true) {
                        ;
                    }
                }

                return null;
            }

            if(null != definition.useText) {
                if(check == 2084496866) {
                    throw new IllegalStateException();
                }

                // A useText that contains only spaces fails this test, so the result then depends
                // on alphaCapEnabled.
                if(definition.useText.trim().length() != 0) {
                    return definition.useText;
                }

                if(check == 2084496866) {
                    while(true) {
                        ;
                    }
                }
            }

            if(client.alphaCapEnabled) {
                if(check == 2084496866) {
                    throw new IllegalStateException();
                }

                return "Hidden-use";
            }

            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fm.mj(" + ')');
        }
    }

    public static void sendRequest(int value, int check) {

        try {
            // Sends only when gameState, multiplied by a constant, equals 6. In every other state
            // nothing is sent.
            if(6 != -922924271 * client.gameState) {
                if(check != -108702586) {
                    while(true) {
                        ;
                    }
                }

                return;
            }

            // The packet is created with the connection's cipher, and value is written as an int
            // before the packet is sent on the same connection.
            CachedNode packet = PacketFactory.create(ObjectTypeTable.type26, client.gameConnection.cipher, -6953496);
            packet.data.writeInt(value, (byte) -106);
            client.gameConnection.send(packet, 924019536);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fm.a(" + ')');
        }

        return;
    }
}
