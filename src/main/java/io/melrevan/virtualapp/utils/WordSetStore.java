/*
 * Keeps per-key sets of words in PreferenceHelper, each stored as one comma-terminated string such
 * as "a,b,". getWords splits the string back into words, containsWord and containsOrAdd test whole
 * entries, and removeWord rebuilds the set without the given word.
 */
package io.melrevan.virtualapp.utils;

import android.text.TextUtils;

public class WordSetStore {
    public static void addWord(String key, String word) {
        String originalWords = PreferenceHelper.getInstance().getString(key);
        // words are stored as "w1,w2,", so match whole entries only
        String wordsToAdd = TextUtils.isEmpty(originalWords) ? word + "," : ("," + originalWords).contains("," + word + ",") ? null : originalWords + word + ",";
        if (TextUtils.isEmpty(wordsToAdd)) {
            return;
        }
        PreferenceHelper.getInstance().putString(key, wordsToAdd);
    }

    public static String[] getWords(String key) {
        String words = PreferenceHelper.getInstance().getString(key);
        if (TextUtils.isEmpty(words)) {
            return null;
        }
        // split drops the trailing empty piece, so "a,b," gives [a, b]; an empty or missing value
        // returns null, not an empty array.
        return words.split(",");
    }

    public static boolean containsOrAdd(String gameId, String word) {
        String[] words = getWords(gameId);
        if (words != null && words.length > 0) {
            for (String _word : words) {
                if (_word.equals(word)) {
                    return true;
                }
            }
        }
        addWord(gameId, word);
        return false;
    }

    public static boolean containsWord(String gameId, String word) {
        String[] words = getWords(gameId);
        if (words != null && words.length > 0) {
            for (String _word : words) {
                if (_word.equals(word)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void removeWord(String gameId, String word) {
        String[] words = getWords(gameId);
        // The key is removed first and the remaining words are re-added in order, so removing the
        // only word leaves the key absent.
        PreferenceHelper.getInstance().removeKeys(gameId);
        if (words != null && words.length > 0) {
            for (String _word : words) {
                if (!_word.equals(word)) {
                    addWord(gameId, _word);
                }
            }
        }
    }
}
