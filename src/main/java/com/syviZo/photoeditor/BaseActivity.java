/*
 * Gives every screen one shared InterstitialAd and a helper that adds buttons to layouts built in
 * code. initBase must run before prepareBase and runBaseAction, because those two call the object
 * that initBase creates. A load is expected before a show.
 */
package com.syviZo.photoeditor;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import adservice.InterstitialAd;

/**
 * Base of the app's screens. initBase sets up the interstitial ad, prepareBase loads it and
 * runBaseAction shows it.
 */
public class BaseActivity extends AppCompatActivity
{
    private InterstitialAd interstitialAd;

    public void initBase() {
        interstitialAd = new InterstitialAd(this);
    }

    public void prepareBase() {
        interstitialAd.load();
    }

    public void runBaseAction() {
        interstitialAd.show();
    }

    // Adds a button with the given label to a screen built in code: the buttons of a row share
    // its width, and a button below the others takes the whole width
    protected Button addButton(LinearLayout parent, String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        boolean row = parent.getOrientation() == LinearLayout.HORIZONTAL;
        // A row gets width 0 and weight 1, so its buttons split the width evenly; three buttons in
        // a 900 px row get 300 px each. A column gets full width and weight 0, so the button is
        // only as tall as its text.
        parent.addView(button, new LinearLayout.LayoutParams(row ? 0 : LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, row ? 1 : 0));
        // The button is returned so callers can style it further; TextFormatActivity uses this to
        // set a colour or typeface.
        return button;
    }
}
