/*
 * Tests SynthNoteIns, its stereo and panning subclasses, AllocatorIns and every InstrumentFactory
 * instrument. Rec stands in for a real allocator: its notes log each call instead of sounding, so
 * tests compare the log with steals, note-ons and note-offs at native ticks worked out from the
 * tick rate. In data, index 0 is the duration (so play returns playTime plus data[0] times
 * stretch), 1 frequency, 2 amplitude, 3 hold.
 */
package instruments;

import static org.junit.jupiter.api.Assertions.*;

import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthOutput;
import elvovik.Pannable;
import elvovik.StereoBussedVoiceAllocator;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InstrumentsTest
{
	/**
	 * Ticks per second; seconds become ticks by multiplying by R and truncating, each term on its
	 * own.
	 */
	static final double R = Synth.getTickRate();

	@BeforeAll
	static void engine() { Synth.startEngine(0); }

	/** An allocator of test notes; it logs each steal and what is done to its notes, and keeps the voice each steal gave. */
	static class Rec extends StereoBussedVoiceAllocator
	{
		final List<String> log = new ArrayList<>();
		/**
		 * Every voice steal returned, in order, so tests can check which voice was reused.
		 */
		final List<SynthCircuit> given = new ArrayList<>();

		Rec(int maxVoices) { super(maxVoices); }

		public SynthCircuit makeVoice() { return new Note(); }

		public synchronized SynthCircuit steal(int time, int offTime)
		{
			log.add("steal " + time + " " + offTime);
			SynthCircuit v = super.steal(time, offTime);
			given.add(v);
			return v;
		}

		/**
		 * An inner class so each note writes into its own Rec's log; being Pannable lets stereo
		 * instruments pan it.
		 */
		class Note extends SynthNote implements Pannable
		{
			public void noteOn(int time, double f, double a) { log.add("on " + time + " " + f + " " + a); }

			public void noteOff(int time) { log.add("off " + time); }

			public void setPan(int time, double pan) { log.add("pan " + time + " " + pan); }
		}
	}

	@Test
	void factoryInstrumentsPlayAnEventOnAVoiceReservedUntilItsNoteOff()
	{
		Set<String> names = new HashSet<>();
		// Play at 1.0 s with hold 0.25 and stretch 1: stealing exactly at that off tick gives back
		// the voice just played.
		int off = (int) R + (int) (R * 0.25);
		for (int i = 0; i < InstrumentFactory.TOTAL_INSTRUMENTS; i++) {
			names.add(InstrumentFactory.insToString(i));
			SynthNoteIns ins = InstrumentFactory.getInstrument(i);
			assertEquals(1.5, ins.play(1.0, 1.0, new double[] { 0.5, 330, 0.4, 0.25, 0.3 }), 1e-12);
			SynthNote v = (SynthNote) ins.allocator.steal(off, off);
			assertEquals(330, v.frequency.get(), "instrument " + i);
			assertEquals(0.4, v.amplitude.get(), "instrument " + i);
			assertInstanceOf(SynthOutput.class, ins.getOutput());
			// Stereo instruments must hand out Pannable voices and distinct outputs for channels 0
			// and 1.
			if (ins instanceof StereoSynthNoteIns s) {
				assertInstanceOf(Pannable.class, v);
				assertNotSame(s.getOutput(0), s.getOutput(1));
			}
		}
		names.remove("");
		assertEquals(10, names.size());
	}

	@Test
	void notesGoOnAndOffAtNativeTicksStereoOnesPanAndRestsStealNothing()
	{
		// At 2.0 s with stretch 2, hold 0.75 ends 1.5 s after the start, and play returns 2.0 +
		// 0.5 × 2 = 3.0.
		int on = (int) (2.0 * R), off = on + (int) (R * 0.75 * 2.0);
		String steal = "steal " + on + " " + off, noteOn = "on " + on + " 440.0 0.3", noteOff = "off " + off;
		Rec mono = new Rec(2), stereo = new Rec(2), panning = new Rec(2);
		for (SynthNoteIns ins : new SynthNoteIns[] { new SynthNoteIns(mono), new StereoSynthNoteIns(stereo), new PanningSynthNoteIns(panning) }) {
			assertEquals(3.0, ins.play(2.0, 2.0, new double[] { 0.5, 440, 0.3, 0.75, -0.5 }), 1e-12);
			// Amplitude 0 makes a rest: it still returns the next time but adds nothing to any
			// log.
			assertEquals(3.0, ins.play(2.0, 2.0, new double[] { 0.5, 440, 0.0, 0.75, -0.5 }), 1e-12);
		}
		assertEquals(List.of(steal, noteOn, noteOff), mono.log);
		// Only the stereo instrument calls setPan, at the note-on tick and before noteOn.
		assertEquals(List.of(steal, "pan " + on + " -0.5", noteOn, noteOff), stereo.log);
		assertEquals(List.of(steal, noteOn, noteOff), panning.log);
	}

	@Test
	void aFullAllocatorReusesTheVoiceWhoseReservationEndsFirst()
	{
		Rec rec = new Rec(2);
		SynthNoteIns ins = new SynthNoteIns(rec);
		// With two voices, the 300 Hz event at 1.5 s finds both busy, reserved until 3.0 s and 2.0
		// s, and must take the one freed at 2.0 s.
		ins.play(0.0, 1.0, new double[] { 1, 100, 0.5, 3.0 });
		ins.play(1.0, 1.0, new double[] { 1, 200, 0.5, 1.0 });
		ins.play(1.5, 1.0, new double[] { 1, 300, 0.5, 1.0 });
		assertNotSame(rec.given.get(0), rec.given.get(1));
		assertSame(rec.given.get(1), rec.given.get(2));
	}

	@Test
	void allocatorInsReservesTheVoiceUntilOffTimePlusSafeRelease()
	{
		Rec rec = new Rec(2);
		AllocatorIns ins = new AllocatorIns(rec) {
			public void playCircuit(SynthCircuit c, int time, double stretch, double[] dar) { rec.log.add("play " + time); }
		};
		// The test expects a reservation 0.25 s, stretched by 2, past the off tick.
		int on = (int) R, off = on + (int) (R * 0.5 * 2.0), safe = off + (int) (R * 0.25 * 2.0);
		assertEquals(2.0, ins.play(1.0, 2.0, new double[] { 0.5, 0.5 }), 1e-12);
		assertEquals(List.of("steal " + on + " " + safe, "play " + on), rec.log);
	}
}
