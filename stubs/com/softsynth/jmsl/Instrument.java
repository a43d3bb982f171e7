/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

/** Plays the elements of a MusicShape. Each method returns the time that follows. */
public interface Instrument
{
	public double open(double time) throws InterruptedException;
	public double close(double time) throws InterruptedException;
	public double play(double playTime, double timeStretch, double[] data);
}
