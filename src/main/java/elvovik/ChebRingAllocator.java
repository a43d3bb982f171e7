/*
 * Makes each voice of a bussed allocator a ChebRingSynthNote built from one shared harmonics array
 * and ratio, then routes that voice into the allocator's mix.
 */
package elvovik;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.util.BussedVoiceAllocator;

public class ChebRingAllocator extends BussedVoiceAllocator
{
	 double[] harmonics;
	 double fcfmRatio;
	 public ChebRingAllocator( int numVoices, double[] harmonics, double fcfmRatio )
	 {
		  super(numVoices );
		  this.harmonics = harmonics;
		  this.fcfmRatio = fcfmRatio;
	 }

	 public SynthCircuit makeVoice() throws SynthException
	 {
		  // Every voice gets the same array, which makePolynomial divides by its sum in place.
		  SynthNote circ = new ChebRingSynthNote( harmonics, fcfmRatio );
		  return addVoiceToMix( circ );
	 }
}
