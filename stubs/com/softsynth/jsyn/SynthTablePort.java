/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: the port of a unit that reads a table; keeps the table set on it. */
package com.softsynth.jsyn;

public class SynthTablePort extends SynthPort
{
	volatile SynthTable table;

	SynthTablePort()
	{
		super( 1 );
	}

	public void setTable( SynthTable table )
	{
		this.table = table;
	}
}
