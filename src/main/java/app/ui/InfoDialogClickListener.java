package app.ui;

import android.view.View;

/**
 * Asks before clearing browse history. Confirming runs ClearBrowseHistoryListener, and cancelling
 * only dismisses the dialog.
 */
final class InfoDialogClickListener
  implements View.OnClickListener
{
  final BrowseHistoryFragment fragment;

  InfoDialogClickListener(BrowseHistoryFragment paramBrowseHistoryFragment)
  {
    this.fragment = paramBrowseHistoryFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    QuestionDialogFragment.Builder localBuilder = new QuestionDialogFragment.Builder(this.fragment.getActivity());
    localBuilder.titleStr = localBuilder.activity.getString(2131231036);
    localBuilder.messageStr = localBuilder.activity.getString(2131231035);
    ClearBrowseHistoryListener localClearBrowseHistoryListener = new ClearBrowseHistoryListener(this);
    localBuilder.positiveStr = localBuilder.activity.getString(2131230878);
    localBuilder.positiveListener = localClearBrowseHistoryListener;
    localBuilder.negativeStr = localBuilder.activity.getString(2131231176);
    localBuilder.negativeListener = null;
    localBuilder.show();
  }
}
