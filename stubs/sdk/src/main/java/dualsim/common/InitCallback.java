// Stand-in for the dual-SIM SDK's start-up callback (see dualsim.common.ISimInterface).
package dualsim.common;

public interface InitCallback {
    void onInitFinished();

    void onAdapterFetchFinished(boolean success);
}
