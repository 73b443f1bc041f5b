/*
 * Runs the accessories section through Robolectric. It checks that intros play when a page settles
 * and are cleared when it leaves, that the tile page rolls its pictures and picks a category, and
 * that the catalog swaps colours and edge models. It also checks the result screen's sliding panel
 * and share preview, and where each result-dialog button leads. The res helper tells pictures
 * apart by the drawable resource their backgrounds were built from, and text reads a TextView's
 * text. BaseActivity.mActivities is static and outlives each test, so the test that checks which
 * screens are left clears it first.
 */
package com.samsung.s6exp.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.samsung.s6exp.fragment.AcceData;
import com.samsung.s6exp.fragment.AcceFragment1;
import com.samsung.s6exp.fragment.AcceFragment2;
import com.samsung.s6exp.fragment.AcceFragment3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AcceTest
{
	private static int res(View v)
	{
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static String text(View v)
	{
		return ((TextView) v).getText().toString();
	}

	/** Taps a taste button of the shown taste page and opens the result it asks for. */
	private static AcceResultActivity result(AcceActivity a, int id)
	{
		Ui.tap(a, Ui.pageView(a.mViewPager, 2), id, 100);
		AcceResultActivity r = Ui.follow(a, AcceResultActivity.class);
		Ui.frames(r, 500);
		return r;
	}

	/** The product picture of a catalog page. */
	private static View picture(ViewPager products, int position)
	{
		return Ui.pageView(products, position).getChildAt(0);
	}

	@Test
	public void pagesPlayTheirIntrosOnSettleAndBackCloses()
	{
		AcceActivity a = Ui.section(AcceActivity.class, 0);
		assertTrue(Ui.page(a.mViewPager, 0) instanceof AcceFragment1);
		assertTrue(Ui.page(a.mViewPager, 1) instanceof AcceFragment2);
		View tile = ((ViewGroup) Ui.pageView(a.mViewPager, 0).findViewById(R.id.container1)).getChildAt(1);
		// Right after the section opens on page 0, the first tile's picture is already running its
		// intro.
		assertNotNull(tile.getAnimation());

		Ui.swipe(a, 270, 800, 200, 1000);
		assertEquals(1, a.mViewPager.getCurrentItem());
		// Settling on page 1 resets page 0, which clears the animations it registered.
		assertNull(tile.getAnimation());
		Ui.swipe(a, 270, 800, 200, 1000);
		assertEquals(2, a.mViewPager.getCurrentItem());
		assertTrue(Ui.page(a.mViewPager, 2) instanceof AcceFragment3);
		// Views 300 to 303 are the taste page's four buttons, and every one has its intro running
		// once the page settles.
		for (int id = 300; id <= 303; id++)
		{
			assertNotNull(Ui.pageView(a.mViewPager, 2).findViewById(id).getAnimation());
		}

		Ui.back(a, 100);
		// Back on a plain section page finishes the activity.
		assertTrue(a.isFinishing());
	}

	@Test
	public void tilesRollTheirPicturesATileOpensItsCategoryAndTheTextButtonTheTaste()
	{
		AcceActivity a = Ui.section(AcceActivity.class, 0);
		ViewGroup tiles = Ui.pageView(a.mViewPager, 0);
		// A tile holds its button, the shown picture, the picture's twin and the white cover.
		View picture = ((ViewGroup) tiles.findViewById(R.id.container1)).getChildAt(1);
		assertEquals(R.drawable.acce1_view11, res(picture));
		Ui.frames(a, 2000);
		// Given time, the tile rolls from its first picture to its second.
		assertEquals(R.drawable.acce1_view12, res(picture));

		// Tapping view 2003 starts the cover animation on the last child of all four tiles, not
		// just the tapped one, and sets the category to Audio.
		Ui.tap(a, tiles, 2003, 0);
		for (int id : new int[] { R.id.container1, R.id.container2, R.id.container3, R.id.container4 })
		{
			ViewGroup tile = (ViewGroup) tiles.findViewById(id);
			assertNotNull(tile.getChildAt(tile.getChildCount() - 1).getAnimation());
		}
		assertEquals(AcceData.Categorty.Audio, a.mCategory);
		Ui.frames(a, 1500);
		// Once the covers finish, the pager moves to the catalog, whose title and first product
		// name match the Audio category.
		assertEquals(1, a.mViewPager.getCurrentItem());
		ViewGroup catalog = Ui.pageView(a.mViewPager, 1);
		assertEquals(a.getString(R.string.acce2_audio), text(catalog.getChildAt(1)));
		assertEquals("Over-ear headphones", text(catalog.getChildAt(2)));

		Ui.swipe(a, 270, 200, 800, 1000);
		assertEquals(0, a.mViewPager.getCurrentItem());
		// View 1000 on the tile page is the text button, and it goes straight to the taste page.
		Ui.tap(a, tiles, 1000, 1500);
		assertEquals(2, a.mViewPager.getCurrentItem());
	}

	@Test
	public void catalogShowsTheCategorysProductsAColourFadesInAndTheEdgeSwapsDirectly()
	{
		AcceActivity a = Ui.section(AcceActivity.class, 1);
		ViewGroup catalog = Ui.pageView(a.mViewPager, 1);
		ViewPager products = (ViewPager) catalog.findViewById(R.id.acce2Pager);
		// Opened directly on page 1 with no tile tapped, the catalog shows the Case products, one
		// pager page for each.
		assertEquals(AcceData.getProducts(AcceData.Categorty.Case).length, products.getAdapter().getCount());
		assertEquals("Flip wallet cover", text(catalog.getChildAt(2)));
		View wallet = picture(products, 0);
		assertEquals(R.drawable.acce2_case1_black, res(wallet));

		Ui.tap(a, catalog, 102, 0);
		// A colour tap cross-fades the picture with an AlphaAnimation, and the blue picture is in
		// place once the fade ends.
		assertTrue(wallet.getAnimation() instanceof AlphaAnimation);
		Ui.frames(a, 600);
		assertEquals(R.drawable.acce2_case1_blue, res(wallet));

		Ui.drag(a, 450, 500, 90, 500, 1000);
		assertEquals(1, products.getCurrentItem());
		View clear = picture(products, 1);
		assertEquals(R.drawable.acce2_case2, res(clear));
		// The edge control swaps the picture and the product name at once, with no animation.
		Ui.tap(a, catalog, 200, 0);
		assertEquals(R.drawable.acce2_case2_edge, res(clear));
		assertNull(clear.getAnimation());
		assertEquals("Clear cover, edge model", text(catalog.getChildAt(2)));
	}

	@Test
	public void tasteButtonOpensItsResultWhosePanelFollowsShowAndSwipesAndShareShowsItsPreview()
	{
		AcceResultActivity r = result(Ui.section(AcceActivity.class, 2), 303);
		// Button 303 opens the result with extra "resulttype" 3 and the fourth result picture.
		assertEquals(3, r.getIntent().getIntExtra("resulttype", -1));
		assertEquals(R.drawable.acce_result4, res(r.mAbsoluteScaleView.getChildAt(0)));
		// The panel: white backing, show button, title, full text (hidden) and its one-line copy.
		ViewGroup panel = r.mBottomScaleView;
		assertEquals(r.getString(R.string.acce_result_main_title4), text(panel.getChildAt(2)));
		assertEquals(Color.parseColor("#e86400"), ((TextView) panel.getChildAt(2)).getCurrentTextColor());
		assertEquals(r.getString(R.string.acce_result_sub_title4), text(panel.getChildAt(3)));
		assertEquals(Color.parseColor("#a37d61"), ((TextView) panel.getChildAt(3)).getCurrentTextColor());

		// The collapsed y is the reference. Tapping view 3000 raises the panel, a downward swipe
		// brings it back within half a pixel, and an upward swipe raises it again.
		float collapsed = panel.getY();
		Ui.tap(r, panel, 3000, 500);
		float expanded = panel.getY();
		assertTrue(expanded < collapsed);
		Ui.swipe(r, 270, 200, 600, 500);
		assertEquals(collapsed, panel.getY(), 0.5f);
		Ui.swipe(r, 270, 600, 200, 500);
		assertEquals(expanded, panel.getY(), 0.5f);

		// View 1000 on the result picture opens the share overlay, and the overlay's last child
		// previews that same result.
		Ui.tap(r, r.mAbsoluteScaleView, 1000, 300);
		ViewGroup share = (ViewGroup) r.findViewById(R.id.shareDialogRoot);
		assertEquals(R.drawable.share_result4, res(share.getChildAt(share.getChildCount() - 1)));
	}

	@Test
	public void resultDialogHomeLeavesOnlyTheHomeScreen()
	{
		// The registry is static: drop the screens earlier tests left open.
		BaseActivity.mActivities.clear();
		MainActivity home = Ui.launch();
		AcceActivity a = Ui.section(AcceActivity.class, 2);
		AcceResultActivity r = result(a, 300);
		Ui.back(r, 400);
		// The dialog's left button finishes the section and the result but keeps the home screen.
		Ui.tap(r, r.mRootView, R.id.dialogLeftBtn2, 100);
		assertFalse(home.isFinishing());
		assertTrue(a.isFinishing());
		assertTrue(r.isFinishing());
	}

	@Test
	public void resultDialogRetryAndMenuReturnToTheSectionWhichActsOnThem()
	{
		AcceActivity a = Ui.section(AcceActivity.class, 2);
		Animation intro = Ui.pageView(a.mViewPager, 2).findViewById(300).getAnimation();
		// The intro's first start time is saved so the test can show that returning to the section
		// starts it again.
		long played = intro.getStartTime();
		AcceResultActivity r = result(a, 301);
		Ui.back(r, 400);
		Ui.tap(r, r.mRootView, R.id.dialogRightBtn22, 100);
		assertTrue(r.isFinishing());
		// This button leaves the static finish type at 2. The section reads it on return and
		// replays the taste page.
		assertEquals(2, AcceResultActivity.AcceResultFinishType);
		Ui.comeBack(a, 100);
		assertEquals(2, a.mViewPager.getCurrentItem());
		// The taste page is replayed: its intro starts again, later than its first play.
		assertTrue(intro.getStartTime() > played);

		r = result(a, 302);
		// View 2000 opens the dialog whose dialogRightBtn2 leads back to the section, and the
		// section then goes to page 0.
		Ui.tap(r, r.mAbsoluteScaleView, 2000, 400);
		Ui.tap(r, r.mRootView, R.id.dialogRightBtn2, 100);
		assertTrue(r.isFinishing());
		Ui.comeBack(a, 1000);
		assertEquals(0, a.mViewPager.getCurrentItem());
	}
}
