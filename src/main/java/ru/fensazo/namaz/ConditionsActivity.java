/*
 * Shows a raw HTML resource as formatted text with clickable links, under an options menu that
 * leads to the other screens. textResource picks the page and is protected, so a subclass can swap
 * in another resource while keeping this layout and menu. Each onClick method takes the clicked
 * MenuItem and either starts another activity or, in onClickWhatsapp, shares a fixed text string
 * through one app package. If that package is not installed, the share shows a toast instead.
 */
package ru.fensazo.namaz;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ConditionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conditions);

        TextView textView = findViewById(R.id.tv);
        // The raw file is read as one string and parsed by Html.fromHtml, so its tags become
        // styled spans instead of literal text.
        textView.setText(Html.fromHtml(WorkWithHtml.readRawTextFile(getBaseContext(), textResource())));
        // Without LinkMovementMethod the links in the parsed HTML would be drawn but would not
        // react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The raw HTML resource this page shows. */
    protected int textResource() {
        return R.raw.conditions;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_conditions, menu);
        return true;
    }

    public void onClickHome(MenuItem item) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    public void onClickNamaz(MenuItem item) {
        Intent intent;
        // Only the fadzhr and magrib items have their own screens. Every other item id, for any
        // other prayer in the menu, falls to ZAIActivity.
        switch (item.getItemId()) {
            case R.id.fadzhr:
                intent = new Intent(this, FadzhrActivity.class);
                break;
            case R.id.magrib:
                intent = new Intent(this, MagribActivity.class);
                break;
            default:
                intent = new Intent(this, ZAIActivity.class);
        }
        startActivity(intent);
    }

    public void onClickSettings(MenuItem item) {
        Intent intent = new Intent(this, Prefs.class);
        startActivity(intent);
    }

    public void onClickWhatsapp(MenuItem item) {
        PackageManager pm = getPackageManager();
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            String text = getResources().getString(R.string.whatsapp_text);

            // getPackageInfo throws NameNotFoundException when the package is absent, which skips
            // the share and reaches the toast in the catch block.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            sendIntent.setPackage("com.whatsapp");

            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            // The send intent is limited to the one package by setPackage, then wrapped in a
            // chooser titled with the share string.
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)));

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, R.string.whatsapp_not, Toast.LENGTH_SHORT).show();
        }
    }

    public void onClickDonate(MenuItem item) {
        Intent intent = new Intent(this, DonateActivity.class);
        startActivity(intent);
    }
}
