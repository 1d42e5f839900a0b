package app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Theme picks ("主題推薦") opened from the home section header: a page of its own in the content
 * holder, showing the shop's info modules (InfoModuleFragment) under that title.
 */
public final class ThemeRecommendActivity extends Fragment
{
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The frame is built in code and given the content_frame id so that the child transaction
    // below can target it.
    FrameLayout frame = new FrameLayout(getActivity());
    frame.setId(R.id.content_frame);
    return frame;
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    ActionBarHelper.setTitle("主題推薦", getActivity());
    // On a restore, the child fragment manager already brings back its fragment, so adding again
    // here would stack a second copy.
    if (savedInstanceState == null) {
      getChildFragmentManager().beginTransaction()
          .replace(R.id.content_frame, new InfoModuleFragment())
          .commit();
    }
  }
}
