/*
 * Produces a stream of pseudo-random 32-bit ints using ISAAC-style mixing over a 256-word state.
 * The constructor copies seed words into output, and scramble folds them into memory in two passes
 * and then fills output once. The readers hand out words from output at a stored position, and
 * call regenerate to refill the whole buffer whenever that position reads as zero. memory, output,
 * seed, accumulator, counter and position are shared by every method, and all arithmetic wraps
 * modulo 2^32. The static helpers at the end pick a script frame and forward it, without touching
 * generator state.
 */
package unnamed;

public final class IsaacRandom {

	/**
	 * Masking with 1020 and then shifting right by 2 turns any int into a memory index from 0 to
	 * 255; for example x=0x7FF gives 0x7FF&1020=1020, then 1020>>2=255.
	 */
	static final int bufferMask = 1020;

	static final int bufferSize = 256;

	static final int blockSize = 8;

	/**
	 * Stored scaled: every read multiplies it by 583164595 and every refill stores 1964800768, so
	 * all of these constants must change together.
	 */
	int position;

	/**
	 * Holds the caller's seed words until scramble runs; after that it holds the words the readers
	 * return.
	 */
	int[] output;

	int[] memory;

	/**
	 * counter, accumulator and seed carry over from one regenerate call to the next, so each
	 * refill depends on all earlier ones.
	 */
	int counter;

	int accumulator;

	int seed;

	public static FileCache2 sharedInstance;

