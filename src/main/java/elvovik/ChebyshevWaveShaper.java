package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.HarmonicPolynomial;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jmsl.util.PolynomialTableData;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthDistributor;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.SynthTable;
import com.softsynth.jsyn.WaveShaper;

/** Synthesis circuit that uses a driving oscillator to
 * create the oscOut's spectrum. The spectrum can be
 * changed by varying the amplitude of the driving oscillator. The
 * spectrum can be directly manipulated by setting the harmonics array.
 *
 * The Synthesis circuit is a Chebyshev wave shaper
 * which is driven by an oscillator at the desired frequency.
 *
 * Mathematically the Output Amplitude is Given by:
 *
 * Amplitude will oscillate between 1 and -1 at the carrier frequency. <br>
 *
 * f(t,A) = T_0 + a_1*(T_1*cos(2*Pi*t)) + A*a_2*(T_2*cos(2*2*Pi*t)) <br>
 *           + A*A*a_3*(T_3*cos(2*3*Pi*t) + A*A*A*a_4*(T_4*cos(2*4*Pi*t)) <br>
 *           ... + A^n*a_n*(T_n*cos(2*n*Pi*t)) <br>
 *
 * Where: <br>
 * A is the amplitude of the driver oscillator. It controls the spectrum.<br>
 * T_n is the nth chebyshev polynomial<br>
 * a_n is the nth harmonic amplitude which can controlled directly with harmonics array<br>
 *
 */

public class ChebyshevWaveShaper extends SynthCircuit
{
     WaveShaper waveShaper;
     SineOscillator sine;

     WaveShaper peakScalingWaveShaper;
     SynthTable peakScalerTable;
     MultiplyUnit peakMult;

     /** Controls the amplitude of the synthesis circuit.*/
	 public SynthInput amplitude;
	
     /** Controls the spectral amplitude of the synthesis circuit*/
	 public SynthInput oscAmplitude;
	
     /** Controls the frequency of the Driving Oscillator*/
     public SynthInput oscFrequency;

     /** Outputs the Waveform*/
	 public SynthOutput output;

     static double[] defaultHarmonics = {0.0, 1.0, 0.0, 1.0, 0.0, 1.0, 2.0, 0.0, 0.0, 1.0, 2.0, 0.0, 0.0, 1.0 };

     /** Prepare the shared pool of harmonic polynomials */
     static{ HarmPolyPool.init(); }

     public ChebyshevWaveShaper()
     {
          this( makePolynomial( defaultHarmonics ) );
     }

	 public ChebyshevWaveShaper( Polynomial chebyshev ) throws SynthException
	 {
          super(Synth.getSharedContext());
		  build( chebyshev );
	 }

     void build( Polynomial chebyshev )
     {
		  // One distributor feeds both the driver sine's amplitude and the peak scaler's input, so
		  // the scaling always follows the current drive level.
		  oscAmplitude = new SynthDistributor("Driver Amp");
		  add( sine = new SineOscillator());
		  add( waveShaper = new WaveShaper());
          add(peakScalingWaveShaper = new WaveShaper());
    
		  add( peakMult = new MultiplyUnit());
		  
		  // The driver stays silent until oscAmplitude is driven.
		  sine.amplitude.set( 0.0 );
		  sine.output.connect(waveShaper.input);
		  // The output is the shaped signal times the peak scaler's value at the current drive
		  // level.
		  waveShaper.output.connect(peakMult.inputA);
          peakScalingWaveShaper.output.connect(peakMult.inputB);

		  // The tables must be set before the shapers run. setChebyshev can be called again later
		  // to swap spectra.
		  setChebyshev( chebyshev );

		  oscAmplitude.connect( sine.amplitude );
		  oscAmplitude.connect( peakScalingWaveShaper.input );
		  
		  addPort( amplitude = waveShaper.amplitude );
		  addPort( oscFrequency = sine.frequency );
		  addPort( output = peakMult.output );
     }

	 public ChebyshevWaveShaper( double[] harmonicAmplitudes ) throws SynthException
	 {
		  this( makePolynomial( harmonicAmplitudes ));
	 }

     public void setChebyshev( Polynomial chebyshev ) throws SynthException
     {
		  int tableSize = 1025;
		  
		  // sample the polynomial into table data
		  PolynomialTableData tableData = new PolynomialTableData( chebyshev, tableSize );
		  
		  // Load the samples into the wave shaper's table
		  SynthTable chebyTable = new SynthTable(tableSize);
		  // Each call makes fresh tables and replaces the previous ones.
		  chebyTable.write(tableData.getTableData());
		  waveShaper.tablePort.setTable( chebyTable );

          peakScalerTable = new SynthTable(tableSize);
          
          // Normalize the scaler table to a peak of 1; the peak becomes the scaler's amplitude
          double[] scalerData = tableData.getScalerTableData(1.0);
          // Starts below any value, so the first sample sets the peak.
          double maxScaler = Double.NEGATIVE_INFINITY;

          for( int i = 0;i<scalerData.length;i++) {
              maxScaler = Math.max(maxScaler, scalerData[i]);
          }
          
          // The table is scaled to a peak of 1 and the amplitude restores that peak, so the
          // scaler's output equals the original data. For example, data {1,2,4} is stored as
          // {0.25,0.5,1} with amplitude 4.
          peakScalingWaveShaper.amplitude.set(maxScaler);
          
          for( int i = 0;i<scalerData.length;i++) {
              scalerData[i] /= maxScaler;
          }
          
          peakScalerTable.write(scalerData);
          peakScalingWaveShaper.tablePort.setTable( peakScalerTable);
     }

     /**
      * Modifies the caller's array in place: {2,1,1} sums to 4 and becomes {0.5,0.25,0.25}. A zero
      * sum fills the array with NaN or infinities.
      */
     public static Polynomial makePolynomial( double[] harmonicAmplitudes )
     {
		  // Normalize Harmonic Amplitudes
		  double sum = 0.0;
		  for (int i=0; i<harmonicAmplitudes.length; i++) {
			   sum += harmonicAmplitudes[i];
		  }
		  for (int i=0; i<harmonicAmplitudes.length; i++) {
			   harmonicAmplitudes[i] /= sum;
		  }

		  // build up polynomials using the harmonic amplitudes.
		  Polynomial spectrum = new Polynomial( 0.0 );
    
		  for (int i=0; i<harmonicAmplitudes.length; i++) {
			   double scaler = harmonicAmplitudes[i];
			   // The T_0 term is halved, so {0.5,0.25,0.25} adds a constant of 0.25.
			   if( i == 0 ) scaler /= 2;
			   
			   // a_n * T_n
			   spectrum = Polynomial.plus(
					spectrum, Polynomial.mult( scaler, HarmonicPolynomial.T(i)));
		  }
		  return spectrum;
     }

     public void randomSpectrum()
     {
		  // Draws from the pool prepared in the static initializer, and replaces both tables as
		  // setChebyshev does.
		  setChebyshev( HarmPolyPool.get( JMSLRandom.choose( HarmPolyPool.size())) );
     }
}
