/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl.util;

import com.softsynth.jmsl.JMSLRandom;

/**
 * Envelope data {dur, level, ...} of segments frames: random durations adding up to duration,
 * random levels in [0,1). The flags zero the last level, zero the first level, or scale the
 * levels so the highest is 1.
 */
public class RandomEnvDataMaker
{
	double duration;
	int segments;
	boolean endAtZero, startAtZero, normalize;
	final double[] data;

	public RandomEnvDataMaker(double duration, int segments)
	{
		this(duration, segments, false, false, false);
	}

	public RandomEnvDataMaker(double duration, int segments, boolean endAtZero, boolean startAtZero, boolean normalize)
	{
		this.duration = duration;
		this.segments = segments;
		this.endAtZero = endAtZero;
		this.startAtZero = startAtZero;
		this.normalize = normalize;
		int n = Math.max(segments, 0);
		data = new double[2 * n];
		// durations: random weights in (0,1], scaled to add up to duration
		double total = 0.0;
		for (int i=0; i<n; i++)
		{
			data[2*i] = 1.0 - JMSLRandom.choose();
			total += data[2*i];
		}
		double sum = 0.0;
		for (int i=0; i<n; i++)
		{
			if (i == n-1) data[2*i] = Math.max(0.0, duration - sum);
			else data[2*i] = duration * data[2*i] / total;
			sum += data[2*i];
		}
		for (int i=0; i<n; i++)
			data[2*i+1] = JMSLRandom.choose();
		if (n > 0 && endAtZero) data[2*n-1] = 0.0;
		if (n > 0 && startAtZero) data[1] = 0.0;
		if (normalize)
		{
			double max = 0.0;
			for (int i=0; i<n; i++) max = Math.max(max, data[2*i+1]);
			if (max > 0.0)
				for (int i=0; i<n; i++) data[2*i+1] /= max;
		}
	}

	public double[] getData()
	{
		return data.clone();
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder("RandomEnv duration=" + duration + ", segments=" + segments
			+ ", endAtZero=" + endAtZero + ", startAtZero=" + startAtZero + ", normalize=" + normalize + ":");
		for (int i=0; i<data.length; i++)
			sb.append(' ').append(data[i]);
		return sb.toString();
	}
}
