package instruments;

import elvovik.StereoBussedVoiceAllocator;

import com.softsynth.jmsl.InstrumentAdapter;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;

/**
 * Base for instruments that steal one voice per event and pass it to playCircuit; dar[0] is the
 * time to the next event, dar[1] the hold.
 */
public abstract class AllocatorIns extends InstrumentAdapter
{
	StereoBussedVoiceAllocator allocator;
	/** how long to make noteOff(time), relative to envelope release */
	double safeRelease = 0.25;

	public AllocatorIns(StereoBussedVoiceAllocator allocator) throws SynthException
	{
		this.allocator = allocator;
	}
	/** return the allocator */
	public StereoBussedVoiceAllocator getAllocator()
	{
		return allocator;
	}

	/**
	 * open and close do no setup and return the given time unchanged.
	 */
	synchronized public double open(double time) throws InterruptedException
	{
		return time;
	}

	synchronized public double close(double time) throws InterruptedException
	{
		return time;
	}
	/**
	 * play circuit, normalized to single tempo.
	 * @param circuit SynthCircuit, just stolen from allocator
	 * @param playTime int time to play at, native time
	 * @param timeStretch double representing tempo
	 * @param dar double[] array of event data
	 */
	public abstract void playCircuit(
		SynthCircuit circuit,
		int playTime,
		double timeStretch,
		double [] dar );

	public double play(double playTime, double timeStretch, double [] dar)
	{
		int itime = (int) JMSL.clock.timeToNative(playTime);
		// Times are native ticks. With a native rate of 1000, dar[1] of 2.0 and stretch 1.0, the
		// note ends 2000 ticks later and the voice stays reserved to 2250.
		int offtimeint = itime + (int) (JMSL.clock.getNativeRate() * dar[1] * timeStretch);
		int safeOffTimeInt =
			offtimeint + (int) (JMSL.clock.getNativeRate() * safeRelease * timeStretch);

		SynthCircuit circuit = allocator.steal(itime, safeOffTimeInt);

		// With no voice free the event is skipped with a message, but time still advances.
		if(circuit == null)
		{
			JMSL.out.println("AllocatorIns.play(), Cannot steal(), circuit == null!!!");
		}
		else
		{
			playCircuit(circuit,itime, timeStretch, dar);
		}
		return playTime + dar[0] * timeStretch;
	}
}
