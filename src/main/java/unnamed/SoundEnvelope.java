/*
 * Holds an index and a label, and provides a static helper that unpacks a short into three fields,
 * derives a scaled part and a ratio from them, and packs the results back into a short.
 */
package unnamed;

public class SoundEnvelope extends AudioSource {

	int index;
	String label;

	SoundEnvelope() {
	}

	/**
	 * Takes the entry out of its table, as unlinkChecked.
	 */
	void detachSelf(int check) {
		unlinkChecked(check);
	}

   // Splits the packed value into 6-, 3- and 7-bit fields and repacks the derived values
   public static short packEnvelope(int packedValue, int guard) {
      try {
         int high = packedValue >> 10 & 63;
         int middle = packedValue >> 3 & 112;
         int low = packedValue & 127;
         int scaled;
         if (low <= 64) {
            if (guard == -599601220) {
               while (true) {
               }
            }
            // The scaled part is largest at low = 64 and falls off on both sides. Example: middle
            // 112 and low 64 give 112 * 64 >> 7 = 56; low 100 uses (127 - 100) * 112 >> 7 = 23.
            scaled = middle * low >> 7;
         } else {
            scaled = (127 - low) * middle >> 7;
         }

         int total = scaled + low;
         int ratio;
         if (0 != total) {
            if (guard == -599601220) {
               while (true) {
               }
            }
            ratio = (scaled << 8) / total;
         } else {
            // When total is 0, scaled is also 0, so this branch avoids a division by zero and
            // gives 0.
            ratio = scaled << 1;
         }

         int packed = (high << 10) + (ratio >> 4 << 7) + total;
         return (short)packed;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "abq.v(" + ')');
      }
   }
}
