package cyrevio;

import com.softsynth.jmsl.JMSLRandom;

// Picks the loudness of a section, so that the active players together stay under full scale
public class AmpSelector {
	// one of levels evenly spaced levels (1/levels ... 1) chosen at random, divided by voices
	public static double getRandomDynamic(int levels, int voices) {
		double level = (JMSLRandom.choose(levels) + 1) / (double)levels;
		return level / voices;
	}
}
