/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: "Note On" and "Note Off" buttons that really play the note now (the note makes no sound). */
package com.softsynth.jsyn.view11x;

import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthNote;

import java.awt.Button;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SoundTester extends Panel
{
	public SoundTester( final SynthNote note )
	{
		Button on = new Button( "Note On" );
		Button off = new Button( "Note Off" );
		on.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				note.noteOn( Synth.getTickCount(), note.frequency.get(), note.amplitude.get() );
			}
		} );
		off.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				note.noteOff( Synth.getTickCount() );
			}
		} );
		add( on );
		add( off );
	}
}
