package io.melrevan.virtualapp.ui.comment;

import androidx.appcompat.app.AppCompatActivity;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.view.AbsActivity;

import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

/**
 * "我的评论" from the Me tab. The app's endpoints hold no list of a user's own comments, so the
 * page shows its empty state; without a login it opens the login screen instead.
 */
public class MyCommentActivity extends AbsActivity {

    public static void start(AppCompatActivity activity) {
        ActivityNavigator.start(activity, MyCommentActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void initViews() {
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().startLoginActivity(this);
            finish();
            return;
        }
        TitleBarTransparentView titleBar = findViewById(R.id.my_comment_title);
        titleBar.setCenterTitle("我的评论");
        titleBar.setFinishAtivity(this);
    }
}
