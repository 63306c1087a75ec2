package io.melrevan.virtualapp.ui.archive.animtator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator for list screens: adds, removes and moves animate as usual, but a changed item is
 * rebound in place without the alpha cross-fade (no flicker when a like count or state updates).
 */
public class RvItemAnimWithoutAlpha extends DefaultItemAnimator {

    public RvItemAnimWithoutAlpha() {
        setSupportsChangeAnimations(false);
    }
}
