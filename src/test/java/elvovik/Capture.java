package elvovik;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.STDOutFunction;

import java.io.OutputStream;
import java.io.PrintStream;

/** Test helper: collects what System.out, System.err and JMSL.out print (from one thread, or from all when only is null) until closed. */
public class Capture implements AutoCloseable, STDOutFunction
{
	final StringBuffer text = new StringBuffer();
	final Thread only;
	final PrintStream out = System.out, err = System.err;
	final STDOutFunction jmsl = JMSL.out;

	public Capture(Thread only)
	{
		this.only = only;
		PrintStream p = new PrintStream(new OutputStream() {
			public void write(int b) { print(String.valueOf((char) b)); }
		}, true);
		System.setOut(p);
		System.setErr(p);
		JMSL.setSTDOut(this);
	}

	public void print(String s) { if (only == null || only == Thread.currentThread()) text.append(s); }
	public void println(String s) { print(s + "\n"); }

	public String text() { return text.toString(); }

	/** Waits at most ms milliseconds until the text holds every word; returns the text. */
	public String await(long ms, String... words) throws InterruptedException
	{
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end && !holds(text(), words)) Thread.sleep(20);
		return text();
	}

	public static boolean holds(String s, String... words)
	{
		for (String w : words) if (!s.contains(w)) return false;
		return true;
	}

	public void close()
	{
		System.setOut(out);
		System.setErr(err);
		JMSL.setSTDOut(jmsl);
	}
}
