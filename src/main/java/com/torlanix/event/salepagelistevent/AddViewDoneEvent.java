package com.torlanix.event.salepagelistevent;

/**
 * Posted when the member form views were added; tells whether the form is done.
 */
public class AddViewDoneEvent {
    private boolean mIsDone;

    public AddViewDoneEvent(boolean isDone) {
        // This flag is the only state carried; subscribers learn nothing else about the form.
        mIsDone = isDone;
    }

    public boolean isDone() {
        return mIsDone;
    }
}
