/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl.util;

/** Tn turns a cosine into its n-th harmonic: the Chebyshev polynomials of the first kind. */
public class HarmonicPolynomial
{
	public static Polynomial T(int n)
	{
		return ChebyshevPolynomial.T(n);
	}
}
