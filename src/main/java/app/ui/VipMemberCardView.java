/*
 * Member card view that shows a VIP member's card name, total spending, last update time and a
 * generated barcode. bindMemberData reads everything from a VipMemberDataRoot. For qualifying
 * statuses it builds two consume lists that the details click passes on, and when the card has a
 * barcode value it starts a BarcodeTask. EventBus handlers then show the barcode bitmap or hide it
 * with an error toast. The view registers with EventBus on construction and unregisters on detach.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.google.zxing.BarcodeFormat;
import com.torlanix.data.model.memberzone.VipMemberData;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.event.ErrorHandle;
import com.torlanix.event.GenBarCodeEvent;
import com.torlanix.memberzone.models.MemberConsumeInfo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipMemberCardView extends RelativeLayout implements MemberDataView, RequestManager.RequestListener
{
    private ImageView    barcodeImage;
    private View         barcodeContainer;
    private TextView     barcodeText;
    private TextView     nameText;
    private TextView     totalText;
    private TextView     updateText;
    private TextView     userNameText;
    private ImageView    arrowImage;
    private View         detailsButton;
    /**
     * Requests this card is waiting on. Each of the four request callbacks removes a finished or
     * failed request if it is listed.
     */
    private ArrayList<Request> pendingRequests;
    /**
     * Shared request manager fetched once per view. Detaching removes this view from its
     * listeners.
     */
    private ApiRequestManager  dataRequester;

    public VipMemberCardView(Context context)
    {
        super(context);
        initViews();
    }

    public VipMemberCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public VipMemberCardView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Called by every constructor. It creates the request list, registers with EventBus, inflates
     * memberzone_vipcard_info into this layout, caches the child views and puts a grey chevron on
     * the arrow.
     */
    private void initViews()
    {
        pendingRequests = new ArrayList<Request>();
        dataRequester = ApiRequestManager.getInstance( getContext() );
        // Registration happens at construction, so events can reach the card before any member
        // data is bound.
        EventBus.getDefault().register( this, false, 0 );
        final View wrapper = LayoutInflater.from( getContext() ).inflate( R.layout.memberzone_vipcard_info, this, true );
        nameText = ( TextView ) wrapper.findViewById( R.id.member_vipcard_name );
        userNameText  = ( TextView ) wrapper.findViewById( R.id.text_title );
        totalText = ( TextView ) wrapper.findViewById( R.id.vipcard_cost_value );
        updateText = ( TextView ) wrapper.findViewById( R.id.vipcard_update_value );
        barcodeContainer = wrapper.findViewById( R.id.vipcard_barcode_container );
        barcodeImage = ( ImageView ) wrapper.findViewById( R.id.vipcard_barcode );
        barcodeText = ( TextView ) wrapper.findViewById( R.id.vipcard_barcode_value );
        arrowImage = ( ImageView ) wrapper.findViewById( R.id.vipcard_arrow );
        detailsButton  = wrapper.findViewById( R.id.vipcard_details_button );
        final ChevronDrawable rawDrawable = new ChevronDrawable( Color.parseColor( "#7f7f7f") );
        arrowImage.setImageDrawable(rawDrawable);
    }

    /**
     * Fills the card in three phases: card name and totals, then the details arrow and its
     * listener, then the barcode. Checked reflection exceptions from the status lookups are caught
     * below and rethrown unchecked through sneakyThrow, so callers see them without a throws
     * clause. A null object anywhere along the getDatum chains raises NullPointerException, which
     * propagates the same way.
     */
    @Override
    public final void bindMemberData( VipMemberDataRoot memberDataRoot )
    {
        try
        {
            final VipMemberData memberData = memberDataRoot.getDatum();
            boolean isVip = false;
            final String statusValue = memberData.getVipMember().getStatusTypeDef();
            if ( statusValue == null )
            {
                isVip = false;
            }
            else
            {
                // A status only counts when a static map, read by reflection from a class and
                // field named by fixed strings, contains the "LocationMember" key. A null status
                // skips the lookup entirely.
                final Class cls = Class.forName("o.\u02c9");
                final Field rawField = cls.getField("\u02ce");
                final Map map = ( Map ) rawField.get(null);
                if ( !map.containsKey( "LocationMember" ) )
                {
                    isVip = false;
                }
                else
                {
                    final MemberLevel level1 = MemberLevel.LocationVip;
                    // Only the MemberLevel.LocationVip code matches here, ignoring case.
                    // isLocationVip also accepts "vip", so a plain "vip" member gets the details
                    // arrow but no card name.
                    isVip = statusValue.toLowerCase().equalsIgnoreCase( level1.code );
                }
            }
            if ( isVip )
            {
                final TextView theView1 = nameText;
                final String name = memberData.getVipShopMemberCard().getName();
                theView1.setText( name );
            }
            final TextView theView2 = totalText;
            final int locationData = memberDataRoot.getDatum().getTradesInfo().getLocationTradesSum();
            final int mobileData = memberDataRoot.getDatum().getTradesInfo().getMobileTradesSum();
            VipMemberCardView frag = this;
            // Total spending is the location sum plus the mobile sum. For example, 1200 + 300
            // gives 1500, which is formatted by StringUtils.formatPrice, sized 30 through SizeSpan
            // and followed by a fixed suffix.
            final int totalValue = locationData + mobileData;
            final String totalString = StringUtils.formatPrice( totalValue );
            TextValue textValue = new TextValue(totalString);
            SizeSpan span = new SizeSpan(textValue, 30);
            frag.getContext();
            String replaceValue = "\u5143";
            SuffixText suffixText = new SuffixText(replaceValue, span);
            CharSequence text = suffixText.build();
            theView2.setText( text );
            final TextView theView3 = updateText;
            this.getContext();
            final String msg = "\u66f4\u65b0";
            final String datetime = memberDataRoot.getDatum().getTradesInfo().getLastTradesDataUpdatedDateTime();
            // The update line is a fixed label, a colon, then the date-time string exactly as
            // getLastTradesDataUpdatedDateTime returns it.
            theView3.setText( msg + ":" + datetime );
            // Both lists stay empty unless the status passes isLocationVip.
            ArrayList<MemberConsumeInfo> data1 = new ArrayList<MemberConsumeInfo>();
            ArrayList<MemberConsumeInfo> data2 = new ArrayList<MemberConsumeInfo>();
            VipMemberData memberData2 = memberDataRoot.getDatum();
            final String statusTypeDef = memberData2.getVipMember().getStatusTypeDef();
            final boolean isLocationVip = isLocationVip( statusTypeDef );
            if ( isLocationVip )
            {
                VipMemberData theData = memberDataRoot.getDatum();
                data1 = buildConsumeList( theData );
                VipMemberData vipMemberData = memberDataRoot.getDatum();
                data2 = buildChannelList(vipMemberData);
            }


            VipMemberCardView context = this;
            VipMemberData theData = memberDataRoot.getDatum();
            // Repeats the same check to decide the arrow. Only a qualifying status gets a details
            // listener that carries the two lists; otherwise the arrow is hidden and no listener
            // is set in this call.
            boolean data = isLocationVip( theData.getVipMember().getStatusTypeDef() );
            if ( data )
            {
                ImageView view1 = arrowImage;
                view1.setVisibility( VISIBLE );
                View view2 = detailsButton;
                MemberConsumeClickListener listener = new MemberConsumeClickListener( context, data1, data2 );
                view2.setOnClickListener( listener );
            }
            else
            {
                ImageView view3 = arrowImage;
                view3.setVisibility( GONE );
            }
            final VipMemberData memberData3 = memberDataRoot.getDatum();
            final String status = memberData3.getVipMember().getStatusTypeDef();
            // the barcode is shown only to location VIP members
            boolean isLocationVip2 = false;
            if ( status != null )
            {
                final Map statusMap = ( Map ) Class.forName("o.\u02c9").getField("\u02ce").get(null);
                if ( statusMap.containsKey( "LocationMember" ) )
                {
                    // Uses the stricter LocationVip-only match, like the name check above, not
                    // isLocationVip.
                    isLocationVip2 = status.toLowerCase().equalsIgnoreCase( MemberLevel.LocationVip.code );
                }
            }
            if ( isLocationVip2 )
            {
                final VipMemberData memberData4 = memberDataRoot.getDatum();
                final String code = memberData4.getVipShopMemberCard().getBarcodeValue();
                // A card with no barcode value falls through to hiding the container.
                if ( code != null )
                {
                    final VipMemberData memberData5 = memberDataRoot.getDatum();
                    final String value = memberData5.getVipShopMemberCard().getBarcodeValue();
                    final VipMemberData memberData6 = memberDataRoot.getDatum();
                    final String type = memberData6.getVipShopMemberCard().getBarcodeTypeDef();
                    // This only starts rendering. The GenBarCodeEvent handler makes the container
                    // visible once a bitmap arrives.
                    setBarCode( value, type );
                    final View theView6 = barcodeContainer;
                    final BarcodeClickListener listener = new BarcodeClickListener(this);
                    theView6.setOnClickListener( listener );
                    // Returning here skips the hide step below, so a started barcode is not hidden
                    // straight away.
                    return;
                }
            }
            final View theView7 = barcodeContainer;
            theView7.setVisibility( GONE );
        }
        catch ( Throwable thrown )
        {
            // sneakyThrow throws the original throwable itself, so the outer throw is never
            // reached; it only lets the catch block end the method.
            throw sneakyThrow( thrown );
        }
    }

    /**
     * Builds the consume record rows in a fixed order. Row 0 (FIR_TYPE) holds the combined total
     * and the last update note, row 1 (SEC_TYPE, online_TYPE) the mobile sum, and row 2 (SEC_TYPE,
     * store_TYPE) the location sum. One THI_TYPE row per custom rule follows. With location 1200
     * and mobile 300, the values come from 1500, 300 and 1200; only rows 1 and 2 get the suffix.
     */
    private ArrayList<MemberConsumeInfo> buildConsumeList(VipMemberData data) {
        ArrayList<MemberConsumeInfo> list = new ArrayList<MemberConsumeInfo>();
        MemberConsumeInfo info = new MemberConsumeInfo();
        this.getContext();
        info.title = "\u7d2f\u7a4d\u6d88\u8cbb\u91d1\u984d:";
        int sum = data.getTradesInfo().getLocationTradesSum();
        int sumOne = data.getTradesInfo().getMobileTradesSum();
        sum += sumOne;
        String format = StringUtils.formatPrice(sum);
        info.value = format;
        this.getContext();
        String pattern = "\u6700\u5f8c\u66f4\u65b0\u65e5\u671f\uff1a";
        String updateData = data.getTradesInfo().getLastTradesDataUpdatedDateTime();
        String updateMsg = pattern + updateData;
        info.note = updateMsg;
        String theType = "FIR_TYPE";
        info.type = theType;
        int position = 0;
        list.add(position, info);
        MemberConsumeInfo otherInfo = new MemberConsumeInfo();

        this.getContext();
        String anotherMsg = "\u7dda\u4e0a\u6d88\u8cbb\uff1a";
        otherInfo.title = anotherMsg;
        int anotherTotal = data.getTradesInfo().getMobileTradesSum();
        String anotherFormat = StringUtils.formatPrice( anotherTotal );
        this.getContext();
        String yuan = "\u5143";
        String totalOnlineMsg = anotherFormat + yuan;
        otherInfo.value = totalOnlineMsg;
        String theSubType = "SEC_TYPE";
        otherInfo.type = theSubType;
        String otherSubType = "online_TYPE";
        otherInfo.subType = otherSubType;
        int thePosition = 1;
        list.add( thePosition, otherInfo );
        MemberConsumeInfo dummyInfo = new MemberConsumeInfo();
        String vipStatus = data.getVipMember().getStatusTypeDef();
        // The status must be non-null here or toLowerCase throws. The only caller reaches this
        // after isLocationVip, which returns false for null.
        String lowerCase = vipStatus.toLowerCase();
        // Only "locationvip", in any case, marks row 2 with isOther true and the first title. A
        // "vip" status gets the other title and isOther false.
        boolean isVip = "locationvip".equals(lowerCase)?true: false;
        if (isVip)
        {
            this.getContext();
            String dummyMsg = "\u5176\u4ed6\u7e3d\u6d88\u8cbb\uff1a";
            dummyInfo.title = dummyMsg;
            boolean otherTotal = true;
            dummyInfo.isOther = otherTotal;
        }
        else
        {
            this.getContext();
            String lastMsg = "\u9580\u5e02\u6d88\u8cbb\uff1a";
            dummyInfo.title = lastMsg;
            boolean lastTotal = false;
            dummyInfo.isOther = lastTotal;
        }
        String storeFormat = StringUtils.formatPrice( data.getTradesInfo().getLocationTradesSum() );
        this.getContext();
        dummyInfo.value = storeFormat + "\u5143";
        String totalStoreConsume = "SEC_TYPE";
        dummyInfo.type = totalStoreConsume;
        dummyInfo.subType = "store_TYPE";
        int position2 = 2;
        list.add(position2, dummyInfo);
        // Custom rules are appended after the three fixed rows in list order. A null or empty list
        // adds nothing, and each rule's title and value are copied as given.
        List memberList = data.mVipMemberCustomRuleList;
        if ( ( memberList != null ) && ( memberList.size() > 0 ) )
        {
            int counter = 0;
            while (counter < data.mVipMemberCustomRuleList.size())
            {
                MemberConsumeInfo newInfo = new MemberConsumeInfo();
                String ruleTitle = data.mVipMemberCustomRuleList.get(counter).getRuleTitle();
                newInfo.title = ruleTitle;
                String ruleValue = data.mVipMemberCustomRuleList.get(counter).getRuleValue();
                newInfo.value = ruleValue;
                String thirdType = "THI_TYPE";
                newInfo.type = thirdType;
                list.add(newInfo);
                counter++;
            }
        }
        return list;
    }

    /**
     * Makes one row per channel entry with its name and value. The type is "location" when the
     * channel type is location in any case, and "other" otherwise. A null or empty channel list
     * gives an empty list.
     */
    private static ArrayList<MemberConsumeInfo> buildChannelList( VipMemberData memberData )
    {
        final ArrayList<MemberConsumeInfo> list = new ArrayList<MemberConsumeInfo>();
        final List memberList = memberData.mVipMemberChannelList;
        if ( memberList != null )
        {
            List memberList2 = memberData.mVipMemberChannelList;
            int size = memberList2.size();
            if (size > 0)
            {
                for ( int i=0; i < memberData.mVipMemberChannelList.size(); i++)
                {
                    MemberConsumeInfo mInfo = new MemberConsumeInfo();
                    mInfo.title = memberData.mVipMemberChannelList.get(i).getChannelName();
                    mInfo.value = memberData.mVipMemberChannelList.get(i).getChannelValue();
                    // A null channel type throws NullPointerException here.
                    if ( memberData.mVipMemberChannelList.get(i).getChannelType().toLowerCase().equals("location"))
                    {
                        String LOCATION = "location";
                        mInfo.type = LOCATION;
                    }
                    else
                    {
                        String other = "other";
                        mInfo.type = other;
                    }
                    list.add( mInfo );
                }
            }
        }
        return list;
    }

    /**
     * Returns true for a non-null status equal, ignoring case, to "locationvip" or "vip", but only
     * when the reflected map holds the "LocationMember" key. For example, "VIP" and "LocationVIP"
     * pass and "normal" fails. Reflection failures surface as the declared checked exceptions.
     */
    private static boolean isLocationVip( String statusValue ) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        boolean isVip = false;
        if ( statusValue == null )
        {
            isVip = false;
        }
        else
        {
            // membership is only checked when the looked-up map has the LocationMember key
            final Class cls = Class.forName("o.\u02c9");
            final Field field = cls.getField("\u02ce");
            final Field rawField = field;
            final Object rawMap = rawField.get(null);
            final Map map = ( Map ) rawMap;
            final boolean isKeyExist = map.containsKey("LocationMember");
            if ( !isKeyExist )
            {
                isVip = false;
            }
            else
            {
                boolean isVipEqual = "locationvip".equals( statusValue.toLowerCase() );
                if ( isVipEqual )
                {
                    isVip = true;
                }
                else
                {
                    boolean isServiceVip = "vip".equals( statusValue.toLowerCase() );
                    if ( isServiceVip )
                    {
                        isVip = true;
                    }
                    else
                    {
                        isVip = false;
                    }
                }
            }
        }
        return isVip;
    }

    @Override
    public void setUserName( String userName )
    {
        final TextView theView = userNameText;
        theView.setText( userName );
    }

    /**
     * Only starts rendering in a background task; the view itself changes later in the event
     * handlers.
     */
    public void setBarCode( String barCode, String typeValue )
    {
        // The type name must match a zxing BarcodeFormat constant in upper case, or valueOf throws
        // IllegalArgumentException; a null type hides the barcode container.
        if ( typeValue == null )
        {
            barcodeContainer.setVisibility( GONE );
            return;
        }
        final String theString = typeValue.toUpperCase();
        final BarcodeFormat type = BarcodeFormat.valueOf( theString );
        // The bitmap is requested at full screen width and 200 dp high, converted to pixels. The
        // barcode value is the task's single argument.
        final BarcodeTask task = new BarcodeTask( AppUtils.getScreenWidth(), AppUtils.dpToPx( 200.0f ), type );
        final String[] data = { barCode };
        task.execute( data );
    }

    /**
     * Shows a rendered barcode: it sets the input text, reveals the container and uses the bitmap
     * as the image's background. A null bitmap leaves the card unchanged.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onEventMainThread( final GenBarCodeEvent theEvent )
    {
        final Bitmap theBitmap = theEvent.getBitmap();
        if (theBitmap != null)
        {
            final TextView theView1 = barcodeText;
            String input = theEvent.getInput();
            theView1.setText(input);
            final View theView2 = barcodeContainer;
            theView2.setVisibility(VISIBLE);
            final int sdkVersion = Build.VERSION.SDK_INT;
            // setBackground exists only from Jelly Bean on. Older versions go through
            // setBackgroundDrawable, and both paths clear the old background before setting the
            // new drawable.
            if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN)
            {
                barcodeImage.setBackground( null );
                final Bitmap bitmap = theEvent.getBitmap();
                final BitmapDrawable drawable = new BitmapDrawable( bitmap);
                barcodeImage.setBackground( drawable );
                return;
            }
            else
            {
                barcodeImage.setBackgroundDrawable( null );
                final Bitmap bitmap = theEvent.getBitmap();
                final BitmapDrawable drawable = new BitmapDrawable( bitmap );
                barcodeImage.setBackgroundDrawable( drawable );
                return;
            }
        }
    }

    /**
     * Any ErrorHandle event delivered to this card hides the barcode and shows the event's message
     * as a long toast. The handler does not check where the error came from.
     */
    public void onEventMainThread( final ErrorHandle handle )
    {
        final View theView = barcodeContainer;
        theView.setVisibility( GONE );
        final Context context = getContext();
        final String message = handle.getMessage();
        Toast.makeText( context, message, Toast.LENGTH_LONG ).show();
    }

    /**
     * Undoes the EventBus registration made in initViews and stops request callbacks. Registration
     * happens only at construction, so a view that is attached again stays unregistered.
     */
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister( this );
        dataRequester.removeRequestListener( this );
    }

    @Override
    public void onRequestFinished( final Request request, final Bundle bundle )
    {
        // The contains check makes a callback for a request this card did not list a no-op. The
        // same pattern repeats in the three error callbacks.
        if ( pendingRequests.contains( request ) )
        {
            pendingRequests.remove( request );
            request.getRequestType();
        }
    }

    @Override
    public void onRequestConnectionError( final Request request, final int error )
    {
        if ( pendingRequests.contains( request ) )
        {
            pendingRequests.remove( request );
        }
    }

    @Override
    public void onRequestDataError( final Request request )
    {
        if ( pendingRequests.contains( request ) )
        {
            pendingRequests.remove( request );
        }
    }

    @Override
    public void onRequestCustomError( final Request request, final Bundle bundle )
    {
        if ( pendingRequests.contains( request ) )
        {
            pendingRequests.remove( request );
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown unchanged and no value is ever returned.
        throw ( T ) thrown;
    }
}
