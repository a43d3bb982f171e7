/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl.util;

/** A Chebyshev polynomial sampled at size points from -1 to 1 inclusive. */
public class ChebyshevTableData extends PolynomialTableData
{
	public ChebyshevTableData(Polynomial p, int size)
	{
		super(p, size);
	}

	public double[] getData()
	{
		return getTableData();
	}
}
