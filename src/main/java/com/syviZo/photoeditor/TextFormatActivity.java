/*
 * Builds a vertical form in code: a text field, a row of colour buttons, a row of font buttons and
 * a Done button. Each colour or font button stores its choice in a field and applies it to the
 * text field at once, so the input previews the sticker. Each button is also drawn in its own
 * colour or font. Done checks the text and returns the stored choices to the caller.
 */
package com.syviZo.photoeditor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Text for a text sticker: the text, a colour and a system font family. Done returns them as the
 * "Text", "Color" (0 when none was chosen) and "Font" (null when none was chosen) extras.
 */
public class TextFormatActivity extends BaseActivity
{
    /**
     * COLORS and COLOR_NAMES line up by index. The colour loop runs over COLORS and reads
     * COLOR_NAMES at the same index, so both arrays must grow together.
     */
    static final int[] COLORS = {Color.BLACK, Color.RED, Color.BLUE, Color.GREEN};
    static final String[] COLOR_NAMES = {"Black", "Red", "Blue", "Green"};
    static final String[] FONTS = {"sans-serif", "serif", "monospace"};

    EditText textInput;
    /**
     * This stays 0 until a colour button is tapped. 0 is also the value of Color.TRANSPARENT.
     */
    int textColor;
    String fontFamily;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        textInput = new EditText(this);
        textInput.setHint("Your text");
        layout.addView(textInput);
        LinearLayout colors = new LinearLayout(this);
        LinearLayout fonts = new LinearLayout(this);
        layout.addView(colors);
        layout.addView(fonts);
        for (int i = 0; i < COLORS.length; i++) {
            final int color = COLORS[i];
            addButton(colors, COLOR_NAMES[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textColor = color;
                    textInput.setTextColor(color);
                }
            }).setTextColor(color);
        }
        for (final String font : FONTS) {
            addButton(fonts, font, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fontFamily = font;
                    textInput.setTypeface(Typeface.create(font, Typeface.NORMAL));
                }
            }).setTypeface(Typeface.create(font, Typeface.NORMAL));
        }
        addButton(layout, "Done", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString();
                // Empty text sets no result and keeps the screen open. Text made only of spaces
                // still passes, because isEmpty does not trim.
                if (text.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent result = new Intent();
                result.putExtra("Text", text);
                result.putExtra("Color", textColor);
                result.putExtra("Font", fontFamily);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        setContentView(layout);
    }
}
