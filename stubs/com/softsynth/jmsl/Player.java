/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

/**
 * Played once, it runs its children one after the other. Its instrument plays the shapes it
 * holds that have none of their own.
 */
public class Player extends MusicCollection
{
	double repeatOnce(double t) throws InterruptedException
	{
		Object[] list = children.toArray();
		for (int i=0; i<list.length; i++)
			t = ((MusicJob)list[i]).run(t, this);
		return t;
	}
}
