// Stand-in for the dual-SIM SDK's system-info service (see dualsim.common.ISimInterface).
package pritetro;

public class SystemInfoServiceImpl implements SystemInfoService {
}
