/*
 * Shows or hides the TabsFragment action button as tabs change. The pin codes tab, matched by its
 * visible text against the string resource, shows a get-new-pin-code button, and any other tab
 * hides it. Unselecting or reselecting a tab does nothing.
 */
package app.lanberia.fragments;

import com.google.android.material.tabs.TabLayout;

import app.lanberia.R;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    final TabsFragment fragment;

    TabSelectionListener(TabsFragment intruder) {
        this.fragment = intruder;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getText().equals(this.fragment.getResources().getString(R.string.my_pin_codes))) {
            this.fragment.showActionButton(this.fragment.rootView,
                    this.fragment.getResources().getString(R.string.get_new_pin_code));
        } else {
            this.fragment.hideActionButton(this.fragment.rootView);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
