package app.ui;

import com.torlanix.data.model.memberzone.VipMemberDataRoot;

/**
 * View that shows the member's VIP data (7000 result) and the member's name.
 */
public interface MemberDataView {
    /**
     * Takes the whole VIP data root at once; the member name arrives on its own through
     * setUserName.
     */
    void bindMemberData(VipMemberDataRoot memberDataRoot);

    void setUserName(String userName);
}
