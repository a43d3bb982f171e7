/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl.util;

import com.softsynth.jmsl.JMSLRandom;

/** Envelope data {attack, 1.0, decay, level, sustainTime, level, release, 0.0}. */
public class ADSRDataMaker
{
	double attack, decay, sustainTime, release, sustainLevel;

	public ADSRDataMaker(double attack, double decay, double sustainTime, double release, double sustainLevel)
	{
		this.attack = attack;
		this.decay = decay;
		this.sustainTime = sustainTime;
		this.release = release;
		this.sustainLevel = sustainLevel;
	}

	/** Attack 0.01-0.2 s, decay 0.05-0.5 s, sustain 0.1-2 s, release 0.1-1 s, level 0.2-1. */
	public static ADSRDataMaker randomADSRDataMaker()
	{
		return new ADSRDataMaker(JMSLRandom.choose(0.01, 0.2), JMSLRandom.choose(0.05, 0.5),
			JMSLRandom.choose(0.1, 2.0), JMSLRandom.choose(0.1, 1.0), JMSLRandom.choose(0.2, 1.0));
	}

	public double[] getData()
	{
		return new double[] { attack, 1.0, decay, sustainLevel, sustainTime, sustainLevel, release, 0.0 };
	}

	public String toString()
	{
		return "ADSR attack=" + attack + ", decay=" + decay + ", sustainTime=" + sustainTime
			+ ", release=" + release + ", sustainLevel=" + sustainLevel;
	}
}
