/*
 * Decides whether a store described by an O2OLBSGeoModel is open now. Today's weekday flag must
 * equal 1, and the current time must then fall between today's start and end times, with both ends
 * included. AppUtils.clearTimeCache is called before a result is returned.
 */
package app.ui;

import com.torlanix.data.model.o2o.O2OLBSGeoModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class OpenHoursChecker {
   private O2OLBSGeoModel geoModel;

   public OpenHoursChecker(O2OLBSGeoModel model) {
      geoModel = model;
   }

   public final boolean isOpenNow() {
      O2OLBSGeoModel model = geoModel;
      Calendar calendar = Calendar.getInstance();
      boolean openSunday = false;
      boolean openMonday;
      boolean openWednesday;
      boolean openThursday;
      boolean openFriday;
      boolean openSaturday;
      boolean openToday;
      // Field 7 is Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, so each case reads
      // that day's flag. Only the value 1 counts as open, and any other value means closed.
      switch(calendar.get(7)) {
      case 1:
         if(model.getSun().intValue() == 1) {
            openSunday = true;
         }

         openToday = openSunday;
         break;
      case 2:
         if(model.getMon().intValue() == 1) {
            openMonday = true;
         } else {
            openMonday = false;
         }

         openToday = openMonday;
         break;
      case 3:
         if(model.getTue().intValue() == 1) {
            openToday = true;
         } else {
            openToday = false;
         }
         break;
      case 4:
         if(model.getWed().intValue() == 1) {
            openWednesday = true;
         } else {
            openWednesday = false;
         }

         openToday = openWednesday;
         break;
      case 5:
         if(model.getThu().intValue() == 1) {
            openThursday = true;
         } else {
            openThursday = false;
         }

         openToday = openThursday;
         break;
      case 6:
         if(model.getFri().intValue() == 1) {
            openFriday = true;
         } else {
            openFriday = false;
         }

         openToday = openFriday;
         break;
      case 7:
         if(model.getSat().intValue() == 1) {
            openSaturday = true;
         } else {
            openSaturday = false;
         }

         openToday = openSaturday;
         break;
      default:
         openToday = false;
      }

      boolean withinHours;
      if(openToday) {
         // Opening times are 24-hour values on today's date
         SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
         Calendar today = Calendar.getInstance();

         try {
            // Fields 1, 2 and 5 are year, zero-based month and day of month, hence the +1. For
            // example, month index 2 with a start time of 09:00:00 gives "Y/3/D 09:00:00". A time
            // not in HH:mm:ss form makes parse throw; the exception is caught and the result is
            // false.
            Date start = format.parse(String.valueOf(today.get(1)) + "/" + (today.get(2) + 1) + "/" + today.get(5) + " " + model.getStartTime());
            Date end = format.parse(String.valueOf(today.get(1)) + "/" + (today.get(2) + 1) + "/" + today.get(5) + " " + model.getEndTime());
            Date now = new Date(System.currentTimeMillis());
            long nn = now.getTime();
            long start_l = start.getTime();
            long end_l = end.getTime();
            // Inclusive at both ends, so a current time exactly equal to the end time still counts
            // as open.
            if(nn >= start_l && nn <= end_l) {
               withinHours = true;
            } else {
               withinHours = false;
            }

            if(withinHours) {
               AppUtils.clearTimeCache();
               return true;
            }
         } catch (ParseException e) {
            e.printStackTrace();
         }
      }

      AppUtils.clearTimeCache();
      return false;
   }
}
