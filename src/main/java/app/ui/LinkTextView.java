package app.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;

/**
 * A TextView whose text has the matches of a pattern turned into links; a tap on a link hands the
 * linked text to the listener instead of opening it.
 */
public class LinkTextView extends TextView {

    /** Receives the text of a tapped link. */
    public interface OnStringEventListener {
        void onStringEvent(String text);
    }

    private OnStringEventListener linkClickListener;

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTextLinkClickListener(OnStringEventListener listener) {
        this.linkClickListener = listener;
    }

    /**
     * Shows the text with every match of the matcher's pattern as a clickable span; with
     * underline false the links are drawn without an underline.
     */
    public void setLinkifiedText(String text, RegexMatcher regexMatcher, boolean underline) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = regexMatcher.matcher(text);
        while (matcher.find()) {
            spannable.setSpan(new TextLinkSpan(matcher.group(), underline), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
    }

    /** One link: a tap forwards its text to the view's listener. */
    final class TextLinkSpan extends ClickableSpan {
        private final String link;
        private final boolean underline;

        TextLinkSpan(String link, boolean underline) {
            this.link = link;
            this.underline = underline;
        }

        @Override
        public void onClick(View widget) {
            if (linkClickListener != null) {
                linkClickListener.onStringEvent(link);
            }
        }

        @Override
        public void updateDrawState(android.text.TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(underline);
        }
    }

    /** Gives the one movement method that makes the link spans clickable. */
    public static final class MovementFactory {
        private MovementFactory() {
        }

        public static MovementMethod getInstance() {
            return LinkMovementMethod.getInstance();
        }
    }
}
