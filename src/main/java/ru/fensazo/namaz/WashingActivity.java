/*
 * Supplies the fixed page list for the washing walkthrough and adds menu handlers that open other
 * prayer screens or the donation screen. The list alternates description pages that have a picture
 * (type 3) with text pages that have a track (type 2): 20 pages, 9 of them descriptions.
 */
package ru.fensazo.namaz;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

public class WashingActivity extends LibNamaz {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_conditions, menu);
        // Returning true makes the inflated menu shown.
        return true;
    }

    @Override
    public ContentValues getSampleContent() {
        ArrayList<ContentItem> items = new ArrayList<ContentItem>();
        // No section starts are registered, so this content has no section pages to jump to.
        HashMap<String, Integer> raakatNumber = new HashMap<>();
        // 3 - описание с картинкой, 2 - аята с треком
        items.add(new ContentItem(3, R.string.w_desc_1, R.drawable.w_1));
        // The opening text page has 0 where the other text pages give a w_d top description
        // resource.
        items.add(new ContentItem(2, R.string.q_s_fatiha_a_bismi, R.string.q_s_fatiha_t_bismi, R.string.q_s_fatiha_r_bismi, R.raw.track001001, 0, 611));
        items.add(new ContentItem(2, R.string.w_a_1, R.string.w_t_1, R.string.w_r_1, R.raw.w_01, R.string.w_d_1, 768));
        items.add(new ContentItem(3, R.string.w_desc_2, R.drawable.w_10));
        items.add(new ContentItem(2, R.string.w_a_2, R.string.w_t_2, R.string.w_r_2, R.raw.w_02, R.string.w_d_2, 825));
        items.add(new ContentItem(3, R.string.w_desc_3, R.drawable.w_3));
        items.add(new ContentItem(2, R.string.w_a_3, R.string.w_t_3, R.string.w_r_3, R.raw.w_03, R.string.w_d_3, 741));
        items.add(new ContentItem(2, R.string.w_a_4, R.string.w_t_4, R.string.w_r_4, R.raw.w_04, R.string.w_d_4, 1094));
        items.add(new ContentItem(3, R.string.w_desc_4, R.drawable.w_4));
        items.add(new ContentItem(2, R.string.w_a_5, R.string.w_t_5, R.string.w_r_5, R.raw.w_05, R.string.w_d_5, 1058));
        items.add(new ContentItem(3, R.string.w_desc_5, R.drawable.w_5));
        items.add(new ContentItem(2, R.string.w_a_6, R.string.w_t_6, R.string.w_r_6, R.raw.w_06, R.string.w_d_6, 1308));
        items.add(new ContentItem(3, R.string.w_desc_6, R.drawable.w_5));
        items.add(new ContentItem(2, R.string.w_a_7, R.string.w_t_7, R.string.w_r_7, R.raw.w_07, R.string.w_d_7, 1883));
        items.add(new ContentItem(3, R.string.w_desc_7, R.drawable.w_6));
        items.add(new ContentItem(2, R.string.w_a_8, R.string.w_t_8, R.string.w_r_8, R.raw.w_08, R.string.w_d_8, 629));
        items.add(new ContentItem(3, R.string.w_desc_8, R.drawable.w_7));
        // Two description pages follow each other here, so hiding descriptions removes both and
        // joins the text pages around them.
        items.add(new ContentItem(3, R.string.w_desc_9, R.drawable.w_8));
        items.add(new ContentItem(2, R.string.w_a_9, R.string.w_t_9, R.string.w_r_9, R.raw.w_09, R.string.w_d_9, 1515));
        items.add(new ContentItem(2, R.string.w_a_10, R.string.w_t_10, R.string.w_r_10, R.raw.w_10, R.string.w_d_10, 1400));

        // With descriptions hidden, Namaz removes the 9 type 3 pages and 11 pages remain.
        return new ContentValues(items, raakatNumber);
    }


    public void onClickNamaz(MenuItem item) {
        Intent intent;

        // Only fadzhr and magrib have their own screens; any other menu id opens ZAIActivity.
        switch(item.getItemId())
        {
            case R.id.fadzhr:
                intent = new Intent(this, FadzhrActivity.class);
                break;
            case R.id.magrib:
                intent = new Intent(this, MagribActivity.class);
                break;
            default:
                intent = new Intent(this, ZAIActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onClickDonate(MenuItem item) {
        Intent intent = new Intent(this, DonateActivity.class);
        startActivity(intent);
    }
}
