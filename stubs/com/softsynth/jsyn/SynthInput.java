/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: an input keeps the last value set on it instead of sound. */
package com.softsynth.jsyn;

import java.util.ArrayList;
import java.util.List;

public class SynthInput extends SynthPort
{
	volatile double value;
	double min, max;
	int signalType;
	/** Inputs fed by this one: setting this input sets them too. */
	final List<SynthInput> connected = new ArrayList<SynthInput>();

	SynthInput()
	{
		this( 1 );
	}

	SynthInput( int numParts )
	{
		super( numParts );
	}

	public void set( double value )
	{
		this.value = value;
		for( SynthInput input : connected )
		{
			input.set( value );
		}
	}

	/** Sets the value at once: the stand-in does not wait for the tick. */
	public void set( int time, double value )
	{
		set( value );
	}

	public double get()
	{
		return value;
	}

	public void setup( double min, double dflt, double max )
	{
		this.min = min;
		this.max = max;
		set( dflt );
	}

	public void setSignalType( int signalType )
	{
		this.signalType = signalType;
	}

	public synchronized void connect( SynthInput input )
	{
		connected.add( input );
	}
}
