package elvovik;

import com.softsynth.jmsl.util.ADSRDataMaker;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.Filter_LowPass;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SawtoothOscillatorBL;
import com.softsynth.jsyn.SynthDistributor;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

/**
 * Band-limited sawtooth through a low-pass filter, with an ADSR envelope on its amplitude. The
 * filter cutoff follows the note frequency. SynthNote's noteOn and noteOff drive it through
 * setStage.
 */
public class FilteredSawEnv extends SynthNote
{
	/** cutoff of the filter, as a multiple of the note frequency */
	static final double CUTOFF_RATIO = 4.0;

	SawtoothOscillatorBL saw;
	Filter_LowPass filter;
	MultiplyUnit cutoffMult;
	EnvelopePlayer ampEnv;

	SynthEnvelope ampEnvData;

	/**
	 * Public and without arguments, since it is made by class name.
	 */
	public FilteredSawEnv() throws SynthException
	{
		add( saw = new SawtoothOscillatorBL() );
		add( filter = new Filter_LowPass() );
		add( cutoffMult = new MultiplyUnit() );
		add( ampEnv = new EnvelopePlayer() );

		saw.output.connect( filter.input );
		ampEnv.output.connect( saw.amplitude );

		// The note frequency drives the oscillator and, times CUTOFF_RATIO, the filter cutoff.
		SynthDistributor freq = new SynthDistributor( "frequency" );
		freq.connect( saw.frequency );
		freq.connect( cutoffMult.inputA );
		cutoffMult.inputB.set( CUTOFF_RATIO );
		cutoffMult.output.connect( filter.frequency );
		filter.Q.set( 1.0 );

		addPort( frequency = freq, "frequency" );
		addPort( amplitude = ampEnv.amplitude, "amplitude" );
		addPort( output = filter.output, "output" );

		ADSRDataMaker adsr = new ADSRDataMaker( 0.02, 0.1, 1.0, 0.3, 0.6 );
		ampEnvData = new SynthEnvelope( adsr.getData() );
	}

	/**
	 * Stage 0 starts the note and queues every frame but the last (attack, decay, sustain). Stage
	 * 1 queues the last frame, the release. Any other stage does nothing.
	 */
	public void setStage( int time, int stage )
	{
		switch( stage )
		{
			case 0:
				start( time );
				ampEnv.envelopePort.clear( time );
				ampEnv.envelopePort.queue( time, ampEnvData, 0, ampEnvData.getNumFrames() - 1 );
				break;
			case 1:
				ampEnv.envelopePort.clear( time );
				ampEnv.envelopePort.queue( time, ampEnvData, ampEnvData.getNumFrames() - 1, 1 );
				break;
		}
	}
}
