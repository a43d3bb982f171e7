/*
 * Plays a ChebyshevWaveShaper as a note with two ADSR envelopes, one for output level and one for
 * the driver amplitude that shapes the spectrum. A constructor adds the shaper, then buildCircuit
 * wires the envelope players, exports the ports and builds the envelope data. setStage(time, 0)
 * starts the note and queues the opening stages; setStage(time, 1) releases the amplitude
 * envelope.
 */
package elvovik;

import com.softsynth.jmsl.JMSLRandom;
import com.softsynth.jmsl.util.ADSRDataMaker;
import com.softsynth.jmsl.util.Polynomial;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthObject;
import com.softsynth.jsyn.view11x.SoundTester;

/**
* Class to control the ChebyshevWaveShaper Synth Circuit
* 
*/

public class ChebyshevSynthNote extends SynthNote
{
     public SynthInput oscAmplitude;

     ChebyshevWaveShaper circuit;
     EnvelopePlayer ampEnv;
     EnvelopePlayer oscAmpEnv;

     SynthEnvelope ampEnvData;
     SynthEnvelope oscAmpEnvData;

     /** Default harmonic amplitudes used by the no-argument constructor */
     static double[] harmAmps = {
    	0.0,
    	0.08211944199960128,
    	0.15550142364793515,
    	0.02151614623528658,
    	0.04842341983456447,
    	0.03707658525620718,
    	0.04258937855926967,
    	0.04115249007301707,
    	0.02712013235277596,
    	0.007185276847575322,
    	0.0,
    	0.00953906680714065
    };
     
     /**
      * makePolynomial divides harmAmps in place to a sum of 1 the first time this constructor
      * runs.
      */
     public ChebyshevSynthNote() throws SynthException
     {
        this(harmAmps);
     }

     public ChebyshevSynthNote( Polynomial poly ) throws SynthException
     {
         add( circuit = new ChebyshevWaveShaper( poly));
         buildCircuit();
     }

     public ChebyshevSynthNote( double[] harmonics ) throws SynthException
     {
          add( circuit = new ChebyshevWaveShaper( harmonics ));
          buildCircuit();
     }

     /**
      * SynthException must be unchecked, since buildEnvelopes declares it and this method does
      * not.
      */
     void buildCircuit()
     {
          add( ampEnv = new EnvelopePlayer());
          add( oscAmpEnv = new EnvelopePlayer());

          // Connect the envelopes to each ChebyShevWaveShaper's input
          ampEnv.output.connect( 0, circuit.amplitude, 0);
          oscAmpEnv.output.connect( 0, circuit.oscAmplitude, 0);

          // Add the ports of the circuit (ampEnv, oscAmpEnv, frequency, and output)
          addPort( amplitude = ampEnv.amplitude, "amplitude");
          addPort( oscAmplitude = oscAmpEnv.amplitude, "osc amp (changes spectrum)");
          addPort( frequency = circuit.oscFrequency, "frequency");
          addPort( output = circuit.output, "output");

          // Set min, default and max values of the ports
          amplitude.setup(0.0, 0.5, 1.0);
          oscAmplitude.setup(0.0, 1.0, 1.0);
          frequency.setup( 0.0, 200.0, 1000.0 );

          // Call buildEnvelopes method (makes the ADSR data)
          buildEnvelopes();
     }

     /**
      * The two ADSR shapes differ only in their last argument: 0.75 for loudness and 1.0 for the
      * spectrum envelope.
      */
     void buildEnvelopes() throws SynthException
     {
          ADSRDataMaker adsr1 = new ADSRDataMaker( 0.05, 0.1, 2.0, 1.0, 0.75);
          ADSRDataMaker adsr2 = new ADSRDataMaker( 0.05, 0.1, 2.0, 1.0, 1.0);

          setAmpEnvelope(adsr1.getData() );
          setOscAmpEnvelope(adsr2.getData() );
     }

     public void setAmpEnvelope( double[] data ) throws SynthException
     {
          // SynthEnvelope data come in duration and value pairs, so four numbers make two frames,
          // and setStage 0 would then queue numFrames-2 = 0 frames.
          if(data.length == 4)
          {
               throw new SynthException("\nWHO GAVE ME A 2 STAGE ENVELOPE!?!?!?!");
          }

          ampEnvData = new SynthEnvelope(data);
     }

     /**
      * Unlike setAmpEnvelope, this accepts data of any length.
      */
     public void setOscAmpEnvelope( double[] data ) throws SynthException
     {
          oscAmpEnvData = new SynthEnvelope(data);
     }
     
     public void setStage( int time, int stage )
     {
         switch(stage)
         {
             // Queues numFrames-2 frames from frame 0, holding back the last two; a four-frame
             // envelope plays only its first two here.
             case 0:
                start(time);
                ampEnv.envelopePort.clear(time);
                ampEnv.envelopePort.queue(time, ampEnvData, 0, ampEnvData.getNumFrames()-2);

                oscAmpEnv.envelopePort.clear(time);
                oscAmpEnv.envelopePort.queue(time, oscAmpEnvData, 0, oscAmpEnvData.getNumFrames()-2);
                break;
             // Release touches only the amplitude envelope, so the spectrum envelope stays where
             // it last reached; stage values other than 0 and 1 do nothing.
             case 1:
                ampEnv.envelopePort.clear(time);
                ampEnv.envelopePort.queue(time, ampEnvData, ampEnvData.getNumFrames()-1, 1, 16);
                break;
         }
     }

     public static void main( String args[] )
     {
          try
          {
			   SynthFrame f = new SynthFrame();
			   f.setVisible(true);

			   SynthObject.enableTracking( true );
          
               JMSLRandom.randomize();
               
               ChebyshevSynthNote cheb = new ChebyshevSynthNote();

               LineOut out = new LineOut();

               cheb.output.connect( 0, out.input, 0 );
               cheb.output.connect( 0, out.input, 1 );
               out.start();

              // The tester drives the note through its ports; it is added to the frame, which is
              // then repacked to fit it.
              SoundTester tester = new SoundTester( cheb );

				f.add( tester );
				f.pack();
		  }
          catch( SynthException e )
          {
               System.out.println( "main trouble:" + e );
          }
     }

}
