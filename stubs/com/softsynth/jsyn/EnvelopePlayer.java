/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: plays no envelope, keeps the segments queued on envelopePort and the values set on its ports. */
package com.softsynth.jsyn;

public class EnvelopePlayer extends SynthUnit
{
	public SynthInput amplitude = new SynthInput();
	public SynthOutput output = new SynthOutput();
	public SynthEnvelopeQueue envelopePort = new SynthEnvelopeQueue();
}
