/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl.jsyn;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.util.BussedVoiceAllocator;

import java.lang.reflect.InvocationTargetException;

/** A BussedVoiceAllocator whose voices are made from a class name (public no-argument constructor). */
public class BVAClassName extends BussedVoiceAllocator
{
	String className;

	public BVAClassName(int maxVoices, String className)
	{
		super(maxVoices);
		this.className = className;
	}

	public SynthCircuit makeVoice()
	{
		try
		{
			SynthCircuit voice = (SynthCircuit)Class.forName(className).getDeclaredConstructor().newInstance();
			return addVoiceToMix(voice);
		}
		catch (ReflectiveOperationException | ClassCastException e)
		{
			Throwable cause = e;
			if (e instanceof InvocationTargetException && e.getCause() != null) cause = e.getCause();
			String message = cause.getMessage();
			throw new SynthException(message != null ? message : cause.toString());
		}
	}
}
