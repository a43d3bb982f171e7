/*
 * An empty subclass that inherits the tuning table's behaviour unchanged.
 */
package cyrevio;

import com.softsynth.jmsl.util.TuningTable;

public class LionTuning extends TuningTable
{
}
