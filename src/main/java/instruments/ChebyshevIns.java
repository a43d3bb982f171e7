/*
 * Instrument whose voices come from an eight-voice ChebyshevAllocator built from the given
 * harmonic amplitudes.
 */
package instruments;

import elvovik.ChebyshevAllocator;

import com.softsynth.jsyn.SynthException;

public class ChebyshevIns extends SynthNoteIns
{
		public ChebyshevIns( double [] harmonics ) throws SynthException
	{
		super( new ChebyshevAllocator( 8, harmonics ) );
	}
}
