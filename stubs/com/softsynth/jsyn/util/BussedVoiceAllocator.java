/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: a voice allocator whose voices are connected to one bus (which sums no audio). */
package com.softsynth.jsyn.util;

import com.softsynth.jsyn.BusReader;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthOutput;

public abstract class BussedVoiceAllocator extends VoiceAllocator
{
	final BusReader bus = new BusReader();

	public BussedVoiceAllocator( int maxVoices )
	{
		super( maxVoices );
		bus.start();
	}

	/** Connects part 0 of the voice's output to the bus and returns the voice. */
	public SynthCircuit addVoiceToMix( SynthCircuit voice )
	{
		voice.output.connect( 0, bus.busInput, 0 );
		return voice;
	}

	/** The bus all voices are mixed onto. */
	public SynthOutput getOutput()
	{
		return bus.output;
	}
}
