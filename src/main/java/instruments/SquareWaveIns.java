package instruments;

import elvovik.ExpSquareAllocator;

import com.softsynth.jsyn.SynthException;

/**
 * Stereo panning instrument backed by an eight-voice ExpSquareAllocator; the default steepness is
 * 16.0.
 */
public class SquareWaveIns extends StereoSynthNoteIns
{

	public SquareWaveIns() throws SynthException
	{
		this(16.0);
	}

	public SquareWaveIns( double steepness )
		throws SynthException
	{
		super( new ExpSquareAllocator( 8, steepness) );
	}
}
