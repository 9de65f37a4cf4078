/*
 * A ClientException carrying a message, plus a static slot, sharedRenderer, that holds one
 * RenderContext.
 */
package unnamed;

public class ShaderLinkException extends ClientException {

    static RenderContext sharedRenderer;

   ShaderLinkException(String message) {
      super(message);

        try {

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("akc.<init>(").append(')').toString());
        }
   }
}
