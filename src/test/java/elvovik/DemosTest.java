/*
 * Runs every demo's main in this JVM while capturing output from all threads, and after each one
 * builds a text of its new output, the newly showing windows described as class names and titles,
 * and the names of threads it started. Each expected word in DEMOS must appear in that text, and
 * only SquareWave may open no window. The demos' scheduled notes are then given time to play, and
 * the whole output must hold no failure word.
 */
package elvovik;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.Set;
import org.junit.jupiter.api.Test;

// never close a demo's window, closing it exits
class DemosTest
{
	/** Each demo, then the words its output, new windows (class, title, parts) and new threads must hold. */
	static final String[][] DEMOS = {
		{ "belvimex.SineOscSynthNote", "Frame hear event buffer" },
		{ "elvovik.AllPassNetwork", "SynthFrame", "Dialog JSyn Scope SynthScope", "AllPassNetwork: Setting gain to 0.993" },
		{ "elvovik.CombFilter", "SynthFrame", "Dialog JSyn Scope SynthScope", "CombFilter: Setting gain to 0.993" },
		{ "elvovik.ChebRingSynthNote", "SynthFrame", "ratio=" },
		{ "elvovik.ChebyshevSynthNote", "SynthFrame JSyn SoundTester" },
		{ "elvovik.ChowBell", "SynthFrame" },
		{ "elvovik.ChowBrass", "SynthFrame" },
		{ "elvovik.ChowRandom", "SynthFrame", "FMSynthNote: carrierRatio=" },
		{ "elvovik.LongChebRingAllocator", "SimpleSynthFrame" },
		{ "elvovik.LongChebyshevAllocator", "SimpleSynthFrame" },
		{ "elvovik.LongChebyshevSynthNote", "SynthFrame" },
		{ "elvovik.LongChowRandom", "SynthFrame" },
		{ "elvovik.LongChowRandomAllocator", "SimpleSynthFrame" },
		{ "elvovik.OneOscFeedback", "SynthFrame", "PortFader", "Dialog JSyn Scope SynthScope" },
		{ "elvovik.PanningChebRing", "SynthFrame", "ratio=" },
		{ "elvovik.PanningChebyshevSynthNote", "SynthFrame", "Harmonics: ", "total env dur = " },
		{ "elvovik.PanningChowRandom", "SynthFrame" },
		{ "instruments.GlisserIns", "SimpleSynthFrame", "\nthread " },
		{ "instruments.SquareWave", "\nthread " },
		{ "instruments.SynthNoteIns", "SynthFrame", "\nthread " } };

	/**
	 * Appends a space and the simple class name, the title for a frame or dialog, then recurses
	 * depth-first into children, so a dialog titled "JSyn Scope" holding a SynthScope yields "
	 * Dialog JSyn Scope SynthScope", the substring several demos expect.
	 */
	static void describe(Component c, StringBuilder s)
	{
		s.append(' ').append(c.getClass().getSimpleName());
		if (c instanceof Frame f) s.append(' ').append(f.getTitle());
		if (c instanceof Dialog d) s.append(' ').append(d.getTitle());
		if (c instanceof Container k) for (Component part : k.getComponents()) describe(part, s);
	}

	@Test
	void eachDemoOpensItsWindowAndSchedulesItsNotes() throws Exception
	{
		// A null thread keeps output from every thread, including notes the demos play later on
		// threads they start.
		try (Capture c = new Capture(null)) {
			for (String[] demo : DEMOS) {
				// Snapshots taken before main so that only windows and threads this demo adds get
				// described.
				Set<Window> windows = Set.of(Window.getWindows());
				Set<Thread> threads = Thread.getAllStackTraces().keySet();
				int from = c.text().length();
				// The cast to Object passes the empty array as main's single argument instead of
				// spreading it as varargs.
				Class.forName(demo[0]).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
				StringBuilder s = new StringBuilder(c.text().substring(from));
				int opened = 0;
				for (Window w : Window.getWindows()) {
					if (windows.contains(w) || !w.isShowing()) continue;
					opened++;
					describe(w, s.append('\n'));
				}
				// New threads are listed as "\nthread name", which is what the instruments demos
				// expect.
				for (Thread t : Thread.getAllStackTraces().keySet()) if (!threads.contains(t)) s.append("\nthread ").append(t.getName());
				for (int i = 1; i < demo.length; i++) assertTrue(s.indexOf(demo[i]) >= 0, demo[0] + " lacks " + demo[i] + " in\n" + s);
				// True only for SquareWave: it must open no window, and every other demo at least
				// one.
				assertEquals(demo[0].endsWith("SquareWave"), opened == 0, demo[0] + " opened " + opened + " windows");
			}
			// the scheduled notes start within two seconds; none may fail
			Thread.sleep(2500);
			// "rror" matches both "Error" and "error" in output from any demo's thread.
			for (String fault : new String[] { "rror", "trouble", "Exception", "Cannot" }) assertFalse(c.text().contains(fault), c.text());
		}
	}
}
