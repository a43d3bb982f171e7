/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

/** Where JMSL.out sends its text. */
public interface STDOutFunction
{
	public void print(String s);
	public void println(String s);
}
