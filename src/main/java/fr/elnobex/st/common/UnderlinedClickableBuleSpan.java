/*
 * Clickable text span drawn bold, blue and underlined; clicking it does nothing unless a subclass
 * overrides onClick.
 */
package fr.elnobex.st.common;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class UnderlinedClickableBuleSpan   extends ClickableSpan {

	@Override
	public void onClick(View v) {

	}
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(Color.BLUE);
		ds.setUnderlineText(true);
		ds.setTypeface(Typeface.DEFAULT_BOLD);
	}



}
