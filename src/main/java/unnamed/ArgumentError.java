/*
 * Exception type for bad arguments; the constructor always hands its parent an empty message and
 * ignores both of its parameters.
 */
package unnamed;

public class ArgumentError extends IllegalArgumentException {

    public ArgumentError(StateHandle handle, String message) {
        super("");

        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aly.<init>(" + ')');
        }
    }
}
