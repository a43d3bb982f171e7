/*
 * Instrument whose eight voices are allocated by class name, as elvovik.FilteredSawEnv circuits.
 */
package instruments;

import com.softsynth.jmsl.jsyn.BVAClassName;
import com.softsynth.jsyn.SynthException;

public class FilSawBLIns extends SynthNoteIns
{

	public FilSawBLIns() throws SynthException
	{
		super( new BVAClassName( 8, "elvovik.FilteredSawEnv" ) );
	}
}
