/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: writes no samples (no audio); keeps its input's connections and the blocks queued on samplePort. */
package com.softsynth.jsyn;

/** Stereo writer: input part 0 left, part 1 right. */
public class SampleWriter_16F2 extends SynthUnit
{
	public SynthInput input = new SynthInput( 2 );
	public SynthSampleQueue samplePort = new SynthSampleQueue();
}
