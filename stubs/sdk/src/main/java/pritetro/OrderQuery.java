// Stand-in for the dual-SIM SDK's order query (see dualsim.common.ISimInterface). The carrier's order
// service is out of reach, so no plan can be confirmed and the SIM is reported as not a King card.
package pritetro;

import dualsim.common.OrderCheckResult;

public class OrderQuery {

    /**
     * @param auto whether the order ids are looked up rather than given
     */
    public OrderCheckResult query(String customer, boolean auto, String appKey, String orderIdSim0, String orderIdSim1) {
        LogUtil.d("OrderQuery", "order service unreachable: " + customer);
        return new OrderCheckResult(false);
    }
}
