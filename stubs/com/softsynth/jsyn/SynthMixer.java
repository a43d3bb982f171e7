/* Stand-in for the JSyn 1.x engine, written for this project because no registry serves it: mixes no audio, keeps its gains, its connections and whether it was started. */
package com.softsynth.jsyn;

public class SynthMixer extends SynthSound
{
	final SynthInput[] inputs;
	final SynthOutput[] outputs;
	/** The output last connected to each input. */
	final SynthOutput[] sources;
	/** gains[in][out] */
	final double[][] gains;

	public SynthMixer( int numInputs, int numOutputs )
	{
		inputs = new SynthInput[numInputs];
		sources = new SynthOutput[numInputs];
		for( int i = 0; i < numInputs; i++ )
		{
			inputs[i] = new SynthInput();
		}
		outputs = new SynthOutput[numOutputs];
		for( int i = 0; i < numOutputs; i++ )
		{
			outputs[i] = new SynthOutput();
		}
		gains = new double[numInputs][numOutputs];
	}

	/** Feeds mixer input in from part part of output. */
	public void connectInput( int in, SynthOutput output, int part )
	{
		output.connect( part, inputs[in], 0 );
		sources[in] = output;
	}

	/** Feeds part part of input from mixer output out. */
	public void connectOutput( int out, SynthInput input, int part )
	{
		outputs[out].connect( 0, input, part );
	}

	public void setGain( int in, int out, double gain )
	{
		gains[in][out] = gain;
	}
}
