/*
 * Collects one process-wide trail of paths joined by "->", dropping any path equal to the one
 * recorded just before it.
 */
package io.melrevan.virtualapp.utils;

import android.text.TextUtils;

public class PathTrace {

    private static StringBuilder trace = new StringBuilder();
    private static String lastPath;

    public static void recordPath(String path){
        if(!TextUtils.isEmpty(lastPath) && lastPath.equals(path)){
            return;
        }
        if(trace == null){
            trace = new StringBuilder();
        }
        lastPath = path;
        trace.append(path).append("->");
    }

    public static void clearTrace(){
        // Only the text is cleared; lastPath stays, so repeating that path right after clearing is
        // still dropped.
        if(trace != null && trace.length() > 0){
            trace.delete(0, trace.length());
        }
    }

    public static String getTrace(){
        return trace.toString();
    }
}
