/*
 * Tests the elvovik classes against a running engine: CalcGain's output and usage line,
 * CircuitFactory's tokens, instruments playing MusicShapes, DirectToDiskRecorder's bytes,
 * AllocatorFreeEvent, the wave shapers and the reverb units. Several tests check what an
 * instrument did by taking its voices back from the allocator with steal and reading their ports,
 * so they depend on which voice the allocator hands out.
 */
package elvovik;

import static org.junit.jupiter.api.Assertions.*;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jmsl.Instrument;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jmsl.util.PolynomialTableData;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.util.VoiceAllocator;
import instruments.GlisserIns;
import instruments.LongChebRingIns;
import instruments.LongChebyshevIns;
import instruments.LongChowRandomIns;
import instruments.SynthNoteIns;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ElvovikTest
{
	/**
	 * Passed to steal as time and off time well after every note here has ended, so the order in
	 * which voices come back shows whose reservation ends first.
	 */
	static final int LATE = Integer.MAX_VALUE - 1;

	/**
	 * Started once before any test builds a unit.
	 */
	@BeforeAll
	static void engine() { Synth.startEngine(0); }

	@Test
	void calcGainMainPrintsTheGainForALoopAndReverbTime()
	{
		String s;
		// Only this thread's output is kept, so nothing printed by other threads can corrupt the
		// parsed number.
		try (Capture c = new Capture(Thread.currentThread())) {
			CalcGain.main(new String[] { "0.001", "1" });
			s = c.text();
		}
		// Loop time 0.001 s and reverb time 1 s; the expected 0.9931 agrees with 0.001^(0.001/1) ≈
		// 0.99312.
		assertEquals(0.9931, Double.parseDouble(s.split("set the gain to ")[1].trim()), 5e-5, s);
	}

	@Test
	void calcGainWithOneArgumentPrintsTheUsageLine() throws Exception
	{
		// Runs in a child JVM with the same java binary and class path, stderr merged into stdout,
		// so whatever the one-argument run does cannot affect this JVM.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
			"elvovik.CalcGain", "0.001").redirectErrorStream(true).start();
		// Reading to end of stream before waitFor keeps the child from blocking on a full pipe.
		String s = new String(p.getInputStream().readAllBytes());
		assertTrue(p.waitFor(20, TimeUnit.SECONDS));
		assertTrue(s.startsWith("Usage: CalcGain <loopTime> <desiredReverbTime>"), s);
	}

	@Test
	void circuitFactoryNamesEachTokenAndMakesPlayableNotes()
	{
		Set<String> names = new HashSet<>();
		for (int t = 0; t <= 8; t++) {
			names.add(CircuitFactory.tokenToString(t));
			SynthCircuit c = CircuitFactory.getCircuit(t);
			// These two tokens make no circuit; every other must be a SynthNote whose frequency
			// port keeps the 440 given to noteOn.
			if (t == CircuitFactory.SQUARE_WAVE || t == CircuitFactory.FILTERED_SAW_BL) {
				assertNull(c);
				continue;
			}
			SynthNote n = (SynthNote) c;
			n.noteOn(100, 440, 0.5);
			n.noteOff(200);
			assertEquals(440, n.frequency.get(), "token " + t);
			assertNotNull(n.output);
		}
		// Nine distinct non-empty names for tokens 0..8 means no two tokens share a name; token 9
		// is past the range and gets "" and null.
		names.remove("");
		assertEquals(9, names.size());
		assertEquals("", CircuitFactory.tokenToString(9));
		assertNull(CircuitFactory.getCircuit(9));
	}

	/**
	 * The stop playable runs only after the shape has handed every element to the instrument, so
	 * the latch falls once the whole shape has played; the test fails if that takes over 3 s.
	 */
	static void play(MusicShape s, Instrument ins) throws InterruptedException
	{
		CountDownLatch done = new CountDownLatch(1);
		s.setInstrument(ins);
		s.addStopPlayable((time, parent) -> { done.countDown(); return time; });
		s.launch(JMSL.now());
		assertTrue(done.await(3, TimeUnit.SECONDS));
	}

	@Test
	void longInstrumentsAndGlisserInsPlayAShape() throws Exception
	{
		// The initializer blocks run after the superclass constructors, so allocator is already
		// set when each instrument records it here.
		Map<Object, VoiceAllocator> alloc = new HashMap<>();
		double[] harmonics = { 0, 1, 0.5 };
		for (SynthNoteIns ins : new SynthNoteIns[] { new LongChowRandomIns(1.0) {{ alloc.put(this, allocator); }},
			new LongChebyshevIns(1.0, harmonics) {{ alloc.put(this, allocator); }},
			new LongChebRingIns(1.0, harmonics, 1.5) {{ alloc.put(this, allocator); }} }) {
			// Elements are duration, frequency, amplitude and hold; the second note starts 0.05 s
			// later, so its reservation ends 0.05 s after the first's.
			MusicShape s = new MusicShape(4);
			s.add(0.05, 300, 0.5, 0.4);
			s.add(0.05, 400, 0.5, 0.4);
			play(s, ins);
			// the voice whose reservation ends first is the first note's
			assertEquals(300, ((SynthNote) alloc.get(ins).steal(LATE, LATE)).frequency.get(), ins.getClass().getName());
			// The next voice is the second note's, at 400 Hz.
			assertEquals(400, ((SynthNote) alloc.get(ins).steal(LATE, LATE)).frequency.get());
		}
		GlisserIns g = new GlisserIns(8, CircuitFactory.SINE_WAVE);
		MusicShape s = new MusicShape(9);
		// The glissando ends at the sixth value (300, then 500), and the last value maps to pan
		// 2v−1: 0.25 gives −0.5, 0.75 gives 0.5.
		s.add(0.05, 0.4, 0.5, 0.25, 200, 300, 0.5, 4, 0.25);
		s.add(0.05, 0.4, 0.5, 0.25, 400, 500, 0.5, 4, 0.75);
		play(s, g);
		Glisser first = (Glisser) g.getAllocator().steal(LATE, LATE), second = (Glisser) g.getAllocator().steal(LATE, LATE);
		assertEquals(300, first.note.frequency.get());
		assertEquals(-0.5, first.panUnit.pan.get());
		assertEquals(500, second.note.frequency.get());
		assertEquals(0.5, second.panUnit.pan.get());
	}

	@Test
	void recorderWritesWholeBuffersMonoAndStereoAndDropsThemWhilePaused() throws Exception
	{
		for (int channels = 1; channels <= 2; channels++) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// Mono records part 0 of one output, stereo parts 0 and 1; 8 is the buffer length in
			// ticks.
			DirectToDiskRecorder r = channels == 1 ? new DirectToDiskRecorder(new SineOscillator().output, 0, 8, out)
				: new DirectToDiskRecorder(new PanUnit().output, 0, 1, 8, out);
			r.start();
			Thread.sleep(200);
			r.setPause(true);
			// The 50 ms wait lets a buffer already being written finish before the size is taken.
			Thread.sleep(50);
			int recorded = bytes.size();
			Thread.sleep(200);
			assertEquals(recorded, bytes.size(), "written while paused");
			r.stop();
			r.close();
			assertTrue(recorded > 0);
			// Whole buffers only: 8 ticks of frames, per channel, 2 bytes per sample; stereo gives
			// 32 bytes per frame-per-tick.
			assertEquals(0, bytes.size() % (8 * Synth.getFramesPerTick() * channels * 2), "bytes " + bytes.size());
		}
	}

	@Test
	void recorderEncodesSamplesInTheChosenByteOrder() throws Exception
	{
		DirectToDiskRecorder r = new DirectToDiskRecorder(new SineOscillator().output, 0, 1, new DataOutputStream(new ByteArrayOutputStream()));
		short[] data = new short[64];
		data[0] = 0x1234;
		data[1] = (short) 0xFEDC;
		// Big-endian by default: 0x1234 becomes 12 34; little-endian swaps each pair.
		assertArrayEquals(new byte[] { 0x12, 0x34, (byte) 0xFE, (byte) 0xDC }, Arrays.copyOf(r.convertShortsToBytes(data), 4));
		r.setEndian(DirectToDiskRecorder.LITTLE_ENDIAN);
		assertArrayEquals(new byte[] { 0x34, 0x12, (byte) 0xDC, (byte) 0xFE }, Arrays.copyOf(r.convertShortsToBytes(data), 4));
	}

	@Test
	void freeVoiceFreesTheVoiceWhenTheSchedulerReachesItsTime() throws Exception
	{
		ExpSineAllocator a = new ExpSineAllocator(4, 16);
		SynthCircuit v = a.steal(Synth.getTickCount());
		double at = JMSL.now() + 0.3;
		// The free is posted 0.3 s ahead on a fresh scheduler, whose thread plays it when the
		// clock gets there.
		AllocatorFreeEvent.freeVoice(at, new EventScheduler(), a, v);
		// Before the free, a steal at the free time's tick must not get v; the voice it gets stays
		// reserved until LATE, out of the way of the final steal.
		assertNotSame(v, a.steal((int) JMSL.clock.timeToNative(at), LATE));
		while (JMSL.now() < at + 0.2) Thread.sleep(20);
		int now = Synth.getTickCount();
		assertSame(v, a.steal(now, now));
	}

	static double peak(Polynomial p)
	{
		// Samples the polynomial at 1025 points and returns the largest scaler value, the figure a
		// peak-scaling shaper sets as its amplitude.
		return Arrays.stream(new PolynomialTableData(p, 1025).getScalerTableData(1.0)).max().getAsDouble();
	}

	@Test
	void waveShapersBuildFromHarmonicsOrAPolynomialAndTakeARandomSpectrum()
	{
		double[] h = { Math.PI, 1, 0, 1 };
		// The clone matters: makePolynomial normalizes its argument in place, and h must stay
		// unnormalized for the constructor below.
		Polynomial p = ChebyshevWaveShaper.makePolynomial(h.clone());
		Set<Double> pool = new HashSet<>();
		for (int i = 0; i < HarmPolyPool.size(); i++) pool.add(peak(HarmPolyPool.get(i)));
		// an irrational T0 weight gives a peak that no spectrum of the pool has
		assertFalse(pool.contains(peak(p)));
		ChebyshevWaveShaper a = new ChebyshevWaveShaper(h), b = new ChebyshevWaveShaper(p);
		ChebRingWaveShaper ring = new ChebRingWaveShaper(p);
		// Built only to show these constructors run without throwing.
		new ChebRingWaveShaper(new double[] { 1, 2 });
		assertEquals(peak(p), a.peakScalingWaveShaper.amplitude.get());
		assertEquals(peak(p), b.peakScalingWaveShaper.amplitude.get());
		// randomSpectrum takes a spectrum from HarmPolyPool, so afterwards the amplitude must be
		// one of the pool's peaks.
		a.randomSpectrum();
		ring.randomSpectrum();
		assertTrue(pool.contains(a.peakScalingWaveShaper.amplitude.get()));
		assertTrue(pool.contains(ring.waveShaper.peakScalingWaveShaper.amplitude.get()));
		new ChebyshevWaveShaperUnscaled(p);
		String s;
		try (Capture c = new Capture(Thread.currentThread())) {
			new ChebyshevWaveShaperUnscaled(new double[] { 0, 1, 0, 1 }).randomSpectrum();
			s = c.text();
		}
		// The weights are printed as one comma-separated line; all 15 even-indexed weights must be
		// zero, leaving odd harmonics only.
		String[] weights = s.trim().split(", ?");
		assertEquals(15, weights.length, s);
		for (int i = 0; i < 15; i += 2) assertEquals(0.0, Double.parseDouble(weights[i]));
	}

	@Test
	void makePolynomialNormalizesTheCallersArrayAndHalvesT0()
	{
		for (Function<double[], Polynomial> make : List.<Function<double[], Polynomial>>of(ChebyshevWaveShaper::makePolynomial,
			ChebyshevWaveShaperUnscaled::makePolynomial)) {
			// The weights sum to 4, so the array becomes {0.5, 0.25, 0.25}.
			double[] h = { 2, 1, 1 };
			Polynomial p = make.apply(h);
			assertArrayEquals(new double[] { 0.5, 0.25, 0.25 }, h);
			// T0 weighed 0.5/2: 0.25 + 0.25x + 0.25(2x^2 - 1) = 0.5x^2 + 0.25x
			assertEquals(0.0, p.evaluate(0), 1e-12);
			assertEquals(0.75, p.evaluate(1), 1e-12);
			assertEquals(0.25, p.evaluate(-1), 1e-12);
		}
	}

	@Test
	void peakScalerAmplitudeHoldsTheLargestScalerValue()
	{
		// P(x) = x: the scaler is 1/|x| beside the centre, whose neighbours are at x = 1/512
		assertEquals(512, new ChebyshevWaveShaper(new double[] { 0, 1 }).peakScalingWaveShaper.amplitude.get(), 1e-9);
	}

	@Test
	void reverbUnitsSetTheGainCalcGainGivesForTheirLoopTime()
	{
		CombFilter comb = new CombFilter(0.001);
		AllPassNetwork allPass = new AllPassNetwork(0.001);
		// The loop time changes after construction, so setReverbTime must use the port's current
		// value, 0.002, not the constructor's.
		comb.loopTime.set(0.002);
		allPass.loopTime.set(0.002);
		comb.setReverbTime(2.0);
		allPass.setReverbTime(2.0);
		double g = CalcGain.calcGain(0.002, 2.0);
		assertEquals(g, comb.gain.get());
		assertEquals(g, allPass.mult1.inputB.get());
		// The all-pass unit carries the gain in mult1 and its negation in mult2.
		assertEquals(-g, allPass.mult2.inputB.get());
	}
}
