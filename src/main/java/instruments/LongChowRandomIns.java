package instruments;

import elvovik.LongChowRandomAllocator;

import com.softsynth.jsyn.SynthException;

/**
 * Panning instrument whose eight voices come from a LongChowRandomAllocator given one duration.
 */
public class LongChowRandomIns extends PanningSynthNoteIns
{

	public LongChowRandomIns(double dur) throws SynthException
	{
		super( new LongChowRandomAllocator( 8, dur) );
	}
}
