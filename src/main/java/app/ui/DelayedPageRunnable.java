/*
 * Wraps a fragment and an index so that a later run() calls
 * RewardPointGridFragment.openGiftsAtPoint with them.
 */
package app.ui;

final class DelayedPageRunnable implements Runnable {
		private RewardPointGridFragment owner;
		private int index;
		
		DelayedPageRunnable(RewardPointGridFragment owner, int index) {
			this.owner = owner;
			this.index = index;
		}

		@Override
		public final void run() {
			RewardPointGridFragment.openGiftsAtPoint(owner, index);
		}
	}
