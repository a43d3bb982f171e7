/*
 * Builds a voice allocator whose voices are LongChebyshevSynthNote objects. Each is made with the
 * allocator's stored duration and harmonic polynomial and added to the inherited stereo bus
 * through addVoiceToMix. makeVoice reads the fields at each call, and every voice receives the
 * same Polynomial object. The main method picks one polynomial from HarmPolyPool, connects the two
 * bus outputs to a LineOut and plays the LionTuning frequencies one second apart.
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
* This class allocates LongChebyshevSynthNotes, mixed onto a stereo bus.
*/
public class LongChebyshevAllocator extends StereoBussedVoiceAllocator
{

	double  duration;
	Polynomial harmonics;

	public LongChebyshevAllocator( int maxVoices, double duration, Polynomial harmonics )
	{
		super( maxVoices );
		this.duration = duration;
		this.harmonics = harmonics; //has reference to THE polynomial

	}

	public synchronized SynthCircuit makeVoice() throws SynthException
	{
			LongChebyshevSynthNote cheb = new LongChebyshevSynthNote( duration, harmonics );
			return addVoiceToMix( cheb );
	}

	public static void main( String args[] )
	{
		SimpleSynthFrame f = new SimpleSynthFrame();
		f.setVisible( true );
		JMSLRandom.randomize();

		HarmPolyPool.init();

		// HarmPolyPool.init() runs first; choose(size()) picks one pool index, so all eight voices
		// share a single randomly chosen polynomial.
		LongChebyshevAllocator alloc = new LongChebyshevAllocator( 8, 5.0,
																												HarmPolyPool.get( JMSLRandom.choose( HarmPolyPool.size()
																														) ) );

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
			// Each note is released five seconds after it starts, while onsets are one second
			// apart, so about five sound at once within the eight voices.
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
