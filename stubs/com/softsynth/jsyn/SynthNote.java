/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: a circuit played as a note; keeps the frequency and amplitude it was played at. */
package com.softsynth.jsyn;

public class SynthNote extends SynthCircuit
{
	public SynthInput frequency;
	public SynthInput amplitude;

	/** Stage 0 is the note's start, stage 1 its release. Does nothing unless overridden. */
	public void setStage( int time, int stage )
	{
	}

	public void noteOn( int time, double frequency, double amplitude )
	{
		this.frequency.set( time, frequency );
		this.amplitude.set( time, amplitude );
		setStage( time, 0 );
	}

	public void noteOff( int time )
	{
		setStage( time, 1 );
	}
}
