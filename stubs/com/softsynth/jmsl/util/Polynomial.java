/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl.util;

/** A polynomial in x; coefficient i belongs to x^i. */
public class Polynomial
{
	final double[] coefficients;

	public Polynomial(double constant)
	{
		this(new double[] { constant });
	}

	Polynomial(double[] coefficients)
	{
		this.coefficients = coefficients;
	}

	public static Polynomial plus(Polynomial p, Polynomial q)
	{
		double[] c = new double[Math.max(p.coefficients.length, q.coefficients.length)];
		for (int i=0; i<p.coefficients.length; i++) c[i] += p.coefficients[i];
		for (int i=0; i<q.coefficients.length; i++) c[i] += q.coefficients[i];
		return new Polynomial(c);
	}

	public static Polynomial mult(double scaler, Polynomial p)
	{
		double[] c = new double[p.coefficients.length];
		for (int i=0; i<c.length; i++) c[i] = scaler * p.coefficients[i];
		return new Polynomial(c);
	}

	/** x times this polynomial. */
	Polynomial timesX()
	{
		double[] c = new double[coefficients.length + 1];
		System.arraycopy(coefficients, 0, c, 1, coefficients.length);
		return new Polynomial(c);
	}

	/** The value at x (Horner's rule). */
	public double evaluate(double x)
	{
		double sum = 0.0;
		for (int i=coefficients.length-1; i>=0; i--)
			sum = sum * x + coefficients[i];
		return sum;
	}
}
