package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * One table of reflection checks read by ReflectionRef.readReflectionTable, queued in
 * ReflectionCache2.cache until its answer is sent. Entry i of every array belongs to check i.
 */
public class ReflectionCache extends AudioSource {

	/** Number of checks, read as version * -931849679. */
	int version;

	/** The int read after the number of checks, read as count * -1268704793. */
	int count;

	/** Opcode of each check: 0 and 1 name a field (1 also sets it), 2 to 4 name a method. */
	int[] offsets;

	/** Failure of each check: -1 class not found, -2 security, -3 null, -4 other, -5 error. */
	int[] ids;

	/** The field of each field check. */
	Field[] fields;

	/** The value a set-field check (opcode 1) writes. */
	int[] sizes;

	/** The method of each method check whose return type matched. */
	Method[] methods;

	/** The serialized arguments of each method check (opcode 3). */
	byte[][][] blocks;

	/**
	 * Every field stays null or 0 until ReflectionRef.readReflectionTable fills it. Each array
	 * needs one entry per check, at the same index in all of them.
	 */
	ReflectionCache() {
	}
}
