/*
 * An OutputStream whose write and its three siblings each throw IOException, so any write fails at
 * once. The static pushBooleanCheck turns an options value into 0 or 1 on the script int stack.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class NullOutputStream
    extends OutputStream
{

  public void writeHigh(int value) throws IOException
  {
    throw new IOException();
  }

  public void writeRaw(int value) throws IOException
  {
    throw new IOException();
  }

  @Override
  public void write(int value) throws IOException
  {
    try
    {
      throw new IOException();
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afv.write(" + ')');
    }
  }

  public void writeEnd(int value) throws IOException
  {
    throw new IOException();
  }

  NullOutputStream()
  {
    try
    {
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afv.<init>(" + ')');
    }
  }

  static final void pushBooleanCheck(ScriptState state, int check)
  {
    try
    {
      int[] stack = state.intStack;
      // The pointer moves in the opposite direction to the pop in popIntoField, and the result
      // goes in the slot just below the new top, so the stack grows by one value.
      int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
      int result;
      if (ClientState3.sharedState.options.getValue((byte) 27) == 1)
      {
        if (check <= -1511128099)
        {
          throw new IllegalStateException();
        }
        result = 1;
      }
      else
      {
        result = 0;
      }
      stack[index] = result;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afv.ajj(" + ')');
    }
  }
}
