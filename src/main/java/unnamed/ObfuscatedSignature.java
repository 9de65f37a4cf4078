package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Records the type descriptor that a field or method had before its types were renamed.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ObfuscatedSignature {
	/**
	 * The former descriptor, kept in class files but not visible to reflection.
	 */
	String descriptor();
}
