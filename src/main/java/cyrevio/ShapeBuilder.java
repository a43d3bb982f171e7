package cyrevio;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.util.TuningTable;

// Builds a shape with the requested amplitude, duration, and tuning subset
public class ShapeBuilder
{
	double amp, totalDur;
	TuningTable tuning;
	int subset[];
	MusicShape myShape;
	public ShapeBuilder(double amp, double totalDur, TuningTable tuning, int subset[]) {
		this.amp = amp;
		this.totalDur = totalDur;
		this.tuning = tuning;
		this.subset = subset;
	}
	/**
	 * Event count is totalDur/eventDur, truncated: 5.0/0.25 gives 20. If eventDur exceeds totalDur
	 * the active shape is empty.
	 */
	public MusicShape getShape(double eventDur, int octave, boolean active) {
		// create a 5-dimensional shape
		MusicShape s = new MusicShape(5);
		
		double frequency = 0.0, pan = 0.0, hold = 0.0;
		
		if (active) {
			// how many loops, ie totalDur/eventDur
			for (int i=0; i<(int)(totalDur/eventDur); i++) {
				// pick a pitch from the subset
				frequency = tuning.getFrequency(subset[JMSLRandom.choose(subset.length)], octave);
				pan = octave/2.0;
				pan = JMSLRandom.choose(-1.,1.);
				// Hold ranges from 0.8 to 1.5 times the event duration, so notes either leave gaps
				// or overlap.
				hold = eventDur*JMSLRandom.choose(0.8,1.5);
				s.add(eventDur, frequency, amp, hold, pan);
			}
		} else {
			// Not active
			s.add(totalDur, 0.0, 0.0, 0.0, 0.0);
		}
		return s;
	}
	public static void main(String args[]) {
		JMSLRandom.randomize();
		TuningTable lion = new LionTuning();
		int fourPitches[] =new  RandomTuningSubset(lion).getSubset(4);
		
		// create a shape using only 4 pitches
		ShapeBuilder shapeBuilder = new ShapeBuilder(0.15, 5.0, lion, fourPitches);
		// create a shape with a duration of 0.25, octave 5, and active state true
		MusicShape s1 = shapeBuilder.getShape(0.25, 5, true);
		s1.print();
	}
}
