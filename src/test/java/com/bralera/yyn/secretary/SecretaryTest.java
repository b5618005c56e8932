/*
 * Opens SecretaryActivity and asks questions by setting the input text and clicking send. Both
 * tests wait for the greeting before asking. One test follows the 点击查看 span in the scenic answer
 * to a list that shows 石林风景区 and not 洱海公园, and checks the animated avatar beside that answer. The
 * other checks that a weather question gets its weather answer, and that an unknown question gets
 * the default answer without the scenic reply.
 */
package com.bralera.yyn.secretary;

import static com.bralera.yyn.StandIn.texts;
import static com.bralera.yyn.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.StandIn;
import com.bralera.yyn.ui.SecretaryActivity;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 68: the Mine tab's travel secretary answers each typed question by the words it holds (else with
 * its default answer), and an answer's link opens the scenic list.
 */
@RunWith(RobolectricTestRunner.class)
public class SecretaryTest {

    @BeforeClass
    public static void server() throws IOException {
        StandIn.server();
    }

    @Test
    public void typedQuestionIsAnsweredAndItsLinkListsTheCitysScenicSpots() {
        SecretaryActivity chat = StandIn.open(SecretaryActivity::startIntent);
        View screen = chat.getWindow().getDecorView();
        until(() -> texts(screen).contains("你好，我是你的旅行小秘书，有什么可以帮你？") && texts(screen).contains("推荐景点"));

        ask(chat, "昆明有什么好玩的景点");
        until(() -> texts(screen).contains("为你找到昆明的热门景点，点击查看景点列表"));
        assertTrue(texts(screen).contains("昆明有什么好玩的景点"));
        // Finds the row that holds the scenic answer and takes its avatar. The avatar must be
        // shown and laid out with a width above zero.
        LottieAnimationView avatar = StandIn.row(screen, "为你找到昆明的热门景点，点击查看景点列表").findViewById(R.id.item_scretary_his_text_iv);
        assertTrue("小云 beside the scenic answer", avatar != null && avatar.isShown() && avatar.getWidth() > 0);
        // The animation's composition arrives after the row is shown, so the test waits for it.
        until(() -> avatar.getComposition() != null);

        TextView answer = (TextView) screen.findViewById(R.id.item_secretary_text_link);
        Spanned text = (Spanned) answer.getText();
        // Takes the first clickable span in the answer, and the assert checks that it covers
        // exactly 点击查看.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("点击查看", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Calls the span's onClick directly with the answer view, which starts the list screen
        // taken next.
        link.onClick(answer);
        Activity list = StandIn.next();
        // Gives the list 1.5 s to load before its shown text is read.
        StandIn.settle(1500);
        String shown = StandIn.shown(list);
        assertTrue(shown.contains("石林风景区"));
        assertFalse(shown.contains("洱海公园"));
    }

    @Test
    public void eachQuestionGetsTheAnswerOfItsWordsElseTheDefault() {
        SecretaryActivity chat = StandIn.open(SecretaryActivity::startIntent);
        View screen = chat.getWindow().getDecorView();
        until(() -> texts(screen).contains("你好，我是你的旅行小秘书，有什么可以帮你？"));

        ask(chat, "周末昆明天气好吗");
        until(() -> texts(screen).contains("今天昆明晴，气温12到24度，适合出游"));
        ask(chat, "帮我订一张去上海的机票");
        until(() -> texts(screen).contains("这个问题我还在学习，你可以问我景点、天气和美食"));
        // The default answer comes without the scenic reply, so each question gets only the answer
        // its words select.
        assertFalse(texts(screen).contains("为你找到昆明的热门景点，点击查看景点列表"));
    }

    /**
     * Shared by both tests: sets the question directly on the input, with no key events, and
     * clicks send.
     */
    private static void ask(SecretaryActivity chat, String question) {
        ((EditText) chat.findViewById(R.id.secretary_input_text)).setText(question);
        chat.findViewById(R.id.secretary_topic_send).performClick();
    }
}
