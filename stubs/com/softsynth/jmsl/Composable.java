/* Stand-in for JMSL, written for this project because no registry serves it. */
package com.softsynth.jmsl;

/** Something that can be composed into a piece; MusicJob implements it. */
public interface Composable
{
}
