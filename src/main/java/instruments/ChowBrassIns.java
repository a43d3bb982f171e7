/*
 * Instrument backed by an eight-voice ChowBrassAllocator; the no-argument constructor uses
 * modulation index 5.0.
 */
package instruments;

import elvovik.ChowBrassAllocator;

import com.softsynth.jsyn.SynthException;

public class ChowBrassIns extends SynthNoteIns
{
	public ChowBrassIns() throws SynthException
	{
		this( 5.0 );
	}

	public ChowBrassIns( double modIndex )
		throws SynthException
	{
		super( new ChowBrassAllocator( 8, modIndex ) );
	}
}
