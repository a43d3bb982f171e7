package elvovik;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;

/**
 * Allocates Glissers around circuits from CircuitFactory, mixed onto a stereo bus.
 */
public class GlissAllocator extends StereoBussedVoiceAllocator
{
	int circuitCode;

	/**
	 * circuitCode is a CircuitFactory token; every voice is made from it.
	 */
	public GlissAllocator( int maxVoices, int circuitCode ) throws SynthException
	{
		super( maxVoices );
		this.circuitCode = circuitCode;
	}

	/**
	 * Returns null when CircuitFactory has no circuit for the code, so steal returns null too.
	 */
	public SynthCircuit makeVoice() throws SynthException
	{
		SynthCircuit circuit = CircuitFactory.getCircuit( circuitCode );
		if ( circuit == null )
		{
			return null;
		}
		return addVoiceToMix( new Glisser( circuit ) );
	}
}
