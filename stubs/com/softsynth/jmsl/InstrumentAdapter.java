/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

/** An Instrument that does nothing but advance time by data[0] (stretched). */
public class InstrumentAdapter implements Instrument
{
	public double open(double time) throws InterruptedException
	{
		return time;
	}

	public double close(double time) throws InterruptedException
	{
		return time;
	}

	public double play(double playTime, double timeStretch, double[] data)
	{
		return playTime + data[0] * timeStretch;
	}
}
