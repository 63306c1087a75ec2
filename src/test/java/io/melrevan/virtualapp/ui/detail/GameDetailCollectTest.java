package io.melrevan.virtualapp.ui.detail;

import static io.melrevan.virtualapp.JobTestSupport.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.JobTestSupport;
import io.melrevan.virtualapp.StartScreens;
import io.melrevan.virtualapp.dialog.GameDetailMoreDialog;
import io.melrevan.virtualapp.manager.AppStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Favourites from the game detail's more sheet: collect the game, the sheet keeps the state
 * when opened again, cancel removes it on the backend (which refuses to cancel a game it holds no
 * favourite of, and to collect one twice).
 */
@RunWith(RobolectricTestRunner.class)
public class GameDetailCollectTest {

    private static GameDetailMoreDialog openSheet(GameDetailActivity detail) throws Exception {
        detail.findViewById(R.id.img_share).performClick();
        StartScreens.settle();
        GameDetailMoreDialog sheet = (GameDetailMoreDialog) detail.getSupportFragmentManager()
                .findFragmentByTag(GameDetailMoreDialog.class.getSimpleName());
        assertTrue("the more sheet is shown", sheet != null && sheet.getDialog() != null && sheet.getDialog().isShowing());
        return sheet;
    }

    private static void tapCollect(GameDetailMoreDialog sheet, String toast) throws Exception {
        ShadowToast.reset();
        sheet.getDialog().findViewById(R.id.iv_collect).performClick();
        await(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        StartScreens.settle();
    }

    @Test
    public void gameIsCollectedAndCancelledFromTheDetailSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStatusManager.getInstance().setStatus(1);
        JobTestSupport.signIn(app);
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("id", 1)).setup().get();
        TextView name = detail.findViewById(R.id.tv_game_name);
        await("detail", () -> "星海远征".contentEquals(name.getText()));

        GameDetailMoreDialog sheet = openSheet(detail);
        View collect = sheet.getDialog().findViewById(R.id.iv_collect);
        assertFalse(collect.isSelected());
        tapCollect(sheet, "收藏成功");
        assertTrue(collect.isSelected());

        sheet.dismiss();
        StartScreens.settle();
        sheet = openSheet(detail);
        assertTrue("opened again, the sheet shows the game collected",
                sheet.getDialog().findViewById(R.id.iv_collect).isSelected());
        // the backend cancels only a favourite it recorded for this game
        tapCollect(sheet, "取消收藏成功");
        assertFalse(sheet.getDialog().findViewById(R.id.iv_collect).isSelected());
        // and collects it anew only once the favourite is gone
        tapCollect(sheet, "收藏成功");
    }
}
