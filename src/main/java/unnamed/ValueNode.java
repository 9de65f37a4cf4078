/*
 * Holds one value next to the key and status passed to AbstractBufferSource. nextValue, takeValue
 * and peekValue all return that same reference without clearing it, while isReady, hasNext and
 * isClosed always return false.
 */
package unnamed;

public class ValueNode extends AbstractBufferSource {

    Object value;


    @Override
    boolean isReady() {
        return false;
    }


    @Override
    boolean hasNext() {
        return false;
    }


    @Override
    Object nextValue() {
        return this.value;
    }


    ValueNode(Identifiable key, Object value, int status) {
        super(key, status);
        this.value = value;
    }


    @Override
    Object takeValue() {
        return this.value;
    }


    @Override
    Object peekValue() {
        return this.value;
    }


    @Override
    boolean isClosed() {
        return false;
    }
}
