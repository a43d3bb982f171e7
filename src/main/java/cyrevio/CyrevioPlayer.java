/*
 * A Player holding three per-voice settings: an event duration (speed), an octave and an on/off
 * flag. A section builder reads these settings each section to fill the player with a new shape.
 */
package cyrevio;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.Player;

//----------------------------------------------------
// A Player that plays a new Shape each section
public class CyrevioPlayer extends Player {
	boolean active;
	double speed;
	int octave;
	
	public CyrevioPlayer(double speed, int octave) {
		this.speed = speed;
		this.octave = octave;
		// Players start active; the player selector switches each one on or off at every section.
		active = true;
	}
	public void setActive(boolean b) {
		active = b;
	}
	public boolean getActive() {
		return active;
	}
	public double getSpeed() {
		return speed;
	}
	public int getOctave() {
		return octave;
	}
	public String toString() {
		String s = super.toString()+"\n";
		s += "active="+active+"\n";
		s += "dur="+speed;
		return s;
	}
	public void print() {
		JMSL.out.println(""+this);
	}

	public static void main(String args[]) {
		CyrevioPlayer p = new CyrevioPlayer(0.25, 0);
		System.out.println(p);
		p.setActive(false);
		System.out.println(p);
	}
}
