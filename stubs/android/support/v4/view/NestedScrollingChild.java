/*
 * Stand-in for the Android Support Library class of this name (the support library is not on this
 * build's class path). The SmartRefreshLayout 2.0.5 AARs were compiled against it; as Jetifier does,
 * it is mapped onto its AndroidX successor, which does the work.
 */
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
