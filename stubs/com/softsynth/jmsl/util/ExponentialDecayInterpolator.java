/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl.util;

/**
 * A curve from (x1,y1) to (x2,y2): y = y2 + (y1-y2) * (e^(-s u) - e^(-s)) / (1 - e^(-s)), with u
 * running 0..1 from x1 to x2 and s the steepness (default 1; near 0 it is a straight line). The
 * steeper it is, the faster it falls at first.
 */
public class ExponentialDecayInterpolator
{
	double x1, y1, x2, y2;
	double steepness = 1.0;

	public ExponentialDecayInterpolator(double x1, double y1, double x2, double y2)
	{
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public void setSteepness(double steepness)
	{
		this.steepness = steepness;
	}

	/** The curve's value at x (x outside x1..x2 is held at the ends). */
	double interp(double x)
	{
		double u = (x2 == x1) ? 1.0 : (x - x1) / (x2 - x1);
		u = Math.max(0.0, Math.min(1.0, u));
		double f;
		if (Math.abs(steepness) < 1.0e-9) f = 1.0 - u;
		else f = (Math.exp(-steepness * u) - Math.exp(-steepness)) / (1.0 - Math.exp(-steepness));
		return y2 + (y1 - y2) * f;
	}
}
