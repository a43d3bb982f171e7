/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: a sample writer's queue; records nothing, keeps the blocks queued on it until their time has passed. */
package com.softsynth.jsyn;

import java.util.ArrayList;
import java.util.List;

public class SynthSampleQueue extends SynthPort
{
	/** numFrames frames of sample from startFrame, written from tick startTick until tick endTick. */
	record Block( SynthSample sample, int startFrame, int numFrames, int startTick, int endTick ) {}

	final List<Block> blocks = new ArrayList<Block>();

	SynthSampleQueue()
	{
		super( 1 );
	}

	public synchronized void clear( int time )
	{
		blocks.clear();
	}

	/** Queues the block to be written from time, or after the blocks already queued. */
	public synchronized void queue( int time, SynthSample sample, int startFrame, int numFrames )
	{
		// Blocks whose time has passed are written: they leave the queue.
		int now = Synth.getTickCount();
		blocks.removeIf( block -> block.endTick() <= now );
		int start = time;
		if( !blocks.isEmpty() )
		{
			start = Math.max( start, blocks.get( blocks.size() - 1 ).endTick() );
		}
		int ticks = ( numFrames + Synth.getFramesPerTick() - 1 ) / Synth.getFramesPerTick();
		blocks.add( new Block( sample, startFrame, numFrames, start, start + ticks ) );
	}

	/** Queues the block after the blocks already queued, or now. */
	public void queue( SynthSample sample, int startFrame, int numFrames )
	{
		queue( Synth.getTickCount(), sample, startFrame, numFrames );
	}
}
