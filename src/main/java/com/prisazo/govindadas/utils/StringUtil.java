package com.prisazo.govindadas.utils;

public class StringUtil {

    /** Upper-case initials of the first two words, e.g. "ravi kumar shah" gives "RK". */
    public static String textProfile(String name) {
        String[] words = name.trim().split("\\s+");
        String initials = "";
        for (int i = 0; i < words.length && i < 2; i++) {
            if (words[i].length() > 0) {
                initials += words[i].charAt(0);
            }
        }
        return initials.toUpperCase();
    }

    /** Each word with an upper-case first letter and the rest lower case. */
    public static String ToTitleCase(String text) {
        StringBuilder builder = new StringBuilder();
        boolean wordStart = true;
        for (char c : text.toLowerCase().toCharArray()) {
            builder.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c);
        }
        return builder.toString();
    }
}
