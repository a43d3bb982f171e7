/*
 * Builds a voice allocator whose voices are LongChowRandom circuits. Each is made with the
 * allocator's stored duration and added to the inherited stereo bus through addVoiceToMix.
 * makeVoice reads duration on each call, so a change affects only later voices. The main method
 * wires the two bus outputs to a LineOut and plays each LionTuning frequency one second apart,
 * holding each five seconds.
 */
package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

/**
* This class allocates LongChowRandoms, mixed onto a stereo bus.
*/
public class LongChowRandomAllocator extends StereoBussedVoiceAllocator
{

	double  duration;

	public LongChowRandomAllocator( int maxVoices, double duration )
	{
		super( maxVoices );
		this.duration = duration;

	}

	public synchronized SynthCircuit makeVoice() throws SynthException
	{
			LongChowRandom circuit = new LongChowRandom( duration );
			return addVoiceToMix( circuit ) ;


	}

	public static void main( String args[] )
	{
		SimpleSynthFrame f = new SimpleSynthFrame();
		f.setVisible( true );
		JMSLRandom.randomize();

		LongChowRandomAllocator alloc = new LongChowRandomAllocator( 8, 5.0 );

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
			// offTime uses when before it advances: at 1000 ticks per second, a note starting at
			// 3000 ends at 8000, while the next starts at 4000.
			int offTime = when + (int) (5.0 * Synth.getTickRate());

			SynthNote synthNote = (SynthNote) alloc.steal( when );
			synthNote.noteOn( when,  pitch1, .5 );
			//note duration is independent of the allocator's
			//circuits 'duration' variable
			when = (int)( when + Synth.getTickRate() );
			synthNote.noteOff( offTime );
		}


	}


}
