/*
 * Compares text for sorting under a locale rule in three passes. The first pass splits ligatures,
 * folds accents and ignores case, the second compares raw chars ignoring case, and the third
 * breaks ties by length and then by exact case. compareText, compareTextLocale, compareTextStrict
 * and compareTextFolded have the same body and differ only in the constant passed to foldLigature.
 * The first pass folds through helpers in ResourceStore and TimeScale rather than the fold methods
 * defined here. Every difference is turned into a number by primaryWeight, which places the
 * lower-case form of a letter just before its capital.
 */
package unnamed;

public class TextCollator {
   /**
    * Shared static slot; no method in this class reads or writes it.
    */
   public static CacheManager collator;

   /**
    * Returns a negative, zero or positive int. In the first pass, -1 or 1 mean that one text ran
    * out of chars first; otherwise the result is a difference of primaryWeight values, or the
    * difference in length.
    */
   public static int compareText(CharSequence first, CharSequence second, ClientConfig rule) {
      int firstLength = first.length();
      int secondLength = second.length();
      int firstIndex = 0;
      int secondIndex = 0;
      char firstPending = 0;
      char secondPending = 0;

      // A pending ligature char, being nonzero, makes index - pending fall below the length even
      // when index has reached the end. The loop therefore keeps going until both texts are used
      // up and neither has a split-off char waiting.
      while(firstIndex - firstPending < firstLength || secondIndex - secondPending < secondLength) {
         if(firstIndex - firstPending >= firstLength) {
            return -1;
         }

         if(secondIndex - secondPending >= secondLength) {
            return 1;
         }

         char firstChar;
         // A char left over from splitting a ligature is compared before the next char of the text
         // is read.
         if(firstPending != 0) {
            firstChar = firstPending;
            firstPending = 0;
         } else {
            firstChar = first.charAt(firstIndex++);
         }

         char secondChar;
         if(secondPending != 0) {
            secondChar = secondPending;
            secondPending = 0;
         } else {
            secondChar = second.charAt(secondIndex++);
         }

         // foldLigature gives the second half of a split ligature, or 0 when there is none; it is
         // applied to the char just taken, which may itself be a pending char.
         firstPending = ResourceStore.foldLigature(firstChar, -1341865809);
         secondPending = ResourceStore.foldLigature(secondChar, -1052695026);
         char firstFolded = TimeScale.foldAccent(firstChar, rule, (byte)0);
         char secondFolded = TimeScale.foldAccent(secondChar, rule, (byte)0);
         // Chars that are equal or differ only in case count as equal here, so "Apple" and "apple"
         // get through this pass unchanged.
         if(firstFolded != secondFolded && Character.toUpperCase(firstFolded) != Character.toUpperCase(secondFolded)) {
            firstFolded = Character.toLowerCase(firstFolded);
            secondFolded = Character.toLowerCase(secondFolded);
            if(firstFolded != secondFolded) {
               return primaryWeight(firstFolded, rule) - primaryWeight(secondFolded, rule);
            }
         }
      }

      // The second pass is reached only when the folded first pass found no difference. It
      // compares the original chars, so accents now count but case still does not.
      int minLength = Math.min(firstLength, secondLength);

      for(int pos = 0; pos < minLength; ++pos) {
         int firstPos;
         int secondPos;
         // With ClientConfig.FRENCH both texts are read from their last char, which aligns their ends
         // when lengths differ: lengths 3 and 5 compare index 2 with index 4 first.
         if(ClientConfig.FRENCH == rule) {
            firstPos = firstLength - 1 - pos;
            secondPos = secondLength - 1 - pos;
         } else {
            secondPos = pos;
            firstPos = pos;
         }

         char firstAt = first.charAt(firstPos);
         char secondAt = second.charAt(secondPos);
         if(firstAt != secondAt && Character.toUpperCase(firstAt) != Character.toUpperCase(secondAt)) {
            firstAt = Character.toLowerCase(firstAt);
            secondAt = Character.toLowerCase(secondAt);
            if(secondAt != firstAt) {
               return primaryWeight(firstAt, rule) - primaryWeight(secondAt, rule);
            }
         }
      }

      // A length difference decides before case does: "ab" against "abc" returns -1 if the earlier
      // passes tie.
      int lengthDiff = firstLength - secondLength;
      if(lengthDiff != 0) {
         return lengthDiff;
      } else {
         // The final pass is case sensitive and always reads forward. With "Apple" against
         // "apple", 'A' weighs (97 << 4) + 1 = 1553 and 'a' weighs 1552, so the result is 1.
         for(int pos = 0; pos < minLength; ++pos) {
            char firstAt = first.charAt(pos);
            char secondAt = second.charAt(pos);
            if(secondAt != firstAt) {
               return primaryWeight(firstAt, rule) - primaryWeight(secondAt, rule);
            }
         }

         return 0;
      }
   }

