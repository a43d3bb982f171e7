/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

import java.util.Enumeration;
import java.util.Vector;

/** The children shared by ParallelCollection and Player. */
abstract class MusicCollection extends MusicJob
{
	final Vector<MusicJob> children = new Vector<MusicJob>();

	public void add(MusicJob job)
	{
		children.addElement(job);
	}

	public MusicJob get(int index)
	{
		return children.elementAt(index);
	}

	public int size()
	{
		return children.size();
	}

	public Enumeration<MusicJob> elements()
	{
		return children.elements();
	}

	public void removeAll()
	{
		children.removeAllElements();
	}

	/** Ends this job and every child at the end of their current repeat. */
	public void finishAll()
	{
		super.finishAll();
		Object[] list = children.toArray();
		for (int i=0; i<list.length; i++)
			((MusicJob)list[i]).finishAll();
	}

	void clearFinish()
	{
		super.clearFinish();
		Object[] list = children.toArray();
		for (int i=0; i<list.length; i++)
			((MusicJob)list[i]).clearFinish();
	}
}
