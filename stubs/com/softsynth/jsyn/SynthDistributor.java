/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: an input that passes every value set on it to the inputs connected to it. */
package com.softsynth.jsyn;

public class SynthDistributor extends SynthInput
{
	public SynthDistributor( String name )
	{
		this.name = name;
	}
}
