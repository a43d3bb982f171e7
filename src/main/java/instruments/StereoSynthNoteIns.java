package instruments;

import elvovik.Pannable;
import elvovik.StereoBussedVoiceAllocator;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.util.VoiceAllocator;

/**
* A stereo panning SynthNote instrument.
*/
public class StereoSynthNoteIns extends SynthNoteIns
{
	public  StereoSynthNoteIns(VoiceAllocator va)
	{
		super(va);	

	}
	public Object getOutput()
	{
		return getOutput( 0 );
	}
	public Object getOutput( int part )
	{
		// Only works when the allocator passed in is a StereoBussedVoiceAllocator.
		return ((StereoBussedVoiceAllocator)allocator).getOutput( part );
	}	

	public double play(double playTime, double timeStretch, double [] dar)
	{
		double dur, freq, amp, hold, pan;

		dur = dar[0];
		freq = dar[1];
		amp = dar[2];
		hold = dar[3];
		pan = dar[4];
					SynthNote synthNote = null;
			try
		{
			int ontime = (int) JMSL.clock.timeToNative(playTime);
			// For example, hold 0.25 at 44100 ticks per second with timeStretch 1.0 places the off
			// 11025 ticks after the on.
			int offtime = ontime + (int) (JMSL.clock.getNativeRate() * hold * timeStretch);
			// A zero amplitude skips allocation entirely but still returns the advanced time.
			if(amp != 0)
			{
				synthNote = (SynthNote) allocator.steal(ontime, offtime);
				if (synthNote == null)
					throw(new SynthException("Voice Allocation Error: TunedSynthNoteInstrument.play(), Cannot Steal(), circuit == null!!!"));
				((Pannable)synthNote).setPan(ontime, pan);
				synthNote.noteOn(ontime, freq, amp);
				synthNote.noteOff( offtime );
			}
		}
		catch(SynthException e)
		{
			System.out.println("StereoSynthNote.play() error: " + e);
		}
		return playTime + dur * timeStretch;

	}
}
