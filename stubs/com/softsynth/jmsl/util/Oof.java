/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl.util;

import com.softsynth.jmsl.JMSLRandom;

/**
 * A 1/f ("one over f") random sequence after Voss: dice random dice, die k rerolled whenever bit
 * k of a step counter changes; next() is their mean, in [0,1).
 */
public class Oof
{
	final double[] dice;
	int counter;

	public Oof(int dice)
	{
		this.dice = new double[dice];
		randomize();
	}

	/** Rerolls every die. */
	public void randomize()
	{
		for (int k=0; k<dice.length; k++)
			dice[k] = JMSLRandom.choose();
	}

	public double next()
	{
		int previous = counter;
		counter++;
		int changed = previous ^ counter;
		double sum = 0.0;
		for (int k=0; k<dice.length; k++)
		{
			if (k < 32 && (changed & (1 << k)) != 0)
				dice[k] = JMSLRandom.choose();
			sum += dice[k];
		}
		return dice.length == 0 ? 0.0 : sum / dice.length;
	}
}
