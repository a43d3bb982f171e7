/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: a ring-modulated pair of sine units with a decaying envelope; it makes no sound, its ports keep what is set. */
package com.softsynth.jsyn.circuits;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthDistributor;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthNote;

/**
 * The carrier sine at the note's frequency is multiplied by a modulator sine at an inharmonic 1.4
 * times that frequency; the carrier's amplitude follows a bell's decay that rings out after the
 * note off.
 */
public class RingModBell extends SynthNote
{
	SineOscillator carrier;
	SineOscillator modulator;
	MultiplyUnit ratio;
	MultiplyUnit ring;
	EnvelopePlayer ampEnv;
	SynthEnvelope ampEnvData;

	public RingModBell()
	{
		add( carrier = new SineOscillator() );
		add( modulator = new SineOscillator() );
		add( ratio = new MultiplyUnit() );
		add( ring = new MultiplyUnit() );
		add( ampEnv = new EnvelopePlayer() );

		frequency = new SynthDistributor( "Frequency" );
		frequency.connect( carrier.frequency );
		frequency.connect( ratio.inputA );
		ratio.inputB.set( 1.4 );
		ratio.output.connect( modulator.frequency );
		modulator.amplitude.set( 1.0 );
		ampEnv.output.connect( carrier.amplitude );
		carrier.output.connect( ring.inputA );
		modulator.output.connect( ring.inputB );

		addPort( frequency, "Frequency" );
		addPort( amplitude = ampEnv.amplitude, "Amplitude" );
		addPort( output = ring.output, "Output" );
		compile();

		// {duration, level, ...}: a quick strike, then a long decay to silence
		ampEnvData = new SynthEnvelope( new double[] { 0.005, 1.0, 1.0, 0.3, 2.5, 0.0 } );
	}

	/** Stage 0 starts the bell and its decay; the release (stage 1) lets it ring out. */
	public void setStage( int time, int stage )
	{
		if( stage == 0 )
		{
			start( time );
			ampEnv.envelopePort.clear( time );
			ampEnv.envelopePort.queue( time, ampEnvData, 0, ampEnvData.getNumFrames() );
		}
	}
}
