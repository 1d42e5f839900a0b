/*
 * Holds the views of one post row in a RecyclerView and fills them from an FBData item. Each bind
 * method shows its view when the matching field is present and hides it otherwise, so a recycled
 * row does not show a field that the new item lacks. The message is decoded and linkified with a
 * URL pattern. The picture is either the post picture or, for a recognized video link, a thumbnail
 * built from the extracted video id.
 */
package app.ui;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.fanpage.FBData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class FanPageView extends RecyclerView.ViewHolder {

    RelativeLayout containerView;
    ImageView pictureView;
    TextView nameView;
    TextView timeView;
    View dividerView;
    private LinkTextView messageView;
    ImageView pictureImage;
    private TextView titleView;
    RelativeLayout pictureContainer;
    ImageButton actionButton;

    private VideoIdParser youtubeHelper = new VideoIdParser();

    public FanPageView(View itemView) {
        super(itemView);
        containerView = (RelativeLayout) itemView.findViewById(R.id.container);
        pictureView = (ImageView) itemView.findViewById(R.id.picture_view);
        nameView = (TextView) itemView.findViewById(R.id.name_view);
        timeView = (TextView) itemView.findViewById(R.id.time_view);
        dividerView = itemView.findViewById(R.id.divider_view);
        messageView = (LinkTextView) itemView.findViewById(R.id.message_view);
        pictureImage = (ImageView) itemView.findViewById(R.id.picture_view1);
        titleView = (TextView) itemView.findViewById(R.id.name_view1);
        pictureContainer = (RelativeLayout) itemView.findViewById(R.id.picture_container);
        actionButton = (ImageButton) itemView.findViewById(R.id.action_button);
    }

    /**
     * Normalizes the created time to yyyy/MM/dd. Dashes are turned into slashes so a
     * dash-separated date parses with this pattern, and parse ignores any text after the date
     * part. Formatting again then drops any time of day. On a parse failure an empty string is
     * returned.
     */
    static String formatCreatedTime(FBData fbData) {
        String mCreatedTime = "";
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
        try {
            String jsonStringCreatedTime = fbData.getCreatedTime();
            Date date = formatter.parse(jsonStringCreatedTime.replace("-", "/"));
            mCreatedTime = formatter.format(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mCreatedTime;
    }

    void bindMessage(final FBData fbData) {
        if (fbData.getMessage() != null) {
            // Uri.decode turns percent-escapes in the message back into characters before links
            // are searched for.
            linkifyMessage(messageView, Uri.decode(fbData.getMessage()));
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    private void linkifyMessage(LinkTextView tv, String message) {
        tv.setOnTextLinkClickListener(new StringEventForwarder(this));
        tv.setLinkifiedText(message, new RegexMatcher("\\b(https?|http)://[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%=~_|]"), false);
        tv.setTextColor(Color.BLACK);
        tv.setLinkTextColor(Color.BLUE);
        MovementMethod m = tv.getMovementMethod();
        // A link movement method is needed for taps on the link spans to register; one is
        // installed only when none of that kind is set and the view allows clickable links.
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            if (tv.getLinksClickable()) {
                tv.setMovementMethod(LinkTextView.MovementFactory.getInstance());
            }
        }
    }

    void bindPicture(FBData fbData) {
        if (fbData.getPicture() != null) {
            // Use ImageLoader to display image
            if (VideoIdParser.isYoutubeLink(fbData.getLink())) {
                String videoId = VideoIdParser.extractVideoId(fbData.getLink());
                ImageLoader.getInstance().displayImage(String.format("http://img.youtube.com/vi/%s/0.jpg", videoId), pictureImage);
            } else {
                ImageLoader.getInstance().displayImage(fbData.getPicture(), pictureImage);
            }
            pictureImage.setVisibility(View.VISIBLE);
        } else {
            pictureImage.setVisibility(View.GONE);
        }
    }

    void bindName(FBData fbData) {
        if (fbData.getName() != null) {
            titleView.setText(fbData.getName());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

}
