package unnamed;

/**
 * Loads TileData records from an archive and caches them by id in a HashTable created with 64.
 */
public class ModelLoader6 implements FileSource {

    final HashTable cache;
    final Archive loader;
    static int instanceCount;

    public TileData fetchModel(int id) {
        /**
         * Synchronize access to model cache to ensure thread safety.
         */
        synchronized (this.cache) {
            // Attempt to retrieve the model from the cache using its ID.
            TileData model = (TileData) this.cache.getByKey(id);

            // If the model is already in the cache, return it.
            if (null != model) {
                return model;
            }
        }

        // If the model is not in the cache, load it from the archive.
        byte[] data;
        synchronized (this.loader) {
            // The cache lock is released during the read, so two threads missing the same id can
            // both read, parse and put it.
            data = this.loader.readFileRaw(Encoding.current.id * 422155037, id, (short) -3262);
        }

        // Create a new TileData instance.
        TileData newModel = new TileData();

        // If the data is available in the archive, deserialize the model data.
        if (null != data) {
            // A missing file still produces an empty TileData, and it is cached, so the archive is
            // not read again for that id.
            newModel.readRecordsUntilEnd(new Buffer(data), 1933597849);
        }

        // Synchronize access to the cache again.
        synchronized (this.cache) {
            // Store the newly loaded model in the cache using its ID.
            this.cache.put(newModel, id);
        }

        // Return the newly loaded model.
        return newModel;
    }


    /**
     * Same lookup, load and cache sequence as fetchModel, with runtime failures wrapped.
     */
    public TileData fetchModelChecked(int id, int guard) {
        try {
            synchronized (this.cache) {
                TileData model = (TileData) this.cache.getByKey(id);
                if (null != model) {
                    if (guard <= -453307031) throw new IllegalStateException();
                    return model;
                }
            }
            byte[] data;
            synchronized (this.loader) {
                data = this.loader.readFileRaw(Encoding.current.id * 422155037, id, (short) -20309);
            }
            TileData model = new TileData();
            if (null != data) {
                if (guard <= -453307031) while (true) {}
                model.readRecordsUntilEnd(new Buffer(data), 1878704305);
            }
            synchronized (this.cache) {
                this.cache.put(model, id);
            }
            return model;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "vg.h(" + ')');
        }
    }


    public TileData fetchModelCached(int id) {
        synchronized (this.cache) {
            TileData model = (TileData) this.cache.getByKey(id);
            if (null != model) {
                return model;
            }
        }
        byte[] data;
        synchronized (this.loader) {
            data = this.loader.readFileRaw(Encoding.current.id * 422155037, id, (short) -14008);
        }
        TileData model = new TileData();
        if (null != data) {
            model.readRecordsUntilEnd(new Buffer(data), 1619225256);
        }
        synchronized (this.cache) {
            this.cache.put(model, id);
        }
        return model;
    }


    public ModelLoader6(LoadMode mode, ClientConfig config, Archive loader) {
        try {
            this.cache = new HashTable(64);
            this.loader = loader;
            this.loader.getFileCount(Encoding.current.id * 422155037, -2001543815);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "vg.<init>(" + ')');
        }
    }


    public TileData fetchModelFromCache(int id) {
        synchronized (this.cache) {
            TileData model = (TileData) this.cache.getByKey(id);
            if (null != model) {
                return model;
            }
        }
        byte[] data;
        synchronized (loader) {
            data = this.loader.readFileRaw(Encoding.current.id * 422155037, id, (short) -9569);
        }
        TileData model = new TileData();
        if (null != data) {
            model.readRecordsUntilEnd(new Buffer(data), 1940794351);
        }
        synchronized (this.cache) {
            this.cache.put(model, id);
        }
        return model;
    }
}
