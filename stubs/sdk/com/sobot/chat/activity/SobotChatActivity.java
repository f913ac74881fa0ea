/*
 * Stand-in for the Sobot SDK's chat screen, which no registry serves: it shows which merchant
 * (app key) and start mode the chat was opened with, in the theme colour it was given.
 */
package com.sobot.chat.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.sobot.chat.api.model.Information;

public class SobotChatActivity extends Activity {
    public static final String EXTRA_INFO = "sobot_information";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Information information = (Information) getIntent().getSerializableExtra(EXTRA_INFO);
        TextView text = new TextView(this);
        text.setText("在线客服\n" + information.getAppkey() + " (" + information.getInitModeType() + ")");
        if (information.getColor() != null) {
            text.setTextColor(Color.parseColor(information.getColor()));
        }
        setContentView(text);
    }
}
