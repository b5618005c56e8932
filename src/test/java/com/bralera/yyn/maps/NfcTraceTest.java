package com.bralera.yyn.maps;

import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.ScanNFCActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job: trace a product by its NFC tag; the tag the phone reads reaches the trace screen as a new intent. */
@RunWith(RobolectricTestRunner.class)
public class NfcTraceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    @Test
    public void tagOpensItsTracePage() {
        ScanNFCActivity.startIntent(Robolectric.buildActivity(Activity.class).setup().get());
        ActivityController<ScanNFCActivity> controller = StandIn.controller(StandIn.nextIntent());
        controller.newIntent(tagIntent(new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3}));
        until(() -> controller.get().isFinishing());
        Intent next = StandIn.nextIntent();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("https://trace.travelguide.example/tea/04A1B2C3"));
    }

    /** The intent foreground dispatch delivers when the phone reads a tag. */
    private static Intent tagIntent(byte[] id) {
        Tag tag = Tag.createMockTag(id, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }
}
