/*
 * Builds textures for tile entries taken from a TileSampler, using the host Loader3 to make either
 * a float RGBA texture or an int-pixel texture. Each result is cached in a HashTable under a key
 * made from size and id. getSprite and getSpriteDefault go through createSprite, and
 * getOrCreateSprite repeats the same steps. The remaining methods empty the table or trim it with
 * trimExpired.
 */
package unnamed;

public class SpriteCache {

   /**
    * The 256 is the table's construction argument. It starts empty and fills only through
    * getOrCreateSprite and createSprite.
    */
   final HashTable spriteCache = new HashTable(256);
   final Loader3 host;
   final TileSampler assets;

   MapTile2 getSprite(int id) {
      return this.createSprite(id, -1);
   }

   /**
    * flushCache, resetCache, clear, releaseCache and clearCache all empty the whole table. The
    * next request for any sprite rebuilds it.
    */
   void flushCache() {
      this.spriteCache.clearTable(1148925631);
   }

   MapTile2 getOrCreateSprite(int id, int size) {
      // The key is built before a size of -1 is resolved. A default-size request is therefore
      // cached apart from an explicit request for the same id. Example: size 64 with id 5 gives
      // 64<<16|5 = 4194309.
      long key = (long)(size << 16 | id);
      Object cached = this.spriteCache.getByKey(key);
      if (cached != null) {
         return (MapTile2)cached;
      } else if (!this.assets.isInside(id, -2058573642)) {
         return null;
      } else {
         SpriteEntry entry = this.assets.getTileAt(id, -544040389);
         if (size == -1) {
            // The default size is 64 for large entries and the host's textureSizeHint otherwise.
            size = entry.isLarge?64:this.host.textureSizeHint;
         }

         MapTile2 sprite;
         int[] pixels;
         // Transparent entries get a float RGBA texture only when the host supports float textures. All others
         // get int pixels.
         if (entry.hasTransparency && this.host.supportsFloatTextures()) {
            float[] texels = this.assets.sampleVertices(id, 0.7F, size, size, false, (byte)8);
            sprite = this.host.floatTextureFrom(PixelFormat.FORMAT_RGBA, size, size, true, texels);
         } else {
            // Entries whose format is not 2 and whose mode DisplayPresets allows are rasterized.
            // All others use sampleOverlay. Every sampler gets 0.7 and a square of the resolved
            // size.
            if (entry.format * -1036357667 != 2 && DisplayPresets.checkModeAllowed(entry.mode, (short) 27300)) {
               pixels = this.assets.rasterizeRow(id, 0.7F, size, size, true, 1708244328);
            } else {
               pixels = this.assets.sampleOverlay(id, 0.7F, size, size, false, 1301039842);
            }

            sprite = this.host.intTexture(size, size, true, pixels);
         }

         // Wrap modes come from the entry's offsets and are set before caching, so cached sprites
         // are returned ready to use.
         sprite.applyWrapModes(entry.offsetX, entry.offsetY);
         this.spriteCache.put(sprite, key);
         return sprite;
      }
   }

   void resetCache() {
      this.spriteCache.clearTable(1148925631);
   }

   /**
    * shrinkCache, reset, purgeCache and trimCache all call trimExpired with 5 and differ only in
    * the second argument.
    */
   void shrinkCache() {
      this.spriteCache.trimExpired(5, 1542587252);
   }

   MapTile2 getSpriteDefault(int id) {
      return this.createSprite(id, -1);
   }

   /**
    * Drops every cached sprite, as clearCache.
    */
   void clear() {
      this.spriteCache.clearTable(1148925631);
   }

   /**
    * Drops aged sprites, as shrinkCache.
    */
   void reset() {
      this.spriteCache.trimExpired(5, 0);
   }

   void releaseCache() {
      this.spriteCache.clearTable(1148925631);
   }

   void clearCache() {
      this.spriteCache.clearTable(1148925631);
   }

   void purgeCache() {
      this.spriteCache.trimExpired(5, 1392124615);
   }

   void trimCache() {
      this.spriteCache.trimExpired(5, 1217507889);
   }

   /**
    * The cache starts empty; textures are made on first request.
    */
   SpriteCache(Loader3 host, TileSampler assets) {
      this.host = host;
      this.assets = assets;
   }

   // Cached by size and id; a size of -1 picks the entry's default size.
   MapTile2 createSprite(int id, int size) {
      // Same lookup, sampling and caching steps as getOrCreateSprite.
      long key = (long)(size << 16 | id);
      Object cached = this.spriteCache.getByKey(key);
      if (cached != null) {
         return (MapTile2)cached;
      } else if (!this.assets.isInside(id, 1285327111)) {
         return null;
      } else {
         SpriteEntry entry = this.assets.getTileAt(id, -547323869);
         if (size == -1) {
            size = entry.isLarge?64:this.host.textureSizeHint;
         }

         MapTile2 sprite;
         int[] pixels;
         if (entry.hasTransparency && this.host.supportsFloatTextures()) {
            float[] texels = this.assets.sampleVertices(id, 0.7F, size, size, false, (byte)8);
            sprite = this.host.floatTextureFrom(PixelFormat.FORMAT_RGBA, size, size, true, texels);
         } else {
            if (entry.format * -1036357667 != 2 && DisplayPresets.checkModeAllowed(entry.mode, (short) 21398)) {
               pixels = this.assets.rasterizeRow(id, 0.7F, size, size, true, 995968730);
            } else {
               pixels = this.assets.sampleOverlay(id, 0.7F, size, size, false, -1824133535);
            }

            sprite = this.host.intTexture(size, size, true, pixels);
         }

         sprite.applyWrapModes(entry.offsetX, entry.offsetY);
         this.spriteCache.put(sprite, key);
         return sprite;
      }
   }
}
