package instruments;

import elvovik.ChebyshevWaveShaper;
import elvovik.LongChebRingAllocator;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.SynthException;

/**
 * Panning instrument backed by an eight-voice LongChebRingAllocator with a fixed duration, a
 * harmonic polynomial and an Fc:Fm ratio. The array constructor first turns the harmonic
 * amplitudes into a polynomial with ChebyshevWaveShaper.makePolynomial.
 */
public class LongChebRingIns extends PanningSynthNoteIns
{
	public LongChebRingIns( double dur, double [] harmonics, double fcfmRatio )
		throws SynthException
	{
		this( dur,
			ChebyshevWaveShaper.makePolynomial(harmonics),
			fcfmRatio );
	}

	public LongChebRingIns( double dur, Polynomial harmonics, double fcfmRatio )
		throws SynthException
	{
		super( new LongChebRingAllocator( 8, dur, harmonics, fcfmRatio ) );
	}
}
