// Working stand-in for SNavigationDrawer (customnavigationdrawer2, not served): an app bar title that opens and closes the menu of the screen's items above its content.
package com.shrikanthravi.customnavigationdrawer2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.shrikanthravi.customnavigationdrawer2.data.MenuItem;

public class SNavigationDrawer extends LinearLayout {
    private final TextView appbarTitle;
    private final LinearLayout menu;

    public SNavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        appbarTitle = new TextView(context);
        appbarTitle.setPadding(32, 32, 32, 32);
        addView(appbarTitle);
        menu = new LinearLayout(context);
        menu.setOrientation(VERTICAL);
        menu.setVisibility(GONE);
        addView(menu);
        // Tapping the title switches the menu between GONE and VISIBLE at once, with no animation,
        // unlike the library's drawer, which animates open and closed.
        appbarTitle.setOnClickListener(v -> menu.setVisibility(menu.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    public void setAppbarTitleTV(String title) {
        appbarTitle.setText(title);
    }

    public void setAppbarTitleTextSize(int size) {
        appbarTitle.setTextSize(size);
    }

    /** Each item shows its title over its image. */
    public void setMenuItemList(List<MenuItem> items) {
        menu.removeAllViews();
        // Rows get no click listener, so choosing an item does nothing here, unlike the library,
        // which reports menu item clicks to a listener.
        for (MenuItem item : items) {
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextColor(Color.WHITE);
            row.setBackgroundResource(item.getImageId());
            row.setPadding(32, 48, 32, 48);
            menu.addView(row);
        }
    }
}
