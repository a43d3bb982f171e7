/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

/** Prints its message to JMSL.out when played; takes no time. */
public class MessagePrinter implements Playable
{
	String message;

	public MessagePrinter(String message)
	{
		this.message = message;
	}

	public double play(double playTime, Composable parent)
	{
		JMSL.out.println(message);
		return playTime;
	}
}
