/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

import java.util.Vector;

/**
 * A job played in real time against JMSL.clock. Each step for time t is handed on once the
 * clock reaches t minus the clock's advance. Played: wait startDelay; start(); wait startPause;
 * then repeats times: play once, play the repeat playables, wait repeatPause unless it was the
 * last; then play the stop playables.
 */
public class MusicJob implements Composable
{
	volatile double startDelay;
	volatile double startPause;
	volatile double repeatPause;
	volatile int repeats = 1;
	volatile Instrument instrument;
	/** Set by finishAll(): the job ends at the end of the current repeat or pause. */
	volatile boolean finishing;
	/** The collection running this job, if any. */
	volatile MusicJob holder;
	final Vector<Playable> startPlayables = new Vector<Playable>();
	final Vector<Playable> repeatPlayables = new Vector<Playable>();
	final Vector<Playable> stopPlayables = new Vector<Playable>();

	public void setStartDelay(double startDelay)
	{
		this.startDelay = startDelay;
	}

	public void setStartPause(double startPause)
	{
		this.startPause = startPause;
	}

	public void setRepeats(int repeats)
	{
		this.repeats = repeats;
	}

	public void setRepeatPause(double repeatPause)
	{
		this.repeatPause = repeatPause;
	}

	public void setInstrument(Instrument instrument)
	{
		this.instrument = instrument;
	}

	public Instrument getInstrument()
	{
		return instrument;
	}

	public void addStartPlayable(Playable p)
	{
		startPlayables.addElement(p);
	}

	public void addRepeatPlayable(Playable p)
	{
		repeatPlayables.addElement(p);
	}

	public void addStopPlayable(Playable p)
	{
		stopPlayables.addElement(p);
	}

	/** Plays the start playables in turn; returns the time that follows. */
	public double start(double playTime) throws InterruptedException
	{
		return playAll(startPlayables, playTime);
	}

	/** Ends the job at the end of its current repeat, or of the pause it is in. */
	public void finishAll()
	{
		finishing = true;
	}

	/** Runs the job from time on its own (non-daemon) thread. */
	public void launch(final double time)
	{
		clearFinish();
		Thread thread = new Thread("MusicJob " + this)
		{
			public void run()
			{
				try
				{
					MusicJob.this.run(time, null);
				}
				catch (InterruptedException e)
				{
				}
			}
		};
		thread.start();
	}

	void clearFinish()
	{
		finishing = false;
	}

	/** Plays the whole job on the calling thread and returns its end time. */
	double run(double time, MusicJob holder) throws InterruptedException
	{
		this.holder = holder;
		double t = time + startDelay;
		t = begin(t);
		waitUntil(t);
		t = start(t);
		t += startPause;
		int n = repeats;
		for (int i=0; i<n; i++)
		{
			waitUntil(t);
			if (finishing) break;
			t = repeatOnce(t);
			t = playAll(repeatPlayables, t);
			if (finishing || i == n-1) break;
			// read after the repeat playables, which may change it
			t += repeatPause;
		}
		t = playAll(stopPlayables, t);
		return end(t);
	}

	/** Called before start(); MusicShape opens its instrument here. */
	double begin(double t) throws InterruptedException
	{
		return t;
	}

	/** What the job plays in one repeat; nothing by default. */
	double repeatOnce(double t) throws InterruptedException
	{
		return t;
	}

	/** Called after the stop playables; MusicShape closes its instrument here. */
	double end(double t) throws InterruptedException
	{
		return t;
	}

	double playAll(Vector<Playable> playables, double t) throws InterruptedException
	{
		Object[] list = playables.toArray();
		for (int i=0; i<list.length; i++)
		{
			waitUntil(t);
			t = ((Playable)list[i]).play(t, this);
		}
		return t;
	}

	/**
	 * Sleeps until the clock reaches t minus the clock's advance, looking at the clock at least
	 * every 10 ms (so it follows a clock that is replaced or does not run in real time).
	 */
	static void waitUntil(double t) throws InterruptedException
	{
		while (true)
		{
			double lead = t - JMSL.clock.getAdvance() - JMSL.now();
			if (lead <= 0.0) return;
			Thread.sleep(Math.min((long)Math.ceil(lead * 1000.0), 10L));
		}
	}
}
