/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: a panel that lists its probes as coloured labels instead of drawing their (absent) signals. */
package com.softsynth.jsyn.view11x;

import com.softsynth.jsyn.SynthOutput;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

public class SynthScope extends Panel
{
	final int numFrames;

	public SynthScope()
	{
		this( 1024 );
	}

	public SynthScope( int numFrames )
	{
		super( new GridLayout( 0, 1 ) );
		this.numFrames = numFrames;
		setBackground( Color.black );
	}

	public void createProbe( SynthOutput output, String name, Color color )
	{
		Label label = new Label( name );
		label.setForeground( color );
		add( label );
		validate();
	}
}
