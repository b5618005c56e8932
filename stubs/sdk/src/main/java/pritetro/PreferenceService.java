// Stand-in for the dual-SIM SDK's key-value store (see dualsim.common.ISimInterface).
package pritetro;

public interface PreferenceService {
    String getString(String key, String defValue);

    void putString(String key, String value);

    long getLong(String key, long defValue);

    void putLong(String key, long value);
}
