package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native library loader, which is the host's: the client hands it the archive
 * of native libraries and asks it whether a library ("jaclib", "jaggl", "jagdx", "sw3d", "hw3d",
 * "jagtheora") can be used. Here the libraries are the Java stand-ins under stubs/, so a library
 * is available when its stand-in classes are on the class path; sw3d and hw3d have none.
 * Nothing is unpacked from the archive, which is only kept.
 */
public class NativeLibraryLoader implements AccessChecker {

	/** One class of each library's stand-in, looked up by name. */
	static final String[][] LIBRARY_CLASSES = {
			{"jaclib", "jaclib.nanotime.QueryPerformanceCounter"},
			{"jaggl", "jaggl.OpenGL"},
			{"jagdx", "jagdx.IDirect3DDevice"},
			{"jagtheora", "jagtheora.theora.DecoderContext"},
			{"sw3d", null},
			{"hw3d", null}};

	/** The archive of native libraries (archive 30). */
	final Archive archive;

	/** Answers already given, by library name. */
	final Map<String, Boolean> answers = new HashMap<>();

	NativeLibraryLoader(Archive archive) {
		this.archive = archive;
	}

	/** True when the library is one of the client's native libraries. */
	static boolean isKnown(String library) {
		for (String[] entry : LIBRARY_CLASSES) {
			if (entry[0].equals(library)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public synchronized boolean isAvailable(String library, byte guard) {
		Boolean answer = answers.get(library);
		if (answer == null) {
			answer = Boolean.FALSE;
			for (String[] entry : LIBRARY_CLASSES) {
				if (entry[0].equals(library) && entry[1] != null) {
					try {
						Class.forName(entry[1]);
						answer = Boolean.TRUE;
					} catch (ClassNotFoundException | LinkageError e) {
						answer = Boolean.FALSE;
					}
				}
			}
			answers.put(library, answer);
		}
		return answer;
	}

	/*
	 * The interface's other queries have no caller; each answers about the named library, or
	 * about the loader as a whole where no name is given.
	 */

	@Override
	public boolean containsName(String name) {
		return isAvailable(name, (byte) 0);
	}

	@Override
	public boolean matchesName(String name, int value) {
		return isAvailable(name, (byte) value);
	}

	@Override
	public boolean isValid(String name) {
		return isKnown(name);
	}

	@Override
	public boolean matchesPattern(String pattern, byte mode) {
		return isKnown(pattern);
	}

	@Override
	public boolean isBlocked(String name) {
		return !isAvailable(name, (byte) 0);
	}

	@Override
	public boolean isIgnored(String name) {
		return !isKnown(name);
	}

	@Override
	public boolean isMuted(String name) {
		return isKnown(name) && !isAvailable(name, (byte) 0);
	}

	@Override
	public boolean isSuspended(String name) {
		return isKnown(name) && !isAvailable(name, (byte) 0);
	}

	/** True when the loader was given an archive of native libraries. */
	@Override
	public boolean isReady() {
		return archive != null;
	}

	@Override
	public boolean isEnabled(byte flag) {
		return isReady();
	}

	@Override
	public boolean isLoggedIn() {
		return isReady();
	}

	@Override
	public boolean isConnected() {
		return isReady();
	}
}
