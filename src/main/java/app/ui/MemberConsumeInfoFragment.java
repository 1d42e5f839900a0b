/*
 * Shows a member's consumption records, passed in through the fragment arguments, as a vertical
 * list. onCreate reads the list, and onCreateView builds the RecyclerView with its layout manager.
 * onActivityCreated runs after the view exists, so it is where the title is set and the adapter
 * attached.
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

import java.util.List;

public class MemberConsumeInfoFragment extends BaseToolbarFragment {

    private RecyclerView recyclerView;
    private List<MemberConsumeInfo> consumeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry a serializable list under this key. The cast is unchecked, so a
        // wrong element type shows up only when the adapter reads the items.
        consumeList = (List<MemberConsumeInfo>) getArguments().getSerializable("memberzone.other.comsume.data");
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, 
        ViewGroup container,
        Bundle savedInstanceState) {

        View view = 
            inflater.inflate(
                R.layout.view_member_consume_info, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is set only while the fragment is attached, since the string comes from its
        // activity.
        if (isAdded()) {
            String title = activity.getString(R.string.torlanix_member_title);
            ActionBarHelper.setTitle(title, activity);
        }
        
        MemberConsumeInfoAdapter adapter = new MemberConsumeInfoAdapter(consumeList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final CartMenuActions createMenuHelper(Menu menu) {
        return new NoOpListener();
    }
    
}
