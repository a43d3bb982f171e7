/*
 * Extends StereoChowRandom with an EnvelopePlayer wired to the inherited panUnit's pan input. The
 * constructor adds the player and installs a default pan shape. setPanEnvelope only stores new
 * data, which plays when noteOn clears the pan player and queues the full envelope at the note's
 * start time. The main method plays twenty notes seven seconds apart, with pitches alternating up
 * by 1.4 and down by 0.8.
 */
package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;

/**
 * Allows panning of the StereoChowRandom.
 */
public class PanningChowRandom extends StereoChowRandom
{
	/**
	 *  set up the panning envelope
	 */
	SynthEnvelope panEnvData;
	EnvelopePlayer panEnvelopePlayer;

	public PanningChowRandom( ) throws SynthException
	{
		super( );
		add( panEnvelopePlayer = new EnvelopePlayer() );
		panEnvelopePlayer.output.connect( panUnit.pan );
		// The default pan reaches -1 in 0.1 s, then moves to 1 over one second.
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
			// Clearing at time before queueing drops any unplayed frames from an earlier note, so
			// each note's pan shape plays from its first frame.
			panEnvelopePlayer.envelopePort.clear( time );
			panEnvelopePlayer.envelopePort.queue(time, panEnvData, 0, panEnvData.getNumFrames());
		} catch ( SynthException se)
		{
			System.out.println( "PanningChowRandom noteOn() error: " + se );
		}
	}


	public static void main( String[] args )
	{
		try
		{

			JMSLRandom.randomize();


			SynthFrame f = new SynthFrame();
			f.setVisible( true );
			PanningChowRandom randomFM = new PanningChowRandom( );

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
