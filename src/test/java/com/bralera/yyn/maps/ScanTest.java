/*
 * Opens the scan screen, holds a QR code up to its camera through QrCodes and checks where the
 * decoded text leads. A recognised own link opens a web page, plain text opens the result screen,
 * and an unknown own link closes the screen without starting anything. The camera is set up and
 * permitted before every test.
 */
package com.bralera.yyn.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.SCanQRCodeActivity;
import com.bralera.yyn.ui.ScanQRCodeResultActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: scan a QR code. The camera is a device: a code drawn here is held up to it, and the screen's
 * decoder reads the frames it hands over; the screen then resolves the text.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** The phone's camera, which the user has let the app use. */
    @Before
    public void camera() {
        QrCodes.camera();
    }

    @Test
    public void ownCodeOpensThePageTheBackendNames() throws Exception {
        SCanQRCodeActivity scan = StandIn.open(SCanQRCodeActivity::startIntent);
        // show keeps feeding frames until the screen is finishing, so each case here relies on the
        // screen closing once it has handled a code.
        QrCodes.show(scan, "https://scan.travelguide.example/qr/?i=page2001", scan::isFinishing);
        Intent next = StandIn.nextIntent();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The scanned link carries page2001 while the page opened is a different address ending in
        // 2001, so the target comes from the server's answer, not from the scanned text.
        assertTrue(next.getExtras().toString().contains("https://h5.travelguide.example/activity/2001"));
    }

    @Test
    public void textThatIsNoLinkIsShownAsItIs() throws Exception {
        SCanQRCodeActivity scan = StandIn.open(SCanQRCodeActivity::startIntent);
        assertEquals("扫一扫", ((TextView) scan.findViewById(R.id.title_bar_text)).getText().toString());
        QrCodes.show(scan, "门票编号 A-1024", scan::isFinishing);
        // Text that is not a link leads to the result screen, which shows it unchanged, spaces and
        // hyphen included.
        ScanQRCodeResultActivity result = StandIn.launch(StandIn.nextIntent());
        assertEquals("扫描结果", ((TextView) result.findViewById(R.id.title_bar_text)).getText().toString());
        assertEquals("门票编号 A-1024", ((TextView) result.findViewById(R.id.activity_scan_result_qr_tv)).getText().toString());
    }

    @Test
    public void unknownOwnCodeClosesTheScreen() throws Exception {
        SCanQRCodeActivity scan = StandIn.open(SCanQRCodeActivity::startIntent);
        QrCodes.show(scan, "https://scan.travelguide.example/qr/?i=nosuchcode", scan::isFinishing);
        // The screen finished, since show returned, yet no activity was queued to start.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
