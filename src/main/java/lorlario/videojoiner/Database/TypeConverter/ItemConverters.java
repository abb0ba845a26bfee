/*
 * Room type converters that store String lists and arrays in one text column. Each element is
 * JSON-quoted with Gson and the quoted pieces are joined with a separator. Each encoder has a
 * matching decoder that splits on that separator and un-quotes each piece. The List<String> pair
 * uses tab, and the String[] pair uses CommonWidget.strSeparator.
 */
package lorlario.videojoiner.Database.TypeConverter;

import android.arch.persistence.room.TypeConverter;
import android.text.TextUtils;

import com.google.gson.Gson;

import lorlario.videojoiner.CommonWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ItemConverters {

    @TypeConverter
    public static List<String> stringToArticalList(String data) {
        List<String> articles;

        // Null or empty text decodes to an immutable empty list, so callers must not add to the
        // result.
        if (data == null || TextUtils.isEmpty(data)) {
            articles = Collections.emptyList();
        } else {
            articles = new ArrayList<>();

            List<String> artcalString = Arrays.asList(TextUtils.split(data, "\t"));

            final Gson gson = new Gson();

            // Gson escapes a tab inside an element as \t when encoding, so splitting on real tabs
            // never cuts an element apart.
            for (String arti : artcalString) {
                String article = gson.fromJson(arti, String.class);
                articles.add(article);
            }
        }
        return articles;
    }

    @TypeConverter
    public static String articalListToString(List<String> articles) {
        String articalString;

        // A null list is stored as "", which stringToArticalList reads back as an empty list
        // rather than null.
        if (articles == null) {
            articalString = "";
        } else {
            Gson gson = new Gson();
            List<String> articalJsonList = new ArrayList<>();

            for (String artical : articles) {
                String artstring = gson.toJson(artical);
                articalJsonList.add(artstring);
            }
            // Example: ["a","b"] becomes "a" in quotes, a tab and a space, then "b" in quotes. On
            // reading, the space left before the second piece is skipped by Gson as JSON
            // whitespace.
            articalString = TextUtils.join("\t ", articalJsonList);
        }

        return articalString;
    }

    @TypeConverter
    public static String convertListToString(String[] videoArray) {
        String videoString = "" ;
        Gson gson = new Gson();
        for (int i = 0; i < videoArray.length ; i++) {
            String s = gson.toJson(videoArray[i]);
            videoString+=s;
            // The separator goes only between elements, so {"a","b"} yields the quoted a, the
            // separator, then the quoted b, with no trailing separator; an empty array yields "".
            if (i < videoArray.length-1 )
                videoString += CommonWidget.strSeparator ;
        }
        return videoString;

    }

    @TypeConverter
    public static String[] convertStringToList(String videoString) {
        // String.split treats strSeparator as a regular expression.
        String[] videoArray = videoString.split(CommonWidget.strSeparator);
        // Each piece was JSON-quoted by convertListToString, so it is decoded back here.
        Gson gson = new Gson();
        for (int i = 0; i < videoArray.length; i++) {
            videoArray[i] = gson.fromJson(videoArray[i], String.class);
        }
        return videoArray;
    }
}
