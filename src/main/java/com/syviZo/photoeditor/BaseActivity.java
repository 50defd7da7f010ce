package com.syviZo.photoeditor;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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

    // Adds a button with the given label to a screen built in code
    protected Button addButton(ViewGroup parent, String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }
}
