// Stand-in for the dual-SIM SDK's system-info service type (see dualsim.common.ISimInterface).
package pritetro;

public interface SystemInfoService {
}
