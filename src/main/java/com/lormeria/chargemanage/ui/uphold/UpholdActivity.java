/*
 * Shows the contacts list fetched by a POST request, sorted by the first letter of each site name,
 * with a side bar that jumps to a letter's first row. initView installs the side bar listener and
 * starts the request. On success, filledData copies each bean and tags it with an upper-case
 * letter or '#', and the list is sorted with PinyinComparator. The layout manager, adapter and
 * title decoration are then created over that same list, and tapping a row passes that row's phone
 * number to PhoneUtil.phoneHelp.
 */
package com.lormeria.chargemanage.ui.uphold;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.adapter.SortAdapter;
import com.lormeria.chargemanage.api.ContactsListApi;
import com.lormeria.chargemanage.base.AppActivity;
import com.lormeria.chargemanage.model.HttpData;
import com.lormeria.chargemanage.util.PhoneUtil;
import com.lormeria.chargemanage.util.PinyinComparator;
import com.lormeria.chargemanage.util.PinyinUtils;
import com.lormeria.chargemanage.view.TitleItemDecoration;
import com.lormeria.chargemanage.view.WaveSideBar;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;

/**
 *  运维 activity
 */
public class UpholdActivity extends AppActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.view_top)
    View view_top;

    /**
     * Built in onSucceed and given to both the adapter and the title decoration; the click handler
     * also reads it by position.
     */
    private ArrayList<ContactsListApi.Bean> mDateList;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.sideBar)
    WaveSideBar mSideBar;

    private LinearLayoutManager manager;

    //根据拼音来排列RecyclerView里面的数据类
    private PinyinComparator mComparator;

    private SortAdapter mAdapter;

    private TitleItemDecoration mDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uphold;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mComparator = new PinyinComparator();

        // mAdapter and manager are assigned only in onSucceed, so until the contact list has loaded
        // a touch on the side bar does nothing.
        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                if (mAdapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                // -1 means no row carries that letter, so the list stays where it is.
                if (position != -1) {
                    // An offset of 0 puts that row at the top edge of the list instead of only
                    // scrolling it into view.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        mRecyclerView = findViewById(R.id.rv);

        // The request runs asynchronously, so the list is filled only after the screen is already
        // shown.
        contactsList();


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOnClik() {

    }

    /**
     * onStart, onEnd and onFail only call the superclass, so all list setup happens in onSucceed.
     */
    public void contactsList(){

        EasyHttp.post(this)
                .api(new ContactsListApi())
                .request(new HttpCallback<HttpData<ArrayList<ContactsListApi.Bean>>>(this) {

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                    }

                    @Override
                    public void onSucceed(HttpData<ArrayList<ContactsListApi.Bean>> result) {

                        super.onSucceed(result);

                        // filledData builds new beans, so the sorted list is separate from the
                        // response's own list.
                        mDateList = filledData(result.getData());

                        // 根据a-z进行排序源数据
                        Collections.sort(mDateList, mComparator);

                        // Both manager and mAdapter are assigned in this block, with manager
                        // first, so the side bar's null check on mAdapter also guarantees that
                        // manager exists.
                        manager = new LinearLayoutManager(UpholdActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRecyclerView.setLayoutManager(manager);
                        mAdapter = new SortAdapter(UpholdActivity.this, mDateList);
                        mRecyclerView.setAdapter(mAdapter);
                        // The decoration receives the same sorted list as the adapter.
                        mDecoration = new TitleItemDecoration(UpholdActivity.this, mDateList);
                        mRecyclerView.addItemDecoration(mDecoration);

                        mAdapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                //一点拨电话就会打过去
                                PhoneUtil.phoneHelp(UpholdActivity.this,mDateList.get(position).getPhone());
                            }
                        });

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 为RecyclerView 填充数据
     */
    private ArrayList<ContactsListApi.Bean> filledData(ArrayList<ContactsListApi.Bean> date) {
        // Only site name, code, contacts and phone are copied into each fresh Bean before its
        // letter is set; any other field of the input beans is not carried over.
        ArrayList<ContactsListApi.Bean> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            ContactsListApi.Bean sortModel = new ContactsListApi.Bean();
            sortModel.setSiteName(date.get(i).getSiteName());
            sortModel.setCode(date.get(i).getCode());
            sortModel.setContacts(date.get(i).getContacts());
            sortModel.setPhone(date.get(i).getPhone());
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getSiteName());
            // For example, if the pinyin string is "beijing", sortString is "B", which passes the
            // [A-Z] test and becomes the row's letter.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                // '#' puts every name whose first pinyin character is not a Latin letter into one
                // section.
                sortModel.setLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }
}
