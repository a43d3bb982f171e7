/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: an output carries no sound, it keeps the list of its connections. */
package com.softsynth.jsyn;

import java.util.ArrayList;
import java.util.List;

public class SynthOutput extends SynthPort
{
	/** One connection: part fromPart of this output feeds part toPart of input. */
	record Connection( int fromPart, SynthInput input, int toPart ) {}

	final List<Connection> connections = new ArrayList<Connection>();

	SynthOutput()
	{
		this( 1 );
	}

	SynthOutput( int numParts )
	{
		super( numParts );
	}

	public void connect( SynthInput input )
	{
		connect( 0, input, 0 );
	}

	public synchronized void connect( int fromPart, SynthInput input, int toPart )
	{
		connections.add( new Connection( fromPart, input, toPart ) );
	}
}
