/*
 * Parses Ogg packets of a subtitle stream into one current cue. A header packet supplies a time
 * ratio, a language and a category; later packets of type 0 supply a start granule, a duration and
 * UTF-8 text. writePacket, handleBody, handleHeader and handleEnd run the same parsing, choose
 * header or cue handling from the inherited pending counter, and write the same fields, so each
 * new cue overwrites the last. A header must come first, since cue timing divides by the numerator
 * it sets. The getters only read those fields, and their index or check arguments select nothing.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

public class KateSubtitleDecoder extends OggPacketWriter {
   
   static final int HEADER_FLAG;
   
   String language;
   
   /**
    * Stored encoded and read as 558438177 * timeNumerator; it is the divisor in both time
    * conversions.
    */
   int timeNumerator;
   
   static final int DEFAULT_STATE;
   
   /**
    * Stored encoded and read as 1821928203 * timeDenominator; it multiplies the granule in both
    * time conversions.
    */
   int timeDenominator;
   
   /**
    * Second 16-byte tag of the header; when it equals "SUB", cue packets keep being parsed after
    * pending turns positive.
    */
   String category;
   
   /**
    * Start of the current cue, computed as startGranule * denominator / numerator and replaced by
    * each cue packet.
    */
   float startTime;
   
   float endTime;
   
   String text;
   
   /**
    * @return the language
    */
   String getLanguage() {
      return language;
   }
   
   @Override
   void writePacket(OggPacket oggPacket, int i) {
      try {
	 // Drops the packet once pending is positive unless category is "SUB"; calling equals on the
	 // literal also covers a null category before any header.
	 if (pending * 993227199 > 0 && !"SUB".equals(category)) {
	    if (i == -1511128099)
	       return;
	    return;
	 }
	 Buffer bitStream
	    = new Buffer(oggPacket.getData());
	 // The first byte is the packet type, read before the header-or-cue branch.
	 int packetType = bitStream.readUnsignedByte((short) 18483);
	 // A pending value up to 8 is the header phase: fields are read only when it is exactly 0, and
	 // for 1 to 8 the packet is consumed with nothing stored.
	 if (993227199 * pending <= 8) {
	    if (i == -1511128099)
	       throw new IllegalStateException();
	    if ((packetType | 0x80) == 0) {
	       if (i == -1511128099)
		  throw new IllegalStateException();
	       throw new IllegalStateException();
	    }
	    if (0 == pending * 993227199) {
	       if (i == -1511128099) {
		  for (;;) {
		     /* empty */
		  }
	       }
	       // Moves the encoded position by a fixed step before the header ints are read; the two
	       // reads depend on that offset.
	       bitStream.position -= 1650387971;
	       // Each int is multiplied on store, so the field holds the encoded form that later code
	       // reads back through 558438177 and 1821928203.
	       timeNumerator = bitStream.readInt(-1762254019) * -1431753503;
	       timeDenominator = bitStream.readInt(-943173219) * -1543337821;
	       // Both parts must be nonzero, because the numerator is the divisor in every time
	       // conversion; a zero in either one throws.
	       if (558438177 * timeNumerator != 0) {
		  if (1821928203 * timeDenominator != 0) {
		     // One 16-byte scratch buffer is filled twice, first for the language and then for the
		     // category.
		     Buffer
			langTagBuffer
			= new Buffer(16);
		     bitStream.readBytes(langTagBuffer.data, 0, 16, -1521674306);
		     language = (langTagBuffer.readString(-875673177));
		     // Resetting the position to zero makes the second readString start at the front of
		     // the freshly copied category bytes rather than after the language.
		     langTagBuffer.position = 0;
		     bitStream.readBytes(langTagBuffer.data, 0, 16, -1384357564);
		     category = (langTagBuffer.readString(-1273149709));
		     return;
		  }
		  if (i == -1511128099)
		     return;
	       }
	       throw new IllegalStateException();
	    }
	 } else {
	    textRead: {
	       if (packetType == 0) {
		  // Three longs follow the type byte: start granule, duration and backlink.
		  long startGranule = bitStream.readLong((byte) -128);
		  long duration = bitStream.readLong((byte) -13);
		  long backlink = bitStream.readLong((byte) -101);
		  // Start granule and duration must be non-negative and backlink must lie between 0 and
		  // the start granule; any other packet throws IllegalStateException.
		  if (startGranule >= 0L && duration >= 0L) {
		     if (i == -1511128099)
			return;
		     if (backlink >= 0L) {
			if (backlink <= startGranule) {
			   // Granules become time through the header ratio: with numerator 1000, denominator
			   // 1, start granule 5000 and duration 2500, startTime is 5.0 and endTime 7.5. The
			   // product is taken in long because startGranule is long, and only the result is
			   // cast to float.
			   startTime = ((float) (startGranule * (1821928203
						      * timeDenominator))
					/ (float) (558438177 * timeNumerator));
			   endTime = ((float) ((startGranule + duration)
					       * (timeDenominator
						  * 1821928203))
				      / (float) (timeNumerator
						 * 558438177));
			   // textLength counts bytes; it must be non-negative and no larger than what is left
			   // after the decoded position.
			   int textLength = bitStream.readInt(-1304184239);
			   if (textLength >= 0) {
			      if (i == -1511128099)
				 throw new IllegalStateException();
			      // This bound keeps the decode inside data: with 40 bytes and the position at 29,
			      // at most 11 bytes of text pass.
			      if (textLength <= ((bitStream.data.length)
					      - (bitStream.position
						 * 1993162403))) {
				 text
				    = CachedNode.decodeUtf8(bitStream.data,
							    (bitStream.position
							     * 1993162403),
							    textLength,
							    677090115);
				 break textRead;
			      }
			      if (i == -1511128099)
				 throw new IllegalStateException();
			   }
			   throw new IllegalStateException();
			}
			if (i == -1511128099) {
			   for (;;) {
			      /* empty */
			   }
			}
		     }
		  }
		  throw new IllegalStateException();
	       }
	    }
	    if ((packetType | 0x80) != 0) {
	       if (i == -1511128099)
		  return;
	       return;
	    }
	 }
	 return;
      } catch (RuntimeException runtimeException) {
	 // Any runtime failure, including the IllegalStateException from a bad header or cue, is
	 // rethrown wrapped with the tag "ajc.e()".
	 throw ExceptionWrapper.wrap(runtimeException,
				    new StringBuilder().append("ajc.e(")
				       .append(')').toString());
      }
   }
   
   @Override
   void setFlag(byte i) {
      /* empty */
   }
   
   public String getText() {
      return text;
   }
   
   /**
    * The index is ignored; any index yields the single stored cue's end time.
    */
   public float endTimeAt(int index) { return endTime; }
   
   public String textAt(int index) { return text; }
   
   String languageAt(int index) { return language; }
   
   KateSubtitleDecoder(OggStreamState oggStreamState) {
      super(oggStreamState);
   }
   
   /**
    * The same parsing as writePacket with the checks folded into single conditions; a cue-phase
    * packet whose type is not 0 changes nothing.
    */
   @Override
   void handleBody(OggPacket oggPacket) {
      if (pending * 993227199 > 0 && !"SUB".equals(category)) {
	 /* empty */
      } else {
	 Buffer bitStream
	    = new Buffer(oggPacket.getData());
	 int packetType = bitStream.readUnsignedByte((short) 7556);
	 // Above 8 the packet is a cue, at 0 it is a header, and from 1 to 8 nothing is stored.
	 if (993227199 * pending > 8) {
	    if (packetType == 0) {
	       long startGranule = bitStream.readLong((byte) -77);
	       long duration = bitStream.readLong((byte) -73);
	       long backlink = bitStream.readLong((byte) -88);
	       if (startGranule < 0L || duration < 0L || backlink < 0L || backlink > startGranule)
		  throw new IllegalStateException();
	       startTime = ((float) (startGranule * (1821928203 * timeDenominator))
			    / (float) (558438177 * timeNumerator));
	       endTime = ((float) ((startGranule + duration) * (timeDenominator * 1821928203))
			  / (float) (timeNumerator * 558438177));
	       int textLength = bitStream.readInt(-1908573750);
	       if (textLength < 0
		   || (textLength
		       > (bitStream.data.length
			  - bitStream.position * 1993162403)))
		  throw new IllegalStateException();
	       text = CachedNode.decodeUtf8(bitStream.data,
					    bitStream.position * 1993162403,
					    textLength, 492178968);
	    }
	    if ((packetType | 0x80) != 0) {
	       /* empty */
	    }
	 } else {
	    if ((packetType | 0x80) == 0)
	       throw new IllegalStateException();
	    if (0 == pending * 993227199) {
	       // Same fixed position step as in writePacket before the two header ints.
	       bitStream.position -= 1650387971;
	       timeNumerator = bitStream.readInt(-2130328318) * -1431753503;
	       timeDenominator = bitStream.readInt(-30866913) * -1543337821;
	       if (558438177 * timeNumerator == 0
		   || 1821928203 * timeDenominator == 0)
		  throw new IllegalStateException();
	       Buffer
		  langTagBuffer
		  = new Buffer(16);
	       bitStream.readBytes(langTagBuffer.data, 0, 16, -1886271024);
	       language = (langTagBuffer.readString(-1163004591));
	       langTagBuffer.position = 0;
	       bitStream.readBytes(langTagBuffer.data, 0, 16, -1398177001);
	       category = (langTagBuffer.readString(-1504293617));
	    }
	 }
      }
   }
   
   /**
    * Body matches handleBody, so what is read depends on pending and the type byte, not on which
    * entry point receives the packet.
    */
   @Override
   void handleHeader(OggPacket oggPacket) {
      if (pending * 993227199 > 0 && !"SUB".equals(category)) {
	 /* empty */
      } else {
	 Buffer bitStream
	    = new Buffer(oggPacket.getData());
	 int packetType = bitStream.readUnsignedByte((short) 15457);
	 if (993227199 * pending > 8) {
	    if (packetType == 0) {
	       long startGranule = bitStream.readLong((byte) -72);
	       long duration = bitStream.readLong((byte) -27);
	       long backlink = bitStream.readLong((byte) -60);
	       if (startGranule < 0L || duration < 0L || backlink < 0L || backlink > startGranule)
		  throw new IllegalStateException();
	       startTime = ((float) (startGranule * (1821928203 * timeDenominator))
			    / (float) (558438177 * timeNumerator));
	       endTime = ((float) ((startGranule + duration) * (timeDenominator * 1821928203))
			  / (float) (timeNumerator * 558438177));
	       int textLength = bitStream.readInt(-1619539769);
	       if (textLength < 0
		   || (textLength
		       > (bitStream.data.length
			  - bitStream.position * 1993162403)))
		  throw new IllegalStateException();
	       text = CachedNode.decodeUtf8(bitStream.data,
					    bitStream.position * 1993162403,
					    textLength, -1747630652);
	    }
	    if ((packetType | 0x80) != 0) {
	       /* empty */
	    }
	 } else {
	    if ((packetType | 0x80) == 0)
	       throw new IllegalStateException();
	    if (0 == pending * 993227199) {
	       bitStream.position -= 1650387971;
	       timeNumerator = bitStream.readInt(-1142161613) * -1431753503;
	       timeDenominator = bitStream.readInt(-1818601688) * -1543337821;
	       if (558438177 * timeNumerator == 0
		   || 1821928203 * timeDenominator == 0)
		  throw new IllegalStateException();
	       Buffer
		  langTagBuffer
		  = new Buffer(16);
	       bitStream.readBytes(langTagBuffer.data, 0, 16, -2033873692);
	       language = (langTagBuffer.readString(-382160190));
	       langTagBuffer.position = 0;
	       bitStream.readBytes(langTagBuffer.data, 0, 16, -2041184540);
	       category = (langTagBuffer.readString(-158860719));
	    }
	 }
      }
   }
   
   @Override
   void flush() {
      /* empty */
   }
   
   @Override
   void reset() {
      /* empty */
   }
   
   @Override
   void close() {
      /* empty */
   }
   
   public float getStartTime() {
      return startTime;
   }
   
   String getLanguageTag() {
      return language;
   }
   
   /**
    * Body matches handleBody; the end of the stream gets no handling of its own.
    */
   @Override
   void handleEnd(OggPacket oggPacket) {
      if (pending * 993227199 > 0 && !"SUB".equals(category)) {
	 /* empty */
      } else {
	 Buffer bitStream
	    = new Buffer(oggPacket.getData());
	 int packetType = bitStream.readUnsignedByte((short) 12690);
	 if (993227199 * pending > 8) {
	    if (packetType == 0) {
	       long startGranule = bitStream.readLong((byte) -84);
	       long duration = bitStream.readLong((byte) -55);
	       long backlink = bitStream.readLong((byte) -70);
	       if (startGranule < 0L || duration < 0L || backlink < 0L || backlink > startGranule)
		  throw new IllegalStateException();
	       startTime = ((float) (startGranule * (1821928203 * timeDenominator))
			    / (float) (558438177 * timeNumerator));
	       endTime = ((float) ((startGranule + duration) * (timeDenominator * 1821928203))
			  / (float) (timeNumerator * 558438177));
	       int textLength = bitStream.readInt(-885008930);
	       if (textLength < 0
		   || (textLength
		       > (bitStream.data.length
			  - bitStream.position * 1993162403)))
		  throw new IllegalStateException();
	       text = CachedNode.decodeUtf8(bitStream.data,
					    bitStream.position * 1993162403,
					    textLength, -116499416);
	    }
	    if ((packetType | 0x80) != 0) {
	       /* empty */
	    }
	 } else {
	    if ((packetType | 0x80) == 0)
	       throw new IllegalStateException();
	    if (0 == pending * 993227199) {
	       bitStream.position -= 1650387971;
	       timeNumerator = bitStream.readInt(11041689) * -1431753503;
	       timeDenominator = bitStream.readInt(-1772554738) * -1543337821;
	       if (558438177 * timeNumerator == 0
		   || 1821928203 * timeDenominator == 0)
		  throw new IllegalStateException();
	       Buffer
		  langTagBuffer
		  = new Buffer(16);
	       bitStream.readBytes(langTagBuffer.data, 0, 16, -1714531176);
	       language = (langTagBuffer.readString(-1482997043));
	       langTagBuffer.position = 0;
	       bitStream.readBytes(langTagBuffer.data, 0, 16, -1904867184);
	       category = (langTagBuffer.readString(-1713203500));
	    }
	 }
      }
   }
   
   public float getStart() {
      return startTime;
   }
   
   /**
    * The index is ignored, as in endTimeAt.
    */
   public float startTimeAt(int index) { return startTime; }
   
   public float getStartSeconds() {
      return startTime;
   }
   
   public float getEndTime() {
      return endTime;
   }
   
   public float getStopTime() {
      return endTime;
   }

   // getStart, getEnd and getText in the form the callers use, with a check argument.

   public float getStart(int check) {
      return getStart();
   }

   public float getEnd(int check) {
      return getEndTime();
   }

   public String getText(int check) {
      return getText();
   }
   
   /**
    * getCaption, getContent, getText and textAt all return the same text field.
    */
   public String getCaption() {
      return text;
   }
   
   public String getContent() {
      return text;
   }
   
   String getLanguageLabel() {
      return language;
   }
   
   static {
      // 128 is the 0x80 bit that the parsers combine with packetType.
      HEADER_FLAG = 128;
      DEFAULT_STATE = 0;
   }
}
