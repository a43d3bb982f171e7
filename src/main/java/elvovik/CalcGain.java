package elvovik;

/**
* Calculate the gain needed in the all pass network to
* yield a desired Reverb Time
*/

public class CalcGain
{

	 public static double calcGain( double loopTime, double desiredReverbTime )
	 {
		  // This is the gain at which repeats spaced loopTime apart fall to 0.001 (-60 dB) after
		  // desiredReverbTime. A loop of 0.001 s with a reverb of 1 s gives about 0.9931.
		  return Math.pow( 0.001, ( loopTime ) / desiredReverbTime );
	 }

	 public static void main( String args[] )
	 {
		  if( args.length != 2 )
		  {
			   System.out.println( "Usage: CalcGain <loopTime> <desiredReverbTime>" );
			   System.exit(0);
		  }
		  
		  double loopTime = new Double( args[0] ).doubleValue();
		  double reverbTime = new Double( args[1] ).doubleValue();
		  
		  System.out.println( "To get a reverb time of " + reverbTime + " with a loopTime of "  + loopTime );
		  System.out.println( "set the gain to " + calcGain( loopTime, reverbTime ) );
	 }
}
