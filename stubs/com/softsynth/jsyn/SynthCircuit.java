/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: computes no audio, keeps its units, its ports and whether it was started. */
package com.softsynth.jsyn;

import java.util.ArrayList;
import java.util.List;

public class SynthCircuit extends SynthSound
{
	public SynthOutput output;

	final SynthContext context;
	final List<SynthSound> sounds = new ArrayList<SynthSound>();
	final List<SynthPort> ports = new ArrayList<SynthPort>();
	boolean compiled;

	public SynthCircuit()
	{
		this( Synth.getSharedContext() );
	}

	public SynthCircuit( SynthContext context )
	{
		this.context = context;
	}

	public void add( SynthSound sound )
	{
		sounds.add( sound );
	}

	public void addPort( SynthPort port )
	{
		ports.add( port );
	}

	public void addPort( SynthPort port, String name )
	{
		port.name = name;
		addPort( port );
	}

	public void compile()
	{
		compiled = true;
	}

	/** Starts the circuit and everything added to it. */
	public void start( int time )
	{
		super.start( time );
		for( SynthSound sound : sounds )
		{
			sound.start( time );
		}
	}

	public void stop( int time )
	{
		super.stop( time );
		for( SynthSound sound : sounds )
		{
			sound.stop( time );
		}
	}
}
