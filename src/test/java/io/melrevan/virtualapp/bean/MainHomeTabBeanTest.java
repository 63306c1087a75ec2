package io.melrevan.virtualapp.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page recolours its header and shows image titles from the tab list (mainHomeListTab):
 * a tab counts as coloured only with a readable bg_color, and as an image tab only with an img.
 */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTabBeanTest {

    private MainHomeTabBean parse(String json) {
        return new Gson().fromJson(json, MainHomeTabBean.class);
    }

    @Test
    public void tabColourAndImageComeFromTheTabJson() {
        MainHomeTabBean coloured = parse("{\"id\":3,\"title\":\"精选\",\"img\":\"http://img/t.png\","
                + "\"bg_color\":\"#FF3366\",\"is_tab\":1,\"template_type\":4}");
        assertEquals(Color.parseColor("#FF3366"), coloured.getBgColor());
        assertTrue(coloured.isImgBean());
        assertEquals(1, coloured.getIsTab());
        assertEquals(4, coloured.getTemplate_type());

        // No colour, or one that cannot be read, is the page's default white: no recolouring.
        MainHomeTabBean plain = parse("{\"id\":4,\"title\":\"新游\",\"template_type\":4}");
        assertEquals(Color.WHITE, plain.getBgColor());
        assertFalse(plain.isImgBean());
        assertEquals(Color.WHITE, parse("{\"bg_color\":\"reddish\"}").getBgColor());
    }
}
