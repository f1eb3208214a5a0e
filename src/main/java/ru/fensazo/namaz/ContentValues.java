package ru.fensazo.namaz;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the content items of a namaz and the item positions
 * where each raakat starts.
 */
public class ContentValues {
    public ArrayList<ContentItem> Items;
    /**
     * Maps a section key such as "1", "2" or "END" to the Items index where that section starts.
     */
    public HashMap<String, Integer> RaakatNumber;

    ContentValues(ArrayList<ContentItem> mItems, HashMap<String, Integer> raakatNumber) {
        Items = mItems;
        RaakatNumber = raakatNumber;
    }
}
