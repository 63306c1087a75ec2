/*
 * Holds a list of game cards by reference and has no GameListProvider role, so it carries no
 * column count; changes to the caller's list show through.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MainCloudHorizonBeanWrap {

	private final List<HomeGameCardBean> mMainCloudHorizonBeans;

	public MainCloudHorizonBeanWrap(List<HomeGameCardBean> mainCloudHorizonBeans) {
		mMainCloudHorizonBeans = mainCloudHorizonBeans;
	}

	public List<HomeGameCardBean> getMainCloudHorizonBeans() {
		return mMainCloudHorizonBeans;
	}

}
