package com.samsung.s6exp.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.s6exp.fragment.DesignFragment1;
import com.samsung.s6exp.fragment.DesignFragment3;
import com.samsung.s6exp.fragment.ReadyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesignTest
{
	private static Fragment fragment(DesignActivity a, int position)
	{
		return (Fragment) a.mViewPager.getAdapter().instantiateItem(a.mViewPager, position);
	}

	/** The page's own view (the support library wraps it in a frame). */
	private static ViewGroup page(DesignActivity a, int position)
	{
		return (ViewGroup) ((ViewGroup) fragment(a, position).getView()).getChildAt(0);
	}

	/** The section opened on the cards page, after their drop-in has started. */
	private static DesignActivity cards()
	{
		DesignActivity a = Ui.section(DesignActivity.class, 2);
		Ui.frames(a, 1000);
		return a;
	}

	private static View card(ViewGroup cards, int id)
	{
		return (View) cards.findViewById(id).getParent();
	}

	@Test
	public void swipeTurnsThePagesWhoseIntrosPlayOnSettleAndBackCloses()
	{
		DesignActivity a = Ui.section(DesignActivity.class, 0);
		Ui.frames(a, 1000);
		assertTrue(fragment(a, 0) instanceof DesignFragment1);
		assertTrue(fragment(a, 1) instanceof ReadyFragment);
		View experience = page(a, 0).findViewById(2001);
		assertNotNull(experience.getAnimation());

		Ui.swipe(a, 270, 800, 200, 1000);
		assertEquals(1, a.mViewPager.getCurrentItem());
		assertNull(experience.getAnimation());
		Ui.swipe(a, 270, 800, 200, 1000);
		assertEquals(2, a.mViewPager.getCurrentItem());
		assertTrue(fragment(a, 2) instanceof DesignFragment3);
		assertNotNull(card(page(a, 2), 4000).getAnimation());

		Ui.back(a, 100);
		assertTrue(a.isFinishing());
	}

	@Test
	public void introRisesInAndExperienceMovesToPageOne()
	{
		DesignActivity a = Ui.section(DesignActivity.class, 0);
		ViewGroup intro = page(a, 0);
		Ui.frames(a, 1000);
		// Titles, text, both phones and the button: hidden, and drawn only by their intro.
		assertEquals(6, intro.getChildCount());
		for (int i = 0; i < intro.getChildCount(); i++)
		{
			assertEquals(View.INVISIBLE, intro.getChildAt(i).getVisibility());
			assertNotNull(intro.getChildAt(i).getAnimation());
		}

		Ui.tap(a, intro, 2001, 1000);
		assertEquals(1, a.mViewPager.getCurrentItem());
	}

	@Test
	public void tappedCardScrollsFlipsOpensItsStoryAndShowsUnflippedOnReturn()
	{
		DesignActivity a = cards();
		ScrollView scroll = (ScrollView) page(a, 2);
		for (int id = 1000; id <= 4000; id += 1000)
		{
			assertNotNull(card(scroll, id).getAnimation());
		}
		View card = card(scroll, 3000);

		Ui.tap(a, scroll, 3000, 600);
		assertTrue(scroll.getScrollY() > 0);
		assertTrue(card.getTop() >= scroll.getScrollY() && card.getBottom() <= scroll.getScrollY() + scroll.getHeight());
		assertEquals(180f, card.getRotationY(), 0f);
		assertEquals(0f, card.getAlpha(), 0f);
		StoryActivity story = Ui.follow(a, StoryActivity.class);
		assertEquals(2, story.getIntent().getIntExtra("idx", -1));

		Ui.back(story, 100);
		assertTrue(story.isFinishing());
		Ui.comeBack(a, 100);
		assertEquals(1f, card.getAlpha(), 0f);
		assertEquals(0f, card.getRotationY(), 0f);
	}

	@Test
	public void storyShowsItsCardsPictureAndTextsAndBackReturns()
	{
		DesignActivity a = cards();
		Ui.tap(a, page(a, 2), 4000, 600);
		StoryActivity story = Ui.follow(a, StoryActivity.class);

		ImageView photo = (ImageView) story.mScaleView.getChildAt(0);
		assertEquals(R.drawable.design3_photo4, shadowOf(photo.getDrawable()).getCreatedFromResId());
		assertEquals(story.getString(R.string.design3_sub4_text1), ((TextView) story.mScaleView.getChildAt(2)).getText().toString());
		assertEquals(story.getString(R.string.design3_sub4_text2), ((TextView) story.mScaleView.getChildAt(3)).getText().toString());

		Ui.tap(story, story.mScaleView, 1001, 100);
		assertTrue(story.isFinishing());
	}

	@Test
	public void swipeOverTheCardsScrollsThemAndOnlyPastTheirTopTurnsThePage()
	{
		DesignActivity a = cards();
		ScrollView scroll = (ScrollView) page(a, 2);

		Ui.swipe(a, 270, 700, 400, 1000);
		assertEquals(2, a.mViewPager.getCurrentItem());
		assertTrue(scroll.getScrollY() > 0);

		Ui.swipe(a, 270, 400, 700, 1000);
		assertEquals(2, a.mViewPager.getCurrentItem());
		assertEquals(0, scroll.getScrollY());
		Ui.swipe(a, 270, 400, 700, 1000);
		assertEquals(1, a.mViewPager.getCurrentItem());
	}
}
