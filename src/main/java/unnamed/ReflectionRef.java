/*
 * Defines a weak reference that carries a scaled key hash and a link to a following node, so it
 * can sit in a chained list. The static readReflectionTable parses a table of field and method
 * descriptors from a PacketReader into a new ReflectionCache. It resolves each named class, field
 * or method through reflection and stores the result in the per-entry arrays. When an entry fails,
 * an error code goes into ids, and the finished cache is appended to ReflectionCache2.cache.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionRef extends WeakReference {
	
	/**
	 * The key hash multiplied by a constant at construction; keyObj itself is not stored.
	 */
	final int hash;
	/**
	 * The following node in the same chain, or null at the end.
	 */
	ReflectionRef next;
	
	ReflectionRef(Object value, ReferenceQueue q, int keyHash, Object keyObj) {
		super(value, q);
		try {
			hash = keyHash * 1765825305;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("akw.<init>(").append(')').toString());
		}
	}
	
	/**
	 * Reads a table of reflection checks from the buffer and resolves the named fields and methods.
	 */
	public static void readReflectionTable(PacketReader reader, int unused, byte trailingSlash) {
		try {
			ReflectionCache newRefCache = new ReflectionCache();
			// Entry count for the table; each per-entry array below is sized from it after it is
			// multiplied back by a constant.
			newRefCache.version = 733609681 * reader.readSmart((short) 8154);
			// A 4-byte value from the header, kept in the cache alongside the entries.
			newRefCache.count = reader.readInt(2088498137) * 1394665943;
			newRefCache.offsets = new int[newRefCache.version
							* -931849679];
			newRefCache.ids = new int[newRefCache.version
					* -931849679];
			
			newRefCache.fields = new Field[newRefCache.version
					* -931849679];
			newRefCache.sizes = new int[newRefCache.version
							       * -931849679];
			newRefCache.methods = new Method[newRefCache.version
								 * -931849679];
			newRefCache.blocks = new byte[newRefCache.version
							      * -931849679][][];

			// Entries are read in stream order. An exception in one entry is caught inside the
			// loop and recorded in ids, and reading moves on to the next entry.
			for (int block = 0; block < newRefCache.version * -931849679; block++) {
				if (trailingSlash <= 1) {
					return;
				}

				try {
					int opcode = reader.readSmart((short) 10009);
					// Opcodes 0 and 1 take the field branch below. Opcodes 2, 3 and 4 read a
					// method descriptor. Any other opcode ends the entry after the opcode alone,
					// leaving its offsets slot at 0.
					if (0 != opcode && 1 != opcode) {
						if (trailingSlash <= 1) {
							throw new IllegalStateException();
						}

						if (opcode != 2 && 3 != opcode) {
							if (trailingSlash <= 1) {
								for (;;) {
								}
							}
							// only opcodes 2, 3 and 4 describe a method; others are skipped
							if (4 != opcode) {
								continue;
							}
						}
						
						// A method descriptor is read as class name, method name, a count of
						// parameter type names, the names themselves, then the return type name.
						String className = reader.readString(-542231383);
						String methodName = reader.readString(-1634687796);
						int rawTypesLen = reader.readSmart((short) 2700);
						String[] rawTypes = new String[rawTypesLen];

						for (int idx = 0; idx < rawTypesLen; idx++) {
							rawTypes[idx] = reader.readString(-221168800);
						}

						String returnTypeName = reader.readString(-598819758);
						
						// One slot per parameter. Only opcode 3 fills them, each from a 4-byte
						// length followed by that many bytes; for opcodes 2 and 4 every slot stays
						// null.
						byte[][] inlineCode = new byte[rawTypesLen][];
						if (3 == opcode) {
							if (trailingSlash <= 1) {
								throw new IllegalStateException();
							}

							for (int code = 0; code < rawTypesLen; code++) {
								if (trailingSlash <= 1) {
									for (;;) {
									}
								}

								int codeLen = reader
										.readInt(2025580579);
								inlineCode[code] = new byte[codeLen];
								reader.readBytes(inlineCode[code], 0,
										codeLen, -1654148919);
							}
						}

						// The opcode is recorded only once all of the entry's stream data has been
						// consumed.
						newRefCache.offsets[block] = opcode;

						Class[] types = new Class[rawTypesLen];
						for (int idx = 0; idx < rawTypesLen; idx++) {
							if (trailingSlash <= 1) {
								for (;;) {
								}
							}
							types[idx] = LoadTask.resolveClass(rawTypes[idx], -1210000160);
						}
						Class returnType = LoadTask.resolveClass(returnTypeName, -663009192);
						
						
						Class findClass = LoadTask.resolveClass(className, -1552172537);
						
						// Classes with no class loader, such as bootstrap classes, are refused
						// with SecurityException, which the handler records as -2.
						ClassLoader loader = findClass.getClassLoader();
						if (loader == null) {
							if (trailingSlash <= 1) {
								return;
							}
							throw new SecurityException();
						}
						
						Method[] methods = LoadTask.resolveClass(className, -1234363363).getDeclaredMethods();

						// Declared methods are checked for the same name, the exact parameter
						// classes in order and the same return type. If several match, the last
						// one is kept; if none does, methods[block] stays null with no error code.
						for (int i = 0; i < methods.length; i++) {
							
							Method meth = methods[i];
							if (meth.getName().equals(methodName)) {
								if (trailingSlash <= 1) {
									throw new IllegalStateException();
								}

								Class[] methTypes = meth.getParameterTypes();
								if (types.length == methTypes.length) {
									if (trailingSlash <= 1) {
										throw new IllegalStateException();
									}

									boolean match = true;
									for (int idx = 0; idx < types.length; idx++) {
										if (trailingSlash <= 1) {
											for (;;) {
											}
										}
										if (types[idx] != methTypes[idx]) {
											match = false;
											break;
										}
									}

									if (match) {
										if (trailingSlash <= 1) {
											for (;;) {
											}
										}
										if (returnType == meth
												.getReturnType()) {
											if (trailingSlash <= 1) {
												for (;;) {
												}
											}
											newRefCache.methods[block] = meth;
										}
									}
								}
							}
						}
						newRefCache.blocks[block] = inlineCode;
					} else {

						String className = reader.readString(-1608054713);
						String fieldName = reader.readString(-2120415939);
						
						// Opcode 0 stores a size of 0, while opcode 1 reads a 4-byte value from
						// the stream.
						int intValue = 0;
						if (1 == opcode) {
							if (trailingSlash <= 1) {
								return;
							}	
							intValue = reader.readInt(2111597269);
						}
						
						newRefCache.offsets[block] = opcode;
						newRefCache.sizes[block] = intValue;
						
						ClassLoader loader = LoadTask.resolveClass(className, -1485555079).getClassLoader();
						if (loader == null) {
							if (trailingSlash <= 1) {
								return;
							}
							throw new SecurityException();
						}
						
						// An unknown field name makes getDeclaredField throw NoSuchFieldException,
						// which falls to the general Exception handler and is recorded as -4.
						newRefCache.fields[block] = LoadTask.resolveClass(className, -921644096).getDeclaredField(fieldName);
					}
				} catch (ClassNotFoundException cnf) {
					// Codes stored in ids are -1 for class not found, -2 for security refusal, -3
					// for a null pointer, -4 for any other Exception and -5 for any other
					// Throwable. An entry that succeeds leaves 0. The handlers run from most
					// specific to least, so this order decides the code.
					newRefCache.ids[block] = -1;
				} catch (SecurityException se) {
					newRefCache.ids[block] = -2;
				} catch (NullPointerException npe) {
					newRefCache.ids[block] = -3;
				} catch (Exception exc) {
					newRefCache.ids[block] = -4;
				} catch (Throwable thr) {
					newRefCache.ids[block] = -5;
				}
			}
			// The cache is published only when the loop completes; an early return inside the loop
			// drops it.
			ReflectionCache2.cache.linkLast(newRefCache, 2085341857);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("akw.o(").append(')').toString());
		}
	}
	
}
