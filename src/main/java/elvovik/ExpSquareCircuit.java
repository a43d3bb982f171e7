package elvovik;

import com.softsynth.jsyn.SquareOscillator;
import com.softsynth.jsyn.SynthException;

/**
 * A pannable square wave note with an exponential decay.
 */
public class ExpSquareCircuit extends ExpOscCircuit
{
	/**
	 * Steepness 16, the default of SquareWaveIns.
	 */
	public ExpSquareCircuit() throws SynthException
	{
		this( 16.0 );
	}

	public ExpSquareCircuit( double steepness ) throws SynthException
	{
		super( new SquareOscillator(), steepness );
	}
}
