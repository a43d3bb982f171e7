/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: delays no audio, keeps its maximum delay and the values set on its ports. */
package com.softsynth.jsyn;

public class InterpolatingDelayUnit extends SynthUnit
{
	public SynthInput input = new SynthInput();
	/** delay time in seconds */
	public SynthInput delay = new SynthInput();
	public SynthOutput output = new SynthOutput();

	final double maxDelay;

	public InterpolatingDelayUnit( double maxDelay )
	{
		this.maxDelay = maxDelay;
	}
}
