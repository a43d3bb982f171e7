/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: a label in place of the engine's load display (there is no load: no audio is computed). */
package com.softsynth.jsyn.view11x;

import java.awt.Label;

public class UsageDisplay extends Label
{
	public UsageDisplay()
	{
		super( "JSyn stand-in: no audio" );
	}
}
