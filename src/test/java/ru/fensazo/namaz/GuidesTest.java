/*
 * Robolectric tests that build each guide activity, walk every page its pager adapter creates and
 * compare the texts, images and play button shown with the content item behind the page. They also
 * press the raka'at menu items and follow the restart intent each one sends, then press every
 * other menu item on each screen to see which activity it starts. The static helpers views, texts,
 * page and menuOf are reused by the other test classes.
 */
package ru.fensazo.namaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The guides' pages, their raka'at jumps and the menus of every screen. */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

    @Before
    public void tracksLastASecond() {
        // Each media source reports a length of 1000 ms and no preparation delay, so the guides'
        // players have info for every raw track they open.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The views of a type under a view, depth first. */
    static <T> List<T> views(View view, Class<T> type) {
        List<T> views = new ArrayList<>();
        // The parent is added before its children, so the list follows layout order; checkPages
        // depends on this to find the page counter as the last text.
        if (type.isInstance(view)) views.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return views;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : views(view, TextView.class)) texts.add(text.getText().toString());
        return texts;
    }

    /** Page p as the guide's pager adapter builds it. */
    static View page(Namaz guide, int p) {
        // Builds into a throwaway FrameLayout instead of the pager, so any position can be built
        // whatever page the pager shows, with the activity as the context.
        return (View) guide.mPagerAdapter.instantiateItem(new FrameLayout(guide), p);
    }

    /** Checks every page that the pager's adapter builds against the item it stands for. */
    private Namaz checkPages(Class<? extends Namaz> screen) {
        Namaz guide = Robolectric.buildActivity(screen).setup().get();
        List<ContentItem> items = guide.getSampleContent().Items;
        // One pager page per content item, so page(guide, p) builds the item at index p.
        assertEquals(items.size(), guide.vp.getAdapter().getCount());
        String counter = null;
        for (int p = 0; p < items.size(); p++) {
            ContentItem item = items.get(p);
            View page = page(guide, p);
            List<String> texts = texts(page);
            // The counter is taken as the last TextView; the remaining texts are compared in
            // order, so adding a view after it or reordering views breaks this test.
            counter = texts.remove(texts.size() - 1);
            // Minutes, two-digit seconds, a slash, then the same again, e.g. 0:05 / 2:43.
            assertTrue(counter, counter.matches("\\d+:\\d\\d / \\d+:\\d\\d"));
            // Every page, text or picture, carries exactly one play button.
            assertEquals(1, views(page, ImageButton.class).size());
            if (item.contentType == ContentItem.CONTENT_TYPE_ARR_TEXT) {
                // A zero topDescription means no heading, which still shows as an empty TextView
                // rather than being left out.
                assertEquals(Arrays.asList(item.topDescription == 0 ? "" : guide.getString(item.topDescription),
                        guide.getString(item.textArab), guide.getString(item.textTran), guide.getString(item.textRus)), texts);
            } else {
                assertEquals(Arrays.asList("", guide.getString(item.description)), texts);
                // ImageButton extends ImageView, so a count of 1 is the play button alone and 2
                // means the picture as well.
                assertEquals(item.picture == 0 ? 1 : 2, views(page, ImageView.class).size());
            }
        }
        // After the loop, counter holds the last page's text, whose two times must be equal.
        String[] times = counter.split(" / ");
        assertEquals(times[1], times[0]);
        return guide;
    }

    @Test
    public void fadzhrShowsItsPages() {
        checkPages(FadzhrActivity.class);
    }

    @Test
    public void magribShowsItsPages() {
        checkPages(MagribActivity.class);
    }

    @Test
    public void zaiShowsItsPages() {
        checkPages(ZAIActivity.class);
    }

    @Test
    public void washingShowsItsPages() {
        Namaz guide = checkPages(WashingActivity.class);
        // Washing has 20 items, and one of the pages the pager has built shows the counter 0:05 /
        // 2:43.
        assertEquals(20, guide.mItems.size());
        assertTrue(texts(guide.vp).contains("0:05 / 2:43"));
    }

    /** Each raka'at item restarts the guide on the first page of that raka'at's Fatiha. */
    @Test
    public void raakatItemsRestartTheGuideOnTheirPage() {
        checkJumps(FadzhrActivity.class, R.id.m_iraakat, R.id.m_iiraakat, R.id.m_end);
        checkJumps(MagribActivity.class, R.id.m_iraakat, R.id.m_iiraakat, R.id.m_iiiraakat, R.id.m_end);
        checkJumps(ZAIActivity.class, R.id.m_iraakat, R.id.m_iiraakat, R.id.m_iiiraakat, R.id.m_ivraakat, R.id.m_end);
    }

    /**
     * menuIds must list the raka'at items first to last, followed by the end item, because each
     * jump has to land further than the previous one.
     */
    private void checkJumps(Class<? extends Namaz> screen, int... menuIds) {
        Namaz guide = Robolectric.buildActivity(screen).setup().get();
        int previous = 0;
        for (int id : menuIds) {
            shadowOf(guide).getOptionsMenu().performIdentifierAction(id, 0);
            // Selecting the item starts the same guide again, carrying the target page as the
            // Namaz.Position int extra.
            Intent restart = shadowOf(guide).getNextStartedActivity();
            assertEquals(screen.getName(), restart.getComponent().getClassName());
            int position = restart.getIntExtra(Namaz.Position, 0);
            assertTrue(position > previous);
            previous = position;
            // The restart intent is fed to a new activity to confirm it opens the pager on that
            // position.
            Namaz restarted = Robolectric.buildActivity(screen, restart).setup().get();
            assertEquals(position, restarted.vp.getCurrentItem());
            // Each raka'at lands on the page whose description is desc_3, and the end item on
            // desc_16.
            assertEquals(id == R.id.m_end ? R.string.desc_16 : R.string.desc_3, restarted.mItems.get(position).description);
        }
    }

    /** Every other menu item opens the screen its handler names, from each screen with that menu. */
    @Test
    public void menuItemsOpenTheirScreens() {
        for (Class<? extends Activity> guide : Arrays.asList(FadzhrActivity.class, MagribActivity.class, ZAIActivity.class)) {
            // The three prayer guides share one menu: home, conditions, settings and donate.
            checkMenu(guide, R.id.m_home, MainActivity.class, R.id.m_conditions, ConditionsActivity.class,
                    R.id.m_settings, Prefs.class, R.id.m_donate, DonateActivity.class);
        }
        for (Class<? extends Activity> screen : Arrays.asList(ConditionsActivity.class, DonateActivity.class, WashingActivity.class)) {
            // The other screens' menu lists each prayer guide instead of conditions.
            checkMenu(screen, R.id.m_home, MainActivity.class, R.id.fadzhr, FadzhrActivity.class,
                    R.id.magrib, MagribActivity.class, R.id.zai, ZAIActivity.class,
                    R.id.m_settings, Prefs.class, R.id.m_donate, DonateActivity.class);
        }
    }

    static Menu menuOf(Activity screen) {
        // A PopupMenu supplies a real, empty Menu, so the screen's own onCreateOptionsMenu fills a
        // fresh copy on every call.
        Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
        screen.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * idsAndScreens alternates a menu id with the activity class it must open; an odd length would
     * throw on the last index.
     */
    private void checkMenu(Class<? extends Activity> type, Object... idsAndScreens) {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        Menu menu = menuOf(screen);
        for (int i = 0; i < idsAndScreens.length; i += 2) {
            // Fails when the id is missing from the menu or the item is not reported as handled.
            assertTrue(menu.performIdentifierAction((Integer) idsAndScreens[i], 0));
            // getNextStartedActivity removes the intent it returns, so each item is checked
            // against its own start alone.
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(((Class<?>) idsAndScreens[i + 1]).getName(), started.getComponent().getClassName());
        }
    }
}
