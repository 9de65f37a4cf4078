/*
 * Declares four abstract getters that each return a CubeMapTexture, which subclasses supply; it
 * adds no state.
 */
package unnamed;

public abstract class ViewSourceBase extends ScriptOps4 {
	
	abstract CubeMapTexture getPrimary();
	
	abstract CubeMapTexture getSecondary();
	
	abstract CubeMapTexture getTertiary();
	
	abstract CubeMapTexture getQuaternary();
	
	ViewSourceBase() {
		try {
			
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "xv.<init>(" + ')');
		}
	}
	
	
}
