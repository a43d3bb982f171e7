/*
 * Instrument whose voices come from a ChowBellAllocator; the constructors chain down, filling in
 * steepness 16.0, modulation index 8.0 and eight voices as defaults.
 */
package instruments;

import elvovik.ChowBellAllocator;

import com.softsynth.jsyn.SynthException;

public class ChowBellIns extends SynthNoteIns
{

	public ChowBellIns() throws SynthException
	{
		this( 16.0, 8.0 );
	}
	public ChowBellIns( double steepness, double modIndex )
					throws SynthException
	{
		this( 8, steepness, modIndex );
	}
	public ChowBellIns( int numVoices, double steepness, double modIndex )
		throws SynthException
	{
		super( new ChowBellAllocator( numVoices, steepness, modIndex ) );
	}	

}
