/*
 * Shows one tab page at a time in a single container: the festival page at start, then a new
 * fragment for whichever bottom-navigation item is picked, replacing the page shown before.
 */
package com.pelletro.blessingcopy;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelletro.blessingcopy.Page.Daily;
import com.pelletro.blessingcopy.Page.Festival;
import com.pelletro.blessingcopy.Page.Set;
import com.pelletro.blessingcopy.Utils.BaseActivity;

/**
 * Main screen: the bottom navigation switches the festival, daily and settings tabs.
 */
public class MainActivity extends BaseActivity {
    private BottomNavigationView mNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init_data();
    }

    private void init_data() {
        mNavigation = findViewById(R.id.navigation);
        // Runs on every onCreate, including recreation after rotation, so a restored page is
        // replaced by a fresh festival page.
        showPage(new Festival());
        mNavigation.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.id_menu_festival:
                    showPage(new Festival());
                    return true;
                case R.id.id_menu_daily:
                    showPage(new Daily());
                    return true;
                case R.id.id_menu_set:
                    showPage(new Set());
                    return true;
            }
            // Unknown item ids return false, so the navigation does not mark them selected.
            return false;
        });
    }

    private void showPage(Fragment page) {
        // The transaction is not added to the back stack, so Back leaves the activity instead of
        // returning to the previous tab; commit applies it asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, page).commit();
    }
}
