/*
 * Shows three tabs (vouchers, invitation code and usage notes) over a ViewPager of fragments,
 * keeping the radio-button tabs and the pager in step. Tab check changes go to the three tab
 * listener classes. onPageSelected checks the matching radio button, and onPageScrolled moves
 * cursorView along with the swipe. ExplainFragment loads the notes page into a WebView with an
 * app-specific user agent.
 */
package com.client.android.yjl.myhome;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.client.android.yjl.R;
import com.client.android.yjl.base.BaseBackgroundActivity;
import com.client.android.yjl.base.BaseWorkerFragment;
import com.client.android.yjl.util.ToastUtils;
import com.client.android.yjl.widget.MvCursorPlus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EActivity(R.layout.activity_voucher)
public class MyVoucherActivity extends BaseBackgroundActivity implements ViewPager.OnPageChangeListener {
    @ViewById
    ViewPager viewPager;
    /**
     * Not injected; onPageScrolled skips it for as long as it stays null.
     */
    MvCursorPlus cursorView;
    @ViewById
    LinearLayout cursorLayout;
    @ViewById
    RadioButton voucherTab;
    @ViewById
    RadioButton invitationTab;
    @ViewById
    RadioButton explainTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate so they are in place when the base class runs.
        setAnalyticsDisabled(false);
        setBackgroundEnabled(false);
        super.onCreate(savedInstanceState);
    }

    @org.androidannotations.annotations.AfterViews
    public void initView() {
        // Runs before titleText and backButton are used in the next lines.
        findViews();
        String[] array = getResources().getStringArray(R.array.my_list);
        // Uses the second entry of the my_list string array, so that array needs at least two
        // entries.
        titleText.setText(array[1]);
        backButton.setOnClickListener(this);
        voucherTab.setText("抵用券");
        invitationTab.setText("邀请码");
        explainTab.setText("使用说明");
        voucherTab.setOnCheckedChangeListener(new VoucherTabOneListener(this));
        invitationTab.setOnCheckedChangeListener(new VoucherTabTwoListener(this));
        explainTab.setOnCheckedChangeListener(new VoucherTabThreeListener(this));
        // Registered on the cursor row's view tree, so the listener runs only after that row has
        // been laid out.
        cursorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new VoucherCursorLayoutListener(this));
        viewPager.setOnPageChangeListener(this);
        setupPager();
    }

    /**
     * The list order gives the page positions: 0 vouchers, 1 invitation, 2 notes, the same order
     * onPageSelected uses.
     */
    private void setupPager() {
        List<BaseWorkerFragment> fragments = new ArrayList<BaseWorkerFragment>();
        VoucherListFragment_ voucherListFragment = new VoucherListFragment_();
        InvitationFragment_ invitationFragment = new InvitationFragment_();
        ExplainFragment explainFragment = new ExplainFragment();
        fragments.add(voucherListFragment);
        fragments.add(invitationFragment);
        fragments.add(explainFragment);
        VoucherPagerAdapter pagerAdapter = new VoucherPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (3), so every page stays created whichever one is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (cursorView != null)
            cursorView.setPosition(position + positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Exactly one tab is checked for positions 0 to 2; any other position leaves the tabs
        // unchanged.
        switch (position) {
            case 0:
                voucherTab.setChecked(true);
                invitationTab.setChecked(false);
                explainTab.setChecked(false);
                break;
            case 1:
                voucherTab.setChecked(false);
                invitationTab.setChecked(true);
                explainTab.setChecked(false);
                break;
            case 2:
                voucherTab.setChecked(false);
                invitationTab.setChecked(false);
                explainTab.setChecked(true);
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Returns the same fragment instances passed in, indexed by page position.
     */
    class VoucherPagerAdapter extends FragmentPagerAdapter {
        private List<BaseWorkerFragment> fragments;

        public VoucherPagerAdapter(FragmentManager fm, List<BaseWorkerFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Placeholder titles such as "position 1"; the visible tab labels are set on the radio
            // buttons instead.
            return "position "
                    + position;
        }
    }

    public static class ExplainFragment extends BaseWorkerFragment {
        WebView webView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.item_voucher_explain, null);
            webView = (WebView) view.findViewById(R.id.webView);
            // Built from the app's version info; with versionCode 12 and versionName 1.2 it reads
            // "appAndroid&versionCode=12&versionName=1.2".
            String userAgent = "appAndroid&versionCode="+ToastUtils.getVersionCode(getActivity())+"&versionName="+ToastUtils.getVersionName(getActivity());
            webView.getSettings().setUserAgentString(userAgent);
            webView.loadUrl("http://m.app.example/my_voucher_intro_phone.html");
            return view;
        }

        @Override
        protected void onWorkerMessage(Message msg) {

        }
    }
}
