package com.melrevan.base.view;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Follows the lifecycle of the host it is added to (onCreate ... onDestroy with the owner).
 */
public interface ILifeCycleListener extends DefaultLifecycleObserver {
}
