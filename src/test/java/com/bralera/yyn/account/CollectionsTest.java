/*
 * Checks the collection lists through the screens and through CollectManager and ShareManager
 * calls, each test signing in its own number so collections of different tests don't mix.
 * Collections are added with CollectManager.collect, whose callback records success in a
 * one-element array that the polled lambda can read. Lists are awaited until expected names appear
 * before texts are compared. months pulls the yyyy-MM headers out of the screen's texts in screen
 * order, so header counts and order can be asserted.
 */
package com.bralera.yyn.account;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.feature.collection.CollectionNewActivity;
import com.bralera.yyn.manager.CollectManager;
import com.bralera.yyn.manager.ShareManager;
import com.bralera.yyn.model.CollectInfo;
import com.bralera.yyn.ui.CollectActivity;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job: the Mine tab's collections: listed by month, newest first, two cancelled one after the other; each user's
 * own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CollectionsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.server();
    }

    /** The seeded user's collections. */
    @Test
    public void cancelledCollectionsLeaveTheList() throws Exception {
        StandIn.signIn("13800000000");
        CollectionNewActivity collections = StandIn.open(CollectionNewActivity.Companion::startIntent);
        View screen = collections.getWindow().getDecorView();
        // The list loads after the screen opens, so texts are read only once a known seeded name
        // shows.
        until(() -> texts(screen).contains("石林风景区"));
        List<String> shown = texts(screen);
        // Headers in screen order: 2021-05 above 2021-04, newest month first.
        assertEquals(Arrays.asList("2021-05", "2021-04"), months(shown));
        // A May item sits above the April header, so it is listed under the newer month.
        assertTrue(shown.indexOf("滇池海埂大坝") < shown.indexOf("2021-04"));

        // Ticket rows and travel-line rows have different delete button ids, so each row is found
        // by its name and then its own button.
        StandIn.row(screen, "石林风景区").findViewById(R.id.tv_item_collection_delete).performClick();
        until(() -> !texts(screen).contains("石林风景区"));
        StandIn.row(screen, "昆明大理丽江六日游").findViewById(R.id.tv_item_collection_travel_line_delete).performClick();
        until(() -> !texts(screen).contains("昆明大理丽江六日游"));
        assertTrue(texts(screen).contains("滇池海埂大坝"));
        // With both April items gone, the April header leaves too and only May remains.
        assertEquals(Arrays.asList("2021-05"), months(texts(screen)));
    }

    /** A new user's list holds what they collected, not another user's collections. */
    @Test
    public void aUserListsTheirOwnCollections() throws Exception {
        StandIn.signIn("13912340078");
        // A one-element array because the anonymous callback may only touch effectively final
        // locals; success sets its slot.
        boolean[] saved = new boolean[1];
        CollectManager.collect("s3", "scenic_ticket", "", new CollectManager.CollectCallback() {
            public void success() {
                saved[0] = true;
            }

            public void failure() {
            }
        });
        // The list opens only after the save is confirmed, so it cannot load before the collection
        // exists.
        until(() -> saved[0]);
        CollectionNewActivity collections = StandIn.open(CollectionNewActivity.Companion::startIntent);
        View screen = collections.getWindow().getDecorView();
        until(() -> texts(screen).contains("云南民族村"));
        // That name belongs to the seeded user's list and must not show for this user.
        assertFalse(texts(screen).contains("滇池海埂大坝"));
    }

    /** The old collections screen: a month whose first collection is cancelled keeps its header over the rest. */
    @Test
    public void aMonthKeepsItsHeaderWhenItsFirstCollectionIsCancelled() throws Exception {
        StandIn.signIn("13912341131");
        int[] saved = new int[1];
        // Both collect calls are sent without waiting in between; saved counts successes and the
        // wait below needs both.
        for (String id : new String[]{"s2", "s3"}) {
            CollectManager.collect(id, "scenic_ticket", "", new CollectManager.CollectCallback() {
                public void success() {
                    saved[0]++;
                }

                public void failure() {
                }
            });
        }
        until(() -> saved[0] == 2);
        CollectActivity collections = StandIn.open(CollectActivity::startIntent);
        View screen = collections.getWindow().getDecorView();
        until(() -> texts(screen).containsAll(Arrays.asList("石林风景区", "云南民族村")));
        // Both items fall in the same month, under one header.
        assertEquals(1, months(texts(screen)).size());
        // The order inside the month is read from the screen, so the test cancels whichever item
        // is shown first: s2 if its name comes first, else s3.
        boolean stoneForestFirst = texts(screen).indexOf("石林风景区") < texts(screen).indexOf("云南民族村");
        CollectInfo first = new CollectInfo();
        first.setId(stoneForestFirst ? "s2" : "s3");
        first.setType("scenic_ticket");
        // Cancelled through ShareManager instead of a row button; the open screen must still drop
        // the item.
        ShareManager.getInstance().cancelCollect(first);
        String gone = stoneForestFirst ? "石林风景区" : "云南民族村";
        until(() -> !texts(screen).contains(gone));
        assertEquals(1, months(texts(screen)).size());
    }

    private static List<String> months(List<String> texts) {
        // matches needs the whole string, so only texts like 2021-05 pass, while a date with a
        // time such as 2021-04-26 09:12 does not.
        return texts.stream().filter(t -> t.matches("\\d{4}-\\d{2}")).collect(Collectors.toList());
    }
}
