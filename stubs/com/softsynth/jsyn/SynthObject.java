/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: keeps whether tracking was asked for. */
package com.softsynth.jsyn;

public class SynthObject
{
	static boolean tracking;

	public static void enableTracking( boolean enable )
	{
		tracking = enable;
	}
}