	/**
	 * check must equal -2010335810, the value the constructor passes; any other value throws
	 * IllegalStateException, which is wrapped. Eight words start equal and are stirred four times.
	 * One pass adds each 8-word block of output into them and writes the mix to memory, and a
	 * second pass repeats this over memory so early words also depend on late seed words. One
	 * regenerate then fills output and resets position.
	 */
	final void scramble(int check) {
		try {
			int v0=-1640531527;
			int v1=-1640531527;
			int v2=-1640531527;
			int v3=-1640531527;
			int v4=-1640531527;
			int v5=-1640531527;
			int v6=-1640531527;
			int v7=-1640531527;
			for(int i=0;i<4;i++) {
				if(check!=-2010335810)
					throw new IllegalStateException();
				v7^=v6<<11;
				v4+=v7;
				v6+=v5;
				v6^=v5>>>2;
				v3+=v6;
				v5+=v4;
				v5^=v4<<8;
				v2+=v5;
				v4+=v3;
				v4^=v3>>>16;
				v1+=v4;
				v3+=v2;
				v3^=v2<<10;
				v0+=v3;
				v2+=v1;
				v2^=v1>>>4;
				v7+=v2;
				v1+=v0;
				v1^=v0<<8;
				v6+=v1;
				v0+=v7;
				v0^=v7>>>9;
				v5+=v0;
				v7+=v6;
			}
			// The step of 8 matches the eight mixing words, so bufferSize must stay a multiple of
			// 8 or the last block overruns.
			for(int i=0;i<bufferSize;i+=8) {
				if(check!=-2010335810)
					throw new IllegalStateException();
				v7+=output[i];
				v6+=output[i+1];
				v5+=output[2+i];
				v4+=output[3+i];
				v3+=output[4+i];
				v2+=output[5+i];
				v1+=output[6+i];
				v0+=output[7+i];
				v7^=v6<<11;
				v4+=v7;
				v6+=v5;
				v6^=v5>>>2;
				v3+=v6;
				v5+=v4;
				v5^=v4<<8;
				v2+=v5;
				v4+=v3;
				v4^=v3>>>16;
				v1+=v4;
				v3+=v2;
				v3^=v2<<10;
				v0+=v3;
				v2+=v1;
				v2^=v1>>>4;
				v7+=v2;
				v1+=v0;
				v1^=v0<<8;
				v6+=v1;
				v0+=v7;
				v0^=v7>>>9;
				v5+=v0;
				v7+=v6;
				memory[i]=v7;
				memory[i+1]=v6;
				memory[2+i]=v5;
				memory[3+i]=v4;
				memory[4+i]=v3;
				memory[i+5]=v2;
				memory[6+i]=v1;
				memory[7+i]=v0;
			}
			for(int i=0;i<bufferSize;i+=8) {
				if(check!=-2010335810)
					throw new IllegalStateException();
				v7+=memory[i];
				v6+=memory[1+i];
				v5+=memory[2+i];
				v4+=memory[i+3];
				v3+=memory[4+i];
				v2+=memory[i+5];
				v1+=memory[6+i];
				v0+=memory[7+i];
				v7^=v6<<11;
				v4+=v7;
				v6+=v5;
				v6^=v5>>>2;
				v3+=v6;
				v5+=v4;
				v5^=v4<<8;
				v2+=v5;
				v4+=v3;
				v4^=v3>>>16;
				v1+=v4;
				v3+=v2;
				v3^=v2<<10;
				v0+=v3;
				v2+=v1;
				v2^=v1>>>4;
				v7+=v2;
				v1+=v0;
				v1^=v0<<8;
				v6+=v1;
				v0+=v7;
				v0^=v7>>>9;
				v5+=v0;
				v7+=v6;
				memory[i]=v7;
				memory[i+1]=v6;
				memory[i+2]=v5;
				memory[i+3]=v4;
				memory[4+i]=v3;
				memory[5+i]=v2;
				memory[i+6]=v1;
				memory[i+7]=v0;
			}
			regenerate((byte)109);
			position=1964800768;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"tx.o("+')');
		}
	}

	/**
	 * Works like nextValue, but throws (wrapped) if check is 0 at the moment the buffer needs a
	 * refill.
	 */
	public final int nextBuffered(byte check) {
		try {
			// A decoded position of zero means every buffered word has been handed out.
			if(0==position*583164595) {
				if(check==0)
					throw new IllegalStateException();
				regenerate((byte)13);
				position=1964800768;
			}
			// The compound assignment updates the field before the multiply, so the index comes
			// from the new position.
			return output[(position-=1517624443)*583164595];
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"tx.h("+')');
		}
	}

	/**
	 * Peeks at the word one below the decoded position without moving it. It refills first when
	 * the position is zero, but only a negative check allows that; a zero or positive check
	 * throws.
	 */
	public final int previousValue(byte check) {
		try {
			if(position*583164595==0) {
				if(check>=0)
					throw new IllegalStateException();
				regenerate((byte)80);
				position=1964800768;
			}
			return output[position*583164595-1];
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"tx.e("+')');
		}
	}

	/**
	 * Per call, counter is advanced and folded into accumulator once. For each of the 256 words,
	 * seed is shifted by a pattern chosen by i&3 (<<13, >>>6, <<2, >>>16), and the word half a
	 * buffer away is added (i=200 reads 200+128&0xff=72). New memory and output words come from
	 * indirect lookups. A check of 5 or less returns at i=2, leaving the rest of both arrays
	 * unchanged; every caller shown passes a value above 5.
	 */
	final void regenerate(byte check) {
		try {
			accumulator+=(counter+=36429195)*-765689945;
			for(int i=0;i<bufferSize;i++) {
				int x=memory[i];
				if(0==(i&2)) {
					if((i&1)==0)
						seed=(seed*-1618419015^seed*-1618419015<<13)*1015710601;
					else
						seed=1015710601*(seed*-1618419015^seed*-1618419015>>>6);
				} else if((i&1)==0) {
					if(check<=5)
						return;
					seed=(seed*-1618419015^seed*-1618419015<<2)*1015710601;
				} else
					seed=1015710601*(seed*-1618419015^seed*-1618419015>>>16);
				seed+=memory[i+128&0xff]*1015710601;
				int y;
				memory[i]=y=memory[(x&bufferMask)>>2]+seed*-1618419015+accumulator*544995621;
				output[i]=(accumulator=(x+memory[(y>>8&bufferMask)>>2])*-780567891)*544995621;
			}
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"tx.r("+')');
		}
	}

	/**
	 * Both arrays must exist before scramble, which reads output and writes memory. A null input
	 * or one longer than 256 fails with a wrapped exception. Shorter input leaves the remaining
	 * seed words at zero.
	 */
	public IsaacRandom(int[] initial) {
		try {
			memory=new int[bufferSize];
			output=new int[bufferSize];
			for(int i=0;i<initial.length;i++)
				output[i]=initial[i];
			scramble(-2010335810);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"tx.<init>("+')');
		}
	}

	/**
	 * Same logic as nextOutput; no check argument, so a refill is never refused.
	 */
	public final int nextValue() {
		if(0==position*583164595) {
			regenerate((byte)37);
			position=1964800768;
		}
		return output[(position-=1517624443)*583164595];
	}

	/**
	 * Repeats scramble without the check. It mixes whatever output currently holds, so calling it
	 * after values have been drawn reseeds from generated words, not from the constructor input.
	 */
	final void mixInitial() {
		int v0=-1640531527;
		int v1=-1640531527;
		int v2=-1640531527;
		int v3=-1640531527;
		int v4=-1640531527;
		int v5=-1640531527;
		int v6=-1640531527;
		int v7=-1640531527;
		for(int i=0;i<4;i++) {
			v7^=v6<<11;
			v4+=v7;
			v6+=v5;
			v6^=v5>>>2;
			v3+=v6;
			v5+=v4;
			v5^=v4<<8;
			v2+=v5;
			v4+=v3;
			v4^=v3>>>16;
			v1+=v4;
			v3+=v2;
			v3^=v2<<10;
			v0+=v3;
			v2+=v1;
			v2^=v1>>>4;
			v7+=v2;
			v1+=v0;
			v1^=v0<<8;
			v6+=v1;
			v0+=v7;
			v0^=v7>>>9;
			v5+=v0;
			v7+=v6;
		}
		for(int i=0;i<bufferSize;i+=8) {
			v7+=output[i];
			v6+=output[i+1];
			v5+=output[2+i];
			v4+=output[3+i];
			v3+=output[4+i];
			v2+=output[5+i];
			v1+=output[6+i];
			v0+=output[7+i];
			v7^=v6<<11;
			v4+=v7;
			v6+=v5;
			v6^=v5>>>2;
			v3+=v6;
			v5+=v4;
			v5^=v4<<8;
			v2+=v5;
			v4+=v3;
			v4^=v3>>>16;
			v1+=v4;
			v3+=v2;
			v3^=v2<<10;
			v0+=v3;
			v2+=v1;
			v2^=v1>>>4;
			v7+=v2;
			v1+=v0;
			v1^=v0<<8;
			v6+=v1;
			v0+=v7;
			v0^=v7>>>9;
			v5+=v0;
			v7+=v6;
			memory[i]=v7;
			memory[i+1]=v6;
			memory[2+i]=v5;
			memory[3+i]=v4;
			memory[4+i]=v3;
			memory[i+5]=v2;
			memory[6+i]=v1;
			memory[7+i]=v0;
		}
		for(int i=0;i<bufferSize;i+=8) {
			v7+=memory[i];
			v6+=memory[1+i];
			v5+=memory[2+i];
			v4+=memory[i+3];
			v3+=memory[4+i];
			v2+=memory[i+5];
			v1+=memory[6+i];
			v0+=memory[7+i];
			v7^=v6<<11;
			v4+=v7;
			v6+=v5;
			v6^=v5>>>2;
			v3+=v6;
			v5+=v4;
			v5^=v4<<8;
			v2+=v5;
			v4+=v3;
			v4^=v3>>>16;
			v1+=v4;
			v3+=v2;
			v3^=v2<<10;
			v0+=v3;
			v2+=v1;
			v2^=v1>>>4;
			v7+=v2;
			v1+=v0;
			v1^=v0<<8;
			v6+=v1;
			v0+=v7;
			v0^=v7>>>9;
			v5+=v0;
			v7+=v6;
			memory[i]=v7;
			memory[i+1]=v6;
			memory[i+2]=v5;
			memory[i+3]=v4;
			memory[4+i]=v3;
			memory[5+i]=v2;
			memory[i+6]=v1;
			memory[i+7]=v0;
		}
		regenerate((byte)110);
		position=1964800768;
	}

	public final int nextOutput() {
		if(0==position*583164595) {
			regenerate((byte)59);
			position=1964800768;
		}
		return output[(position-=1517624443)*583164595];
	}

	/**
	 * Same refill step as regenerate, without the early return. It does not reset position, so the
	 * next reads continue from the current position over the new words. advanceB, advanceC and
	 * advanceD are identical.
	 */
	final void advance() {
		accumulator+=(counter+=36429195)*-765689945;
		for(int i=0;i<bufferSize;i++) {
			int x=memory[i];
			if(0==(i&2)) {
				if((i&1)==0)
					seed=(seed*-1618419015^seed*-1618419015<<13)*1015710601;
				else
					seed=1015710601*(seed*-1618419015^seed*-1618419015>>>6);
			} else if((i&1)==0)
				seed=(seed*-1618419015^seed*-1618419015<<2)*1015710601;
			else
				seed=1015710601*(seed*-1618419015^seed*-1618419015>>>16);
			seed+=memory[i+128&0xff]*1015710601;
			int y;
			memory[i]=y=memory[(x&bufferMask)>>2]+seed*-1618419015+accumulator*544995621;
			output[i]=(accumulator=(x+memory[(y>>8&bufferMask)>>2])*-780567891)*544995621;
		}
	}

	final void advanceB() {
		accumulator+=(counter+=36429195)*-765689945;
		for(int i=0;i<bufferSize;i++) {
			int x=memory[i];
			if(0==(i&2)) {
				if((i&1)==0)
					seed=(seed*-1618419015^seed*-1618419015<<13)*1015710601;
				else
					seed=1015710601*(seed*-1618419015^seed*-1618419015>>>6);
			} else if((i&1)==0)
				seed=(seed*-1618419015^seed*-1618419015<<2)*1015710601;
			else
				seed=1015710601*(seed*-1618419015^seed*-1618419015>>>16);
			seed+=memory[i+128&0xff]*1015710601;
			int y;
			memory[i]=y=memory[(x&bufferMask)>>2]+seed*-1618419015+accumulator*544995621;
			output[i]=(accumulator=(x+memory[(y>>8&bufferMask)>>2])*-780567891)*544995621;
		}
	}

	final void advanceC() {
		accumulator+=(counter+=36429195)*-765689945;
		for(int i=0;i<bufferSize;i++) {
			int x=memory[i];
			if(0==(i&2)) {
				if((i&1)==0)
					seed=(seed*-1618419015^seed*-1618419015<<13)*1015710601;
				else
					seed=1015710601*(seed*-1618419015^seed*-1618419015>>>6);
			} else if((i&1)==0)
				seed=(seed*-1618419015^seed*-1618419015<<2)*1015710601;
			else
				seed=1015710601*(seed*-1618419015^seed*-1618419015>>>16);
			seed+=memory[i+128&0xff]*1015710601;
			int y;
			memory[i]=y=memory[(x&bufferMask)>>2]+seed*-1618419015+accumulator*544995621;
			output[i]=(accumulator=(x+memory[(y>>8&bufferMask)>>2])*-780567891)*544995621;
		}
	}

	final void advanceD() {
		accumulator+=(counter+=36429195)*-765689945;
		for(int i=0;i<bufferSize;i++) {
			int x=memory[i];
			if(0==(i&2)) {
				if((i&1)==0)
					seed=(seed*-1618419015^seed*-1618419015<<13)*1015710601;
				else
					seed=1015710601*(seed*-1618419015^seed*-1618419015>>>6);
			} else if((i&1)==0)
				seed=(seed*-1618419015^seed*-1618419015<<2)*1015710601;
			else
				seed=1015710601*(seed*-1618419015^seed*-1618419015>>>16);
			seed+=memory[i+128&0xff]*1015710601;
			int y;
			memory[i]=y=memory[(x&bufferMask)>>2]+seed*-1618419015+accumulator*544995621;
			output[i]=(accumulator=(x+memory[(y>>8&bufferMask)>>2])*-780567891)*544995621;
		}
	}

	/**
	 * Same as previousValue, but with no check argument, so it always refills when the position is
	 * zero.
	 */
	public final int lastValue() {
		if(position*583164595==0) {
			regenerate((byte)68);
			position=1964800768;
		}
		return output[position*583164595-1];
	}

	/**
	 * Returns at once when there is no overlay. Otherwise the overlay is cleared before the region
	 * is marked, so a second call does nothing. The four bounds are read from scaled fields.
	 */
	static void flushPending(byte check) {
		try {
			if(ClientState2.overlay==null) {
				if(check==0)
					while(true) {}
				return;
			}
			ClientState2.overlay=null;
			RegionFactory.markOverlaps(ClientState2.overlayX*355422817,FrameSet.nextId*-84410565,ClientState2.overlayWidth*224719025,ObjectEntry.nextId*1239897549,(byte)-20);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"tx.q("+')');
		}
	}

	/**
	 * The useSecondaryLayer flag decides which frame's entry and store are handed to
	 * setEntityFromStack.
	 */
	static final void dispatchEvent(ScriptState scriptState,int code) {
		try {
			ScriptFrame frame;
			if(scriptState.useSecondaryLayer) {
				if(code<=-2011950039)
					while(true) {}
				frame=scriptState.secondaryLayer;
			} else {
				frame=scriptState.primaryLayer;
			}
			ByteDataHolder.setEntityFromStack(frame.entry,frame.store,scriptState,-195589064);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"tx.es(" + ')');
		}
	}

    /**
     * Chooses the frame the same way as dispatchEvent, but forwards it to applyTextSetting.
     */
    static final void processEvent(ScriptState scriptState,int code) {
    	try {
    		ScriptFrame frame;
    		if (scriptState.useSecondaryLayer) {
    			if (code != 1756661577) {
    				while (true) {}
    			}

    			frame = scriptState.secondaryLayer;
    		} else {
    			frame = scriptState.primaryLayer;
    		}

    		SpanMode.applyTextSetting(frame.entry, frame.store, scriptState, -672896506);
    	} catch (RuntimeException e) {
    		throw ExceptionWrapper.wrapException(e, "tx.ox(" + ')');
    	}
    }
}
