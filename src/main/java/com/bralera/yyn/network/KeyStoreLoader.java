/*
 * Builds a trust store from two CA certificates bundled in the app assets plus every certificate
 * in the device's Android CA store. Failures are logged rather than thrown, so callers may get a
 * store missing some entries, or null if the store itself could not be created.
 */
package com.bralera.yyn.network;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Enumeration;

import debug.log.ErrorLogger;

public class KeyStoreLoader {
    public static KeyStore loadTrustStore(Context context) throws IOException {
        // Load keyStore
        InputStream digiCaInput = null, signCaInput = null;
        KeyStore keyStore = null;
        try {
            AssetManager assetManager = context.getAssets();
            CertificateFactory cf = CertificateFactory.getInstance("X.509");  // Create and initialize the trustStore
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream initializes an empty store; setting entries before a
            // store is loaded throws KeyStoreException.
            keyStore.load(null, null);
            // Load the bundled CA certificates from the assets
            digiCaInput = assetManager.open("ca/DigiCertGlobalRootCA.crt");
            signCaInput = assetManager.open("ca/GlobalSignRootCA.crt");
            keyStore.setCertificateEntry("digiCa", cf.generateCertificate(digiCaInput));
            keyStore.setCertificateEntry("signCa", cf.generateCertificate(signCaInput));
            // Also copy every certificate of the Android CA store
            KeyStore keyStoreSystem = KeyStore.getInstance("AndroidCAStore");
            // The system store must also be loaded before its aliases can be enumerated.
            keyStoreSystem.load(null);
            // This inner catch means a failure while copying system entries still keeps the two
            // bundled certificates and any aliases already copied.
            try {
                Enumeration<String> aliases = keyStoreSystem.aliases();
                while (aliases.hasMoreElements()) {
                    String alias = aliases.nextElement();
                    // A system alias equal to an existing one replaces that entry.
                    keyStore.setCertificateEntry(alias, keyStoreSystem.getCertificate(alias));
                }
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        } catch (SecurityException ex) {
            ErrorLogger.logException(ex);
        } catch (CertificateException ex) {
            ErrorLogger.logException(ex);
        } catch (NoSuchAlgorithmException ex) {
            ErrorLogger.logException(ex);
        } catch (KeyStoreException ex) {
            ErrorLogger.logException(ex);
        } catch (IOException ex) {
            ErrorLogger.logException(ex);
        } finally {
            if (null != digiCaInput) {
                digiCaInput.close();
            }
            if (null != signCaInput) {
                signCaInput.close();
            }
        }
        return keyStore;
    }
}
