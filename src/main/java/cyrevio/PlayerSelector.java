package cyrevio;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.ParallelCollection;

// selects a subset of a population of CyrevioPlayer, turns them on and the rest off
public class PlayerSelector {
	ParallelCollection myPlayers;
	public PlayerSelector(ParallelCollection col) {
		myPlayers = col;
	}
	// Select a subset
	public int select() {
		// one index per player
		MusicShape indexes = new MusicShape(1);
		for (int i=0; i<myPlayers.size(); i++) {
			indexes.add(i);
		}
		// Randomize it
		indexes.scramble(0,indexes.size()-1,0);
		
		// Pick the number of active players
		int numPlayers = JMSLRandom.choose(1,5);
		// The redraw replaces the first result, so one player is chosen only when both draws give
		// 1.
		if (numPlayers==1)		// if 1 then try again, making a single player less likely
			numPlayers = JMSLRandom.choose(1,5);
		// Activate the subset
		for (int i=0; i<indexes.size(); i++) {
			CyrevioPlayer player = (CyrevioPlayer)myPlayers.get((int)indexes.get(i,0));
			if (i<numPlayers)
				player.setActive(true);
			else
				player.setActive(false);
		}
		return numPlayers;
	}
}
