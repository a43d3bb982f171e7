/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

/** Played by a job at playTime; returns the time that follows. */
public interface Playable
{
	public double play(double playTime, Composable parent);
}
