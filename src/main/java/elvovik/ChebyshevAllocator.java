/*
 * Makes each voice of a bussed allocator a ChebyshevSynthNote built from one shared harmonics
 * array, then routes that voice into the allocator's mix.
 */
package elvovik;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.util.BussedVoiceAllocator;

/**
* Class to allocate and control voices for the chebyshev synth note
* 
*/

public class ChebyshevAllocator extends BussedVoiceAllocator
{
	 double[] harmonics;
	 public ChebyshevAllocator( int numVoices, double[] harmonics )
	 {
		  super( numVoices );
		  this.harmonics = harmonics;
	 }
	 public SynthCircuit makeVoice() throws SynthException
	 {
		    // Every voice gets the same array, which makePolynomial normalizes in place.
		    SynthNote circ = new ChebyshevSynthNote( harmonics );
			return addVoiceToMix( circ );  
	 }
}
