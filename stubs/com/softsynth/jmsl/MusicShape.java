/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

import java.util.Vector;

/**
 * A list of elements of equal dimension. Played once, it hands each element in turn to its
 * instrument (its own, else the one of the collection that holds it), which returns the next
 * time. The instrument is opened when the job starts and closed when it stops.
 */
public class MusicShape extends MusicJob
{
	final int dimension;
	final Vector<double[]> elements = new Vector<double[]>();
	/** The instrument opened at the start of the current run. */
	Instrument playing;

	public MusicShape(int dimension)
	{
		this.dimension = dimension;
	}

	/** Adds one element of dimension values. */
	public void add(double... data)
	{
		elements.addElement(data.clone());
	}

	public double get(int index, int dim)
	{
		return elements.elementAt(index)[dim];
	}

	public int size()
	{
		return elements.size();
	}

	/** Shuffles the values of dimension dim among the elements start..end (inclusive). */
	public void scramble(int start, int end, int dim)
	{
		synchronized (elements)
		{
			for (int i=end; i>start; i--)
			{
				int j = start + JMSLRandom.choose(i - start + 1);
				double[] a = elements.elementAt(i);
				double[] b = elements.elementAt(j);
				double v = a[dim];
				a[dim] = b[dim];
				b[dim] = v;
			}
		}
	}

	/** Prints each element as a line to JMSL.out. */
	public void print()
	{
		Object[] list = elements.toArray();
		for (int i=0; i<list.length; i++)
			JMSL.out.println(JMSL.format((double[])list[i]));
	}

	double begin(double t) throws InterruptedException
	{
		Instrument ins = null;
		for (MusicJob job = this; job != null && ins == null; job = job.holder)
			ins = job.instrument;
		if (ins == null) ins = new InstrumentAdapter();
		playing = ins;
		waitUntil(t);
		return ins.open(t);
	}

	double repeatOnce(double t) throws InterruptedException
	{
		Object[] list = elements.toArray();
		for (int i=0; i<list.length; i++)
		{
			waitUntil(t);
			t = playing.play(t, 1.0, ((double[])list[i]).clone());
		}
		return t;
	}

	double end(double t) throws InterruptedException
	{
		waitUntil(t);
		return playing.close(t);
	}
}
