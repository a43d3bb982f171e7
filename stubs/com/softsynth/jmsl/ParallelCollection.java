/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

/**
 * Played once, it runs every child from the same time, each on its own thread, waits for all,
 * and goes on from the latest end.
 */
public class ParallelCollection extends MusicCollection
{
	double repeatOnce(final double t) throws InterruptedException
	{
		Object[] list = children.toArray();
		final double[] ends = new double[list.length];
		Thread[] threads = new Thread[list.length];
		for (int i=0; i<list.length; i++)
		{
			final MusicJob child = (MusicJob)list[i];
			final int index = i;
			ends[i] = t;
			threads[i] = new Thread("ParallelCollection child " + i)
			{
				public void run()
				{
					try
					{
						ends[index] = child.run(t, ParallelCollection.this);
					}
					catch (InterruptedException e)
					{
					}
				}
			};
			threads[i].start();
		}
		double latest = t;
		for (int i=0; i<threads.length; i++)
		{
			threads[i].join();
			latest = Math.max(latest, ends[i]);
		}
		return latest;
	}
}
