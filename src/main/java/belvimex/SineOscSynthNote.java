/*
 * Wraps one sine oscillator circuit as a playable note, reusing the circuit's frequency, amplitude
 * and output ports as its own. noteOn starts the circuit and sets pitch and level at one tick, and
 * noteOff stops it. main opens a window that shuts the engine down when closed, sends the note to
 * both speakers and schedules ten notes.
 */
package belvimex;

import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class SineOscSynthNote extends SynthNote
{

	private SineOscCircuit circuit;

	public SineOscSynthNote() throws SynthException
	{
		add( circuit = new SineOscCircuit() );
		// Assigning the circuit's own port objects means the note's ports and the circuit's ports
		// are the same inputs, not copies connected together.
		addPort( frequency = circuit.frequency, "Frequency" );
		addPort( amplitude = circuit.amplitude, "Amplitude" );
		addPort( output = circuit.output, "Output" );
	}

	public void noteOn( int time, double frq, double ampl )
	{
		circuit.start( time );
		circuit.frequency.set( time, frq );
		circuit.amplitude.set( time, ampl );
	}

	public void noteOff( int time )
	{
		circuit.stop( time );
	}

	public static void main( String [] args )
	{
		Frame f = new Frame( "hear event buffer" );
		f.addWindowListener( new WindowAdapter()
		{
		
			public void windowClosing( WindowEvent e )
			{
				Synth.stopEngine();
				System.exit( 0 );
			}
		} );
		f.setSize( 400, 100 );
		f.setVisible( true );
		Synth.startEngine( 0 );
		SineOscSynthNote note = new SineOscSynthNote();
		LineOut out = new LineOut();
		// Output part 0 goes to both line-out inputs 0 and 1, so left and right carry the same
		// signal.
		note.output.connect( 0, out.input, 0 );
		note.output.connect( 0, out.input, 1 );
		out.start();
				int when = Synth.getTickCount();
				// one note per second, rising in pitch
				for(int i=0;i<10;i++) {
		note.noteOn( when, 220+i*50, 0.5 );
		// getTickRate is ticks per second, so each note starts one second after the last; pitches
		// run 220, 270 and so on up to 670 Hz at i=9.
		when += Synth.getTickRate();
				}
	}
	

}
