/*
 * Keeps location geo rows in a local SQLite database through generated DAO classes. The
 * constructor opens a writable database named dao-db and builds the session that the DAO comes
 * from. updateTriggerTimes stamps the stored rows of each given LBS id with the current time.
 * replaceLbsGeoModels swaps the whole table for new rows and carries over the trigger time already
 * stored for each id. Both methods assert they run off the main thread, because every query and
 * transaction here is synchronous.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torlanix.data.model.o2o.DaoMaster;
import com.torlanix.data.model.o2o.DaoSession;
import com.torlanix.data.model.o2o.O2OLBSGeoModel;
import com.torlanix.data.model.o2o.O2OLBSGeoModelDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class O2OLbsGeoStore {
    public O2OLBSGeoModelDao lbsGeoModelDao;

    private SQLiteDatabase database;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    public O2OLbsGeoStore(final Context context) {
        // The application context keeps the helper from holding on to the caller's context.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "dao-db", null);
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        lbsGeoModelDao = daoSession.getO2OLBSGeoModelDao();
    }

    public final void updateTriggerTimes(final List<O2OLBSGeoModel> geoModels) {
        AppUtils.assertBackgroundThread();

        // The time is read once, so every row touched in this call gets the same millisecond
        // timestamp.
        long now = new Date().getTime();
        if (geoModels.size() > 0) {
            for (Integer id : uniqueLbsIds(geoModels)) {
                List<O2OLBSGeoModel> geoItems = this.lbsGeoModelDao.queryBuilder()
                        .where(O2OLBSGeoModelDao.Properties.LbsId.eq(id))
                        .build()
                        .list();
                for (O2OLBSGeoModel geoItem : geoItems) {
                    geoItem.setTriggerTime(now);
                }
                // Each id's rows are written in a separate transaction.
                this.lbsGeoModelDao.updateInTx(geoItems);
            }
        }
    }

    private ArrayList<Integer> uniqueLbsIds(final List<O2OLBSGeoModel> geoModels) {
        ArrayList<Integer> lbsIds = new ArrayList<>();
        for (O2OLBSGeoModel geoModel : geoModels) {
            if (lbsIds.size() == 0) {
                lbsIds.add(geoModel.getLbsId());
            } else if (hasOtherLbsId(lbsIds, geoModel.getLbsId())) {
                lbsIds.add(geoModel.getLbsId());
            }
        }
        return lbsIds;
    }

    private static boolean hasOtherLbsId(final ArrayList<Integer> lbsIds,
                                         final Integer lbsId)
    {
        boolean hasAnyOtherLbsId = false;
        for (Integer thisLbsId : lbsIds) {
            if (lbsId != thisLbsId) {
                hasAnyOtherLbsId = true;
                break;
            }
        }
        return hasAnyOtherLbsId;
    }

    public final void replaceLbsGeoModels(final List<O2OLBSGeoModel> geoModels) {
        AppUtils.assertBackgroundThread();

        if (geoModels.size() > 0) {
            for (Integer lbsId : uniqueLbsIds(geoModels)) {
                List<O2OLBSGeoModel> findOldGeoModels = this.lbsGeoModelDao.queryBuilder()
                        .where(O2OLBSGeoModelDao.Properties.LbsId.eq(lbsId))
                        .build()
                        .list();
                if (findOldGeoModels.size() > 0) {
                    // updateTriggerTimes gives all rows of an id the same time, so the first row
                    // speaks for them. New models whose id has no stored rows keep the trigger
                    // time they already carry.
                    long oldTriggerTime = findOldGeoModels.get(0).getTriggerTime();
                    for (O2OLBSGeoModel newModel : geoModels) {
                        if (lbsId.equals(newModel.getLbsId())) {
                            newModel.setTriggerTime(oldTriggerTime);
                        }
                    }
                }
            }
            // The old trigger times must be read before this point, because this clears every row,
            // including ids missing from geoModels. An empty list skips all of this and leaves the
            // table as it is.
            this.lbsGeoModelDao.deleteAll();
            this.lbsGeoModelDao.insertOrReplaceInTx(geoModels);
        }
    }
}
