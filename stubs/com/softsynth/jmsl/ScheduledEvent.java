/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

/** An event an EventScheduler plays when the clock reaches getPlayTime(). */
public interface ScheduledEvent
{
	public double getPlayTime();
	public void play();
}
