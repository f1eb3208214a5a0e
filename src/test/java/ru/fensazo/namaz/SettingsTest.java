/*
 * Drives the Prefs screen and checks what it stores, then changes stored settings under a running
 * FadzhrActivity and brings it back to the foreground to see its pages rebuilt. A media info
 * provider records every data source opened, so a test can tell which raw track played last by
 * comparing it with a DataSource built from the same resource. The playback tests advance the main
 * looper by one track's length to move through pages.
 */
package ru.fensazo.namaz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.fensazo.namaz.GuidesTest.page;
import static ru.fensazo.namaz.GuidesTest.texts;
import static ru.fensazo.namaz.GuidesTest.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The settings screen, the guides' response to it, and playback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Filled in the order players look up media info; its last entry is the track opened most
     * recently.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void recordTracksOfOneSecond() {
        // A track is known by its offset in the resource APK.
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        // Every source is recorded and reported as 1000 ms long, so idling the looper 1000 ms
        // finishes exactly one track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    private static SharedPreferences settings() {
        // Prefs saves to this file and the guides read from it, as the assertions below check, so
        // test edits go straight here.
        return RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
    }

    private static DataSource track(int resId) {
        AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getResources().openRawResourceFd(resId);
        // Built from the raw resource's descriptor and start offset, so under the transform above
        // it equals a played source only for the same track.
        return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }

    @Test
    public void prefsShowsTheStoredSettingsAndSavesChangesOnLeaving() {
        ActivityController<Prefs> controller = Robolectric.buildActivity(Prefs.class).setup();
        Prefs prefs = controller.get();
        for (String key : new String[] {"AUTO", "DESC", "ARAB", "TR", "RUS"}) {
            CheckBoxPreference box = (CheckBoxPreference) prefs.findPreference(key);
            // All five boxes start checked when nothing is stored.
            assertTrue(box.isChecked());
            // Leaves only DESC checked, so each key's saved value can be told apart below.
            box.setChecked(key.equals("DESC"));
        }
        ListPreference sury = (ListPreference) prefs.findPreference("SURY");
        assertEquals("0", sury.getValue());
        // SURY starts on value "0" and offers four entries.
        assertEquals(4, sury.getEntries().length);
        sury.setValue("2");
        // The values are read from the settings file only after pause, the point at which they are
        // expected to be saved there.
        controller.pause();

        SharedPreferences settings = settings();
        assertFalse(settings.getBoolean(Prefs.AUTO_N, true));
        assertTrue(settings.getBoolean(Prefs.DESC_N, false));
        assertFalse(settings.getBoolean(Prefs.ARAB_N, true));
        assertFalse(settings.getBoolean(Prefs.TR_N, true));
        assertFalse(settings.getBoolean(Prefs.RUS_N, true));
        // The list's string value "2" is stored as an int under SURA_N; note the stored keys are
        // the Prefs _N constants, not the preference keys.
        assertEquals(2, settings.getInt(Prefs.SURA_N, 0));

        // A stored pair beyond the list shows as the first entry.
        settings.edit().putInt(Prefs.SURA_N, 7).apply();
        // A new Prefs is built so the stored 7 is read when the screen is created.
        assertEquals("0", ((ListPreference) Robolectric.buildActivity(Prefs.class).setup().get().findPreference("SURY")).getValue());
    }

    private static void comeBack(ActivityController<?> controller) {
        // Runs the lifecycle of an activity that was covered and then shown again, which is when a
        // guide rereads its settings.
        controller.pause().stop().restart().start().resume();
    }

    @Test
    public void guidesApplyChangedSettingsWhenTheyComeBack() {
        ActivityController<FadzhrActivity> controller = Robolectric.buildActivity(FadzhrActivity.class).setup();
        Namaz guide = controller.get();
        // With default settings a built page shows the Arabic takbir text.
        assertTrue(texts(guide.vp).contains(guide.getString(R.string.q_a_takbir)));

        String[] keys = {Namaz.ARAB_N, Namaz.TR_N, Namaz.RUS_N};
        // Each round hides one of the Arabic, transcription or Russian texts and shows the other
        // two.
        for (int hidden = 0; hidden < keys.length; hidden++) {
            SharedPreferences.Editor editor = settings().edit();
            for (int k = 0; k < keys.length; k++) editor.putBoolean(keys[k], k != hidden);
            editor.apply();
            comeBack(controller);
            // The pages already built are built again.
            assertEquals(hidden != 0, texts(guide.vp).contains(guide.getString(R.string.q_a_takbir)));
            // Pages built fresh through the adapter must follow the setting as well, for every
            // text item.
            for (int p = 0; p < guide.mItems.size(); p++) {
                ContentItem item = guide.mItems.get(p);
                if (item.contentType != ContentItem.CONTENT_TYPE_ARR_TEXT) continue;
                List<String> texts = texts(page(guide, p));
                int[] kinds = {item.textArab, item.textTran, item.textRus};
                // Each kind of text is shown exactly when its key is true.
                for (int k = 0; k < kinds.length; k++) assertEquals(k != hidden, texts.contains(guide.getString(kinds[k])));
            }
        }

        // Descriptions off and sura 1 chosen: the guide drops its description pages and inserts
        // that sura's pages.
        settings().edit().putBoolean(Namaz.DESC_N, false).putInt(Namaz.SURA_N, 1).apply();
        comeBack(controller);
        // The adapter's count follows the rebuilt item list.
        assertEquals(guide.mItems.size(), guide.vp.getAdapter().getCount());
        List<Integer> tops = new ArrayList<>();
        for (ContentItem item : guide.mItems) {
            // With descriptions off, only Arabic text items remain.
            assertEquals(ContentItem.CONTENT_TYPE_ARR_TEXT, item.contentType);
            tops.add(item.topDescription);
        }
        // The chosen sura's heading, q_taka_d, must be present and come before desc_29.
        assertTrue(tops.indexOf(R.string.q_taka_d) >= 0 && tops.indexOf(R.string.q_taka_d) < tops.indexOf(R.string.desc_29));
        // Each raka'at still starts at its own Fatiha.
        int first = guide.GetPosition(R.id.m_iraakat), second = guide.GetPosition(R.id.m_iiraakat);
        assertEquals(R.string.q_s_fatiha_a_bismi, guide.mItems.get(first).textArab);
        assertEquals(R.string.q_s_fatiha_a_bismi, guide.mItems.get(second).textArab);
        // The sura pages sit between the first and second raka'at starts, so GetPosition has to
        // allow for the inserted pages.
        assertTrue(first < tops.indexOf(R.string.q_taka_d) && tops.indexOf(R.string.q_taka_d) < second);
        List<String> last = texts(page(guide, guide.mItems.size() - 1));
        String[] times = last.get(last.size() - 1).split(" / ");
        // Even after the list changed, the last page's counter shows two equal times.
        assertEquals(times[1], times[0]);

        // Sura 3 with descriptions on and auto-play off: the counter turns into a page count and
        // play buttons remain only where there is sound.
        settings().edit().putBoolean(Namaz.DESC_N, true).putInt(Namaz.SURA_N, 3).putBoolean(Namaz.AUTO_N, false).apply();
        comeBack(controller);
        tops.clear();
        for (int p = 0; p < guide.mItems.size(); p++) {
            ContentItem item = guide.mItems.get(p);
            tops.add(item.topDescription);
            List<String> texts = texts(page(guide, p));
            // For example, the third of 20 pages reads "3 из 20".
            assertEquals((p + 1) + " из " + guide.mItems.size(), texts.get(texts.size() - 1));
            // A zero track or track_null counts as no sound, so such a page gets no button.
            boolean realTrack = item.track != 0 && item.track != R.raw.track_null;
            assertEquals(realTrack ? 1 : 0, views(page(guide, p), ImageButton.class).size());
        }
        // The heading of sura 3, q_maun_d, must be present and come before desc_28.
        assertTrue(tops.indexOf(R.string.q_maun_d) >= 0 && tops.indexOf(R.string.q_maun_d) < tops.indexOf(R.string.desc_28));
    }

    @Test
    public void autoPlayPlaysEachPageAndTurnsToTheNextWhenItEnds() {
        ActivityController<FadzhrActivity> controller = Robolectric.buildActivity(FadzhrActivity.class).setup();
        Namaz guide = controller.get();
        // Tracks of the first five pages in order; pages without sound still play track_null, so
        // every page lasts one track length.
        int[] tracks = {R.raw.track_null, R.raw.track000, R.raw.track_null, R.raw.as_sana_1, R.raw.as_sana_2};
        for (int p = 0; p < tracks.length; p++) {
            assertEquals(p, guide.vp.getCurrentItem());
            assertEquals(track(tracks[p]), played.get(played.size() - 1));
            assertTrue(guide.mp.isPlaying());
            // Idling one track length ends the track, and its completion turns the pager to the
            // next page, which starts its own track.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        // A pause without a stop, as under a dialog: coming back leaves no second player running.
        MediaPlayer before = guide.mp;
        controller.pause().resume();
        // The old player is released and reaches END, while a new one plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        assertTrue(guide.mp.isPlaying());
    }

    @Test
    public void playButtonPlaysItsPageAndATapWhilePlayingStops() {
        // Auto-play is turned off before the guide is built, so nothing plays until a button is
        // pressed.
        settings().edit().putBoolean(Namaz.AUTO_N, false).apply();
        Namaz guide = Robolectric.buildActivity(FadzhrActivity.class).setup().get();
        assertTrue(played.isEmpty());
        // Page 0 is a description without a track, so the only button is that of page 1, the takbir.
        List<ImageButton> buttons = views(guide.vp, ImageButton.class);
        assertEquals(1, buttons.size());
        buttons.get(0).performClick();
        assertTrue(guide.mp.isPlaying());
        assertEquals(track(R.raw.track000), played.get(played.size() - 1));
        // A second tap on the same button stops playback.
        buttons.get(0).performClick();
        assertFalse(guide.mp.isPlaying());
        // Playing page 1's track does not move the pager off page 0.
        assertEquals(0, guide.vp.getCurrentItem());
    }
}
