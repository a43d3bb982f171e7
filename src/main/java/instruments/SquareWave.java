package instruments;

import elvovik.ExpSquareCircuit;

import com.softsynth.jmsl.InstrumentAdapter;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthException;

/**
 * Monophonic instrument: one ExpSquareCircuit is shared by every event and wired in stereo to a
 * LineOut. open starts the circuit and output at the given time. play sets pan and calls noteOn
 * with no per-note off, so each event retunes the same sounding circuit. close sends noteOff, then
 * stops both units 3.5 seconds later.
 */
public class SquareWave extends InstrumentAdapter 
{
	ExpSquareCircuit circuit;
	LineOut unitOut;

	public SquareWave()
	{
		try
		{
			circuit = new ExpSquareCircuit();
			unitOut = new LineOut();
			circuit.output.connect( 0, unitOut.input, 0 );
			// Circuit output parts 0 and 1 go to the left and right line-out inputs.
			circuit.output.connect( 1, unitOut.input, 1 );
		} catch(SynthException e)
		{
			System.err.println(e);
			// The constructor declares no throws, so SynthException must be unchecked here; the
			// error is printed and then still propagates to the caller.
			throw e;
		}
	}

    public double open(double time)
            throws InterruptedException
    {
        try{
            int itime = (int) JMSL.clock.timeToNative(time);
            circuit.start(itime);
			unitOut.start( itime );
        }
        catch(SynthException e)
        {
            System.err.println(e);
        }
        return time;
    }

	public double close(double time)
            throws InterruptedException
    {
        try
        {
            int itime = (int) JMSL.clock.timeToNative(time);
			// let the release ring for 3.5 seconds before stopping
			int offtime = (int) JMSL.clock.timeToNative( time + 3.5 );
            circuit.noteOff(itime);
			circuit.stop( offtime );
			unitOut.stop( offtime );
        }
        catch(SynthException e)
        {
            System.err.println(e);
        }
        return time;
    }

    public double play(double playTime, double timeStretch, double [] dar)
    {
       	int itime = (int) JMSL.clock.timeToNative(playTime);

		double dur = dar[0];
		double freq = dar[1];
		double amp = dar[2];
		double pan = dar[3];

        // Pan is set at the same tick as noteOn, so the new note starts from its new position.
        circuit.setPan(itime, pan);
        circuit.noteOn(itime, freq, amp);
        // With dur 0.125 and timeStretch 1.0, the next event falls 0.125 seconds after this one.
        return (playTime + dur * timeStretch);
    }

    public static void main(String [] args)
    {
        try
        {
            Synth.startEngine(0);
            JMSL.clock = new SynthClock();
            // An advance of 0.5 gives the scheduler half a second of lead before each event's
            // time.
            JMSL.clock.setAdvance(0.5);

            MusicShape s = new MusicShape(4);
            // Fields are duration, frequency, amplitude and pan, matching the order play reads
            // them.
            s.add(0.125, 440.0, 0.2, -1.0);
        	s.add(0.125, 540.0, 0.3, 1.0);
            s.add(0.125, 640.0, 0.4, 0.0);
            s.add(0.125, 740.0, 0.5, -1.0);
            s.add(0.125, 840.0, 0.6, 1.0);
			s.setInstrument(new SquareWave());
            s.setRepeats(10);
            s.launch(JMSL.now() + 1.0);

        }
        catch (SynthException e)
        {
            JMSL.out.println("ERROR: " + e);
        }
    }
}
