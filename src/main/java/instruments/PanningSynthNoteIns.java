package instruments;

import elvovik.StereoBussedVoiceAllocator;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.util.VoiceAllocator;

/**
* A stereo SynthNote instrument that does not set pan per note.
*/
public class PanningSynthNoteIns extends StereoSynthNoteIns
{
	public  PanningSynthNoteIns(VoiceAllocator va)
	{
		super(va);	

	}
	public Object getOutput()
	{
		return getOutput( 0 );
	}
	public Object getOutput( int part )
	{
		// The cast requires the allocator to be a StereoBussedVoiceAllocator, or it throws
		// ClassCastException.
		return ((StereoBussedVoiceAllocator)allocator).getOutput( part );
	}	

	public double play(double playTime, double timeStretch, double [] dar)
	{
		double dur, freq, amp, hold;

		dur = dar[0];
		freq = dar[1];
		amp = dar[2];
		hold = dar[3];
					SynthNote synthNote = null;
			try
		{
			int ontime = (int) JMSL.clock.timeToNative(playTime);
			// Hold is scaled by tempo; at a native rate of 1000 ticks per second, hold 0.5 and
			// timeStretch 2.0, the note ends 1000 ticks after it starts.
			int offtime = ontime + (int) (JMSL.clock.getNativeRate() * hold * timeStretch);
			// Events with zero amplitude steal no voice but still advance time.
			if(amp != 0)
			{
				synthNote = (SynthNote) allocator.steal(ontime, offtime);
				if (synthNote == null)
					throw(new SynthException("Voice Allocation Error: TunedSynthNoteInstrument.play(), Cannot Steal(), circuit == null!!!"));

				synthNote.noteOn(ontime, freq, amp);
				synthNote.noteOff( offtime );
			}
		}
		catch(SynthException e)
		{
			// Errors are printed rather than rethrown, so the returned time still advances and the
			// sequence keeps going.
			System.out.println("PanningSynthNote.play() error: " + e);
		}
		return playTime + dur * timeStretch;

	}
}
