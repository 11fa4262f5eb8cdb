/*
 * Checks the message activity against messages seeded through the server API for a fresh sign-in.
 * The list must show both messages with the later one first, and opening it must bring the unread
 * total to zero. A delete with nothing chosen must be refused, and deleting the first row must
 * remove only that message, on the server and in the list. kept reads the count from the server,
 * so each deletion is confirmed beyond the UI. views collects the MessageItemView rows in the
 * recycler each time it is called, so the rows are looked up again after every change.
 */
package com.quariria.fawcar.digitalkey.business.message.ui;

import static com.quariria.fawcar.digitalkey.AppTesting.views;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static com.quariria.fawcar.digitalkey.HomeTesting.call;
import static com.quariria.fawcar.digitalkey.HomeTesting.pass;
import static com.quariria.fawcar.digitalkey.HomeTesting.signIn;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The message centre: the list from the server, read marks, deleting the chosen messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** How many messages the server keeps for the user. */
    private static int kept() throws Exception {
        // Reads data.total from the first page of the user's message list, which is the server's
        // count regardless of how many rows are on screen.
        return call("POST", "/app/apis/v1/users/messages", "{\"pageNo\":\"1\"}", UserOps.getToken())
                .getAsJsonObject("data").get("total").getAsInt();
    }

    @Test
    public void listsAndMarksReadThenDeletesOnlyChosenMessages() throws Exception {
        signIn("1375000");
        call("POST", "/app/apis/v1/messages", "{\"title\":\"钥匙分享\",\"content\":\"收到钥匙\"}", UserOps.getToken());
        call("POST", "/app/apis/v1/messages", "{\"title\":\"车辆激活\",\"content\":\"已激活\"}", UserOps.getToken());
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View page = activity.findViewById(android.R.id.content);
        View list = page.findViewById(R.id.recycler_view);

        waitFor(() -> views(list, MessageItemView.class).size() == 2);
        List<MessageItemView> rows = views(list, MessageItemView.class);
        // The message posted second is expected in row 0, so the list shows the latest message
        // first.
        assertEquals("车辆激活", ((TextView) rows.get(0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("已激活", ((TextView) rows.get(0).findViewById(R.id.txt_content)).getText().toString());
        // Just showing the list is enough to mark every message read on the server.
        waitFor(() -> call("GET", "/app/apis/v1/messages/total", null, UserOps.getToken()).get("data").getAsInt() == 0);

        // Delete with nothing chosen is refused.
        page.findViewById(R.id.txt_edit).performClick();
        // Gives edit mode a moment to apply before delete is tapped.
        pass(20);
        page.findViewById(R.id.flayout_delete).performClick();
        waitFor(() -> "请选择要删除的消息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, kept());

        // Row 0 is the later message, so the earlier one must be the only one left afterwards.
        views(list, MessageItemView.class).get(0).findViewById(R.id.view_select).performClick();
        page.findViewById(R.id.flayout_delete).performClick();
        waitFor(() -> "消息删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, kept());
        waitFor(() -> views(list, MessageItemView.class).size() == 1);
        assertEquals("钥匙分享", ((TextView) views(list, MessageItemView.class).get(0)
                .findViewById(R.id.txt_title)).getText().toString());
    }
}
