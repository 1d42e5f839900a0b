package app.ui;

/**
 * Posted for later execution so that the owner receives the page index after the delay.
 */
final class DelayedPageRunnable implements Runnable {
		private RewardPointFragment2 owner;
		private int index;
		
		DelayedPageRunnable(RewardPointFragment2 owner, int index) {
			this.owner = owner;
			this.index = index;
		}

		@Override
		public final void run() {
			RewardPointFragment2.openGiftsAtPoint(owner, index);
		}
	}
