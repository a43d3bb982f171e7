/*
 * Supplies ChowBell voices to a BussedVoiceAllocator: the steepness and index are stored so every
 * voice made by makeVoice shares them, and addVoiceToMix wires each new voice into the shared mix.
 */
package elvovik;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.util.BussedVoiceAllocator;

public class ChowBellAllocator extends BussedVoiceAllocator
{
	double envSteepness, index;
	
	public ChowBellAllocator( int numVoices, double envSteepness, double index )
  	{
      	    super(numVoices);
      	    this.envSteepness = envSteepness;
      	    this.index = index;
  	}
  	public SynthCircuit makeVoice() throws SynthException
  	{
      		SynthNote circ = new ChowBell( envSteepness, index );
      		return addVoiceToMix(circ);
  	}		
}
