package unnamed;

import java.util.ArrayList;

/**
 * The static holder that ByteIntSetting already is (toolkit, text formatting, base64), under the
 * name some callers use; its statics are inherited, so both names reach the same fields.
 */
public class ComponentIds extends ByteIntSetting {
	/** Extra entries that widen scene object records; while it is empty, the short form is read. */
	static final ArrayList<Object> entries = new ArrayList<Object>();

	/**
	 * Private, so callers outside cannot make an instance; null goes to ByteIntSetting's
	 * constructor.
	 */
	private ComponentIds() {
		super(null);
	}
}
