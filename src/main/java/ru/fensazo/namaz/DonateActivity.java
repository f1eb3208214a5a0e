package ru.fensazo.namaz;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * The conditions page with its menu, showing how to support the app instead.
 */
public class DonateActivity extends ConditionsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = (TextView) findViewById(R.id.tv);
        textView.setText(Html.fromHtml(WorkWithHtml.readRawTextFile(getBaseContext(), R.raw.donate)));
    }
}
