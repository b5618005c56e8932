package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.feature.collection.CollectionNewActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the Mine tab's collections: listed by month, one cancelled from the list. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** After the application's start, which loads the saved user. */
    @Before
    public void signIn() throws Exception {
        StandIn.signIn("13912340078");
    }

    @Test
    public void cancelledCollectionLeavesTheList() {
        CollectionNewActivity collections = StandIn.open(CollectionNewActivity.Companion::startIntent);
        View screen = collections.getWindow().getDecorView();
        until(() -> texts(screen).contains("石林风景区"));
        assertTrue(texts(screen).containsAll(Arrays.asList("2021-05", "2021-04")));

        StandIn.row(screen, "石林风景区").findViewById(R.id.tv_item_collection_delete).performClick();
        until(() -> !texts(screen).contains("石林风景区"));
        assertTrue(texts(screen).contains("昆明大理丽江六日游"));
    }
}
