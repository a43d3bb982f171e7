/*
 * Extends StereoChebRing with an EnvelopePlayer that drives the inherited panUnit's pan input.
 * Either constructor builds the superclass, adds and connects the player, and installs a default
 * pan shape. setPanEnvelope only stores a new SynthEnvelope, and nothing plays until noteOn.
 * noteOn starts the note, then clears and requeues the whole pan envelope at the same time, so a
 * pan change takes effect from the next note. The main method plays four five-second notes with a
 * randomly chosen polynomial and ratio.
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
 * Allows panning of the StereoChebRing.
 */
public class PanningChebRing extends StereoChebRing
{
	/**
	 *  set up the panning envelope
	 */
	SynthEnvelope panEnvData;
	EnvelopePlayer panEnvelopePlayer;

	public PanningChebRing( double[] harmonicAmplitudes, double fcfmRatio ) throws SynthException
		{
		super( harmonicAmplitudes, fcfmRatio );
		add( panEnvelopePlayer = new EnvelopePlayer() );
		panEnvelopePlayer.output.connect( panUnit.pan );
		// The default pan reaches -1 after 0.1 s, then moves to 1 over the next second.
		double[] defaultPan = { .1, -1.0, 1.0, 1.0 };
		setPanEnvelope( defaultPan );


	}
	public PanningChebRing( Polynomial chebyshev, double fcfmRatio ) throws SynthException
	{
		super( chebyshev, fcfmRatio );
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
			// A failure in the superclass noteOn or in the queueing is only printed; callers
			// receive no exception.
			System.out.println( "PanningChebRing noteOn() error: " + se );
		}
	}


	public static void main( String[] args )
	{
		try
		{
			JMSLRandom.randomize();

			SynthFrame f = new SynthFrame();
			f.setVisible( true );

			// The fraction from choose(0.2) moves the denominator off a whole number.
			double ratio = JMSLRandom.choose( 1,7 ) / (JMSLRandom.choose( 1, 7 ) + JMSLRandom.choose( 0.2 ));
			// For example, choosing 3, 2 and 0.1 gives 3 / 2.1, about 1.43.
			JMSL.out.println( "ratio=" + ratio );

			HarmPolyPool.init();

			PanningChebRing cheb = new PanningChebRing( HarmPolyPool.get(
																										JMSLRandom.choose( HarmPolyPool.size() ) ),
																									ratio );

			LineOut out = new LineOut();
			cheb.output.connect( 0, out.input, 0 );
			cheb.output.connect( 1, out.input, 1 );
			out.start();

			double dur = 5.0;
			int when = Synth.getTickCount();
			int pitch = 200;
			for ( int i = 0; i < 4; i++)
			{
				// Notes start dur + 1 seconds apart and are released after dur seconds, leaving
				// one second between a release and the next start.
				when = (int) ( when + Synth.getTickRate() * (dur + 1.0) );
				cheb.noteOn( when, pitch, 1.0 );
				cheb.noteOff( when + (int)(Synth.getTickRate() * dur) );

				if ( i%2 == 0 )
				{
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
