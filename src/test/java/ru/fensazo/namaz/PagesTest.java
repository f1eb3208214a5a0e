/*
 * Builds the conditions and donate screens and checks that their text view shows rendered HTML
 * rather than markup, with links that start a view intent. It also presses the share item on a
 * guide and on the conditions screen, once before and once after the package it looks for is
 * installed in the shadow package manager. Last, it reads an asset through AssetProvider by
 * content URI and checks that bad URIs fail.
 */
package ru.fensazo.namaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static ru.fensazo.namaz.GuidesTest.menuOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The conditions and donate pages, sharing, and the asset provider. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void conditionsPageShowsItsHtmlWithLinksThatRespond() {
        ConditionsActivity page = Robolectric.buildActivity(ConditionsActivity.class).setup().get();
        TextView text = page.findViewById(R.id.tv);
        assertTrue(text.getText().toString().contains("Условия намаза"));
        // No leftover '<' means the raw text was parsed as HTML instead of being shown as source.
        assertFalse(text.getText().toString().contains("<"));
        // LinkMovementMethod is what lets a tap reach a URLSpan; without it the links would render
        // but not respond.
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        // Calling onClick on the first span acts as a tap; links[0] assumes the page holds at
        // least one link.
        links[0].onClick(text);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // URLSpan.onClick opens its URL through an ACTION_VIEW intent whose data is that URL.
        assertEquals(links[0].getURL(), opened.getDataString());
    }

    @Test
    public void donatePageShowsItsOwnHtml() {
        TextView text = Robolectric.buildActivity(DonateActivity.class).setup().get().findViewById(R.id.tv);
        assertTrue(text.getText().toString().contains("Поддержать приложение"));
        // The conditions heading being absent shows DonateActivity loads its own raw text, not its
        // parent's.
        assertFalse(text.getText().toString().contains("Условия намаза"));
        assertFalse(text.getText().toString().contains("<"));
    }

    @Test
    public void sharingGoesToWhatsappOnlyWhenItIsInstalled() {
        // FadzhrActivity plays a track as soon as it is built, so its players need media info here
        // too.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        for (Class<? extends Activity> type : new Class[] {FadzhrActivity.class, ConditionsActivity.class}) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            menuOf(screen).performIdentifierAction(R.id.m_whatsapp, 0);
            // With the package absent, the item starts nothing and only shows the not-installed
            // toast.
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertEquals(screen.getString(R.string.whatsapp_not), ShadowToast.getTextOfLatestToast());
        }
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing a PackageInfo with only that name is enough for the screens to treat the
        // package as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        for (Class<? extends Activity> type : new Class[] {FadzhrActivity.class, ConditionsActivity.class}) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            menuOf(screen).performIdentifierAction(R.id.m_whatsapp, 0);
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The send intent is wrapped in a chooser and read back from its EXTRA_INTENT.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals("com.whatsapp", send.getPackage());
            assertEquals(screen.getString(R.string.whatsapp_text), send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void assetProviderHandsOverTheNamedAsset() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The authority comes from AssetProvider.CONTENT_URI, and the asset name is the path that
        // follows it.
        String base = "content://" + AssetProvider.CONTENT_URI;
        try (AssetFileDescriptor afd = resolver.openAssetFileDescriptor(Uri.parse(base + "/sample.txt"), "r");
             InputStream in = afd.createInputStream()) {
            // sample.txt holds one line ending in a newline.
            assertEquals("sample asset\n", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Both a URI with no path and one naming an absent asset must throw FileNotFoundException;
        // the empty catch is how these cases pass.
        for (String missing : new String[] {base, base + "/none.txt"}) {
            try {
                resolver.openAssetFileDescriptor(Uri.parse(missing), "r");
                fail(missing);
            } catch (FileNotFoundException expected) {
            }
        }
    }
}
