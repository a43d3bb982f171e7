/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: adds nothing (no audio), its ports keep what is set on them. */
package com.softsynth.jsyn;

public class AddUnit extends SynthUnit
{
	public SynthInput inputA = new SynthInput();
	public SynthInput inputB = new SynthInput();
	public SynthOutput output = new SynthOutput();
}
