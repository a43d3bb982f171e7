/*
 * Builds a voice allocator whose voices are LongChebRing circuits. Each voice is made from the
 * allocator's stored duration, harmonic polynomial and fcfmRatio, then added to the stereo bus
 * inherited from StereoBussedVoiceAllocator through addVoiceToMix. makeVoice reads these fields on
 * every call, so changing them affects only voices made afterward, and every voice receives the
 * same Polynomial object. The main method picks a random pool polynomial and a random ratio, wires
 * both bus outputs to a LineOut, then plays the LionTuning frequencies one second apart, holding
 * each note five seconds.
 */
package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

/**
* This class allocates LongChebRings, mixed onto a stereo bus.
*/
public class LongChebRingAllocator extends StereoBussedVoiceAllocator
{

	double  duration;
	Polynomial harmonics;
	/**
	 * Passed unchanged to each LongChebRing; main draws it at random from 0.5 to 5.0.
	 */
	double fcfmRatio;

	public LongChebRingAllocator( int maxVoices, double duration, Polynomial harmonics, double fcfmRatio )
	{
		super( maxVoices );
		this.duration = duration;
		this.harmonics = harmonics; //has reference to THE polynomial
		this.fcfmRatio = fcfmRatio;
	}

	public synchronized SynthCircuit makeVoice() throws SynthException
	{
			LongChebRing cheb = new LongChebRing( duration, harmonics, fcfmRatio );
			return addVoiceToMix( cheb );
	}

	public static void main( String args[] )
	{
		SimpleSynthFrame f = new SimpleSynthFrame();
		f.setVisible( true );
		JMSLRandom.randomize();

		HarmPolyPool.init();

		LongChebRingAllocator alloc = new LongChebRingAllocator( 8, 5.0,
																												HarmPolyPool.get( JMSLRandom.choose( HarmPolyPool.size()
																														) ),
																												JMSLRandom.choose( .5, 5.0) );

		LineOut out = new LineOut();
		alloc.getOutput( 0 ).connect( 0, out.input, 0 );
		alloc.getOutput( 1 ).connect( 0, out.input, 1 );
		out.start();


		// lets play lion
		cyrevio.LionTuning leo = new cyrevio.LionTuning();
		double pitch1;
		int numPitches = leo.getFrequencies().length;
		int when = Synth.getTickCount();
		for ( int i = 0; i < numPitches; i++)
		{
			pitch1 = leo.getFrequency( i, -1 );
			// offTime is taken from when before when advances, so each note lasts five seconds. At
			// 1000 ticks per second, a note starting at 2000 ends at 7000 while the next starts at
			// 3000, so about five notes overlap within the eight voices.
			int offTime = when + (int) (5.0 * Synth.getTickRate());

			SynthNote synthNote = (SynthNote) alloc.steal( when );
			synthNote.noteOn( when,  pitch1, .5 );
			//note duration is independent of the allocator's
			//chebyshev circuits 'duration' variable
			when = (int)( when + Synth.getTickRate() );
			synthNote.noteOff( offTime );
		}


	}


}
