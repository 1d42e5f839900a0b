/*
 * On click, asks the user through a QuestionDialogFragment whether to clear browse history.
 * Confirm runs ClearBrowseHistoryListener, which is given this listener and so the fragment. The
 * negative button only dismisses.
 */
package app.ui;

import android.view.View;

final class InfoDialogClickListener
  implements View.OnClickListener
{
  final BrowseHistoryFragment fragment;

  InfoDialogClickListener(BrowseHistoryFragment browseHistoryFragment)
  {
    this.fragment = browseHistoryFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Uses the fragment's current activity, so the fragment must be attached when the click
    // happens.
    QuestionDialogFragment.Builder builder = new QuestionDialogFragment.Builder(this.fragment.getActivity());
    builder.titleStr = builder.activity.getString(R.string.history_clear_title);
    builder.messageStr = builder.activity.getString(R.string.history_clear_message);
    ClearBrowseHistoryListener clearBrowseHistoryListener = new ClearBrowseHistoryListener(this);
    builder.positiveStr = builder.activity.getString(R.string.browse_history_clear_confirm);
    builder.positiveListener = clearBrowseHistoryListener;
    builder.negativeStr = builder.activity.getString(R.string.no);
    builder.negativeListener = null;
    builder.show();
  }
}
