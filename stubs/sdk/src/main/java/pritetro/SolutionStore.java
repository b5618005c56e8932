// Stand-in for the dual-SIM SDK's store of adapter solutions (see dualsim.common.ISimInterface): the
// per-phone data that the SDK's cloud hands out, one Bundle per query id. The cloud is out of reach, so
// it stays empty and every query goes to the fallback implementation.
package pritetro;

import android.os.Bundle;
import android.util.SparseArray;

public final class SolutionStore {
    private static final SolutionStore INSTANCE = new SolutionStore();
    private final SparseArray<Bundle> solutions = new SparseArray<>();

    public static SolutionStore getInstance() {
        return INSTANCE;
    }

    /**
     * @param copy whether to answer a copy
     * @return the solution for the query id, or null
     */
    public synchronized Bundle getSolution(int id, boolean copy) {
        Bundle bundle = solutions.get(id);
        return bundle != null && copy ? new Bundle(bundle) : bundle;
    }
}
