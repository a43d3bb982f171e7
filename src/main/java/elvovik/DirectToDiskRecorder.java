/*
 * Records synth audio by double buffering: build starts a mono or stereo SampleWriter and two
 * SynthSample buffers, and start launches a thread that runs run. That thread queues both buffers,
 * then repeatedly sleeps until one should be full, copies it into the shared data array, requeues
 * it and writes it as 16-bit bytes in the order set by setEndian. Callers construct, then start,
 * stop to end the thread and close to flush and close the stream.
 */
package elvovik;

import com.softsynth.jsyn.SampleWriter_16F1;
import com.softsynth.jsyn.SampleWriter_16F2;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.SynthSample;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Record audio to disk by pulling directly out of the synthesis engine
 * via SampleWriter units.
 */
public class DirectToDiskRecorder implements Runnable
{
	SampleWriter_16F1	 		monoSampleWriter;
	SampleWriter_16F2	 		stereoSampleWriter;
	SynthSample 		mySampA;
	SynthSample 		mySampB;
	/**
	 * data and byteData are reused for every buffer, so the array returned by convertShortsToBytes
	 * is overwritten by the next buffer and must be written before then.
	 */
	public short []     			data;
	byte []           				byteData;
	int 				size;
	int 				frames;
	DataOutputStream 	outputStream;

	boolean 			continueRecording;
	boolean     		pause;
	int 				bufferMult;	
	boolean				mono;
	Thread runner;

	public static final int BIG_ENDIAN = 0;
	public static final int LITTLE_ENDIAN = 1;
	int endian = BIG_ENDIAN; // default to big endian;
	
	/** Set up the output buffers and the SampleWriters.
	 * Starts the SampleWriter and connects the given port to it;
	 * caller must call start to turn on recording.
	 *
	 * @param bufferMult Each buffer will hold bufferMult times the synth tick buffer size.
	 */
	public DirectToDiskRecorder( SynthOutput outPort, int partNum, int bufferMult,
		DataOutputStream outputStream ) throws IOException {
		build( bufferMult, outputStream, 1 );
		connectPorts( outPort, partNum );
	}

	public DirectToDiskRecorder( SynthOutput outPort, int partNum0, int partNum1,
		int bufferMult, DataOutputStream outputStream ) throws SynthException, IOException {
		build( bufferMult, outputStream, 2 );
		connectPorts( outPort, partNum0, partNum1 );
	}

	public DirectToDiskRecorder( SynthOutput outPort0, SynthOutput outPort1,
		int bufferMult, DataOutputStream outputStream ) throws SynthException, IOException {
		build( bufferMult, outputStream, 2);
		connectPorts( outPort0, outPort1 );
	}

	void build( int bufferMult, DataOutputStream stream, int channels ) throws IOException {
		outputStream = stream;
		// Only the SampleWriter matching the channel count is created, so the other writer field
		// stays null and only the matching connectPorts overload can be used.
		mono = (channels == 1);
		
		if( mono ) {
			monoSampleWriter = new SampleWriter_16F1();
			monoSampleWriter.start();
		}
		else {
			stereoSampleWriter = new SampleWriter_16F2();
			stereoSampleWriter.start();
		}
		this.bufferMult = bufferMult;
		// Each buffer covers bufferMult ticks: with bufferMult 8, 64 frames per tick and two
		// channels, frames is 512, data holds 1024 shorts and byteData 2048 bytes.
		frames = bufferMult * Synth.getFramesPerTick();
		size = frames * channels;
		data = new short[size];
		byteData = new byte[size*2]; // 2 bytes per short

		mySampA = new SynthSample( frames, channels );
		mySampB = new SynthSample( frames, channels );
		
		System.out.println("BufferSize=" + size +" shorts, for " + frames +" frames");
	}
	void connectPorts( SynthOutput outPort, int partNum ) {
		outPort.connect( partNum, monoSampleWriter.input, 0 );
	}
	
	void connectPorts( SynthOutput outPort, int partNum0, int partNum1 ) {
		outPort.connect( partNum0, stereoSampleWriter.input, 0 );
		outPort.connect( partNum1, stereoSampleWriter.input, 1 );
	}
	
