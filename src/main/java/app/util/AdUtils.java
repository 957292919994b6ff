package app.util;

import com.prisanex.chickswallpaper.models.AdsModel;

/** Whether the app config's add_status names the given ad network ("admob" or "facebook"). */
public class AdUtils {

    public static boolean isAdNetwork(AdsModel adsModel, String network) {
        // The comparison is case-sensitive. It throws when adsModel or its data model is null.
        return network.equals(adsModel.getDataModel().getAdd_status());
    }
}
