package elvovik;

import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The window every demo opens. Making it starts the synthesis engine; closing it stops the engine
 * and ends the program. Components added to it are laid out side by side.
 */
public class SynthFrame extends Frame
{
	public SynthFrame() throws SynthException
	{
		super( "JSyn" );
		Synth.startEngine( 0 );
		setSize( 400, 300 );
		setLayout( new FlowLayout() );
		addWindowListener( new WindowAdapter()
		{
			public void windowClosing( WindowEvent e )
			{
				Synth.stopEngine();
				System.exit( 0 );
			}
		} );
	}
}
