/*
 * Maps integer instrument tokens to display names and to freshly built synth circuits, several of
 * them with randomly drawn parameters; callers pass one of the constants to tokenToString or
 * getCircuit.
 */
package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.circuits.RingModBell;

import belvimex.SineOscSynthNote;

public class CircuitFactory {
	public static final int SINE_WAVE = 0;
	public static final int SQUARE_WAVE = 1;
	public static final int FILTERED_SAW_BL = 2;
	public static final int RING_MOD_BELL = 3;
	public static final int CHEBYSHEV_RING = 4;
	public static final int CHOW_BELL = 5;
	public static final int CHOW_BRASS = 6;
	public static final int CHOW_RANDOM = 7;
	public static final int CHEBYSHEV = 8;
	public static final int TOTAL_INSTRUMENTS = 10;

	public static String tokenToString( int i ) {
		// Tokens without a case, such as 9, yield an empty string.
		String s = "";
		switch( i )
		{
			case SINE_WAVE:			s = "SineWave"; break;
			case SQUARE_WAVE:		s = "SquareWave"; break;
			case CHOW_BELL:			s = "Chowning Bell"; break;
			case FILTERED_SAW_BL:	s = "FilteredSawtoothBL"; break;
			case RING_MOD_BELL:		s = "RingModBell"; break;
			case CHEBYSHEV:			s = " Chebyshev WaveShaper"; break;
			case CHEBYSHEV_RING:	s = "Ring Modulated Chebyshev WaveShaper"; break;
			case CHOW_BRASS:		s = "Chowning Brass"; break;
			case CHOW_RANDOM:		s = "Chowning Random"; break;
		}
		return s;
	}

	public static SynthCircuit getCircuit( int i ) throws SynthException
	{
		// Stays null for SQUARE_WAVE, FILTERED_SAW_BL and any token without a case, so callers get
		// null back for those.
		SynthCircuit circuit = null;
		switch( i )
		{
			case SINE_WAVE:			circuit = new SineOscSynthNote(); break;
			case SQUARE_WAVE:		break;
			// Each bell gets steepness 8.0 and an index drawn between 2.0 and 10.0.
			case CHOW_BELL:			circuit = new ChowBell(8.0,  JMSLRandom.choose( 2.0, 10.0 ));  break;
			case FILTERED_SAW_BL:	break;
			case RING_MOD_BELL:		circuit = new RingModBell(); break;
			// Picks a random entry of HarmPolyPool as the polynomial for the note.
			case CHEBYSHEV:			circuit = new LongChebyshevSynthNote( 5.0,
										HarmPolyPool.get( JMSLRandom.choose( HarmPolyPool.size() ) ) ); break;
			// The quotient is taken in double, so draws of 3 and 2 give a ratio of 1.5 rather than
			// an integer result.
			case CHEBYSHEV_RING:	double numer = JMSLRandom.choose( 1, 7 );
									double denom = JMSLRandom.choose( 1, 7 );
									double ratio = numer/denom;
									circuit = new LongChebRing( 5.0, 
										HarmPolyPool.get( JMSLRandom.choose( HarmPolyPool.size() ) ), ratio ); break;
			case CHOW_BRASS:		circuit = new ChowBrass( JMSLRandom.choose( 2.0, 5.0 ) );
									break;
			case CHOW_RANDOM:		circuit = new ChowRandom(); break;
			default:
		}
		return circuit;
	}

}
