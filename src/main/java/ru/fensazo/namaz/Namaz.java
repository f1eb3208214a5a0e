/*
 * Shows a paged walkthrough of text and picture pages built from a content list that subclasses
 * supply through getSampleContent, and plays a raw audio track for each page.
 * checkPreferenceAndGenerateItems reads the settings file that Prefs writes, rebuilds mItems and
 * raakatNumber, and recomputes the timing table when needed. It sets doNotifyDataSetChangedOnce so
 * that onResume refreshes every page. One MediaPlayer is created in onResume and released in
 * onStop. With auto play on, the pager's page-selected listener starts a page's track, and the
 * completion listener moves to the next page, so playback runs through the list on its own.
 */
package ru.fensazo.namaz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class Namaz extends AppCompatActivity {
    /**
     * The settings file name and keys must match those in Prefs, which writes the values read
     * here.
     */
    static final String APP_PREFERENCES = "mysettings";
    static final String AUTO_N = "AUTO_N";
    static final String DESC_N = "DESC_N";
    static final String ARAB_N = "ARAB_N";
    static final String TR_N = "TR_N";
    static final String RUS_N = "RUS_N";
    static final String SURA_N = "SURA_N";
    SharedPreferences mSettings;
    /**
     * Every flag starts true, so a key missing from the settings file means the feature is on;
     * checkPreferenceAndGenerateItems only copies values that differ.
     */
    boolean b_auto = true;
    boolean b_desc = true;
    boolean b_arab = true;
    boolean b_tr = true;
    boolean b_rus = true;
    int sura = 0;
    ViewPager vp;
    static String Position = "Position";
    /**
     * Seconds given to a page whose item has no positive duration or no track; getTotalTime
     * multiplies it by 100 to match the item duration units.
     */
    int descDuration = 5;
    int totalTime = 0;
    /**
     * Maps a page index to the cumulative seconds up to the end of that page; it is filled only by
     * getTotalTime and read by AddCounter in auto mode.
     */
    HashMap<Integer, Integer> durationList = new HashMap<>();
    ImageButton playBtn;
    MediaPlayer mp;
    /**
     * Set whenever a setting changes the page content, and cleared in onResume after the adapter
     * is refreshed once.
     */
    boolean doNotifyDataSetChangedOnce = false;
    ArrayList<ContentItem> mItems;
    HashMap<String, Integer> raakatNumber;

    /**
     * Base content is an empty list with no section starts; subclasses override this, and an empty
     * list makes checkPreferenceAndGenerateItems rebuild the items on every call.
     */
    public ContentValues getSampleContent(){
        ArrayList<ContentItem> items = new ArrayList<>();
        HashMap<String, Integer> raakatNumber = new HashMap<>();
        return new ContentValues(items, raakatNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the adapter is attached so that mItems exists when the pager first calls
        // getCount.
        checkPreferenceAndGenerateItems();
        setContentView(R.layout.sample_main);
        vp = findViewById(R.id.viewpager);

        vp.setOnPageChangeListener(mOnPageChangeListener);
        vp.setAdapter(mPagerAdapter);
        //Здесь нужно получить позицию с выбранной аятой
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Position 0 is skipped because the pager already starts on the first page.
            if (extras.getInt(Position,0) != 0) vp.setCurrentItem(extras.getInt(Position));
        }
        // контролируем блокировку перехода в спящий режим
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void onResume(){
        super.onResume();
        //обрабатываем возможное изменение настроек
        checkPreferenceAndGenerateItems();
        if (doNotifyDataSetChangedOnce) {
            doNotifyDataSetChangedOnce = false;
            mPagerAdapter.notifyDataSetChanged();
        }
         // A new player each time. A pause without a stop keeps the previous one, so release it
         // here; onStop releases it too.
         if (mp != null) mp.release();
         mp = new MediaPlayer();

        // The completion listener is chosen once per resume, so a change to auto play takes effect
        // only after the next onResume creates a new player.
        if (b_auto) {
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Moving to the next page fires onPageSelected, which starts that page's
                    // track, and this chains playback through the list.
                    vp.setCurrentItem(vp.getCurrentItem()+1);
                }
            });
        } else {

            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        }
        // если стоит автоматическое воспроизведение, играем текущую страницу
        if (b_auto){
            // setCurrentItem in onCreate does not play, since the new player only exists from
            // here; this plays the page the user is resuming on.
            ContentItem item = mItems.get(vp.getCurrentItem());
            if (item.contentType == ContentItem.CONTENT_TYPE_ARR_TEXT){
                if (item.track != 0){
                    Play(item);
                }
            } else if (item.contentType == ContentItem.CONTENT_TYPE_DESC) PlayTrackNull();
        }
    }

    /**
     * Compares each stored setting with the current field and acts only on a difference; stored
     * values are read with a default of true, or 0 for the sura. Changes to the content
     * (descriptions shown, sura) rebuild the items, and any rebuild while auto play is on also
     * rebuilds the timing table, because durationList is indexed by page.
     */
    private void checkPreferenceAndGenerateItems(){
        // get preference and set b_auto  if need
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE); // режим приватности - её может читать только текущее приложение
        //auto play?
        if (mSettings.contains(AUTO_N) && mSettings.getBoolean(AUTO_N, true) != b_auto) {
            doNotifyDataSetChangedOnce = true;
            b_auto = mSettings.getBoolean(AUTO_N, true);
            // Going from manual to auto needs the timing table, which is not kept while auto play
            // is off.
            if (b_auto) {    getTotalTime();} //если добавили в режим авто воспроизведелия, то нужно пересчитать длительность
        }

        //show desc?
        if (mSettings.contains(DESC_N) && mSettings.getBoolean(DESC_N, true) != b_desc) {
            doNotifyDataSetChangedOnce = true;
            b_desc = mSettings.getBoolean(DESC_N, true);
            // Turning descriptions on or off adds or removes pages, so the list and the section
            // start pages are built again.
            generateItems();
            //если добавили в режим авто воспроизведелия, то нужно пересчитать длительность
            if (b_auto) {    getTotalTime();}
        }

        //show арабский?
        if (mSettings.contains(ARAB_N) && mSettings.getBoolean(ARAB_N, true) != b_arab) {
            doNotifyDataSetChangedOnce = true;
            b_arab = mSettings.getBoolean(ARAB_N, true);
        }

        //show транскрипция?
        if (mSettings.contains(TR_N) && mSettings.getBoolean(TR_N, true) != b_tr) {
            doNotifyDataSetChangedOnce = true;
            b_tr = mSettings.getBoolean(TR_N, true);
        }

        //show русский?
        if (mSettings.contains(RUS_N) && mSettings.getBoolean(RUS_N, true) != b_rus) {
            doNotifyDataSetChangedOnce = true;
            b_rus = mSettings.getBoolean(RUS_N, true);
        }

        //what sura
        if (mSettings.contains(SURA_N) && mSettings.getInt(SURA_N, 0) != sura) {
            generateItems();
        //если меняем набор сур, то нужно пересчитать длительность
            if (b_auto) {  getTotalTime(); }
            doNotifyDataSetChangedOnce = true ;
            sura = mSettings.getInt(SURA_N, 0);
        }

        //remains empty after turn
        if (mItems == null || mItems.isEmpty()){
            generateItems();
            //если добавили в режим авто воспроизведелия, то нужно пересчитать длительность
            if (b_auto) {    getTotalTime();}
        }
    }

    /**
     * Replaces the list and the section map together so the start pages always refer to the
     * current list.
     */
    private void generateItems(){
        ContentValues newContent = getSampleContentWithFilter();
        mItems = newContent.Items;
        raakatNumber = newContent.RaakatNumber;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //освобождаем плеер
        mp.release();
    }


    /**
     * Plays the raw resource whose id is item.track. A failed reset or a resource that cannot be
     * opened leaves afd null, and then nothing plays and no error is shown.
     */
    private void Play(ContentItem item){

        try{
            // reset returns the player to its idle state, which setDataSource in PlayAfd requires.
            mp.reset();
        } catch(Exception e) {
        }

        //вытаскиваем аяту
        AssetFileDescriptor afd = null;
            /*если текущая страница , то пробуем воспроизвести*/
        try {
            afd = getResources().openRawResourceFd(item.track);
        } catch (Exception ignored) {
        }
        if (afd != null && afd.getFileDescriptor().valid()) {
            /*
              * поехали играть аяту
              *
              */
            PlayAfd(afd);
        }
    }

    /**
     * Plays the shared track_null resource, which stands in for the audio on description pages.
     */
    private void PlayTrackNull(){
        try{
            mp.reset();
        } catch(Exception ex){
        }

        //вытаскиваем нулевую аяту
        AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.track_null);
            /*если текущая страница , то пробуем воспроизвести*/

        if (afd != null && afd.getFileDescriptor().valid()) {
            /*
              * поехали играть аяту
              *
              */
            PlayAfd(afd);
        }
    }

    /**
     * Prepares synchronously, so this call blocks until the track is ready. The descriptor is
     * closed once the player has its data source, and on failure too, so each opened resource is
     * closed once.
     */
    private void PlayAfd(AssetFileDescriptor afd){
        try {
            mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mp.prepare();
            mp.start();
            afd.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            try { afd.close(); } catch (Exception ignored) { }
        }
    }

    /**
     * Builds each page from the current flags when it is created; since getItemPosition always
     * answers POSITION_NONE, notifyDataSetChanged drops and rebuilds every page, which is how
     * changed settings reach pages already on screen.
     */
    public PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the page view itself, so a plain
            // identity check is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // Created the first time a page is built and reused after that.
        LayoutInflater mInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(Namaz.this);
            }
            final ContentItem item = mItems.get(position);

            // The table layout is read by position: row 0 holds the top description in child 1,
            // row 1 a ScrollView around the content column, and row 2 holds in child 1 the bottom
            // panel for the play button and counter.
            View itemView = mInflater.inflate(R.layout.table, container, false);
            TableRow tableRow1 = (TableRow)((TableLayout) itemView).getChildAt(1);
            ScrollView scv = (ScrollView)tableRow1.getChildAt(0);
            final LinearLayout layout1 = (LinearLayout) scv.getChildAt(0);
            TableRow tableRow = (TableRow)((TableLayout) itemView).getChildAt(2);
            final LinearLayout layout2 = (LinearLayout) tableRow.getChildAt(1);

            switch (item.contentType) {
                case ContentItem.CONTENT_TYPE_ARR_TEXT:
                    //заполняем позиции
                    if (item.topDescription != 0){
                        TableRow tableRow0 = (TableRow)((TableLayout) itemView).getChildAt(0);
                        TextView topDesc = (TextView) tableRow0.getChildAt(1);
                        topDesc.setText(item.topDescription);
                    }
                    // Each of the three text lines is added only if its setting is on, in the
                    // order Arabic, transcription, Russian.
                    if (b_arab) {
                        //view заполняем на месте
                        TextView textArab = (TextView) mInflater.inflate(R.layout.item_text_a, container, false);
                        textArab.setText(item.textArab);
                        layout1.addView(textArab);
                    }
                    if (b_tr) {
                        // view заполняем на месте
                        TextView textTran = (TextView) mInflater.inflate(R.layout.item_text_t, container, false);
                        textTran.setText(item.textTran);
                        layout1.addView(textTran);
                    }
                    if (b_rus) {
                        //view заполняем на месте
                        TextView textRus = (TextView) mInflater.inflate(R.layout.item_text_r, container, false);
                        textRus.setText(item.textRus);
                        layout1.addView(textRus);
                    }
                    AddPlay(container, item, layout2);
                    AddCounter(container, position, layout2);
                    container.addView(itemView);
                    break;

                case ContentItem.CONTENT_TYPE_DESC:
                    // A zero picture id means a description page without an image.
                    if (item.picture != 0) {
                        //view заполняем на месте
                        ImageView imageView = (ImageView) mInflater.inflate(R.layout.item_image, container, false);
                        imageView.setImageResource(item.picture);
                        layout1.addView(imageView);
                    }
                    //view заполняем на месте
                    TextView textTitle = (TextView) mInflater.inflate(R.layout.item_title, container, false);
                    textTitle.setText(item.description);
                    layout1.addView(textTitle);

                    AddPlay(container, item, layout2);
                    AddCounter(container, position, layout2);
                    container.addView(itemView);
                    break;

                default:
                    // Any other content type produces no page and adds nothing to the container.
                    return null;
            }

            return itemView;
        }

        // The play button goes on every page when auto play is on. With auto play off it appears
        // only on items that have a real track, not zero and not track_null, so manual description
        // pages get no button. Tapping it stops and resets a running track, or else starts this
        // page's audio. playBtn keeps only the last button built.
        private void AddPlay(ViewGroup container, final ContentItem item, LinearLayout layout2){
            if ((b_auto) |   ((!b_auto) && ((item.track != 0) && (item.track != R.raw.track_null))))
            {
                playBtn = (ImageButton) mInflater.inflate(R.layout.btn_play, container, false);
                if (item.contentType == ContentItem.CONTENT_TYPE_ARR_TEXT) {
                /* кнопка воспроизвести*/
                    playBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                if (mp.isPlaying()) {
                                    mp.stop();
                                    mp.reset();
                                } else {
                                    Play(item);
                                }
                            } catch (Exception ex) {
                            }
                        }

                    });
                } else {
                    playBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                if (mp.isPlaying()) {
                                    mp.stop();
                                    mp.reset();
                                } else {
                                    PlayTrackNull();
                                }
                            } catch (Exception ex) {
                            }
                        }

                    });
                }

                //добавляем кнопку на заднюю панель
                layout2.addView(playBtn);
            }
        }

        // With auto play on, shows cumulative time over total time as m:ss; for example a
        // durationList entry of 65 and a totalTime of 125 give "1:05 / 2:05". With auto play off
        // it shows the page number, the iz string and the page count, such as "3 iz 20".
        private void AddCounter(ViewGroup container, int position, LinearLayout layout2){
            TextView tvCurrentValue;
            tvCurrentValue = (TextView) mInflater.inflate(R.layout.item_counter, container, false);

            String targetText;
            //в зависимости от режима автовоспроизведения изменяем содержание строки
            if (b_auto) {
                // durationList must have been built for the current list, which
                // checkPreferenceAndGenerateItems ensures whenever auto play is on.
                int currentPosition = durationList.get(position);
                targetText = String.valueOf(currentPosition / 60) + ":"
                        +((currentPosition % 60) > 9 ? String.valueOf(currentPosition % 60) : '0' + String.valueOf(currentPosition % 60) )
                        + " / "
                        + String.valueOf(totalTime / 60) + ":"
                        +((totalTime % 60) > 9 ? String.valueOf(totalTime % 60) : '0' + String.valueOf(totalTime % 60) );
                tvCurrentValue.setText(targetText);
            } else {
                targetText = Integer.toString(position + 1) + " " + getResources().getString(R.string.iz) + " " + Integer.toString(mItems.size());
                tvCurrentValue.setText(targetText);
            }

            //добавляем на заднюю панель
            layout2.addView(tvCurrentValue);
        }
    };



    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

            // Changing pages plays audio only in auto mode; in manual mode the play button starts
            // it.
            if (!b_auto) return;

            // Same choice as in onResume: a text page plays its own track if it has one, and a
            // description page plays track_null.
            ContentItem item = mItems.get(position);
            if (item.contentType == ContentItem.CONTENT_TYPE_ARR_TEXT){
                if (item.track != 0){
                    Play(item);
                }
            } else if (item.contentType == ContentItem.CONTENT_TYPE_DESC) PlayTrackNull();

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    //получение общей продолжительности в секундах
    private int getTotalTime(){
        // Sums in the item's duration units, which is 100 per second, as descDuration times 100
        // shows, and stores the running total in seconds per page. Example with a description page
        // followed by items of 611 and 768: the totals are 500, 1111 and 1879, so the entries are
        // 5, 11 and 18, and totalTime ends as 18.
        durationList = new HashMap<>();
        totalTime = 0;
        for (int i = 0; i < mItems.size(); i++) {
            ContentItem item = mItems.get(i);

            if ((item.duration > 0) && (item.track != 0)) {
                totalTime = totalTime + item.duration;
            } else {
                totalTime = totalTime + descDuration * 100;
            }
            durationList.put(i, totalTime / 100);
        }

        // The assignment leaves the field in seconds, the unit AddCounter formats.
        return totalTime /= 100;
    }

    public void onClickHome(MenuItem item) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
    public void onClickConditions(MenuItem item) {
        Intent intent = new Intent(this, ConditionsActivity.class);
        startActivity(intent);
    }

    public void onClickWhatsapp(MenuItem item){
        Intent sendIntent = new Intent();
        PackageManager pm = getPackageManager();
        try {
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String txt = getResources().getString(R.string.whatsapp_text);
            // Throws NameNotFoundException if WhatsApp is not installed, so the share never starts
            // and a short notice is shown instead.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_TEXT, txt);
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)));
        } catch (PackageManager.NameNotFoundException e){
            Toast.makeText(this, R.string.whatsapp_not, Toast.LENGTH_SHORT).show();
        }
    }

    public void onClickSettings(MenuItem item) {
        Intent intent = new Intent(this, Prefs.class);
        startActivity(intent);
    }

    /**
     * Takes the full content from getSampleContent and, when descriptions are hidden, removes the
     * description pages and moves the section start pages to match.
     */
    public ContentValues getSampleContentWithFilter(){

        ContentValues newContent;
        newContent = getSampleContent();

        //удаляем описания, если настройка показ описаний выключена
        if (!b_desc) {
            // Iterator.remove drops items during the walk without a
            // ConcurrentModificationException. index is the kept position of the current item.
            int index = 0;
            for (Iterator<ContentItem> iterator = newContent.Items.iterator(); iterator.hasNext();) {
                ContentItem value = iterator.next();
                if (value.contentType == ContentItem.CONTENT_TYPE_DESC) {
                    iterator.remove();
                    // Sections that start after the removed item start one page earlier.
                    for (Map.Entry<String, Integer> start : newContent.RaakatNumber.entrySet()) {
                        // Values are already in kept-list positions, and the removed item sat at
                        // index. For example, with starts {"1": 0, "2": 5}, removing the item at
                        // index 0 makes "2" 4, while "1" stays 0 and now points at the next kept
                        // page.
                        if (start.getValue() > index) start.setValue(start.getValue() - 1);
                    }
                } else index++;
            }
        }
        return newContent;
    }

    /**
     * Turns a section menu id into the page where that section starts, using the keys "1" to "4"
     * and "END"; any other id gives page 0.
     */
    public int GetPosition(int raakat){
        switch (raakat) {
            case R.id.m_iraakat:
                return raakatNumber.get("1");
            case R.id.m_iiraakat:
                return raakatNumber.get("2");
            case R.id.m_iiiraakat:
                return raakatNumber.get("3");
            case R.id.m_ivraakat:
                return raakatNumber.get("4");
            case R.id.m_end:
                return raakatNumber.get("END");
        }
        return 0;
    }

    public void onClickDonate(MenuItem item) {
        Intent intent = new Intent(this, DonateActivity.class);
        startActivity(intent);
    }
}
