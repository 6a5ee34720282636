package fr.elnobex.st.common;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A TypefaceSpan that draws its text with the given Typeface instead of looking one up by family
 * name. The family is only handed on to TypefaceSpan; pass "" when the Typeface says it all. The
 * Typeface replaces the text's own one, so Typeface.DEFAULT makes a bold text regular.
 */
public class CustomTypefaceSpan extends TypefaceSpan {

	private final Typeface newType;

	public CustomTypefaceSpan(String family, Typeface type) {
		super(family);
		newType = type;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setTypeface(newType);
	}

	// Measured with the same Typeface as drawn, so the text is laid out at its drawn width.
	@Override
	public void updateMeasureState(TextPaint paint) {
		paint.setTypeface(newType);
	}
}
