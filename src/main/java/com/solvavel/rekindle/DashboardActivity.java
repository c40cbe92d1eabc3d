/*
 * Builds the launcher screen, whose layout holds a menu panel and a share panel. onCreate fills
 * both lists through SlidingMenuAdapter from string arrays and keeps the panels in fields, so the
 * menu list's click listener and onMenuClick can show them later. The two other public handlers
 * start the news board and upcoming events activities.
 */
package com.solvavel.rekindle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solvavel.adapter.SlidingMenuAdapter;

/**
 * DashboardActivity : The launcher. It leads to the News Board, the Upcoming Events and the
 * sliding menu, whose "Share App" row opens the share menu.
 */
public class DashboardActivity extends Activity {

    /**
     * Set once in onCreate and null before it, so the click handlers depend on onCreate having run
     * first.
     */
    View menuPanel;
    View sharePanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        menuPanel = findViewById(R.id.menuPanel);
        sharePanel = findViewById(R.id.sharePanel);

        ListView menuList = (ListView) findViewById(R.id.menuList);
        menuList.setAdapter(new SlidingMenuAdapter(this, getResources().getStringArray(R.array.menu_items)));
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 reveals the share panel and position 2 closes the activity; any other
                // row, including 0, does nothing in this listener.
                if (position == 1) {
                    sharePanel.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    finish();
                }
            }
        });

        // Unlike the menu list, the share list gets no item click listener here.
        ListView shareList = (ListView) findViewById(R.id.shareList);
        shareList.setAdapter(new SlidingMenuAdapter(this, getResources().getStringArray(R.array.share_items)));
    }

    /**
     * Public with a single View parameter, the form a layout's onClick attribute calls; nothing in
     * this class calls it.
     */
    public void onNewsBoardClick(View view) {
        startActivity(new Intent(this, NewsBoardActivity.class));
    }

    public void onUpcomingEventsClick(View view) {
        startActivity(new Intent(this, UpcomingEventsActivity.class));
    }

    public void onMenuClick(View view) {
        menuPanel.setVisibility(View.VISIBLE);
    }
}
