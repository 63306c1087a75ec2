/*
 * Shows a country list for choosing a phone area code and returns the chosen code to the calling
 * activity. initData sets up a multi-type adapter for country rows and letter headers, then loads
 * the country list on an I/O thread. On the main thread it prepends a header and four fixed
 * entries before showing the list. A side bar jumps to the matching letter header. Tapping a
 * country finishes the activity with RESULT_OK and the code in the "code" extra.
 */
package io.melrevan.virtualapp.ui.func;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.AreaCodeCountryDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.AreaCodeLetterDelegate;
import io.melrevan.virtualapp.bean.CountryBean;
import io.melrevan.virtualapp.bean.LetterBean;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.utils.CountryUtils;
import io.melrevan.virtualapp.view.SideBar;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Description: 选择国家代码
 */
public class AreaCodeSelectedFragment extends BaseLogicFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(butterknife.R.id.right_side)
    SideBar rightSide;
    @BindView(R.id.tv_letter)
    TextView tvLetter;

    /**
     * Holds both CountryBean rows and LetterBean headers, and the side bar searches its item list.
     */
    private MultiTypeAdapter countryAdapter;

    /**
     * 显示国家列表
     *
     * @param o
     * @throws Exception
     */
    private void onCountriesLoaded(Object o) throws Exception {
        // The loaded list must accept insertions. Each add at index 0 goes before the previous
        // one, so the final order is header, 86, 886, 852, 853, then the loaded countries.
        List<Object> countries = (List<Object>) o;
        LetterBean letterBean = new LetterBean("热门地区");
        countries.add(0, new CountryBean("853", "中国澳门", "", "", "", 1));
        countries.add(0, new CountryBean("852", "中国香港", "", "", "", 1));
        countries.add(0, new CountryBean("886", "中国台湾省", "", "", "", 1));
        countries.add(0, new CountryBean("86", "中国", "", "", "", 1));
        countries.add(0, letterBean);
        countryAdapter.setItems(countries);
        countryAdapter.notifyDataSetChanged();
    }

    /**
     * 国家选择事件
     *
     * @param countryBean
     * @param position
     */
    private void onCountrySelected(CountryBean countryBean, int position) {
        Intent data = new Intent();
        data.putExtra("code", countryBean.getCode());
        // AccountDelFragment reads this "code" extra when the result is RESULT_OK.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * Emits the list once. The stream subscribes on Schedulers.io, so this load runs off the main
     * thread.
     */
    private void loadCountries(ObservableEmitter<Object> emitter) throws Exception {
        emitter.onNext(CountryUtils.getCountryList(getContext()));
    }

    @Override
    protected void initData() {
        countryAdapter = new MultiTypeAdapter();
        countryAdapter.register(CountryBean.class, new AreaCodeCountryDelegate(this::onCountrySelected));
        // Taps on letter headers do nothing.
        countryAdapter.register(LetterBean.class, new AreaCodeLetterDelegate((item, position) -> {

        }));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(countryAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        //自行定义分割线样式
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.divider_area_code);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Results are delivered on the main thread and bound to this fragment through
        // RxLifecycleUtils before onCountriesLoaded updates the adapter.
        Observable.create(emitter -> loadCountries(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bind(this))
                .subscribe(o -> {
                    onCountriesLoaded(o);
                });

        rightSide.setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onLetterReleased() {
                tvLetter.setVisibility(View.GONE);
            }

            @Override
            public void onLetterChanged(String letter) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(letter);
                // Finds the header that equals a new LetterBean for the letter, so this relies on
                // LetterBean equality. If none matches, the list stays where it is.
                int index = countryAdapter.getItems().indexOf(new LetterBean(letter));
                if (index != -1)//判断是否包含
                {
                    // Offset 0 puts the header at the top edge of the list.
                    layoutManager.scrollToPositionWithOffset(index, 0); //滚动到指定position
                }
            }
        });
        // Starts the side bar on "#".
        rightSide.setCurrentLetter("#");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area_code_select;
    }
}
