/*
 * A checked exception carrying a RandomUtil, plus two static helpers. setDataFile records a data
 * file and flags it present when it exists. popFileExists replaces two script stack ints with 1 or
 * 0 from a lookup in NoiseGenerator.sharedPool.
 */
package unnamed;

import java.io.File;

public class ScriptReadException
    extends Exception
{

  final RandomUtil definition;

  ScriptReadException(RandomUtil reader, int check, int extraCheck)
  {
    super("");

    try
    {
      this.definition = reader;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "aft.<init>(" + ')');
    }
  }

  static void setDataFile(File file, int check)
  {
    try
    {
      DataFileHolder.file = file;
      // The file is stored before the existence check, so a missing file is still recorded while
      // present stays unchanged.
      if (!DataFileHolder.file.exists())
      {
        if (check <= 1871071076)
        {
          return;
        }
        throw new RuntimeException("");
      }
      DataFileHolder.present = true;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "aft.h(" + ')');
    }
  }

  static void popFileExists(ScriptState state, int check)
  {
    try
    {
      int[] stack = state.intStack;
      // The operands sit at top minus 2 and top minus 1. The result overwrites the lower one and
      // the pointer then drops one slot, so two values go in and one comes out.
      int index = state.intStackPointer * -1511128099 - 2;
      int result;
      if (NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 799792203).meetsCounterAt(client.objectLevelArray, state.intStack[state.intStackPointer * -1511128099 - 1], 877434556))
      {
        if (check != 1982358795)
        {
          return;
        }
        result = 1;
      }
      else
      {
        result = 0;
      }
      stack[index] = result;
      state.intStackPointer -= -1190957963;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "aft.f(" + ')');
    }
  }
}
