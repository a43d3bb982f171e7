/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl.util;

/** Envelope data of steps equal frames over duration; each level is the curve at the frame's end. */
public class EnvelopeDataMaker
{
	double duration;
	int steps;
	ExponentialDecayInterpolator interpolator;

	public EnvelopeDataMaker(double duration, int steps, ExponentialDecayInterpolator interpolator)
	{
		this.duration = duration;
		this.steps = steps;
		this.interpolator = interpolator;
	}

	public double[] getData()
	{
		double[] data = new double[2 * steps];
		double frame = duration / steps;
		for (int i=0; i<steps; i++)
		{
			data[2*i] = frame;
			data[2*i+1] = interpolator.interp(duration * (i + 1) / steps);
		}
		return data;
	}
}
