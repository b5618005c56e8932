// Stand-in for the dual-SIM SDK's carrier order result (see dualsim.common.ISimInterface).
package dualsim.common;

public class OrderCheckResult {
    /** The SIM carries the carrier's "King card" plan. */
    public final boolean isKingCard;

    public OrderCheckResult(boolean isKingCard) {
        this.isKingCard = isKingCard;
    }
}
