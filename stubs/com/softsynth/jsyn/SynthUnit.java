/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: a unit computes no audio, it only holds its ports. */
package com.softsynth.jsyn;

public class SynthUnit extends SynthSound
{
}
