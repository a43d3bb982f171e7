package elvovik;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;

/**
 * Allocates ExpSquareCircuits, mixed onto a stereo bus. Only the voice differs from
 * ExpSineAllocator.
 */
public class ExpSquareAllocator extends ExpSineAllocator
{
	public ExpSquareAllocator( int maxVoices, double steepness ) throws SynthException
	{
		super( maxVoices, steepness );
	}

	public SynthCircuit makeVoice() throws SynthException
	{
		return addVoiceToMix( new ExpSquareCircuit( steepness ) );
	}
}
