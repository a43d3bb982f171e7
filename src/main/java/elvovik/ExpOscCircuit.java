package elvovik;

import com.softsynth.jmsl.util.EnvelopeDataMaker;
import com.softsynth.jmsl.util.ExponentialDecayInterpolator;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthOscillator;

/**
 * A pannable note on any oscillator whose amplitude decays exponentially after each noteOn. The
 * oscillator goes through a pan unit, so the output has two parts: 0 left and 1 right.
 */
public class ExpOscCircuit extends SynthNote implements Pannable
{
	/** length of the decay, in seconds */
	static final double DECAY_TIME = 2.0;
	/** number of envelope frames in the decay */
	static final int DECAY_STEPS = 20;

	SynthOscillator osc;
	EnvelopePlayer ampEnv;
	PanUnit panUnit;

	SynthEnvelope decayData;
	SynthEnvelope releaseData;

	/**
	 * The steeper the decay, the faster the note dies away within DECAY_TIME.
	 */
	public ExpOscCircuit( SynthOscillator osc, double steepness ) throws SynthException
	{
		add( this.osc = osc );
		add( ampEnv = new EnvelopePlayer() );
		add( panUnit = new PanUnit() );

		ampEnv.output.connect( osc.amplitude );
		osc.output.connect( panUnit.input );

		addPort( frequency = osc.frequency, "frequency" );
		addPort( amplitude = ampEnv.amplitude, "amplitude" );
		addPort( output = panUnit.output, "output" );

		buildEnvelopes( steepness );
	}

	/**
	 * The decay opens with a rise to full level in Common.quickRelease, so the note starts without
	 * a click from wherever the last note left the envelope. The release falls to zero in the
	 * same time.
	 */
	void buildEnvelopes( double steepness ) throws SynthException
	{
		ExponentialDecayInterpolator exp = new ExponentialDecayInterpolator( 0.0, 1.0, DECAY_TIME, 0.0 );
		exp.setSteepness( steepness );
		double[] decay = new EnvelopeDataMaker( DECAY_TIME, DECAY_STEPS, exp ).getData();

		double[] data = new double[decay.length + 2];
		data[0] = Common.quickRelease;
		data[1] = 1.0;
		System.arraycopy( decay, 0, data, 2, decay.length );
		decayData = new SynthEnvelope( data );

		double[] release = { Common.quickRelease, 0.0 };
		releaseData = new SynthEnvelope( release );
	}

	/**
	 * Starts the note at time and plays the whole decay, scaled by ampl.
	 */
	public void noteOn( int time, double frq, double ampl )
	{
		start( time );
		frequency.set( time, frq );
		amplitude.set( time, ampl );
		ampEnv.envelopePort.clear( time );
		ampEnv.envelopePort.queue( time, decayData, 0, decayData.getNumFrames() );
	}

	/**
	 * Drops what is left of the decay and falls to zero in Common.quickRelease.
	 */
	public void noteOff( int time )
	{
		ampEnv.envelopePort.clear( time );
		ampEnv.envelopePort.queue( time, releaseData, 0, releaseData.getNumFrames() );
	}

	/**
	 * pan runs from -1 (left) to +1 (right).
	 */
	public void setPan( int time, double pan )
	{
		panUnit.pan.set( time, pan );
	}
}
