/*
 * Wraps an EditText and an icon in a RelativeLayout to give a styled input field that can switch
 * between masked and plain text or number input. applyInputType records the chosen type in
 * inputType and swaps the icon. shake and restoreMask read that field together with maskApplied:
 * shake shows an error look, unmasks masked input and jiggles the view, and restoreMask brings
 * back the normal look and re-masks. TextWatcherDispatcher calls restoreMask as the user types, so
 * the error state clears on input.
 */
package app.ui;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class NumberInputView extends RelativeLayout
{
    public EditText editText;
    public ImageView icon;
    /**
     * Read by TextWatcherDispatcher, which forwards every text change to these watchers in list
     * order; watchers passed to setTextChangedListener go to the EditText instead.
     */
    public ArrayList watchers;
    public Context context;
    /**
     * Last type applied through applyInputType; it stays 0 until one of the mask setters runs.
     */
    public int inputType;
    private InputType inputTypes;
    /**
     * Set by shake when the icon is visible; restoreMask re-masks only while it is set and then
     * clears it.
     */
    private boolean maskApplied;

    public NumberInputView(Context context)
    {
        super(context);
        inputTypes = new InputType();
        watchers = new ArrayList();
        init(context, null, 0);
    }

    public NumberInputView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        inputTypes = new InputType();
        watchers = new ArrayList();
        init(context, attributeset, 0);
    }

    public NumberInputView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        inputTypes = new InputType();
        watchers = new ArrayList();
        init(context, attributeset, i);
    }

    private void init(Context context, AttributeSet attrs, int i)
    {
        this.context = context;
        View initView = inflate(context, R.layout.login_number_input_view, this);
        initLayoutView(initView);
        TypedArray typedarray = null;
        try
        {
            // Defaults when an attribute is absent: single line true, max length 20. The array is
            // recycled in finally even if reading throws.
            typedarray = context.obtainStyledAttributes(attrs, R.styleable.AnimationInputLayout, i, 0);
            String inputHint = typedarray.getString(R.styleable.AnimationInputLayout_inputHint);
            boolean inputSingleLine = typedarray.getBoolean(R.styleable.AnimationInputLayout_inputSingleline, true);
            int inputMaxLength = typedarray.getInt(R.styleable.AnimationInputLayout_inputMaxLength, 20);
            Drawable inpuntIcon = typedarray.getDrawable(R.styleable.AnimationInputLayout_inputIcon);
            editText.setHint(inputHint);
            editText.setCompoundDrawablesWithIntrinsicBounds(inpuntIcon, null, null, null);
            // A false value only skips this call; initLayoutView has already made the field
            // single-line.
            if(inputSingleLine)
            {
                editText.setSingleLine();
            }
            InputFilter inputFilter[] = {
                new android.text.InputFilter.LengthFilter(inputMaxLength)
            };
            editText.setFilters(inputFilter);
        }
        finally
        {
            if(typedarray != null)
            {
                typedarray.recycle();
            }
        }
        // Installed after the attributes are applied. With inputType still 0 and maskApplied
        // false, the restoreMask call only sets the normal background and text color.
        editText.addTextChangedListener(new TextWatcherDispatcher(this));
        restoreMask();
    }

    private void initLayoutView(View view)
    {
        editText = (EditText)view.findViewById(R.id.number_input_edit_text);
        icon = (ImageView)view.findViewById(R.id.number_input_icon);
        editText.setSingleLine();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // 0x40000 is ViewGroup.FOCUS_AFTER_DESCENDANTS, so this layout takes focus only when no
        // child wants it.
        setDescendantFocusability(0x40000);
    }

    // Shows the error state and shakes the view; masked input is shown in plain text meanwhile.
    public final void shake(AnimatorListenerAdapter animatorlisteneradapter)
    {
        editText.setBackgroundResource(R.drawable.menu_news);
        editText.setTextColor(0xffff0000);
        if(icon.getVisibility() == View.VISIBLE)
        {
            maskApplied = true;
            int k = inputType;
            int l = 0;
            // Only the masked types 129 (textMask) and 0x12 (numberMask, 18) are unmasked, and
            // both switch to plain text through setTextNoMask.
            if(k == 129)
            {
                l = 1;
            }
            if(inputType == 0x12)
            {
                l = 1;
            }
            if(l != 0)
            {
                setTextNoMask();
            }
        }
        // Offsets shrink from 25 to 6 pixels and end at 0, so over 500 ms the view swings and
        // settles back in place; the caller's listener receives the animation events.
        ObjectAnimator objectanimator = ObjectAnimator.ofFloat(this, "translationX", new float[] {
            0.0F, 25F, -25F, 25F, -25F, 15F, -15F, 6F, -6F, 0.0F
        });
        objectanimator.addListener(animatorlisteneradapter);
        objectanimator.setDuration(500L);
        objectanimator.start();
    }

    // Restores the normal look and masks the text again if shake() unmasked it.
    public final void restoreMask()
    {
        int j;
        boolean flag;
        j = 1;
        flag = false;
        setNormal();
        if(icon.getVisibility() == View.VISIBLE)
        {
            int l = inputType;
            // j ends at 0 only when the type is neither 129 nor 18. After shake turned 129 into 1,
            // j is 0, so the text mask 129 is set again.
            if(l != 129)
            {
                j = 0;
            }
            if(inputType == 0x12)
            {
                j = 1;
            }
            if(j == 0 && maskApplied)
            {
                setTextMask();
                maskApplied = flag;
            }
        }
    }

    public void setNormal()
    {
        editText.setBackgroundResource(R.drawable.menu_deleteroi);
        editText.setTextColor(0xff000000);
    }

    public void setOnEditListener(TextView.OnEditorActionListener oneditoractionlistener)
    {
        editText.setOnEditorActionListener(oneditoractionlistener);
    }

    public void setText(String s)
    {
        editText.setText(s);
    }

    public void setHint(String s)
    {
        editText.setHint(s);
    }

    public void setTextMask()
    {
        applyInputType(inputTypes.textMask, true);
    }

    public void setTextNoMask()
    {
        applyInputType(inputTypes.textNoMask, false);
    }

    public void setNumberMask()
    {
        applyInputType(inputTypes.numberMask, true);
    }

    public void setNumberNoMask()
    {
        applyInputType(inputTypes.numberNoMask, false);
    }

    public void setTextChangedListener(TextWatcher textwatcher)
    {
        editText.addTextChangedListener(textwatcher);
    }

    private void applyInputType(int i, boolean flag)
    {
        inputType = i;
        editText.setInputType(i);
        // Moves the cursor after the last character so that changing the type does not leave it
        // elsewhere.
        editText.setSelection(editText.getText().length());
        if(flag)
        {
            icon.setImageResource(R.drawable.menu_mycart);
            return;
        } else
        {
            icon.setImageResource(R.drawable.menu_login);
            return;
        }
    }

    /**
     * Holds the four input type values applyInputType switches between: 129 and 1 for masked and
     * plain text, 18 and 2 for masked and plain numbers.
     */
    final class InputType
    {

        private NumberInputView owner = NumberInputView.this;
        private int textMask = 129;
        private int textNoMask;
        private int numberMask;
        private int numberNoMask;


        InputType()
        {
            this.textNoMask = 1;
            this.numberMask = 18;
            this.numberNoMask = 2;
        }
    }

}
