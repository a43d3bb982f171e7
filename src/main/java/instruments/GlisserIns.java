/*
 * Plays glissandi. AllocatorIns.play steals a voice from a GlissAllocator and hands it here, and
 * playCircuit drives it with the event's data. main builds a five-event, nine-field shape, routes
 * the allocator's stereo pair to line out, and launches it.
 */
package instruments;

import elvovik.GlissAllocator;
import elvovik.Glisser;
import elvovik.HarmPolyPool;
import elvovik.SimpleSynthFrame;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;

public class GlisserIns extends AllocatorIns
{

	public GlisserIns( int maxVoices, int circuitCode )
		throws SynthException
	{
		super( new GlissAllocator( maxVoices, circuitCode ) );
	}

	/**
	 * AllocatorIns.play has already used element 0 for the returned next time and element 1 for
	 * the voice's hold span; here elements 1 through 8 go unchanged to gliss, and timeStretch is
	 * not applied to them.
	 */
	public void playCircuit(
		SynthCircuit circuit,
		int playTime,
		double timeStretch,
		double [] dar )
	{
	((Glisser)circuit).gliss(
			playTime,
			dar[1], dar[2], dar[3], dar[4], dar[5], dar[6], dar[7], dar[8] );
	}

	public static void main(String [] args)
	{
		try
		{
			SimpleSynthFrame f = new SimpleSynthFrame();
			f.setVisible(true);
						JMSLRandom.randomize();
			HarmPolyPool.init();
			JMSL.clock = new SynthClock();
			// A zero advance schedules events at the requested time with no extra lead.
			JMSL.clock.setAdvance(0.00);

			MusicShape s = new MusicShape(9);
			s.add( 2.0, 5.0, 0.5, 0.25, 274.8, 316.6, 0.7, 4.0, 0.3);
			s.add( 2.0, 5.0, 0.5, 0.25, 316.6, 480, 0.7, 8.0, 0.4);
			s.add( 2.0, 5.0, 0.5, 0.25, 442, 540, 0.7, 12.0, 0.5);
			s.add( 2.0, 5.0, 0.5, 0.25, 442, 640, 0.7, 2.0, 0.5);
			s.add( 2.0, 5.0, 0.5, 0.25, 442, 790, 0.7, 14.0, 0.8);
			GlisserIns ins = new GlisserIns(8,4);
			LineOut out = new LineOut();
			// Allocator output 0 feeds the left line-out input and output 1 the right.
			ins.getAllocator().getOutput(0).connect(0, out.input, 0);
			ins.getAllocator().getOutput(1).connect(0, out.input, 1);
			out.start();
			s.setInstrument(ins);
			// The shape plays twice with 6.0 seconds between passes, starting 2.0 seconds after
			// now.
			s.setRepeats(2);
			s.setRepeatPause(6.0);
			s.launch(JMSL.now()+2.0);
		}
		catch (SynthException e)
		{
			JMSL.out.println("ERROR: " + e);
		}

	}
}
