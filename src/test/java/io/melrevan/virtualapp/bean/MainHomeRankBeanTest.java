package io.melrevan.virtualapp.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The home rank module opens the rank page with its tabs as a parcelled "rank_list"; the page
 * reads each tab's name and module id from it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHomeRankBeanTest {

    @Test
    public void rankTabsKeepNameAndIdThroughTheParcel() {
        ArrayList<MainHomeRankBean> tabs = new ArrayList<>();
        tabs.add(new MainHomeRankBean("最新", "12", Collections.singletonList(new HomeGameCardBean())));
        tabs.add(new MainHomeRankBean("最热", "13", null));

        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(tabs);
        parcel.setDataPosition(0);
        ArrayList<MainHomeRankBean> read = parcel.createTypedArrayList(MainHomeRankBean.CREATOR);
        parcel.recycle();

        assertEquals(2, read.size());
        assertEquals("最新", read.get(0).getName());
        assertEquals("12", read.get(0).getId());
        assertEquals("最热", read.get(1).getName());
        assertEquals("13", read.get(1).getId());
        // The games are not parcelled; the rank page loads its own.
        assertNull(read.get(0).getList());
    }
}
