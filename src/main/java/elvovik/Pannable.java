package elvovik;

public interface Pannable
{
	/**
	 * Implementers set the pan of the voice selected by voiceIndex.
	 */
	public void setPan( int voiceIndex, double pan );

}
