/*
 * Wraps a list of game cards and reports it through GameListProvider with a fixed column count of
 * 2; the list is held by reference, not copied.
 */
package io.melrevan.virtualapp.bean;

import io.melrevan.virtualapp.callback.GameListProvider;

import java.util.List;

public class MainCloudBottomBeanWrap implements GameListProvider{

	private final List<HomeGameCardBean> list;

	public MainCloudBottomBeanWrap(List<HomeGameCardBean> list) {
		this.list = list;
	}

	@Override
	public List<HomeGameCardBean> getList() {
		return list;
	}

	@Override
	public int getColumnNum() {
		return 2;
	}
}
