/*
 * Maps integer instrument codes to display names and to newly built SynthNoteIns objects. The
 * random variants draw their harmonic weights and ratios from JMSLRandom and print what they
 * chose, so two calls with the same code can give different instruments. Both lookups fall through
 * their switch for an unknown code, giving an empty name or a null instrument.
 */
package instruments;

import elvovik.ChebRingAllocator;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.jsyn.BVAClassName;
import com.softsynth.jsyn.SynthException;

public class InstrumentFactory
{
	/**
	 * The codes run 0 to 9 without gaps, so a caller can loop from 0 to TOTAL_INSTRUMENTS - 1 and
	 * pass each index to insToString or getInstrument.
	 */
	public static final int SINE_WAVE_INS                   = 0;
	public static final int SQUARE_WAVE_INS        = 1;
    public static final int FILTERED_SAW_BL_INS    = 2;
    public static final int RING_MOD_BELL          = 3;
    public static final int CHEB_RING_RANDOM       = 4;
    public static final int CHOW_BELL              = 5;
    public static final int CHOW_BRASS             = 6;
    public static final int CHOW_RANDOM            = 7;
   	public static final int CHEBYSHEV_RANDOM       = 8;
   	public static final int CHEBYSHEV_ODD_RANDOM   = 9;

    // must add one when you add one above!
    public static final int TOTAL_INSTRUMENTS = 10;

    public static String insToString(int index)
    {
        // Returned unchanged, as an empty string, when index matches no case.
        String s = "";
        switch(index)
        {
            case SINE_WAVE_INS:
            s = "SineWave";
            break;
            case SQUARE_WAVE_INS:
            s = "SquareWave";
            break;
            case FILTERED_SAW_BL_INS:
            s = "FilteredSawtoothBL";
            break;
            case RING_MOD_BELL:
            s = "RingModBell";
            break;
            case CHEB_RING_RANDOM:
            s = "Random Ring Modulated Chebyshev WaveShaper";
            break;
            case CHOW_BELL:
            s = "Chowning Bell";
            break;
            case CHOW_BRASS:
            s = "Chowning Brass";
            break;
            case CHOW_RANDOM:
            s = "Chowning Random";
            break;
            case CHEBYSHEV_RANDOM:
            s = "Random Chebyshev WaveShaper";
            break;
            case CHEBYSHEV_ODD_RANDOM:
            s = "Random Chebyshev WaveShaper (odd harmonics only)";
            break;
        }
        return s;
    }
       
    /**
     * Returns null for any index without a case; every successful call constructs a fresh
     * instrument and allocator.
     */
    public static SynthNoteIns getInstrument(int index)
    	throws SynthException
    {
        SynthNoteIns ins = null;
        switch(index)
        {
        case SINE_WAVE_INS:
            ins = new SineWaveIns();
            break;
        case FILTERED_SAW_BL_INS:
            ins = new FilSawBLIns();
            break;
        case SQUARE_WAVE_INS:
            ins = new SquareWaveIns();
            break;
        case CHEBYSHEV_RANDOM:
	    {
            int numHarmonics = JMSLRandom.choose(4,13);
            // Index 0 is never assigned here, so it stays zero; index 1 holds the fundamental's
            // weight.
            double [] harmAmps = new double[numHarmonics];
            harmAmps[1] = JMSLRandom.choose(9)+1; // fundamental
            for(int i=2;i<numHarmonics;i++)
            {
                // When choose(3) returns 0 the entry keeps its default of zero.
                if(JMSLRandom.choose(3) != 0)   // about a third of them zero
                    harmAmps[i] = JMSLRandom.choose(10)+1;
            }
			JMSL.out.print("Harmonics: ");
			JMSL.printDoubleArray(harmAmps);
            ins = new ChebyshevIns(harmAmps);
            break;
    	}
        case CHEBYSHEV_ODD_RANDOM:
        {
            int maxOddHarm = JMSLRandom.choose(3,6);
            // Length is twice maxOddHarm, and only the odd indices 1, 3, ... are filled; for
            // maxOddHarm 4 the array has 8 slots and the loop sets 3, 5 and 7 while even slots
            // stay zero.
            double [] harmAmps = new double[maxOddHarm*2];
            harmAmps[1] = JMSLRandom.choose(9)+1; // fundamental
            for(int i=1;i<maxOddHarm;i++)
                harmAmps[2*i+1] = JMSLRandom.choose(10);

			JMSL.out.print("Harmonics: ");
			JMSL.printDoubleArray(harmAmps);

            ins = new ChebyshevIns(harmAmps);
            break;
        }
        case CHEB_RING_RANDOM:
		{
            int numHarmonics = JMSLRandom.choose(2,13);
            double [] harmAmps = new double[numHarmonics];
            // Unlike the two Chebyshev cases, index 0 holds the fundamental here and every slot
            // gets a value.
            harmAmps[0] = JMSLRandom.choose(9)+1; // fundamental
            for(int i=1;i<numHarmonics;i++)
            {
                harmAmps[i] = JMSLRandom.choose(10);
            }
            double numer = JMSLRandom.choose(1.0,7.0);
            double denom = JMSLRandom.choose(1.0,7.0);
            if(JMSLRandom.choose(3) == 0)
            {
                // try some irrationals
                denom += JMSLRandom.choose(0.2);
            }
            // For example numer 3.0 and denom 2.0 give 1.5; if 0.1 is added to denom first, the
            // ratio becomes about 1.43.
            double ratio = numer/denom;

			JMSL.out.print("Fc:Fm ratio=" + ratio + ", ");
			JMSL.out.print("Harmonics: ");
			JMSL.printDoubleArray(harmAmps);


            ins = new SynthNoteIns( new ChebRingAllocator( 8, harmAmps, ratio ) );
            break;
            }
        case CHOW_BELL:
            // choose(16,23) yields an int, which matches the (double, double) constructor, so it
            // becomes the steepness and the voice count stays at the default of eight.
            ins = new ChowBellIns(
                JMSLRandom.choose(16,23),
                JMSLRandom.choose(2.0,11.0) );
            break;
         case CHOW_BRASS:
                ins = new ChowBrassIns(
                    JMSLRandom.choose(2.0,5.0) );
               break;
        case CHOW_RANDOM:
            ins = new SynthNoteIns( new BVAClassName( 8, "elvovik.ChowRandom" ) );
            break;
        case RING_MOD_BELL:
        	// Last case, so leaving out break just exits the switch.
        	ins = new SynthNoteIns( new BVAClassName(
		8, "com.softsynth.jsyn.circuits.RingModBell"));

		}
        return ins;
    }

}
