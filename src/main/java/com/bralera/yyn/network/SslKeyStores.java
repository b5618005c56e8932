/*
 * Builds a TLS trust store for network code by putting two root certificates read from the app's
 * assets into an empty key store of the platform default type, then copying in every entry from
 * the platform CA store. Checked failures are logged through ErrorLogger and swallowed rather than
 * thrown, so callers get back whatever the store holds when the failure happened. The only
 * exception that escapes is an IOException from closing the asset streams.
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

public class SslKeyStores {

    // Builds a key store holding the bundled root CAs plus the certificates of the system CA store.
    // Returns null if the key store itself could not be created.
    public static KeyStore createKeyStore(Context context) throws IOException {
        InputStream digiio = null;
        InputStream gsignio = null;
        KeyStore keyStore = null;
        try {
            AssetManager assetManager = context.getAssets();
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore deviceKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // The store is assigned before load, so a failure after this point returns this
            // instance rather than null, even if load has not run.
            keyStore = deviceKeyStore;
            // Loading with a null stream and password starts an empty in-memory store, and
            // setCertificateEntry throws KeyStoreException on a store that was never loaded.
            deviceKeyStore.load(null, null);
            digiio = assetManager.open("ca/DigiCertGlobalRootCA.crt");
            gsignio = assetManager.open("ca/GlobalSignRootCA.crt");
            // If the platform store later yields an alias "digiCa" or "signCa", its certificate
            // overwrites the bundled one under that name.
            keyStore.setCertificateEntry("digiCa", cf.generateCertificate(digiio));
            keyStore.setCertificateEntry("signCa", cf.generateCertificate(gsignio));
            KeyStore androidKeyStore = KeyStore.getInstance("AndroidCAStore");
            androidKeyStore.load(null);
            // This inner catch keeps the two bundled certificates, and any aliases copied before
            // the error, when walking the platform store fails.
            try {
                Enumeration aliases = androidKeyStore.aliases();
                while (aliases.hasMoreElements()) {
                    String alias = (String) aliases.nextElement();
                    keyStore.setCertificateEntry(alias, androidKeyStore.getCertificate(alias));
                }
            } catch (Exception e) {
                debug.log.ErrorLogger.error(e);
            }
        } catch (SecurityException se) {
            debug.log.ErrorLogger.error(se);
        } catch (CertificateException ce) {
            debug.log.ErrorLogger.error(ce);
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            debug.log.ErrorLogger.error(noSuchAlgorithmException);
        } catch (KeyStoreException ke) {
            debug.log.ErrorLogger.error(ke);
        } catch (IOException ioe) {
            debug.log.ErrorLogger.error(ioe);
        } finally {
            if (digiio != null) {
                digiio.close();
            }
            if (gsignio != null) {
                gsignio.close();
            }
        }
        return keyStore;
    }
}
