/*
 * Shows a settings screen from the settings XML and copies its values by hand to and from the
 * mysettings file that Namaz reads under the keys ending in _N. onCreate loads the stored values
 * into the checkboxes and the sura list, and onPause writes the current screen values back, so
 * Namaz sees the changes in its next onResume.
 */
package ru.fensazo.namaz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

public class Prefs  extends PreferenceActivity {

    private static final String APP_PREFERENCES = "mysettings"; // имя файла настроек
    static final String AUTO_N = "AUTO_N";
    static final String DESC_N = "DESC_N";
    static final String ARAB_N = "ARAB_N";
    static final String TR_N = "TR_N";
    static final String RUS_N = "RUS_N";
    static final String SURA_N = "SURA_N";
    SharedPreferences mSettings;

    boolean b_auto = true;
    boolean b_desc = true;
    boolean b_arab = true;
    boolean b_tr = true;
    boolean b_rus = true;
    int i_sura = 0;
    CheckBoxPreference sw_auto;
    CheckBoxPreference sw_desc;
    CheckBoxPreference sw_arab;
    CheckBoxPreference sw_tr;
    CheckBoxPreference sw_rus;
    ListPreference sw_sura;

    /**
     * Index values for the sura choice stored under SURA_N.
     */
    public static final int CONTENT_SURA_IHLAS = 0;
    public static final int CONTENT_SURA_KAUSYAR = 1;
    public static final int CONTENT_SURA_ASR = 2;
    public static final int CONTENT_SURA_KYAFIRUN = 3;
    public static final int CONTENT_SURA_NAS = 4;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        // Opened here because saveActivityPreferences in onPause uses the same editor source.
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE); // режим приватности - её может читать только текущее приложение
        //auto play?
        b_auto = mSettings.getBoolean(AUTO_N, true);
        // The preference keys in the XML ("AUTO", "DESC" and so on) differ from the stored keys;
        // findPreference must use the XML ones.
        sw_auto = (CheckBoxPreference) findPreference("AUTO");
        if (b_auto) {
            sw_auto.setChecked(true);
        } else sw_auto.setChecked(false);
        //show desc?
        b_desc = mSettings.getBoolean(DESC_N, true);
        sw_desc = (CheckBoxPreference) findPreference("DESC");
        if (b_desc) {
            sw_desc.setChecked(true);
        } else sw_desc.setChecked(false);
        //show арабский?
        b_arab = mSettings.getBoolean(ARAB_N, true);
        sw_arab = (CheckBoxPreference) findPreference("ARAB");
        if (b_arab) {
            sw_arab.setChecked(true);
        } else sw_arab.setChecked(false);
        //show транскрипция?
        b_tr = mSettings.getBoolean(TR_N, true);
        sw_tr = (CheckBoxPreference) findPreference("TR");
        if (b_tr) {
            sw_tr.setChecked(true);
        } else sw_tr.setChecked(false);
        //show русский?
        b_rus = mSettings.getBoolean(RUS_N, true);
        sw_rus = (CheckBoxPreference) findPreference("RUS");
        if (b_rus) {
            sw_rus.setChecked(true);
        } else sw_rus.setChecked(false);

        //Set position sury?
        int index = mSettings.getInt(SURA_N, 0);
        // A stored index above 3 falls back to the first entry before it selects a list item.
        if (index > 3) index = 0;
        sw_sura = (ListPreference) findPreference("SURY");
        // The stored number is used here as a list position, but it is saved from the entry value,
        // so each entry value has to equal its position for the choice to come back the same.
        sw_sura.setValueIndex(index);
    }
    @Override
    protected void onPause(){
        super.onPause();
        // Saving on every pause means leaving the screen in any way keeps the current choices.
        saveActivityPreferences();

    }
    @SuppressWarnings("deprecation")
    protected void saveActivityPreferences(){
        SharedPreferences.Editor editor = mSettings.edit();
        sw_auto = (CheckBoxPreference) findPreference("AUTO");
        b_auto = sw_auto.isChecked();
        editor.putBoolean(AUTO_N,b_auto);
        //show desc ?
        sw_desc = (CheckBoxPreference) findPreference("DESC");
        b_desc = sw_desc.isChecked();
        editor.putBoolean(DESC_N,b_desc);

        //show arab ?
        sw_arab = (CheckBoxPreference) findPreference("ARAB");
        b_arab = sw_arab.isChecked();
        editor.putBoolean(ARAB_N,b_arab);

        //show tr ?
        sw_tr = (CheckBoxPreference) findPreference("TR");
        b_tr = sw_tr.isChecked();
        editor.putBoolean(TR_N,b_tr);

        //show rus ?
        sw_rus = (CheckBoxPreference) findPreference("RUS");
        b_rus = sw_rus.isChecked();
        editor.putBoolean(RUS_N,b_rus);


        //what type?
        sw_sura = (ListPreference) findPreference("SURY");
        // The entry value must be a numeric string or parseInt throws.
        i_sura = Integer.parseInt(sw_sura.getValue());
        editor.putInt(SURA_N, i_sura);
        // apply writes in the background; the in-memory values are visible to Namaz at once
        // because both use the same named file.
        editor.apply();
    }
}
