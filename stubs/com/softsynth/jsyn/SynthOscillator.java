/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: an oscillator makes no sound, its ports keep what is set on them. */
package com.softsynth.jsyn;

public class SynthOscillator extends SynthUnit
{
	public SynthInput frequency = new SynthInput();
	public SynthInput amplitude = new SynthInput();
	public SynthOutput output = new SynthOutput();
}
