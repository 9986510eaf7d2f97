/*
 * Keeps the static lookup tables for the text editor: font names, glow color names with their
 * color values, and drawable resource ids for stickers and shape icons. The glow name table and
 * the glow value table are parallel, so a position chosen in one picks the same position in the
 * other. Every Color.parseColor call runs when the class is first loaded.
 */
package sparking.curve.text.photo.effetct.editor.lions.llc.Utils;

import android.graphics.Color;

import sparking.curve.text.photo.effetct.editor.lions.llc.R;

public class MetaData {
    /**
     * Holds 46 names. The default paint in both canvas views loads fonts/STREETSCRIPTREDUX.ttf,
     * which matches index 1 here.
     */
    public static String[] arr_name_font = {"Abode", "STREETSCRIPTREDUX", "alecxander","Amadeus","ArgosOngoing",
            "BeautifulEveryTime","BlackChancery","BlueberryMuffins", "Blackout Sunrise", "bruxi","CallMeMaybe",
            "CabinSketch-Bold", "Codystar-Regular", "Carousel", "ChalkHand", "ChantelliAntiqua", "CharmingExpanded",
            "CheekyRabbit", "CiderScript", "CinnamonCake", "Crayon", "Dartangnon", "Didot", "Eater-Regular", "EmilysCandy-Regular",
            "Ewert-Regular", "FiolexGirl", "Geotica", "Gladifilthefte", "helveticaneuelight", "HeraBig", "Kaileen", "Lavanderia", "LovePassion",
            "LoveYaLikeASister", "Lovingyou", "Netmuc", "OngDo", "Pepita", "RixLoveFool", "ACaslonPro", "Thuphap", "TimeNewRoman", "UmakeMeSmile",
            "Valentine", "YouMakeMeSmile"};
    /**
     * Holds 22 labels, one per entry of arr_glow in the same order, so index 5 names Color.RED.
     */
    public static String[] arr_name_glow = {"Normal", "Black", "Blue", "Cyan", "Magenta", "Red", "Green", "While", "Yellow", "Pink",
            "Purple", "Deep Purple", "Indigo", "Light Blue", "Teal", "Brown", "Lime", "Amber", "Orange", "Deep Orange", "Grey", "Blue Grey"};

    public static Integer[] arr_wordArt = {R.mipmap.sticker_1, R.mipmap.sticker_2, R.mipmap.sticker_3, R.mipmap.sticker_4, R.mipmap.sticker_5, R.mipmap.sticker_6,
            R.mipmap.sticker_7, R.mipmap.sticker_8, R.mipmap.sticker_9, R.mipmap.sticker_10, R.mipmap.sticker_11, R.mipmap.sticker_12, R.mipmap.sticker_13, R.mipmap.sticker_14,
            R.mipmap.sticker_15, R.mipmap.sticker_16, R.mipmap.sticker_17, R.mipmap.sticker_18, R.mipmap.sticker_19, R.mipmap.sticker_20, R.mipmap.sticker_21,
            R.mipmap.sticker_22, R.mipmap.sticker_23, R.mipmap.sticker_24, R.mipmap.sticker_25, R.mipmap.sticker_26,R.mipmap.sticker_27,R.mipmap.sticker_28,
            R.mipmap.sticker_29,R.mipmap.sticker_30,R.mipmap.sticker_31,R.mipmap.sticker_32,R.mipmap.sticker_33,R.mipmap.sticker_34,R.mipmap.sticker_35,
            R.mipmap.sticker_36};
    /**
     * Eight icon ids, ordered 7, 8, 3, 4, 5, 6, 1, 2 rather than by number.
     */
    public static Integer[] arr_shape = {R.mipmap.icon7,R.mipmap.icon8,R.mipmap.icon3, R.mipmap.icon4, R.mipmap.icon5, R.mipmap.icon6,
            R.mipmap.icon1, R.mipmap.icon2};
    /**
     * Index 0 is the int 0, a fully transparent color, so passing it to setShadowLayer for the
     * Normal choice leaves no visible glow. Every other entry is an opaque color.
     */
    public static Integer[] arr_glow = {0, Color.BLACK, Color.BLUE, Color.parseColor("#00FFFF"), Color.parseColor("#FF00FF"), Color.RED, Color.GREEN,
            Color.WHITE, Color.YELLOW, Color.parseColor("#E91E63"),
            Color.parseColor("#9C27B0"), Color.parseColor("#673AB7"), Color.parseColor("#3F51B5"), Color.parseColor("#03A9F4"),
            Color.parseColor("#009688"), Color.parseColor("#795548"),
            Color.parseColor("#CDDC39"), Color.parseColor("#FFC107"), Color.parseColor("#FF9800"), Color.parseColor("#FF5722"),
            Color.parseColor("#9E9E9E"), Color.parseColor("#607D8B")};
}
