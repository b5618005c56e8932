// Stand-in for the dual-SIM SDK's start-up state (see dualsim.common.ISimInterface).
package pritetro;

public final class AdapterState {
    /** Whether the solution fetch that runs at start-up succeeded. */
    public static volatile boolean fetchSuccessAfterStartup;
}
