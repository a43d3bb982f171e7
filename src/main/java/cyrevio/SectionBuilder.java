package cyrevio;

import com.softsynth.jmsl.Composable;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.ParallelCollection;
import com.softsynth.jmsl.Playable;
import com.softsynth.jmsl.util.TuningTable;

import instruments.InstrumentFactory;

import java.util.Enumeration;

// Play a random section for the quartet, this is slave to YudishthirasQuartet.java (JMSLRandom.randomize()
// is called from that class)
public class SectionBuilder implements Playable{
	static public boolean verbose = true;
	static int staticInsIndex = 0;
	/**
	 * parent must be a YudishthirasQuartet whose elements are all CyrevioPlayer. Returns 2.0
	 * after playTime, the same delay used for re-patching.
	 */
	public double play(double playTime, Composable parent) {		
		System.out.println("Section Builder!");
		// Choose a tuning
		TuningTable leo = new TuningTable();
		// define our subset for this section
		int fourPitches[] = new RandomTuningSubset(leo).getSubset(4);
		
		//------------------------------------------------
		// Choose a duration
		// duration is (16th note *2^x), where x=0..3 multiplier is from 16 to 128
		double soundDuration = 16.*(1<<JMSLRandom.choose(4));	// how long the sound is
		// With choose(4) giving 0..3, this is 4, 8, 12 or 16.
		double pauseDuration = 4*(JMSLRandom.choose(4)+1);	// how long the pause between repeats is
		// choose which players are active
		PlayerSelector selector = new PlayerSelector((ParallelCollection)parent);
		// Must run before the shapes are built, because getShape() reads each player's active
		// flag.
		int numPlayers = selector.select();

		// Choose Instrument
		int insNum = JMSLRandom.choose(InstrumentFactory.TOTAL_INSTRUMENTS);
		
		if (verbose) {
			JMSL.out.println("\nNEW SECTION");
			JMSL.out.println("Instrument: "+InstrumentFactory.insToString(insNum));
		}
		// Loudness depends on how many players are active.
		double amp = AmpSelector.getRandomDynamic(4,numPlayers+1);
		// Create a shape with the instrument and info
		ShapeBuilder shapeBuilder = new ShapeBuilder(amp, soundDuration, leo, fourPitches);

		// Construct a new shape for each player with the SAME amp and soundDuration, but
		// DIFFERENT eventDuration (the player's speed)
		Enumeration e = ((ParallelCollection)parent).elements();
		while (e.hasMoreElements()) {
			CyrevioPlayer player = (CyrevioPlayer)e.nextElement();
			// Clears the previous section's shape so each player holds only the new one.
			player.removeAll();
			
			// build a new shape
			player.add(shapeBuilder.getShape(player.getSpeed(), player.getOctave(), player.getActive()));
			
			 player.setInstrument(InstrumentFactory.getInstrument(insNum));
			
		} // matches while loop for all players
		if (verbose) {
			JMSL.out.println("Number of Players: "+numPlayers);
			JMSL.out.println("Sound Duration: "+soundDuration+"\nPause Duration: "+pauseDuration);
			JMSL.out.print("pitches: ");
			for (int i=0; i<fourPitches.length; i++)
				JMSL.out.print(fourPitches[i]+" ");
			JMSL.out.println("");
			JMSL.out.println("Loudness: "+amp);
		}
		// Set the pause time between repeats
		((ParallelCollection)parent).setRepeatPause(pauseDuration);
		
		// re-patch the new instruments into the mixer after a short delay
		new PatcherJob(2.0, (YudishthirasQuartet)parent).launch(JMSL.now());
		
		return playTime+2.0;
	}
}
