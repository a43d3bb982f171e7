package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.ChebyshevPolynomial;
import com.softsynth.jmsl.util.ChebyshevTableData;
import com.softsynth.jmsl.util.Oof;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.SynthTable;
import com.softsynth.jsyn.WaveShaper;

/**
 * WaveShapes a sine wave into a spectrum defined by Chebyshev polynomials that are summed.
 * <PRE>
 * 	input H(0) T(0) + H(1) T(1) + H(2) T(2) + ... H(n) T(N)
 * </PRE> 
 * <P>The H(N) seeds are the Chebyshev harmonic amplitudes.
 * "For every relation used to define each harmonic component, harmonic content, or spectrum of an individual note, there is a corresponding Chebyshev Polynomial of the first kind that engenders the necessary function."
 */

public class ChebyshevWaveShaperUnscaled extends SynthCircuit {
	WaveShaper waveShaper;
	SineOscillator sine;

	public SynthInput amplitude;
	public SynthInput oscAmplitude;
	public SynthInput oscFrequency;
	public SynthOutput output;

	/**
	 * The index is the Chebyshev order, so this profile weights only the odd orders 1 to 13.
	 * makePolynomial rescales arrays in place, so after the first default construction each of
	 * these entries holds 1/7.
	 */
	static double[] defaultHarmonics= {  0, 1.0, 0, 1.0, 0, 1.0, 0, 1.0, 0, 1.0, 0, 1.0, 0, 1.0  };

	/**
	 * Chebyshev Waveshaper initialized with a default harmonic profile of odd harmonics.
	 */
	public ChebyshevWaveShaperUnscaled() {
		this( defaultHarmonics );
	}

	/**
	 * Chebyshev Waveshaper initialized to the given Chebyshev polynomial.
	 * @param chebyshev the Polynomial that defines the waveshaping function.
	 * @see Polynomial
	 */
	public ChebyshevWaveShaperUnscaled( Polynomial chebyshev ) throws SynthException {
		super( Synth.getSharedContext() );
	
		add( sine = new SineOscillator() );
		add( waveShaper = new WaveShaper() );
		sine.amplitude.set( 0.0 );
		sine.output.connect( waveShaper.input );
		// setChebyshev installs its table on waveShaper, so it must come after waveShaper is
		// created above.
		setChebyshev( chebyshev );
		addPort( amplitude = waveShaper.amplitude, "Amp" );
		addPort( oscAmplitude = sine.amplitude, "Driver Amp" );
		addPort( oscFrequency = sine.frequency, "Driver Freq" );
		addPort( output = waveShaper.output, "output" );
	}

	/**
	 * Chebyshev Waveshaper constructor that takes harmonic amplitudes.
	 * @param harmonicAmplitudes The relative amplitudes of the harmonic components. The coefficient on T(0) is the first component.
	 * @see #makePolynomial
	 */
	public ChebyshevWaveShaperUnscaled( double[] harmonicAmplitudes ) throws SynthException {
		this( makePolynomial( harmonicAmplitudes ) );
	}

	public void setChebyshev( Polynomial chebyshev ) throws SynthException {
	    // Each call builds a new 1025-point table from the polynomial and replaces the one on
	    // tablePort.
	    int tableSize = 1025;
		SynthTable chebyTable = new SynthTable( tableSize );
		chebyTable.write( new ChebyshevTableData( chebyshev, tableSize ).getData() );
		waveShaper.tablePort.setTable( chebyTable );
	}

	/**
	 * Computes a Polynomial that is the sum of Chebyshev Polynomials of the first kind T(0), T(1), T(2) weighted by the amplitudes.
	 * The amplitudes are normalized in place so that they sum to 1.0, and the weight on T(0) is halved.
	 * @param harmonicAmplitudes An array of weights [A0, A1, A2...]
	 * @return  A0/2 T(0) + A1 T(1) + A2 T(2) ...
	 */
	public static Polynomial makePolynomial( double[] harmonicAmplitudes ) {
		// Make sure harmonics amplitudes sum to 1.0
		double sum = 0.0;
		// The caller's array is changed in place, e.g. {0, 1, 0, 1} becomes {0, 0.5, 0, 0.5}. A
		// total of zero makes every weight NaN or infinite.
		for ( int i=0; i<harmonicAmplitudes.length; i++ ) sum += harmonicAmplitudes[i];
		for ( int i=0; i<harmonicAmplitudes.length; i++ ) harmonicAmplitudes[i] /= sum;

		// sum up the weighted chebyshev polynomials to get the waveshaper function
		Polynomial spectrum = new Polynomial( 0.0 ); 
		for ( int i=0; i<harmonicAmplitudes.length; i++ )
		{
		    double scaler;
		    // Only the T(0) weight is halved, matching A0/2 in the doc comment.
		    if ( i == 0 ) scaler = harmonicAmplitudes[i]/2.0;
		    else scaler =  harmonicAmplitudes[i];
			spectrum = Polynomial.plus( spectrum, Polynomial.mult( scaler, ChebyshevPolynomial.T(i) ) );
		}
		return spectrum;
	}
	
	/**
	 * Draws 15 weights, prints them, then normalizes them and loads a new table.
	 */
	public void randomSpectrum() {
		double[] harms = new double[15];
		Oof seqGen = new Oof( 8 );
		seqGen.randomize();
		for ( int i=0; i<harms.length; i++ )
		{
			// Ten values of the Oof sequence are skipped before each pick.
			for ( int j=0;j<10; j++ ) seqGen.next();
			harms[i] = seqGen.next();
			// Each weight has a 20% chance of being zeroed and a 10% chance of being scaled by a
			// factor between 1 and 2.
			if ( JMSLRandom.choose() < 0.2 ) harms[i] =  0;
			if ( JMSLRandom.choose() < 0.1 ) harms[i] *= JMSLRandom.choose( 1.0, 2.0 );
			// If every odd weight was zeroed, the sum is zero when makePolynomial normalizes.
			if ( i%2 ==0 ) harms[i] = 0; // Keep only odd harmonics
			System.out.print( harms[i] + ", ");
		}
		System.out.println("");
		setChebyshev( makePolynomial( harms ) );
	}

}
