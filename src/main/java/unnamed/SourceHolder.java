package unnamed;

public class SourceHolder extends AudioSource {
   /**
    * Set once in the constructor and never replaced.
    */
   final SourceData source;

   SourceHolder(SourceData source) {
      this.source = source;
   }
}
