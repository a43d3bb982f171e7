/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: an envelope keeps a copy of its frames {duration, level, duration, level, ...}. */
package com.softsynth.jsyn;

public class SynthEnvelope extends SynthObject
{
	final double[] data;

	public SynthEnvelope( double[] data )
	{
		this.data = data.clone();
	}

	public int getNumFrames()
	{
		return data.length / 2;
	}
}
