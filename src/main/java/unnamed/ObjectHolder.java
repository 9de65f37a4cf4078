/*
 * Wraps one object given at construction. getItem, createItem and createSnapshot all return that
 * same reference, while isValid, isReady and isExpired always answer false. The status argument
 * goes only to the BaseSlot constructor.
 */
package unnamed;

public class ObjectHolder extends BaseSlot {

    Object value;


    @Override
    boolean isValid() {
        return false;
    }


    @Override
    Object getItem(int key) {
        try {
            // The key is ignored, so every key yields the held value.
            return this.value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alx.h(" + ')');
        }
    }


    @Override
    boolean isExpired(byte check) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alx.e(" + ')');
        }
    }


    @Override
    Object createItem() {
        return this.value;
    }


    @Override
    boolean isReady() {
        return false;
    }


    ObjectHolder(Object value, int status) {
        super(status);

        try {
            this.value = value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alx.<init>(" + ')');
        }
    }


    @Override
    Object createSnapshot() {
        return this.value;
    }
}
