/*
 * Shows a member's consumption records in a vertical list. onCreate reads two MemberConsumeInfo
 * lists from the fragment arguments, and onCreateView inflates the RecyclerView with a linear
 * layout. onActivityCreated runs after both, so it can set the toolbar title and attach a
 * MemberConsumeAdapter built from the two lists. The fragment adds no cart menu actions.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.memberzone.models.MemberConsumeInfo;

import java.util.ArrayList;

public class MemberConsumeRecordFragment extends BaseToolbarFragment {


    private RecyclerView recyclerView;
    private ArrayList<MemberConsumeInfo> customMemberList;
    private ArrayList<MemberConsumeInfo> otherMemberList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before the fragment is created. A list whose key is absent comes
        // back null and is passed on to the adapter as null.
        Bundle bundle = this.getArguments();

        customMemberList = bundle.getParcelableArrayList("memberzone.cosumerecord.custommember.data");
        otherMemberList = bundle.getParcelableArrayList("memberzone.cosumerecord.othermember.data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.member_consume_record_main, container, false);

        this.recyclerView =  (RecyclerView) view.findViewById(R.id.member_main_consume_record_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is set only while the fragment is attached, since the string is read through
        // the activity.
        if (this.isAdded()) {
            ActionBarHelper.setTitle(this.activity
                    .getString(R.string.consumption_detail), this.activity);
        }

        MemberConsumeAdapter adapter = new MemberConsumeAdapter(customMemberList, this.getActivity(),otherMemberList);

        recyclerView.setAdapter(adapter);

    }

    @Override
    public final CartMenuActions createMenuHelper(Menu menu) {
        // Returns a helper that does nothing, so this screen shows no cart menu behaviour.
        return new NoOpListener();
    }
}
