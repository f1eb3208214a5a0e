/*
 * Holds one row of a namaz page as immutable resource ids, with contentType saying what kind of
 * row it is. The seven-argument constructor fills the text, track, topDescription and duration
 * fields and sets description and picture to 0. The other two constructors do the reverse, and the
 * two-argument form also leaves picture at 0. A zero marks a field the row does not use. No
 * constructor checks that contType matches the fields it sets.
 */
package ru.fensazo.namaz;

/**
 * This class contains data shown in the main body of the
 * description activity.
 */
public class ContentItem {
    /**
     * The two row kinds. The 7-argument constructor is paired with CONTENT_TYPE_ARR_TEXT and the
     * 2- or 3-argument ones with CONTENT_TYPE_DESC.
     */
    public static final int CONTENT_TYPE_ARR_TEXT = 2;
    public static final int CONTENT_TYPE_DESC = 3;

    public final int contentType;
    public final int textArab;
    public final int textTran;
    public final int textRus;
    public final int track;
    public final int topDescription;
    public final int duration;

    public final int description;
    public final int picture;

    /**
     * Create an array content item.
     *
     */
    public ContentItem(int contType, int textArab, int textTran, int textRus, int track, int topDesc, int dur) {
        this.contentType = contType;
        this.textArab = textArab;
        this.textTran = textTran;
        this.textRus = textRus;
        this.track = track;
        this.topDescription = topDesc;
        this.duration = dur;
        this.description = 0;
        this.picture = 0;

    }

    public ContentItem(int contType, int desc, int pict) {
        this.contentType = contType;
        this.description = desc;
        this.picture = pict;

        this.textArab = 0;
        this.textTran = 0;
        this.textRus = 0;
        this.track = 0;
        this.topDescription = 0;
        this.duration = 0;
    }

    public ContentItem(int contType, int desc) {
        this.contentType = contType;
        this.description = desc;
        this.picture = 0;

        this.textArab = 0;
        this.textTran = 0;
        this.textRus = 0;
        this.track = 0;
        this.topDescription = 0;
        this.duration = 0;

    }
}
