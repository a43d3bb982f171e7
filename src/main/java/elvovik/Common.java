package elvovik;

/**
 * Holds shared constants only, and the constructor does nothing.
 */
public class Common
{
	public Common()
	{
	}
	
	// Short release time, in seconds
	public static final double quickRelease = 0.01;
}
