package com.dalrevex.gouliao.newsolution.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrevex.gouliao.UnionApplication;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The push registration of the signed-in user: an alias (the user's id) and one tag per group the
 * user is in, so that pushes can be addressed to a user or to a group. It is kept in the "push"
 * preferences file, where the receive side reads it.
 */
public class JPushHelper {

    /**
     * Letters, digits, "_" and the signs @!#$&*+=.| only, at most 40 characters: what the push
     * service accepts as an alias or a tag.
     */
    private static final Pattern VALID = Pattern.compile("^[\\w@!#$&*+=.|]{1,40}$");
    private static final String FILE_NAME = "push";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";

    private static final JPushHelper INSTANCE = new JPushHelper();

    private JPushHelper() {
    }

    public static JPushHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the registration with alias and tags. An invalid alias is dropped (the user then
     * gets no personal pushes), invalid and repeated tags are left out.
     */
    public void build(String alias, Collection<String> tags) {
        Set<String> validTags = new LinkedHashSet<>();
        if (tags != null) {
            for (String tag : tags) {
                if (tag != null && VALID.matcher(tag).matches()) {
                    validTags.add(tag);
                }
            }
        }
        String validAlias = alias != null && VALID.matcher(alias).matches() ? alias : "";
        prefs().edit()
                .putString(KEY_ALIAS, validAlias)
                .putStringSet(KEY_TAGS, validTags)
                .apply();
    }

    private static SharedPreferences prefs() {
        return UnionApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
