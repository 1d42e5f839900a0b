/*
 * EditText that can show a value with its last three characters replaced by "***" while keeping
 * the full value in the public text field. It registers itself as its own TextWatcher and focus
 * listener. Outside focus listeners must be put in focusListener, because the
 * setOnFocusChangeListener override only prints a stack trace. Gaining focus clears the field and
 * starts copying typed input into text.
 */
package app.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class MaskedEditText extends EditText implements TextWatcher, View.OnFocusChangeListener
{

    public CharSequence text = "";
    public View.OnFocusChangeListener focusListener;
    private boolean masked = false;
    /**
     * Stays false until the view first gains focus. From then on every edit is copied into text,
     * so text follows typing rather than the masked display.
     */
    private boolean recording = false;

    public MaskedEditText(Context context)
    {
        super(context);
        this.addTextChangedListener(this);
        // super is called because this class's own override discards listeners.
        super.setOnFocusChangeListener(this);
    }

    public MaskedEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.addTextChangedListener(this);
        super.setOnFocusChangeListener(this);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.addTextChangedListener(this);
        super.setOnFocusChangeListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (this.recording)
            this.text = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void afterTextChanged(Editable edit)
    {
    }

    @Override
    public void setText(CharSequence s, BufferType type)
    {
        // Null values, values under three characters, and any value while masking is off are shown
        // as given. For example, "0912345678" (10 chars) keeps 7 and shows "0912345***".
        if (!this.masked || s == null || s.length() < 3)
            super.setText(s, type);
        else
        {
            int unmaskedDigits = s.length() - 3;
            super.setText(TextUtils.concat(s.subSequence(0, Math.max(unmaskedDigits, 0)), "***"), type);
        }
        // The full value is stored after the shown text has passed onTextChanged, so text keeps
        // the digits that are hidden on screen.
        this.text = s;
    }

    public void setIsMask(boolean masked)
    {
        this.masked = masked;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l)
    {
        try
        {
            throw new Exception("should not use this");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            this.recording = true;
            // setText("") goes through the override after recording is set, so both the display
            // and text become empty.
            this.setText("");
        }
        // The outside listener is notified on both gaining and losing focus.
        if (this.focusListener != null)
            this.focusListener.onFocusChange(v, hasFocus);
    }
}
