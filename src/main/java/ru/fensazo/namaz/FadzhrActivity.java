/*
 * Builds the rows for the fadzhr namaz page and handles its menu. getSampleContent appends rows in
 * prayer order to one list, partly directly and partly through LibNamaz helpers such as Fatiha,
 * Ruku and Sudzhud, which append to the same list. RaakatNumber records the list size at chosen
 * moments under the keys "1", "2" and "END", which is the index of the next row to be added.
 * onClickFadzhrMenu turns a menu item into such a position through GetPosition and restarts this
 * activity with it.
 */
package ru.fensazo.namaz;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Фаджр активность
 */
public class FadzhrActivity extends LibNamaz {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fadzhr, menu);
        // Returning the base result rather than true lets LibNamaz handle the menu as well.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public ContentValues getSampleContent() {
        ArrayList<ContentItem> Items = new ArrayList<>();
        HashMap<String, Integer> RaakatNumber = new HashMap<>();

        Items.add(new ContentItem(ContentItem.CONTENT_TYPE_DESC, R.string.desc_1, R.drawable.pic1));
        Items.add(new ContentItem(ContentItem.CONTENT_TYPE_ARR_TEXT, R.string.q_a_takbir, R.string.q_t_takbir, R.string.q_r_takbir, R.raw.track000, 0, 146));
        Items.add(new ContentItem(ContentItem.CONTENT_TYPE_DESC, R.string.desc_2, R.drawable.pic2));

        AsSana(Items);

        Items.add(new ContentItem(ContentItem.CONTENT_TYPE_ARR_TEXT, R.string.q_a_auzu, R.string.q_t_auzu, R.string.q_r_auzu, R.raw.track001, 0, 579));

        // Taken just before Fatiha appends, so the size is the index of Fatiha's first row. For
        // example, if 5 rows exist so far, "1" maps to 5, the row at index 5.
        RaakatNumber.put("1", Items.size());

        Fatiha(Items);

        Items.add(new ContentItem(ContentItem.CONTENT_TYPE_DESC, R.string.desc_4));
        Items.add(new ContentItem(ContentItem.CONTENT_TYPE_ARR_TEXT, R.string.q_a_amin, R.string.q_t_amin, R.string.q_r_amin, R.raw.track_null, 0, 525));

        GetFirstSura(Items);

        Ruku(Items);

        Sudzhud(Items);

        Items.add(new ContentItem(ContentItem.CONTENT_TYPE_DESC, R.string.desc_15, R.drawable.pic2));

        // Recorded after the closing description of the first raakat, so "2" points at the second
        // Fatiha.
        RaakatNumber.put("2", Items.size());

        Fatiha(Items);

        Items.add(new ContentItem(ContentItem.CONTENT_TYPE_DESC, R.string.desc_4));
        Items.add(new ContentItem(ContentItem.CONTENT_TYPE_ARR_TEXT, R.string.q_a_amin, R.string.q_t_amin, R.string.q_r_amin, R.raw.track_null, 0, 525));

        GetSecondSura(Items);

        Ruku(Items);

        Sudzhud(Items);

        // Set before the desc_16 row is added, so "END" points at that description and not at
        // At_tahiat.
        RaakatNumber.put("END", Items.size());

        Items.add(new ContentItem(ContentItem.CONTENT_TYPE_DESC, R.string.desc_16, R.drawable.pic5));

        At_tahiat(Items);

        Salavat(Items);

        Items.add(new ContentItem(ContentItem.CONTENT_TYPE_DESC, R.string.desc_19));
        Items.add(new ContentItem(ContentItem.CONTENT_TYPE_ARR_TEXT, R.string.q_a_rabana_atina, R.string.q_t_rabana_atina, R.string.q_r_rabana_atina, R.raw.track003, 0, 1562));

        Taslim(Items);

        return new ContentValues(Items, RaakatNumber);
    }

    public void onClickFadzhrMenu(MenuItem item) {
        int position = GetPosition(item.getItemId());

        Intent intent = new Intent(this, FadzhrActivity.class);
        // The chosen row index travels as an extra under the Position key for the new activity to
        // read.
        intent.putExtra(Position, position);
        startActivity(intent);
    }
}
