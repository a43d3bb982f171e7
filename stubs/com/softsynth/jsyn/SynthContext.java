/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: the context circuits are made in; it holds nothing. */
package com.softsynth.jsyn;

public class SynthContext
{
	SynthContext()
	{
	}
}
