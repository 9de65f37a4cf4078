/*
 * Exception that carries only its message; the boolean constructor argument is ignored.
 */
package unnamed;

public class NamedString extends ClientException {
    NamedString(String message) {
        this(message, false);
    }

    NamedString(String message, boolean flag) {
        super(message);
    }
}
