/*
 * An instrument that turns each shape row (duration, frequency, amplitude, hold and an optional
 * fifth value) into one note on a voice taken from a voice allocator. It also reports the
 * allocator's output so callers can wire it into a mixer or line output. The allocator must be
 * set, by the constructor or by setAllocator, before play or getOutput is used.
 */
package instruments;

import elvovik.ChowBellAllocator;
import elvovik.SynthFrame;

import com.softsynth.jmsl.InstrumentAdapter;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.BVAClassName;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthObject;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.util.BussedVoiceAllocator;
import com.softsynth.jsyn.util.VoiceAllocator;

//** Go through jmsl.jsyn.Bussed*Circuit path
public class SynthNoteIns extends InstrumentAdapter implements JSynInstrument {

  protected VoiceAllocator allocator;
//----------------------------------------------------
  public SynthNoteIns() {}
//----------------------------------------------------
  public SynthNoteIns(VoiceAllocator allocator) throws SynthException {
    setAllocator(allocator);
  }
//----------------------------------------------------
  public void setAllocator(VoiceAllocator allocator) {
    this.allocator = allocator;
  }
//----------------------------------------------------
// get the output of the Voice Allocator, or null if it has none
  public Object getOutput() {
    // Only the two bussed allocator kinds expose a shared output; an allocator matching both
    // checks takes the first branch.
    if (allocator instanceof BVAClassName) { 
      return ((BVAClassName)allocator).getOutput();
    } else if (allocator instanceof BussedVoiceAllocator) {
      return ((BussedVoiceAllocator)allocator).getOutput();
    } else return null;
  }
//----------------------------------------------------
  public double play(double playTime, double timeStretch, double[] dar) {
    SynthNote circuit;
    double dur = dar[0];
    double freq = dar[1];
    double amp = dar[2];
    double hold = dar[3];
    if (dar.length == 5) {
      double chan = dar[4];	// not used
    }

    circuit = null;
    try {
      // Times are converted to the clock's native units, and the note is held for hold times
      // timeStretch seconds; for example, hold 1.5 at a native rate of 1000 gives an offtime 1500
      // ticks after ontime.
      int ontime = (int) (JMSL.clock.timeToNative(playTime));
      int offtime = ontime + (int) (JMSL.clock.getNativeRate() * hold * timeStretch);
      // A zero amplitude gives silence without taking a voice, as with the rest rows built for
      // inactive players.
      if (amp != 0.0) {
        // A failed steal is raised as an exception and caught below, so the note is skipped and
        // only a message is printed.
        circuit = (SynthNote) allocator.steal(ontime, offtime);
        if (circuit == null)
          throw new SynthException("Voice Allocation Error: TunedSynthNoteInstrument.play(), Cannot Steal(), circuit == null!!!");
        circuit.noteOn(ontime, freq, amp);
        circuit.noteOff(offtime);
      }
    } catch (SynthException e) { System.out.println("SynthNote.play() error: "+ e); }
    // The next event time uses the duration, not the hold, so notes can overlap or leave gaps.
    return playTime + (dur * timeStretch);
  }

  public static void main(String[] args) {
    try {
      new SynthFrame().setVisible(true);
      JMSL.clock = new SynthClock();
      SynthObject.enableTracking(true);
      JMSL.clock.setAdvance(0.5);
      LineOut out = new LineOut();
      out.start();
      // setup a our playable musical object and some data
      MusicShape s = new MusicShape(4);
      s.add(0.75, 274.8 , 0.2, 1.5);
      s.add(0.75, 316.6 , 0.3, 1.5);
      s.add(0.75, 368.2 , 0.4, 0.5);
      s.add(0.75, 421.1 , 0.5, 0.5);
      s.add(0.75, 482.6 , 0.6, 2.0);
        
      SynthNoteIns ins =
          new SynthNoteIns(new ChowBellAllocator(8, 8.0, 9.0));
      s.setInstrument(ins);
      ((SynthOutput)(ins.getOutput())).connect(0, out.input, 0);
      ((SynthOutput)(ins.getOutput())).connect(0, out.input, 1);
      s.setRepeats(3);
      s.launch(JMSL.now() + 1.0);

    } catch (SynthException e) { JMSL.out.println("ERROR: "+e); }
  }

}
