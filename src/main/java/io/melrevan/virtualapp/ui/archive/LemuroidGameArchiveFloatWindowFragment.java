package io.melrevan.virtualapp.ui.archive;

/**
 * The "本地存档" page of the emulator's in-game archive panel (LemuroidArchiveFragment). It reads
 * the same activity-scoped ArchiveDetailActivityViewModel that the panel fills and handles the row
 * actions as LemuroidGameArchiveFragment does; the steps that belong to ArchiveDetailActivity are
 * skipped in this host.
 */
public class LemuroidGameArchiveFloatWindowFragment extends LemuroidGameArchiveFragment {
}
