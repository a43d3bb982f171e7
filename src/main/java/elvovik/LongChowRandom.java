/*
 * Extends PanningChowRandom with random envelopes that all span one duration given at
 * construction. buildEnvelopes makes the carrier amplitude, modulator amplitude and pan shapes
 * with RandomEnvDataMaker, and the constructor calls it only after storing the duration it reads.
 * Pan levels are rescaled from 0..1 to -1..1. noteOn starts the inherited note, then restarts the
 * pan envelope at the note's start time. The main method plays twenty notes seven seconds apart,
 * matching the seven-second envelopes.
 */
package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.RandomEnvDataMaker;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;

/**
 * A PanningChowRandom whose carrier amplitude, modulator amplitude and pan
 * envelopes are random shapes spanning one common duration.
 */
public class LongChowRandom extends PanningChowRandom
{

	double  envelopeDuration;

	public LongChowRandom(  double durationForAllEnvelopes ) throws SynthException
	{
		super( );
		this.envelopeDuration = durationForAllEnvelopes;
		buildEnvelopes();
	}

	void buildEnvelopes() throws SynthException
	{
		RandomEnvDataMaker env1 = new RandomEnvDataMaker( envelopeDuration, JMSLRandom.choose( 2, 10), true, false, false );
		RandomEnvDataMaker env2 = new RandomEnvDataMaker( envelopeDuration, JMSLRandom.choose( 2, 10), true, false, false );
		RandomEnvDataMaker env3 = new RandomEnvDataMaker( envelopeDuration, JMSLRandom.choose( 2, 10), false, false, false );
		double[] paneroo = env3.getData();

		// map pan values from 0..1 to -1..1
		for ( int i=0; i<paneroo.length/2; i++ )
		{
			paneroo[i*2 +1] = 2.0*paneroo[i*2+1] - 1.0;
		}


		// carAmpEnvData and modAmpEnvData are replaced directly with new SynthEnvelope objects,
		// while pan goes through setPanEnvelope.
		carAmpEnvData = new SynthEnvelope( env1.getData() );
		modAmpEnvData = new SynthEnvelope( env2.getData() );
		setPanEnvelope( paneroo );
	}

	public void noteOn( int time, double frq, double ampl )
	{
		try
		{
			super.noteOn( time, frq, ampl );
			// Clearing the pan port at time drops frames still queued from an earlier note, so the
			// queued pan shape starts from its first frame together with the note.
			panEnvelopePlayer.envelopePort.clear( time );
			panEnvelopePlayer.envelopePort.queue(time, panEnvData, 0, panEnvData.getNumFrames());
		} catch ( SynthException se)
		{
			System.out.println( "LongChowRandom noteOn() error: " + se );
		}
	}

	public static void main( String[] args )
	{
		try
		{

			JMSLRandom.randomize();


			SynthFrame f = new SynthFrame();
			f.setVisible( true );
			LongChowRandom randomFM = new LongChowRandom( 7.0 );

			LineOut out = new LineOut();
			randomFM.output.connect( 0, out.input, 0 );
			randomFM.output.connect( 1, out.input, 1 );

			randomFM.start();
			out.start();
			int when = Synth.getTickCount();
			int pitch = 200;
			for ( int i = 0; i < 20; i++)
			{
				when = (int) ( when + Synth.getTickRate() * 7.0 );

				randomFM.noteOn( when, pitch, 0.7 );

				if ( i%2 == 0 )
				{
					// Pitch is used before it is updated and alternates ×1.4 and ×0.8 with int
					// truncation: 200, 280, 224, 313, 250, and so on.
					pitch = (int) ( pitch * 1.4 );
				} else
				{
					pitch = (int) ( pitch * 0.8 );
				}
			}
		} catch ( SynthException e )
		{
			System.out.println( "trouble:" + e );
		}
	}


}
