package com.bralera.yyn.maps;

import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.fragment.MallTraceScanQRFragment;
import com.bralera.yyn.system.YynNfcActivity;
import com.bralera.yyn.ui.GuideActivity;
import com.bralera.yyn.ui.MainActivity;
import com.bralera.yyn.ui.ScanNFCActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: trace a product by its NFC tag or its QR code: the tag the phone reads reaches the NFC page, which opens the
 * tag's trace page; the code the camera sees on the 二维码 page opens it the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class NfcTraceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** The system hands a tag to YynNfcActivity; the app, already running, routes it to the NFC page. */
    @Test
    public void tagFromTheSystemOpensItsTracePage() {
        Application app = RuntimeEnvironment.getApplication();
        GuideActivity.IS_SHOWED = true;
        ActivityController<MainActivity> main = StandIn.controller(new Intent(app, MainActivity.class));
        StandIn.settle(1500);
        String[][] tags = {{"04A1B2C3", "https://trace.travelguide.example/tea/04A1B2C3"},
                {"04D5E6F7", "https://trace.travelguide.example/coffee/04D5E6F7"}};
        for (String[] tag : tags) {
            StandIn.launch(tagIntent(tag[0], tag[1]).setClass(app, YynNfcActivity.class));
            main.newIntent(StandIn.nextIntent());
            StandIn.settle(300);
            ActivityController<ScanNFCActivity> scan = StandIn.controller(StandIn.nextIntent());
            until(() -> scan.get().isFinishing());
            Intent next = StandIn.nextIntent();
            assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getExtras().toString().contains(tag[1]));
            scan.pause().stop().destroy();
        }
    }

    /** A tag read while the NFC page is open comes as a new intent; the server knows no such tag. */
    @Test
    public void unknownTagSaysSo() {
        ScanNFCActivity.startIntent(Robolectric.buildActivity(Activity.class).setup().get());
        ActivityController<ScanNFCActivity> controller = StandIn.controller(StandIn.nextIntent());
        controller.newIntent(tagIntent("04112233", "https://shop.travelguide.example/"));
        until(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(controller.get().isFinishing());
    }

    /** 二维码 on the trace page, and a tea's code held up to the camera. */
    @Test
    public void scannedCodeOpensItsTracePage() throws Exception {
        QrCodes.camera();
        ScanNFCActivity.startIntent(Robolectric.buildActivity(Activity.class).setup().get());
        ScanNFCActivity scan = StandIn.launch(StandIn.nextIntent());
        assertEquals("商品溯源", ((TextView) scan.findViewById(R.id.title_bar_text)).getText().toString());
        StandIn.tap(scan.findViewById(R.id.activity_mall_trace_qr_scan_ll));
        Fragment qr = scan.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof MallTraceScanQRFragment).findFirst().get();
        QrCodes.show(qr, "https://trace.travelguide.example/tea/04A1B2C3", scan::isFinishing);
        Intent next = StandIn.nextIntent();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("https://trace.travelguide.example/tea/04A1B2C3"));
    }

    /** The intent the system delivers for a tag: its id, the tag and the NDEF message it holds. */
    private static Intent tagIntent(String hexId, String link) {
        byte[] id = new byte[hexId.length() / 2];
        for (int i = 0; i < id.length; i++) {
            id[i] = (byte) Integer.parseInt(hexId.substring(2 * i, 2 * i + 2), 16);
        }
        Tag tag = Tag.createMockTag(id, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(NdefRecord.createUri(Uri.parse(link)))});
    }
}
