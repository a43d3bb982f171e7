/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

import com.softsynth.jmsl.jsyn.SynthClock;

/** The shared output and clock. */
public class JMSL
{
	/** Prints to System.out until setSTDOut replaces it. */
	public static volatile STDOutFunction out = new STDOutFunction()
	{
		public void print(String s) { System.out.print(s); }
		public void println(String s) { System.out.println(s); }
	};

	public static volatile SynthClock clock = new SynthClock();

	public static void setSTDOut(STDOutFunction f)
	{
		out = f;
	}

	/** The clock's time in seconds. */
	public static double now()
	{
		return clock.getTime();
	}

	/** Prints the values on one line, separated by commas. */
	public static void printDoubleArray(double[] data)
	{
		out.println(format(data));
	}

	static String format(double[] data)
	{
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<data.length; i++)
		{
			if (i > 0) sb.append(", ");
			sb.append(data[i]);
		}
		return sb.toString();
	}
}
