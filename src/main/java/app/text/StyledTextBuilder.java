/*
 * A SpannableStringBuilder that records style ranges while text is appended and attaches them all
 * at once in applySpans. A range starts at the position marked by beginStyle, or, if none is
 * pending, at the start of the latest append. It ends at the length when addStyle is called.
 */
package app.text;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;

public class StyledTextBuilder extends SpannableStringBuilder {
    private final List<StyleRange> spans = new ArrayList<>();
    /**
     * Only the append(CharSequence) override below updates this field.
     */
    private int appendStart;
    private int pendingSpanStart = -1;

    public void applySpans() {
        for (StyleRange r : spans) {
            CharacterStyle characterStyle = r.style != null ? r.style : r.color;
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at a range's end later also takes the
            // style.
            setSpan(characterStyle, r.start, r.end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    @Override
    public SpannableStringBuilder append(CharSequence text) {
        appendStart = length();
        return super.append(text);
    }

    public SpannableStringBuilder addStyle(StyleSpan span) {
        int start;
        int end = length();
        // After beginStyle at length 0 and appending "key" and ":", the range is 0..4. Without
        // beginStyle, only the last append is covered, giving 3..4.
        if (pendingSpanStart == -1) {
            start = appendStart;
        } else {
            start = pendingSpanStart;
        }
        spans.add(new StyleRange(start, end, span));
        // Clearing the mark means each beginStyle serves a single addStyle.
        pendingSpanStart = -1;
        return this;
    }

    public SpannableStringBuilder beginStyle() {
        pendingSpanStart = length();
        return this;
    }

    private static class StyleRange {
        int start;
        int end;
        StyleSpan style;
        ForegroundColorSpan color;

        public StyleRange(int start, int end, StyleSpan style) {
            this.start = start;
            this.end = end;
            this.style = style;
            this.color = null;
        }
    }
}
