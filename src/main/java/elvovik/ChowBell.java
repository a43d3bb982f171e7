/*
 * Builds an FM bell voice on FMSynthNote whose two envelopes share one exponential decay shaped by
 * a steepness value; main plays it as a demo.
 */
package elvovik;

import com.softsynth.jmsl.util.EnvelopeDataMaker;
import com.softsynth.jmsl.util.ExponentialDecayInterpolator;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;

/*
	<b>ChowBell</b> implements an FM bell sound with exponentially
	decaying envelopes.
*/
public class ChowBell extends FMSynthNote {
	double steepness;
	
	public ChowBell( double envSteepness, double index ) throws SynthException {
		super( 5.0, 7.0, index );
		steepness = envSteepness;
		// steepness must be stored before this call, because buildEnvelopes reads it.
		buildEnvelopes();
		amplitude.setup( 0, 0.3, 1.0 );
		frequency.setup( 0, 160, 2000 );
	}
	
	void buildEnvelopes() throws SynthException {
		double amp = 1.0;
		double dur = 15.0;
		int steps = 60;
		
		// The decay spans dur (15.0) and its curve follows steepness; EnvelopeDataMaker samples it
		// in 60 steps, and the same data then feeds both envelope slots.
		ExponentialDecayInterpolator exp = new ExponentialDecayInterpolator( 0.0, amp, dur, 0.0 );
		exp.setSteepness( steepness );
		EnvelopeDataMaker envDataMaker = new EnvelopeDataMaker( dur, steps, exp );
		setEnvelopes( envDataMaker.getData(), envDataMaker.getData() );
	}
	
	/*
	 * Plays a rising series of bell notes.
	 */
	public static void main( String[] args )
	{
		SynthFrame f = new SynthFrame();
		f.setVisible(true);
		ChowBell bell = new ChowBell( 8.0, 1.0 );
		LineOut out = new LineOut();
		bell.output.connect( 0, out.input, 0 );
		bell.output.connect( 0, out.input, 1 );
		out.start();

		int when = Synth.getTickCount();

		for( int i=0; i<20; i++ )
		{
			when = (int) (when + Synth.getTickRate() / 2.0 );
			// Notes start half a second apart, and their frequencies rise by 50 each time, from
			// 200 to 1150 over the 20 notes.
			bell.noteOn( when, 200.0 + 50*i, 0.7 );
		}
	}

}
