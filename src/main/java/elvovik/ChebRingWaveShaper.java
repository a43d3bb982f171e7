/*
 * Ring-modulates a sine oscillator by a ChebyshevWaveShaper, multiplying the two signals. Each
 * constructor adds the shaper, then build adds the sine and multiplier, wires them and exports
 * four control ports plus the output.
 */
package elvovik;

import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;

/**
* Sine wave ring-modulated by a Chebyshev wave shaper whose polynomial
* controls the spectrum.
*/

public class ChebRingWaveShaper extends SynthCircuit
{
	 ChebyshevWaveShaper waveShaper;
	 SineOscillator sine;
	 MultiplyUnit mult;

     public SynthInput amplitude;
	 public SynthInput shapedFrequency;
	 public SynthInput modAmplitude;
	 public SynthInput modFrequency;

     /**
      * The no-argument constructor passes this static array, which makePolynomial divides by its
      * sum in place: the seven ones become 1/7 on first use and stay that way afterwards.
      */
     static double[] defaultHarmonics = {0.0, 1.0, 0.0, 1.0, 0.0, 1.0, 0.0, 1.0, 0.0, 1.0, 0.0, 1.0, 0.0, 1.0 };

	 public ChebRingWaveShaper()
	 {
		  this( defaultHarmonics );
	 }

     public ChebRingWaveShaper( double[] harmonicAmplitudes ) throws SynthException
     {
		  add( waveShaper = new ChebyshevWaveShaper(harmonicAmplitudes ));
          build();
     }

	 public ChebRingWaveShaper( Polynomial chebyshev ) throws SynthException
	 {
		  add( waveShaper = new ChebyshevWaveShaper( chebyshev ));
		  build();
	 }

	 public void randomSpectrum()
	 {
		  waveShaper.randomSpectrum();
	 }

     void build()
     {
		  add( sine = new SineOscillator());
		  add( mult = new MultiplyUnit() );
		  
		  sine.output.connect( mult.inputA );
		  waveShaper.output.connect( mult.inputB );

		  // The shaper's level is fixed at 1, so the sine amplitude port alone scales the product;
		  // it starts at 0, so the circuit is silent until set.
		  waveShaper.amplitude.set( 1.0 );
		  sine.amplitude.set( 0.0 );

		  addPort( amplitude = sine.amplitude, "SineAmp" );
		  addPort( shapedFrequency = sine.frequency, "SineFreq" );
		  addPort( modAmplitude = waveShaper.oscAmplitude, "WaveShaperoscamp" );
		  addPort( modFrequency = waveShaper.oscFrequency, "WaveShaperoscfreq" );
          addPort( output = mult.output, "output" );
     }
}
