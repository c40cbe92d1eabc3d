/*
 * Shows one news post's HTML content, taken from the Description intent extra, as styled text
 * under a fixed title.
 */
package com.solvavel.rekindle;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class NewsBoardActivityDescription extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_board_activity_description);

        // Colors the status bar to match the news list on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.rgb(225, 173, 62));
        }

        TextView navigationTitle = (TextView) findViewById(R.id.navigationbarTitle);
        navigationTitle.setText("News Board");
        TextView descriptionView = (TextView)findViewById(R.id.descriptionView);
        Bundle bundle = getIntent().getExtras();
        String description = bundle.getString("Description");
        // Html.fromHtml turns the tags into spans, so the TextView shows formatting rather than
        // raw markup.
        descriptionView.setText(Html.fromHtml(description));
    }

    public void onBackClick(View view)
    {
        // Finishing returns to the activity below this one, such as the news list that started it.
        finish();
    }
}
