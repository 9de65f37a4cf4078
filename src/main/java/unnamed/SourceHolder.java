package unnamed;

public class SourceHolder extends AudioSource {
   /**
    * The loader of the config-archive group files, built at start-up.
    */
   public static DefinitionLoader4 cacheSource;

   /**
    * Set once in the constructor and never replaced.
    */
   final AudioSource source;

   SourceHolder(AudioSource source) {
      this.source = source;
   }
}
