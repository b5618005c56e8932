// Stand-in for the OpenMidas callback (see com.tencent.openmidas.api.OpenMidasPayAPI).
package com.tencent.openmidas.api;

public interface IOpenMidasCallback {
    void midasPayCallback(OpenMidasResponseInfo responseInfo);
}
