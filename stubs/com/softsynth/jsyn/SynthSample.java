/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: a sample holds 16-bit data (zeros, since no audio is computed) that can be read back. */
package com.softsynth.jsyn;

public class SynthSample extends SynthObject
{
	final short[] data;
	final int numFrames;
	final int channels;

	public SynthSample( int numFrames, int channels )
	{
		this.numFrames = numFrames;
		this.channels = channels;
		data = new short[numFrames * channels];
	}

	public int getNumFrames()
	{
		return numFrames;
	}

	/** Copies numFrames frames (numFrames * channels shorts) from startFrame into data from startIndex. */
	public void read( int startFrame, short[] data, int startIndex, int numFrames )
	{
		System.arraycopy( this.data, startFrame * channels, data, startIndex, numFrames * channels );
	}
}
