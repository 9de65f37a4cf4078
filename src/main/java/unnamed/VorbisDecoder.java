/*
 * Decodes an Ogg Vorbis stream into 16-bit sample chunks and queues them on a DisplayMode output,
 * and also holds static helpers for a script int stack and for login session setup. Each packet
 * goes through the same steps: while the scaled pending value is below 3 the packet is fed to
 * info.headerIn as a header, and when that value is 2 the DSP state, block, resampler and output
 * are built from info. Later packets are synthesized, read out as float PCM, converted to shorts,
 * resampled to SampleRateConfig.sampleRate and enqueued with a time position. Headers must be
 * processed first, since block, dspState, resampler and output stay null until then.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;
import jagtheora.vorbis.DSPState;
import jagtheora.vorbis.VorbisBlock;
import jagtheora.vorbis.VorbisComment;
import jagtheora.vorbis.VorbisInfo;

public class VorbisDecoder extends OggPacketWriter
{
	/**
	 * Time in seconds of the latest decoded chunk, from dspState.granuleTime or, when that gives
	 * -1, from sampleCount divided by info.rate.
	 */
	double position;
	/**
	 * Running counter grown by each decoded chunk's length; only used to estimate position when
	 * the stream has no granule time.
	 */
	int sampleCount;
	/**
	 * Built from info.rate and SampleRateConfig.sampleRate once the headers are read; each channel
	 * of every chunk passes through it before enqueueing.
	 */
	ByteCodec resampler;
	VorbisBlock block;
	DSPState dspState;
	/**
	 * Created once in the constructor and filled in by headerIn as header packets arrive; channels
	 * and rate are read from it afterwards.
	 */
	final VorbisInfo info;
	final VorbisComment comment;
	DisplayMode output;
	static PacketRequest registry;
	
	/**
	 * Scales each sample by 16383 and truncates without clipping, so 0.5 gives 8191 and 1.0 gives
	 * 16383. The inner loop runs to the length of each shorts row, so every floats row must be at
	 * least that long and shorts must have at least floats.length rows.
	 */
	static short[][] floatToShort(float[][] floats, short[][] shorts)
	{
		for (int i=0; i<floats.length; i++)
			for (int j=0; j<shorts[i].length; j++)
				shorts[i][j] = (short)(floats[i][j] * 16383);
		return shorts;
	}
	
	/**
	 * Calls e on block and dspState only when they were built, then always on comment and info,
	 * and finally marks the output as closing if one exists.
	 */
	@Override
	void reset()
	{
		if (block != null)
		{
			block.e();
		}
		if (dspState != null)
		{
			dspState.e();
		}
		comment.e();
		info.e();
		if (output != null) output.markClosing((byte)-102);
		
	}
	
	/**
	 * Prefers the output's reported playback seconds and falls back to position when there is no
	 * output or the value is negative. A fixed 256-sample offset is then subtracted, so at a rate
	 * of 22050 the result is about 0.0116 s earlier.
	 */
	double playbackTime()
	{
		double ret = position;
		if (output != null)
		{
			ret = output.getPlaybackSeconds(-1084128270);
			if (ret < 0)
				ret = position;
		}
		return ret - 256.0F / SampleRateConfig.sampleRate;
	}
	
	double bufferedTime()
	{
		double ret = position;
		if (output != null)
		{
			ret = output.getPlaybackSeconds(-1084128270);
			if (ret < 0)
				ret = position;
		}
		return ret - 256.0F / SampleRateConfig.sampleRate;
	}
	double currentTime()
	{
		double ret = position;
		if (output != null)
		{
			ret = output.getPlaybackSeconds(-1084128270);
			if (ret < 0)
				ret = position;
		}
		return ret - 256.0F / SampleRateConfig.sampleRate;
	}

	double latencyTime()
	{
		double ret = position;
		if (output != null)
		{
			ret = output.getPlaybackSeconds(-1084128270);
			if (ret < 0)
				ret = position;
		}
		return ret - 256.0F / SampleRateConfig.sampleRate;
	}
	double positionTime()
	{
		double ret = position;
		if (output != null)
		{
			ret = output.getPlaybackSeconds(-1084128270);
			if (ret < 0)
				ret = position;
		}
		return ret - 256.0F / SampleRateConfig.sampleRate;
	}
	/**
	 * Same result as playbackTime, but any RuntimeException is wrapped by ExceptionWrapper with
	 * this method's tag, and the sentinel check value throws instead.
	 */
	double timeAt(int check)
	{
		try
		{
			double ret = position;
			if (output != null)
			{
				if (check == -471009644) throw new IllegalStateException();
				ret = output.getPlaybackSeconds(-1084128270);
				if (ret < 0)
				{
					if (check == -471009644) throw new IllegalStateException();
					ret = position;
				}
			}
			return ret - 256.0F / SampleRateConfig.sampleRate;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "ajr.y(" + ')');
		}
	}
	

	/**
	 * All the accessors from here to getOutputBuffer return the same output field, which is null
	 * until the headers have been processed.
	 */
	public DisplayMode getChannelSink()
	{
		return output;
	}

	public DisplayMode getSink()
	{
		return output;
	}
	/**
	 * The stream the decoded sound plays through, as getOutput.
	 */
	public DisplayMode createStream(byte check) {
		return output;
	}

	public DisplayMode getOutput(byte byte1) {
		try {
			return output;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("ajr.u(" + ')'));
		}
	}

	public DisplayMode getOutputStream()
	{
		return output;
	}

	public DisplayMode getMixer()
	{
		return output;
	}

	public DisplayMode getOutputBuffer()
	{
		return output;
	}

	/**
	 * Returns 0 while no output exists and otherwise the output's queue size; any RuntimeException
	 * is rewrapped with this method's tag.
	 */
	int queueSize(int check) {
		try {
			int i = 0;
			if (output == null) {
				if (check >= 1751346740)
					throw new IllegalStateException();
				i = 0;
			} else {
				i = output.getQueueSizeChecked(-732771267);
			}

			return i;
		}

		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("ajr.m(" + ')'));
		}
	}

	
	
	/**
	 * Like reset, but when byte0 is at least 1 it returns as soon as block or dspState is found
	 * non-null, leaving comment, info and output untouched.
	 */
	@Override
	void setFlag(byte byte0) {
		try {
			if (block != null) {
				if (byte0 >= 1)
					return;
				block.e();
			}

			if (dspState != null) {
				if (byte0 >= 1)
					return;
				dspState.e();
			}

			comment.e();
			info.e();
			if (output != null)
				output.markClosing((byte) -117);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					("ajr.r(" + ')'));
		}
	}

	static short[][] floatsToShorts(float[][] ds, short[][] ss)
	{
		for (int i = 0; i < ds.length; i++)
		{
			for (int j = 0; j < ss[i].length; j++)
			{
				ss[i][j] = (short) (ds[i][j] * 16383);
			}
		}
		return ss;
	}

	static short[][] convertToShorts(float[][] ds, short[][] ss)
	{
		for (int i = 0; i < ds.length; i++)
		{
			for (int j = 0; j < ss[i].length; j++)
			{
				ss[i][j] = (short) (ds[i][j] * 16383);
			}
		}
		return ss;
	}
	/**
	 * handleHeader, handleBody and handleEnd run the same header-or-audio steps as writePacket,
	 * differing only in the byte and int arguments passed to convertSamples, resampleShorts and
	 * enqueue.
	 */
	@Override
	void handleHeader(OggPacket pck)
	{
		if (3 > 993227199 * pending)
		{
			// A negative result from headerIn is reported as an IllegalStateException whose
			// message is that code.
			int x = info.headerIn(comment, pck);
			if (x < 0)
				throw new IllegalStateException(x+"");
						
			if (2 == 993227199 * pending)
			{
				// Only mono or stereo streams are accepted; any other channel count raises a
				// RuntimeException before the decoder objects are built.
				if (info.channels > 2 || info.channels < 1)
					throw new RuntimeException(info.channels + "");
				dspState = new DSPState(info);
				block = new VorbisBlock(dspState);
				resampler = new ByteCodec(info.rate, SampleRateConfig.sampleRate);
				output = new DisplayMode(info.channels);
			}
		}
		else
		{
			// A zero from synthesis means the packet decoded, so the block is handed to dspState;
			// otherwise pcmOut still runs and returns whatever samples are pending.
			if (block.synthesis(pck) == 0)
				dspState.blockIn(block);
			float[][] pcm = dspState.pcmOut(info.channels);
			position = dspState.granuleTime();
			if (position == -1)
				position = (float)(sampleCount * -229851795) / info.rate;
			// Tells dspState how many samples per channel were taken, so the next pcmOut does not
			// return them again; pcm[0] always exists because the channel count is at least 1.
			dspState.read(pcm[0].length);
			sampleCount += -1268263835 * pcm[0].length;
			// The chunk is sized to the decoded length before resampling, and each channel row is
			// then replaced by the resampled array.
			SizedGrid chunk = output.obtainBlock(pcm[0].length, position);
			
			convertSamples(pcm, chunk.tiles, (byte)-100);
			for (int i=0; i<info.channels; i++)
				chunk.tiles[i] = resampler.resampleShorts(chunk.tiles[i], (byte)22);
			output.enqueue(chunk, -1585417399);			
		}
	}
	@Override
	void handleBody(OggPacket pck)
	{
		if (3 > 993227199 * pending)
		{
			int x = info.headerIn(comment, pck);
			if (x < 0)
				throw new IllegalStateException(x+"");
						
			if (2 == 993227199 * pending)
			{
				if (info.channels > 2 || info.channels < 1)
					throw new RuntimeException(info.channels + "");
				dspState = new DSPState(info);
				block = new VorbisBlock(dspState);
				resampler = new ByteCodec(info.rate, SampleRateConfig.sampleRate);
				output = new DisplayMode(info.channels);
			}
		}
		else
		{
			if (block.synthesis(pck) == 0)
				dspState.blockIn(block);
			float[][] pcm = dspState.pcmOut(info.channels);
			position = dspState.granuleTime();
			if (position == -1)
				position = (float)(sampleCount * -229851795) / info.rate;
			dspState.read(pcm[0].length);
			sampleCount += -1268263835 * pcm[0].length;
			SizedGrid chunk = output.obtainBlock(pcm[0].length, position);
			
			convertSamples(pcm, chunk.tiles, (byte)-37);
			for (int i=0; i<info.channels; i++)
				chunk.tiles[i] = resampler.resampleShorts(chunk.tiles[i], (byte)22);
			output.enqueue(chunk, -103446744);			
		}
	}
	@Override
	void handleEnd(OggPacket pck)
	{
		if (3 > 993227199 * pending)
		{
			int x = info.headerIn(comment, pck);
			if (x < 0)
				throw new IllegalStateException(x+"");
						
			if (2 == 993227199 * pending)
			{
				if (info.channels > 2 || info.channels < 1)
					throw new RuntimeException(info.channels + "");
				dspState = new DSPState(info);
				block = new VorbisBlock(dspState);
				resampler = new ByteCodec(info.rate, SampleRateConfig.sampleRate);
				output = new DisplayMode(info.channels);
			}
		}
		else
		{
			if (block.synthesis(pck) == 0)
				dspState.blockIn(block);
			float[][] pcm = dspState.pcmOut(info.channels);
			position = dspState.granuleTime();
			if (position == -1)
				position = (float)(sampleCount * -229851795) / info.rate;
			dspState.read(pcm[0].length);
			sampleCount += -1268263835 * pcm[0].length;
			SizedGrid chunk = output.obtainBlock(pcm[0].length, position);
			
			convertSamples(pcm, chunk.tiles, (byte)61);
			for (int i=0; i<info.channels; i++)
				chunk.tiles[i] = resampler.resampleShorts(chunk.tiles[i], (byte)29);
			output.enqueue(chunk, -326629892);			
		}
	}
	
	@Override
	void writePacket(OggPacket pck, int check)
	{
		try {
			if (3 > 993227199 * pending)
			{
				int x = info.headerIn(comment, pck);
				if (x < 0)
				{
					if (check == -1511128099) throw new IllegalStateException();
					throw new IllegalStateException(x+"");
				}
						
				if (2 == 993227199 * pending)
				{
					// The channel test is split across nested branches here, but the outcome
					// matches the other handlers: 1 or 2 channels builds the objects and returns,
					// anything else throws.
					if (info.channels <= 2)
					{
						if (check == -1511128099) while (true) {}
						if (info.channels >= 1)
						{
							dspState = new DSPState(info);
							block = new VorbisBlock(dspState);
							resampler = new ByteCodec(info.rate, SampleRateConfig.sampleRate);
							output = new DisplayMode(info.channels);
							return;
						}
						if (check == -1511128099) while (true) {}
					}
					throw new RuntimeException(info.channels + "");
				}
			}
			else
			{
				if (block.synthesis(pck) == 0)
				{
					if (check == -1511128099) throw new IllegalStateException();
					dspState.blockIn(block);
				}
				float[][] pcm = dspState.pcmOut(info.channels);
				position = dspState.granuleTime();
				if (position == -1)
				{
					if (check == -1511128099) throw new IllegalStateException();
					position = (float)(sampleCount * -229851795) / info.rate;
				}
				dspState.read(pcm[0].length);
				sampleCount += -1268263835 * pcm[0].length;
				SizedGrid chunk = output.obtainBlock(pcm[0].length, position);
				
				convertSamples(pcm, chunk.tiles, (byte)108);
				for (int i=0; i<info.channels; i++)
				{
					if (check == -1511128099) throw new IllegalStateException();
					chunk.tiles[i] = resampler.resampleShorts(chunk.tiles[i], (byte)60);
				}
				output.enqueue(chunk, -785011809);			
			}
		}
	 catch (RuntimeException runtimeexception) {
		throw ExceptionWrapper.wrapException(runtimeexception,
				("ajr.e(" + ')'));
	}
	}
	/**
	 * Same release steps as reset; close and flush differ only in the byte passed to markClosing.
	 */
	@Override
	void close()
	{
		if (block != null)
		{
			block.e();
		}
		if (dspState != null)
		{
			dspState.e();
		}
		comment.e();
		info.e();
		if (output != null) output.markClosing((byte)-87);
	}
	@Override
	void flush()
	{
		if (block != null)
		{
			block.e();
		}
		if (dspState != null)
		{
			dspState.e();
		}
		comment.e();
		info.e();
		if (output != null) output.markClosing((byte)-15);
	}

	/**
	 * Like queueSize without the exception wrapping: 0 when there is no output.
	 */
	int bufferCount()
	{
		if (output == null)
			return 0;
		int bufSize = output.getQueueSizeChecked(1169999698);
		return bufSize;
	}

	static final void pushTimeMillis(ScriptState stream, byte dummy)
	{
		try
		{
			// pops the stack pointer, then stores the current time in minutes
			stream.intStackPointer -= 1190957963;
			long time = ModeType2.currentTimeAdjusted((byte)77);
			// Dividing by 60000 turns a millisecond count into whole minutes, so 3,600,000 becomes
			// 60; the cast to int keeps the result for the stack slot.
			time /= 60000;
			stream.intStack[stream.intStackPointer * -1511128099 - 1] = (int)time;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "ajr.alj(" + ')');
		}
	}
	
	/**
	 * Replaces the top int on the stack in place with 1 or 0, leaving the stack pointer unchanged,
	 * so the value looked up is the one that gets overwritten.
	 */
	static void pushIsFlagSet(ScriptState context, int check)
	{
		try
		{
			int[] stack = context.intStack;
			int index = -1511128099 * context.intStackPointer - 1;
			int result;
			// The top value is used as the lookup key in sharedPool, and the result comes from
			// hasMinLevel checked against defaultConfig.
			if (NoiseGenerator.sharedPool.lookup(context.intStack[-1511128099 * context.intStackPointer - 1], 1428246766).hasMinLevel(EntityDefinition2.defaultConfig, (byte)45))
			{
				if (check != 1090825740) throw new IllegalStateException();
				result = 1;
			}
			else
			{
				result = 0;
			}
			stack[index] = result;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "ajr.t(" + ')');
		}
	}
	/**
	 * Only info and comment are created here; the decoder objects wait for the header packets.
	 */
	VorbisDecoder(OggStreamState state)
	{
		super(state);
		try
		{
			info = new VorbisInfo();
			comment = new VorbisComment();
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ajr.<init>(" + ')');
		}
	}

	/**
	 * Sets the login mode and node cache, then, if an encryption key is present, reads two longs
	 * from it as session id and key. A negative decoded session id sets a stat field and returns
	 * false; otherwise the result comes from Browser.initLoginState with empty strings and that
	 * id.
	 */
	static boolean initSession(int i)
	{
		try
		{
			LoginHandler.loginMode = 1069024027;
			Cache2.nodeCache = client.gameConnection;
			if (client.encryptionKey != null)
			{
				if (i <= -1668635434) throw new IllegalStateException();
				Buffer reader = new Buffer(client.encryptionKey);
				LoginHandler.sessionId = reader.readLong((byte)-5) * 1244303585712142639L;
				LoginHandler.sessionKey = reader.readLong((byte)-117) * 8628763805291691845L;
			}
			if ((-8818400291610300977L * LoginHandler.sessionId < 0L))
			{
				if (i <= -1668635434) while (true) {}
				BlockBuffer.setStatField(35, 32775687);
				return false;
			}
			return Browser.initLoginState(false, true, "", "", -8818400291610300977L * LoginHandler.sessionId);
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ajr.i(" + ')');
		}
	}

	/**
	 * Converts decoded float samples (-1 to 1) of each channel to 16-bit samples, clipping what
	 * lies outside.
	 */
	static void convertSamples(float[][] pcm, short[][] out, byte check) {
		// Stops at the shorter of the two channel arrays and, within a channel, at the shorter
		// sample array, so mismatched sizes leave the extra output samples untouched.
		for (int channel = 0; channel < out.length && channel < pcm.length; channel++) {
			float[] in = pcm[channel];
			short[] dest = out[channel];
			int count = Math.min(in.length, dest.length);
			for (int i = 0; i < count; i++) {
				// Scales by 32768 and clips to the 16-bit range: 1.0 gives 32768, clipped to
				// 32767, while -1.0 gives -32768 exactly and 0.5 gives 16384.
				int value = (int) (in[i] * 32768.0F);
				if (value > 32767)
					value = 32767;
				else if (value < -32768)
					value = -32768;
				dest[i] = (short) value;
			}
		}
	}
}
