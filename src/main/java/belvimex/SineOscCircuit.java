package belvimex;

import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;

/**
 * Wraps one sine oscillator and republishes its frequency, amplitude and output as ports of this
 * circuit.
 */
public class SineOscCircuit extends SynthCircuit
{
	private SineOscillator osc;

	/** public port */
	public SynthInput frequency;
	
	/** public port */
	public SynthInput amplitude;
	
	/**
	* Make a sine wave oscillator with ports for external modulation of frequency and amplitude.
	*/
	public SineOscCircuit() throws SynthException
	{
		// The port fields alias the oscillator's own ports, so setting them drives the oscillator
		// directly.
		add( osc = new SineOscillator() );
		addPort( frequency = osc.frequency, "Frequency" );
		addPort( amplitude = osc.amplitude, "Amplitude" );
		addPort( output = osc.output, "Output" );
	}
}
