/*
 * Extends StereoChebyshevSynthNote with an EnvelopePlayer feeding the inherited panUnit's pan
 * input. Both constructors attach that player and install a default pan shape through
 * setPanEnvelope, which only stores the data as a SynthEnvelope. noteOn starts the note through
 * the superclass, then clears the pan player's queue at the same time and queues every frame of
 * the stored envelope, so a new pan shape is heard from the next note. The main method builds
 * random harmonics and one random envelope and uses that envelope for amplitude, oscillator
 * amplitude and, rescaled, pan.
 */
package elvovik;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;

/**
 * A StereoChebyshevSynthNote with an added EnvelopePlayer that drives the
 * panning over time.
 */
public class PanningChebyshevSynthNote extends StereoChebyshevSynthNote
{

	/**
	 *  set up the panning envelope
	 */
	SynthEnvelope panEnvData;
	EnvelopePlayer panEnvelopePlayer;

	public PanningChebyshevSynthNote( double[] harmonicAmplitudes ) throws SynthException
		{
		super( harmonicAmplitudes );
		add( panEnvelopePlayer = new EnvelopePlayer() );
		panEnvelopePlayer.output.connect( panUnit.pan );
		double[] defaultPan = { .1, -1.0, 1.0, 1.0 };
		setPanEnvelope( defaultPan );


	}
	public PanningChebyshevSynthNote( Polynomial poly ) throws SynthException
	{
		super( poly );
		add( panEnvelopePlayer = new EnvelopePlayer() );
		panEnvelopePlayer.output.connect( panUnit.pan );
		double[] defaultPan = { .1, -1.0, 1.0, 1.0 };
		setPanEnvelope( defaultPan );
	}

	public void setPanEnvelope( double[] data ) throws SynthException
	{
			//[dur1, amp1, dur2, amp2,...]
			panEnvData = new SynthEnvelope( data );
	}

	public void noteOn( int time, double frq, double ampl )
	{
		try
		{
			super.noteOn( time, frq, ampl );
			panEnvelopePlayer.envelopePort.clear( time );
			panEnvelopePlayer.envelopePort.queue(time, panEnvData, 0, panEnvData.getNumFrames());
		} catch ( SynthException se)
		{
			// Errors are printed with a stack trace rather than passed to the caller.
			se.printStackTrace();
		}
	}



	/** test harness */
	public static void main( String[] args )
	{
		try
		{
			SynthFrame f = new SynthFrame();
			f.setVisible( true );
			JMSLRandom.randomize();
			int numHarmonics = JMSLRandom.choose( 2,20 );
			double[] harmAmps = new double[numHarmonics];
			System.out.println( "Harmonics: " );
			// The loop starts at 1, so harmAmps[0] stays 0.0; the other entries get whole numbers
			// from choose(10).
			for ( int i=1; i<numHarmonics; i++ )
			{
				harmAmps[i] = JMSLRandom.choose( 10 );
				System.out.print( harmAmps[i] + " " );
			}
			System.out.println();

			int numSegments = JMSLRandom.choose( 4,10 );
			double[] data = new double[numSegments*2];

			//asdr shape
			double totalDur = 0.0;
			for ( int i=0; i<numSegments; i++ )
			{
				//[dur1, amp1, dur2, amp2,...]
				data[i*2] = JMSLRandom.choose( .5, 2.5 );
				data[i*2 + 1] = JMSLRandom.choose();
				totalDur += data[i*2];

				if ( i == numSegments - 1 )
				{
					//last amp to 0 to avoid note end clicks
					data[i*2 + 1] = 0.0;
				}
			}

			JMSL.printDoubleArray( data );
			System.out.println( "total env dur = " + totalDur );

			PanningChebyshevSynthNote cheb = new PanningChebyshevSynthNote( harmAmps );
			cheb.setAmpEnvelope( data );
			cheb.setOscAmpEnvelope( data );
			// The rescale to -1..1 runs only after setAmpEnvelope and setOscAmpEnvelope have been
			// given the 0..1 levels; a level of 0.3 becomes -0.4, and the final 0.0 becomes -1.0.
			for ( int i=0; i<numSegments; i++ )
			{
				//change the 0-1 range to -1 to 1
				data[i*2 + 1] = 2 * data[i*2 + 1] - 1.0;
			}
			JMSL.printDoubleArray( data );
			cheb.setPanEnvelope( data );

			LineOut out = new LineOut();
			cheb.output.connect( 0, out.input, 0 );
			cheb.output.connect( 1, out.input, 1 );
			cheb.start();
			out.start();

			int when = Synth.getTickCount();

			for (int i=0; i<20; i++)
			{
			//one envelope shape the whole thing
				when += (int) ( totalDur * Synth.getTickRate() );

				// Onsets are spaced by the envelope's total length, so durations 1.0, 2.0 and 0.5
				// give 3.5 s between notes; the first note starts one full length from now, and
				// frequency rises 50 Hz per note from 100 Hz.
				cheb.noteOn( when, 100.0 + 50 * i, 0.7 );

			}
		} catch ( SynthException e )
		{
			System.out.println( "main trouble:" + e );
			e.printStackTrace();
		}
	}
}
