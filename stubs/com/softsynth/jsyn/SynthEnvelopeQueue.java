/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: an envelope player's queue; plays nothing, keeps the segments queued on it until cleared. */
package com.softsynth.jsyn;

import java.util.ArrayList;
import java.util.List;

public class SynthEnvelopeQueue extends SynthPort
{
	/** numFrames frames of envelope from startFrame, queued at time. */
	record Segment( int time, SynthEnvelope envelope, int startFrame, int numFrames, int flags ) {}

	final List<Segment> segments = new ArrayList<Segment>();

	SynthEnvelopeQueue()
	{
		super( 1 );
	}

	public synchronized void clear( int time )
	{
		segments.clear();
	}

	public void queue( int time, SynthEnvelope envelope, int startFrame, int numFrames )
	{
		queue( time, envelope, startFrame, numFrames, 0 );
	}

	public synchronized void queue( int time, SynthEnvelope envelope, int startFrame, int numFrames, int flags )
	{
		segments.add( new Segment( time, envelope, startFrame, numFrames, flags ) );
	}
}
