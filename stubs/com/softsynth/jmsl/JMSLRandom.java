/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

import java.util.Random;

/** One shared generator. It starts from a fixed seed, so a run repeats the same numbers until randomize(). */
public class JMSLRandom
{
	static final Random random = new Random(1L);

	/** Reseeds from the time. */
	public static void randomize()
	{
		random.setSeed(System.currentTimeMillis() ^ System.nanoTime());
	}

	/** A double in [0,1). */
	public static double choose()
	{
		return random.nextDouble();
	}

	/** An int in [0,n). */
	public static int choose(int n)
	{
		return random.nextInt(n);
	}

	/** An int in [lo,hi). */
	public static int choose(int lo, int hi)
	{
		return lo + random.nextInt(hi - lo);
	}

	/** A double in [0,hi). */
	public static double choose(double hi)
	{
		return random.nextDouble() * hi;
	}

	/** A double in [lo,hi). */
	public static double choose(double lo, double hi)
	{
		return lo + random.nextDouble() * (hi - lo);
	}
}
