package elvovik;

/**
 * The same frame as SynthFrame, under the name some demos use.
 */
public class SimpleSynthFrame extends SynthFrame
{
}
