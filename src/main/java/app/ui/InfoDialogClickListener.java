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
    localBuilder.titleStr = localBuilder.activity.getString(R.string.history_clear_title);
    localBuilder.messageStr = localBuilder.activity.getString(R.string.history_clear_message);
    ClearBrowseHistoryListener localClearBrowseHistoryListener = new ClearBrowseHistoryListener(this);
    localBuilder.positiveStr = localBuilder.activity.getString(R.string.browse_history_clear_confirm);
    localBuilder.positiveListener = localClearBrowseHistoryListener;
    localBuilder.negativeStr = localBuilder.activity.getString(R.string.no);
    localBuilder.negativeListener = null;
    localBuilder.show();
  }
}
