/*
 * Empty interface that declares no methods for implementers.
 */
package instruments;

public interface JSynInstrument
{
}
