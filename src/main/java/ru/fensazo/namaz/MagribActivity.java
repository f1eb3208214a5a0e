/*
 * Builds the full step list for a three-rak'a prayer and can reopen itself at a chosen step from
 * the menu. getSampleContent chains the LibNamaz builders onto one list. Along the way it records
 * in mapPosition the list size at fixed points: before each rak'a's Fatiha and before the closing
 * sitting. These indexes travel with the items in a ContentValues. A menu click maps the item id
 * to a position and starts a new instance of this activity with that position as an extra.
 */
package ru.fensazo.namaz;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

public class MagribActivity extends LibNamaz {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_magrib, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The order of calls here is the display order. Inserting an item before any put shifts every
	 * index recorded after it. The sura choice is read from preferences while this list is being
	 * built.
	 */
	@Override
	public ContentValues getSampleContent(){			

		ArrayList<ContentItem> items = new ArrayList<ContentItem>();
		HashMap<String, Integer> mapPosition = new HashMap<String, Integer>();
		
		// Begin create sample 
		// 1-st Rak-a		
		items.add(new ContentItem(3, 
				R.string.desc_1, R.drawable.pic1));
		items.add(new ContentItem(2,
				R.string.q_a_takbir, R.string.q_t_takbir, R.string.q_r_takbir, R.raw.track000, 0, 146));
		
		items.add(new ContentItem(3, 
				R.string.desc_2, R.drawable.pic2));
				AsSana(items);		
		items.add(new ContentItem(2, 
				R.string.q_a_auzu, R.string.q_t_auzu, R.string.q_r_auzu, R.raw.track001, 0, 579));
		// Worked count: desc_1, takbir, desc_2, the three AsSana items and auzu make 7 items. Key
		// "1" is therefore 7, the index where Fatiha's desc_3 header lands.
		mapPosition.put("1", items.size());

		Fatiha(items);
		items.add(new ContentItem(3, 
				R.string.desc_4));
		items.add(new ContentItem(2, 
				R.string.q_a_amin, R.string.q_t_amin, R.string.q_r_amin, R.raw.track_null, 0, 525));

		GetFirstSura(items);		
		Ruku(items);
		Sudzhud(items);
		
		// 2-nd Rak-a
		items.add(new ContentItem(3, 
				R.string.desc_15, R.drawable.pic2));
		// Recorded after the desc_15 rak'a header is added, so key "2" points at Fatiha's header,
		// not at desc_15.
		mapPosition.put("2", items.size());

		Fatiha(items);
		items.add(new ContentItem(3, 
				R.string.desc_4));
		items.add(new ContentItem(2, 
				R.string.q_a_amin, R.string.q_t_amin, R.string.q_r_amin, R.raw.track_null, 0, 525));

		GetSecondSura(items);	
		Ruku(items);
		Sudzhud(items);
		
		// 2-nd sett
		At_tahiat(items);
		// end 2-nd sett
		
		// 3-rd Rak-a
		
	items.add(new ContentItem(3,R.string.desc_26, R.drawable.pic2));

		// Taken after At_tahiat and the desc_26 header. In this rak'a, no sura builder follows
		// Fatiha and amin, and Ruku comes straight after.
		mapPosition.put("3", items.size());
		
		Fatiha(items);
		items.add(new ContentItem(3, 
				R.string.desc_4));
		items.add(new ContentItem(2, 
				R.string.q_a_amin, R.string.q_t_amin, R.string.q_r_amin, R.raw.track_null, 0, 525));
				
		Ruku(items);
		Sudzhud(items);
		
		// end sample
		mapPosition.put("END", items.size());

		// 3-rd sett
		items.add(new ContentItem(3,
				R.string.desc_16, R.drawable.pic5));
		// The END index was taken before desc_16 was added. Everything from that index onward
		// forms the final sitting: the desc_16 header, this At_tahiat, Salavat, the closing
		// supplication and Taslim.
		At_tahiat(items);
		Salavat(items);		
		items.add(new ContentItem(3, 
				R.string.desc_19));
		items.add(new ContentItem(2, 
				R.string.q_a_rabana_atina, R.string.q_t_rabana_atina, R.string.q_r_rabana_atina, R.raw.track003, 0, 1562));
		Taslim(items);
		// end 3-rd sett

		return new ContentValues(items, mapPosition);
	}
	
	/**
	 * Starts a fresh MagribActivity rather than moving within this one. The value GetPosition
	 * returns for the clicked item's id is passed under the inherited Position extra key.
	 */
	public void onClickMagribMenu(MenuItem item){
		int pos = GetPosition(item.getItemId());
		Intent intent = new Intent(this, MagribActivity.class);		
		intent.putExtra(Position, pos);
		startActivity(intent);
	}
	
}
