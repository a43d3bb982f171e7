/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: shapes no audio, keeps its table and the values set on its ports. */
package com.softsynth.jsyn;

public class WaveShaper extends SynthUnit
{
	public SynthInput input = new SynthInput();
	public SynthInput amplitude = new SynthInput();
	public SynthOutput output = new SynthOutput();
	public SynthTablePort tablePort = new SynthTablePort();
}
