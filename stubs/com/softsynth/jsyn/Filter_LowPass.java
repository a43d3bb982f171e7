/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: filters no audio, its ports keep what is set on them. */
package com.softsynth.jsyn;

public class Filter_LowPass extends SynthUnit
{
	public SynthInput input = new SynthInput();
	public SynthInput frequency = new SynthInput();
	public SynthInput Q = new SynthInput();
	public SynthOutput output = new SynthOutput();
}
