/*
 * Chooses which action of an announcement goes to the callback, and stores "once" actions in
 * AnnouncementPreferences so they are not delivered again. If an action at the given position is
 * "once" and not yet stored, dispatch appends it to the stored announcement, saves it and notifies
 * the listener. If it is already stored, dispatch moves on recursively to the next position and
 * stops without notifying after the last one. Any other frequency goes straight to the listener.
 */
package app.ui;

import com.torlanix.data.model.appmain.Announcement;
import com.torlanix.data.model.appmain.AnnouncementAction;

public class AnnouncementDispatcher {

    public interface AnnouncementCallback {
        void onAnnouncementAction(Announcement announcement, int i);
    }

    public static final int RESOURCE_ID = R.color.announcement_color;
    private AnnouncementPreferences actionStore;
    private AnnouncementCallback listener;

    public AnnouncementDispatcher(BackPressActivity activity, BackPressActivity callback) {
        actionStore = new AnnouncementPreferences(activity);
        listener = callback;
    }

    public final void dispatch(Announcement announcement, int position) {
        // A "once" action is shown only if it is not stored yet; otherwise the next action is tried
        if ("once".equals(announcement.getActions().get(position).getFrequency())) {
            if (!containsAction(announcement.getActions().get(position))) {
                Announcement existing = actionStore.getAnnouncement();
                existing.getActions().add(announcement.getActions().get(position));
                actionStore.saveAnnouncement(existing);
                if (listener != null) listener.onAnnouncementAction(announcement, position);
                return;
            }
            if (announcement.getActions().size() > position + 1) {
                dispatch(announcement, position + 1);
                return;
            }
            return;
        }
        if (listener != null) listener.onAnnouncementAction(announcement, position);
    }

    /**
     * The match is by announcement id, not by action. Once any action of an announcement is
     * stored, every "once" action of that announcement counts as seen. The result is false when
     * nothing is stored or the stored list is empty.
     */
    private boolean containsAction(AnnouncementAction action) {
        if (actionStore.getAnnouncement() != null) {
            if (actionStore.getAnnouncement().getActions().size() > 0) {
                for (AnnouncementAction nextAction : actionStore.getAnnouncement().getActions()) {
                    if (nextAction.getAnnouncementId().equals(action.getAnnouncementId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Leaves the store and the listener unset, so dispatch relies on the two-argument constructor.
     */
    public AnnouncementDispatcher() {}
}
