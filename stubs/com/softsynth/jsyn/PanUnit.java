/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: pans no audio, its ports keep what is set on them. */
package com.softsynth.jsyn;

public class PanUnit extends SynthUnit
{
	public SynthInput input = new SynthInput();
	/** -1 left .. +1 right */
	public SynthInput pan = new SynthInput();
	/** part 0 left, part 1 right */
	public SynthOutput output = new SynthOutput( 2 );
}
