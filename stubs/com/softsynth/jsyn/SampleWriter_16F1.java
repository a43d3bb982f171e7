/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: writes no samples (no audio); keeps its input's connections and the blocks queued on samplePort. */
package com.softsynth.jsyn;

/** Mono writer. */
public class SampleWriter_16F1 extends SynthUnit
{
	public SynthInput input = new SynthInput();
	public SynthSampleQueue samplePort = new SynthSampleQueue();
}
