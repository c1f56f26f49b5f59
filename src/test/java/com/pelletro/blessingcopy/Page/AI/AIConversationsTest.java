/*
 * Robolectric tests of the AI chat screen, which shows a greeting, turns each typed question into
 * a user bubble plus a reply bubble, and reports progress with a HUD and toasts. Replies arrive
 * off the main thread, so both tests poll until the list holds three items. The second test swaps
 * the access token for an invalid one and restores it in finally, so later tests use the default
 * token.
 */
package com.pelletro.blessingcopy.Page.AI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.bdlargemodel.BigModelUtils;
import com.pelletro.blessingcopy.R;
import com.pelletro.blessingcopy.TestSupport;
import com.pelletro.mylibrary.CustomView.svprogresshud.SVProgressHUD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AIConversationsTest {

    /**
     * Forces a layout pass on the list before reading the text of its visible bubbles.
     */
    private static List<String> bubbles(AIConversations activity) {
        return TestSupport.texts(TestSupport.layout(activity.findViewById(R.id.conversation_custom)));
    }

    private static void ask(AIConversations activity, String question) {
        ((EditText) activity.findViewById(R.id.conversation_input)).setText(question);
        activity.findViewById(R.id.conversation_send).performClick();
    }

    @Test
    public void questionIsAnsweredInBubbles() throws Exception {
        TestSupport.startServer();
        AIConversations activity = Robolectric.buildActivity(AIConversations.class).setup().get();
        assertEquals(List.of("你好,请输入您的问题吧！"), bubbles(activity));
        RecyclerView list = activity.findViewById(R.id.conversation_custom);

        // An empty question is refused with a toast and adds no bubble.
        ask(activity, "");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("请输入对话内容"));
        assertEquals(1, list.getAdapter().getItemCount());

        // Sending clears the input and shows the HUD while the answer is pending.
        ask(activity, "写一句中秋祝福");
        assertEquals("", ((EditText) activity.findViewById(R.id.conversation_input)).getText().toString());
        assertTrue(SVProgressHUD.isShowing(activity));
        // Three items are the greeting, the question and the reply.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<String> shown = bubbles(activity);
        assertEquals("写一句中秋祝福", shown.get(1));
        assertTrue(shown.get(2).contains("写一句中秋祝福"));
        // right_layout is visible for the user's question and hidden for the reply, which tells
        // the two bubble kinds apart.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.right_layout).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.right_layout).getVisibility());
        assertTrue(!SVProgressHUD.isShowing(activity));
        assertTrue(ShadowToast.showedToast("✔ 加载成功！"));
    }

    @Test
    public void refusedQuestionShowsTheErrorAsAReply() throws Exception {
        TestSupport.startServer();
        // The invalid token makes the request fail so its error text is shown as the reply bubble.
        BigModelUtils.setAccessToken("wrong");
        try {
            AIConversations activity = Robolectric.buildActivity(AIConversations.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.conversation_custom);
            ask(activity, "你好");
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
            assertTrue(bubbles(activity).get(2).contains("Access token invalid"));
            assertTrue(ShadowToast.showedToast("⚠ 加载失败"));
        } finally {
            BigModelUtils.setAccessToken(null);
        }
    }
}
