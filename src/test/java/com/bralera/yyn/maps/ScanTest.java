package com.bralera.yyn.maps;

import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.SCanQRCodeActivity;
import com.bralera.yyn.ui.ScanQRCodeResultActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: scan a QR code. The decoder's engine is a device, so its answer (the decoded text) is handed
 * to the screen the way the decoder does; the screen then resolves the text.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** The user has let the app use the camera. */
    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void ownCodeOpensThePageTheBackendNames() throws Exception {
        SCanQRCodeActivity scan = StandIn.open(SCanQRCodeActivity::startIntent);
        decoded(scan, "https://scan.travelguide.example/qr/?i=page2001");
        until(scan::isFinishing);
        Intent next = StandIn.nextIntent();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("https://h5.travelguide.example/activity/2001"));
    }

    @Test
    public void textThatIsNoLinkIsShownAsItIs() throws Exception {
        SCanQRCodeActivity scan = StandIn.open(SCanQRCodeActivity::startIntent);
        decoded(scan, "门票编号 A-1024");
        ScanQRCodeResultActivity result = StandIn.launch(StandIn.nextIntent());
        assertEquals("门票编号 A-1024", ((TextView) result.findViewById(R.id.activity_scan_result_qr_tv)).getText().toString());
    }

    @Test
    public void unknownOwnCodeClosesTheScreen() throws Exception {
        SCanQRCodeActivity scan = StandIn.open(SCanQRCodeActivity::startIntent);
        decoded(scan, "https://scan.travelguide.example/qr/?i=nosuchcode");
        until(scan::isFinishing);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** What the decoder sends the screen when it found a code: message 2 with the text as "dataInfo". */
    private static void decoded(SCanQRCodeActivity scan, String text) throws ReflectiveOperationException {
        Field field = SCanQRCodeActivity.class.getDeclaredField("resultHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(scan);
        Message message = handler.obtainMessage(SCanQRCodeActivity.TYPE_SCAN_SUCCESS);
        Bundle data = new Bundle();
        data.putString("dataInfo", text);
        message.setData(data);
        handler.sendMessage(message);
        until(() -> !handler.hasMessages(SCanQRCodeActivity.TYPE_SCAN_SUCCESS));
    }
}
