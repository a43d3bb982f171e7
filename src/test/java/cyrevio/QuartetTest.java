/*
 * Tests the quartet piece: its command-line and applet runs, the mains of its helper classes,
 * player selection, section and shape building, and mixer patching. Capture gathers what the code
 * prints, and the helpers build the quartet, read numbers from printed text and patch instruments
 * into a recording mixer. Under OrderAnnotation the command-line run (order 1) comes before the
 * applet run (order 2), and tests without an order run after both.
 */
package cyrevio;

import static org.junit.jupiter.api.Assertions.*;

import appletviewer.AppletViewer;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.STDOutFunction;
import com.softsynth.jmsl.util.TuningTable;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthMixer;
import com.softsynth.jsyn.SynthOutput;
import elvovik.Capture;
import instruments.ChowBrassIns;
import instruments.FilSawBLIns;
import instruments.SineWaveIns;
import instruments.SquareWaveIns;
import instruments.StereoSynthNoteIns;
import instruments.SynthNoteIns;
import java.awt.Button;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class QuartetTest
{
	/**
	 * Labels that a printed section must hold for Capture.holds to accept the text.
	 */
	static final String[] SECTION = { "NEW SECTION", "Instrument: ", "Number of Players: ", "Sound Duration: ",
		"Pause Duration: ", "pitches: ", "Loudness: " };

	/**
	 * Started once for the whole class, so the mixers and instruments built in the tests are made
	 * while the engine runs.
	 */
	@BeforeAll
	static void engine() { Synth.startEngine(0); }

	static Frame frame(String title)
	{
		// Only a frame that is showing counts; the first one whose title matches exactly is
		// returned.
		for (Frame f : Frame.getFrames()) if (f.isShowing() && f.getTitle().equals(title)) return f;
		return null;
	}

	/**
	 * Sends the action event straight to the button, so its listeners run on the test thread
	 * before press returns.
	 */
	static void press(Button b) { b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())); }

	/** The quartet as YudishApplet and main build it. */
	static YudishthirasQuartet quartet()
	{
		YudishthirasQuartet q = new YudishthirasQuartet();
		// Player i gets 1/2^i and i+3: 1.0 and 3, 0.5 and 4, 0.25 and 5, then 0.125 and 6.
		for (int i = 0; i < 4; i++) q.add(new CyrevioPlayer(1. / (1 << i), i + 3));
		return q;
	}

	static CyrevioPlayer player(YudishthirasQuartet q, int i) { return (CyrevioPlayer) q.get(i); }

	/**
	 * Takes the text after the first occurrence of label, up to the end of that line, trimmed;
	 * "Loudness: 0.125\n" gives 0.125.
	 */
	static double num(String s, String label) { return Double.parseDouble(s.split(label)[1].split("\n")[0].trim()); }

	static String run(Runnable main)
	{
		// Output printed on this thread while main runs is collected, and the capture is closed
		// even if main throws.
		try (Capture c = new Capture(Thread.currentThread())) {
			main.run();
			return c.text();
		}
	}

	// runs after the command-line piece, so that its test sees no section of this piece
	@Test
	@Order(2)
	void appletPrintsASectionOnStartAndEndsOnStop() throws Exception
	{
		// Restored in finally, so tests that run later still print to the sink that was in place
		// before the applet.
		STDOutFunction saved = JMSL.out;
		try {
			AppletViewer.main(new String[] { "cyrevio.YudishApplet" });
			YudishApplet a = (YudishApplet) frame("cyrevio.YudishApplet").getComponent(0);
			assertEquals("Start New Piece", a.startButton.getLabel());
			assertEquals("Stop Current Performance", a.stopButton.getLabel());
			// the applet's own players and mixer, in a quartet that notes being stopped
			boolean[] stopped = { false };
			// Uses the applet's own mixer and four players, so only finishAll differs, and it
			// records that stop reached it.
			YudishthirasQuartet q = new YudishthirasQuartet() {
				public void finishAll() { stopped[0] = true; super.finishAll(); }
			};
			assertSame(a.mixer, a.yudishthirasQuartet.mixer);
			q.setMixer(a.mixer);
			for (int i = 0; i < 4; i++) q.add(player(a.yudishthirasQuartet, i));
			a.yudishthirasQuartet = q;
			press(a.startButton);
			// Polls every 20 ms for up to five seconds until the text area holds a whole section.
			long end = System.currentTimeMillis() + 5000;
			while (!Capture.holds(a.textArea.getText(), SECTION) && System.currentTimeMillis() < end) Thread.sleep(20);
			assertTrue(Capture.holds(a.textArea.getText(), SECTION), a.textArea.getText());
			press(a.stopButton);
			// Right after stop, the text area must open with the waiting message.
			assertTrue(a.textArea.getText().startsWith("Please wait"), a.textArea.getText());
			assertTrue(stopped[0]);
		} finally {
			JMSL.setSTDOut(saved);
		}
	}

	@Test
	@Order(1)
	void commandLinePieceOpensItsWindowAndStartsAfterFiveSeconds() throws Exception
	{
		try (Capture c = new Capture(null)) {
			double t0 = JMSL.now();
			YudishthirasQuartet.main(new String[0]);
			assertNotNull(frame("Cyrevio's Quartet"));
			// Waits up to nine seconds for a printed section.
			String s = c.await(9000, SECTION);
			assertTrue(Capture.holds(s, SECTION), s);
			// The piece must start about five seconds after main, with half a second of slack.
			assertTrue(JMSL.now() - t0 > 4.5, "started after " + (JMSL.now() - t0) + " s");
		}
	}

	@Test
	void shapeBuilderMainPrintsTwentyEventsOnFourPitchesAtOctaveFive()
	{
		String[] lines = run(() -> ShapeBuilder.main(new String[0])).trim().split("\n");
		assertEquals(20, lines.length);
		Set<Double> octave5 = new HashSet<>(), used = new HashSet<>();
		for (int i = 0; i < 12; i++) octave5.add(new TuningTable().getFrequency(i, 5));
		for (String l : lines) {
			// Fields are split on commas and whitespace; each line must have five of them.
			String[] e = l.trim().split("[,\\s]+");
			assertEquals(5, e.length, l);
			assertEquals(0.25, Double.parseDouble(e[0]));
			assertEquals(0.15, Double.parseDouble(e[2]));
			used.add(Double.parseDouble(e[1]));
		}
		// Every frequency used must lie in octave 5 of the default tuning table, with at most four
		// distinct values.
		assertTrue(octave5.containsAll(used) && used.size() <= 4, used.toString());
	}

	@Test
	void randomTuningSubsetMainPrintsFourDistinctIndexes()
	{
		Set<Integer> s = new HashSet<>();
		for (String l : run(() -> RandomTuningSubset.main(new String[0])).trim().split("\n")) {
			int i = Integer.parseInt(l.trim());
			assertTrue(i >= 0 && i < 12, l);
			s.add(i);
		}
		assertEquals(4, s.size());
	}

	@Test
	void cyrevioPlayerMainPrintsThePlayerActiveThenInactive()
	{
		String s = run(() -> CyrevioPlayer.main(new String[0]));
		// The player must print as active before it prints as inactive.
		assertTrue(s.indexOf("active=true") >= 0 && s.indexOf("active=true") < s.indexOf("active=false"), s);
		assertTrue(s.contains("dur=0.25"), s);
	}

	@Test
	void playerSelectorActivatesOneToFourOfTheFourPlayers()
	{
		YudishthirasQuartet q = quartet();
		PlayerSelector selector = new PlayerSelector(q);
		Set<Integer> counts = new TreeSet<>(), silenced = new TreeSet<>();
		// Over 300 draws, select must return the number of active players, every count from 1 to 4
		// must occur, and each player must be silenced at least once.
		for (int k = 0; k < 300; k++) {
			int n = selector.select(), active = 0;
			for (int i = 0; i < 4; i++) {
				if (player(q, i).getActive()) active++;
				else silenced.add(i);
			}
			assertEquals(n, active);
			counts.add(n);
		}
		assertEquals(Set.of(1, 2, 3, 4), counts);
		assertEquals(Set.of(0, 1, 2, 3), silenced);
	}

	@Test
	void sectionBuilderChoosesDurationsPitchesFromTheSubsetAndLoudness()
	{
		YudishthirasQuartet q = quartet();
		q.setMixer(new SynthMixer(8, 2));
		TuningTable tuning = new TuningTable();
		Set<Double> sounds = new TreeSet<>(), pauses = new TreeSet<>();
		for (int k = 0; k < 40; k++) {
			double[] next = new double[1];
			String s = run(() -> next[0] = new SectionBuilder().play(5.0, q));
			// A section played from time 5.0 must return 7.0.
			assertEquals(7.0, next[0]);
			sounds.add(num(s, "Sound Duration: "));
			pauses.add(num(s, "Pause Duration: "));
			int n = (int) num(s, "Number of Players: ");
			// amp times 4 times (n+1) must be a whole level from 1 to 4; for n=2 and amp 0.25,
			// 0.25*4*3 gives level 3.
			double amp = num(s, "Loudness: "), level = amp * 4 * (n + 1);
			assertTrue(Math.abs(level - Math.rint(level)) < 1e-9 && level >= 1 && level <= 4, "loudness " + amp);
			Set<Integer> pitches = new HashSet<>();
			// The pitches line is a space-separated list of indexes, which must hold four distinct
			// values.
			for (String p : s.split("pitches: ")[1].split("\n")[0].trim().split(" ")) pitches.add(Integer.parseInt(p));
			assertEquals(4, pitches.size());
			for (int i = 0; i < 4; i++) {
				CyrevioPlayer p = player(q, i);
				assertEquals(1, p.size());
				assertSame(player(q, 0).getInstrument().getClass(), p.getInstrument().getClass());
				MusicShape shape = (MusicShape) p.get(0);
				for (int e = 0; e < shape.size(); e++) {
					// Inactive players carry amplitude 0 in every event; active ones carry the
					// printed loudness and a frequency from the chosen pitches at the player's
					// octave.
					assertEquals(p.getActive() ? amp : 0.0, shape.get(e, 2));
					if (!p.getActive()) continue;
					Set<Double> allowed = new HashSet<>();
					for (int pitch : pitches) allowed.add(tuning.getFrequency(pitch, p.getOctave()));
					assertTrue(allowed.contains(shape.get(e, 1)), "frequency " + shape.get(e, 1));
				}
			}
		}
		// Across 40 sections every one of the four sound durations and four pause durations must
		// appear.
		assertEquals(Set.of(16.0, 32.0, 64.0, 128.0), sounds);
		assertEquals(Set.of(4.0, 8.0, 12.0, 16.0), pauses);
	}

	@Test
	void shapeBuilderTruncatesTheEventCountAndRestsAnInactivePlayer()
	{
		ShapeBuilder b = new ShapeBuilder(0.2, 5.0, new TuningTable(), new int[] { 0, 4, 7, 11 });
		MusicShape s = b.getShape(0.3, 4, true);
		// 16 events, which is 5.0 / 0.3 = 16.67 rounded down.
		assertEquals(16, s.size());
		for (int e = 0; e < 16; e++) {
			assertEquals(0.3, s.get(e, 0));
			assertEquals(0.2, s.get(e, 2));
			// Dimension 3 must fall in [0.24, 0.45) and dimension 4, the pan, in [-1, 1).
			assertTrue(s.get(e, 3) >= 0.24 && s.get(e, 3) < 0.45, "hold " + s.get(e, 3));
			assertTrue(s.get(e, 4) >= -1 && s.get(e, 4) < 1, "pan " + s.get(e, 4));
		}
		MusicShape rest = b.getShape(0.3, 4, false);
		// An inactive player gets a single event with 5.0 in dimension 0 and zero everywhere else.
		assertEquals(1, rest.size());
		for (int d = 0; d < 5; d++) assertEquals(d == 0 ? 5.0 : 0.0, rest.get(0, d));
	}

	/** Keeps the gains and sources the quartet sets. */
	static class Mixer extends SynthMixer
	{
		final double[][] gain = new double[8][2];
		final Object[] source = new Object[8];

		Mixer() { super(8, 2); }

		public void setGain(int in, int out, double g) { super.setGain(in, out, g); gain[in][out] = g; }

		/**
		 * Part 0 is stored as the output itself and any other part as a string, so the assertions
		 * can tell the two sides of one stereo output apart.
		 */
		public void connectInput(int in, SynthOutput o, int part) { super.connectInput(in, o, part); source[in] = part == 0 ? o : "part " + part; }
	}

	static Mixer patch(YudishthirasQuartet q, Mixer m, SynthNoteIns... ins)
	{
		q.setMixer(m);
		// Instruments are assigned to players 0 to 3 in argument order before patching.
		for (int i = 0; i < 4; i++) player(q, i).setInstrument(ins[i]);
		q.patchIntoMixer();
		return m;
	}

	@Test
	void patchIntoMixerGivesStereoTwoOneSidedInputsAndMonoOnePannedInput()
	{
		StereoSynthNoteIns s0 = new SineWaveIns(), s2 = new SquareWaveIns();
		SynthNoteIns m1 = new ChowBrassIns(), m3 = new FilSawBLIns();
		Mixer m = patch(quartet(), new Mixer(), s0, m1, s2, m3);
		// Each stereo instrument takes two mixer inputs and each mono one takes one, so inputs 6
		// and 7 stay unused.
		assertArrayEquals(new Object[] { s0.getOutput(0), s0.getOutput(1), m1.getOutput(), s2.getOutput(0), s2.getOutput(1),
			m3.getOutput(), null, null }, m.source);
		for (int in : new int[] { 0, 3 }) assertArrayEquals(new double[] { 0.5, 0 }, m.gain[in]);
		for (int in : new int[] { 1, 4 }) assertArrayEquals(new double[] { 0, 0.5 }, m.gain[in]);
		// A mono input is panned, so its left and right gains must sum to 1.
		for (int in : new int[] { 2, 5 }) assertEquals(1.0, m.gain[in][0] + m.gain[in][1], 1e-12);
	}

	@Test
	void repatchingStereoAfterMonoSendsEachInputToOneSideOnly()
	{
		YudishthirasQuartet q = quartet();
		Mixer m = patch(q, new Mixer(), new ChowBrassIns(), new ChowBrassIns(), new ChowBrassIns(), new ChowBrassIns());
		patch(q, m, new SineWaveIns(), new SineWaveIns(), new SineWaveIns(), new SineWaveIns());
		// Any gain left over from the earlier mono patch would show as a nonzero gain on the other
		// side of an input.
		for (int in = 0; in < 8; in++) assertArrayEquals(in % 2 == 0 ? new double[] { 0.5, 0 } : new double[] { 0, 0.5 }, m.gain[in], "input " + in);
	}
}
