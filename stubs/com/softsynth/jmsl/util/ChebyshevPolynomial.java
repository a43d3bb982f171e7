/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl.util;

/** Chebyshev polynomials of the first kind. */
public class ChebyshevPolynomial
{
	/** T0 = 1, T1 = x, Tn+1 = 2x Tn - Tn-1. */
	public static Polynomial T(int n)
	{
		Polynomial previous = new Polynomial(1.0);
		if (n == 0) return previous;
		Polynomial current = new Polynomial(new double[] { 0.0, 1.0 });
		for (int k=1; k<n; k++)
		{
			Polynomial next = Polynomial.plus(Polynomial.mult(2.0, current.timesX()), Polynomial.mult(-1.0, previous));
			previous = current;
			current = next;
		}
		return current;
	}
}
