/*
 * Fetches the invite task through the client to get the expected values, then opens ShareActivity
 * and waits for its own fetch to finish. It checks the texts and the share content built from that
 * task, waits for the QR image, and presses both buttons to check the clipboard and the toasts.
 */
package com.milaza.partner.android.yzhuan.ui;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.milaza.partner.android.yzhuan.AppTestRunner;
import com.milaza.partner.android.yzhuan.AppTests;
import com.milaza.partner.android.yzhuan.R;
import com.milaza.partner.android.yzhuan.TestServer;
import com.milaza.partner.android.yzhuan.YZhuanClient;
import com.milaza.partner.android.yzhuan.adtask.StringUtil;
import com.valririo.yzq.hessian.param.HAdTask;
import com.valririo.yzq.hessian.result.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Invite friends: the screen fills from the server's invite task, copy, coming soon. */
@RunWith(AppTestRunner.class)
public class ShareTest {

	private static String text(ShareActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void screenFillsFromServerAndCopyPutsServersUrl() throws Exception {
		AppTests.login();
		// The result's attachment is put in front of the task url to form the share content
		// checked below.
		Result invite = YZhuanClient.getInstance().getAdTaskService().getInviteAdTask();
		HAdTask task = (HAdTask) invite.getValue();
		final ShareActivity a = Robolectric.buildActivity(ShareActivity.class).setup().get();
		// shareContent is set only when the screen's fetch has returned, so it marks the load.
		AppTests.await("invite task", () -> a.shareContent != null);
		// The task's name, not its url, is what share_url_text must show.
		assertEquals(task.getName(), text(a, R.id.share_url_text));
		assertEquals(task.getSubTitle(), text(a, R.id.share_qr_title));
		// Intro and content are joined before StringUtil.format, so the formatting applies to the
		// text as a whole.
		assertEquals(StringUtil.format(task.getIntro() + task.getContent()), text(a, R.id.share_qr_desc));
		// The attachment and the url are joined with nothing between them, e.g. text T and url U
		// give T immediately followed by U.
		assertEquals(invite.getAttachment() + task.getUrl(), a.shareContent);
		final ImageView qr = (ImageView) a.findViewById(R.id.share_qr_image);
		// Waits for a bitmap, since the QR code may be drawn after the texts.
		AppTests.await("qr image", () -> qr.getDrawable() instanceof BitmapDrawable);

		a.findViewById(R.id.btn_copy_share_url).performClick();
		ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		// The expected copy is built from the test server's address and the user id, so the url
		// the server sends must resolve to exactly this form.
		String url = "https://" + TestServer.get().getAddress() + "/pages/invite.html?from=" + AppTests.userId();
		assertEquals(url, clip.getPrimaryClip().getItemAt(0).getText().toString());
		// Read without waiting, so the copy and its toast must happen within the click.
		assertEquals("一键安装推广包网址，已经复制到剪贴板！", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.btn_share_comingsoon).performClick();
		// The second button only shows this toast, with no wait needed.
		assertEquals("该功能稍后将开放", ShadowToast.getTextOfLatestToast());
	}
}
