/*
 * Builds a two-tab pager. onCreateView inflates the layout, binds the tab strip and pager, fills a
 * ViewPagerAdapter with a new GeneratedPaperFragment and PendingPaperFragment under their tab
 * titles, and hands the pager to the TabLayout, so the tabs take their labels from getPageTitle.
 * The adapter keeps fragments and titles in two parallel lists that addFragment fills in step.
 */
package com.mirovio.elearning.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovio.elearning.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's papers: generated and pending papers as two tabs.
 */
public class MyPaperFragment extends Fragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public MyPaperFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_paper, container, false);
        ButterKnife.bind(this, view);

        // The pages are managed by this fragment's child FragmentManager, so they are attached
        // inside this fragment rather than to the activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new GeneratedPaperFragment(), "Generated Paper");
        adapter.addFragment(new PendingPaperFragment(), "Pending Paper");
        viewPager.setAdapter(adapter);
        // Creates the tabs from the adapter, one per page, labelled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    /**
     * Pages over the fragments added to it, titled with the names given to addFragment.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> titleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * Fragment and title are appended together, so index i in both lists belongs to the same
         * page; getItem and getPageTitle rely on that.
         */
        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            titleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
