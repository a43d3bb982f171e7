/*
 * Supplies ChowBrass voices to a BussedVoiceAllocator; the stored modulation index goes to every
 * voice that makeVoice builds, and addVoiceToMix joins each one to the shared mix.
 */
package elvovik;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.util.BussedVoiceAllocator;

public class ChowBrassAllocator extends BussedVoiceAllocator
{
	double modIndex;
	
	public ChowBrassAllocator( int numVoices, double modIndex )
  	{
      	    super(numVoices);
      	    this.modIndex = modIndex;
  	}
  	public SynthCircuit makeVoice() throws SynthException
  	{
      		SynthNote circ = new ChowBrass( modIndex );
      		return addVoiceToMix(circ);
  	}		
}
