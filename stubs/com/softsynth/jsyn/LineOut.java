/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: the sound device's output; plays nothing, keeps its connections and whether it was started. */
package com.softsynth.jsyn;

public class LineOut extends SynthUnit
{
	/** part 0 left, part 1 right */
	public SynthInput input = new SynthInput( 2 );
}
