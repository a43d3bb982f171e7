/*
 * Plays notes on a ChebRingWaveShaper, driving its output level and its shaper's driver amplitude
 * from two envelope players whose data are shaped at random once, at construction. Each
 * constructor adds the shaper and then calls build, which wires the envelopes and exposes output,
 * frequency and amplitude ports. noteOn starts the note, sets both oscillator frequencies and
 * queues each full envelope; noteOff sends both envelopes to their final frame.
 */
package elvovik;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jmsl.util.RandomEnvDataMaker;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

public class ChebRingSynthNote extends SynthNote
{
	 ChebRingWaveShaper circuit;
     EnvelopePlayer ampEnv;
	 EnvelopePlayer spectrumEnv;
	 SynthEnvelope ampEnvData;
     SynthEnvelope spectrumEnvData;
	 double fcfmRatio;

     public ChebRingSynthNote( double[] harmonics, double fcfmRatio ) throws SynthException
     {
		  add( circuit = new ChebRingWaveShaper( harmonics ));
		  build( fcfmRatio );
     }

	 public ChebRingSynthNote( Polynomial chebyshev, double fcfmRatio ) throws SynthException
	 {
		  add( circuit = new ChebRingWaveShaper( chebyshev ));
		  build( fcfmRatio );
	 }

	 void build( double fcfmRatio )
     { 
		  this.fcfmRatio = fcfmRatio;
		  add( ampEnv = new EnvelopePlayer() );
		  add( spectrumEnv = new EnvelopePlayer() );

		  // ampEnv feeds the sine amplitude, so it sets loudness; spectrumEnv feeds the shaper's
		  // driver amplitude, which changes the spectrum over the note.
		  ampEnv.output.connect( 0, circuit.amplitude, 0);
		  spectrumEnv.output.connect( 0, circuit.modAmplitude, 0 );

		  addPort( output = circuit.output, "output" );
		  addPort( frequency = circuit.shapedFrequency, "freq" );
		  addPort( amplitude = ampEnv.amplitude, "amplitude" );

		  frequency.set(0.0);
		  amplitude.set(0.0);

		  // Each envelope gets a random point count from JMSLRandom.choose(4, 10); the two makers
		  // differ only in their last flag.
		  RandomEnvDataMaker env1 = new RandomEnvDataMaker( 2.0, JMSLRandom.choose( 4, 10),
															true, false, false );
		  RandomEnvDataMaker env2 = new RandomEnvDataMaker( 2.0, JMSLRandom.choose( 4, 10),
															true, false, true );
		  ampEnvData = new SynthEnvelope( env1.getData());
		  spectrumEnvData = new SynthEnvelope( env2.getData());
	 }

	 public void noteOn( int time, double frq, double ampl )
	 {
		  try
		  {
			   start( time );
			   
			   /* Set Frequencies */
			   circuit.shapedFrequency.set( time, frq );
			   // The modulator runs at the note frequency divided by the ratio, so 220 Hz with
			   // fcfmRatio 2 gives 110 Hz.
			   circuit.modFrequency.set( time, frq / fcfmRatio);
			   
			   ampEnv.amplitude.set( time, ampl );
			   
			   // Clearing first drops frames still queued from an earlier note, so the new
			   // envelope starts at once.
			   ampEnv.envelopePort.clear(time);
			   ampEnv.envelopePort.queue(
					time, ampEnvData, 0, ampEnvData.getNumFrames(), 16 );

			   spectrumEnv.envelopePort.clear(time);
			   spectrumEnv.envelopePort.queue(
					time, spectrumEnvData, 0, spectrumEnvData.getNumFrames() );
		  }
		  catch( SynthException se )
		  {
			   System.out.println( "ChebRingSynthNote noteOn() error: " + se );
		  }
	 }

	 public void noteOff( int time )
	 {
		  try
		  {
			   // Queuing only the last frame moves each envelope from wherever it is now to its
			   // end point.
			   ampEnv.envelopePort.clear( time );
			   ampEnv.envelopePort.queue( time, ampEnvData, ampEnvData.getNumFrames()-1, 1,
										  16 );

			   spectrumEnv.envelopePort.clear( time );
			   spectrumEnv.envelopePort.queue( time, spectrumEnvData, spectrumEnvData.getNumFrames()-1,1, 16 );
		  }
		  catch( SynthException se )
		  {
			   System.out.println( "ChebRingSynthNote noteOff() error: " + se );
		  }
	 }

	 public static void main( String args[] )
	 {
		  try
		  {
			   SynthFrame f = new SynthFrame();
			   f.setVisible(true);

			   JMSLRandom.randomize();
			   
			   int numHarmonics = JMSLRandom.choose( 5, 20 );

			   double[] harmAmps = new double[ numHarmonics ];
			   // Starting at 1 leaves harmAmps[0], the constant term, at zero.
			   for( int i=1;i<numHarmonics;i++ )
			   {
					harmAmps[i] = JMSLRandom.choose(10);
			   }

			   JMSL.printDoubleArray( harmAmps );

			   double ratio = (double)(JMSLRandom.choose(1,7))/(double)(JMSLRandom.choose(1,7));

			   JMSL.out.println( "ratio=" + ratio );
			   
			   ChebRingSynthNote cheb = new ChebRingSynthNote( harmAmps, ratio );
			   
			   LineOut out = new LineOut();
			   
			   cheb.output.connect( 0, out.input, 0 );
			   cheb.output.connect( 0, out.input, 1 );
			   
			   out.start();
			   int when = Synth.getTickCount();
			   double dur = 3.0;
			   for( int i = 0; i < 2; i++ )
			   {
					// Each pass moves three seconds further on, so notes start 3 s and 6 s from
					// now at 220 Hz and 270 Hz; the second noteOn retriggers the same note, and no
					// noteOff is sent.
					when += Synth.getTickRate()*dur;
					cheb.noteOn( when, 220.0+(50*i), 0.7 );
			   }
		  }
		  catch( SynthException e )
		  {
			   System.out.println( "main trouble:" + e );
		  }
	 }
}
