/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl.jsyn;

import com.softsynth.jsyn.Synth;

/** The clock JMSL.clock holds: time in seconds is JSyn ticks over the tick rate. */
public class SynthClock
{
	volatile double advance;

	public double getTime()
	{
		return Synth.getTickCount() / Synth.getTickRate();
	}

	/** How many seconds ahead of its time each event is handed to its instrument. */
	public void setAdvance(double advance)
	{
		this.advance = advance;
	}

	public double getAdvance()
	{
		return advance;
	}

	/** The time in JSyn ticks. */
	public double timeToNative(double time)
	{
		return time * Synth.getTickRate();
	}

	/** Ticks per second. */
	public double getNativeRate()
	{
		return Synth.getTickRate();
	}
}
