package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayDeque;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Part of the framework runtime replacement: builds styled text. Each style opens a span that
 * covers the text appended until PopAll closes it.
 */
public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
    private final ArrayDeque<Object[]> open = new ArrayDeque<>();

    public CSBuilder Initialize() {
        setObject(new SpannableStringBuilder());
        open.clear();
        return this;
    }

    private CSBuilder push(Object span) {
        open.push(new Object[] {span, getObject().length()});
        return this;
    }

    public CSBuilder Underline() {
        return push(new UnderlineSpan());
    }

    public CSBuilder Color(int color) {
        return push(new ForegroundColorSpan(color));
    }

    /** Text size in dip. */
    public CSBuilder Size(int size) {
        return push(new AbsoluteSizeSpan(size, true));
    }

    /** A click on the text raises eventName_click(tag). */
    public CSBuilder Clickable(BA ba, String eventName, Object tag) {
        String event = eventName.toLowerCase(BA.cul) + "_click";
        return push(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ba.raiseEvent(widget, event, tag);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // the underline and colour come from their own spans
            }
        });
    }

    public CSBuilder Append(CharSequence text) {
        getObject().append(text);
        return this;
    }

    public CSBuilder PopAll() {
        while (!open.isEmpty()) {
            Object[] span = open.pop();
            getObject().setSpan(span[0], (Integer) span[1], getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** Lets the clickable spans of a TextView's text take clicks. */
    public void EnableClickEvents(TextView view) {
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
