package elvovik;

import com.softsynth.jsyn.BusReader;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.util.VoiceAllocator;

/**
 * Voice allocator that mixes the two-part output of each of its voices onto a left and a right
 * bus. Subclasses make the voices in makeVoice and pass each one through addVoiceToMix.
 */
public abstract class StereoBussedVoiceAllocator extends VoiceAllocator
{
	BusReader leftBus;
	BusReader rightBus;

	/**
	 * Both buses are started here, so they carry whatever voices are added to them later.
	 */
	public StereoBussedVoiceAllocator( int maxVoices ) throws SynthException
	{
		super( maxVoices );
		leftBus = new BusReader();
		rightBus = new BusReader();
		leftBus.start();
		rightBus.start();
	}

	/**
	 * Part 0 of the circuit's output goes to the left bus and part 1 to the right bus. Returns the
	 * circuit, so makeVoice can return this call.
	 */
	public SynthCircuit addVoiceToMix( SynthCircuit circuit ) throws SynthException
	{
		circuit.output.connect( 0, leftBus.busInput, 0 );
		circuit.output.connect( 1, rightBus.busInput, 0 );
		return circuit;
	}

	/**
	 * Part 0 is the left bus and any other part the right bus.
	 */
	public SynthOutput getOutput( int part )
	{
		if( part == 0 )
		{
			return leftBus.output;
		}
		return rightBus.output;
	}
}
