package unnamed;

/**
 * The layout of a plain progress bar (drawn by ShapeRenderer2): the common layout fields plus
 * the frame colour and the fill colour, both read after the base fields.
 */
public class ShapeTarget extends ShapeEntry {

   /** Frame colour, read as primaryColor * -848298661. */
   public final int primaryColor;
   /** Fill colour, read as secondaryColor * 135111683. */
   public final int secondaryColor;

   ShapeTarget(TimeScale shape, SpanMode type, int offsetX, int offsetY, int width, int height, int rotation, int flags, int extraData, int primaryColor, int secondaryColor) {
      super(shape, type, offsetX, offsetY, width, height, rotation, flags, extraData);
      // Stored encoded; read back with the multipliers named above.
      this.primaryColor = primaryColor * -1226315053;
      this.secondaryColor = secondaryColor * -2032589141;
   }

   /** ComponentFactory builds a ShapeRenderer2 for the SOLID kind and casts the layout to this class. */
   @Override
   public Codec getStateForIndex(int index) {
      // All three states answer SOLID whatever is asked, so every state draws as the solid kind.
      return Codec.SOLID;
   }

   @Override
   public Codec getPrimaryState() {
      return Codec.SOLID;
   }

   @Override
   public Codec getSecondaryState() {
      return Codec.SOLID;
   }
}
