/*
 * Weights input values by fixed-point coefficients that form a geometric series, sums them in one
 * accumulator, and turns each sum into an output byte. The feed methods add value × coefficient >>
 * 12. A flush takes the absolute sum, clamps it to 4095, keeps its top eight bits, writes that at
 * position, advances position and clears the sum. The reset methods zero position and the
 * accumulator and leave output as it is.
 */
package unnamed;

public class SampleAccumulator extends AbstractSampleSink {

   final int[] coefficients = new int[tapCount];

   int accumulator;
   int position;

   byte[] output;

   @Override
   void feedLow(int index, int value) {
      // Coefficients are scaled by 4096, so the shift restores the scale: value 100 with
      // coefficient 2048 adds 50, and because the shift floors, -1 with 2048 adds -1.
      value *= this.coefficients[index];
      value >>= 12;
      this.accumulator += value;
   }

   @Override
   void resetState() {
      this.position = 0;
      this.accumulator = 0;
   }

   @Override
   void feedHigh(int index, int value) {
      value *= this.coefficients[index];
      value >>= 12;
      this.accumulator += value;
   }

   @Override
   void flushSample() {
      this.accumulator = Math.abs(this.accumulator);
      // For example, a sum of -5000 becomes 5000, is clamped to 4095, and 4095 >> 4 gives 255.
      if (this.accumulator >= 4096) {
         this.accumulator = 4095;
      }

      var sample = (byte)(255 & this.accumulator >> 4);
      this.appendSample(this.position++, sample);
      this.accumulator = 0;
   }

   @Override
   void flushSampleAlt() {
      this.accumulator = Math.abs(this.accumulator);
      if (this.accumulator >= 4096) {
         this.accumulator = 4095;
      }

      var sample = (byte)(255 & this.accumulator >> 4);
      this.appendSample(this.position++, sample);
      this.accumulator = 0;
   }

   SampleAccumulator(int first, int second, int third, int fourth, int fifth, float ratio) {
      super(first, second, third, fourth, fifth);

      for(int i = 0; i < tapCount; ++i) {
         double weight = Math.pow((double)ratio, (double)i);
         // Coefficient i is ratio to the power i times 4096, truncated, so ratio 0.5 gives 4096,
         // 2048, 1024 and so on; products of 32768 or more wrap when cast to short.
         this.coefficients[i] = (short)((int)(weight * 4096.0D));
      }

   }

   void writeSample(int index, byte value) {
      this.output[index] = (byte)(127 + ((value & 255) >> 1));
   }

   @Override
   void resetAll() {
      this.position = 0;
      this.accumulator = 0;
   }

   void writeByte(int index, byte value) {
      this.output[index] = (byte)(127 + ((value & 255) >> 1));
   }

   @Override
   void resetCounters() {
      this.position = 0;
      this.accumulator = 0;
   }

   @Override
   void clear() {
      this.position = 0;
      this.accumulator = 0;
   }

   @Override
   void feedMid(int index, int value) {
      value *= this.coefficients[index];
      value >>= 12;
      this.accumulator += value;
   }

   @Override
   void reset() {
      this.position = 0;
      this.accumulator = 0;
   }

   @Override
   void feedRight(int index, int value) {
      value *= this.coefficients[index];
      value >>= 12;
      this.accumulator += value;
   }

   // Writes at index; the caller advances position.
   void appendSample(int index, byte value) {
      // Maps 0..255 to 127..254, so 255 is stored as 254, which Java's signed byte reads back as
      // -2; output must be set and long enough for index.
      this.output[index] = (byte)(127 + ((value & 255) >> 1));
   }
}
