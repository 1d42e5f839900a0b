/*
 * A RelativeLayout with a public isHandle flag that starts true and is changed through
 * setIsHandle; nothing here reads the flag.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HandleLayout extends RelativeLayout{
	public boolean isHandle = true;
	public HandleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);		
	}
	
	public void setIsHandle(boolean isHandle){
		this.isHandle = isHandle;
	}

}
