package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Records the short name that a class, field or method had before it was renamed.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ObfuscatedName {
	/**
	 * The former short name, kept in class files but not visible to reflection.
	 */
	String value();
}
