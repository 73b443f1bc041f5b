/*
 * Checks the camera section's share overlay, the link message with its shared picture file, and
 * the custom dialog, all under Robolectric. Screens are driven through Ui, and started intents and
 * toasts are read back from Robolectric shadows. Every share goes through the share helper: a tap
 * on view 1000 of the top bar opens the overlay, a tap on a target button there starts an intent,
 * and Ui.opened takes that intent. install decides whether a target app counts as present. It
 * registers an activity with an ACTION_SEND text/plain filter in the shadow package manager before
 * the screen starts. Without that, the test expects a view intent and a toast.
 */
package com.samsung.s6exp.en;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.samsung.s6exp.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest
{
	/**
	 * The component the first share button must target once it is installed.
	 */
	private static final ComponentName FACEBOOK = new ComponentName("com.facebook.katana", "com.facebook.composer.ShareActivity");
	/**
	 * The component the second share button must target once it is installed.
	 */
	private static final ComponentName TWITTER = new ComponentName("com.example.social", "com.example.twitter.ComposerActivity");

	@Test
	public void withoutTheAppsShareShowsToastAndOpensTheLinkPage()
	{
		// Nothing is installed in this test, so both share buttons must take the link-page path.
		CarmeraActivity c = Ui.section(CarmeraActivity.class, 0);

		// Button 456 with no matching app: the intent opens the link page, and the latest toast
		// must carry the not-installed message.
		assertLinkPage(share(c, c.mAbsoluteScaleView, 456), c, R.string.share_facebooklink, R.string.share_nofacebook);
		// The overlay is gone after the fallback, so the next share call has to open it again from
		// the bar.
		assertNull(c.findViewById(R.id.shareDialogRoot));
		assertLinkPage(share(c, c.mAbsoluteScaleView, 457), c, R.string.share_twilink, R.string.share_notwi);
	}

	@Test
	public void installedAppsGetTheLinkAndTheResultPicture() throws Exception
	{
		// Both apps are registered before the screen starts, so each share button finds its app.
		install(FACEBOOK);
		install(TWITTER);
		CarmeraActivity c = Ui.section(CarmeraActivity.class, 0);

		Intent fb = share(c, c.mAbsoluteScaleView, 456);
		assertEquals(FACEBOOK, fb.getComponent());
		assertEquals("text/plain", fb.getType());
		assertEquals(c.getString(R.string.share_link), fb.getStringExtra(Intent.EXTRA_TEXT));

		Intent tw = share(c, c.mAbsoluteScaleView, 457);
		assertEquals(TWITTER, tw.getComponent());
		assertEquals(c.getString(R.string.share_link), tw.getStringExtra(Intent.EXTRA_TEXT));
		assertPicture(tw);

		// With result type 2, the overlay preview must be built from share_result3.
		Intent intent = new Intent(c, AcceResultActivity.class).putExtra("resulttype", 2);
		AcceResultActivity r = Ui.start(AcceResultActivity.class, intent);
		Intent result = share(r, r.mAbsoluteScaleView, 456);
		ViewGroup overlay = (ViewGroup) r.findViewById(R.id.shareDialogRoot);
		// The preview is taken to be the overlay's last child.
		View preview = overlay.getChildAt(overlay.getChildCount() - 1);
		assertEquals(R.drawable.share_result3, shadowOf(preview.getBackground()).getCreatedFromResId());
		assertEquals(FACEBOOK, result.getComponent());
		assertPicture(result);
	}

	@Test
	public void kakaoLinkSendsTextAndImageAndShareFileCopiesTheRawPicture() throws Exception
	{
		// A bare Activity is enough here, because both Util calls are given only this activity.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		Util.kakaoLink(a, -1);

		Intent kakao = Ui.opened(a);
		assertEquals("com.kakao.talk", kakao.getPackage());
		// With index -1, the message link's query must carry the first curator text and image link
		// 0.
		assertEquals(a.getString(R.string.share_curator_text1), kakao.getData().getQueryParameter("text"));
		assertEquals(a.getString(R.string.share_kakaoimagelink0), kakao.getData().getQueryParameter("image"));

		File file = Util.getShareFile(a);
		// The share file must live in the private "share" directory and match the raw picture byte
		// for byte.
		assertEquals(a.getDir("share", Context.MODE_PRIVATE), file.getParentFile());
		assertArrayEquals(read(a.getResources().openRawResource(R.raw.cheep)), read(new FileInputStream(file)));
	}

	@Test
	public void customDialogShowsTwoOrThreeButtonsOnceAndHides()
	{
		CarmeraActivity c = Ui.section(CarmeraActivity.class, 0);
		final StringBuilder clicks = new StringBuilder();
		c.showCustomDialog(c.mRootView, R.string.acce_pop_main, -1, R.drawable.dialog_finish_icon, null, null);
		// This second call comes while the first dialog is still up, and the asserts below expect
		// the first dialog's icon, title and two buttons, so only one dialog may exist.
		c.showCustomDialog(c.mRootView, -1, -1, -1, null, null, v -> clicks.append("x"));
		Ui.frames(c, 400);
		assertDialog(c, R.drawable.dialog_finish_icon, R.id.dialogBottom, R.id.dialogBottom2);
		assertLabels(c, R.id.dialogLeftBtn, R.string.dialog_exit, R.id.dialogRightBtn, R.string.dialog_cancel);
		assertEquals(View.VISIBLE, c.findViewById(R.id.title).getVisibility());
		// A content resource of -1 leaves the content view gone while the title shows.
		assertEquals(View.GONE, c.findViewById(R.id.content).getVisibility());

		c.hideCustomDialog();
		assertNull(c.findViewById(R.id.customDialog));

		// Three click handlers select the three-button bar, and with every resource at -1 the
		// asserts expect the retry icon.
		c.showCustomDialog(c.mRootView, -1, R.string.acce_pop_sub2, -1, v -> clicks.append("L"), v -> clicks.append("M"),
				v -> clicks.append("R"));
		assertDialog(c, R.drawable.dialog_retry_icon, R.id.dialogBottom2, R.id.dialogBottom);
		assertLabels(c, R.id.dialogLeftBtn2, R.string.home, R.id.dialogRightBtn2, R.string.menu, R.id.dialogRightBtn22, R.string.retry);
		// Clicking in left, middle, right order must yield "LMR", so each handler has to be bound
		// to its own button.
		for (int id : new int[] { R.id.dialogLeftBtn2, R.id.dialogRightBtn2, R.id.dialogRightBtn22 })
		{
			c.findViewById(id).performClick();
		}
		assertEquals("LMR", clicks.toString());
	}

	/** Opens the share overlay with the top bar's button 1000 and taps button there. */
	private static Intent share(BaseActivity a, View bar, int button)
	{
		Ui.tap(a, bar, 1000, 100);
		Ui.tap(a, a.findViewById(R.id.shareDialogRoot), button, 100);
		// Each share call takes one started intent and fails if the taps started none.
		return Ui.opened(a);
	}

	private static void assertLinkPage(Intent intent, Activity a, int link, int toast)
	{
		// The fallback is a view intent on the parsed link string, with the not-installed text as
		// the most recent toast.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(a.getString(link)), intent.getData());
		assertEquals(a.getString(toast), ShadowToast.getTextOfLatestToast());
	}

	private static void install(ComponentName app) throws Exception
	{
		// Both calls use the application's package manager, so an app registered here is seen by
		// every screen the test starts later.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addIntentFilterForActivity(app, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
	}

	private static void assertPicture(Intent intent)
	{
		assertEquals("image/*", intent.getType());
		// The stream URI's path is read as a local file, so the shared picture must sit at a file
		// path that has content.
		Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		assertNotNull(stream);
		File file = new File(stream.getPath());
		assertTrue(file.isFile() && file.length() > 0);
	}

	/** Exactly one dialog, with this icon, the shown button bar and the hidden one. */
	private static void assertDialog(BaseActivity a, int icon, int shown, int hidden)
	{
		// Only direct children of the root view are counted, so two stacked dialogs fail this
		// check even though findViewById would find just one.
		int dialogs = 0;
		for (int i = 0; i < a.mRootView.getChildCount(); i++)
		{
			dialogs += a.mRootView.getChildAt(i).getId() == R.id.customDialog ? 1 : 0;
		}
		assertEquals(1, dialogs);
		assertEquals(icon, shadowOf(a.findViewById(R.id.dialogImage).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, a.findViewById(shown).getVisibility());
		assertEquals(View.GONE, a.findViewById(hidden).getVisibility());
	}

	/** Pairs of button id and label string. */
	private static void assertLabels(Activity a, int... pairs)
	{
		// The ids and labels alternate, so an odd count throws ArrayIndexOutOfBoundsException on
		// the last id.
		for (int i = 0; i < pairs.length; i += 2)
		{
			assertEquals(a.getString(pairs[i + 1]), ((Button) a.findViewById(pairs[i])).getText().toString());
		}
	}

	private static byte[] read(InputStream in) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[256];
		// Copies the stream in 256-byte chunks until read returns -1, then closes it.
		for (int n; (n = in.read(buf)) != -1;)
		{
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