	void connectPorts( SynthOutput outPort0, SynthOutput outPort1 ) {
		outPort0.connect( 0, stereoSampleWriter.input, 0 );
		outPort1.connect( 0, stereoSampleWriter.input, 1 );
	}

	public SynthInput getInput() {
		if( mono ) return monoSampleWriter.input;
		return stereoSampleWriter.input;
	}

	public void start() {
		// A thread is made only when none exists; stop clears runner, so start after stop makes a
		// fresh thread.
		if (runner == null) runner = new Thread( this );
		continueRecording = true;
		runner.start();
	}

	public void stop()
	{
		if ( runner != null )
		{
			continueRecording = false;
			// Waits at most one second for the loop to finish its current pair of buffers, because
			// continueRecording is only checked between pairs.
			try { runner.join(1000);  } catch (InterruptedException e) {}
			runner = null;
		}
	}

	public void run()
	{
		try
		{
			int tZero = Synth.getTickCount();
			// Wake times run a quarter buffer late: with tZero 1000 and bufferMult 8, tWake starts
			// at 1002, so the first wake at 1010 comes after buffer A's span of ticks 1000 to
			// 1008.
			int tWake = tZero + bufferMult/4;
			if( mono ) {
				// Clearing the queue at tZero lets both buffers be queued back to back from a
				// known start.
				monoSampleWriter.samplePort.clear( tZero );
				monoSampleWriter.samplePort.queue( tZero, mySampA, 0, mySampA.getNumFrames() );
				monoSampleWriter.samplePort.queue( tZero, mySampB, 0, mySampB.getNumFrames() );
			}
			else {
				stereoSampleWriter.samplePort.clear( tZero );
				stereoSampleWriter.samplePort.queue( tZero, mySampA, 0, mySampA.getNumFrames() );
				stereoSampleWriter.samplePort.queue( tZero, mySampB, 0, mySampB.getNumFrames() );
			}
			
			while( continueRecording )
			{
				tWake += bufferMult;
				Synth.sleepUntilTick( tWake );
				// Read data from the filled buffer and queue it again.
				readData( mySampA );
				// Requeuing without a time puts A behind B, keeping the writer fed while B fills.
				if( mono ) monoSampleWriter.samplePort.queue( mySampA, 0, mySampA.getNumFrames() );
				else stereoSampleWriter.samplePort.queue( mySampA, 0, mySampA.getNumFrames() );
				// Write data to the output stream
				if( !pause )
					outputStream.write( convertShortsToBytes( data ) );

				// Same for buffer B
				tWake += bufferMult;
				Synth.sleepUntilTick( tWake );
				readData( mySampB );
				if( mono ) monoSampleWriter.samplePort.queue( mySampB, 0, mySampB.getNumFrames() );
				else stereoSampleWriter.samplePort.queue( mySampB, 0, mySampB.getNumFrames() );
				
				// While paused, buffers are still read and requeued, so the tick schedule stays
				// aligned.
				if( !pause )
					outputStream.write( convertShortsToBytes( data ) );
			}
		} catch( IOException e1 ){
			// An IOException from the stream ends the loop and the thread.
			System.out.println( "ERROR in DirectoToDiskRecorder "+e1);		
		}
	}
	
	public void close() throws IOException {
		outputStream.flush();
		outputStream.close();
	}
	
	public void setPause( boolean b ) {
		pause = b;
	}
	
	void readData( SynthSample s ) throws SynthException {
		s.read( 0, data, 0, s.getNumFrames() );
	}

	public void setEndian( int v ) {
		endian = v;
	}
	
	byte[] convertShortsToBytes( short[] data) {
		
		// This has to be portable across systems. Java doesn't let us access the underlying
		// memory buffer.
		for( int i=0; i<data.length; i++ ) {
			// Encode in the byte order selected by setEndian.
			short s = data[i];
			// Big endian puts the high byte first, so 0x1234 becomes 0x12 then 0x34; little endian
			// gives 0x34 then 0x12.
			if( endian == BIG_ENDIAN ) {
				byteData[i*2]   = (byte) ((s & 0xFF00) >> 8);
				byteData[i*2+1] = (byte) (s & 0xFF);
			}
			else {
				byteData[(i*2)+1] = (byte) ((s & 0xFF00) >> 8);
				byteData[i*2] = (byte) (s & 0xFF);
			}
		}
		return byteData;
	}
	
}
