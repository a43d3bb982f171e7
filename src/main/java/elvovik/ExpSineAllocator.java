package elvovik;

import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;

/**
 * Allocates pannable sine notes with an exponential decay, mixed onto a stereo bus.
 */
public class ExpSineAllocator extends StereoBussedVoiceAllocator
{
	double steepness;

	/**
	 * Every voice decays with the same steepness.
	 */
	public ExpSineAllocator( int maxVoices, double steepness ) throws SynthException
	{
		super( maxVoices );
		this.steepness = steepness;
	}

	public SynthCircuit makeVoice() throws SynthException
	{
		return addVoiceToMix( new ExpOscCircuit( new SineOscillator(), steepness ) );
	}
}
