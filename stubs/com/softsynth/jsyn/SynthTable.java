/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: a table keeps the data written to it. */
package com.softsynth.jsyn;

public class SynthTable extends SynthObject
{
	final double[] data;

	public SynthTable( int numFrames )
	{
		data = new double[numFrames];
	}

	public void write( double[] values )
	{
		System.arraycopy( values, 0, data, 0, values.length );
	}
}
