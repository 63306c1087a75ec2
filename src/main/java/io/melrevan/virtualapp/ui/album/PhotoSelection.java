package io.melrevan.virtualapp.ui.album;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked in PhotoAlbumShowActivity, shared with the screen that opened it. Callers
 * fill it before opening the album (pictures already chosen) and read it in onActivityResult.
 */
public class PhotoSelection {
    public static final List<String> selectedPaths = new ArrayList<>();

    private PhotoSelection() {
    }
}
