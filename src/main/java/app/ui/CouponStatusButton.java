/*
 * Puts a coupon button into a state by setting its background level, its label, whether it is
 * enabled and, in one case, its click listener. setCouponRemainStatus compares the current time
 * with the coupon's use_start_date. Once the start time has passed, the button becomes an enabled
 * take button wired to the listener; before that, it is a disabled countdown in whole days. Each
 * other setter applies one fixed state. Levels 0, 1 and 3 are passed to the background drawable,
 * which picks its look from the level.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.torlanix.data.model.php.PhpCouponItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class is used to override the coupon status button. 
 * 
 */

public class CouponStatusButton extends Button
{
    public CouponStatusButton(Context context) 
    {
        super(context, null);
    }
    
    public CouponStatusButton(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
    }
    
    public CouponStatusButton(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
    }

    public void setCouponRemainStatus(PhpCouponItem couponItem, View.OnClickListener listener) 
    {
        try 
        {
            // Formatting now as yyyy-MM-dd and parsing it back truncates it to midnight in the
            // default time zone. The division therefore counts calendar days: a start date two
            // days ahead gives 2*86400000/86400000 = 2.
            long now_time = System.currentTimeMillis();
            Date format_date = new Date();
            format_date.setTime(now_time);
            SimpleDateFormat day_format = new SimpleDateFormat("yyyy-MM-dd");
  
            String now_date_string = day_format.format(format_date);
            SimpleDateFormat day_format2 = new SimpleDateFormat("yyyy-MM-dd");
            long now_date = day_format2.parse(now_date_string).getTime();
        
            SimpleDateFormat day_format3 = new SimpleDateFormat("yyyy-MM-dd");
            // SimpleDateFormat.parse reads from the start and ignores trailing text, so a
            // use_start_date with a time part still parses under this day-only pattern.
            long use_date = day_format3.parse(couponItem.coupon.use_start_date).getTime();
        
            int remain_date = (int)((use_date - now_date) / (1000 * 60 * 60 * 24));

            long now_time2 = System.currentTimeMillis();
            Date format_date2 = new Date();
            format_date2.setTime(now_time2);

            SimpleDateFormat day_format_new = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String now_date_string2 = day_format_new.format(format_date2);        
            SimpleDateFormat day_format_new2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // This second comparison uses full timestamps, so the button enables at the exact
            // start time rather than at midnight. Here use_start_date must include HH:mm:ss, or
            // parse throws and the catch runs.
            long now_date2 = day_format_new2.parse(now_date_string2).getTime();
            SimpleDateFormat day_format_new3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long use_date2 = day_format_new3.parse(couponItem.coupon.use_start_date).getTime();
        
            if (now_date2 >= use_date2)
            {            
                this.getBackground().setLevel(1);
                this.setText(R.string.getCoupon);
                this.setEnabled(true);
                this.setOnClickListener(listener);
            }
            else
            {
                // A start later today gives remain_date 0 and the shorter fixed label.
                if (remain_date > 0)
                {
                    this.getBackground().setLevel(3);  
                    this.setText(this.getContext().getString(R.string.couponUsedDate, remain_date));
                    this.setEnabled(false);
                }
                else if (remain_date == 0)
                {
                    this.getBackground().setLevel(3);               
                    this.setText("即將可以使用");
                    this.setEnabled(false);
                }
            }
        }
        catch (ParseException e) 
        {
            // On a parse failure the stack trace is printed and the button keeps whatever state it
            // had before.
            e.printStackTrace();
        }
    }

    /**
     * E-coupon button before the member status is known: blank and disabled.
     */
    public void setStatusInit()
    {
        this.getBackground().setLevel(0);
        this.setText("");
        this.setEnabled(false);
    }

    /**
     * E-coupon that can be taken: the given label, enabled.
     */
    public void setStatusDrawout(CharSequence text)
    {
        this.getBackground().setLevel(1);
        this.setText(text);
        this.setEnabled(true);
    }

    /**
     * Disabled, with a fixed literal label instead of a string resource.
     */
    public void setStatusYouAlreadyPick()
    {
        this.getBackground().setLevel(3);
        this.setText("\u5df2\u9818\u53d6");
        this.setEnabled(false);
    }

    /**
     * Uses the sold-out string resource and the same disabled level 3 as the other blocked states.
     */
    public void setStatusOutOfStock()
    {
        this.getBackground().setLevel(3);
        this.setText(R.string.coupon_button_sold_out_title);
        this.setEnabled(false);
    }

    /**
     * First-download e-coupon the member does not qualify for (registered outside its dates).
     */
    public void setStatusInvalidateQualification()
    {
        this.getBackground().setLevel(3);
        this.setText(R.string.ecoupondetail_disable_firstdownload_getbtn);
        this.setEnabled(false);
    }
}
