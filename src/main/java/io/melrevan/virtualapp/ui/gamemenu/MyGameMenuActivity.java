/*
 * Lists the logged-in user's game menus and opens a menu's detail page on tap. initViews sets up
 * the title bar and registers MenuBinder on the single adapter. After the login check, initData
 * posts the user's uid to myGameMenu without cache and passes the parsed list to showMenus.
 * showMenus swaps the adapter's items and toggles the empty text. Errors and failures show their
 * message and then go through showMenus with no list. Each row calls openMenu, which navigates
 * only for numeric menu ids.
 */
package io.melrevan.virtualapp.ui.gamemenu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.view.AbsActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import common.ui.toast.ToastUtils;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.MyGameMenubean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * "我的游戏单" from the Me tab: the user's game menus (myGameMenu), each opening
 * GameMenuDetailActivity. Without a login it opens the login screen instead.
 */
public class MyGameMenuActivity extends AbsActivity {
    /**
     * One adapter for the activity's whole life; showMenus replaces its items instead of building
     * a new adapter.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private TextView tvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_game_menu;
    }

    @Override
    protected void initViews() {
        io.melrevan.virtualapp.view.TitleBarTransparentView titleBar = findViewById(R.id.my_menu_title);
        titleBar.setCenterTitle("我的游戏单");
        titleBar.setFinishAtivity(this);
        tvEmpty = findViewById(R.id.tv_my_menu_empty);
        RecyclerView rv = findViewById(R.id.rv_my_menu);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.register(MyGameMenubean.class, new MenuBinder());
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // finish followed by return stops the request from being sent without a user; the login
        // screen opens in this screen's place.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().startLoginActivity(this);
            finish();
            return;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        // The anonymous TypeToken subclass keeps the generic ArrayList<MyGameMenubean> type so the
        // callback can parse the response body into that list.
        Type type = new TypeToken<ArrayList<MyGameMenubean>>() {
        }.getType();
        ApiClient.requestWithoutCache(this, ServiceInterface.myGameMenu, map, new SignedCallback<List<MyGameMenubean>>(this, type) {
            @Override
            public void onSuccess(List<MyGameMenubean> response, int id) {
                showMenus(response);
            }

            // onError and onFailure behave the same: toast the message, then clear any rows
            // already shown and show the empty text.
            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
                showMenus(null);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
                showMenus(null);
            }
        });
    }

    private void showMenus(List<MyGameMenubean> menus) {
        // A null list becomes an empty one, so the adapter and the isEmpty check below both get a
        // list.
        List<MyGameMenubean> items = menus == null ? new ArrayList<>() : menus;
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openMenu(MyGameMenubean bean) {
        // TextUtils.isDigitsOnly returns true for an empty string, so the isEmpty check is what
        // rules out "". For example, "12" opens menu 12, while "12a" or "" does nothing. A
        // digits-only id longer than int allows still reaches parseInt, which throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(bean.getLmId()) && TextUtils.isDigitsOnly(bean.getLmId())) {
            GameMenuDetailActivity.start(this, Integer.parseInt(bean.getLmId()));
        }
    }

    private class MenuBinder extends ItemViewBinder<MyGameMenubean, MenuBinder.Holder> {
        @NonNull
        @Override
        protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new Holder(inflater.inflate(R.layout.item_my_game_menu, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull Holder holder, @NonNull MyGameMenubean bean) {
            ImageLoader2.loadImage(bean.getIcon(), holder.ivIcon);
            holder.tvName.setText(bean.getName());
            // The listener captures this row's bean and is set again on every bind, so a recycled
            // holder opens the menu it currently shows.
            holder.itemView.setOnClickListener(v -> openMenu(bean));
        }

        /**
         * Looks up its two views once per inflated row instead of on every bind.
         */
        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivIcon;
            final TextView tvName;

            Holder(View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.iv_my_menu_icon);
                tvName = itemView.findViewById(R.id.tv_my_menu_name);
            }
        }
    }
}
