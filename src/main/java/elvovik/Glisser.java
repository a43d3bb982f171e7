package elvovik;

import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

/**
 * Wraps a note and plays it as a glide: the note holds its first frequency, then steps to a
 * second one, and stops. The output has two parts, 0 left and 1 right: a note that is not
 * Pannable (a mono one) is sent through a pan unit of the Glisser's own.
 */
public class Glisser extends SynthCircuit
{
	SynthNote note;
	/** null when the note pans itself */
	PanUnit panUnit;

	/**
	 * note must be a SynthNote, as every circuit CircuitFactory makes is.
	 */
	public Glisser( SynthCircuit note ) throws SynthException
	{
		this.note = (SynthNote) note;
		add( note );
		if ( note instanceof Pannable )
		{
			addPort( output = note.output, "output" );
		}
		else
		{
			add( panUnit = new PanUnit() );
			note.output.connect( panUnit.input );
			addPort( output = panUnit.output, "output" );
		}
	}

	/**
	 * Plays one glide, starting at time (synth ticks); every other length is in seconds or is a
	 * fraction of dur. The note starts at fromFreq and amp, holds for glideStart*dur, then moves
	 * to toFreq in (int)steps equal frequency steps spread evenly over glideLength*dur, the first
	 * step at the end of the hold. It is released dur seconds after time. pan runs from 0 (left)
	 * to 1 (right).
	 */
	public void gliss( int time, double dur, double glideStart, double glideLength,
		double fromFreq, double toFreq, double amp, double steps, double pan ) throws SynthException
	{
		double rate = Synth.getTickRate();
		start( time );
		setPan( time, 2.0*pan - 1.0 );
		note.noteOn( time, fromFreq, amp );

		int numSteps = (int) steps;
		double glideTime = time + glideStart * dur * rate;
		double stepTicks = glideLength * dur * rate / numSteps;
		double stepFreq = ( toFreq - fromFreq ) / numSteps;
		for ( int i=0; i<numSteps; i++ )
		{
			note.frequency.set( (int) ( glideTime + i * stepTicks ), fromFreq + ( i + 1 ) * stepFreq );
		}

		note.noteOff( time + (int) ( dur * rate ) );
	}

	/**
	 * pan runs from -1 (left) to +1 (right).
	 */
	void setPan( int time, double pan ) throws SynthException
	{
		if ( panUnit == null )
		{
			( (Pannable) note ).setPan( time, pan );
		}
		else
		{
			panUnit.pan.set( time, pan );
		}
	}
}
