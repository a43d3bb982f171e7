/*
 * Extends PanningChebyshevSynthNote so that its amplitude, oscillator amplitude and pan envelopes
 * are all generated by RandomEnvDataMaker over one shared duration. Both constructors pass their
 * harmonic data up, store the duration, then call buildEnvelopes. That call has to come after the
 * assignment, since buildEnvelopes reads envelopeDuration, which would otherwise still be 0.0. The
 * random pan data is rescaled from 0..1 to -1..1 before setPanEnvelope installs it.
 * buildBoringEnvelopes offers fixed straight-line shapes over the same duration instead.
 */
package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jmsl.util.RandomEnvDataMaker;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;

/**
 * A PanningChebyshevSynthNote whose amplitude, oscillator amplitude and pan
 * envelopes are random shapes spanning one common duration.
 */
public class LongChebyshevSynthNote extends PanningChebyshevSynthNote
{

	double  envelopeDuration;

	public LongChebyshevSynthNote( double durationForAllEnvelopes, double[] harmonicAmplitudes ) throws SynthException
	{
		super( harmonicAmplitudes );
		this.envelopeDuration = durationForAllEnvelopes;
		buildEnvelopes();
	}

	public LongChebyshevSynthNote( double durationForAllEnvelopes, Polynomial poly ) throws SynthException
	{
		super( poly );
		this.envelopeDuration = durationForAllEnvelopes;
		buildEnvelopes();
	}

	public void buildEnvelopes() throws SynthException
	{
		// Segment counts are random for each shape, so every note object gets its own contours.
		RandomEnvDataMaker env1 = new RandomEnvDataMaker( envelopeDuration, JMSLRandom.choose( 4,10), true, false, false );
		RandomEnvDataMaker env2 = new RandomEnvDataMaker( envelopeDuration, JMSLRandom.choose( 4,10), true, false, false );
		RandomEnvDataMaker env3 = new RandomEnvDataMaker( envelopeDuration, JMSLRandom.choose( 2,10), false, false, false );
		double[] paneroo = env3.getData();
		// map pan values from 0..1 to -1..1
		for ( int i=0; i<paneroo.length/2; i++ )
		{
			// Only odd indices hold levels in the [dur, level] layout, so durations stay
			// untouched; a level of 0.25 becomes 2*0.25-1 = -0.5, and 0 and 1 map to -1 and 1.
			paneroo[i*2 +1] = 2.0*paneroo[i*2+1] - 1.0;
		}
		setAmpEnvelope( env1.getData() );
		setOscAmpEnvelope( env2.getData() );
		setPanEnvelope( paneroo );
	}

	void buildBoringEnvelopes() throws SynthException
	{
		// Amplitude rises to 1.0 in 0.1 s, then falls to 0 over envelopeDuration, and the same
		// array serves both amplitude envelopes; pan goes to -1 in 0.01 s, then glides to 1.
		double[] env = {.1, 1.0, envelopeDuration, 0.0 };
		double[] paneroo = {.01, -1.0, envelopeDuration, 1.0 };
		setAmpEnvelope( env );
		setOscAmpEnvelope( env );
		setPanEnvelope( paneroo );
	}


	/** test harness */
	public static void main( String[] args )
	{
		try
		{
			SynthFrame f = new SynthFrame();
			f.setVisible( true );
			JMSLRandom.randomize();


			double[] harmAmps = {.15, .25, .25 };
			double[] harmAmps2 = {.15, .25, .25, .45 };

			double duration = 2.0;
			LongChebyshevSynthNote cheb = new LongChebyshevSynthNote( duration, harmAmps );

			LineOut out = new LineOut();
			cheb.output.connect( 0, out.input, 0 );
			cheb.output.connect( 1, out.input, 1 );
			cheb.start();
			out.start();

			LongChebyshevSynthNote cheb2 = new LongChebyshevSynthNote( duration, harmAmps2 );

			LineOut out2 = new LineOut();
			cheb2.output.connect( 0, out2.input, 0 );
			cheb2.output.connect( 1, out2.input, 1 );
			cheb2.start();
			out2.start();

			int when = Synth.getTickCount();

			for (int i=0; i<5; i++)
			{
				// when advances before the first noteOn, so playback starts one duration from now
				// and notes repeat every duration seconds, matching the envelope length.
				when = (int) ( when + Synth.getTickRate() * duration );

				cheb.noteOn( when, 150.0 + 50 * i, 1.0 );
				// cheb2 starts half a second after cheb each time, at a pitch 25 Hz higher.
				cheb2.noteOn( when + (int) (Synth.getTickRate()/2.0), 175.0 + 50 * i, 1.0 );


			}
		} catch ( SynthException e )
		{
			System.out.println( "main trouble:" + e );
		}
	}
}
