/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: computes no audio, keeps a real-time tick clock (44100/64 ticks a second from System.nanoTime). */
package com.softsynth.jsyn;

public class Synth
{
	/** Time of tick 0: the class's loading, then the engine's first start. */
	static volatile long origin = System.nanoTime();
	static boolean started;
	static volatile boolean running;
	static final SynthContext sharedContext = new SynthContext();

	public static synchronized void startEngine( int flags )
	{
		if( !started )
		{
			origin = System.nanoTime();
			started = true;
		}
		running = true;
	}

	public static synchronized void stopEngine()
	{
		running = false;
	}

	public static double getTickRate()
	{
		return 44100.0 / 64;
	}

	public static int getFramesPerTick()
	{
		return 64;
	}

	public static int getTickCount()
	{
		return (int) ( ( System.nanoTime() - origin ) * getTickRate() / 1.0e9 );
	}

	/**
	 * Sleeps in real time until the tick count reaches tick; returns at once if it has. Throws a
	 * SynthException if the thread is interrupted (the thread stays marked as interrupted).
	 */
	public static void sleepUntilTick( int tick )
	{
		while( getTickCount() < tick )
		{
			long wait = origin + (long) Math.ceil( tick * 1.0e9 / getTickRate() ) - System.nanoTime();
			if( wait < 1 ) wait = 1;
			try
			{
				Thread.sleep( wait / 1000000, (int) ( wait % 1000000 ) );
			}
			catch( InterruptedException e )
			{
				Thread.currentThread().interrupt();
				throw new SynthException( "interrupted while sleeping until tick " + tick );
			}
		}
	}

	public static SynthContext getSharedContext()
	{
		return sharedContext;
	}
}
