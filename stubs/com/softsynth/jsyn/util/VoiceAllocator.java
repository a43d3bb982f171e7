/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: allocates voices for real (each voice is reserved until a tick), the voices make no sound. */
package com.softsynth.jsyn.util;

import com.softsynth.jsyn.SynthCircuit;

public abstract class VoiceAllocator
{
	final int maxVoices;
	final SynthCircuit[] voices;
	/** The tick each voice's reservation ends at. */
	final int[] offTimes;
	/** When each voice was last stolen, counted in steals. */
	final long[] stolenAt;
	int numVoices;
	long steals;

	public VoiceAllocator( int maxVoices )
	{
		this.maxVoices = maxVoices;
		voices = new SynthCircuit[Math.max( maxVoices, 0 )];
		offTimes = new int[voices.length];
		stolenAt = new long[voices.length];
	}

	/** Makes a new voice; returning null makes steal return null. */
	public abstract SynthCircuit makeVoice();

	/**
	 * Returns a voice free at time, else a new one while fewer than maxVoices exist, else the one
	 * whose reservation ends first (of those ending together, the one stolen longest ago); reserves
	 * it until offTime. Returns null if no voice can be had.
	 */
	public synchronized SynthCircuit steal( int time, int offTime )
	{
		int index = -1;
		for( int i = 0; i < numVoices; i++ )
		{
			if( index < 0 || offTimes[i] < offTimes[index]
				|| ( offTimes[i] == offTimes[index] && stolenAt[i] < stolenAt[index] ) ) index = i;
		}
		if( ( index < 0 || offTimes[index] > time ) && numVoices < maxVoices )
		{
			SynthCircuit voice = makeVoice();
			if( voice == null ) return null;
			index = numVoices++;
			voices[index] = voice;
		}
		if( index < 0 ) return null;
		offTimes[index] = offTime;
		stolenAt[index] = ++steals;
		return voices[index];
	}

	/** Reserves a voice until it is freed. */
	public SynthCircuit steal( int time )
	{
		return steal( time, Integer.MAX_VALUE );
	}

	/** The voice's reservation ends at time. */
	public synchronized void free( int time, SynthCircuit voice )
	{
		for( int i = 0; i < numVoices; i++ )
		{
			if( voices[i] == voice ) offTimes[i] = time;
		}
	}
}
