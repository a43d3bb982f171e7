package elvovik;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthDistributor;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

/**
 * Two-oscillator FM note. The carrier runs at frequency times carrierRatio, the modulator at
 * frequency times modulatorRatio, and the modulation depth is index times the modulator
 * frequency. One envelope shapes the carrier amplitude and another the modulation depth.
 * Subclasses supply the envelope data through setEnvelopes or the two envelope fields.
 */
public class FMSynthNote extends SynthNote
{
	SineOscillator carrier;
	SineOscillator modulator;
	MultiplyUnit carFreqMult;
	MultiplyUnit modFreqMult;
	MultiplyUnit depthMult;
	AddUnit carFreqAdder;
	EnvelopePlayer carAmpEnv;
	EnvelopePlayer modAmpEnv;

	SynthEnvelope carAmpEnvData;
	SynthEnvelope modAmpEnvData;

	double carrierRatio;
	double modulatorRatio;
	double index;

	/**
	 * Builds the circuit only. No envelope exists until setEnvelopes is called, so a subclass can
	 * set up what its envelopes need first.
	 */
	public FMSynthNote( double carrierRatio, double modulatorRatio, double index ) throws SynthException
	{
		this.carrierRatio = carrierRatio;
		this.modulatorRatio = modulatorRatio;
		this.index = index;

		add( carrier = new SineOscillator() );
		add( modulator = new SineOscillator() );
		add( carFreqMult = new MultiplyUnit() );
		add( modFreqMult = new MultiplyUnit() );
		add( depthMult = new MultiplyUnit() );
		add( carFreqAdder = new AddUnit() );
		add( carAmpEnv = new EnvelopePlayer() );
		add( modAmpEnv = new EnvelopePlayer() );

		// The note frequency feeds both ratio multipliers, so a change of frequency (a glide, say)
		// moves the carrier, the modulator and the depth together.
		SynthDistributor freq = new SynthDistributor( "frequency" );
		freq.connect( carFreqMult.inputA );
		freq.connect( modFreqMult.inputA );
		carFreqMult.inputB.set( carrierRatio );
		modFreqMult.inputB.set( modulatorRatio );

		// Modulator: its frequency, and a depth of index times that frequency, scaled by the
		// modulation envelope.
		modFreqMult.output.connect( modulator.frequency );
		modFreqMult.output.connect( depthMult.inputA );
		depthMult.inputB.set( index );
		depthMult.output.connect( modAmpEnv.amplitude );
		modAmpEnv.output.connect( modulator.amplitude );

		// Carrier: its own frequency plus the modulator's output.
		carFreqMult.output.connect( carFreqAdder.inputA );
		modulator.output.connect( carFreqAdder.inputB );
		carFreqAdder.output.connect( carrier.frequency );
		carAmpEnv.output.connect( carrier.amplitude );

		addPort( frequency = freq, "frequency" );
		addPort( amplitude = carAmpEnv.amplitude, "amplitude" );
		addPort( output = carrier.output, "output" );
	}

	/**
	 * Each array is {dur, level, dur, level, ...}. The last frame of each is kept for noteOff.
	 */
	public void setEnvelopes( double[] carrierData, double[] modulatorData ) throws SynthException
	{
		carAmpEnvData = new SynthEnvelope( carrierData );
		modAmpEnvData = new SynthEnvelope( modulatorData );
	}

	/**
	 * Starts the note at time and plays both envelopes up to, not including, their last frame.
	 * The carrier envelope is scaled by ampl.
	 */
	public void noteOn( int time, double frq, double ampl )
	{
		start( time );
		frequency.set( time, frq );
		amplitude.set( time, ampl );

		carAmpEnv.envelopePort.clear( time );
		carAmpEnv.envelopePort.queue( time, carAmpEnvData, 0, carAmpEnvData.getNumFrames() - 1 );

		modAmpEnv.envelopePort.clear( time );
		modAmpEnv.envelopePort.queue( time, modAmpEnvData, 0, modAmpEnvData.getNumFrames() - 1 );
	}

	/**
	 * Release: each envelope moves from where it is through its last frame only.
	 */
	public void noteOff( int time )
	{
		carAmpEnv.envelopePort.clear( time );
		carAmpEnv.envelopePort.queue( time, carAmpEnvData, carAmpEnvData.getNumFrames() - 1, 1 );

		modAmpEnv.envelopePort.clear( time );
		modAmpEnv.envelopePort.queue( time, modAmpEnvData, modAmpEnvData.getNumFrames() - 1, 1 );
	}

	public String toString()
	{
		return "FMSynthNote: carrierRatio=" + carrierRatio + ", modulatorRatio=" + modulatorRatio
			+ ", index=" + index + "\n";
	}
}
