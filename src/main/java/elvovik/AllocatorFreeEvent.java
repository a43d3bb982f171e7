/*
 * Schedules the release of one voice: freeVoice wraps an allocator and a circuit in an event,
 * stamps its play time and posts it to the scheduler, which later calls play to hand the circuit
 * back to the allocator.
 */
package elvovik;

import com.softsynth.jmsl.EventScheduler;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.ScheduledEvent;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.util.VoiceAllocator;

public class AllocatorFreeEvent implements ScheduledEvent
{
	 EventScheduler scheduler;
	 VoiceAllocator allocator;
	 SynthCircuit circuit;
	 
	 int ID;
	 double playTime;

	 public AllocatorFreeEvent( EventScheduler scheduler, VoiceAllocator allocator, SynthCircuit circuit )
	 {
		  this.scheduler=scheduler;
		  this.allocator=allocator;
		  this.circuit=circuit;
	 }
	 
	 public double getPlayTime() { return playTime; }

	 public void setPlayTime( double playTime ) { this.playTime = playTime; }

	 /**
	  * The free is stamped with the current JMSL time converted to native ticks, the time unit the
	  * allocator takes.
	  */
	 public void play() { allocator.free( (int)JMSL.clock.timeToNative( JMSL.now()), circuit ); }
	 
	 public static void freeVoice( double playTime, EventScheduler scheduler,
											 VoiceAllocator allocator, SynthCircuit circuit )
	 {
		  AllocatorFreeEvent sEvent =
			   new AllocatorFreeEvent( scheduler, allocator, circuit );
		  sEvent.setPlayTime( playTime );
		  scheduler.post( sEvent );
	 }	  
}
