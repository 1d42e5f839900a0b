/*
 * A final subtype of O2OLBSGeoModel that adds no members.
 */
package app.ui;

import com.torlanix.data.model.o2o.O2OLBSGeoModel;

public final class O2OLbsGeoEntry extends O2OLBSGeoModel {
}
