/*
 * Loads the help list through the client while logged in, then expires every session before
 * opening HelpActivity, so the screen has to fill without one. Each row's title and rendered
 * content are then compared with the list fetched earlier.
 */
package com.milaza.partner.android.yzhuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.AppTestRunner;
import com.milaza.partner.android.yzhuan.AppTests;
import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.TestServer;
import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.valririo.yzq.hessian.param.HHelp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Help: the server's questions and answers, the answers' markup rendered and line breaks kept. */
@RunWith(AppTestRunner.class)
public class HelpTest {

	@Test
	public void helpListFillsFromServerWithContentRendered() throws Exception {
		AppTests.login();
		// Fetched while the session is still live and used as the expected rows.
		List helps = (List) YZhuanClient.getInstance().getExtService().selectHelpList().getValue();
		TestServer.get().expireSessions(); // help asks without a session, so it renews none
		final HelpActivity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.help_list);
		// An adapter appears only once the list is filled, so it marks the load as done; the
		// loading view must be gone by then.
		AppTests.await("help list", () -> list.getAdapter() != null);
		assertEquals(View.GONE, a.findViewById(R.id.help_loading).getVisibility());
		assertEquals(helps.size(), list.getAdapter().getCount());
		boolean lineBreak = false;
		for (int i = 0; i < helps.size(); i++) {
			HHelp help = (HHelp) helps.get(i);
			// getView with no view to recycle builds every row, including those a real screen
			// would not have laid out yet.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(help.getTitle(), ((TextView) row.findViewById(R.id.title)).getText().toString());
			// markup rendered (no tags shown), each line break of the content kept
			String shown = ((TextView) row.findViewById(R.id.content)).getText().toString();
			// Removing every tag from the raw content must give exactly the shown text, e.g.
			// "<b>Q</b>\nA" must show as "Q\nA".
			assertEquals(help.getContent().replaceAll("<[^>]*>", ""), shown);
			lineBreak |= shown.contains("\n");
		}
		// At least one answer must keep a line break, so the seeded help content has to contain
		// one for this test to pass.
		assertTrue(lineBreak);
	}
}
