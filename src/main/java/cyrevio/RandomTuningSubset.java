package cyrevio;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.util.TuningTable;

// This class given a tuning, will return indexes which, when used in the getFrequency() method
// give you a subset of the pitches in the tuning table.  Use getSubset(x) to get a subset
// consisting of X pitches
public class RandomTuningSubset
{
	TuningTable tuning;
	public RandomTuningSubset(TuningTable tuning) {
		this.tuning = tuning;
	}
	// take the tuning, and pick numPitches distinct indexes at random
	public int[] getSubset(int numPitches) {
		// Create a set of indexes that coorespond to the frequencies table
		MusicShape s = new MusicShape(1);
		// add indexes
		for (int i=0; i<tuning.getFrequencies().length; i++) {
			s.add(i);
		}
		// Scramble indexes
		s.scramble(0,s.size()-1,0);
		
		// pick the subset
		int subset[] = new int[numPitches];
		for (int i=0; i<numPitches; i++)
			subset[i] = (int)s.get(i,0);
		return subset;
	}
	public static void main(String args[]) {
		// Seeds the generator so each run prints a different subset.
		JMSLRandom.randomize();
		// create a tuning instance
		RandomTuningSubset rts = new RandomTuningSubset(new LionTuning());
		int pitches[] = rts.getSubset(4);
		for (int i=0; i<pitches.length; i++)
			System.out.println(pitches[i]);
	}
}
