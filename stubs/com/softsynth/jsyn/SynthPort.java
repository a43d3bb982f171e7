/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: a port keeps its name and its number of parts. */
package com.softsynth.jsyn;

public class SynthPort
{
	String name;
	final int numParts;

	SynthPort( int numParts )
	{
		this.numParts = numParts;
	}
}
