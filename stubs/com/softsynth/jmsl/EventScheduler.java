/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

import java.util.PriorityQueue;

/**
 * Plays each posted event when JMSL.clock reaches its play time, in time order (ties in the
 * order posted), looking at the clock at least every 10 ms. Its thread runs only while events
 * are waiting.
 */
public class EventScheduler
{
	final PriorityQueue<Entry> queue = new PriorityQueue<Entry>();
	long posted;
	Thread worker;

	static class Entry implements Comparable<Entry>
	{
		final ScheduledEvent event;
		final double time;
		final long order;

		Entry(ScheduledEvent event, long order)
		{
			this.event = event;
			this.time = event.getPlayTime();
			this.order = order;
		}

		public int compareTo(Entry e)
		{
			if (time != e.time) return time < e.time ? -1 : 1;
			return Long.compare(order, e.order);
		}
	}

	public synchronized void post(ScheduledEvent event)
	{
		queue.add(new Entry(event, posted++));
		if (worker == null)
		{
			worker = new Thread("EventScheduler")
			{
				public void run()
				{
					serve();
				}
			};
			worker.start();
		}
		notifyAll();
	}

	void serve()
	{
		while (true)
		{
			ScheduledEvent event;
			synchronized (this)
			{
				while (true)
				{
					if (queue.isEmpty())
					{
						worker = null;
						return;
					}
					Entry first = queue.peek();
					double lead = first.time - JMSL.now();
					if (lead <= 0.0)
					{
						queue.poll();
						event = first.event;
						break;
					}
					try
					{
						wait(Math.min((long)Math.ceil(lead * 1000.0), 10L));
					}
					catch (InterruptedException e)
					{
						worker = null;
						return;
					}
				}
			}
			try
			{
				event.play();
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
			}
		}
	}
}
