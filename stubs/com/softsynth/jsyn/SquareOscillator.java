/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: a square oscillator that makes no sound, its ports keep what is set on them. */
package com.softsynth.jsyn;

public class SquareOscillator extends SynthOscillator
{
}
