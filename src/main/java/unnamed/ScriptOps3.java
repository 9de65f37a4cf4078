/*
 * Script opcode handlers that read and write a ScriptState's stacks, plus a pooled supply of
 * CollisionCheck objects. Every method rethrows any RuntimeException through ExceptionWrapper with
 * a tag that names the method.
 */
package unnamed;

public class ScriptOps3 {

	public String label;
	public int index;
	
	ScriptOps3() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("pk.<init>(").append(')').toString());
		}
	}
	
	/**
	 * The frame comes from secondaryLayer or primaryLayer, depending on state.useSecondaryLayer.
	 * On the secondary path, check must equal the fixed value or an IllegalStateException is
	 * thrown before any frame is read.
	 */
	static final void executeOp(ScriptState state, int check) {
		try {
			ScriptFrame op;
			if(state.useSecondaryLayer) {
				if (check != 2070602161) {
					throw new IllegalStateException();
				}
				op = state.secondaryLayer;
			} else {
				op = state.primaryLayer;
			}
			ScriptFrame oper = op;
			SpriteCache2.runEntry(oper.entry, state, 827722352);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("pk.qm(").append(')').toString());
		}
	}

	static final void pushStringLength(ScriptState state, byte check) {
		try {
			// Pops the top object slot and casts it to String; if the slot holds anything other
			// than a String, the cast fails and the wrapper rethrows it.
			String value = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
			if (null != value) {
				if (check <= -1) {
					return;
				}
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = value.length();
			} else {
				// A null string is pushed as length 0 instead of failing on value.length().
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("pk.aat(").append(')').toString());
		}
	}

	static final void dispatchCommand(ScriptState state, int check) {
		try {
			// Pops one int and applies it to the current settings profile. Timer.sendMessage then saves the preferences.
			ClientState3.sharedState.apply(ClientState3.sharedState.profile, state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 923934102);
			Timer.sendMessage(-97477339);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("pk.ajn(").append(')').toString());
		}
	}
	
	/**
	 * The take-or-create step runs under the pool's lock, so concurrent callers here cannot pop
	 * the same object. The caller's useBuffer overwrites flag on reused and new objects alike, so
	 * an earlier user's value does not carry over.
	 */
	public static CollisionCheck acquireBuffer(boolean useBuffer, int i) {
	  try {
	    synchronized (CollisionCheck.pool) {
	      CollisionCheck ct = null;
	      if(CollisionCheck.pool.isEmpty()) {
	    	  if (i == 404256247) {
	    		  for(;;){
	    			  
	    		  }
	    	  }
	    	ct = new CollisionCheck();
	      } else {
	        ct = (CollisionCheck) CollisionCheck.pool.pop();
	      }
	      ct.flag = useBuffer;
	      return ct;
	    }
	  } catch (RuntimeException e) {
	    throw ExceptionWrapper.wrap(e, new StringBuilder().append("pk.h(").append(')').toString());
	  }
	}
}
