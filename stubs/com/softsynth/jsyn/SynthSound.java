/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: computes no audio, keeps whether the sound was started. */
package com.softsynth.jsyn;

public class SynthSound extends SynthObject
{
	volatile boolean running;

	public void start()
	{
		start( Synth.getTickCount() );
	}

	/** Starts at once: the stand-in does not wait for the tick. */
	public void start( int time )
	{
		running = true;
	}

	public void stop()
	{
		stop( Synth.getTickCount() );
	}

	public void stop( int time )
	{
		running = false;
	}
}
