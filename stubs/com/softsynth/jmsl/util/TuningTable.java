/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl.util;

/** Twelve-tone equal temperament, A4 = 440 Hz. */
public class TuningTable
{
	/** Octave 0, from C0 (16.3516 Hz) upward. */
	final double[] frequencies = new double[12];

	public TuningTable()
	{
		for (int i=0; i<12; i++)
			frequencies[i] = 440.0 * Math.pow(2.0, (i - 9) / 12.0 - 4.0);
	}

	/** The twelve frequencies of octave 0. */
	public double[] getFrequencies()
	{
		return frequencies.clone();
	}

	/** Entry index of octave 0 times 2^octave: (9, 4) gives 440 Hz. */
	public double getFrequency(int index, int octave)
	{
		return frequencies[index] * Math.pow(2.0, octave);
	}
}
