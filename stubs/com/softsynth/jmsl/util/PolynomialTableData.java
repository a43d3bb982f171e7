/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl.util;

/** A polynomial sampled at size points from -1 to 1 inclusive. */
public class PolynomialTableData
{
	final double[] data;

	public PolynomialTableData(Polynomial p, int size)
	{
		data = new double[size];
		for (int i=0; i<size; i++)
		{
			double x = (size > 1) ? -1.0 + 2.0 * i / (size - 1) : 0.0;
			data[i] = p.evaluate(x);
		}
	}

	public double[] getTableData()
	{
		return data.clone();
	}

	/**
	 * For each sample point x: peak divided by the largest |P| over [-|x|, |x|] (0 where that is 0),
	 * taken from the samples, walking outward from the centre.
	 */
	public double[] getScalerTableData(double peak)
	{
		int n = data.length;
		double[] scaler = new double[n];
		double max = 0.0;
		for (int lo=(n-1)/2; lo>=0; lo--)
		{
			int hi = n - 1 - lo;
			max = Math.max(max, Math.max(Math.abs(data[lo]), Math.abs(data[hi])));
			double s = (max == 0.0) ? 0.0 : peak / max;
			scaler[lo] = s;
			scaler[hi] = s;
		}
		return scaler;
	}
}
