package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.Polynomial;

/**
 * A shared pool of random harmonic spectra, each made into a polynomial by
 * ChebyshevWaveShaper.makePolynomial. Wave shapers and note factories draw from it.
 */
public class HarmPolyPool
{
	/** number of polynomials init() makes */
	static final int POOL_SIZE = 16;

	/** Replaced whole by init, never changed in place, so readers need no lock. */
	static volatile Polynomial[] pool = new Polynomial[0];

	/**
	 * Replaces the pool with POOL_SIZE new polynomials. The new pool is built aside and swapped in
	 * at the end: makePolynomial may load ChebyshevWaveShaper, whose static initializer calls init
	 * again from inside this call.
	 */
	public static void init()
	{
		Polynomial[] fresh = new Polynomial[POOL_SIZE];
		for ( int i=0; i<POOL_SIZE; i++ )
		{
			fresh[i] = ChebyshevWaveShaper.makePolynomial( randomHarmonics() );
		}
		pool = fresh;
	}

	/**
	 * Fills the pool first if nothing has filled it yet (CircuitFactory may draw from it before
	 * any wave shaper exists). No lock is held while filling, so two threads loading this class
	 * and ChebyshevWaveShaper at once cannot wait on each other.
	 */
	static Polynomial[] filledPool()
	{
		if ( pool.length == 0 )
		{
			init();
		}
		return pool;
	}

	/**
	 * 4 to 12 harmonic amplitudes: the constant term stays zero, the fundamental at index 1 is 1 to
	 * 9, so the sum is never zero, and about two thirds of the upper harmonics get 1 to 10.
	 */
	static double[] randomHarmonics()
	{
		int numHarmonics = JMSLRandom.choose( 4, 13 );
		double[] harmAmps = new double[numHarmonics];
		harmAmps[1] = JMSLRandom.choose( 9 ) + 1;
		for ( int i=2; i<numHarmonics; i++ )
		{
			if ( JMSLRandom.choose( 3 ) != 0 )
			{
				harmAmps[i] = JMSLRandom.choose( 10 ) + 1;
			}
		}
		return harmAmps;
	}

	public static Polynomial get( int index )
	{
		return filledPool()[index];
	}

	public static int size()
	{
		return filledPool().length;
	}
}
