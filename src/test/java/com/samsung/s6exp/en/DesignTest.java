/*
 * Checks the design section. Intros play when a page settles and are cleared when it leaves. The
 * intro page keeps its children hidden while their animations run, and its experience button moves
 * the pager to page 1. On the card page a tapped card scrolls into view, flips and opens its
 * story, and it shows unflipped when the user comes back. Swipes over the cards scroll them first
 * and only turn the page once the list is at its top.
 */
package com.samsung.s6exp.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
	private static View card(ViewGroup cards, int id)
	{
		// The id is on a view inside the card; its parent is the card whose animation, rotation
		// and alpha the tests check.
		return (View) cards.findViewById(id).getParent();
	}

	@Test
	public void swipeTurnsThePagesWhoseIntrosPlayOnSettleAndBackCloses()
	{
		DesignActivity a = Ui.section(DesignActivity.class, 0);
		assertTrue(Ui.page(a.mViewPager, 0) instanceof DesignFragment1);
		assertTrue(Ui.page(a.mViewPager, 1) instanceof ReadyFragment);
		// View 2001 is the experience button; its intro is running while the page is shown.
		View experience = Ui.pageView(a.mViewPager, 0).findViewById(2001);
		assertNotNull(experience.getAnimation());

		Ui.swipe(a, 270, 800, 200, 1000);
		assertEquals(1, a.mViewPager.getCurrentItem());
		assertNull(experience.getAnimation());
		Ui.swipe(a, 270, 800, 200, 1000);
		assertEquals(2, a.mViewPager.getCurrentItem());
		assertTrue(Ui.page(a.mViewPager, 2) instanceof DesignFragment3);
		assertNotNull(card(Ui.pageView(a.mViewPager, 2), 4000).getAnimation());

		Ui.back(a, 100);
		assertTrue(a.isFinishing());
	}

	@Test
	public void introRisesInAndExperienceMovesToPageOne()
	{
		DesignActivity a = Ui.section(DesignActivity.class, 0);
		ViewGroup intro = Ui.pageView(a.mViewPager, 0);
		// Titles, text, both phones and the button: hidden, and drawn only by their intro.
		assertEquals(6, intro.getChildCount());
		for (int i = 0; i < intro.getChildCount(); i++)
		{
			// Every child stays INVISIBLE while it has an animation, so only that animation draws
			// it.
			assertEquals(View.INVISIBLE, intro.getChildAt(i).getVisibility());
			assertNotNull(intro.getChildAt(i).getAnimation());
		}

		Ui.tap(a, intro, 2001, 1000);
		assertEquals(1, a.mViewPager.getCurrentItem());
	}

	@Test
	public void tappedCardScrollsFlipsOpensItsStoryAndShowsUnflippedOnReturn()
	{
		DesignActivity a = Ui.section(DesignActivity.class, 2);
		ScrollView scroll = (ScrollView) Ui.pageView(a.mViewPager, 2);
		// Ids 1000, 2000, 3000 and 4000 are the four cards, and each has its intro running.
		for (int id = 1000; id <= 4000; id += 1000)
		{
			assertNotNull(card(scroll, id).getAnimation());
		}
		View card = card(scroll, 3000);

		Ui.tap(a, scroll, 3000, 600);
		assertTrue(scroll.getScrollY() > 0);
		// The tapped card has been scrolled fully into the visible window: its top is at or below
		// the scroll offset, and its bottom is at or above the offset plus the height.
		assertTrue(card.getTop() >= scroll.getScrollY() && card.getBottom() <= scroll.getScrollY() + scroll.getHeight());
		// The card ends turned edge-on past 180 degrees and fully transparent before the story
		// opens.
		assertEquals(180f, card.getRotationY(), 0f);
		assertEquals(0f, card.getAlpha(), 0f);
		StoryActivity story = Ui.follow(a, StoryActivity.class);
		// Card 3000, the third card, opens the story with zero-based index 2, which picks the
		// third photo and texts.
		assertEquals(2, story.getIntent().getIntExtra("idx", -1));
		ImageView photo = (ImageView) story.mScaleView.getChildAt(0);
		assertEquals(R.drawable.design3_photo3, shadowOf(photo.getDrawable()).getCreatedFromResId());
		assertEquals(story.getString(R.string.design3_sub3_text1), ((TextView) story.mScaleView.getChildAt(2)).getText().toString());
		assertEquals(story.getString(R.string.design3_sub3_text2), ((TextView) story.mScaleView.getChildAt(3)).getText().toString());

		Ui.back(story, 100);
		assertTrue(story.isFinishing());
		Ui.comeBack(a, 100);
		// Back from the story restores the card to full alpha and no rotation.
		assertEquals(1f, card.getAlpha(), 0f);
		assertEquals(0f, card.getRotationY(), 0f);
	}

	@Test
	public void swipeOverTheCardsScrollsThemAndOnlyPastTheirTopTurnsThePage()
	{
		DesignActivity a = Ui.section(DesignActivity.class, 2);
		ScrollView scroll = (ScrollView) Ui.pageView(a.mViewPager, 2);

		// An upward swipe over the cards scrolls the list and leaves the pager on page 2.
		Ui.swipe(a, 270, 700, 400, 1000);
		assertEquals(2, a.mViewPager.getCurrentItem());
		assertTrue(scroll.getScrollY() > 0);

		// The first downward swipe only scrolls the list back to its top. The second has nothing
		// left to scroll, so it turns the pager back to page 1.
		Ui.swipe(a, 270, 400, 700, 1000);
		assertEquals(2, a.mViewPager.getCurrentItem());
		assertEquals(0, scroll.getScrollY());
		Ui.swipe(a, 270, 400, 700, 1000);
		assertEquals(1, a.mViewPager.getCurrentItem());
	}
}
