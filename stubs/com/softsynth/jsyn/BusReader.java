/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: a voice bus that sums no audio; the voices' outputs record their connections to busInput. */
package com.softsynth.jsyn;

public class BusReader extends SynthUnit
{
	public SynthInput busInput = new SynthInput();
	public SynthOutput output = new SynthOutput();
}
