/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: an unchecked error of the stand-in engine. */
package com.softsynth.jsyn;

public class SynthException extends RuntimeException
{
	public SynthException( String message )
	{
		super( message );
	}
}
