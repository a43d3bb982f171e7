/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: a labelled scrollbar that really sets its port (the port only keeps the value: no audio). */
package com.softsynth.jsyn.view11x;

import com.softsynth.jsyn.SynthInput;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class PortFader extends Panel
{
	static final int STEPS = 1000;

	final SynthInput port;
	final String name;
	final double min, max;
	final Label label;
	final Scrollbar scrollbar;

	/** Sets the port to value at once; the scrollbar then moves it between min and max. */
	public PortFader( SynthInput port, String name, double value, double min, double max )
	{
		super( new BorderLayout() );
		this.port = port;
		this.name = name;
		this.min = min;
		this.max = max;
		int step = ( max == min ) ? 0 : (int) Math.round( STEPS * ( value - min ) / ( max - min ) );
		step = Math.max( 0, Math.min( STEPS, step ) );
		add( "North", label = new Label( name + " = " + value ) );
		add( "Center", scrollbar = new Scrollbar( Scrollbar.HORIZONTAL, step, 1, 0, STEPS + 1 ) );
		scrollbar.addAdjustmentListener( new AdjustmentListener()
		{
			public void adjustmentValueChanged( AdjustmentEvent e )
			{
				setValue( PortFader.this.min + ( PortFader.this.max - PortFader.this.min ) * e.getValue() / STEPS );
			}
		} );
		port.set( value );
	}

	void setValue( double value )
	{
		port.set( value );
		label.setText( name + " = " + value );
	}
}