   /**
    * Always throws an Error, which the RuntimeException handler does not catch, so the class
    * cannot be instantiated.
    */
   TextCollator() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rg.<init>(" + ')');
      }
   }

   /**
    * Same three-pass comparison as compareText, with the same return values.
    */
   public static int compareTextLocale(CharSequence first, CharSequence second, ClientConfig rule) {
      int firstLength = first.length();
      int secondLength = second.length();
      int firstIndex = 0;
      int secondIndex = 0;
      char firstPending = 0;
      char secondPending = 0;

      // Pending ligature chars keep the loop alive past the end of a text, as in compareText.
      while(firstIndex - firstPending < firstLength || secondIndex - secondPending < secondLength) {
         if(firstIndex - firstPending >= firstLength) {
            return -1;
         }

         if(secondIndex - secondPending >= secondLength) {
            return 1;
         }

         char firstChar;
         if(firstPending != 0) {
            firstChar = firstPending;
            firstPending = 0;
         } else {
            firstChar = first.charAt(firstIndex++);
         }

         char secondChar;
         if(secondPending != 0) {
            secondChar = secondPending;
            secondPending = 0;
         } else {
            secondChar = second.charAt(secondIndex++);
         }

         firstPending = ResourceStore.foldLigature(firstChar, -390803481);
         secondPending = ResourceStore.foldLigature(secondChar, -1121857712);
         char firstFolded = TimeScale.foldAccent(firstChar, rule, (byte)0);
         char secondFolded = TimeScale.foldAccent(secondChar, rule, (byte)0);
         if(firstFolded != secondFolded && Character.toUpperCase(firstFolded) != Character.toUpperCase(secondFolded)) {
            firstFolded = Character.toLowerCase(firstFolded);
            secondFolded = Character.toLowerCase(secondFolded);
            if(firstFolded != secondFolded) {
               return primaryWeight(firstFolded, rule) - primaryWeight(secondFolded, rule);
            }
         }
      }

      int minLength = Math.min(firstLength, secondLength);

      // Second pass over the original chars, ignoring case and read in reverse for
      // ClientConfig.FRENCH.
      for(int pos = 0; pos < minLength; ++pos) {
         int firstPos;
         int secondPos;
         if(ClientConfig.FRENCH == rule) {
            firstPos = firstLength - 1 - pos;
            secondPos = secondLength - 1 - pos;
         } else {
            secondPos = pos;
            firstPos = pos;
         }

         char firstAt = first.charAt(firstPos);
         char secondAt = second.charAt(secondPos);
         if(firstAt != secondAt && Character.toUpperCase(firstAt) != Character.toUpperCase(secondAt)) {
            firstAt = Character.toLowerCase(firstAt);
            secondAt = Character.toLowerCase(secondAt);
            if(secondAt != firstAt) {
               return primaryWeight(firstAt, rule) - primaryWeight(secondAt, rule);
            }
         }
      }

      // The length tie-break and the case-sensitive forward pass follow.
      int lengthDiff = firstLength - secondLength;
      if(lengthDiff != 0) {
         return lengthDiff;
      } else {
         for(int pos = 0; pos < minLength; ++pos) {
            char firstAt = first.charAt(pos);
            char secondAt = second.charAt(pos);
            if(secondAt != firstAt) {
               return primaryWeight(firstAt, rule) - primaryWeight(secondAt, rule);
            }
         }

         return 0;
      }
   }

   /**
    * Gives c << 4, or the lower-case letter << 4 plus 1 for upper-case and title-case chars: 'b'
    * gives 1568 and 'B' gives 1569. The lower-case form thus sorts immediately before its capital.
    * rule does not affect the result, and the shift cannot overflow an int for any char.
    */
   static int primaryWeight(char c, ClientConfig rule) {
      int weight = c << 4;
      if(Character.isUpperCase(c) || Character.isTitleCase(c)) {
         weight = (Character.toLowerCase(c) << 4) + 1;
      }

      return weight;
   }

   /**
    * Same formula as primaryWeight; rule does not affect the result.
    */
   static int secondaryWeight(char c, ClientConfig rule) {
      int weight = c << 4;
      if(Character.isUpperCase(c) || Character.isTitleCase(c)) {
         weight = (Character.toLowerCase(c) << 4) + 1;
      }

      return weight;
   }

   /**
    * Maps Latin-1 accented letters (192 to 255) and code points 338, 339 and 376 to their
    * unaccented ASCII letter, keeping case. 223 becomes lower-case 's'. 209 and 241 stay unchanged
    * under ClientConfig.SPANISH. Unlisted chars, including 208, 215, 216, 222, 240, 247, 248 and 254, are
    * returned as is.
    */
   static char stripAccents(char c, ClientConfig rule) {
      // Chars outside 192 to 255 skip the range tests and reach only the three code-point checks
      // below.
      if(c >= 192 && c <= 255) {
         if(c >= 192 && c <= 198) {
            return 65;
         }

         if(199 == c) {
            return 67;
         }

         if(c >= 200 && c <= 203) {
            return 69;
         }

         if(c >= 204 && c <= 207) {
            return 73;
         }

         // Under ClientConfig.SPANISH, 209 falls through every later test and is returned
         // unchanged.
         if(c == 209 && rule != ClientConfig.SPANISH) {
            return 78;
         }

         if(c >= 210 && c <= 214) {
            return 79;
         }

         if(c >= 217 && c <= 220) {
            return 85;
         }

         if(221 == c) {
            return 89;
         }

         if(c == 223) {
            return 115;
         }

         if(c >= 224 && c <= 230) {
            return 97;
         }

         if(231 == c) {
            return 99;
         }

         if(c >= 232 && c <= 235) {
            return 101;
         }

         if(c >= 236 && c <= 239) {
            return 105;
         }

         if(c == 241 && rule != ClientConfig.SPANISH) {
            return 110;
         }

         if(c >= 242 && c <= 246) {
            return 111;
         }

         if(c >= 249 && c <= 252) {
            return 117;
         }

         if(c == 253 || c == 255) {
            return 121;
         }
      }

      if(c == 338) {
         return 79;
      } else if(339 == c) {
         return 111;
      } else if(c == 376) {
         return 89;
      } else {
         return c;
      }
   }

   /**
    * Same mapping as stripAccents: 233 becomes 'e' and 199 becomes 'C', while 241 stays as it is
    * under ClientConfig.SPANISH.
    */
   static char foldAccents(char c, ClientConfig rule) {
      if(c >= 192 && c <= 255) {
         if(c >= 192 && c <= 198) {
            return 65;
         }

         if(199 == c) {
            return 67;
         }

         if(c >= 200 && c <= 203) {
            return 69;
         }

         if(c >= 204 && c <= 207) {
            return 73;
         }

         if(c == 209 && rule != ClientConfig.SPANISH) {
            return 78;
         }

         if(c >= 210 && c <= 214) {
            return 79;
         }

         if(c >= 217 && c <= 220) {
            return 85;
         }

         if(221 == c) {
            return 89;
         }

         if(c == 223) {
            return 115;
         }

         if(c >= 224 && c <= 230) {
            return 97;
         }

         if(231 == c) {
            return 99;
         }

         if(c >= 232 && c <= 235) {
            return 101;
         }

         if(c >= 236 && c <= 239) {
            return 105;
         }

         if(c == 241 && rule != ClientConfig.SPANISH) {
            return 110;
         }

         if(c >= 242 && c <= 246) {
            return 111;
         }

         if(c >= 249 && c <= 252) {
            return 117;
         }

         if(c == 253 || c == 255) {
            return 121;
         }
      }

      if(c == 338) {
         return 79;
      } else if(339 == c) {
         return 111;
      } else if(c == 376) {
         return 89;
      } else {
         return c;
      }
   }

   /**
    * Same mapping as stripAccents and foldAccents, with the same SPANISH exception for 209 and
    * 241.
    */
   static char removeDiacritics(char c, ClientConfig rule) {
      if(c >= 192 && c <= 255) {
         if(c >= 192 && c <= 198) {
            return 65;
         }

         if(199 == c) {
            return 67;
         }

         if(c >= 200 && c <= 203) {
            return 69;
         }

         if(c >= 204 && c <= 207) {
            return 73;
         }

         if(c == 209 && rule != ClientConfig.SPANISH) {
            return 78;
         }

         if(c >= 210 && c <= 214) {
            return 79;
         }

         if(c >= 217 && c <= 220) {
            return 85;
         }

         if(221 == c) {
            return 89;
         }

         if(c == 223) {
            return 115;
         }

         if(c >= 224 && c <= 230) {
            return 97;
         }

         if(231 == c) {
            return 99;
         }

         if(c >= 232 && c <= 235) {
            return 101;
         }

         if(c >= 236 && c <= 239) {
            return 105;
         }

         if(c == 241 && rule != ClientConfig.SPANISH) {
            return 110;
         }

         if(c >= 242 && c <= 246) {
            return 111;
         }

         if(c >= 249 && c <= 252) {
            return 117;
         }

         if(c == 253 || c == 255) {
            return 121;
         }
      }

      if(c == 338) {
         return 79;
      } else if(339 == c) {
         return 111;
      } else if(c == 376) {
         return 89;
      } else {
         return c;
      }
   }

   /**
    * Same formula as primaryWeight; rule does not affect the result.
    */
   static int tertiaryWeight(char c, ClientConfig rule) {
      int weight = c << 4;
      if(Character.isUpperCase(c) || Character.isTitleCase(c)) {
         weight = (Character.toLowerCase(c) << 4) + 1;
      }

      return weight;
   }

   /**
    * Same three-pass comparison as compareText, with the same return values.
    */
   public static int compareTextStrict(CharSequence first, CharSequence second, ClientConfig rule) {
      int firstLength = first.length();
      int secondLength = second.length();
      int firstIndex = 0;
      int secondIndex = 0;
      char firstPending = 0;
      char secondPending = 0;

      // Pending ligature chars keep the loop alive past the end of a text, as in compareText.
      while(firstIndex - firstPending < firstLength || secondIndex - secondPending < secondLength) {
         if(firstIndex - firstPending >= firstLength) {
            return -1;
         }

         if(secondIndex - secondPending >= secondLength) {
            return 1;
         }

         char firstChar;
         if(firstPending != 0) {
            firstChar = firstPending;
            firstPending = 0;
         } else {
            firstChar = first.charAt(firstIndex++);
         }

         char secondChar;
         if(secondPending != 0) {
            secondChar = secondPending;
            secondPending = 0;
         } else {
            secondChar = second.charAt(secondIndex++);
         }

         firstPending = ResourceStore.foldLigature(firstChar, -308845659);
         secondPending = ResourceStore.foldLigature(secondChar, 339738115);
         char firstFolded = TimeScale.foldAccent(firstChar, rule, (byte)0);
         char secondFolded = TimeScale.foldAccent(secondChar, rule, (byte)0);
         if(firstFolded != secondFolded && Character.toUpperCase(firstFolded) != Character.toUpperCase(secondFolded)) {
            firstFolded = Character.toLowerCase(firstFolded);
            secondFolded = Character.toLowerCase(secondFolded);
            if(firstFolded != secondFolded) {
               return primaryWeight(firstFolded, rule) - primaryWeight(secondFolded, rule);
            }
         }
      }

      int minLength = Math.min(firstLength, secondLength);

      for(int pos = 0; pos < minLength; ++pos) {
         int firstPos;
         int secondPos;
         // For ClientConfig.FRENCH this pass reads both texts backwards, as in compareText.
         if(ClientConfig.FRENCH == rule) {
            firstPos = firstLength - 1 - pos;
            secondPos = secondLength - 1 - pos;
         } else {
            secondPos = pos;
            firstPos = pos;
         }

         char firstAt = first.charAt(firstPos);
         char secondAt = second.charAt(secondPos);
         if(firstAt != secondAt && Character.toUpperCase(firstAt) != Character.toUpperCase(secondAt)) {
            firstAt = Character.toLowerCase(firstAt);
            secondAt = Character.toLowerCase(secondAt);
            if(secondAt != firstAt) {
               return primaryWeight(firstAt, rule) - primaryWeight(secondAt, rule);
            }
         }
      }

      // The length tie-break comes before the case-sensitive forward pass.
      int lengthDiff = firstLength - secondLength;
      if(lengthDiff != 0) {
         return lengthDiff;
      } else {
         for(int pos = 0; pos < minLength; ++pos) {
            char firstAt = first.charAt(pos);
            char secondAt = second.charAt(pos);
            if(secondAt != firstAt) {
               return primaryWeight(firstAt, rule) - primaryWeight(secondAt, rule);
            }
         }

         return 0;
      }
   }

   /**
    * Same three-pass comparison as compareText, with the same return values.
    */
   public static int compareTextFolded(CharSequence first, CharSequence second, ClientConfig rule) {
      int firstLength = first.length();
      int secondLength = second.length();
      int firstIndex = 0;
      int secondIndex = 0;
      char firstPending = 0;
      char secondPending = 0;

      // Pending ligature chars keep the loop alive past the end of a text, as in compareText.
      while(firstIndex - firstPending < firstLength || secondIndex - secondPending < secondLength) {
         if(firstIndex - firstPending >= firstLength) {
            return -1;
         }

         if(secondIndex - secondPending >= secondLength) {
            return 1;
         }

         char firstChar;
         if(firstPending != 0) {
            firstChar = firstPending;
            firstPending = 0;
         } else {
            firstChar = first.charAt(firstIndex++);
         }

         char secondChar;
         if(secondPending != 0) {
            secondChar = secondPending;
            secondPending = 0;
         } else {
            secondChar = second.charAt(secondIndex++);
         }

         firstPending = ResourceStore.foldLigature(firstChar, 525314064);
         secondPending = ResourceStore.foldLigature(secondChar, -2087395074);
         char firstFolded = TimeScale.foldAccent(firstChar, rule, (byte)0);
         char secondFolded = TimeScale.foldAccent(secondChar, rule, (byte)0);
         if(firstFolded != secondFolded && Character.toUpperCase(firstFolded) != Character.toUpperCase(secondFolded)) {
            firstFolded = Character.toLowerCase(firstFolded);
            secondFolded = Character.toLowerCase(secondFolded);
            if(firstFolded != secondFolded) {
               return primaryWeight(firstFolded, rule) - primaryWeight(secondFolded, rule);
            }
         }
      }

      int minLength = Math.min(firstLength, secondLength);

      for(int pos = 0; pos < minLength; ++pos) {
         int firstPos;
         int secondPos;
         // For ClientConfig.FRENCH this pass reads both texts backwards, as in compareText.
         if(ClientConfig.FRENCH == rule) {
            firstPos = firstLength - 1 - pos;
            secondPos = secondLength - 1 - pos;
         } else {
            secondPos = pos;
            firstPos = pos;
         }

         char firstAt = first.charAt(firstPos);
         char secondAt = second.charAt(secondPos);
         if(firstAt != secondAt && Character.toUpperCase(firstAt) != Character.toUpperCase(secondAt)) {
            firstAt = Character.toLowerCase(firstAt);
            secondAt = Character.toLowerCase(secondAt);
            if(secondAt != firstAt) {
               return primaryWeight(firstAt, rule) - primaryWeight(secondAt, rule);
            }
         }
      }

      // The length tie-break comes before the case-sensitive forward pass.
      int lengthDiff = firstLength - secondLength;
      if(lengthDiff != 0) {
         return lengthDiff;
      } else {
         for(int pos = 0; pos < minLength; ++pos) {
            char firstAt = first.charAt(pos);
            char secondAt = second.charAt(pos);
            if(secondAt != firstAt) {
               return primaryWeight(firstAt, rule) - primaryWeight(secondAt, rule);
            }
         }

         return 0;
      }
   }

   /**
    * Looks up a container by id and flag and returns the item id at slot. It returns -1 when there
    * is no container or when slot is negative or past the end of itemIds.
    */
   public static int getArrayEntry(int id, int slot, boolean flag, byte guard) {
      try {
         InventoryContainer container = InventoryContainer.find(id, flag, (byte)-62);
         if(null == container) {
            return -1;
         } else {
            if(slot >= 0) {
               if(guard >= 30) {
                  throw new IllegalStateException();
               }

               if(slot < container.itemIds.length) {
                  return container.itemIds[slot];
               }
            }

            return -1;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rg.h(" + ')');
      }
   }

   static final void popStackValue(ScriptState state, byte guard) {
      try {
         // Pops the top int off the script stack; the value -1 means there is nothing to release.
         int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         if(value != -1) {
            ScriptOpcodes.releaseWidget(value, (short)-5854);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rg.aol(" + ')');
      }
   }

   /**
    * Chooses secondaryLayer when useSecondaryLayer is set and primaryLayer otherwise. It then
    * passes that frame's entry and store, together with the state, to SceneLocation2.setTextInput.
    */
   static final void runScript(ScriptState state, int guard) {
      try {
         ScriptFrame frame;
         if(state.useSecondaryLayer) {
            if(guard == -1853037725) {
               throw new IllegalStateException();
            }

            frame = state.secondaryLayer;
         } else {
            frame = state.primaryLayer;
         }

         ScriptFrame current = frame;
         SceneLocation2.setTextInput(current.entry, current.store, state, 71537566);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rg.ow(" + ')');
      }
   }
}
