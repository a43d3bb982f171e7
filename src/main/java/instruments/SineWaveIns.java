package instruments;

import elvovik.ExpSineAllocator;

import com.softsynth.jsyn.SynthException;

public class SineWaveIns extends StereoSynthNoteIns
{

	/**
	 * Defaults to steepness 16; always eight voices.
	 */
	public SineWaveIns() throws SynthException
	{
		this(16.0);
	}

	public SineWaveIns( double steepness )
		throws SynthException
	{
		super( new ExpSineAllocator( 8, steepness) );
	}
}
