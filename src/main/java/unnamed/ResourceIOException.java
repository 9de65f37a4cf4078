/*
 * A checked IOException that carries only the message given to its package-private constructor.
 */
package unnamed;

import java.io.IOException;

public class ResourceIOException extends IOException {


   ResourceIOException(String message) {
      super(message);

        try {

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("akd.<init>(").append(')').toString());
        }
   }
}
