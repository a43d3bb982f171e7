/*
 * A one-shot job that, after its start delay, asks the quartet to reconnect its players'
 * instruments to the mixer.
 */
package cyrevio;

import com.softsynth.jmsl.MusicJob;

class PatcherJob extends MusicJob {
	YudishthirasQuartet q;
	PatcherJob(double delay, YudishthirasQuartet q) {
		setStartDelay(delay);
		this.q = q;
	}
	public double start(double playTime) {
		// Debugging info
		System.out.println("PatcherJob "+this+" re-patching mixer");
		q.patchIntoMixer();
		return playTime;
	}
}
