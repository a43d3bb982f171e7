package instruments;

import elvovik.ChebyshevWaveShaper;
import elvovik.LongChebyshevAllocator;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.SynthException;

/**
 * Panning instrument backed by an eight-voice LongChebyshevAllocator with a fixed duration. The
 * array constructor converts the harmonic amplitudes to a polynomial through
 * ChebyshevWaveShaper.makePolynomial.
 */
public class LongChebyshevIns extends PanningSynthNoteIns
{
	public LongChebyshevIns( double dur, double [] harmonics )
		throws SynthException
	{
		this( dur, ChebyshevWaveShaper.makePolynomial(harmonics) );
	}

	public LongChebyshevIns( double dur, Polynomial harmonics )
		throws SynthException
	{
		super( new LongChebyshevAllocator( 8, dur, harmonics ) );
	}
}
