/*
 * Builds the ordered list of prayer steps for this screen and the starting index of each raakat,
 * and opens this same screen from menu items. Steps are added either as type-3 items (a
 * description string, sometimes with a drawable) or as type-2 items (three strings, a raw audio
 * resource and two numbers). Repeated blocks are appended by inherited helpers such as Fatiha,
 * Ruku and Sudzhud. The list and the index map are returned together in ContentValues.
 */
package ru.fensazo.namaz;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

public class ZAIActivity extends LibNamaz {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_zai, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds the content in a single pass with no branching, so every call returns the same
     * sequence.
     */
    @Override
    public ContentValues getSampleContent() {
        // One flat list whose order is the display order; raakatNumber values are indices into it.
        ArrayList<ContentItem> items = new ArrayList<ContentItem>();
        // Maps the keys "1" to "4" and "END" to indices in items.
        HashMap<String, Integer> raakatNumber = new HashMap<String, Integer>();

        items.add(new ContentItem(3, R.string.desc_1, R.drawable.pic1));
        items.add(new ContentItem(2, R.string.q_a_takbir, R.string.q_t_takbir, R.string.q_r_takbir, R.raw.track000, 0, 146));

        items.add(new ContentItem(3, R.string.desc_2, R.drawable.pic2));
        AsSana(items);
        items.add(new ContentItem(2, R.string.q_a_auzu, R.string.q_t_auzu, R.string.q_r_auzu, R.raw.track001, 0, 579));

        // Each raakat start stores the index the next added item will get, so it must be recorded
        // before that section's items are appended. Moving it after Fatiha would point past the
        // section start.
        raakatNumber.put("1", items.size());
        // In the first raakat, the index stored above depends on how many items AsSana appends. If
        // it appends n items, the list holds desc_1, takbir, desc_2, those n items and auzu, so
        // "1" maps to 4+n.
        Fatiha(items);
        items.add(new ContentItem(3, R.string.desc_4));
        items.add(new ContentItem(2, R.string.q_a_amin, R.string.q_t_amin, R.string.q_r_amin, R.raw.track_null, 0, 525));

        GetFirstSura(items);
        Ruku(items);
        Sudzhud(items);
        items.add(new ContentItem(3, R.string.desc_15, R.drawable.pic2));

        raakatNumber.put("2", items.size());
        Fatiha(items);
        items.add(new ContentItem(3, R.string.desc_4));
        items.add(new ContentItem(2, R.string.q_a_amin, R.string.q_t_amin, R.string.q_r_amin, R.raw.track_null, 0, 525));

        GetSecondSura(items);
        Ruku(items);
        Sudzhud(items);
        At_tahiat(items);
        items.add(new ContentItem(3, R.string.desc_26, R.drawable.pic2));

        // The third and fourth raakats go straight from amin to Ruku, without any sura step.
        raakatNumber.put("3", items.size());
        Fatiha(items);
        items.add(new ContentItem(3, R.string.desc_4));
        items.add(new ContentItem(2, R.string.q_a_amin, R.string.q_t_amin, R.string.q_r_amin, R.raw.track_null, 0, 525));
        Ruku(items);
        Sudzhud(items);
        items.add(new ContentItem(3, R.string.desc_27, R.drawable.pic2));

        raakatNumber.put("4", items.size());
        Fatiha(items);
        items.add(new ContentItem(3, R.string.desc_4));
        items.add(new ContentItem(2, R.string.q_a_amin, R.string.q_t_amin, R.string.q_r_amin, R.raw.track_null, 0, 525));
        Ruku(items);
        Sudzhud(items);

        // "END" is recorded before desc_16 is added, so it points at that closing description.
        raakatNumber.put("END", items.size());
        items.add(new ContentItem(3, R.string.desc_16, R.drawable.pic5));
        At_tahiat(items);
        Salavat(items);
        items.add(new ContentItem(3, R.string.desc_19));
        items.add(new ContentItem(2, R.string.q_a_rabana_atina, R.string.q_t_rabana_atina, R.string.q_r_rabana_atina, R.raw.track003, 0, 1562));
        Taslim(items);

        return new ContentValues(items, raakatNumber);
    }

    public void onClickZaiMenu(MenuItem menuItem) {
        int position =  GetPosition(menuItem.getItemId());
        // Starts a new instance of this activity, and the Position extra carries the index
        // obtained from GetPosition for the chosen menu item.
        Intent intent = new Intent(this, ZAIActivity.class);
        intent.putExtra(Position, position);
        startActivity(intent);
    }
}
