package com.BrameRix.allvideodownloader.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.jsoup.parser.Parser;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class allinone {
    /**
     * Group 1 of the first match of regex in text, or "" when nothing matches.
     */
    public static String getRegexBack(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * Group 1 of every match of regex in text, in order.
     */
    public static ArrayList<String> getRegexBackArray(String text, String regex) {
        ArrayList<String> list = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }

    /**
     * Decodes the XML/HTML character references that page attributes carry.
     */
    public static String xmlCharacterConverter(String text) {
        return Parser.unescapeEntities(text, true);
    }

    public static String getRandomName() {
        return UUID.randomUUID().toString().substring(0, 10);
    }

    /**
     * Hands the video at path to another player app.
     */
    public static void mPlayerStream(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(path), "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
